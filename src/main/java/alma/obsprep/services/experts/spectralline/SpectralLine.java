package alma.obsprep.services.experts.spectralline;

import alma.valuetypes.Frequency;

/**
 * One transition of the spectral line catalogue. Lines are identified (equal and ordered) by
 * their catalogue line id.
 */
public class SpectralLine implements Comparable<SpectralLine> {

	/** Environments in which a line's molecule has been detected. */
	public enum Environment { PLANET, HOT_CORE, DIFFUSE_CLOUD, COMET, DARK_CLOUD, EXTRAGALACTIC, AGB_PPN_PN }

	private final int lineId;
	private final int speciesId;
	private final String species;
	private final String chemicalName;
	private final double restFrequencyGHz;
	private final String quantumNumbers;
	private final double sijMu2;
	private final String lovasIntensity;
	private final double upperStateEnergyK;
	private final java.util.EnumSet<Environment> environments;
	private final boolean top20;

	public SpectralLine(int lineId, int speciesId, String species, String chemicalName, double restFrequencyGHz,
			String quantumNumbers, double sijMu2, String lovasIntensity, double upperStateEnergyK,
			java.util.EnumSet<Environment> environments, boolean top20) {
		this.lineId = lineId;
		this.speciesId = speciesId;
		this.species = species;
		this.chemicalName = chemicalName;
		this.restFrequencyGHz = restFrequencyGHz;
		this.quantumNumbers = quantumNumbers;
		this.sijMu2 = sijMu2;
		this.lovasIntensity = lovasIntensity;
		this.upperStateEnergyK = upperStateEnergyK;
		// Copied, so later changes to the caller's set do not alter this line; a null set throws
		// NullPointerException here.
		this.environments = environments.clone();
		this.top20 = top20;
	}

	public int getLineId() {
		return lineId;
	}

	public int getSpeciesId() {
		return speciesId;
	}

	/** The species, e.g. "CO v=0". */
	public String getSpecies() {
		return species;
	}

	/** The chemical name, e.g. "Carbon Monoxide". */
	public String getChemicalName() {
		return chemicalName;
	}

	public String getQuantumNumbers() {
		return quantumNumbers;
	}

	/** The transition title, species and quantum numbers, e.g. "CO v=0 J=1-0". */
	public String getTransition() {
		return species + " " + quantumNumbers;
	}

	/** A new Frequency in GHz. */
	public Frequency getRestFrequency() {
		// Built from the GHz value on every call.
		return Frequency.createFrequencyGHZ(restFrequencyGHz);
	}

	public double getRestFrequencyGHz() {
		return restFrequencyGHz;
	}

	/** Line strength S_ij mu^2 in Debye squared; -1 when unknown. */
	public double getSijMu2() {
		return sijMu2;
	}

	/** Lovas/AST intensity, or null when the catalogue has none. */
	public String getLovasIntensity() {
		return lovasIntensity;
	}

	/** Upper-state energy in K; -1 when unknown. */
	public double getUpperStateEnergy() {
		return upperStateEnergyK;
	}

	public boolean isDetectedIn(Environment e) {
		return environments.contains(e);
	}

	/** Whether the molecule is one of the twenty most commonly observed. */
	public boolean isTop20() {
		return top20;
	}

	/**
	 * Orders by line id only, consistently with equals. Two rows with the same id count as the
	 * same line whatever their other data.
	 */
	public int compareTo(SpectralLine o) {
		return Integer.compare(lineId, o.lineId);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SpectralLine && ((SpectralLine) o).lineId == lineId;
	}

	@Override
	public int hashCode() {
		// Same key as equals and compareTo, so lines with equal ids share a hash.
		return lineId;
	}

	@Override
	public String toString() {
		return getTransition() + " @ " + restFrequencyGHz + " GHz";
	}
}
