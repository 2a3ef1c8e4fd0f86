package alma.acstime;

/**
 * The Tie for Clock
 */
@SuppressWarnings("serial")
public class ClockPOATie
	extends ClockPOA
{
	/**
	 * The delegate
	 */
	private ClockOperations _delegate;

	/**
	 * The POA
	 */
	private org.omg.PortableServer.POA _poa;
	/**
	 * Constructor with the delegate 
	 * @param delegate Clock delegate
	 */
	public ClockPOATie(ClockOperations delegate)
	{
		// The POA stays null here, so _default_POA falls back to the inherited default.
		_delegate = delegate;
	}

	/**
	 * Constructor with the delegate and the POA
	 * @param delegate ClockOperations delegate
	 * @param poa the POA
	 */
	public ClockPOATie(ClockOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	/**
	 * Return a Clock object from this servant
	 * @return a Clock object
	 */
	public Clock _this()
	{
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
	 * Get the delegate
	 * @return the delegate
	 */
	public ClockOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * Set the delegate
	 * @param delegate the delegate
	 */
	public void _delegate(ClockOperations delegate)
	{
		// Replacing the delegate redirects every later call, including ones already dispatched but
		// not yet reached.
		this._delegate = delegate;
	}
	/**
	 * Get the related POA
	 * @return the POA or the default one if only the delegate has been provided.
	 */
	public org.omg.PortableServer.POA _default_POA()
	{
	    // An explicitly supplied POA takes precedence over the inherited default one.
	    if (_poa != null)
	        return _poa;
	    else
	        return super._default_POA();
	}
	/**
	 * Implementation of Clock.getTimeInterval
	 * @param prevEpoch
	 * @return Duration
	 */
	public Duration getTimeInterval(Epoch prevEpoch)
	{
		// Every operation forwards to the delegate, so a null delegate causes a
		// NullPointerException on the first call.
		return _delegate.getTimeInterval(prevEpoch);
	} // getTimeInterval

	/**
	 * Get the array2TAI characteristic
	 * @return alma.ACS.RWlong
	 */
	public alma.ACS.RWlong array2TAI()
	{
		return _delegate.array2TAI();
	}

	/**
	 * Get the TAI2UTC characteristic
	 * @return alma.ACS.RWlong
	 */
	public alma.ACS.RWlong TAI2UTC()
	{
		return _delegate.TAI2UTC();
	}

	/**
	 * Get the now characteristic
	 * @return alma.ACS.ROuLongLong
	 */
	public alma.ACS.ROuLongLong now()
	{
		return _delegate.now();
	}

	/**
	 * Implementation of Clock.fromISO8601
	 * @param id
	 * @param timeString
	 * @return Epoch
	 */
	public Epoch fromISO8601(TimeSystem id, String timeString) throws alma.ACSTimeError.ArgErrorEx
	{
		return _delegate.fromISO8601(id, timeString);
	} // fromISO8601

	/**
	 * Implementation of Clock.toISO8601
	 * @param id
	 * @param timeValue
	 * @return String
	 */
	public String toISO8601(TimeSystem id, Epoch timeValue) throws alma.ACSTimeError.ArgErrorEx
	{
		return _delegate.toISO8601(id, timeValue);
	} // toISO8601

	/**
	 * Get the name characteristic
	 * @return java.lang.String
	 */
	public java.lang.String name()
	{
		return _delegate.name();
	}

	/**
	 * Get the descriptor characteristic
	 * @return alma.ACS.CharacteristicComponentDesc
	 */
	public alma.ACS.CharacteristicComponentDesc descriptor()
	{
		return _delegate.descriptor();
	}

	 /* inherited interface method */
	public String[] find_characteristic(String reg_exp)
	{
		return _delegate.find_characteristic(reg_exp);
	}

	/* inherited interface method */
	public org.omg.CORBA.Any get_characteristic_by_name(String name)
		throws alma.ACS.NoSuchCharacteristic
	{
		return _delegate.get_characteristic_by_name(name);
	}

	/* inherited interface method */
	public org.omg.CosPropertyService.PropertySet get_all_characteristics()
	{
		return _delegate.get_all_characteristics();
	}

	/**
	 * Get the componentState characteristic
	 * @return alma.ACS.ComponentStates
	 */
	public alma.ACS.ComponentStates componentState()
	{
		return _delegate.componentState();
	}

}
