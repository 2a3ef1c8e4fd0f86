/*
 * Castor data holder for an expected spectral line: a rest frequency, a transition label and an
 * optional Splatalog id, each null until set.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.FrequencyT;

/**
 * Castor XML binding for a spectral line expected in a spectral window.
 */
public class ExpectedSpectralLineT implements java.io.Serializable {

	private FrequencyT _restFrequency;
	private String _transition;
	/**
	 * Boxed so that absence is null; hasSplatalogId derives presence from that instead of keeping
	 * a separate flag.
	 */
	private Integer _splatalogId;

	public ExpectedSpectralLineT() {
		super();
	}

	public FrequencyT getRestFrequency() {
		return this._restFrequency;
	}

	public void setRestFrequency(FrequencyT value) {
		this._restFrequency = value;
	}

	public String getTransition() {
		return this._transition;
	}

	public void setTransition(String value) {
		this._transition = value;
	}

	public Integer getSplatalogId() {
		return this._splatalogId;
	}

	public void setSplatalogId(Integer value) {
		this._splatalogId = value;
	}

	public boolean hasSplatalogId() {
		return this._splatalogId != null;
	}
}
