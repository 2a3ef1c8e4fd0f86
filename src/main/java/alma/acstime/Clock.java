package alma.acstime;

/**
 * Interface definition of alma/acstime/Clock
 */
public interface Clock
	extends ClockOperations,org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity,alma.ACS.CharacteristicComponent
{
} // interface Clock
