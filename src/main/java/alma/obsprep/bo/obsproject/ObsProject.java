package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.interfaces.ModelStructureListener;
import alma.hla.runtime.obsprep.interfaces.ModelStructureNotifier;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.annotations.GUIScienceGoalAcceptor;
import alma.obsprep.bo.obsproject.data.ObsProjectData;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.actions.RetrieveAsNewPerformer;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.ProjectResetListener;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;
import alma.scheduling.projectstatus.StatusBase;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class ObsProject extends ObsProjectData implements ModelStructureNotifier, GUIScienceGoalAcceptor, ProjectResetListener {


	public static final String NOPROJECTCODEASSIGNED = "None Assigned";

	public ObsProject(alma.entity.xmlbinding.obsproject.ObsProject project) {
		super(project);
		// Registering here makes projectDocumentReset run for this project on import.
		ImpexFactory.addProjectImportListener(this);
	}

	@Override
    protected void initAsNew() {
		super.initAsNew();
		setPI("");
		setProjectName("");
		setVersion("0");
		setManualMode( false);
		setSimulationMode(false);
		setIsCalibration(false);
		setIsCommissioning(false);
		setObsProgram(ObsProgram.createObsProgram());
		setObsProposal(null);
	}

	@Override
	protected void initEntityReferencesFrom(IBusinessObject object, Copier copier) throws CopyException {
		super.initEntityReferencesFrom(object, copier);
		// A copied project never keeps the source's project status; it starts again as a new Phase
		// 2 project.
		setProjectStatus(null);
		setStatus(STATUS_NEWPHASE2);
	}

	@Override
	public ObsProjectRefT getReference() {
		ObsProjectRefT d = super.getReference();
		// Every reference handed out carries document version "1", whatever the parent class set.
		d.setDocumentVersion("1");
		return d;
	}

	@Override
    public String toTreeString(int depth, boolean isArchiveView, boolean hasChanged) {
		String name =  getProjectName();
		// An empty name is shown as "Project"; a null name would throw here.
		if (name.equals("")) {
			name = "Project";
		}
		return name;
	}

	@Override
    public void setObsProposal(alma.obsprep.bo.obsproposal.ObsProposal mObsProposal) {
		super.setObsProposal(mObsProposal);
		// Passing null clears the link without touching the previously attached proposal's
		// back-reference.
		if (mObsProposal!=null) {
			mObsProposal.setObsProject(this);
		}
    }

	// non persistent stuff for gui
	public Object[][] getSubmissionRecordTable() {
		// Rows come out newest-first: record i goes to row length-1-i, so with 3 records, record 0
		// lands in row 2. With no records the result is an empty array.
		String[][] result = new String[getSubmissionRecordCount()][];

		for (int i=0; i < result.length; i++ ) {
			SubmissionRecord rec = getSubmissionRecord(i);
			result[result.length - 1 - i] = new String[] { rec.getSubmissionTime(), rec.getSubmitter() };
		}
		return result;
	}
	//
	// non-persistent state for the model notification scheme
	//
	private final transient Vector<ModelStructureListener> listeners = new Vector<ModelStructureListener>();
	/**
	 * Listeners are kept copy-on-write: add and remove build a new array under the lock, and the
	 * fire methods loop over that snapshot without locking. A listener may add or remove listeners
	 * while an event is being fired, and the change only takes effect from the next event.
	 */
	private transient volatile ModelStructureListener[] listeners_ro = new ModelStructureListener[0] ;

	public void addModelStructureListener(ModelStructureListener l) {
		synchronized (listeners) {
			listeners.add(l);
			ModelStructureListener[] a = new ModelStructureListener[listeners.size()];
			listeners.copyInto(a);
			listeners_ro = a;
		}
	}

	public void removeModelStructureListener(ModelStructureListener l) {
		synchronized (listeners) {
			listeners.remove(l);
			ModelStructureListener[] a = new ModelStructureListener[listeners.size()];
			listeners.copyInto(a);
			listeners_ro = a;
		}
	}

	public void fireBusinessObjectAddedTo(IBusinessObject p,
			IBusinessObject c, Referring.By r, int index) {
		for (ModelStructureListener l: listeners_ro) l.businessObjectAddedTo(p,c,r,index);
	}

	public void fireBusinessObjectRemovedFrom(IBusinessObject p,
			IBusinessObject c, Referring.By r) {
		for (ModelStructureListener l: listeners_ro) l.businessObjectRemovedFrom(p,c,r);
	}


	/******************************************************
	 * ObsUnitSet access
	 ******************************************************/


	@Override
	public ObsProgram placeToAdd() {
		return getObsProgram();
	}

	@Override
	public void removeScienceGoal(AbstractScienceGoal sg) {
		placeToAdd().removeScienceGoal(sg);
	}


	public ObsUnitSet findObsUnitSetById(String id) {
		return getObsProgram().findObsUnitSetById(id);
	}

	/**
	 * Find all BOs inside the OT, starting from {@code this}
	 */
	@SuppressWarnings("unchecked")
	public Iterator<BusinessObject> findAllBusinessObjects() {
		Set<BusinessObject> ret = new HashSet<BusinessObject>();

		findAllBusinessObjects(this, ret );
		// The iteration order comes from a HashSet and is not defined.
		return ret.iterator();
	}


	@SuppressWarnings("unchecked")
	private void findAllBusinessObjects( BusinessObject currItem, Set<BusinessObject> workingSet) {
		// StatusBase objects are neither collected nor walked into, so nothing reachable only
		// through them appears in the result.
		if(currItem == null || currItem instanceof  StatusBase) {
			return;
		}

		// The set check stops the walk at objects already visited, so cycles in the association
		// graph end instead of recursing forever.
		if(workingSet.contains(currItem) ) {
			return;
		}
		workingSet.add(currItem);

		Iterator<?> iter = currItem.associatedObjects().iterator();
		while( iter.hasNext() ) {
			findAllBusinessObjects( (BusinessObject) iter.next(), workingSet);
		}
	}

	public static Collection<String> getCsvStates() {
		Collection<String> coll = new HashSet<String>();
		coll.add(STATUS_CSVREADY);
		coll.add(STATUS_CSVRUNNING);
		coll.add(STATUS_CSVSUSPENDED);
		return coll;
	}
	public static Collection<String> getOperationalStates() {
		Collection<String> coll = new HashSet<String>();
		// Operational states are all known states except the three CSV states.
		coll.addAll(Arrays.asList(getKnownStatusList()));
		coll.removeAll(getCsvStates());
		return coll;
	}

	/**
	 * @return the project states from which the project can be submitted
	 *         (as new project, reactivated, etc.)
	 */
	public static Collection<String> getSubmittableStates() {
		Collection<String> coll = new ArrayList<String>();

		coll.add(STATUS_NEWPHASE1);
		coll.add(STATUS_NEWPHASE2);
		coll.add(STATUS_APPROVED);
		coll.add(STATUS_BROKEN);

		return coll;
	}

	/**
	 * @return The project states from which a PIP editing of the science goals
	 *         should be allowed
	 */
	public static Collection<String> getPIP1SGEditableStates() {
		return ImmutableList.of(STATUS_NEWPHASE1, STATUS_PHASE1SUBMITTED);
	}

	/**
	 * Checks if the project is one of the project states.
	 * <em> No regards are taken to whether the states supplied are valid states in the context it is used.</em>
	 */
	public boolean isProjectWithStatus(String... statii) {
		// An empty argument list is allowed and yields false.
		if (statii == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: statii");
		}

		boolean equals = false;
		String status = getStatus();
		for (String s : statii) {
			if (status.equals(s)) {
				equals = true;
				break;
			}
		}

		return equals;
	}



	/**
	 * The xml documents may potentially introduce a timeconstrained which indicates that the SB IS NOT time constrained
	 * but at the same time includes a TimeConstraintsType which indicates that the SB IS time constrained.
	 * This works in the GUI somehow but not in the archive (the archive software doesn't care much about the timestraints type anyway)
	 */
	public static void resetTimeConstrainedFlagWhenNoVisitsDefined(ObsProject obsproject) {
		List<AbstractScienceGoal> asgs = new ArrayList<AbstractScienceGoal>();
		// If either lookup throws UnknownEntityException, no goal is changed, including goals
		// already collected from the proposal. A null project leaves the list empty.
		try {
			if (obsproject != null) {
				if (obsproject.getObsProposal() != null) {
					asgs = new ArrayList<AbstractScienceGoal>(Arrays.asList(obsproject.getObsProposal().getAbstractScienceGoal()));
				}

				if (obsproject.getObsProgram() != null) {
					asgs.addAll(Arrays.asList(obsproject.getObsProgram().getAbstractScienceGoal()));
				}
			}
		} catch (UnknownEntityException e) {
			// Do nothing
			return;
		}

		for (AbstractScienceGoal abstractScienceGoal : asgs) {
			// Only ScienceGoal instances are checked; other goal types are left as they are.
			if (abstractScienceGoal instanceof ScienceGoal) {
				ScienceGoal sg = (ScienceGoal)abstractScienceGoal;
				PerformanceParameters pp = sg.getPerformanceParameters();

				if (pp.getIsTimeConstrained()) {	//The timeConstrained flag is confused with the timeConstrainedType, but should be true since we assume

					String timingConstraintsType = pp.getTimingConstraintsType();

					if (timingConstraintsType.equals(PerformanceParameters.TIMINGCONSTRAINTSTYPE_NONE)){
						pp.setIsTimeConstrained(false);
					}
				}
			}
		}
	}

	@Override
	public void projectDocumentReset(ObsProject obsproject, ImpexFactory.WorkingPersistenceData oldwpd) {
		// The time-constraint flags are corrected before the observing modes are recomputed. The
		// second call throws on a null project, while the first tolerates null.
		resetTimeConstrainedFlagWhenNoVisitsDefined(obsproject);
		resetNonStandardObservingModes(obsproject);
	}

	/**
	 * Tries to identify non-standard observing modes from the Frequency setups. If any are identified,
	 * the science goal's mode is set to other, otherwise to standard.
	 *
	 * This test is applied for ALL sgs
	 */
	public static void resetNonStandardObservingModes(ObsProject obsproject) {
		if (obsproject == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: obsproject");
		}

		ObsProposal obsproposal = null;
		try {
			obsproposal =  obsproject.getObsProposal();
		} catch (UnknownEntityException e) {
			Log.logger(RetrieveAsNewPerformer.class).warning("No obsProposal found when expected");
			return;
		}

		// Without a proposal the method returns early, so the program's goals are not updated
		// either.
		if (obsproposal == null) {
			Log.logger(RetrieveAsNewPerformer.class).warning("No obsProposal found when expected");
			return;
		}
		List<AbstractScienceGoal> asgs = new ArrayList<AbstractScienceGoal>(Arrays.asList(obsproposal.getAbstractScienceGoal()));

		ObsProgram obsProgram = obsproject.getObsProgram();
		if (obsProgram != null) {
			asgs.addAll(Arrays.asList(obsProgram.getAbstractScienceGoal()));
		}

		for (AbstractScienceGoal abstractScienceGoal : asgs) {
			// Unlike the time-constraint reset, this cast has no instanceof check.
			ScienceGoal sg = (ScienceGoal)abstractScienceGoal;

			try {
				sg.setMode(SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg).isEmpty() ? ScienceGoal.MODE_STANDARD : ScienceGoal.MODE_OTHER);
			} catch (SingleFieldScienceGoalModel.UnableToDetermineObservingModesException e) {
				Log.logger(RetrieveAsNewPerformer.class).warning("Unable to determine standard modes: " + e.getMessage());
			}
		}
	}

}
