package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.PerformanceParametersT;
import alma.obsprep.bo.obsproject.data.PerformanceParametersData;
import alma.obsprep.ot.models.sciencegoals.AngularResolutionMode;
import alma.obsprep.util.FrequencyRange;
import alma.obsprep.util.VupRange;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The performance parameters of a science goal. The representative frequency and the bandwidth
 * used for the sensitivity follow the spectral setup of the goal they belong to.
 */
public class PerformanceParameters extends PerformanceParametersData {

	private static final long serialVersionUID = 1L;

	/**
	 * How the SchedBlocks of one visit of a goal are constrained in time.
	 */
	public enum TemporalConstraintType {
		NO_TEMPORAL_CONSTRAINTS, SINGLE_VISIT, MULTIPLEVISIT_SPECIFIC_DATES, MULTIPLEVISIT_RELATIVEDATES, CONTINOUS_MONITORING
	}

	public PerformanceParameters(PerformanceParametersT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new goal starts with zero resolutions, scale, sensitivity and time, and with all flags
		// off.
		setDesiredAngularResolution(UserAngle.createUserAngle(0, Angle.UNIT_ARCSEC));
		setAcceptableAngularResolution(UserAngle.createUserAngle(0, Angle.UNIT_ARCSEC));
		setAngularResolutionMode(AngularResolutionMode.Single);
		setDesiredLargestScale(Angle.createAngle(0, Angle.UNIT_ARCSEC));
		setDesiredSensitivity(UserSensitivity.createUserSensitivity(0, Sensitivity.UNIT_MJY));
		setDesiredSensitivityFrequencyMeasure(DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWRESOLUTION);
		setDesiredSensitivityReferenceFrequencyWidth(UserFrequency.createUserFrequency());
		setRepresentativeFrequency(Frequency.createFrequency());
		setUseACA(false);
		setUseTP(false);
		setIsSimultaneous12and7(false);
		setNeedsMoreTime(false);
		setDesiredTime(Time.createTime(0, Time.UNIT_H));
		setIsTimeConstrained(false);
		setTimingConstraintsType(TIMINGCONSTRAINTSTYPE_NONE);
	}

	/**
	 * The goal these parameters belong to, or null.
	 */
	public ScienceGoal getScienceGoal() {
		// This is null while the parent is not a ScienceGoal.
		return (getParent() instanceof ScienceGoal) ? (ScienceGoal) getParent() : null;
	}

	/**
	 * The stored mode; Single if none or an unknown one is stored.
	 */
	public AngularResolutionMode getAngularResolutionMode() {
		String name = getCastorObject().getAngularResolutionMode();
		for (AngularResolutionMode m : AngularResolutionMode.values()) {
			// The name must match exactly, and a null name matches nothing.
			if (m.name().equals(name)) {
				return m;
			}
		}
		return AngularResolutionMode.Single;
	}

	public void setAngularResolutionMode(AngularResolutionMode mode) {
		// The mode is stored by enum name; null clears it.
		getCastorObject().setAngularResolutionMode(mode == null ? null : mode.name());
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.angularResolutionMode", mode);
	}

	public boolean isAngularResolutionModeAny() {
		return getAngularResolutionMode() == AngularResolutionMode.Any;
	}

	public boolean isAngularResolutionModeRange() {
		return getAngularResolutionMode() == AngularResolutionMode.Range;
	}

	/**
	 * A stand-alone ACA goal is observed with the 7-m array (and total power) only.
	 */
	public boolean isStandAloneACA() {
		return getAngularResolutionMode() == AngularResolutionMode.SACA;
	}

	private SpectralSetupParameters spectralSetup() {
		ScienceGoal sg = getScienceGoal();
		return (sg == null) ? null : sg.getSpectralSetupParameters();
	}

	/**
	 * The representative frequency of the goal's spectral setup; the stored one while these
	 * parameters are in no goal.
	 */
	@Override
	public Frequency getRepresentativeFrequency() {
		SpectralSetupParameters ssp = spectralSetup();
		// The stored value is read only while there is no goal; inside a goal the spectral setup's
		// frequency wins.
		return (ssp == null) ? super.getRepresentativeFrequency() : ssp.getRepresentativeFrequency();
	}

	/**
	 * The representative frequency in the sky for the key target of the goal.
	 */
	public Frequency getRepresentativeFrequencyWithSkyOffset() {
		SpectralSetupParameters ssp = spectralSetup();
		// Outside a goal this falls back to the stored frequency, with no sky offset.
		return (ssp == null) ? super.getRepresentativeFrequency() : ssp.getRepresentativeFrequencyWithSkyOffset();
	}

	public boolean isUserSpecificFrequencyWidth() {
		return DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(getDesiredSensitivityFrequencyMeasure());
	}

	/**
	 * The bandwidth the desired sensitivity is given for: the user's width, or the one the
	 * measure takes from the spectral windows (the representative window's resolution or
	 * bandwidth, the finest resolution, the largest window, or all windows together).
	 */
	public Frequency getSensitivityFrequencyWidth() {
		SpectralSetupParameters ssp = spectralSetup();
		if (isUserSpecificFrequencyWidth() || ssp == null) {
			// The stored width is used for the user measure, or when there is no spectral setup to
			// take one from.
			return getDesiredSensitivityReferenceFrequencyWidth();
		}
		String measure = getDesiredSensitivityFrequencyMeasure();
		if (ssp.isSpectralScan()) {
			// A scan gives only two answers: its resolution for the finest or
			// representative-resolution measures, otherwise its bandwidth.
			SpectralScan scan = ssp.getSpectralScan();
			return (DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION.equals(measure)
					|| DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWRESOLUTION.equals(measure))
					? scan.getSpectralResolution().deepCopy() : scan.getBandWidth().deepCopy();
		}
		ScienceSpectralWindow[] windows = ssp.getScienceSpectralWindow();
		if (windows.length == 0) {
			// With no windows there is nothing to measure, so a new default Frequency is returned.
			return Frequency.createFrequency();
		}
		Frequency ret = null;
		if (DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION.equals(measure)) {
			for (ScienceSpectralWindow w : windows) {
				// The strict comparison keeps the first window on ties.
				if (ret == null || w.getSpectralResolution().isLessThan(ret)) {
					ret = w.getSpectralResolution();
				}
			}
		} else if (DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH.equals(measure)) {
			for (ScienceSpectralWindow w : windows) {
				if (ret == null || w.getEffectiveBandwidth().isGreaterThan(ret)) {
					ret = w.getEffectiveBandwidth();
				}
			}
		} else if (DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH.equals(measure)) {
			List<FrequencyRange> ranges = new ArrayList<FrequencyRange>();
			for (ScienceSpectralWindow w : windows) {
				// The ranges are centred on the sky frequency of each window, and the result sums
				// the ranges FrequencyRange.aggregate returns.
				ranges.add(FrequencyRange.fastCentredOn(w.getCenterFrequencySky(), w.getEffectiveBandwidth()));
			}
			ret = Frequency.createFrequency();
			for (VupRange<Frequency> r : FrequencyRange.aggregate(ranges)) {
				ret = ret.plus(r.range());
			}
		} else if (DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWBANDWIDTH.equals(measure)) {
			ret = ssp.getRepresentativeWindow().getEffectiveBandwidth();
		} else {
			// Any other measure, including the representative-window resolution and an unknown or
			// null one, takes the representative window's resolution.
			ret = ssp.getRepresentativeWindow().getSpectralResolution();
		}
		// The result is a copy, so callers cannot change the window's own value.
		return ret.deepCopy();
	}

	/**
	 * How the SchedBlocks of the visit of that index are constrained: by the visit's fixed start
	 * or its margin for multiple visits, by monitoring for continuous monitoring, else by the time
	 * windows if there are any.
	 */
	public TemporalConstraintType getTemporalConstraintType(int visitIndex) {
		if (getIsTimeConstrained()) {
			String type = getTimingConstraintsType();
			// A visit index at or past the count of visit constraints falls through to the
			// time-window check.
			if (TIMINGCONSTRAINTSTYPE_MULTIPLEVISITS.equals(type) && visitIndex < getVisitConstraintCount()) {
				VisitConstraint vc = getVisitConstraint(visitIndex);
				// A constraint without an isFixedStart value counts as relative dates.
				return (vc.hasIsFixedStart() && vc.getIsFixedStart()) ? TemporalConstraintType.MULTIPLEVISIT_SPECIFIC_DATES
						: TemporalConstraintType.MULTIPLEVISIT_RELATIVEDATES;
			}
			if (TIMINGCONSTRAINTSTYPE_CONTINUOUSMONITORING.equals(type)) {
				return TemporalConstraintType.CONTINOUS_MONITORING;
			}
		}
		// This is reached as well when time-constrained with any other type, or for an index past
		// the visits.
		return (getTemporalParametersCount() > 0) ? TemporalConstraintType.SINGLE_VISIT
				: TemporalConstraintType.NO_TEMPORAL_CONSTRAINTS;
	}
}
