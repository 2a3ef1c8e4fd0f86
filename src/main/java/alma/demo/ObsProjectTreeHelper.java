/*
 * Marshals the ObsProjectTree struct as two XmlEntityStruct values, obsProposal then schedBlock,
 * and delegates each one to XmlEntityStructHelper. type() builds the struct TypeCode once from
 * that helper's TypeCode, and insert and extract apply write and read to an Any's streams.
 */
package alma.demo;

import alma.xmlentity.XmlEntityStructHelper;

public abstract class ObsProjectTreeHelper
{
	private static volatile org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			synchronized (ObsProjectTreeHelper.class)
			{
				// The second null check under the lock keeps two threads from both building the
				// TypeCode; _type is volatile, so the unlocked first check sees a complete object.
				if (_type == null)
				    _type = org.omg.CORBA.ORB.init().create_struct_tc(id(), "ObsProjectTree", new org.omg.CORBA.StructMember[] {
				            new org.omg.CORBA.StructMember("obsProposal", XmlEntityStructHelper.type(), null),
				            new org.omg.CORBA.StructMember("schedBlock", XmlEntityStructHelper.type(), null) });
			}
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, ObsProjectTree that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static ObsProjectTree extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/demo/ObsProjectTree:1.0";
	}

	public static ObsProjectTree read(org.omg.CORBA.portable.InputStream istream)
	{
		ObsProjectTree result = new ObsProjectTree();
		result.obsProposal = XmlEntityStructHelper.read(istream);
		result.schedBlock = XmlEntityStructHelper.read(istream);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ObsProjectTree value)
	{
		XmlEntityStructHelper.write(ostream, value.obsProposal);
		XmlEntityStructHelper.write(ostream, value.schedBlock);
	}
}
