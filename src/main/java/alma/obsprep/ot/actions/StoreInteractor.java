package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.services.submission.RemoteProgressListener;

/** What storing a project in the project repository ({@link StorePerformer}) asks its user. */
public interface StoreInteractor {

    ObsProject getObsProject();

    ProjectRepository.StoreVariant getVariant();

    /** Whether the project is stored as a new one (a copy with new identities). */
    boolean isAsNew();

    /**
     * When true, StorePerformer submits without running the validators.
     */
    boolean isValidationSkippable();

    boolean confirmAsNew();

    /**
     * proposalAbsent means the project has no proposal. pdbUpdateExpected means it has one and its
     * status is STATUS_NEWPHASE1 or STATUS_PHASE1SUBMITTED.
     */
    boolean confirmSubmit(boolean proposalAbsent, boolean pdbUpdateExpected);

    boolean confirmSubmitAsNonPI(boolean pdbUpdateExpected);

    boolean confirmSubmitToNewerCycle(String newerCycleName, boolean pdbUpdateExpected);

    /**
     * Asked when the repository holds the entity at a different version. False stops the store.
     */
    boolean confirmSubmitForceUpdate();

    boolean confirmResubmit();

    /**
     * StorePerformer uses the result without a null check.
     */
    RemoteProgressListener getProgressListener();

    /**
     * busy(false, null) follows every store attempt, even one cancelled before busy(true) was
     * called.
     */
    void busy(boolean isBusy, String busyMessage);

    void error(Exception ex);

    /** Makes the copy of the project stored by {@link #isAsNew()}; null to store the project itself. */
    ObsProject duplicate(ObsProject proj);

    /** Shows the project as the repository now holds it. */
    void displayAfterStore(ObsProject proj);

    /** Saves the project (locally) after it was stored. */
    void saveProjectAfterStore();

    /** Tells the user that proj was stored. */
    void info(ObsProject proj);
}
