/*
 * Connects a submission from the main window to StorePerformer: submit checks that a project is
 * open and hands StorePerformer this interactor together with the repository, authenticator and
 * role directory from the GUI's heap. The interactor answers with fixed settings (the SUBMIT
 * variant, no skipping of validation, no progress reporting), asks each confirmation in a dialog
 * on the main frame, and after the store shows the stored project, saves the project file if there
 * is one and reports status, version and entity ID. Each message names the open project in quotes
 * through name().
 */
package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.SubmissionRecord;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.submission.NullRemoteProgressListener;
import alma.obsprep.services.submission.RemoteProgressListener;
import alma.obsprep.util.GUIUtilities;

/**
 * Submit... and Submit as New... from the main window: {@link StorePerformer} on the open project,
 * asking its questions in dialogs and showing the submitted project afterwards.
 */
public class GuiStoreInteractor implements StoreInteractor {

    private final ObservingToolGui gui;
    private final boolean asNew;

    public GuiStoreInteractor(ObservingToolGui gui, boolean asNew) {
        this.gui = gui;
        this.asNew = asNew;
    }

    /** Submits the open project of gui (a copy of it with new identities if asNew). */
    public static void submit(ObservingToolGui gui, boolean asNew) {
        // Returning here keeps name() and getObsProject from working on a missing project.
        if (gui.getActiveProject() == null) {
            GUIUtilities.info(gui.frame, "There is no open project to submit.");
            return;
        }
        new StorePerformer(new GuiStoreInteractor(gui, asNew), gui.getHeap().getProjectRepository(),
                gui.getHeap().getUserAuthenticator(), gui.getHeap().getRoleDirectory()).perform();
    }

    private String name() {
        return "\"" + gui.getActiveProject().toTreeString(0, false, false) + "\"";
    }

    public ObsProject getObsProject() {
        return gui.getActiveProject();
    }

    public ProjectRepository.StoreVariant getVariant() {
        return ProjectRepository.StoreVariant.SUBMIT;
    }

    public boolean isAsNew() {
        return asNew;
    }

    public boolean isValidationSkippable() {
        return false;
    }

    public boolean confirmAsNew() {
        return GUIUtilities.confirm(gui.frame, "Submit a copy of the project " + name()
                + " as a new project, with new identities?\nThe window then shows the new project.");
    }

    public boolean confirmSubmit(boolean proposalAbsent, boolean pdbUpdateExpected) {
        // A note is appended for each flag that is set: with proposalAbsent true and
        // pdbUpdateExpected false the question ends with the line saying the project has no
        // proposal.
        return GUIUtilities.confirm(gui.frame, "Submit the project " + name() + " to the archive?"
                + (proposalAbsent ? "\nThe project has no proposal." : "")
                + (pdbUpdateExpected ? "\nIts proposal goes to the proposal review." : ""));
    }

    public boolean confirmSubmitAsNonPI(boolean pdbUpdateExpected) {
        return GUIUtilities.confirm(gui.frame, "You (" + RoleDirectoryService.getUserId() + ") are not the PI of the project "
                + name() + " (PI: \"" + gui.getActiveProject().getPI() + "\").\nSubmit it on the PI's behalf?");
    }

    public boolean confirmSubmitToNewerCycle(String newerCycleName, boolean pdbUpdateExpected) {
        return GUIUtilities.confirm(gui.frame, "The project " + name() + " is submitted to the newer cycle "
                + newerCycleName + ". Submit it?");
    }

    public boolean confirmSubmitForceUpdate() {
        return GUIUtilities.confirm(gui.frame, "The archive holds a newer version of the project " + name()
                + " than the one open.\nReplace it with the open one?");
    }

    public boolean confirmResubmit() {
        // The last entry of the submission records is taken as the latest submission, so the array
        // needs at least one entry here.
        SubmissionRecord[] r = gui.getActiveProject().getSubmissionRecord();
        SubmissionRecord last = r[r.length - 1];
        return GUIUtilities.confirm(gui.frame, "The project " + name() + " was submitted before (last on "
                + last.getSubmissionTime() + " by " + last.getSubmitter() + ").\nSubmit it again, replacing that submission?");
    }

    public RemoteProgressListener getProgressListener() {
        return new NullRemoteProgressListener();
    }

    /**
     * Only the busy state reaches the window; busyMessage is not shown.
     */
    public void busy(boolean isBusy, String busyMessage) {
        gui.showAsBusy(isBusy);
    }

    public void error(Exception ex) {
        GUIUtilities.error(gui.frame, "Cannot submit the project", ex);
    }

    public ObsProject duplicate(ObsProject proj) {
        return null;
    }

    public void displayAfterStore(ObsProject proj) {
        // After Submit as New the shown project gets no file, so it is not tied to the file of the
        // project it was copied from; otherwise the current file is kept.
        gui.showProject(proj, asNew ? null : gui.getProjectFile());
    }

    public void saveProjectAfterStore() {
        // With no project file nothing is saved.
        if (gui.getProjectFile() != null) gui.save();
    }

    public void info(ObsProject proj) {
        String text = "Project \"" + proj.toTreeString(0, false, false) + "\" submitted: status " + proj.getStatus()
                + ", version " + proj.getVersion() + ", entity ID " + proj.getEntityID();
        // The same text goes to the window's information messages and to a dialog.
        gui.addInformationMessage(text, text);
        GUIUtilities.info(gui.frame, text);
    }
}
