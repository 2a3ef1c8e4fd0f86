package alma.obsprep.bo.obsproposal;

import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.interfaces.ModelStructureListener;
import alma.hla.runtime.obsprep.interfaces.ModelStructureNotifier;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.data.ObsProposalData;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.Time;

/**
 * The proposal of a project (Phase 1): its texts, investigators and science goals. It is a root of
 * its own parts; the changes of its structure are passed on to the listeners of its project.
 */
@SuppressWarnings("serial")
public class ObsProposal extends ObsProposalData implements ModelStructureNotifier {

	/** The proposal type code of a VLBI proposal. */
	public static final String PROPOSALTYPECODE_VLBI = "V";

	/**
	 * Thrown where a step does not apply to VLBI proposals.
	 */
	public static class VLBIProposalDetectedException extends Exception {
		private static final long serialVersionUID = 1L;
	}

	public ObsProposal(alma.entity.xmlbinding.obsproposal.ObsProposal castorObject) {
		super(castorObject);
	}

	private ObsProject projectOrNull() {
		try {
			// An unresolvable project reference is treated the same as having no project.
			return getObsProject();
		} catch (UnknownEntityException e) {
			return null;
		}
	}

	public void addModelStructureListener(ModelStructureListener l) {
		// Without a project the listener is neither added nor kept anywhere, so it never receives
		// events. Removing one then does nothing either.
		ObsProject p = projectOrNull();
		if (p != null) {
			p.addModelStructureListener(l);
		}
	}

	public void removeModelStructureListener(ModelStructureListener l) {
		ObsProject p = projectOrNull();
		if (p != null) {
			p.removeModelStructureListener(l);
		}
	}

	public void fireBusinessObjectAddedTo(IBusinessObject parent, IBusinessObject child, Referring.By by, int index) {
		ObsProject p = projectOrNull();
		if (p != null) {
			// Structure events are raised on the project, so its listeners also see changes to the
			// proposal's parts. With no project the event is dropped.
			p.fireBusinessObjectAddedTo(parent, child, by, index);
		}
	}

	public void fireBusinessObjectRemovedFrom(IBusinessObject parent, IBusinessObject child, Referring.By by) {
		ObsProject p = projectOrNull();
		if (p != null) {
			p.fireBusinessObjectRemovedFrom(parent, child, by);
		}
	}

	public boolean isVLBI() {
		// gettrueProposalTypeCode avoids storing "" back into an unset code. An unset code is not
		// VLBI.
		return PROPOSALTYPECODE_VLBI.equals(gettrueProposalTypeCode());
	}

	/**
	 * The time requested on the array by the science goals that are not descoped, calibration
	 * (and on the 12-m array a compact configuration's time) included. A goal whose time cannot
	 * be worked out is left out (and logged).
	 */
	public Time getTotalRequestedTime(Array array, boolean includeExtraTime) {
		// The sum starts at zero seconds, so with no goals, or all of them descoped, the result is
		// 0 s.
		Time total = Time.createTime(0.0, Time.UNIT_S);
		for (ScienceGoal sg : getAbstractScienceGoalScienceGoal()) {
			if (!sg.getIsDescoped()) {
				total.aggregate(requestedTime(sg, array, includeExtraTime));
			}
		}
		return total;
	}

	/**
	 * The time requested on the 12-m array by the science goals that are not descoped and use a
	 * non-standard mode (or observe the Sun).
	 */
	public Time getTotal12mNonStandardTime() {
		Time total = Time.createTime(0.0, Time.UNIT_S);
		for (ScienceGoal sg : getAbstractScienceGoalScienceGoal()) {
			boolean nonStandard = ScienceGoal.MODE_OTHER.equals(sg.getMode());
			try {
				// If the solar check fails, the goal counts as non-standard by its mode alone.
				nonStandard |= sg.isSolarScienceGoal();
			} catch (UnknownEntityException e) {
				Log.logger(this).warning("Unable to determine if this is a Solar Science Goal : " + e.getMessage());
			}
			if (!sg.getIsDescoped() && nonStandard) {
				// This always uses the 12-m array and never includes the extra time.
				total.aggregate(requestedTime(sg, Array.ARRAY_12M, false));
			}
		}
		return total;
	}

	private Time requestedTime(ScienceGoal sg, Array array, boolean includeExtraTime) {
		try {
			ObservingTimeCalculator.Builder builder = new ObservingTimeCalculator.Builder();
			builder.scienceGoal(sg);
			ObservingTimeCalculator c = new ObservingTimeCalculator(builder);
			Time t = c.getTotalRequestedTime(array, includeExtraTime, true, true);
			// On the 12-m array the time of the second, compact configuration is added. For
			// example, 2 h plus 0.5 h gives 2.5 h.
			return array == Array.ARRAY_12M ? t.plus(c.getTimeForSecond12mCompactArray(sg, t, true, true)) : t;
		} catch (InvalidObsProgramParametersException e) {
			Log.logger(this).warning("No time estimate for " + sg.getName() + ": " + e.getMessage());
			// A goal that cannot be estimated adds 0 s, so a total can be low with only a warning
			// to show it.
			return Time.createTime(0.0, Time.UNIT_S);
		}
	}
}
