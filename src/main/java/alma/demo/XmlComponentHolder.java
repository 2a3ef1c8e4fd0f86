/*
 * Holds one XmlComponent reference so it can be passed as a CORBA out or inout argument, with
 * reading, writing and the type code all delegated to XmlComponentHelper.
 */
package alma.demo;

public final class XmlComponentHolder implements org.omg.CORBA.portable.Streamable
{
  public alma.demo.XmlComponent value = null;

  public XmlComponentHolder ()
  {
  }

  public XmlComponentHolder (alma.demo.XmlComponent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = alma.demo.XmlComponentHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    alma.demo.XmlComponentHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return alma.demo.XmlComponentHelper.type ();
  }

}
