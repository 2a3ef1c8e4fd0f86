package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for one set of observing parameters of a scheduling block; exactly one field is set.
 */
public class SchedBlockChoice2 implements java.io.Serializable {
	private alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT _amplitudeCalParameters;

	private alma.entity.xmlbinding.schedblock.BandpassCalParametersT _bandpassCalParameters;

	private alma.entity.xmlbinding.schedblock.CheckSourceCalParametersT _checkSourceCalParameters;

	private alma.entity.xmlbinding.schedblock.PhaseCalParametersT _phaseCalParameters;

	private alma.entity.xmlbinding.schedblock.ScienceParametersT _scienceParameters;

	public SchedBlockChoice2() {
		super();
	}

	public alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT getAmplitudeCalParameters() {
		return this._amplitudeCalParameters;
	}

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
}
