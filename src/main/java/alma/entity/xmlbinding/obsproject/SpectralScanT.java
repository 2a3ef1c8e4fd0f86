/*
 * Holds a spectral scan as four frequency values: start, end, bandwidth and spectral resolution,
 * each a FrequencyT stored by reference. Setters assign without checks, so a start above the end,
 * for example, is kept as given.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.FrequencyT;

/**
 * Castor XML binding for a spectral scan: a frequency range covered by several tunings.
 */
public class SpectralScanT implements java.io.Serializable {

	private FrequencyT _startFrequency;
	private FrequencyT _endFrequency;
	private FrequencyT _bandWidth;
	private FrequencyT _spectralResolution;

	public SpectralScanT() {
		super();
	}

	public FrequencyT getStartFrequency() {
		return this._startFrequency;
	}

	public void setStartFrequency(FrequencyT value) {
		this._startFrequency = value;
	}

	public FrequencyT getEndFrequency() {
		return this._endFrequency;
	}

	public void setEndFrequency(FrequencyT value) {
		this._endFrequency = value;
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
}
