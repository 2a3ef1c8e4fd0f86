/*
 * Holds one level of an ACS error chain as public fields, which ErrorTraceHelper reads and writes
 * in declaration order. The no-argument constructor leaves the string fields empty but severity,
 * data and previousError null. severity and data must be set before ErrorTraceHelper.write, which
 * dereferences both.
 */
package alma.ACSErr;

/**
 * ErrorTrace struct: one level of an error chain; previousError holds the level below it.
 */
public final class ErrorTrace
	implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	public java.lang.String file = "";
	public int lineNum;
	public java.lang.String routine = "";
	public java.lang.String host = "";
	public java.lang.String process = "";
	public java.lang.String thread = "";
	/**
	 * Travels as an IDL unsigned 64-bit value stored in a signed long, so values above
	 * Long.MAX_VALUE show up negative here.
	 */
	public long timeStamp;
	public java.lang.String sourceObject = "";
	public int errorType;
	public int errorCode;
	public alma.ACSErr.Severity severity;
	public java.lang.String shortDescription = "";
	public alma.ACSErr.NameValue[] data;
	public alma.ACSErr.ErrorTrace[] previousError;

	public ErrorTrace()
	{
	}

	/**
	 * Stores each argument exactly as given, with no null or range checks.
	 */
	public ErrorTrace(java.lang.String file, int lineNum, java.lang.String routine, java.lang.String host, java.lang.String process, java.lang.String thread, long timeStamp, java.lang.String sourceObject, int errorType, int errorCode, alma.ACSErr.Severity severity, java.lang.String shortDescription, alma.ACSErr.NameValue[] data, alma.ACSErr.ErrorTrace[] previousError)
	{
		this.file = file;
		this.lineNum = lineNum;
		this.routine = routine;
		this.host = host;
		this.process = process;
		this.thread = thread;
		this.timeStamp = timeStamp;
		this.sourceObject = sourceObject;
		this.errorType = errorType;
		this.errorCode = errorCode;
		this.severity = severity;
		this.shortDescription = shortDescription;
		this.data = data;
		this.previousError = previousError;
	}
}
