package alma.obsprep.ot.valdef;

import java.util.EventObject;

/**
 * A change of a ProblemListModel: a validation started or finished, or problems index0..index1
 * were added, removed or changed.
 */
public class ProblemListEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Type codes read back through getType; the constructor accepts any int.
	 */
	public static final int INTERVAL_START = 1061;
	public static final int INTERVAL_FINISH = 1062;
	public static final int CONTENTS_CHANGED = 1063;
	public static final int INTERVAL_ADDED = 1064;
	public static final int INTERVAL_REMOVED = 1065;

	private final int type;
	private final int index0;
	private final int index1;

	public ProblemListEvent(Object source, int type, int index0, int index1) {
		super(source);
		this.type = type;
		// The indices are stored in order, so (5, 2) gives index0 2 and index1 5.
		this.index0 = Math.min(index0, index1);
		this.index1 = Math.max(index0, index1);
	}

	public int getType() {
		return type;
	}

	public int getIndex0() {
		return index0;
	}

	public int getIndex1() {
		return index1;
	}
}
