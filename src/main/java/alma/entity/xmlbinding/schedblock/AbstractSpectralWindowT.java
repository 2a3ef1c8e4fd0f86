/*
 * Holds one spectral window's settings as a mutable bean. The object fields (name, side band,
 * frequencies, polarization products) are null until set. The three primitive fields each pair
 * with a has-flag, so an absent value can be told apart from a zero or false. Spectral lines sit
 * in an ordered list that callers edit by element, by index or by replacing the whole list.
 * Nothing checks values or relations between fields; whatever is set is returned unchanged.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a spectral window of a baseband, in one side band; its centre is an offset from the baseband centre.
 */
public class AbstractSpectralWindowT implements java.io.Serializable {
	private java.lang.String _name;

	private java.lang.String _sideBand;

	private alma.entity.xmlbinding.valuetypes.FrequencyT _centerFrequency;

	private alma.entity.xmlbinding.valuetypes.FrequencyT _effectiveBandwidth;

	/**
	 * Reads 0 when never set, the same as a deliberate zero, so check
	 * hasEffectiveNumberOfChannels() before trusting it.
	 */
	private int _effectiveNumberOfChannels;
	private boolean _has_effectiveNumberOfChannels;

	private int _spectralAveragingFactor;
	private boolean _has_spectralAveragingFactor;

	private java.lang.String _polnProducts;

	private boolean _useThisSpectralWindow;
	private boolean _has_useThisSpectralWindow;

	/**
	 * Raw list that only the typed add and set methods write to, which is why the casts in the
	 * getters hold; null entries are accepted.
	 */
	private java.util.ArrayList _spectralLineList = new java.util.ArrayList();

	public AbstractSpectralWindowT() {
		super();
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public java.lang.String getSideBand() {
		return this._sideBand;
	}

	public void setSideBand(java.lang.String sideBand) {
		this._sideBand = sideBand;
	}

	public alma.entity.xmlbinding.valuetypes.FrequencyT getCenterFrequency() {
		return this._centerFrequency;
	}

	public void setCenterFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT centerFrequency) {
		this._centerFrequency = centerFrequency;
	}

	public alma.entity.xmlbinding.valuetypes.FrequencyT getEffectiveBandwidth() {
		return this._effectiveBandwidth;
	}

	public void setEffectiveBandwidth(alma.entity.xmlbinding.valuetypes.FrequencyT effectiveBandwidth) {
		this._effectiveBandwidth = effectiveBandwidth;
	}

	public int getEffectiveNumberOfChannels() {
		return this._effectiveNumberOfChannels;
	}

	public boolean hasEffectiveNumberOfChannels() {
		return this._has_effectiveNumberOfChannels;
	}

	/**
	 * Clears only the flag: after setEffectiveNumberOfChannels(128) and then this call,
	 * hasEffectiveNumberOfChannels() is false but getEffectiveNumberOfChannels() still returns
	 * 128.
	 */
	public void deleteEffectiveNumberOfChannels() {
		this._has_effectiveNumberOfChannels = false;
	}

	public void setEffectiveNumberOfChannels(int effectiveNumberOfChannels) {
		this._effectiveNumberOfChannels = effectiveNumberOfChannels;
		this._has_effectiveNumberOfChannels = true;
	}

	public int getSpectralAveragingFactor() {
		return this._spectralAveragingFactor;
	}

	public boolean hasSpectralAveragingFactor() {
		return this._has_spectralAveragingFactor;
	}

	public void deleteSpectralAveragingFactor() {
		this._has_spectralAveragingFactor = false;
	}

	public void setSpectralAveragingFactor(int spectralAveragingFactor) {
		this._spectralAveragingFactor = spectralAveragingFactor;
		this._has_spectralAveragingFactor = true;
	}

	public java.lang.String getPolnProducts() {
		return this._polnProducts;
	}

	public void setPolnProducts(java.lang.String polnProducts) {
		this._polnProducts = polnProducts;
	}

	/**
	 * Returns false both when set to false and when never set; hasUseThisSpectralWindow() tells
	 * the two apart.
	 */
	public boolean getUseThisSpectralWindow() {
		return this._useThisSpectralWindow;
	}

	public boolean hasUseThisSpectralWindow() {
		return this._has_useThisSpectralWindow;
	}

	public void deleteUseThisSpectralWindow() {
		this._has_useThisSpectralWindow = false;
	}

	public void setUseThisSpectralWindow(boolean useThisSpectralWindow) {
		this._useThisSpectralWindow = useThisSpectralWindow;
		this._has_useThisSpectralWindow = true;
	}

	public void addSpectralLine(alma.entity.xmlbinding.schedblock.SpectralLineT vSpectralLine) {
		_spectralLineList.add(vSpectralLine);
	}

	/**
	 * Inserts before the element at index and shifts later ones up. The index may equal the count
	 * to append: with three lines, index 3 appends and index 4 throws IndexOutOfBoundsException.
	 */
	public void addSpectralLine(int index, alma.entity.xmlbinding.schedblock.SpectralLineT vSpectralLine) {
		_spectralLineList.add(index, vSpectralLine);
	}

	public void clearSpectralLine() {
		_spectralLineList.clear();
	}

	public alma.entity.xmlbinding.schedblock.SpectralLineT getSpectralLine(int index) {
		return (alma.entity.xmlbinding.schedblock.SpectralLineT) _spectralLineList.get(index);
	}

	/**
	 * Copies the lines into a new array sized to the count, so changing the array leaves the list
	 * alone; the line objects themselves are shared. An empty list gives a zero-length array.
	 */
	public alma.entity.xmlbinding.schedblock.SpectralLineT[] getSpectralLine() {
		return (alma.entity.xmlbinding.schedblock.SpectralLineT[]) _spectralLineList.toArray(new alma.entity.xmlbinding.schedblock.SpectralLineT[_spectralLineList.size()]);
	}

	public int getSpectralLineCount() {
		return _spectralLineList.size();
	}

	public boolean removeSpectralLine(alma.entity.xmlbinding.schedblock.SpectralLineT vSpectralLine) {
		return _spectralLineList.remove(vSpectralLine);
	}

	/**
	 * Removes by position and returns the removed line; on [a, b, c], index 0 returns a and leaves
	 * [b, c].
	 */
	public alma.entity.xmlbinding.schedblock.SpectralLineT removeSpectralLineAt(int index) {
		return (alma.entity.xmlbinding.schedblock.SpectralLineT) _spectralLineList.remove(index);
	}

	public void setSpectralLine(int index, alma.entity.xmlbinding.schedblock.SpectralLineT vSpectralLine) {
		_spectralLineList.set(index, vSpectralLine);
	}

	/**
	 * The clear runs before the array is read, so a null array empties the list and then throws
	 * NullPointerException.
	 */
	public void setSpectralLine(alma.entity.xmlbinding.schedblock.SpectralLineT[] vSpectralLineArray) {
		_spectralLineList.clear();
		for (int i = 0; i < vSpectralLineArray.length; i++) {
			_spectralLineList.add(vSpectralLineArray[i]);
		}
	}
}
