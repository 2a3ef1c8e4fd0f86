/*
 * Pairs a SchedBlockRefT reference with an ordered list of spectral windows for one baseband. The
 * list methods wrap ArrayList directly: indexes are zero-based, nulls and duplicates are accepted,
 * and order is insertion order unless an index is given.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the correlator setup of one baseband: the baseband it is for and its spectral windows.
 */
public class AbstractBaseBandConfigT implements java.io.Serializable {
	private alma.entity.xmlbinding.schedblock.SchedBlockRefT _baseBandSpecificationRef;

	/**
	 * Initialised at declaration, so the list is never null even before any add.
	 */
	private java.util.ArrayList _abstractSpectralWindowList = new java.util.ArrayList();

	public AbstractBaseBandConfigT() {
		super();
	}

	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getBaseBandSpecificationRef() {
		return this._baseBandSpecificationRef;
	}

	public void setBaseBandSpecificationRef(alma.entity.xmlbinding.schedblock.SchedBlockRefT baseBandSpecificationRef) {
		this._baseBandSpecificationRef = baseBandSpecificationRef;
	}

	public void addAbstractSpectralWindow(alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT vAbstractSpectralWindow) {
		_abstractSpectralWindowList.add(vAbstractSpectralWindow);
	}

	/**
	 * Inserts before the element now at index, shifting later ones up; index may equal the count
	 * to append, and anything beyond throws IndexOutOfBoundsException.
	 */
	public void addAbstractSpectralWindow(int index, alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT vAbstractSpectralWindow) {
		_abstractSpectralWindowList.add(index, vAbstractSpectralWindow);
	}

	public void clearAbstractSpectralWindow() {
		_abstractSpectralWindowList.clear();
	}

	public alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT getAbstractSpectralWindow(int index) {
		return (alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT) _abstractSpectralWindowList.get(index);
	}

	/**
	 * The array is sized to the list, so ArrayList fills and returns that fresh array; callers can
	 * change it without touching the list.
	 */
	public alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT[] getAbstractSpectralWindow() {
		return (alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT[]) _abstractSpectralWindowList.toArray(new alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT[_abstractSpectralWindowList.size()]);
	}

	public int getAbstractSpectralWindowCount() {
		return _abstractSpectralWindowList.size();
	}

	/**
	 * Matches by equals and removes only the first occurrence; returns false when nothing matched.
	 */
	public boolean removeAbstractSpectralWindow(alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT vAbstractSpectralWindow) {
		return _abstractSpectralWindowList.remove(vAbstractSpectralWindow);
	}

	/**
	 * Removes by position and returns the removed window; later windows shift down one, so
	 * removing index 1 of three moves the old index 2 to 1.
	 */
	public alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT removeAbstractSpectralWindowAt(int index) {
		return (alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT) _abstractSpectralWindowList.remove(index);
	}

	/**
	 * Replaces an existing slot only; index must be below the count, so this cannot append.
	 */
	public void setAbstractSpectralWindow(int index, alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT vAbstractSpectralWindow) {
		_abstractSpectralWindowList.set(index, vAbstractSpectralWindow);
	}

	/**
	 * Clears first, then copies in array order, so the list ends up holding exactly the array's
	 * entries.
	 */
	public void setAbstractSpectralWindow(alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT[] vAbstractSpectralWindowArray) {
		_abstractSpectralWindowList.clear();
		for (int i = 0; i < vAbstractSpectralWindowArray.length; i++) {
			_abstractSpectralWindowList.add(vAbstractSpectralWindowArray[i]);
		}
	}
}
