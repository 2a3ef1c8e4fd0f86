/*
 * Holds a target's part id, two single references for the spectral spec and the field source, and
 * an ordered list of observing-parameter references, all of type SchedBlockRefT. The list methods
 * wrap an untyped ArrayList with typed casts and offer append, indexed insert, replace, remove by
 * value or index, and bulk replacement from an array.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a target of a scheduling block: references to its spectral spec, field source and observing parameters, all parts of the same block.
 */
public class TargetT implements java.io.Serializable {
	private java.lang.String _entityPartId;

	private alma.entity.xmlbinding.schedblock.SchedBlockRefT _spectralSpecRef;

	private alma.entity.xmlbinding.schedblock.SchedBlockRefT _fieldSourceRef;

	/**
	 * Starts empty and is never null; duplicates and null entries are kept, in insertion order
	 * unless an indexed add or set changes it.
	 */
	private java.util.ArrayList _observingParametersRefList = new java.util.ArrayList();

	public TargetT() {
		super();
	}

	public java.lang.String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(java.lang.String entityPartId) {
		this._entityPartId = entityPartId;
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getSpectralSpecRef() {
		return this._spectralSpecRef;
	}

	public void setSpectralSpecRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT spectralSpecRef) {
		this._spectralSpecRef = spectralSpecRef;
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getFieldSourceRef() {
		return this._fieldSourceRef;
	}

	public void setFieldSourceRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT fieldSourceRef) {
		this._fieldSourceRef = fieldSourceRef;
	}

	public void addObservingParametersRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT vObservingParametersRef) {
		_observingParametersRefList.add(vObservingParametersRef);
	}

	public void addObservingParametersRef(int index, alma.entity.xmlbinding.schedblock.SchedBlockRefT vObservingParametersRef) {
		// The index runs from 0 to the current count: on a list of two refs, index 2 appends and
		// index 3 throws IndexOutOfBoundsException.
		_observingParametersRefList.add(index, vObservingParametersRef);
	}

	public void clearObservingParametersRef() {
		_observingParametersRefList.clear();
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getObservingParametersRef(int index) {
		return (alma.entity.xmlbinding.schedblock.SchedBlockRefT) _observingParametersRefList.get(index);
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT[] getObservingParametersRef() {
		// Copies the references into a new array, so changing the array leaves the list as it was.
		return (alma.entity.xmlbinding.schedblock.SchedBlockRefT[]) _observingParametersRefList.toArray(new alma.entity.xmlbinding.schedblock.SchedBlockRefT[_observingParametersRefList.size()]);
	}

	public int getObservingParametersRefCount() {
		return _observingParametersRefList.size();
	}

	public boolean removeObservingParametersRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT vObservingParametersRef) {
		// Matches with SchedBlockRefT's equals and removes only the first match; returns false
		// when none matches.
		return _observingParametersRefList.remove(vObservingParametersRef);
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT removeObservingParametersRefAt(int index) {
		return (alma.entity.xmlbinding.schedblock.SchedBlockRefT) _observingParametersRefList.remove(index);
	}

	public void setObservingParametersRef(int index, alma.entity.xmlbinding.schedblock.SchedBlockRefT vObservingParametersRef) {
		_observingParametersRefList.set(index, vObservingParametersRef);
	}

	public void setObservingParametersRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT[] vObservingParametersRefArray) {
		// Clearing first makes the array replace the old refs entirely; a null array throws
		// NullPointerException with the list already emptied.
		_observingParametersRefList.clear();
		for (int i = 0; i < vObservingParametersRefArray.length; i++) {
			_observingParametersRefList.add(vObservingParametersRefArray[i]);
		}
	}
}
