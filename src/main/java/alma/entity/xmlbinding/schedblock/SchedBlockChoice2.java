/*
 * Holds one observing-parameters object of a scheduling block in one of fourteen typed slots, each
 * with a plain getter and setter. The slots are independent references: a setter replaces only its
 * own slot and never clears the others, so keeping a single slot filled is left to the callers and
 * to the XML marshalling that reads and writes the class. Every slot starts null, and a getter
 * returns null for any slot that was never set.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for one set of observing parameters of a scheduling block; exactly one field is set.
 */
public class SchedBlockChoice2 implements java.io.Serializable {
	/**
	 * Starts null, like every slot; in this class a non-null getter result is the only sign of
	 * which parameter kind is present.
	 */
	private alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT _amplitudeCalParameters;

	private alma.entity.xmlbinding.schedblock.BandpassCalParametersT _bandpassCalParameters;

	private alma.entity.xmlbinding.schedblock.CheckSourceCalParametersT _checkSourceCalParameters;

	private alma.entity.xmlbinding.schedblock.PhaseCalParametersT _phaseCalParameters;

	/**
	 * The science slot takes ScienceParametersT, which extends ObservingParametersT with an
	 * integration time and a sensitivity goal, as the sideband ratio slot's type also extends
	 * ObservingParametersT.
	 */
	private alma.entity.xmlbinding.schedblock.ScienceParametersT _scienceParameters;

	private alma.entity.xmlbinding.schedblock.PointingCalParametersT _pointingCalParameters;

	private alma.entity.xmlbinding.schedblock.PolarizationCalParametersT _polarizationCalParameters;

	private alma.entity.xmlbinding.schedblock.FocusCalParametersT _focusCalParameters;

	private alma.entity.xmlbinding.schedblock.AtmosphericCalParametersT _atmosphericCalParameters;

	private alma.entity.xmlbinding.schedblock.DelayCalParametersT _delayCalParameters;

	private alma.entity.xmlbinding.schedblock.SidebandRatioCalParametersT _sidebandRatioCalParameters;

	private alma.entity.xmlbinding.schedblock.OpticalPointingParametersT _opticalPointingParameters;

	private alma.entity.xmlbinding.schedblock.RadiometricPointingParametersT _radiometricPointingParameters;

	private alma.entity.xmlbinding.schedblock.HolographyParametersT _holographyParameters;

	/**
	 * Builds an empty choice with all fourteen slots null, so no kind is present until a setter
	 * runs.
	 */
	public SchedBlockChoice2() {
		super();
	}

	public alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT getAmplitudeCalParameters() {
		return this._amplitudeCalParameters;
	}

	/**
	 * Stores the reference as given, without a copy, so later changes to the passed object show
	 * through the getter; passing null empties the slot.
	 */
	public void setAmplitudeCalParameters(alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT amplitudeCalParameters) {
		this._amplitudeCalParameters = amplitudeCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.BandpassCalParametersT getBandpassCalParameters() {
		return this._bandpassCalParameters;
	}

	public void setBandpassCalParameters(alma.entity.xmlbinding.schedblock.BandpassCalParametersT bandpassCalParameters) {
		this._bandpassCalParameters = bandpassCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.CheckSourceCalParametersT getCheckSourceCalParameters() {
		return this._checkSourceCalParameters;
	}

	public void setCheckSourceCalParameters(alma.entity.xmlbinding.schedblock.CheckSourceCalParametersT checkSourceCalParameters) {
		this._checkSourceCalParameters = checkSourceCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.PhaseCalParametersT getPhaseCalParameters() {
		return this._phaseCalParameters;
	}

	public void setPhaseCalParameters(alma.entity.xmlbinding.schedblock.PhaseCalParametersT phaseCalParameters) {
		this._phaseCalParameters = phaseCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.ScienceParametersT getScienceParameters() {
		return this._scienceParameters;
	}

	public void setScienceParameters(alma.entity.xmlbinding.schedblock.ScienceParametersT scienceParameters) {
		this._scienceParameters = scienceParameters;
	}

	public alma.entity.xmlbinding.schedblock.PointingCalParametersT getPointingCalParameters() {
		return this._pointingCalParameters;
	}

	public void setPointingCalParameters(alma.entity.xmlbinding.schedblock.PointingCalParametersT pointingCalParameters) {
		this._pointingCalParameters = pointingCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.PolarizationCalParametersT getPolarizationCalParameters() {
		return this._polarizationCalParameters;
	}

	public void setPolarizationCalParameters(alma.entity.xmlbinding.schedblock.PolarizationCalParametersT polarizationCalParameters) {
		this._polarizationCalParameters = polarizationCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.FocusCalParametersT getFocusCalParameters() {
		return this._focusCalParameters;
	}

	public void setFocusCalParameters(alma.entity.xmlbinding.schedblock.FocusCalParametersT focusCalParameters) {
		this._focusCalParameters = focusCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.AtmosphericCalParametersT getAtmosphericCalParameters() {
		return this._atmosphericCalParameters;
	}

	public void setAtmosphericCalParameters(alma.entity.xmlbinding.schedblock.AtmosphericCalParametersT atmosphericCalParameters) {
		this._atmosphericCalParameters = atmosphericCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.DelayCalParametersT getDelayCalParameters() {
		return this._delayCalParameters;
	}

	public void setDelayCalParameters(alma.entity.xmlbinding.schedblock.DelayCalParametersT delayCalParameters) {
		this._delayCalParameters = delayCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.SidebandRatioCalParametersT getSidebandRatioCalParameters() {
		return this._sidebandRatioCalParameters;
	}

	public void setSidebandRatioCalParameters(alma.entity.xmlbinding.schedblock.SidebandRatioCalParametersT sidebandRatioCalParameters) {
		this._sidebandRatioCalParameters = sidebandRatioCalParameters;
	}

	public alma.entity.xmlbinding.schedblock.OpticalPointingParametersT getOpticalPointingParameters() {
		return this._opticalPointingParameters;
	}

	public void setOpticalPointingParameters(alma.entity.xmlbinding.schedblock.OpticalPointingParametersT opticalPointingParameters) {
		this._opticalPointingParameters = opticalPointingParameters;
	}

	public alma.entity.xmlbinding.schedblock.RadiometricPointingParametersT getRadiometricPointingParameters() {
		return this._radiometricPointingParameters;
	}

	public void setRadiometricPointingParameters(alma.entity.xmlbinding.schedblock.RadiometricPointingParametersT radiometricPointingParameters) {
		this._radiometricPointingParameters = radiometricPointingParameters;
	}

	public alma.entity.xmlbinding.schedblock.HolographyParametersT getHolographyParameters() {
		return this._holographyParameters;
	}

	/**
	 * Like every setter here, this leaves the other thirteen slots untouched: to switch a choice
	 * from holography to focus parameters, set the focus slot and then set holography to null, or
	 * both slots stay filled.
	 */
	public void setHolographyParameters(alma.entity.xmlbinding.schedblock.HolographyParametersT holographyParameters) {
		this._holographyParameters = holographyParameters;
	}
}
