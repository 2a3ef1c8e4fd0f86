package alma.ACS;

/**
 * Interface definition of alma/ACS/CharacteristicComponent
 */
public interface CharacteristicComponent
	extends CharacteristicComponentOperations,org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity,ACSComponent
{
} // interface CharacteristicComponent
