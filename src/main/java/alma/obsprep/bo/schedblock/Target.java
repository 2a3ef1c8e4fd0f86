/*
 * Adds typed views over a target's observing parameters: an array getter and a has-test for each
 * of five kinds (science, amplitude, bandpass, phase and check source calibration). All of them go
 * through one generic filter over getObservingParameters, so each call rebuilds the list and
 * nothing is cached.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.TargetT;
import alma.obsprep.bo.schedblock.data.TargetData;

import java.util.ArrayList;
import java.util.List;

/**
 * A target of a scheduling block: a field source observed with a spectral spec, for the purposes
 * its observing parameters (science or calibration) give.
 */
public class Target extends TargetData {

	private static final long serialVersionUID = 1L;

	public Target(TargetT castorObject) {
		super(castorObject);
	}

	public boolean hasScienceParameters() {
		// Builds the whole array only to test its length; an empty list gives false.
		return getScienceParametersList().length > 0;
	}

	public ScienceParameters[] getScienceParametersList() {
		// The zero-length array only fixes the element type; toArray allocates one of the right
		// size.
		return parametersOf(ScienceParameters.class).toArray(new ScienceParameters[0]);
	}

	public boolean hasAmplitudeCalParameters() {
		return getAmplitudeCalParametersList().length > 0;
	}

	public AmplitudeCalParameters[] getAmplitudeCalParametersList() {
		return parametersOf(AmplitudeCalParameters.class).toArray(new AmplitudeCalParameters[0]);
	}

	public boolean hasBandpassCalParameters() {
		return getBandpassCalParametersList().length > 0;
	}

	public BandpassCalParameters[] getBandpassCalParametersList() {
		return parametersOf(BandpassCalParameters.class).toArray(new BandpassCalParameters[0]);
	}

	public boolean hasPhaseCalParameters() {
		return getPhaseCalParametersList().length > 0;
	}

	public PhaseCalParameters[] getPhaseCalParametersList() {
		return parametersOf(PhaseCalParameters.class).toArray(new PhaseCalParameters[0]);
	}

	public boolean hasCheckSourceCalParameters() {
		return getCheckSourceCalParametersList().length > 0;
	}

	public CheckSourceCalParameters[] getCheckSourceCalParametersList() {
		return parametersOf(CheckSourceCalParameters.class).toArray(new CheckSourceCalParameters[0]);
	}

	/**
	 * The observing parameters of this target of the given kind, in their order.
	 */
	private <T extends ObservingParameters> List<T> parametersOf(Class<T> kind) {
		List<T> ret = new ArrayList<T>();
		for (ObservingParameters p : getObservingParameters()) {
			// isInstance also matches subclasses, so a parameters object of a subclass also counts
			// under its parent kind. Null entries never match.
			if (kind.isInstance(p)) {
				ret.add(kind.cast(p));
			}
		}
		return ret;
	}
}
