package alma.ACS;

/**
 * Interface definition of alma/ACS/OffShoot
 */
public interface OffShoot
	extends OffShootOperations,org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity
{
} // interface OffShoot
