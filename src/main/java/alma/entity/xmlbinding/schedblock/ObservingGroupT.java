/*
 * Represents an observing group as an optional index with a has-flag, a name and an ordered list
 * of OrderedTargetT entries. The list order and each target's own index are separate. Inserting,
 * removing or reordering entries here never renumbers the targets, so code that relies on those
 * indexes must set them itself.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for an observing group: its index, name and ordered targets.
 */
public class ObservingGroupT implements java.io.Serializable {
	/**
	 * Meaningful only when hasIndex() is true; an unset index reads 0.
	 */
	private int _index;
	private boolean _has_index;

	private java.lang.String _name;

	private java.util.ArrayList _orderedTargetList = new java.util.ArrayList();

	public ObservingGroupT() {
		super();
	}

	public int getIndex() {
		return this._index;
	}

	public boolean hasIndex() {
		return this._has_index;
	}

	/**
	 * Clears the flag but not the value; a later getIndex() returns whatever was last set.
	 */
	public void deleteIndex() {
		this._has_index = false;
	}

	public void setIndex(int index) {
		this._index = index;
		this._has_index = true;
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public void addOrderedTarget(alma.entity.xmlbinding.schedblock.OrderedTargetT vOrderedTarget) {
		_orderedTargetList.add(vOrderedTarget);
	}

	/**
	 * Inserts at an index from 0 to the count and shifts later targets up; for example, on [t0,
	 * t1], index 1 gives [t0, x, t1].
	 */
	public void addOrderedTarget(int index, alma.entity.xmlbinding.schedblock.OrderedTargetT vOrderedTarget) {
		_orderedTargetList.add(index, vOrderedTarget);
	}

	public void clearOrderedTarget() {
		_orderedTargetList.clear();
	}

	public alma.entity.xmlbinding.schedblock.OrderedTargetT getOrderedTarget(int index) {
		return (alma.entity.xmlbinding.schedblock.OrderedTargetT) _orderedTargetList.get(index);
	}

	public alma.entity.xmlbinding.schedblock.OrderedTargetT[] getOrderedTarget() {
		return (alma.entity.xmlbinding.schedblock.OrderedTargetT[]) _orderedTargetList.toArray(new alma.entity.xmlbinding.schedblock.OrderedTargetT[_orderedTargetList.size()]);
	}

	public int getOrderedTargetCount() {
		return _orderedTargetList.size();
	}

	public boolean removeOrderedTarget(alma.entity.xmlbinding.schedblock.OrderedTargetT vOrderedTarget) {
		return _orderedTargetList.remove(vOrderedTarget);
	}

	public alma.entity.xmlbinding.schedblock.OrderedTargetT removeOrderedTargetAt(int index) {
		return (alma.entity.xmlbinding.schedblock.OrderedTargetT) _orderedTargetList.remove(index);
	}

	public void setOrderedTarget(int index, alma.entity.xmlbinding.schedblock.OrderedTargetT vOrderedTarget) {
		_orderedTargetList.set(index, vOrderedTarget);
	}

	/**
	 * Empties the list before reading the array, so a null array leaves no targets and throws
	 * NullPointerException.
	 */
	public void setOrderedTarget(alma.entity.xmlbinding.schedblock.OrderedTargetT[] vOrderedTargetArray) {
		_orderedTargetList.clear();
		for (int i = 0; i < vOrderedTargetArray.length; i++) {
			_orderedTargetList.add(vOrderedTargetArray[i]);
		}
	}
}
