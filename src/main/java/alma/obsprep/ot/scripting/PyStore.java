/*
 * Adapts the store action for scripted, non-interactive use. The constructor takes the project
 * repository, authenticator and role directory from the BatchOT heap and gives a StorePerformer
 * this object as its interactor. The overrides then supply the project, store variant, as-new and
 * skip-validation settings, and answer its confirmation requests. A confirmation passes only if
 * the script set the matching public flag beforehand; otherwise OperationRequiresConfirmation
 * names that flag. The stored project is captured in displayAfterStore and read back through
 * getProjectAfterStore.
 */
package alma.obsprep.ot.scripting;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.actions.StoreInteractor;
import alma.obsprep.ot.actions.StorePerformer;
import alma.obsprep.ot.gui.toplevel.UserAuthenticator;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.ot.persistence.ProjectRepositoryHttp;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.submission.NullRemoteProgressListener;
import alma.obsprep.services.submission.RemoteProgressListener;

/**
 * This is a Python wrapper for the Store PerformableAction.
 */
public class PyStore extends PyAction implements StoreInteractor {
    private ObsProject proj;
    private ProjectRepository.StoreVariant variant;
    private boolean asNew;
    private boolean skipVal;

    /**
     * Flags a script sets to true before the store runs. Each one gates the confirm method of the
     * same name, and all of them default to refusing.
     */
    public boolean confirmAsNew = false;
    public boolean confirmSubmit = false;
    public boolean confirmSubmitAsNonPI = false;
    public boolean confirmSubmitToNewerCycle = false;
    public boolean confirmSubmitForceUpdate = false;
    public boolean confirmResubmit = false;

    private ObsProject projectAfterStore;

    public PyStore(BatchOT ot, ObsProject proj, ProjectRepository.StoreVariant variant, boolean asNew, boolean skipVal) {

        this.proj = proj;
        this.variant = variant;
        this.asNew = asNew;
        this.skipVal = skipVal;

        ProjectRepositoryHttp projectRepository = ot.heap().getProjectRepository();
        UserAuthenticator userAuthenticator = ot.heap().getUserAuthenticator();
        RoleDirectoryService roleDirectory = ot.heap().getRoleDirectory();

        // The fields are assigned before this call because the performer receives this object and
        // later reads them back through the interactor overrides below.
        setPerformer(new StorePerformer(this/*interactor*/, projectRepository, userAuthenticator, roleDirectory));
        
    }

    /**
     * Holds null until displayAfterStore has been called, for example when the store never
     * completes.
     */
    public ObsProject getProjectAfterStore() {
        return projectAfterStore;
    }

    @Override
    public ObsProject getObsProject() {
        return proj;
    }

    @Override
    public void error(Exception ex) {
        // Logs through the inherited error(String, Exception) and then rethrows as an unchecked
        // exception, so a failed store stops the calling script instead of letting it carry on.
        error(ex.getMessage(), ex);
        throw new RuntimeException(ex.getMessage(), ex);
    }

    @Override
    public boolean isAsNew() {
        return asNew;
    }

    @Override
    public boolean isValidationSkippable() {
        return skipVal;
    }

    @Override
    public ProjectRepository.StoreVariant getVariant() {
        return variant;
    }

    @Override
    public boolean confirmAsNew() {
        // An unset flag throws rather than returning false, so this method never returns false.
        // For example, with confirmAsNew left false, the call raises
        // OperationRequiresConfirmation("confirmAsNew").
        if (!confirmAsNew) {
            throw new OperationRequiresConfirmation("confirmAsNew");
        }
        return confirmAsNew;
    }

    @Override
    public boolean confirmSubmit(boolean proposalAbsent, boolean pdbUpdateExpected) {
        if (!confirmSubmit) {
            throw new OperationRequiresConfirmation("confirmSubmit");
        }
        return confirmSubmit;
    }

    @Override
    public boolean confirmSubmitAsNonPI(boolean pdbUpdateExpected) {
        if (!confirmSubmitAsNonPI) {
            throw new OperationRequiresConfirmation("confirmSubmitAsNonPI");
        }
        return confirmSubmitAsNonPI;
    }

    @Override
    public boolean confirmSubmitToNewerCycle(String newerCycleName, boolean pdbUpdateExpected) {
        if (!confirmSubmitToNewerCycle) {
            throw new OperationRequiresConfirmation("confirmSubmitToNewerCycle");
        }
        return confirmSubmitToNewerCycle;
    }

    @Override
    public boolean confirmSubmitForceUpdate() {
        if (!confirmSubmitForceUpdate) {
            throw new OperationRequiresConfirmation("confirmSubmitForceUpdate");
        }
        return confirmSubmitForceUpdate;
    }

    @Override
    public boolean confirmResubmit() {
        if (!confirmResubmit) {
            throw new OperationRequiresConfirmation("confirmResubmit");
        }
        return confirmResubmit;
    }

    @Override
    public RemoteProgressListener getProgressListener() {
        // A fresh listener is returned on every call, so batch stores get no progress reporting.
        return new NullRemoteProgressListener();
    }

    @Override
    public void busy(boolean isBusy, String busyMessage) {}

    @Override
    public void saveProjectAfterStore() {}

    @Override
    public void displayAfterStore(ObsProject proj) {
        this.projectAfterStore = proj;
    }

    @Override
    public void info(ObsProject proj) {}

    @Override
    public ObsProject duplicate(ObsProject proj) {
        return null;
    }
}
