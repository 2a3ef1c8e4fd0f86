package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.ot.actions.OTActions;
import alma.obsprep.ot.actions.RetrieveAsNewPerformer;
import alma.obsprep.ot.editors.obsproject.ObsProposalEditor;
import alma.obsprep.ot.editors.sciencegoals.ProjectTimeSummary;
import alma.obsprep.ot.gui.feedback.ProblemTableModel;
import alma.obsprep.ot.models.obsproject.ObsProposalModel;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.obsprep.services.sfi.SingleFieldScienceGoalEditor;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;
import alma.obsprep.ot.valdef.ValidatorSet;
import alma.obsprep.services.etc.editor.SensitivityCalculatorDialog;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.losolutions.SpectralTuning;
import alma.obsprep.util.GUIUtilities;
import alma.obsprep.util.job.ObsprepThreadGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main window: menus, toolbar, the trees of the open project, a view of the selected object,
 * and the Problems, Logging and Information panels.
 */
public class ObservingToolGui implements PreferencesListener, EventReceiver {

    static final String TITLE = "Observing Tool";
    private static final String PROJECT_FILES = "ProjectFile";

    public final JFrame frame;
    private final GuiFactory factory;
    private final ProjectCompartment compartment;
    private final OTActions.ProjectTied projectActions;
    private final GuiFactory.Problems problems;
    private final GuiFactory.LoggingPanel logging;
    private final GuiFactory.Information information;
    private final GuiFactory.ProblemPrinter printer;
    private final JPanel objectView = new JPanel(new BorderLayout());
    private final Editors editors = new Editors();
    /** The object shown in objectView, or null. */
    private BusinessObject shown;
    private JPopupMenu phase1Popup, phase2Popup;
    private final ObservingToolController.Heap heap;

    /** The project shown, with its trees, file and problems. */
    public class ProjectCompartment {
        private final ProjectTreePanels panels = factory.giveTreePanels(ObservingToolGui.this, true);
        private ProblemTableModel problemModel = new ProblemTableModel();
        private File file;

        public ProjectTreePanels getProjectTreePanels() {
            return panels;
        }
    }

    /** The editors in the main window. */
    public class Editors {
        public List<Editor> getAllEditors() {
            List<Editor> ret = new ArrayList<Editor>();
            collect(objectView, ret);
            return ret;
        }

        private void collect(Component c, List<Editor> ret) {
            if (c instanceof Editor) ret.add((Editor) c);
            if (c instanceof Container) for (Component child : ((Container) c).getComponents()) collect(child, ret);
        }
    }

    ObservingToolGui(ObservingToolController controller, GuiFactory factory) {
        controller.heap.gui = this;
        heap = controller.heap;
        this.factory = factory;
        frame = factory.giveFrame();
        GuiFactory.setParentWindow(frame);
        // ProjectCompartment's field initializer calls factory.giveTreePanels, so this.factory
        // must be assigned before this line. projectActions in turn needs compartment.panels.
        compartment = new ProjectCompartment();
        projectActions = new OTActions.ProjectTied(this, compartment.panels);

        JMenuBar bar = new JMenuBar();
        bar.add(factory.giveFileMenu(projectActions));
        bar.add(factory.giveEditMenu(projectActions));
        bar.add(factory.giveViewMenu(projectActions));
        bar.add(factory.giveToolMenu(projectActions));
        bar.add(factory.giveSearchMenu());
        bar.add(factory.giveHelpMenu());
        bar.add(factory.giveDebugMenu(controller));
        frame.setJMenuBar(bar);

        // Toolbar whose preferred height grows to as many rows as the buttons wrap into. Without
        // this, a FlowLayout in BorderLayout.NORTH asks for one row and cuts off the wrapped
        // buttons.
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2)) {
            // as many rows as the buttons need at the current width
            public Dimension getPreferredSize() {
                int w = getParent() == null ? 0 : getParent().getWidth();
                // Before the parent has been laid out its width is 0. The one-row FlowLayout size
                // is used then.
                if (w <= 0) return super.getPreferredSize();
                int x = 0, rows = 1, h = 0;
                for (Component c : getComponents()) {
                    Dimension d = c.getPreferredSize();
                    // A button wider than the whole row still starts at x 0, so no empty row is
                    // counted. Example: width 300 and three buttons 100 wide give x = 102, then
                    // 204; the third would reach 306, so it opens row 2. With buttons 24 high that
                    // is 2 * 26 + 2 = 54.
                    if (x > 0 && x + d.width + 2 > w) { rows++; x = 0; }
                    x += d.width + 2;
                    h = Math.max(h, d.height);
                }
                return new Dimension(w, rows * (h + 2) + 2);
            }
        };
        for (Action a : factory.giveToolBarActions(projectActions)) {
            if (a == null) {
                toolbar.add(Box.createHorizontalStrut(8));
                continue;
            }
            JButton b = new JButton(a);
            b.setFont(b.getFont().deriveFont(b.getFont().getSize2D() - 1));
            b.setMargin(new Insets(1, 3, 1, 3));
            b.setFocusable(false);
            toolbar.add(b);
        }

        problems = (GuiFactory.Problems) factory.giveProblems();
        logging = (GuiFactory.LoggingPanel) factory.giveLogging();
        information = (GuiFactory.Information) factory.giveInformation();
        printer = factory.giveProblemPrinter(this);
        // The action command is the row index as a decimal string; anything else makes parseInt
        // throw. That row's resource is then selected in a tree.
        problems.addTableActionListener(e -> goTo(problems.get(Integer.parseInt(e.getActionCommand())).getResource()));
        JTabbedPane feedback = new JTabbedPane();
        feedback.addTab("Problems", problems);
        feedback.addTab("Logging", factory.giveScrollPane(logging));
        feedback.addTab("Information", factory.giveScrollPane(information));

        JPanel trees = new JPanel(new BorderLayout());
        trees.add(factory.giveHeadline("Project Structure"), BorderLayout.NORTH);
        trees.add(compartment.panels, BorderLayout.CENTER);
        JSplitPane top = factory.giveSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        top.setLeftComponent(trees);
        JTabbedPane views = new JTabbedPane();
        views.addTab("Forms", objectView);
        views.addTab("Spatial", factory.giveSpatialVisualPanel());
        top.setRightComponent(views);
        top.setDividerLocation(320);
        JSplitPane main = factory.giveSplitPane(JSplitPane.VERTICAL_SPLIT);
        main.setTopComponent(top);
        main.setBottomComponent(feedback);
        main.setResizeWeight(0.75);

        JPanel status = new JPanel(new BorderLayout());
        status.setBorder(BorderFactory.createEtchedBorder());
        status.add(factory.givePerspectiveLabel(controller), BorderLayout.EAST);

        frame.getContentPane().add(toolbar, BorderLayout.NORTH);
        frame.getContentPane().add(main, BorderLayout.CENTER);
        frame.getContentPane().add(status, BorderLayout.SOUTH);
        frame.setSize(1280, 900);
        main.setDividerLocation(620);
        // F1 opens the Reference Manual at the help ID of the focused component (or its parents),
        // else at the manual's start
        HelpSet rm = heap.getReferenceManualHS();
        controller.helpBroker(rm).enableHelpKey(frame.getRootPane(), rm.getHomeID().id, rm);

        installLogHandler();
        controller.addPreferencesListener(this);
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        // the actions depending on the user's roles follow a change of user
        RoleDirectoryService.addUserAuthenticatesListener(() -> compartment.panels.getActiveTree().announceSelection());
        // This runs last because showProject uses problems, printer and projectActions, which are
        // all assigned above. It starts the window with no project, with the save and add actions
        // disabled.
        showProject(null, null);
    }

    /** The Logging panel shows the warnings and errors logged anywhere in the program. */
    private void installLogHandler() {
        final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        Handler h = new Handler() {
            public void publish(final LogRecord r) {
                if (!isLoggable(r)) return;
                final String msg = time.format(new Date(r.getMillis())) + " " + r.getLevel() + " "
                        + r.getLoggerName() + ": " + r.getMessage()
                        + (r.getThrown() != null ? " (" + r.getThrown() + ")" : "") + "\n";
                // publish may be called on any thread. Only the finished string is handed to the
                // event thread, which touches the panel.
                SwingUtilities.invokeLater(() -> logging.addMessage(msg));
            }
            public void flush() {}
            public void close() {}
        };
        // INFO records, such as the "Opened project" messages, do not reach the Logging panel.
        h.setLevel(Level.WARNING);
        // The root logger receives the records of every logger that passes them to its parents.
        Logger.getLogger("").addHandler(h);
    }

    public void handlePreferencesChanged(alma.obsprep.obstooluserprefs.ObsToolUserPrefs prefs) {
        // Perspective "2" selects the phase 2 tab (index 1). Any other value, null included,
        // selects phase 1.
        compartment.panels.setSelectedIndex("2".equals(prefs.getPerspective()) ? 1 : 0);
    }

    /** Shows the selected object of a tree of this window. */
    public void receiveEvent(Event e) {
        ProjectTreeNode node = (ProjectTreeNode) e.getSource();
        // Events from trees not owned by this window are ignored. Roots are compared by identity.
        if (node.getRoot() != compartment.panels.getPhase1Tree().getTree().getTop()
                && node.getRoot() != compartment.panels.getPhase2Tree().getTree().getTop()) return;
        BusinessObject bo = node.getBusinessObject();
        updateTitle(); // an edit (e.g. Rename of the project) rebuilds the trees and selects again
        // Keeps the editor and its unsaved typing when a rebuild reselects the same object.
        if (bo == shown) return; // the trees were rebuilt and selected the same object again
        // Must run before removeAll. Editors are found by walking objectView, so after removal the
        // typed text could no longer reach the models.
        finalizeEdits();
        objectView.removeAll();
        shown = bo;
        try {
            objectView.add(giveView(bo), BorderLayout.CENTER);
        } catch (Exception ex) {
            // shown already holds bo, so selecting the same object again leaves the view empty
            // until another object is chosen.
            Log.logger(this).warning("Cannot show " + node + ": " + ex);
        }
        objectView.revalidate();
        objectView.repaint();
    }

    /** The editor of bo: a science goal's or the proposal's editor, else the table of its properties. */
    private JComponent giveView(BusinessObject bo) throws Exception {
        if (bo instanceof ScienceGoal) {
            SingleFieldScienceGoalModel model = new SingleFieldScienceGoalModel(null);
            SingleFieldScienceGoalEditor editor = new SingleFieldScienceGoalEditor(model);
            model.setDocument(bo);
            editor.showAllPageInOneView(true);
            JPanel combined = factory.giveCombinedEditorsPanel();
            combined.add(editor);
            return factory.giveScrollPane(combined);
        }
        if (bo instanceof ObsProposal) {
            ObsProposalModel model = new ObsProposalModel(null);
            ObsProposalEditor editor = new ObsProposalEditor(model);
            model.setDocument(bo);
            return editor;
        }
        return factory.giveTreeTable(bo);
    }

    /** Sends what was typed in the editors shown and not yet entered to their models. */
    private void finalizeEdits() {
        for (Editor e : editors.getAllEditors()) e.finalizeUserEdits();
    }

    /** Adds a new science goal to the open project, into its proposal (phase1) or its ObsProgram, and selects it. */
    public void addScienceGoal(boolean phase1) {
        try {
            final ScienceGoal sg = addScienceGoal(getActiveProject(), phase1);
            // Deferred so the selection happens after the events queued by adding the goal have
            // been handled.
            SwingUtilities.invokeLater(() -> goTo(sg));
        } catch (UnknownEntityException e) {
            GUIUtilities.error(frame, "Cannot add a science goal", e);
        }
    }

    /** Makes a new science goal as the model does and adds it to p's proposal (phase1) or ObsProgram. */
    public static ScienceGoal addScienceGoal(ObsProject p, boolean phase1) throws UnknownEntityException {
        ScienceGoal sg = ScienceGoal.createScienceGoal();
        if (phase1) p.getObsProposal().addAbstractScienceGoal(sg);
        else p.getObsProgram().addAbstractScienceGoal(sg);
        return sg;
    }

    /** Selects the tree node of the problem's object, if there is one. */
    private void goTo(Object resource) {
        ProjectTreePanels p = compartment.panels;
        for (ProjectTree t : new ProjectTree[] { p.getPhase1Tree().getTree(), p.getPhase2Tree().getTree() }) {
            // Phase 1 is searched first, so an object in both trees is shown there. If no tree
            // holds the object, nothing changes.
            if (t.selectObject(resource)) {
                p.setSelectedIndex(t == p.getPhase1Tree().getTree() ? 0 : 1);
                return;
            }
        }
    }

    /** Context menu of the phase 1 (or phase 2) tree. */
    public JPopupMenu giveTreePopupMenu(boolean phase1) {
        // Both menus are built together on first use and then reused. They share the Action
        // objects, so enabled states stay in step.
        if (phase1Popup == null) {
            phase1Popup = popup(factory.givePhase1TreePopupMenuItemList(projectActions));
            phase2Popup = popup(factory.givePhase2TreePopupMenuItemList(projectActions));
        }
        return phase1 ? phase1Popup : phase2Popup;
    }

    private static JPopupMenu popup(List<Action> actions) {
        JPopupMenu m = new JPopupMenu();
        for (Action a : actions) {
            if (a == null) m.addSeparator(); else m.add(a);
        }
        return m;
    }

    public ProjectCompartment activeProjectCompartment() {
        return compartment;
    }

    public ObsProject getPrimaryProject() {
        return compartment.panels.getObsProject();
    }

    public ObsProject getActiveProject() {
        return compartment.panels.getObsProject();
    }

    /** The file of the project shown, or null if it has not been saved. */
    public File getProjectFile() {
        return compartment.file;
    }

    public ProblemListModel getProblemModel(ObsProject project) {
        // Null for any project other than the one shown.
        return project == getActiveProject() ? compartment.problemModel : null;
    }

    public Editors getEditors() {
        return editors;
    }

    /** The services of the tool (project repository, sign-in). */
    public ObservingToolController.Heap getHeap() {
        return heap;
    }

    /** Adds a message with a title (html) and details shown on request. */
    public void addInformationMessage(String title, String details) {
        information.addMessage(title, details);
    }

    public void showAsBusy(boolean busy) {
        frame.setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    }

    /**
     * Validates the project shown off the event thread; the problems found then fill its Problems
     * table on the event thread.
     */
    public void validate() {
        final ObsProject p = getActiveProject();
        if (p == null) return;
        // Captured now: results go to this model even if another project is shown before
        // validation ends.
        final ProblemListModel m = compartment.problemModel;
        // Stays disabled until the results are merged, so the action cannot start a second run
        // meanwhile.
        projectActions.validate.setEnabled(false);
        showAsBusy(true);
        Thread t = ObsprepThreadGroup.getInstance().newThread(() -> {
            // Problems are collected into a separate list off the event thread. The table model is
            // only changed on the event thread, inside start/finish.
            final ProblemListModel found = new DefaultProblemListModel();
            ValidatorSet.validateProject(p, found);
            SwingUtilities.invokeLater(() -> {
                m.start();
                m.mergeProblems(found);
                m.finish();
                projectActions.validate.setEnabled(true);
                showAsBusy(false);
            });
        }, "Validation");
        t.start();
    }

    /** Shows the LO solution of the spectral setup of the science goal selected in the tree. */
    public void showSpectralTuning() {
        ProjectTreeNode n = compartment.panels.getActiveTree().getSelectedNode();
        Object bo = n == null ? null : n.getBusinessObject();
        // Climbs from the selected object to its science goal. The chain ends in null when the
        // selection is not inside a goal.
        while (bo instanceof alma.hla.runtime.obsprep.bo.BusinessObject && !(bo instanceof ScienceGoal)) {
            bo = ((alma.hla.runtime.obsprep.bo.BusinessObject) bo).getParent();
        }
        if (bo == null) {
            GUIUtilities.info(frame, "Select a science goal (or a part of one) in the project tree.");
            return;
        }
        showHtml("Spectral Tuning", SpectralTuning.describe((ScienceGoal) bo));
    }

    /** Shows the time estimates of the science goals of the project and its totals. */
    public void showProjectTimeSummary() {
        if (getActiveProject() == null) return;
        showAsBusy(true);
        try {
            showHtml("Project Time Summary", ProjectTimeSummary.describe(getActiveProject()));
        } catch (Exception e) {
            GUIUtilities.error(frame, "Cannot summarise the project's times", e);
        } finally {
            showAsBusy(false);
        }
    }

    public void showSensitivityCalculator() {
        new SensitivityCalculatorDialog(frame).setVisible(true);
    }

    private void showHtml(String title, String html) {
        JDialog d = new JDialog(frame, title);
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        // Opens the scroll pane at the top of the text.
        pane.setCaretPosition(0);
        d.getContentPane().add(new JScrollPane(pane));
        d.setSize(760, 640);
        d.setLocationRelativeTo(frame);
        d.setVisible(true);
    }

    /** Steps to the next (or previous) problem and to its object. */
    public void seeProblem(boolean down) {
        int i = problems.nextIndexInCycle(down);
        // A negative index means there is no problem to step to.
        if (i < 0) return;
        problems.setSelectedIndex(i);
        problems.scrollTo(i);
        // Acts as a click on the row, which selects the problem's object in a tree.
        problems.doAction(i);
    }

    /** Shows project (null for none), read from or saved to file (null if not saved). */
    public void showProject(ObsProject project, File file) {
        compartment.panels.setObsProject(project);
        compartment.file = file;
        // A fresh model, so the previous project's problems are not shown for this one.
        compartment.problemModel = new ProblemTableModel();
        problems.setModel(compartment.problemModel);
        printer.setModel(compartment.problemModel);
        objectView.removeAll();
        objectView.repaint();
        // Cleared so the next selection builds a view even for the same object.
        shown = null;
        projectActions.save.setEnabled(project != null);
        projectActions.saveAs.setEnabled(project != null);
        projectActions.addPhase2ScienceGoal.setEnabled(project != null);
        try {
            // Only a project with a proposal can take phase 1 goals. An UnknownEntityException
            // from getObsProposal disables the action as well.
            projectActions.addPhaseIScienceGoal.setEnabled(project != null && project.getObsProposal() != null);
        } catch (UnknownEntityException e) {
            projectActions.addPhaseIScienceGoal.setEnabled(false);
        }
        updateTitle();
    }

    private void updateTitle() {
        ObsProject p = getActiveProject();
        String t = TITLE;
        if (p != null) t += " - " + p.toTreeString(0, false, false);
        if (compartment.file != null) t += " (" + compartment.file.getName() + ")";
        frame.setTitle(t);
    }

    /** Whether the project shown may be closed. */
    public boolean mayClose() {
        // With no project open there is nothing to lose, so no question is asked.
        return getActiveProject() == null
                || GUIUtilities.confirm(frame, "Close the open project? Changes not saved are lost.");
    }

    /** Shows a new project with a new proposal: a phase 1 project if withProposal, else a phase 2 one. */
    public void newProject(boolean withProposal, boolean commissioning) {
        if (!mayClose()) return;
        ObsProject p = ObsProject.createObsProject();
        // Every project has a proposal: the alerter and the generator read its flags.
        p.setObsProposal(ObsProposal.createObsProposal());
        // A phase 1 project keeps the status createObsProject gives it.
        if (!withProposal) p.setStatus(ObsProject.STATUS_NEWPHASE2);
        if (commissioning) p.setIsCommissioning(true);
        showProject(p, null);
    }

    private JFileChooser projectFileChooser() {
        JFileChooser fc = factory.giveFileChooser(PROJECT_FILES);
        // Only a chooser still on "all files" gets the project filter, so a filter the user picked
        // in an earlier dialog is kept.
        if (fc.getFileFilter() == fc.getAcceptAllFileFilter()) {
            fc.setFileFilter(new FileNameExtensionFilter("Project files (*" + ImpexFactory.PROJECT_FILE_EXTENSION + ")",
                    ImpexFactory.PROJECT_FILE_EXTENSION.substring(1)));
        }
        return fc;
    }

    /** Asks for a project file to open; null if the open project may not be closed or none is chosen. */
    private File chooseProjectFileToOpen() {
        if (!mayClose()) return null;
        JFileChooser fc = projectFileChooser();
        return fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }

    /** Asks for a project file and shows the project in it. */
    public void open() {
        File f = chooseProjectFileToOpen();
        if (f == null) return;
        try {
            showProject(ImpexFactory.importProject(f), f);
            Log.logger(this).info("Opened project " + f);
        } catch (Exception e) {
            GUIUtilities.error(frame, "Cannot open the project file " + f, e);
        }
    }

    /** Asks for a project file and shows a copy of its project as a new, unsaved project. */
    public void openAsTemplate() {
        File f = chooseProjectFileToOpen();
        if (f == null) return;
        try {
            showProject(templateOf(f), null);
            Log.logger(this).info("New project from the template " + f);
        } catch (Exception e) {
            GUIUtilities.error(frame, "Cannot use the project file " + f + " as a template", e);
        }
    }

    /**
     * A copy of the project in file f with new identities, made as Use Project as Template > From
     * Archive makes it: version 0, no submission records, a proposal's project NewPhase1.
     */
    public static ObsProject templateOf(File f) throws Exception {
        ObsProject p = ImpexFactory.importProject(f);
        // Keeps the DDT flag of the project in the file.
        return RetrieveAsNewPerformer.copyAsNew(p, false, p.getCastorObject().getIsDDT());
    }

    /** Saves the project to its file; asks for a file if it has none. */
    public void save() {
        // An unsaved project goes through the file dialog first.
        if (compartment.file == null) saveAs(); else write(compartment.file);
    }

    public void saveAs() {
        if (getActiveProject() == null) return;
        JFileChooser fc = projectFileChooser();
        if (fc.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) return;
        File f = fc.getSelectedFile();
        // The extension is added only when the name has no dot at all. A name with any dot is kept
        // as typed.
        if (!f.getName().contains(".")) f = new File(f.getPath() + ImpexFactory.PROJECT_FILE_EXTENSION);
        // Only an existing file needs confirmation.
        if (f.exists() && !GUIUtilities.confirm(frame, "Replace the file " + f + "?")) return;
        write(f);
    }

    private void write(File f) {
        // Values typed but not yet entered are pushed into the model before it is written.
        finalizeEdits();
        try {
            ImpexFactory.exportProject(getActiveProject(), f);
            // The file and title change only after a successful export, so a failed Save As keeps
            // the old file.
            compartment.file = f;
            updateTitle();
            Log.logger(this).info("Saved project to " + f);
        } catch (Exception e) {
            GUIUtilities.error(frame, "Cannot save the project to " + f, e);
        }
    }
}
