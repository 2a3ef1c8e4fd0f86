/*
 * Builds the OTAction objects behind the tool's menus and toolbar. The static helpers send every
 * simple action down one path: an OTAction is made with its name and performer, is disabled when
 * the performer is null, and gets an accelerator combining a key code with the platform's menu
 * shortcut key. ApplicationWide binds its actions to the controller and ProjectTied binds its
 * actions to the main window and its project trees; many performers are lambdas that look up the
 * window, active tree or repository only when the action runs, while the retrieve and export
 * performers are built once at construction.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.ot.gui.toplevel.ObservingToolController;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.gui.toplevel.ProjectDocuments;
import alma.obsprep.ot.gui.toplevel.CalibratorSelection;
import alma.obsprep.ot.gui.toplevel.StandardLibrary;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreePanels;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The actions of the tool's menus and toolbar. The edit actions made with disabled(...) get their
 * performers from ProjectEdits.
 */
public class OTActions {

    /** Name and accelerator (a KeyEvent VK_ code used with the menu shortcut key, 0 for none) of an action. */
    public static class ActionProperties {
        public String name;
        public int accelKey;
    }

    /** Gives action the name and accelerator of p; returns action. */
    public static Action createAction(Action action, ActionProperties p) {
        action.putValue(Action.NAME, p.name);
        // With accelKey VK_Q the accelerator is Ctrl+Q where the menu shortcut key is Ctrl and
        // Command+Q on macOS; a zero key leaves ACCELERATOR_KEY unset.
        if (p.accelKey != 0) {
            action.putValue(Action.ACCELERATOR_KEY,
                    KeyStroke.getKeyStroke(p.accelKey, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        }
        return action;
    }

    /** An action named name doing job, with accelerator accelKey (0 for none); disabled if job is null. */
    static OTAction action(String name, int accelKey, Performer job) {
        ActionProperties p = new ActionProperties();
        p.name = name;
        p.accelKey = accelKey;
        // createAction returns the action it is given, so the cast back to OTAction always holds;
        // the OTAction constructor has already disabled it when job is null.
        return (OTAction) createAction(new OTAction(name, job), p);
    }

    static OTAction action(String name, Performer job) {
        return action(name, 0, job);
    }

    static OTAction disabled(String name) {
        return action(name, 0, null);
    }

    /** The actions that do not depend on a project. */
    public static class ApplicationWide {
        /**
         * Every field is final and assigned once in the constructor.
         */
        public final OTAction quit, preferencesDialog, savePreferences, about, releasenotes, retrieveLibrary,
                seePreviousProblem, seeNextProblem, disableOusCompProtect, expTimeCalc;
        public final OTAction helpUserManual,
                helpReferenceManual,
                importStdLibrary,
                importLibrary,
                viewFeedback,
                viewOverview;

        public ApplicationWide(final ObservingToolController c) {
            quit = action("Quit", KeyEvent.VK_Q, c::quit);
            preferencesDialog = action("Preferences...", c::showPreferencesDialog);
            // Each run calls jobCollectAndSavePreferences again and starts what it returns with
            // go().
            savePreferences = action("Save Preferences", () -> c.jobCollectAndSavePreferences().go());
            about = action("About", c::showAbout);
            releasenotes = action("Release Notes", c::showReleaseNotes);
            // c.getGui() is called inside the lambda, so the window is looked up each time the
            // action runs rather than when it is built.
            seePreviousProblem = action("Previous Problem", () -> c.getGui().seeProblem(false));
            seeNextProblem = action("Next Problem", () -> c.getGui().seeProblem(true));
            // A new RetrieveAsNewPerformer is built on every run, with the repository read from
            // the heap at that time.
            retrieveLibrary = action("From Archive...", () -> new RetrieveAsNewPerformer(c.getGui(),
                    c.heap.getProjectRepository(), "Use Project as Template", false, false).perform());
            expTimeCalc = action("Sensitivity Calculator", () -> c.getGui().showSensitivityCalculator());
            // Made with a null performer, so it starts disabled; SELECTED_KEY FALSE gives it a
            // selection state that starts unselected.
            disableOusCompProtect = action("Disable ObsUnitSet Protection", null);
            disableOusCompProtect.putValue(Action.SELECTED_KEY, Boolean.FALSE);
            // The performer is set only now because a lambda may not read the final field
            // disableOusCompProtect before that field is assigned. It passes the negation of the
            // selected state: selected TRUE turns protection off, while FALSE or an absent value
            // turns it on.
            disableOusCompProtect.setPerformer(() ->
                    ProjectTree.setOusCompProtected(!Boolean.TRUE.equals(disableOusCompProtect.getValue(Action.SELECTED_KEY))));
            // Needed because the constructor disabled the action for its null performer.
            disableOusCompProtect.setEnabled(true);
            helpUserManual = action("User Manual", () -> c.showHelp(c.heap.getUserManualHS()));
            helpReferenceManual = action("Reference Manual", () -> c.showHelp(c.heap.getReferenceManualHS()));
            // A new StandardLibrary is made on each run; the same holds for ProjectDocuments in
            // viewFeedback and viewOverview below.
            importStdLibrary = action("Standard Library", () -> new StandardLibrary(c.getGui()).show());
            importLibrary = action("From File...", () -> c.getGui().openAsTemplate());
            viewFeedback = action("Feedback", () -> new ProjectDocuments(c.getGui()).showProposalFeedback());
            viewOverview = action("Overview", () -> new ProjectDocuments(c.getGui()).showOverview());
        }
    }

    /** The actions on the project of the main window and its trees. */
    public static class ProjectTied {
        public final OTAction newProposal, newProject, newCommissioningProject, open, save, saveAs,
                expandNodes, collapseNodes, findPreviousSimilarNodeInProjectTree, findNextSimilarNodeInProjectTree,
                attachComponents, addPhaseIScienceGoal, addPhase2ScienceGoal, openfind, retrieve, retrieveAsNewProposal, retrieveAsNewDDTProposal, submit, submitAsNew;
        public final OTAction generateSBs, runPhaseIGeneratorBatch, runPhaseIIGeneratorBatch, exportSB;
        public final OTAction validate, runProjectSummaryDisplay, loTool;
        /**
         * These are assigned by field initializers, which run before the constructor body; they
         * carry only a name, no accelerator, and start disabled with a null performer.
         * setPerformer alone does not enable an OTAction, so whatever binds them must also enable
         * them. calTool, scienceGoalFeedback and generateWholePDF at the end of this list are
         * assigned in the constructor instead.
         */
        public final OTAction newDDTProposal = disabled("New DDT Proposal"),
                newVLBIProject = disabled("New VLBI Project"),
                cut = disabled("Cut"), copy = disabled("Copy"), paste = disabled("Paste"),
                rename = disabled("Rename"), delete = disabled("Delete"),
                csvSuspend = disabled("Suspend"), csvResume = disabled("Resume"),
                repair = disabled("Repair"), terminate = disabled("Terminate"),
                addHolographySetup = disabled("Holography Setup"),
                addOpticalPointingScienceGoal = disabled("Optical Pointing"),
                addRadiometricPointing = disabled("Radiometric Pointing"),
                addBaselineCalibrationGoal = disabled("Baseline Calibration"),
                addCalibratorSurveyGoal = disabled("Calibrator Survey"),
                addObsUnitSet = disabled("Add ObsUnitSet"),
                addSchedblock = disabled("Add SchedBlock"),
                addObservingGroup = disabled("Add Observing Group"),
                addTarget = disabled("Add Target"),
                addFieldSource = disabled("Add Field Source"),
                addBLSpectralSpec = disabled("Add BL Spectral Spec"),
                addACASpectralSpec = disabled("Add ACA Spectral Spec"),
                addSquareLawSpectralSpec = disabled("Add Square Law Spectral Spec"),
                addOpticalCameraSpec = disabled("Add Optical Camera Spec"),
                addScienceParameters = disabled("Add Science Parameters"),
                addPhaseCalParameters = disabled("Add Phase Cal Parameters"),
                addPointingCalParameters = disabled("Add Pointing Cal Parameters"),
                addAmplitudeCalParameters = disabled("Add Amplitude Cal Parameters"),
                addPolarizationCalParameters = disabled("Add Polarization Cal Parameters"),
                addFocusCalParameters = disabled("Add Focus Cal Parameters"),
                addAtmosphericCalParameters = disabled("Add Atmospheric Cal Parameters"),
                addDelayCalParameters = disabled("Add Delay Cal Parameters"),
                addCheckSourceCalParameters = disabled("Add Check Source Cal Parameters"),
                addSidebandRatioCalParameters = disabled("Add Sideband Ratio Cal Parameters"),
                addBandpassCalParameters = disabled("Add Bandpass Cal Parameters"),
                addOpticalPointingParameters = disabled("Add Optical Pointing Parameters"),
                addRadiometricPointingParameters = disabled("Add Radiometric Pointing Parameters"),
                addHolographyParameters = disabled("Add Holography Parameters"),
                setRepresentativeTarget = disabled("Set Representative Target"),
                calTool,
                scienceGoalFeedback,
                generateWholePDF;

        public ProjectTied(final ObservingToolGui gui, ProjectTreePanels trees) {
            newProposal = action("New Proposal", KeyEvent.VK_N, () -> gui.newProject(true, false));
            newProject = action("New Project", () -> gui.newProject(false, false));
            newCommissioningProject = action("New Commissioning Project", () -> gui.newProject(false, true));
            open = action("Open Project...", KeyEvent.VK_O, gui::open);
            save = action("Save Project", KeyEvent.VK_S, gui::save);
            saveAs = action("Save Project As...", gui::saveAs);
            // trees.getActiveTree() runs inside the lambda, so these tree actions work on
            // whichever tree is active when they are chosen.
            expandNodes = action("Expand All", () -> trees.getActiveTree().expandAll(true));
            collapseNodes = action("Collapse All", () -> trees.getActiveTree().expandAll(false));
            findPreviousSimilarNodeInProjectTree = action("Previous Similar Node", () -> trees.getActiveTree().selectSimilar(false));
            findNextSimilarNodeInProjectTree = action("Next Similar Node", () -> trees.getActiveTree().selectSimilar(true));
            addPhaseIScienceGoal = action("Add Science Goal", () -> gui.addScienceGoal(true));
            addPhase2ScienceGoal = action("Add Phase 2 Science Goal", () -> gui.addScienceGoal(false));
            // Unlike retrieveLibrary, the retrieve performers here are built once, with the
            // repository taken from the heap at construction, and reused on every run.
            openfind = action("Find in Archive...", new RetrievePerformer(gui, gui.getHeap().getProjectRepository(), "Find in Archive"));
            retrieve = action("Retrieve from Archive...", new RetrievePerformer(gui, gui.getHeap().getProjectRepository(), "Retrieve from Archive"));
            retrieveAsNewProposal = action("Retrieve as New Proposal...",
                    new RetrieveAsNewPerformer(gui, gui.getHeap().getProjectRepository(), "Retrieve as New Proposal", true, false));
            retrieveAsNewDDTProposal = action("Retrieve as New DDT Proposal...",
                    new RetrieveAsNewPerformer(gui, gui.getHeap().getProjectRepository(), "Retrieve as New DDT Proposal", true, true));
            // The check for an open project happens inside submit at run time, so the action stays
            // enabled without a project.
            submit = action("Submit...", () -> GuiStoreInteractor.submit(gui, false));
            submitAsNew = action("Submit as New...", () -> GuiStoreInteractor.submit(gui, true));
            validate = action("Validate", gui::validate);
            runProjectSummaryDisplay = action("Project Time Summary", gui::showProjectTimeSummary);
            loTool = action("Spectral Tuning", gui::showSpectralTuning);
            // Attach and BatchGenerationAction are named through putValue rather than action(), so
            // they get no accelerator; attachComponents is tied to the phase 2 tree.
            attachComponents = new Attach(trees.getPhase2Tree().getTree());
            attachComponents.putValue(Action.NAME, "Attach Components...");
            // One ProjectDocuments instance serves both generateWholePDF and scienceGoalFeedback,
            // unlike the ApplicationWide actions, which make a new one per run.
            ProjectDocuments docs = new ProjectDocuments(gui);
            generateWholePDF = action("Proposal PDF...", docs::writeProposalPdf);
            scienceGoalFeedback = action("Science Goal Feedback", docs::showScienceGoalFeedback);
            calTool = action("Calibrator Selection", () -> new CalibratorSelection(gui).show());
            // generateSBs and runPhaseIGeneratorBatch both work on the phase 1 tree,
            // runPhaseIIGeneratorBatch on the phase 2 tree.
            generateSBs = new BatchGenerationAction(trees.getPhase1Tree().getTree(), gui);
            generateSBs.putValue(Action.NAME, "Generate SchedBlocks");
            runPhaseIGeneratorBatch = new BatchGenerationAction(trees.getPhase1Tree().getTree(), gui, false);
            runPhaseIGeneratorBatch.putValue(Action.NAME, "Generate Phase 1 SchedBlocks");
            runPhaseIIGeneratorBatch = new BatchGenerationAction(trees.getPhase2Tree().getTree(), gui, true);
            runPhaseIIGeneratorBatch.putValue(Action.NAME, "Generate Phase 2 SchedBlocks");
            // The export dialogs open over the main frame.
            exportSB = action("Export SchedBlock...", new ExportSBPerformer(gui.frame, trees));
            // bindAll runs last, after every final field of this object has been assigned, so none
            // of the fields it reads through this is still null.
            new ProjectEdits(trees).bindAll(this, gui);
        }
    }
}
