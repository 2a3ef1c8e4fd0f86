/*
 * An enum-style class with two shared instances mapped to the ints 0 and 1. from_int turns a wire
 * value back into one of these instances. readResolve routes deserialization through from_int, so
 * comparing instances by identity keeps working.
 */
package alma.ACS;

/**
 * ComponentStates enum: life-cycle state of an ACS component.
 */
public final class ComponentStates
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	private int value = (-1);

	public static final int _COMPSTATE_NEW = 0;
	public static final int _COMPSTATE_OPERATIONAL = 1;
	public static final ComponentStates COMPSTATE_NEW = new ComponentStates(_COMPSTATE_NEW);
	public static final ComponentStates COMPSTATE_OPERATIONAL = new ComponentStates(_COMPSTATE_OPERATIONAL);

	final public int value ()
	{
		return value;
	}

	final public static ComponentStates from_int (int value)
	{
		switch (value) {
			case _COMPSTATE_NEW:
				return COMPSTATE_NEW;
			case _COMPSTATE_OPERATIONAL:
				return COMPSTATE_OPERATIONAL;
			default:
				// Any other value, such as 2, is rejected with BAD_PARAM.
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	protected ComponentStates (int i) {
		value = i;
	}

	Object readResolve() throws java.io.ObjectStreamException  {
		return from_int(value());
	}

}
