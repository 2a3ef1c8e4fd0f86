package alma.ACS;

/**
 * Interface definition of alma/ACS/ROuLongLong (a property reference; no operations are used here)
 */
public interface ROuLongLong
	extends org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity
{
} // interface ROuLongLong
