/*
 * Castor data holder that extends ObsUnitT with a part id and two ordered lists: nested
 * ObsUnitSetT children and SchedBlockRefT references, which lets unit sets form a tree. Both lists
 * are raw ArrayLists created in the constructor and filled only through the typed accessors, so
 * the casts in the getters hold. The array getters return new arrays, and the set methods clear a
 * list, then copy the given elements in order.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.schedblock.SchedBlockRefT;

/**
 * Castor XML binding for an observing unit set, a part of the project document: nested unit
 * sets and references to the scheduling blocks (documents of their own) it groups.
 */
public class ObsUnitSetT extends ObsUnitT implements java.io.Serializable {

	private java.lang.String _entityPartId;

	/**
	 * Children of this set; because they are ObsUnitSetT too, calling getObsUnitSet recursively
	 * walks the whole subtree.
	 */
	private java.util.ArrayList _obsUnitSetList;

	private java.util.ArrayList _schedBlockRefList;

	public ObsUnitSetT() {
		super();
		_obsUnitSetList = new java.util.ArrayList();
		_schedBlockRefList = new java.util.ArrayList();
	}

	public java.lang.String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(java.lang.String entityPartId) {
		this._entityPartId = entityPartId;
	}

	public void addObsUnitSet(ObsUnitSetT vObsUnitSet) {
		_obsUnitSetList.add(vObsUnitSet);
	}

	public void addObsUnitSet(int index, ObsUnitSetT vObsUnitSet) {
		_obsUnitSetList.add(index, vObsUnitSet);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..count-1.
	 */
	public ObsUnitSetT getObsUnitSet(int index) {
		return (ObsUnitSetT) _obsUnitSetList.get(index);
	}

	public ObsUnitSetT[] getObsUnitSet() {
		return (ObsUnitSetT[]) _obsUnitSetList.toArray(new ObsUnitSetT[0]);
	}

	public int getObsUnitSetCount() {
		return _obsUnitSetList.size();
	}

	/**
	 * Removes the first element equal to vObsUnitSet and returns whether one was found.
	 */
	public boolean removeObsUnitSet(ObsUnitSetT vObsUnitSet) {
		return _obsUnitSetList.remove(vObsUnitSet);
	}

	/**
	 * A null array throws NullPointerException after the list has been cleared.
	 */
	public void setObsUnitSet(ObsUnitSetT[] vObsUnitSetArray) {
		_obsUnitSetList.clear();
		for (int i = 0; i < vObsUnitSetArray.length; i++) {
			_obsUnitSetList.add(vObsUnitSetArray[i]);
		}
	}

	public void addSchedBlockRef(SchedBlockRefT vSchedBlockRef) {
		_schedBlockRefList.add(vSchedBlockRef);
	}

	public void addSchedBlockRef(int index, SchedBlockRefT vSchedBlockRef) {
		_schedBlockRefList.add(index, vSchedBlockRef);
	}

	public SchedBlockRefT getSchedBlockRef(int index) {
		return (SchedBlockRefT) _schedBlockRefList.get(index);
	}

	public SchedBlockRefT[] getSchedBlockRef() {
		return (SchedBlockRefT[]) _schedBlockRefList.toArray(new SchedBlockRefT[0]);
	}

	public int getSchedBlockRefCount() {
		return _schedBlockRefList.size();
	}

	public boolean removeSchedBlockRef(SchedBlockRefT vSchedBlockRef) {
		return _schedBlockRefList.remove(vSchedBlockRef);
	}

	/**
	 * Replaces only the references; nested sets are untouched, since each list is set on its own.
	 */
	public void setSchedBlockRef(SchedBlockRefT[] vSchedBlockRefArray) {
		_schedBlockRefList.clear();
		for (int i = 0; i < vSchedBlockRefArray.length; i++) {
			_schedBlockRefList.add(vSchedBlockRefArray[i]);
		}
	}
}
