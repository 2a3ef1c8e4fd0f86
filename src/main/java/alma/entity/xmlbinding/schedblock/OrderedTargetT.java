/*
 * Pairs a reference to a target with a position index. The index has a has-flag, so a deliberate 0
 * differs from an unset one, and deleteIndex() clears only that flag.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a target in the order of an observing group.
 */
public class OrderedTargetT implements java.io.Serializable {
	private int _index;
	private boolean _has_index;

	/**
	 * Null until set; getTargetRef returns the stored object itself.
	 */
	private alma.entity.xmlbinding.schedblock.SchedBlockRefT _targetRef;

	public OrderedTargetT() {
		super();
	}

	public int getIndex() {
		return this._index;
	}

	public boolean hasIndex() {
		return this._has_index;
	}

	public void deleteIndex() {
		this._has_index = false;
	}

	public void setIndex(int index) {
		this._index = index;
		this._has_index = true;
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getTargetRef() {
		return this._targetRef;
	}

	public void setTargetRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT targetRef) {
		this._targetRef = targetRef;
	}
}
