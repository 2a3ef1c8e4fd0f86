/*
 * Owns at most one TimeAllocationBreakdown, held both as the ProposalFeedbackT child and as a
 * cached wrapper that wrapObjects builds after loading. setTimeAllocationBreakdown swaps both,
 * telling the old part it was removed and the new one it was added. The getter attaches a new,
 * empty breakdown when none is set. fill then makes sure every known executive has a fraction, and
 * when they sum to zero it charges everything to the principal investigator's executive.
 */
package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.ProposalFeedbackT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;

import java.util.Arrays;
import java.util.List;

/**
 * The feedback on a proposal: how its time is charged to the executives.
 */
@SuppressWarnings("serial")
public class ProposalFeedback extends BusinessObject implements IBusinessObject {

	/**
	 * Null until wrapObjects finds a stored breakdown or one is set.
	 */
	private TimeAllocationBreakdown boTimeAllocationBreakdown = null;

	public ProposalFeedback(ProposalFeedbackT castorObject) {
		super(castorObject);
	}

	public static ProposalFeedback createProposalFeedback() {
		ProposalFeedback ret = new ProposalFeedback(new ProposalFeedbackT());
		ret.initAsNew();
		return ret;
	}

	public ProposalFeedbackT getCastorObject() {
		return (ProposalFeedbackT) storageObject;
	}

	/** The breakdown; a missing one is created and attached. */
	public TimeAllocationBreakdown getTimeAllocationBreakdown() {
		// So reading can change the object: the first call with no breakdown creates one and
		// attaches it as a composition part.
		if (boTimeAllocationBreakdown == null) {
			setTimeAllocationBreakdown(TimeAllocationBreakdown.createTimeAllocationBreakdown());
		}
		return boTimeAllocationBreakdown;
	}

	public void setTimeAllocationBreakdown(TimeAllocationBreakdown bo) {
		TimeAllocationBreakdown removed = boTimeAllocationBreakdown;
		// Storage and cache change before the notices. Setting the same breakdown again calls
		// removedFrom and then addedTo on it.
		getCastorObject().setTimeAllocationBreakdown(bo == null ? null : bo.getCastorObject());
		boTimeAllocationBreakdown = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	/**
	 * Brings the breakdown up to date: every known executive gets a fraction (new ones 0); while
	 * nothing is charged to anybody, all the time goes to the executive of the proposal's PI.
	 */
	public void fill() {
		// May create and attach the breakdown first.
		TimeAllocationBreakdown breakdown = getTimeAllocationBreakdown();
		double total = 0;
		// Walks the known names in order; total counts only fractions under these names, so
		// fractions under other names are ignored.
		for (String name : ExecutiveFraction.getKnownNameList()) {
			ExecutiveFraction f = breakdown.getExecutiveFraction(name);
			if (f == null) {
				f = ExecutiveFraction.createExecutiveFraction();
				f.setName(name);
				breakdown.addExecutiveFraction(f);
			}
			total += f.getFraction();
		}
		// Only when the parent is an ObsProposal and the total is exactly 0, so any non-zero
		// fraction blocks this. Example: all five are 0 and the PI's exec is "EU", so EU gets 1.0
		// and the rest stay 0. A null or unknown exec changes nothing.
		if (total == 0 && getParent() instanceof ObsProposal) {
			String exec = ((ObsProposal) getParent()).getPrincipalInvestigator().getAssociatedExec();
			if (Arrays.asList(ExecutiveFraction.getKnownNameList()).contains(exec)) {
				// Cannot be null here, because the loop above made sure a fraction exists for
				// every known name.
				breakdown.getExecutiveFraction(exec).setFraction(1.0);
			}
		}
	}

	protected ProposalFeedback invokeCreateUnitialized() throws CopyException {
		return new ProposalFeedback(new ProposalFeedbackT());
	}

	/**
	 * Reads the field rather than the getter, so a copy only gets a breakdown when the original
	 * has one.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ProposalFeedback orig = (ProposalFeedback) original;
		if (orig.boTimeAllocationBreakdown != null) {
			setTimeAllocationBreakdown((TimeAllocationBreakdown) copier.cpPart(orig.boTimeAllocationBreakdown));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// The wrapper is created only when storage holds a breakdown.
		if (getCastorObject().getTimeAllocationBreakdown() != null) {
			boTimeAllocationBreakdown = new TimeAllocationBreakdown(getCastorObject().getTimeAllocationBreakdown());
		}
	}

	/**
	 * Uses the field, not the getter, so the reference walk never creates a breakdown.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			if (by == Referring.By.UmlComposition) {
				addToCollection(r, boTimeAllocationBreakdown);
			}
		}
		return r;
	}
}
