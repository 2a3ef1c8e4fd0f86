package alma.ACS;

/**
 * Interface definition of alma/ACS/ACSComponent
 */
public interface ACSComponent
	extends ACSComponentOperations,org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity
{
} // interface ACSComponent
