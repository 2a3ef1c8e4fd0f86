package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.gui.toplevel.UserAuthenticator;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.submission.RemoteProgressListener;

/**
 * Stores (or submits) the project of the interactor in the project repository, after the
 * confirmations that apply, and hands the stored project back to the interactor.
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
                ObsProject copy = interactor.duplicate(project);
                if (copy != null) project = copy;
            }
            String user = authenticator.getUser();
            if (variant == ProjectRepository.StoreVariant.SUBMIT) {
                boolean resubmit = project.getSubmissionRecordCount() > 0;
                if (resubmit ? !interactor.confirmResubmit() : !interactor.confirmSubmit(project.getObsProposal() == null, false)) return;
                if (!user.equals(project.getPI()) && !interactor.confirmSubmitAsNonPI(false)) return;
            }
            RemoteProgressListener progress = interactor.getProgressListener();
            interactor.busy(true, "Storing project");
            progress.progress("Storing project", -1);
            ObsProject stored = repository.store(project, variant, user);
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
}
