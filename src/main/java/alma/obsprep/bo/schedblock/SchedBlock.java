package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.projectstatus.ObsUnitStatusT;
import alma.entity.xmlbinding.sbstatus.SBStatus;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.EntityProxy;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.schedblock.data.SchedBlockData;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * A scheduling block, the unit the array schedules and executes: its targets with their field
 * sources, spectral specs and observing parameters, grouped in observing groups, with its
 * execution control and scheduling constraints. It belongs to an observing unit set of a project.
 */
public class SchedBlock extends SchedBlockData {

	private static final long serialVersionUID = 1L;

	/**
	 * Thrown when the science goal a scheduling block was generated from cannot be found.
	 */
	public static class UnableToFindParentScienceGoalException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToFindParentScienceGoalException(String message) {
			super(message);
		}
	}

	/** The context this block was generated in; not stored, so null for a loaded block. */
	private transient SBGenerationContext sbGenerationContext = null;

	/** The project of the observing unit set this block belongs to. */
	private EntityProxy<ObsProject> obsProjectProxy = null;

	public SchedBlock(alma.entity.xmlbinding.schedblock.SchedBlock castorObject) {
		super(castorObject);
	}

	public SBGenerationContext getSbGenerationContext() {
		return sbGenerationContext;
	}

	public void setSbGenerationContext(SBGenerationContext sbGenerationContext) {
		this.sbGenerationContext = sbGenerationContext;
	}

	private boolean isOfType(SBGeneratorTemplate.SchedBlockType type) {
		// Without a generation context every is*SB check answers false, so a loaded block matches
		// no type.
		return sbGenerationContext != null && type.equals(sbGenerationContext.getSBType());
	}

	public boolean is12mExtendedArraySB() {
		return isOfType(SBGeneratorTemplate.SchedBlockType.TWELVEMEXTENDEDCONFIGURATION);
	}

	public boolean is12mCompactArraySB() {
		return isOfType(SBGeneratorTemplate.SchedBlockType.TWELVEMCOMPACTCONFIGURATION);
	}

	public boolean isACA7mArraySB() {
		return isOfType(SBGeneratorTemplate.SchedBlockType.ACA7M);
	}

	public boolean isTotalPowerScienceSB() {
		return isOfType(SBGeneratorTemplate.SchedBlockType.TPSCIENCE);
	}

	/**
	 * A block generated for the total power array that is not a total power science block: the
	 * total power amplitude calibration.
	 */
	public boolean isTotalPowerAmpcalSB() {
		// Checks the requested array of the context, not the block type, so any TP block other
		// than TPSCIENCE counts.
		return sbGenerationContext != null && RequestedArray.TP.equals(sbGenerationContext.getArray())
				&& !isTotalPowerScienceSB();
	}

	/**
	 * Adds the target, and with it the parts it refers to that no block holds yet (its field
	 * source, spectral spec and observing parameters): a target refers only to parts of its block.
	 */
	@Override
	public void addTarget(int index, Target bo) {
		// The target goes in first. Only parts whose parent is null are then added, so a part
		// already held by this or another block stays where it is.
		super.addTarget(index, bo);
		if (bo.getFieldSource() != null && bo.getFieldSource().getParent() == null) {
			addFieldSource(bo.getFieldSource());
		}
		if (bo.getSpectralSpec() != null && bo.getSpectralSpec().getParent() == null) {
			addSpectralSpec(bo.getSpectralSpec());
		}
		for (ObservingParameters p : bo.getObservingParameters()) {
			if (p.getParent() == null) {
				addObservingParameters(p);
			}
		}
	}

	/**
	 * The targets of this block, in order, that pass the filter if one is given.
	 */
	public List<Target> getAllTargets(Optional<Predicate<Target>> filter) {
		List<Target> ret = new ArrayList<Target>();
		for (Target t : getTarget()) {
			// An empty Optional keeps every target; the Optional itself must not be null.
			if (!filter.isPresent() || filter.get().test(t)) {
				ret.add(t);
			}
		}
		return ret;
	}

	protected ObsUnitStatusT newUnitStatus() {
		SBStatus ret = new SBStatus();
		// The new status refers back to this block by its reference.
		ret.setSchedBlockRef(getReference());
		return ret;
	}

	/**
	 * Whether the block may be deleted: only while it is new, i.e. not yet submitted for
	 * observing.
	 */
	public boolean isDeletable() {
		// Only the two new statuses qualify; any other status, or a null one, means the block is
		// not deletable.
		return STATUS_NEWPHASE1.equals(getStatus()) || STATUS_NEWPHASE2.equals(getStatus());
	}

	/**
	 * Makes the block a member of the observing unit set: it refers to the set (a part of a
	 * project document) and so to its project.
	 */
	public void setObsUnitSet(ObsUnitSet obsUnitSet) {
		// A null set detaches the block: both the proxy and the stored reference are cleared.
		if (obsUnitSet == null) {
			obsProjectProxy = null;
			getCastorObject().setObsUnitSetRef(null);
			return;
		}
		Entity project = obsUnitSet.findEntity();
		ObsProjectRefT ref = new ObsProjectRefT();
		// With no entity found for the set, the reference keeps a null entity id but still the
		// set's part id.
		ref.setEntityId((project == null) ? null : project.getEntityID());
		ref.setPartId(obsUnitSet.getCastorObject().getEntityPartId());
		obsProjectProxy = new EntityProxy<ObsProject>(ref);
		if (project instanceof ObsProject) {
			// The proxy is resolved at once only when the entity is an ObsProject. Otherwise it
			// holds just the reference.
			obsProjectProxy.setReference((ObsProject) project);
		}
		getCastorObject().setObsUnitSetRef(ref);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.obsUnitSet", obsUnitSet);
	}

	/**
	 * The project of the observing unit set this block belongs to, or null if it belongs to none.
	 *
	 * @throws UnknownEntityException if that project is not loaded
	 */
	public ObsProject getObsProject() throws UnknownEntityException {
		// The proxy throws UnknownEntityException when its project is not loaded.
		return (obsProjectProxy == null) ? null : obsProjectProxy.getEntity();
	}

	@Override
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// The proxy is rebuilt from the stored reference, since it is not kept apart from the
		// bound object.
		ObsProjectRefT ref = getCastorObject().getObsUnitSetRef();
		if (ref != null) {
			obsProjectProxy = new EntityProxy<ObsProject>(ref);
			// A proxy that cannot resolve yet is handed back in referrers, so the project can be
			// attached later.
			if (!obsProjectProxy.resolve(referencedObjects)) {
				referrers.add(obsProjectProxy);
			}
		}
	}

	@Override
	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initEntityReferencesFrom(original, copier);
		SchedBlock orig = (SchedBlock) original;
		ObsProjectRefT ref = orig.getCastorObject().getObsUnitSetRef();
		if (ref != null) {
			// The copy gets its own reference object, made by the copier, rather than sharing the
			// original's.
			ObsProjectRefT newRef = (ObsProjectRefT) copier.cpUnidir(ref, new ObsProjectRefT());
			getCastorObject().setObsUnitSetRef(newRef);
			obsProjectProxy = new EntityProxy<ObsProject>(newRef);
			try {
				// Points the copy's proxy at the copier's counterpart of the original's project.
				obsProjectProxy.setReference((ObsProject) copier.cpUnidir(orig.getObsProject()));
			} catch (UnknownEntityException exc) {
				// the project is not loaded: the copy keeps the stored reference only
			}
		}
		// The copy shares the original's generation context object, which is not stored with the
		// block.
		setSbGenerationContext(orig.getSbGenerationContext());
	}
}
