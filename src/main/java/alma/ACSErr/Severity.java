/*
 * Enumerates four severities as shared instances with the ints 0 to 3, which SeverityHelper puts
 * on the wire. from_int maps an int back to its instance, and readResolve keeps deserialized
 * copies identical to those instances.
 */
package alma.ACSErr;

/**
 * Severity enum of an ErrorTrace.
 */
public final class Severity
	implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	private int value = -1;

	public static final int _Error = 0;
	public static final Severity Error = new Severity(_Error);
	public static final int _Critical = 1;
	public static final Severity Critical = new Severity(_Critical);
	public static final int _Alert = 2;
	public static final Severity Alert = new Severity(_Alert);
	public static final int _Emergency = 3;
	public static final Severity Emergency = new Severity(_Emergency);

	public int value()
	{
		return value;
	}

	public static Severity from_int(int value)
	{
		switch (value) {
			case _Error: return Error;
			case _Critical: return Critical;
			case _Alert: return Alert;
			case _Emergency: return Emergency;
			default: throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	/**
	 * Throws BAD_PARAM instead of returning a label when value lies outside 0..3, which only a
	 * subclass instance can hold.
	 */
	public String toString()
	{
		switch (value) {
			case _Error: return "Error";
			case _Critical: return "Critical";
			case _Alert: return "Alert";
			case _Emergency: return "Emergency";
			default: throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	protected Severity(int i)
	{
		value = i;
	}

	/**
	 * Replaces a deserialized copy with the shared constant so that == comparisons keep working.
	 */
	java.lang.Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
