/*
 * Runs one store or submit of the interactor's project. It first makes an optional copy as new and
 * checks the version against the repository copy. A submission also validates, checks the status,
 * asks for confirmations, adds a submission record and may advance the status. Then
 * repository.store runs, followed by the interactor's after-store steps. A declined confirmation
 * returns quietly, any exception goes to interactor.error, and busy(false) runs on every path.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.SubmissionRecord;
import alma.obsprep.ot.gui.toplevel.UserAuthenticator;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.ot.valdef.ValidatorSet;
import alma.obsprep.problems.Problem;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.submission.RemoteProgressListener;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Stores (or submits) the project of the interactor in the project repository, after the
 * confirmations that apply, and hands the stored project back to the interactor. A submission is
 * recorded on the project (a submission record; a new proposal becomes Phase1Submitted); a project
 * that holds a submission record is resubmitted.
 */
public class StorePerformer implements Performer {

    private final StoreInteractor interactor;
    private final ProjectRepository repository;
    private final UserAuthenticator authenticator;

    /** The role directory is not needed: the repository stand-in checks no rights. */
    public StorePerformer(StoreInteractor interactor, ProjectRepository repository,
            UserAuthenticator authenticator, RoleDirectoryService roleDirectory) {
        this.interactor = interactor;
        this.repository = repository;
        this.authenticator = authenticator;
    }

    public void perform() {
        ObsProject project = interactor.getObsProject();
        ProjectRepository.StoreVariant variant = interactor.getVariant();
        try {
            if (interactor.isAsNew()) {
                if (!interactor.confirmAsNew()) return;
                // The interactor may supply its own duplicate; when it returns null, the project
                // is copied as new here and keeps its DDT flag.
                ObsProject copy = interactor.duplicate(project);
                project = copy != null ? copy
                        : RetrieveAsNewPerformer.copyAsNew(project, false, project.getCastorObject().getIsDDT());
            }
            String user = authenticator.getUser();
            // A repository copy whose version differs from this one is overwritten only after the
            // user confirms a forced update.
            ObsProject archived = archived(project.getEntityID());
            if (archived != null && !archived.getVersion().equals(project.getVersion())
                    && !interactor.confirmSubmitForceUpdate()) return;
            SubmissionRecord record = null;
            // Saved so a failed store can put the status back.
            String statusBefore = project.getStatus();
            if (variant == ProjectRepository.StoreVariant.SUBMIT) {
                if (!interactor.isValidationSkippable()) validate(project);
                // Any existing record makes this a resubmission, which skips the
                // submittable-status check and asks confirmResubmit instead.
                boolean resubmit = project.getSubmissionRecordCount() > 0;
                // True only when a proposal is attached and the status is NEWPHASE1 or
                // PHASE1SUBMITTED; it selects the wording of the confirmations.
                boolean pdbUpdateExpected = project.getObsProposal() != null
                        && project.isProjectWithStatus(ObsProject.STATUS_NEWPHASE1, ObsProject.STATUS_PHASE1SUBMITTED);
                if (!resubmit && !ObsProject.getSubmittableStates().contains(project.getStatus())) {
                    throw new IllegalStateException("A project in status " + project.getStatus() + " cannot be submitted");
                }
                if (resubmit ? !interactor.confirmResubmit()
                        : !interactor.confirmSubmit(project.getObsProposal() == null, pdbUpdateExpected)) return;
                // A submitter other than the PI must confirm once more.
                if (!user.equals(project.getPI()) && !interactor.confirmSubmitAsNonPI(pdbUpdateExpected)) return;
                record = SubmissionRecord.createSubmissionRecord();
                // Instant.toString gives ISO-8601 UTC text, and truncating to seconds drops any
                // fraction from it.
                record.setSubmissionTime(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                record.setSubmitter(user);
                project.addSubmissionRecord(record);
                // Only NEWPHASE1 advances, to PHASE1SUBMITTED; every other status is kept.
                if (project.isProjectWithStatus(ObsProject.STATUS_NEWPHASE1)) project.setStatus(ObsProject.STATUS_PHASE1SUBMITTED);
            }
            RemoteProgressListener progress = interactor.getProgressListener();
            interactor.busy(true, "Storing project");
            progress.progress("Storing project", -1);
            // Restored if the store throws, along with the record and status below.
            String versionBefore = project.getVersion();
            ObsProject stored;
            try {
                stored = repository.store(project, variant, user);
            } catch (Exception e) {
                // the project stays as it was before this store or submission
                project.setVersion(versionBefore);
                // The record and the status change are undone only when this run added a record,
                // that is, only for a submission.
                if (record != null) {
                    project.removeSubmissionRecord(record);
                    project.setStatus(statusBefore);
                }
                // Rethrown so the outer handler reports it through interactor.error.
                throw e;
            }
            progress.finished();
            interactor.displayAfterStore(stored);
            interactor.saveProjectAfterStore();
            interactor.info(stored);
        } catch (Exception e) {
            interactor.error(e);
        } finally {
            interactor.busy(false, null);
        }
    }

    /** Refuses a project whose validation finds errors. */
    private static void validate(ObsProject project) {
        // Runs every project validator; only problems of error level or worse block the
        // submission.
        DefaultProblemListModel problems = new DefaultProblemListModel();
        ValidatorSet.validateProject(project, problems);
        if (!problems.hasErrorOrWorse()) return;
        StringBuilder sb = new StringBuilder("The project has validation errors (File > Validate lists them):");
        for (Problem p : problems) {
            if (p.isErrorOrWorse()) sb.append("\n").append(p.getDescription());
        }
        throw new IllegalStateException(sb.toString());
    }

    /** The repository's copy of the project with entity ID id; null if it holds none. */
    private ObsProject archived(String id) throws Exception {
        try {
            // A missing entity gives null; any other retrieval failure propagates to perform's
            // handler.
            return repository.retrieve(id);
        } catch (UnknownEntityException e) {
            return null;
        }
    }
}
