/*
 * Holds a spectral setup as a type string, a polarisation string, an optional sky-frequency flag,
 * an optional spectral scan and an ordered list of science spectral windows. The scan and the
 * window list are independent fields; the class does not make one exclude the other or tie either
 * to _type.
 */
package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the spectral setup of a science goal: its windows per baseband, or a
 * spectral scan.
 */
public class SpectralSetupParametersT implements java.io.Serializable {

	private String _type;
	private String _polarisation;
	/**
	 * Paired with _has_isSkyFrequency so an explicit false differs from unset;
	 * deleteIsSkyFrequency() lowers only the flag.
	 */
	private boolean _isSkyFrequency;
	private boolean _has_isSkyFrequency;
	private SpectralScanT _spectralScan;
	/**
	 * Starts empty and is never replaced; setScienceSpectralWindow() clears and refills it in
	 * place.
	 */
	private java.util.List<ScienceSpectralWindowT> _scienceSpectralWindowList = new java.util.ArrayList<ScienceSpectralWindowT>();

	public SpectralSetupParametersT() {
		super();
	}

	public String getType() {
		return this._type;
	}

	public void setType(String value) {
		this._type = value;
	}

	public String getPolarisation() {
		return this._polarisation;
	}

	public void setPolarisation(String value) {
		this._polarisation = value;
	}

	public boolean getIsSkyFrequency() {
		return this._isSkyFrequency;
	}

	public void setIsSkyFrequency(boolean value) {
		this._isSkyFrequency = value;
		this._has_isSkyFrequency = true;
	}

	public boolean hasIsSkyFrequency() {
		return this._has_isSkyFrequency;
	}

	public void deleteIsSkyFrequency() {
		this._has_isSkyFrequency = false;
	}

	public SpectralScanT getSpectralScan() {
		return this._spectralScan;
	}

	public void setSpectralScan(SpectralScanT value) {
		this._spectralScan = value;
	}

	public void addScienceSpectralWindow(ScienceSpectralWindowT value) {
		_scienceSpectralWindowList.add(value);
	}

	public void addScienceSpectralWindow(int index, ScienceSpectralWindowT value) {
		_scienceSpectralWindowList.add(index, value);
	}

	public ScienceSpectralWindowT getScienceSpectralWindow(int index) {
		return _scienceSpectralWindowList.get(index);
	}

	/**
	 * Returns a new array of the current windows, so callers may sort or trim it without changing
	 * this setup; the window objects themselves are shared.
	 */
	public ScienceSpectralWindowT[] getScienceSpectralWindow() {
		return _scienceSpectralWindowList.toArray(new ScienceSpectralWindowT[_scienceSpectralWindowList.size()]);
	}

	public int getScienceSpectralWindowCount() {
		return _scienceSpectralWindowList.size();
	}

	public boolean removeScienceSpectralWindow(ScienceSpectralWindowT value) {
		return _scienceSpectralWindowList.remove(value);
	}

	public void clearScienceSpectralWindow() {
		_scienceSpectralWindowList.clear();
	}

	public void setScienceSpectralWindow(ScienceSpectralWindowT[] values) {
		_scienceSpectralWindowList.clear();
		_scienceSpectralWindowList.addAll(java.util.Arrays.asList(values));
	}
}
