/*
 * Carries out the edit commands of the project trees, enabling and running each on the node
 * selected in the shown tree. Each command is an Edit that, for a node, gives either null (command
 * disabled) or a Runnable holding the change. bind records each Edit in the edits map. update,
 * called on every selection or change event of the trees, enables each action by asking its Edit
 * about the selected node. perform asks again when the action fires, runs the work, rebuilds the
 * tree from the project and selects selectAfter. The clip, clipCut and selectAfter fields are
 * shared state written by the works of cut, copy, paste and the add commands.
 */
package alma.obsprep.ot.actions;

import alma.entity.xmlbinding.projectstatus.StatusTStateType;
import alma.entity.xmlbinding.schedblock.OpticalCameraSetupT;
import alma.entity.xmlbinding.schedblock.SquareLawSetupT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.annotations.GUIScienceGoalAcceptor;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsPhase;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnit;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.ACACorrelatorConfiguration;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.AtmosphericCalParameters;
import alma.obsprep.bo.schedblock.BLCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.BandpassCalParameters;
import alma.obsprep.bo.schedblock.CheckSourceCalParameters;
import alma.obsprep.bo.schedblock.DelayCalParameters;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.FocusCalParameters;
import alma.obsprep.bo.schedblock.HolographyParameters;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.OpticalPointingParameters;
import alma.obsprep.bo.schedblock.PhaseCalParameters;
import alma.obsprep.bo.schedblock.PointingCalParameters;
import alma.obsprep.bo.schedblock.PolarizationCalParameters;
import alma.obsprep.bo.schedblock.RadiometricPointingParameters;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SidebandRatioCalParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.util.GUIUtilities;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The edit commands on the project trees (Edit menu and tree popups): add, delete, rename, cut,
 * copy and paste of the selected object, the observatory setups, the representative target and
 * the status changes of ObsUnitSets and SchedBlocks. Each works on the selected node of the tree
 * shown, through the model's own methods, and is enabled only where that node allows it.
 */
public class ProjectEdits {

    /** What a command does on a node: the work, or null where the node does not allow it. */
    interface Edit {
        /**
         * update calls this for every command on each selection change, so the check itself must
         * change nothing; the change belongs only in the returned Runnable.
         */
        Runnable on(ProjectTreeNode node);
    }

    /** The parts of a SchedBlock that the user adds, deletes, copies and pastes. */
    private static final List<Class<?>> SB_PARTS = Arrays.<Class<?>>asList(Target.class, FieldSource.class,
            SpectralSpec.class, ObservingGroup.class, ObservingParameters.class);

    /**
     * Gives the tree shown, its selection and the project; perform resets this project after each
     * edit so the trees are rebuilt.
     */
    private final ProjectTreePanels trees;
    /**
     * Kept in bind order so update enables actions in that order; binding an action again replaces
     * its edit.
     */
    private final Map<OTAction, Edit> edits = new LinkedHashMap<OTAction, Edit>();
    /**
     * Held by reference: copy stores the original, and copyOf runs only at paste time, so changes
     * made to the original after Copy appear in what is pasted.
     */
    private BusinessObject clip;
    /**
     * True only between a cut and the next paste; pasted() clears it, so a second paste gets a
     * copy.
     */
    private boolean clipCut;
    /**
     * perform sets this to the selected node's object; a work that makes or pastes something
     * overwrites it, and perform selects it once the tree is rebuilt.
     */
    private BusinessObject selectAfter;

    public ProjectEdits(ProjectTreePanels trees) {
        this.trees = trees;
        // Both trees are watched because which one is active can change, and either selection
        // changes what is enabled.
        trees.getPhase1Tree().getTree().addTreeSelectionListener(e -> update());
        trees.getPhase2Tree().getTree().addTreeSelectionListener(e -> update());
        trees.addChangeListener(e -> update());
    }

    /** Gives the edit commands of x their work. */
    public void bindAll(OTActions.ProjectTied x, final ObservingToolGui gui) {
        // Each accelerator uses the platform's menu shortcut mask, e.g. Ctrl+X on most systems and
        // Cmd+X on macOS.
        bind(x.cut, KeyEvent.VK_X, this::cut);
        bind(x.copy, KeyEvent.VK_C, this::copy);
        bind(x.paste, KeyEvent.VK_V, this::paste);
        // a focused tree's own cut, copy and paste keys do what the Edit menu's do
        for (ProjectTree t : new ProjectTree[] { trees.getPhase1Tree().getTree(), trees.getPhase2Tree().getTree() }) {
            // "cut", "copy" and "paste" are the action-map keys that Swing's default JTree key
            // bindings look up, so replacing them sends those keystrokes to these actions.
            t.getActionMap().put("cut", x.cut);
            t.getActionMap().put("copy", x.copy);
            t.getActionMap().put("paste", x.paste);
        }
        // Rename and delete get no accelerator; 0 tells bind to leave ACCELERATOR_KEY unset.
        bind(x.rename, 0, this::rename);
        bind(x.delete, 0, this::delete);
        // The four status commands differ only in the target state; whether a change is allowed is
        // decided by changeStatus when the work runs.
        bind(x.csvSuspend, 0, status(StatusTStateType.SUSPENDED));
        bind(x.csvResume, 0, status(StatusTStateType.READY));
        bind(x.repair, 0, status(StatusTStateType.REPAIRED));
        bind(x.terminate, 0, status(StatusTStateType.CANCELED));
        // The string is used as the name of the new science goal, so it is what the tree shows for
        // the new setup.
        bind(x.addHolographySetup, 0, setup("Holography Setup"));
        bind(x.addOpticalPointingScienceGoal, 0, setup("Optical Pointing"));
        bind(x.addRadiometricPointing, 0, setup("Radiometric Pointing"));
        bind(x.addBaselineCalibrationGoal, 0, setup("Baseline Calibration"));
        bind(x.addCalibratorSurveyGoal, 0, setup("Calibrator Survey"));
        bind(x.addObsUnitSet, 0, this::addObsUnitSet);
        bind(x.addSchedblock, 0, this::addSchedBlock);
        // sbPart takes a maker, not an object, so each run adds a fresh part instead of reusing
        // one.
        bind(x.addObservingGroup, 0, sbPart(ObservingGroup::createObservingGroup));
        bind(x.addTarget, 0, sbPart(Target::createTarget));
        bind(x.addFieldSource, 0, sbPart(FieldSource::createFieldSource));
        // The spectral spec kinds differ only in the setup the consumer attaches after the spec is
        // made.
        bind(x.addBLSpectralSpec, 0, sbPart(() -> spectralSpec("BL Spectral Spec",
                ss -> ss.setAbstractCorrelatorConfiguration(BLCorrelatorConfiguration.createBLCorrelatorConfiguration()))));
        bind(x.addACASpectralSpec, 0, sbPart(() -> spectralSpec("ACA Spectral Spec",
                ss -> ss.setAbstractCorrelatorConfiguration(ACACorrelatorConfiguration.createACACorrelatorConfiguration()))));
        bind(x.addSquareLawSpectralSpec, 0, sbPart(() -> spectralSpec("Square Law Spectral Spec",
                ss -> ss.getCastorObject().setSquareLawSetup(new SquareLawSetupT()))));
        bind(x.addOpticalCameraSpec, 0, sbPart(() -> spectralSpec("Optical Camera Spec",
                ss -> ss.getCastorObject().setOpticalCameraSetup(new OpticalCameraSetupT()))));
        bind(x.addScienceParameters, 0, sbPart(ScienceParameters::createScienceParameters));
        bind(x.addPhaseCalParameters, 0, sbPart(PhaseCalParameters::createPhaseCalParameters));
        bind(x.addPointingCalParameters, 0, sbPart(PointingCalParameters::createPointingCalParameters));
        bind(x.addAmplitudeCalParameters, 0, sbPart(AmplitudeCalParameters::createAmplitudeCalParameters));
        bind(x.addPolarizationCalParameters, 0, sbPart(PolarizationCalParameters::createPolarizationCalParameters));
        bind(x.addFocusCalParameters, 0, sbPart(FocusCalParameters::createFocusCalParameters));
        bind(x.addAtmosphericCalParameters, 0, sbPart(AtmosphericCalParameters::createAtmosphericCalParameters));
        bind(x.addDelayCalParameters, 0, sbPart(DelayCalParameters::createDelayCalParameters));
        bind(x.addCheckSourceCalParameters, 0, sbPart(CheckSourceCalParameters::createCheckSourceCalParameters));
        bind(x.addSidebandRatioCalParameters, 0, sbPart(SidebandRatioCalParameters::createSidebandRatioCalParameters));
        bind(x.addBandpassCalParameters, 0, sbPart(BandpassCalParameters::createBandpassCalParameters));
        bind(x.addOpticalPointingParameters, 0, sbPart(OpticalPointingParameters::createOpticalPointingParameters));
        bind(x.addRadiometricPointingParameters, 0, sbPart(RadiometricPointingParameters::createRadiometricPointingParameters));
        bind(x.addHolographyParameters, 0, sbPart(HolographyParameters::createHolographyParameters));
        bind(x.setRepresentativeTarget, 0, this::setRepresentativeTarget);
        // These two are not bound through bind, so they are not in edits and update never disables
        // them; they do not depend on the selection.
        x.newDDTProposal.setPerformer(() -> newMarkedProject(gui, true));
        x.newDDTProposal.setEnabled(true);
        x.newVLBIProject.setPerformer(() -> newMarkedProject(gui, false));
        x.newVLBIProject.setEnabled(true);
    }

    /** Makes action do edit on the selected node, with accelerator accelKey (0 for none). */
    void bind(OTAction action, int accelKey, Edit edit) {
        // The performer calls perform, which asks edit again, because the selection may have
        // changed since update last enabled the action.
        action.setPerformer(() -> perform(edit));
        if (accelKey != 0) {
            action.putValue(Action.ACCELERATOR_KEY,
                    KeyStroke.getKeyStroke(accelKey, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        }
        // Registering lets update manage the enabled state; the state is set here too because no
        // selection event may follow.
        edits.put(action, edit);
        ProjectTreeNode n = selected();
        action.setEnabled(n != null && edit.on(n) != null);
    }

    /** A new proposal, for DDT (the project marked so) or VLBI (the proposal's type). */
    static void newMarkedProject(ObservingToolGui gui, boolean ddt) {
        // Comparing the active project before and after newProject shows whether a new project was
        // made.
        ObsProject before = gui.getActiveProject();
        gui.newProject(true, false);
        ObsProject p = gui.getActiveProject();
        // The same object afterwards means no new project exists, and the old project is left
        // unmarked.
        if (p == before) return;
        markProject(p, ddt);
    }

    static void markProject(ObsProject p, boolean ddt) {
        try {
            // DDT is a flag on the project's Castor object; VLBI is instead the proposal type
            // code, which needs the proposal to be loaded.
            if (ddt) p.getCastorObject().setIsDDT(true);
            else p.getObsProposal().setProposalTypeCode(ObsProposal.PROPOSALTYPECODE_VLBI);
        } catch (UnknownEntityException e) {
            // An UnknownEntityException from getObsProposal leaves the new project unmarked; the
            // error is shown with no parent window.
            GUIUtilities.error(null, "The proposal of the new project is not loaded.", e);
        }
    }

    /** The selected node of the tree shown, or null. */
    ProjectTreeNode selected() {
        // Only the active tree counts, so commands follow the selection of whichever tree is
        // shown.
        return trees.getActiveTree().getSelectedNode();
    }

    /** Enables each command where the selected node allows it. */
    void update() {
        ProjectTreeNode n = selected();
        for (Map.Entry<OTAction, Edit> e : edits.entrySet()) {
            // With no selection every registered command is disabled.
            e.getKey().setEnabled(n != null && e.getValue().on(n) != null);
        }
    }

    private void perform(Edit edit) {
        ProjectTreeNode n = selected();
        // A command disabled since the last update does nothing when fired.
        Runnable work = n == null ? null : edit.on(n);
        if (work == null) return;
        // Reselecting the same object is the default; add, paste and delete works replace it.
        selectAfter = n.getBusinessObject();
        try {
            work.run();
        } catch (RuntimeException ex) {
            // A RuntimeException with no message, such as a bare NullPointerException, is shown by
            // its toString, i.e. its class name. The tree is still rebuilt afterwards, so any part
            // of the change already made is shown.
            error(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
        // Setting the same project again makes the trees rebuild their nodes from the changed
        // model.
        trees.setObsProject(trees.getObsProject());
        select(selectAfter);
        // Deferred to the event queue so update runs after the current event, once the rebuilt
        // tree and its selection have settled.
        SwingUtilities.invokeLater(this::update);
    }

    /** Selects the node of bo in the tree shown, if there is one. */
    private void select(BusinessObject bo) {
        ProjectTree t = trees.getActiveTree();
        // A tree with no top shows no project, so there is nothing to select.
        if (t.getTop() == null) return;
        // When selectObject reports false, no selection event follows, so update is called here to
        // refresh the enabled states.
        if (!t.selectObject(bo)) update();
    }

    /** Tells the user why a command failed. */
    protected void error(String message) {
        // Protected so a subclass can report errors another way; GUIUtilities shows them with no
        // parent window.
        GUIUtilities.error(null, message);
    }

    /** Asks for a new name; null if cancelled. */
    protected String askName(String current) {
        // JOptionPane returns null when the dialog is cancelled, which rename treats as no change.
        return JOptionPane.showInputDialog(null, "New name:", current);
    }

    // ---------------------------------------------------------------------------------------

    private static BusinessObject bo(ProjectTreeNode n) {
        // Accepts null so callers can pass parent(n) of a root node directly.
        return n == null ? null : n.getBusinessObject();
    }

    private static ProjectTreeNode parent(ProjectTreeNode n) {
        // The root's parent is null, which ends the upward walks in isProtected and schedBlockOf.
        return (ProjectTreeNode) n.getParent();
    }

    /**
     * Whether the node lies in an ObsUnitSet made by the SchedBlock generator while the ObsUnitSet
     * protection is on (Tool > Disable ObsUnitSet Protection).
     */
    boolean isProtected(ProjectTreeNode n) {
        // With protection off no node is protected, and the ancestors are not searched.
        if (!trees.getActiveTree().isOusCompProtected()) return false;
        // Checks the node itself and every ancestor, so any part below a generated ObsUnitSet is
        // protected, however deep.
        for (; n != null; n = parent(n)) {
            if (n.getBusinessObject() instanceof ObsUnitSet && generated((ObsUnitSet) n.getBusinessObject())) return true;
        }
        return false;
    }

    /** Whether a science goal of the project keeps ous as the ObsUnitSet generated for it (its saved link). */
    private boolean generated(ObsUnitSet ous) {
        ObsProject p = trees.getObsProject();
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // cannot take the proposal's goals.
            List<AbstractScienceGoal> goals = new ArrayList<AbstractScienceGoal>(Arrays.asList(p.getObsProgram().getAbstractScienceGoal()));
            if (p.getObsProposal() != null) goals.addAll(Arrays.asList(p.getObsProposal().getAbstractScienceGoal()));
            for (AbstractScienceGoal g : goals) {
                // Compared by identity: only the very ObsUnitSet object a goal holds counts.
                if (g.getObsUnitSet() == ous) return true;
            }
        } catch (UnknownEntityException e) {
            // When the goals cannot be read, the set is treated as generated, so edits beneath it
            // are refused.
            return true;
        }
        return false;
    }

    /** The SchedBlock of the node: its own object or that of a node above it; null if none. */
    private static SchedBlock schedBlockOf(ProjectTreeNode n) {
        for (; n != null; n = parent(n)) {
            // The nearest SchedBlock wins, e.g. for a Target node it is the block holding that
            // Target.
            if (n.getBusinessObject() instanceof SchedBlock) return (SchedBlock) n.getBusinessObject();
        }
        return null;
    }

    /** The program of the node if it is a project or a program, else null. */
    private static ObsProgram programOf(ProjectTreeNode n) {
        BusinessObject bo = bo(n);
        // A project node stands for its program, so program commands also work when the project
        // itself is selected.
        if (bo instanceof ObsProject) return ((ObsProject) bo).getObsProgram();
        return bo instanceof ObsProgram ? (ObsProgram) bo : null;
    }

    private static boolean isSbPart(BusinessObject bo) {
        for (Class<?> c : SB_PARTS) {
            // isInstance, so a subclass of a listed class counts as a part too.
            if (c.isInstance(bo)) return true;
        }
        return false;
    }

    // --- add -------------------------------------------------------------------------------

    Runnable addObsUnitSet(ProjectTreeNode n) {
        if (isProtected(n)) return null;
        BusinessObject bo = bo(n);
        // Allowed on an ObsUnitSet, a project or a program; every other node disables the command.
        if (!(bo instanceof ObsUnitSet) && programOf(n) == null) return null;
        return () -> {
            ObsUnitSet ous = ObsUnitSet.createObsUnitSet();
            ous.setName("ObsUnitSet");
            // New sets and blocks start in the new Phase 2 state.
            ous.setStatus(ObsUnit.STATUS_NEWPHASE2);
            insertObsUnitSet(n, ous);
            selectAfter = ous;
        };
    }

    /** Puts ous into the ObsUnitSet of n, or into the plan of n's program (as the plan if there is none). */
    private static void insertObsUnitSet(ProjectTreeNode n, ObsUnitSet ous) {
        // When n is not an ObsUnitSet, programOf(n) must not be null; addObsUnitSet and paste
        // check this before calling.
        if (bo(n) instanceof ObsUnitSet) {
            ((ObsUnitSet) bo(n)).addObsUnitSet(ous);
            return;
        }
        ObsProgram program = programOf(n);
        // In a program without a plan, the first ObsUnitSet becomes the plan itself rather than a
        // child of it.
        if (program.getObsPlan() == null) program.setObsPlan(ous);
        else program.getObsPlan().addObsUnitSet(ous);
    }

    Runnable addSchedBlock(ProjectTreeNode n) {
        // SchedBlocks go only into ObsUnitSets, and not into a protected one.
        if (!(bo(n) instanceof ObsUnitSet) || isProtected(n)) return null;
        return () -> {
            SchedBlock sb = SchedBlock.createSchedBlock();
            sb.setName("SchedBlock");
            sb.setStatus(ObsUnit.STATUS_NEWPHASE2);
            insertSchedBlock((ObsUnitSet) bo(n), sb);
            selectAfter = sb;
        };
    }

    private static void insertSchedBlock(ObsUnitSet ous, SchedBlock sb) {
        // Both sides of the link are set; removal in remove clears both sides the same way.
        ous.addSchedBlock(sb);
        sb.setObsUnitSet(ous);
    }

    /** Adds a new part made by maker to the SchedBlock of the node; parameters also to a selected Target. */
    Edit sbPart(final Supplier<? extends BusinessObject> maker) {
        return n -> {
            final SchedBlock sb = schedBlockOf(n);
            // Any node inside a SchedBlock enables the command, e.g. a SpectralSpec node adds the
            // part to that block.
            if (sb == null || isProtected(n)) return null;
            return () -> {
                BusinessObject part = maker.get();
                ((CompositionChild) part).addToParent(sb);
                // Observing parameters added while a Target is selected are also linked to that
                // Target.
                if (part instanceof ObservingParameters && bo(n) instanceof Target) {
                    ((Target) bo(n)).addObservingParameters((ObservingParameters) part);
                }
                selectAfter = part;
            };
        };
    }

    /** A spectral spec named name, to which kind gives its kind's setup. */
    static SpectralSpec spectralSpec(String name, Consumer<SpectralSpec> kind) {
        SpectralSpec ss = SpectralSpec.createSpectralSpec();
        ss.setName(name);
        // The name is set before kind runs, so kind can change anything but the name is already in
        // place.
        kind.accept(ss);
        return ss;
    }

    /** An observatory setup: a non-standard science goal of that kind in the program. */
    Edit setup(final String kind) {
        return n -> {
            final ObsProgram program = programOf(n);
            // Setups are added only at a project or program node.
            if (program == null) return null;
            return () -> {
                ScienceGoal sg = ScienceGoal.createScienceGoal();
                sg.setName(kind);
                // MODE_OTHER marks the goal as non-standard.
                sg.setMode(ScienceGoal.MODE_OTHER);
                program.addAbstractScienceGoal(sg);
                selectAfter = sg;
            };
        };
    }

    Runnable setRepresentativeTarget(ProjectTreeNode n) {
        if (!(bo(n) instanceof TargetParameters) || !(bo(parent(n)) instanceof ScienceGoal)) return null;
        final ScienceGoal sg = (ScienceGoal) bo(parent(n));
        // indexOf matches by equals; e.g. the third TargetParameters of the goal gives i = 2.
        final int i = Arrays.asList(sg.getTargetParameters()).indexOf(bo(n));
        // Disabled when the node is not in the goal's list or is already the key target.
        if (i < 0 || i == sg.getKeyTargetParametersPosition()) return null;
        return () -> sg.setKeyTargetParameters(i);
    }

    // --- delete, rename ----------------------------------------------------------------------

    Runnable delete(ProjectTreeNode n) {
        final Runnable remove = remove(n);
        if (remove == null) return null;
        return () -> {
            remove.run();
            // After deleting, the parent is selected.
            selectAfter = bo(parent(n));
        };
    }

    /** Takes the object of the node out of its parent, where that is allowed. */
    private Runnable remove(ProjectTreeNode n) {
        final BusinessObject bo = bo(n);
        final BusinessObject parent = bo(parent(n));
        // A root, whose node has no parent object, is never removed.
        if (parent == null || isProtected(n)) return null;
        if (bo instanceof ObsUnitSet && ((ObsUnitSet) bo).isDeletable()) {
            if (parent instanceof ObsUnitSet) return () -> ((ObsUnitSet) parent).removeObsUnitSet((ObsUnitSet) bo);
            // An ObsUnitSet directly under the program is the plan, so removing it clears the
            // whole plan.
            if (parent instanceof ObsProgram) return () -> ((ObsProgram) parent).setObsPlan(null);
        }
        // Only deletable blocks under an ObsUnitSet; the block's back link is cleared as well.
        if (bo instanceof SchedBlock && ((SchedBlock) bo).isDeletable() && parent instanceof ObsUnitSet) {
            return () -> {
                ((ObsUnitSet) parent).removeSchedBlock((SchedBlock) bo);
                ((SchedBlock) bo).setObsUnitSet(null);
            };
        }
        if (bo instanceof AbstractScienceGoal) {
            // GUIScienceGoalAcceptor is tried before ObsPhase, so a parent that is both removes
            // the goal through the acceptor.
            if (parent instanceof GUIScienceGoalAcceptor) return () -> ((GUIScienceGoalAcceptor) parent).removeScienceGoal((AbstractScienceGoal) bo);
            if (parent instanceof ObsPhase) return () -> ((ObsPhase) parent).removeAbstractScienceGoal((AbstractScienceGoal) bo);
        }
        if (isSbPart(bo) && parent instanceof SchedBlock) {
            return () -> {
                // Every Target of the block drops its references to the part, e.g. deleting a
                // FieldSource used by two Targets leaves both with none.
                for (Target t : ((SchedBlock) parent).getTarget()) {
                    if (t.getFieldSource() == bo) t.setFieldSource(null);
                    if (t.getSpectralSpec() == bo) t.setSpectralSpec(null);
                    if (bo instanceof ObservingParameters) t.removeObservingParameters((ObservingParameters) bo);
                }
                ((CompositionChild) bo).removeFromParent();
            };
        }
        // Anything else cannot be removed, so Delete and Cut are disabled for it.
        return null;
    }

    private Runnable rename(ProjectTreeNode n) {
        final BusinessObject bo = bo(n);
        if (isProtected(n)) return null;
        final Method setter;
        try {
            // Projects are named through setProjectName; other objects through setName, found by
            // reflection on their runtime class.
            setter = bo instanceof ObsProject ? bo.getClass().getMethod("setProjectName", String.class)
                    : bo.getClass().getMethod("setName", String.class);
        } catch (NoSuchMethodException e) {
            // An object with no such setter cannot be renamed, so the command is disabled.
            return null;
        }
        return () -> {
            String name = askName(bo instanceof ObsProject ? ((ObsProject) bo).getProjectName() : bo.getNameOrDefault());
            // A cancelled dialog leaves the name unchanged.
            if (name == null) return;
            try {
                setter.invoke(bo, name);
            } catch (ReflectiveOperationException e) {
                // The setter's own exception is the cause of the reflective one; rethrowing as a
                // RuntimeException lets perform report it.
                throw new IllegalStateException("Cannot rename " + bo.getNameOrDefault() + ": " + e.getCause());
            }
        };
    }

    // --- cut, copy, paste ------------------------------------------------------------------

    private static boolean copyable(BusinessObject bo) {
        // Copy, Cut and Paste accept only these kinds.
        return bo instanceof ObsUnitSet || bo instanceof SchedBlock || bo instanceof AbstractScienceGoal || isSbPart(bo);
    }

    Runnable copy(ProjectTreeNode n) {
        final BusinessObject bo = bo(n);
        if (!copyable(bo)) return null;
        return () -> {
            // Only the reference is kept; nothing is copied until a paste.
            clip = bo;
            clipCut = false;
        };
    }

    Runnable cut(ProjectTreeNode n) {
        final Runnable delete = delete(n);
        // Cut needs both a removable node and a copyable object.
        if (delete == null || !copyable(bo(n))) return null;
        return () -> {
            // The node is removed first; the clip then holds the removed object itself, ready to
            // be reinserted.
            delete.run();
            clip = bo(n);
            clipCut = true;
        };
    }

    Runnable paste(ProjectTreeNode n) {
        // Read when the command is checked; perform checks again at run time, so the current clip
        // is used.
        final BusinessObject c = clip;
        final BusinessObject bo = bo(n);
        if (c == null || isProtected(n)) return null;
        // An ObsUnitSet pastes into an ObsUnitSet, or into the plan of a project or program.
        if (c instanceof ObsUnitSet && (bo instanceof ObsUnitSet || programOf(n) != null)) {
            return () -> insertObsUnitSet(n, (ObsUnitSet) pasted());
        }
        if (c instanceof SchedBlock && bo instanceof ObsUnitSet) {
            return () -> insertSchedBlock((ObsUnitSet) bo, (SchedBlock) pasted());
        }
        if (c instanceof AbstractScienceGoal) {
            // A project or program is checked before ObsPhase, so there the goal goes to the
            // program.
            if (programOf(n) != null) return () -> programOf(n).addAbstractScienceGoal((AbstractScienceGoal) pasted());
            if (bo instanceof ObsPhase) return () -> ((ObsPhase) bo).addAbstractScienceGoal((AbstractScienceGoal) pasted());
        }
        final SchedBlock sb = schedBlockOf(n);
        // Parts paste anywhere inside a SchedBlock, into the nearest one.
        if (isSbPart(c) && sb != null) {
            return () -> {
                BusinessObject part = pasted();
                // adopt runs before the Target joins the block, so its references are fixed first.
                if (part instanceof Target) adopt((Target) part, sb);
                ((CompositionChild) part).addToParent(sb);
            };
        }
        return null;
    }

    /** The object to paste: the cut object itself the first time, else a deep copy with new ids. */
    private BusinessObject pasted() {
        // e.g. cut a SchedBlock and paste twice: the first paste reinserts the original, the
        // second a deep copy.
        BusinessObject ret = clipCut ? clip : copyOf(clip);
        clipCut = false;
        // Whatever is pasted becomes the selection after perform rebuilds the tree.
        selectAfter = ret;
        return ret;
    }

    /** A deep copy of bo; the SchedBlocks of a copied ObsUnitSet are copied too. */
    static BusinessObject copyOf(BusinessObject bo) {
        // deepCopy alone does not give the copied sets their own SchedBlocks; the loop below
        // replaces each with a deep copy.
        BusinessObject ret = bo.deepCopy();
        if (ret instanceof ObsUnitSet) {
            ObsUnitSet top = (ObsUnitSet) ret;
            List<ObsUnitSet> all = top.findObsUnitSets();
            // The top set is put at the head of the list so its own SchedBlocks are replaced along
            // with those of the sets below.
            all.add(0, top);
            try {
                for (ObsUnitSet ous : all) {
                    for (SchedBlock sb : ous.getSchedBlock()) {
                        ous.removeSchedBlock(sb);
                        // insertSchedBlock sets the back link, so each copied block points to its
                        // copied set.
                        insertSchedBlock(ous, sb.deepCopy());
                    }
                }
            } catch (UnknownEntityException e) {
                // A block that cannot be loaded stops the copy; perform reports the exception.
                throw new IllegalStateException("A SchedBlock of the ObsUnitSet is not loaded: " + e.getMessage());
            }
        }
        return ret;
    }

    /** A target refers only to parts of its SchedBlock: parts of another block are copied along. */
    private static void adopt(Target t, SchedBlock sb) {
        // Parents are compared by identity: a FieldSource belonging to another block is replaced
        // by a deep copy, e.g. on pasting into block B a Target copied from block A.
        if (t.getFieldSource() != null && t.getFieldSource().getParent() != sb) {
            t.setFieldSource(t.getFieldSource().deepCopy());
        }
        if (t.getSpectralSpec() != null && t.getSpectralSpec().getParent() != sb) {
            t.setSpectralSpec(t.getSpectralSpec().deepCopy());
        }
        for (ObservingParameters p : t.getObservingParameters()) {
            if (p.getParent() != sb) {
                // Removing before adding replaces the link, so the Target keeps no reference to
                // the other block's parameters.
                t.removeObservingParameters(p);
                t.addObservingParameters((ObservingParameters) p.deepCopy());
            }
        }
    }

    // --- status ----------------------------------------------------------------------------

    /** Changes the status of the selected ObsUnitSet or SchedBlock to to; refused where not allowed. */
    Edit status(final StatusTStateType to) {
        return n -> {
            // Enabled for every ObsUnit whatever its state, so a disallowed change shows only when
            // run; an exception from changeStatus is reported by perform.
            if (!(bo(n) instanceof ObsUnit)) return null;
            final ObsUnit unit = (ObsUnit) bo(n);
            return () -> unit.getUnitStatus().changeStatus(to);
        };
    }
}
