/*
 * Describes one spectral window as plain properties: an id string, centre frequency, transition
 * name, bandwidth, resolution, group resource use, an optional representative marker, an optional
 * baseband index, an optional _splatalogId, an advanced setup block and a list of expected
 * spectral lines. Optional values use two schemes: the primitive ones pair a field with a has_
 * flag, while _splatalogId is a nullable Integer that counts as present when non-null.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.FrequencyT;

/**
 * Castor XML binding for one spectral window of a spectral setup, given by its centre frequency,
 * bandwidth and resolution.
 */
public class ScienceSpectralWindowT implements java.io.Serializable {

	private String _uuid;
	private FrequencyT _centerFrequency;
	private String _transitionName;
	private FrequencyT _bandWidth;
	private FrequencyT _spectralResolution;
	private String _groupResourceUse;
	/**
	 * Only this window's own flag is held here; nothing in this class compares it with other
	 * windows of the same setup.
	 */
	private boolean _representativeWindow;
	private boolean _has_representativeWindow;
	/**
	 * Defaults to 0 until set, and 0 is also a storable index, so hasBasebandIndex() is the only
	 * way to tell a set 0 from no value.
	 */
	private int _basebandIndex;
	private boolean _has_basebandIndex;
	private Integer _splatalogId;
	private AdvancedWindowSetupT _advancedWindowSetup;
	private java.util.List<ExpectedSpectralLineT> _expectedSpectralLineList = new java.util.ArrayList<ExpectedSpectralLineT>();

	public ScienceSpectralWindowT() {
		super();
	}

	public String getUuid() {
		return this._uuid;
	}

	public void setUuid(String value) {
		this._uuid = value;
	}

	public FrequencyT getCenterFrequency() {
		return this._centerFrequency;
	}

	public void setCenterFrequency(FrequencyT value) {
		this._centerFrequency = value;
	}

	public String getTransitionName() {
		return this._transitionName;
	}

	public void setTransitionName(String value) {
		this._transitionName = value;
	}

	public FrequencyT getBandWidth() {
		return this._bandWidth;
	}

	public void setBandWidth(FrequencyT value) {
		this._bandWidth = value;
	}

	public FrequencyT getSpectralResolution() {
		return this._spectralResolution;
	}

	public void setSpectralResolution(FrequencyT value) {
		this._spectralResolution = value;
	}

	public String getGroupResourceUse() {
		return this._groupResourceUse;
	}

	public void setGroupResourceUse(String value) {
		this._groupResourceUse = value;
	}

	public boolean getRepresentativeWindow() {
		return this._representativeWindow;
	}

	public void setRepresentativeWindow(boolean value) {
		this._representativeWindow = value;
		this._has_representativeWindow = true;
	}

	public boolean hasRepresentativeWindow() {
		return this._has_representativeWindow;
	}

	/**
	 * Lowers the flag only; _representativeWindow keeps its last value.
	 */
	public void deleteRepresentativeWindow() {
		this._has_representativeWindow = false;
	}

	public int getBasebandIndex() {
		return this._basebandIndex;
	}

	public void setBasebandIndex(int value) {
		this._basebandIndex = value;
		this._has_basebandIndex = true;
	}

	public boolean hasBasebandIndex() {
		return this._has_basebandIndex;
	}

	public void deleteBasebandIndex() {
		this._has_basebandIndex = false;
	}

	public Integer getSplatalogId() {
		return this._splatalogId;
	}

	public void setSplatalogId(Integer value) {
		this._splatalogId = value;
	}

	/**
	 * Derived rather than stored: it is true exactly when _splatalogId is non-null. For example,
	 * setSplatalogId(7) makes it true and setSplatalogId(null) makes it false, so null serves as
	 * the delete operation.
	 */
	public boolean hasSplatalogId() {
		return this._splatalogId != null;
	}

	public AdvancedWindowSetupT getAdvancedWindowSetup() {
		return this._advancedWindowSetup;
	}

	public void setAdvancedWindowSetup(AdvancedWindowSetupT value) {
		this._advancedWindowSetup = value;
	}

	public void addExpectedSpectralLine(ExpectedSpectralLineT value) {
		_expectedSpectralLineList.add(value);
	}

	/**
	 * The index may run from 0 to getExpectedSpectralLineCount(); a larger or negative index
	 * throws IndexOutOfBoundsException.
	 */
	public void addExpectedSpectralLine(int index, ExpectedSpectralLineT value) {
		_expectedSpectralLineList.add(index, value);
	}

	public ExpectedSpectralLineT getExpectedSpectralLine(int index) {
		return _expectedSpectralLineList.get(index);
	}

	public ExpectedSpectralLineT[] getExpectedSpectralLine() {
		return _expectedSpectralLineList.toArray(new ExpectedSpectralLineT[_expectedSpectralLineList.size()]);
	}

	public int getExpectedSpectralLineCount() {
		return _expectedSpectralLineList.size();
	}

	public boolean removeExpectedSpectralLine(ExpectedSpectralLineT value) {
		return _expectedSpectralLineList.remove(value);
	}

	public void clearExpectedSpectralLine() {
		_expectedSpectralLineList.clear();
	}

	/**
	 * Empties the list, then copies in the array's elements in order. The array itself is not
	 * kept, so later changes to it do not reach the window.
	 */
	public void setExpectedSpectralLine(ExpectedSpectralLineT[] values) {
		_expectedSpectralLineList.clear();
		_expectedSpectralLineList.addAll(java.util.Arrays.asList(values));
	}
}
