/*
 * Marshals AllLO2Parameters as exactly four LO2Parameters back to back, each through
 * LO2ParametersHelper. insert and extract run write and read over an Any, and insert first tags it
 * with the alias TypeCode built once by type().
 */
package alma.Control;

/**
 * Helper for the AllLO2Parameters alias (fixed array of 4 LO2Parameters, no length on the wire).
 */
public abstract class AllLO2ParametersHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (AllLO2ParametersHelper.class) {
				if (_type == null) {
					// The alias wraps a length-4 array TypeCode, so building it also builds
					// LO2ParametersHelper's type.
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "AllLO2Parameters", org.omg.CORBA.ORB.init().create_array_tc(4, LO2ParametersHelper.type()));
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, LO2Parameters[] that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static LO2Parameters[] extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/Control/AllLO2Parameters:1.0";
	}

	public static LO2Parameters[] read ( org.omg.CORBA.portable.InputStream istream )
	{
		// No count is on the wire; the four elements are read in sequence.
		LO2Parameters[] result = new LO2Parameters[4];
		for (int i = 0; i < 4; i++)
			result[i] = LO2ParametersHelper.read(istream);
		return result;
	}

	/**
	 * The reader always takes 4 entries, so any other length would misalign the stream.
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, LO2Parameters[] value )
	{
		// Example: a 3-element array throws MARSHAL with "Incorrect array size 3, expecting 4"
		// before anything is written.
		if (value.length != 4)
			throw new org.omg.CORBA.MARSHAL("Incorrect array size " + value.length + ", expecting 4");
		for (int i = 0; i < 4; i++)
			LO2ParametersHelper.write(ostream, value[i]);
	}

}
