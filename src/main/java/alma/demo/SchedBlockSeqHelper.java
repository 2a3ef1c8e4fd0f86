/*
 * Marshals a sequence of XmlEntityStruct as a CORBA long count followed by each element through
 * XmlEntityStructHelper. type() builds the alias TypeCode once over an unbounded sequence, and
 * insert and extract wrap write and read around an Any. extract refuses an Any whose type kind is
 * tk_null.
 */
package alma.demo;

import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHelper;

/**
 * Helper for the SchedBlockSeq alias: an unbounded sequence of XmlEntityStruct.
 */
public abstract class SchedBlockSeqHelper
{
	private static volatile org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			synchronized (SchedBlockSeqHelper.class)
			{
				if (_type == null)
				    _type = org.omg.CORBA.ORB.init().create_alias_tc(id(), "SchedBlockSeq",
				            org.omg.CORBA.ORB.init().create_sequence_tc(0, XmlEntityStructHelper.type()));
			}
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, XmlEntityStruct[] that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static XmlEntityStruct[] extract(org.omg.CORBA.Any a)
	{
		if (a.type().kind() == org.omg.CORBA.TCKind.tk_null)
		    throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/demo/SchedBlockSeq:1.0";
	}

	public static XmlEntityStruct[] read(org.omg.CORBA.portable.InputStream istream)
	{
		int len = istream.read_long();
		try
		{
			// Rejects a count larger than the byte count the stream reports, so len 500 with 120
			// available throws MARSHAL before the array is allocated. When available returns 0 or
			// throws IOException, the check is skipped.
			int avail = istream.available();
			if (avail > 0 && len > avail)
			    throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + avail + " available and trying to assign " + len);
		} catch (java.io.IOException e)
		{
		}
		XmlEntityStruct[] result = new XmlEntityStruct[len];
		for (int i = 0; i < len; i++)
			result[i] = XmlEntityStructHelper.read(istream);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, XmlEntityStruct[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			XmlEntityStructHelper.write(ostream, value[i]);
	}
}
