/*
 * Wraps an ordered list of SpectralSpecT entries that callers read and edit by position or by
 * element. An instance starts with an empty list, and no method replaces the list with null.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the instrument specs of a scheduling block.
 */
public class SchedBlockChoice implements java.io.Serializable {
	/**
	 * Raw list whose element type is kept only by the typed methods, so the casts in the getters
	 * hold.
	 */
	private java.util.ArrayList _spectralSpecList = new java.util.ArrayList();

	public SchedBlockChoice() {
		super();
	}

	public void addSpectralSpec(alma.entity.xmlbinding.schedblock.SpectralSpecT vSpectralSpec) {
		_spectralSpecList.add(vSpectralSpec);
	}

	public void addSpectralSpec(int index, alma.entity.xmlbinding.schedblock.SpectralSpecT vSpectralSpec) {
		_spectralSpecList.add(index, vSpectralSpec);
	}

	public void clearSpectralSpec() {
		_spectralSpecList.clear();
	}

	public alma.entity.xmlbinding.schedblock.SpectralSpecT getSpectralSpec(int index) {
		return (alma.entity.xmlbinding.schedblock.SpectralSpecT) _spectralSpecList.get(index);
	}

	public alma.entity.xmlbinding.schedblock.SpectralSpecT[] getSpectralSpec() {
		// Copies into a new exact-size array; with no specs it returns a zero-length array rather
		// than null.
		return (alma.entity.xmlbinding.schedblock.SpectralSpecT[]) _spectralSpecList.toArray(new alma.entity.xmlbinding.schedblock.SpectralSpecT[_spectralSpecList.size()]);
	}

	public int getSpectralSpecCount() {
		return _spectralSpecList.size();
	}

	public boolean removeSpectralSpec(alma.entity.xmlbinding.schedblock.SpectralSpecT vSpectralSpec) {
		return _spectralSpecList.remove(vSpectralSpec);
	}

	public alma.entity.xmlbinding.schedblock.SpectralSpecT removeSpectralSpecAt(int index) {
		return (alma.entity.xmlbinding.schedblock.SpectralSpecT) _spectralSpecList.remove(index);
	}

	/**
	 * Overwrites an existing position, so the index must be below the count.
	 */
	public void setSpectralSpec(int index, alma.entity.xmlbinding.schedblock.SpectralSpecT vSpectralSpec) {
		_spectralSpecList.set(index, vSpectralSpec);
	}

	/**
	 * Clears first, then appends each array element in order; a null array throws
	 * NullPointerException after the list is already empty.
	 */
	public void setSpectralSpec(alma.entity.xmlbinding.schedblock.SpectralSpecT[] vSpectralSpecArray) {
		_spectralSpecList.clear();
		for (int i = 0; i < vSpectralSpecArray.length; i++) {
			_spectralSpecList.add(vSpectralSpecArray[i]);
		}
	}
}
