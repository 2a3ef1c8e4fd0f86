package alma.ACS;

/**
 * Interface definition of alma/ACS/RWlong (a property reference; no operations are used here)
 */
public interface RWlong
	extends org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity
{
} // interface RWlong
