/*
 * Converts XmlComponentErrorEx to and from CORBA form. write puts the repository id string and
 * then the ErrorTrace on the stream, and read expects the same order, checks the id and builds the
 * exception from the trace. type() lazily builds and caches an exception TypeCode with one
 * errorTrace member, which insert attaches to an Any before writing.
 */
package alma.JContExmplErrTypeTest;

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
 * Marshalling helper for the exception XmlComponentErrorEx: the repository id string followed by its ErrorTrace.
 */
public abstract class XmlComponentErrorExHelper {
	private static volatile TypeCode _type;
	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (XmlComponentErrorExHelper.class)
			{
				if (_type == null)
				{
					_type = ORB.init().create_exception_tc(id(),"XmlComponentErrorEx",
					new StructMember[] {
						new StructMember("errorTrace",ErrorTraceHelper.type(),null)
					});
				}
			}
		}
		return _type;
	}

	public static void insert(final Any any, final XmlComponentErrorEx s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static XmlComponentErrorEx extract(final Any any)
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
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}
	public static String id() {return "IDL:alma/JContExmplErrTypeTest/XmlComponentErrorEx:1.0";}
	public static XmlComponentErrorEx read(final InputStream in)
	{
		// read and check the repository id
		final String id = in.read_string();
		// A stream holding any other type's id is rejected with MARSHAL before the trace is read.
		if (!id.equals(id()))
			throw new MARSHAL("wrong id: " + id);
		final ErrorTrace errorTrace = ErrorTraceHelper.read(in);
		final XmlComponentErrorEx s = new XmlComponentErrorEx(id, errorTrace);
		return s;
	}
	public static void write(final OutputStream out, final XmlComponentErrorEx s)
	{
		// write the repository id
		out.write_string(id());
		// Writes the trace after the id, the order read depends on.
		ErrorTraceHelper.write(out, s.errorTrace);
	}
}
