/*
 * Client-side proxy for a remote clock component. Each method builds a request named after the
 * operation, writes the arguments in IDL order, invokes it and reads the typed reply with the
 * matching helper. All methods share one loop: a RemarshalException restarts the request from
 * scratch, and a user exception whose repository id is declared is rethrown as its Java type. Any
 * other id becomes CORBA UNKNOWN, and the reply stream is released after every attempt. Request
 * names starting with _get_ read IDL attributes, and the rest are IDL operations.
 */
package alma.acstime;

/**
 * Client stub of alma/acstime/Clock: each operation is sent with _request/_invoke and its reply read back.
 */
public class _ClockStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Clock
{
	private static final long serialVersionUID = 1L;

	/**
	 * Repository ids of the interface and of the interfaces it inherits, most derived first; _ids
	 * hands this array out as is.
	 */
	private String[] ids = {"IDL:alma/acstime/Clock:1.0", "IDL:alma/ACS/CharacteristicComponent:1.0", "IDL:alma/ACS/CharacteristicModel:1.0", "IDL:alma/ACS/ACSComponent:1.0"};

	public String[] _ids()
	{
		return ids;
	}

	/**
	 * Sends prevEpoch and returns the Duration from the reply; no user exception is declared, so
	 * every ApplicationException ends as UNKNOWN.
	 */
	public Duration getTimeInterval(Epoch prevEpoch)
	{
		// Loops only to retry after a RemarshalException; every other path returns or throws.
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				// true asks for a reply, so _invoke waits until the server answers.
				org.omg.CORBA.portable.OutputStream _os = _request("getTimeInterval", true);
				EpochHelper.write(_os, prevEpoch);
				_is = _invoke(_os);
				return DurationHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				// No user exception is declared for this operation, so whatever id the server
				// raised is wrapped in UNKNOWN.
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				// Runs after every attempt, including one that is retried, so each reply stream is
				// released before the loop sends again; _is is still null when the failure came
				// before _invoke.
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Reads the array2TAI attribute; RWlongHelper decodes the reply.
	 */
	public alma.ACS.RWlong array2TAI()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_array2TAI", true);
				_is = _invoke(_os);
				return alma.ACS.RWlongHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	public alma.ACS.RWlong TAI2UTC()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_TAI2UTC", true);
				_is = _invoke(_os);
				return alma.ACS.RWlongHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Reads the now attribute the same way, decoding the reply with ROuLongLongHelper.
	 */
	public alma.ACS.ROuLongLong now()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_now", true);
				_is = _invoke(_os);
				return alma.ACS.ROuLongLongHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Writes the time system first and the string second, matching the IDL parameter order. An
	 * ArgErrorEx reply is decoded from the exception's stream and rethrown as its Java type.
	 */
	public Epoch fromISO8601(TimeSystem id, String timeString) throws alma.ACSTimeError.ArgErrorEx
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("fromISO8601", true);
				TimeSystemHelper.write(_os, id);
				_os.write_string(timeString);
				_is = _invoke(_os);
				return EpochHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				// ArgErrorEx is the only declared user exception, so its id is the only one
				// decoded; the decoded exception is thrown directly.
				if (_id.equals(alma.ACSTimeError.ArgErrorExHelper.id()))
					throw alma.ACSTimeError.ArgErrorExHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Has the same shape as fromISO8601, but takes an Epoch argument and reads a plain string
	 * reply with read_string.
	 */
	public String toISO8601(TimeSystem id, Epoch timeValue) throws alma.ACSTimeError.ArgErrorEx
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("toISO8601", true);
				TimeSystemHelper.write(_os, id);
				EpochHelper.write(_os, timeValue);
				_is = _invoke(_os);
				return _is.read_string();
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				if (_id.equals(alma.ACSTimeError.ArgErrorExHelper.id()))
					throw alma.ACSTimeError.ArgErrorExHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Returns the component descriptor decoded by CharacteristicComponentDescHelper.
	 */
	public alma.ACS.CharacteristicComponentDesc descriptor()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("descriptor", true);
				_is = _invoke(_os);
				return alma.ACS.CharacteristicComponentDescHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Sends the pattern as a string and decodes the reply as a string sequence.
	 */
	public String[] find_characteristic(String reg_exp)
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("find_characteristic", true);
				_os.write_string(reg_exp);
				_is = _invoke(_os);
				return alma.ACS.stringSeqHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Returns the characteristic as an Any read straight from the reply; NoSuchCharacteristic is
	 * the only user exception mapped back to its Java type.
	 */
	public org.omg.CORBA.Any get_characteristic_by_name(String name) throws alma.ACS.NoSuchCharacteristic
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("get_characteristic_by_name", true);
				_os.write_string(name);
				_is = _invoke(_os);
				return _is.read_any();
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				if (_id.equals(alma.ACS.NoSuchCharacteristicHelper.id()))
					throw alma.ACS.NoSuchCharacteristicHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Decodes a PropertySet from the reply.
	 */
	public org.omg.CosPropertyService.PropertySet get_all_characteristics()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("get_all_characteristics", true);
				_is = _invoke(_os);
				return org.omg.CosPropertyService.PropertySetHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Reads the name attribute as a string.
	 */
	public String name()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_name", true);
				_is = _invoke(_os);
				return _is.read_string();
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Reads componentState, decoded by ComponentStatesHelper.
	 */
	public alma.ACS.ComponentStates componentState()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_componentState", true);
				_is = _invoke(_os);
				return alma.ACS.ComponentStatesHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

} // class _ClockStub
