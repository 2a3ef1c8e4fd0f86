/*
 * Server-side skeleton for the Clock interface. The ORB hands each incoming request to _invoke,
 * which looks up the operation name in a static table, reads any arguments from the request
 * stream, calls the matching abstract operation that a subclass or tie supplies, and writes either
 * the result or a declared user exception into the reply. _this turns the servant into a reference
 * and narrows it to Clock, and _all_interfaces reports the repository ids the servant answers to.
 */
package alma.acstime;

/**
 * POA of alma/acstime/Clock
 */
public abstract class ClockPOA extends org.omg.PortableServer.Servant
	implements ClockOperations, org.omg.CORBA.portable.InvokeHandler
{

	/**
	 * Method's Hash table
	 */
	private static final java.util.HashMap<String, Integer> m_opsHash = new java.util.HashMap<String, Integer>();
	static {
		// Keys are the wire names of the operations, with attribute reads prefixed by _get_. Each
		// integer must match a case label in _invoke, so adding an operation means adding both the
		// entry and the case.
		m_opsHash.put ( "_get_array2TAI", Integer.valueOf(0));
		m_opsHash.put ( "_get_name", Integer.valueOf(1));
		m_opsHash.put ( "descriptor", Integer.valueOf(2));
		m_opsHash.put ( "get_all_characteristics", Integer.valueOf(3));
		m_opsHash.put ( "_get_componentState", Integer.valueOf(4));
		m_opsHash.put ( "_get_now", Integer.valueOf(5));
		m_opsHash.put ( "fromISO8601", Integer.valueOf(6));
		m_opsHash.put ( "toISO8601", Integer.valueOf(7));
		m_opsHash.put ( "getTimeInterval", Integer.valueOf(8));
		m_opsHash.put ( "find_characteristic", Integer.valueOf(9));
		m_opsHash.put ( "_get_TAI2UTC", Integer.valueOf(10));
		m_opsHash.put ( "get_characteristic_by_name", Integer.valueOf(11));
	}

	/**
	 * Array of valid interfaces
	 */
	private String [] ids = {"IDL:alma/acstime/Clock:1.0", "IDL:alma/ACS/CharacteristicComponent:1.0", "IDL:alma/ACS/CharacteristicModel:1.0", "IDL:alma/ACS/ACSComponent:1.0"};

	/**
	 * Return a Clock object from this servant
	 * @return a Clock object
	 */
	public Clock _this()
	{
		// Narrowing through ClockHelper gives callers a typed Clock reference rather than a plain
		// CORBA object.
		org.omg.CORBA.Object __o = _this_object();
		Clock __r = ClockHelper.narrow(__o);
		return __r;
	}

	/**
	 * Return a Clock object from this servant
	 * @param orb the ORB
	 * @return a Clock object
	 */
	public Clock _this(org.omg.CORBA.ORB orb)
	{
		org.omg.CORBA.Object __o = _this_object(orb);
		Clock __r = ClockHelper.narrow(__o);
		return __r;
	}

	/**
	 * Invoke method
	 * @param opName the method's name
	 * @param _input the input stream
	 * @param handler the response handler
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName, final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler ) throws org.omg.CORBA.SystemException
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// quick lookup of operation
		java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get ( opName );
		// An unknown name, such as one from another interface or a misspelling, is reported to the
		// client as BAD_OPERATION rather than being ignored.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(opName + " not found");

		switch ( opsIndex.intValue() )
		{
			case 0: // _get_array2TAI
			{
				_out = handler.createReply();
				alma.ACS.RWlongHelper.write ( _out, array2TAI() );
				break;
			}
			case 1: // _get_name
			{
				_out = handler.createReply();
				String tmpResult4 = name();
				_out.write_string(tmpResult4);
				break;
			}
			case 2: // descriptor
			{
				_out = handler.createReply();
				alma.ACS.CharacteristicComponentDescHelper.write ( _out, descriptor() );
				break;
			}
			case 3: // get_all_characteristics
			{
				_out = handler.createReply();
				org.omg.CosPropertyService.PropertySetHelper.write ( _out, get_all_characteristics() );
				break;
			}
			case 4: // _get_componentState
			{
				_out = handler.createReply();
				alma.ACS.ComponentStatesHelper.write ( _out, componentState() );
				break;
			}
			case 5: // _get_now
			{
				_out = handler.createReply();
				alma.ACS.ROuLongLongHelper.write ( _out, now() );
				break;
			}
			case 6: // fromISO8601
			{
				try
				{
					// Arguments are read in their declared order, time system then string, and
					// before the reply stream is created; reading them in another order would
					// misparse the request.
					TimeSystem _arg0 = TimeSystemHelper.read(_input);
					String _arg1=_input.read_string();
					_out = handler.createReply();
					EpochHelper.write ( _out, fromISO8601(_arg0, _arg1) );
				} catch ( alma.ACSTimeError.ArgErrorEx _ex0 ) {
					// On ArgErrorEx a new exception reply is created and _out is rebound to it, so
					// the exception reply is the stream that gets returned.
					_out = handler.createExceptionReply();
					alma.ACSTimeError.ArgErrorExHelper.write(_out, _ex0);
				}

				break;
			}
			case 7: // toISO8601
			{
				try
				{
					TimeSystem _arg0 = TimeSystemHelper.read(_input);
					Epoch _arg1 = EpochHelper.read(_input);
					_out = handler.createReply();
					String tmpResult5 = toISO8601(_arg0, _arg1);
					_out.write_string(tmpResult5);
				} catch ( alma.ACSTimeError.ArgErrorEx _ex0 ) {
					_out = handler.createExceptionReply();
					alma.ACSTimeError.ArgErrorExHelper.write(_out, _ex0);
				}

				break;
			}
			case 8: // getTimeInterval
			{
				// getTimeInterval declares no user exception, so there is no try block, and any
				// runtime failure propagates out of _invoke.
				Epoch _arg0 = EpochHelper.read(_input);
				_out = handler.createReply();
				DurationHelper.write ( _out, getTimeInterval(_arg0) );
				break;
			}
			case 9: // find_characteristic
			{
				String _arg0=_input.read_string();
				_out = handler.createReply();
				alma.ACS.stringSeqHelper.write ( _out, find_characteristic(_arg0) );
				break;
			}
			case 10: // _get_TAI2UTC
			{
				_out = handler.createReply();
				alma.ACS.RWlongHelper.write ( _out, TAI2UTC() );
				break;
			}
			case 11: // get_characteristic_by_name
			{
				try
				{
					String _arg0=_input.read_string();
					_out = handler.createReply();
					// The characteristic value is already an Any, so it is written with write_any
					// instead of a type-specific helper.
					_out.write_any(get_characteristic_by_name(_arg0));
				} catch ( alma.ACS.NoSuchCharacteristic _ex0 ) {
					_out = handler.createExceptionReply();
					alma.ACS.NoSuchCharacteristicHelper.write(_out, _ex0);
				}

				break;
			}
			// Every index in the table has a case above, so this branch is reached only if the
			// table gains an entry without one, and _invoke then returns null.
			default:
				break;
		}

		return _out;
	}

	/**
	 * Return all interface id as String[]
	 * @param poa the POA of the servant
	 * @param objectId the oject id of the servant as an array of bytes
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Returns the same fixed list whatever POA or object id is passed, with the most derived
		// id first.
		return ids;
	}

}
