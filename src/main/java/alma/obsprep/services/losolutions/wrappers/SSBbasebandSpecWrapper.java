package alma.obsprep.services.losolutions.wrappers;

import alma.Control.SSBbasebandSpec;
import alma.Control.SidebandPreference;
import alma.valuetypes.Frequency;

/**
 * A baseband of a sideband-separating receiver: its centre sky frequency, the weight the solver
 * gives it (0 means it need not fit) and the preferred sideband. Also used for each side of a
 * DSB baseband.
 */
public class SSBbasebandSpecWrapper extends AbstractBasebandSpecWrapper {

	/**
	 * Until set, a baseband has 0 GHz, full weight and no sideband preference.
	 */
	private Frequency skyFrequency = Frequency.createFrequencyGHZ(0.0);
	private double weight = 1.0;
	private SidebandPreference sidebandPreference = SidebandPreference.NoPreference;

	@Override
	public void setOneSkyFrequency(Frequency skyFrequency) {
		this.skyFrequency = skyFrequency;
	}

	public Frequency getSkyFrequency() {
		return skyFrequency;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public SidebandPreference getSidebandPreference() {
		return sidebandPreference;
	}

	public void setSidebandPreference(SidebandPreference sidebandPreference) {
		this.sidebandPreference = sidebandPreference;
	}

	@Override
	public SSBbasebandSpec exportNativeBasebandSpec() {
		// The solver takes Hz, so 230 GHz is exported as 2.3e11. The IF is always exported as 0.0.
		return new SSBbasebandSpec(skyFrequency.getContentInUnits(Frequency.UNIT_HZ), weight, 0.0, sidebandPreference);
	}
}
