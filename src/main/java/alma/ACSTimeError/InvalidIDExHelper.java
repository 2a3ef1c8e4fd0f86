/*
 * Reads and writes InvalidIDEx as its repository id string followed by its ErrorTrace, and rejects
 * input whose leading id differs. It also caches an exception TypeCode whose only member is
 * errorTrace. The write/read and insert/extract pairs share this layout.
 */
package alma.ACSTimeError;

import alma.ACSErr.ErrorTrace;
import alma.ACSErr.ErrorTraceHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshalling helper for the exception InvalidIDEx: the repository id string followed by its ErrorTrace.
 */
public abstract class InvalidIDExHelper {
	private static volatile TypeCode _type;
	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (InvalidIDExHelper.class)
			{
				if (_type == null)
				{
					_type = ORB.init().create_exception_tc(id(),"InvalidIDEx",
					new StructMember[] {
						new StructMember("errorTrace",ErrorTraceHelper.type(),null)
					});
				}
			}
		}
		return _type;
	}

	public static void insert(final Any any, final InvalidIDEx s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static InvalidIDEx extract(final Any any)
	{
		final InputStream in = any.create_input_stream();
		try {
			return read(in);
		}
		finally {
			try {
				in.close();
			}
			catch (IOException e) {
				// Thrown inside finally, so it overrides both a successful result and any
				// exception from read.
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}
	public static String id() {return "IDL:alma/ACSTimeError/InvalidIDEx:1.0";}
	public static InvalidIDEx read(final InputStream in)
	{
		// read and check the repository id
		final String id = in.read_string();
		if (!id.equals(id()))
			throw new MARSHAL("wrong id: " + id);
		final ErrorTrace errorTrace = ErrorTraceHelper.read(in);
		// Passing the checked id as the reason gives the same message as the id-only constructors.
		final InvalidIDEx s = new InvalidIDEx(id, errorTrace);
		return s;
	}
	public static void write(final OutputStream out, final InvalidIDEx s)
	{
		// write the repository id
		out.write_string(id());
		// A null errorTrace fails here, because ErrorTraceHelper.write dereferences it.
		ErrorTraceHelper.write(out, s.errorTrace);
	}
}
