/*
 * Holds an optional execution count as an int plus a separate presence flag, because a primitive
 * int cannot be null.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the execution control of a scheduling block.
 */
public class SchedBlockControlT implements java.io.Serializable {
	private int _executionCount;
	private boolean _has_executionCount;

	public SchedBlockControlT() {
		super();
	}

	public int getExecutionCount() {
		return this._executionCount;
	}

	public boolean hasExecutionCount() {
		return this._has_executionCount;
	}

	/**
	 * Clears only the flag, so getExecutionCount still returns the old value and callers must
	 * check hasExecutionCount first.
	 */
	public void deleteExecutionCount() {
		this._has_executionCount = false;
	}

	public void setExecutionCount(int executionCount) {
		this._executionCount = executionCount;
		this._has_executionCount = true;
	}
}
