/*
 * Describes one spectral line with a rest frequency, two free-text strings and an optional int id,
 * whose presence is tracked by a separate flag because an int cannot be null.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a spectral line expected in a spectral window: its rest frequency, transition (species and quantum numbers) and catalogue line id.
 */
public class SpectralLineT implements java.io.Serializable {
	private alma.entity.xmlbinding.valuetypes.FrequencyT _restFrequency;

	private java.lang.String _species;

	private java.lang.String _quantumNumbers;

	/**
	 * Defaults to 0 before any set, so the value alone cannot tell an unset id from an id of 0;
	 * hasSplatalogId can.
	 */
	private int _splatalogId;
	private boolean _has_splatalogId;

	public SpectralLineT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.FrequencyT getRestFrequency() {
		return this._restFrequency;
	}

	public void setRestFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT restFrequency) {
		this._restFrequency = restFrequency;
	}

	public java.lang.String getSpecies() {
		return this._species;
	}

	public void setSpecies(java.lang.String species) {
		this._species = species;
	}

	public java.lang.String getQuantumNumbers() {
		return this._quantumNumbers;
	}

	public void setQuantumNumbers(java.lang.String quantumNumbers) {
		this._quantumNumbers = quantumNumbers;
	}

	public int getSplatalogId() {
		return this._splatalogId;
	}

	public boolean hasSplatalogId() {
		return this._has_splatalogId;
	}

	/**
	 * Only lowers the flag: after setSplatalogId(42) and then deleteSplatalogId(),
	 * getSplatalogId() still returns 42 while hasSplatalogId() returns false.
	 */
	public void deleteSplatalogId() {
		this._has_splatalogId = false;
	}

	public void setSplatalogId(int splatalogId) {
		this._splatalogId = splatalogId;
		this._has_splatalogId = true;
	}
}
