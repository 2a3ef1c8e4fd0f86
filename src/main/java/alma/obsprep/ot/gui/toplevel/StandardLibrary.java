/*
 * Reads the library projects bundled as class-path resources and lets the user copy parts of them
 * into the active project. load() reads the index library.txt line by line, imports each listed
 * resource under DIR with ImpexFactory, and keys the projects by name in index order. show() puts
 * one fully expanded ProjectTree per project into a TreePile and adds a combo box that switches
 * between them. Its copy button passes the selected node's object, the active project and the goal
 * selected in the main window to copyInto, which adds a deep copy in the right place.
 */
package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.gui.factory.TreePile;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.util.GUIUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The standard library: ready-made projects (e.g. calibration setups) that ship with the program
 * (resources alma/obsprep/ot/stdlib/, listed in library.txt), shown as trees in a TreePile. The
 * object selected there is copied into the project of the main window.
 */
public class StandardLibrary {

    /**
     * The leading slash makes the resource names absolute from the class-path root instead of
     * relative to this class's package.
     */
    private static final String DIR = "/alma/obsprep/ot/stdlib/";

    private final ObservingToolGui gui;

    public StandardLibrary(ObservingToolGui gui) {
        this.gui = gui;
    }

    /** The library's projects by their names, in the order of library.txt. */
    public static Map<String, ObsProject> load() throws IOException {
        Map<String, ObsProject> projects = new LinkedHashMap<>();
        try (InputStream index = StandardLibrary.class.getResourceAsStream(DIR + "library.txt")) {
            // A missing index is reported as an IOException, which show() turns into an error
            // dialog.
            if (index == null) throw new IOException("The standard library is missing from this build");
            BufferedReader r = new BufferedReader(new InputStreamReader(index, StandardCharsets.UTF_8));
            for (String name = r.readLine(); name != null; name = r.readLine()) {
                // Blank lines are skipped and names are trimmed, so a line " x " opens DIR + "x".
                if (name.isBlank()) continue;
                try (InputStream in = StandardLibrary.class.getResourceAsStream(DIR + name.trim())) {
                    // A single missing project ends the whole load with an IOException, and none
                    // of the projects are returned.
                    if (in == null) throw new IOException("No library project " + name);
                    ObsProject p = ImpexFactory.importProject(in);
                    // If two projects have the same name, the later one replaces the earlier one's
                    // value but keeps the earlier one's place in the order.
                    projects.put(p.getProjectName(), p);
                }
            }
        }
        return projects;
    }

    /**
     * Copies the library object into project: a science goal into its proposal (or program), a
     * calibration setup or a target into goal (the goal selected in the main window). Returns
     * what the copy went into, or null if the object cannot be copied there.
     */
    public static BusinessObject copyInto(BusinessObject libraryObject, ObsProject project, ScienceGoal goal)
            throws CopyException {
        // A science goal goes into the proposal when there is one; a failing proposal lookup is
        // logged and handled like no proposal, so the goal goes into the project's program
        // instead.
        if (libraryObject instanceof ScienceGoal) {
            ObsProposal proposal = null;
            try {
                proposal = project.getObsProposal();
            } catch (alma.hla.runtime.obsprep.util.UnknownEntityException e) {
                Log.logger(StandardLibrary.class).warning(e.getMessage());
            }
            // Only deep copies are added, so the library object itself never enters the project
            // and can be copied again.
            ScienceGoal copy = ((ScienceGoal) libraryObject).deepCopy();
            if (proposal != null) {
                proposal.addAbstractScienceGoal(copy);
                return proposal;
            }
            project.getObsProgram().addAbstractScienceGoal(copy);
            return project.getObsProgram();
        } else if (goal != null && libraryObject instanceof CalibrationSetupParameters) {
            // A calibration setup replaces the goal's setup through the setter, while a target is
            // added to the goal's targets; without a selected goal, both cases fall through to
            // null.
            goal.setCalibrationSetupParameters((CalibrationSetupParameters) libraryObject.deepCopy());
            return goal;
        } else if (goal != null && libraryObject instanceof TargetParameters) {
            goal.addTargetParameters((TargetParameters) libraryObject.deepCopy());
            return goal;
        }
        // Null for any other kind of object, which the button reports with a hint on what goes
        // where.
        return null;
    }

    public void show() {
        final Map<String, ObsProject> projects;
        try {
            projects = load();
        } catch (IOException e) {
            GUIUtilities.error(gui.frame, "Cannot read the standard library", e);
            return;
        }
        final TreePile pile = GuiFactory.getFactory().giveTreePile();
        final Map<String, ProjectTree> trees = new LinkedHashMap<>();
        for (Map.Entry<String, ObsProject> e : projects.entrySet()) {
            ProjectTree tree = new ProjectTree(true);
            BusinessObject top = e.getValue();
            try {
                // The tree is rooted at the proposal when the project has one, otherwise at the
                // project itself.
                if (e.getValue().getObsProposal() != null) top = e.getValue().getObsProposal();
            } catch (alma.hla.runtime.obsprep.util.UnknownEntityException ex) {
                Log.logger(this).warning(ex.getMessage());
            }
            tree.setTop(top);
            tree.expandAll(true);
            trees.put(e.getKey(), tree);
            pile.addTree(e.getKey(), GuiFactory.getFactory().giveScrollPane(tree));
        }
        final JComboBox<String> which = new JComboBox<>(trees.keySet().toArray(new String[0]));
        // Choosing a name shows that project's tree; the names are the map keys in library order.
        which.addActionListener(e -> pile.showTree((String) which.getSelectedItem()));
        JButton copy = new JButton("Copy into Project");
        copy.addActionListener(e -> {
            // Reads the selection from the tree of the library project currently chosen in the
            // combo box.
            ProjectTreeNode n = trees.get(which.getSelectedItem()).getSelectedNode();
            ObsProject project = gui.getActiveProject();
            if (n == null || project == null) {
                GUIUtilities.info(gui.frame, "Open a project and select an object of the library first.");
                return;
            }
            try {
                // The target goal is the one selected in the main window's trees, found by walking
                // up from the selected node; it may be null.
                BusinessObject into = copyInto(n.getBusinessObject(), project, new ProjectDocuments(gui).selectedScienceGoal());
                if (into == null) {
                    GUIUtilities.info(gui.frame, "A science goal is copied into the project; a calibration setup or a target"
                            + " into the science goal selected in the project.");
                } else {
                    // After a copy the main window's tree panels are given the project again, and
                    // a message names the copied node and the object that received it.
                    gui.activeProjectCompartment().getProjectTreePanels().setObsProject(project);
                    gui.addInformationMessage("Copied from the standard library", n + " into " + into.getNameOrDefault());
                }
            } catch (CopyException ex) {
                // A CopyException from the deep copy is shown, and the project is not updated.
                GUIUtilities.error(gui.frame, "Cannot copy " + n, ex);
            }
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(which);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(copy);
        GuiFactory.Dialog d = new GuiFactory.Dialog(gui.frame);
        d.setTitle("Standard Library");
        d.getContentPane().add(top, BorderLayout.NORTH);
        d.getContentPane().add(pile, BorderLayout.CENTER);
        d.getContentPane().add(buttons, BorderLayout.SOUTH);
        d.setSize(420, 520);
        d.setLocationRelativeTo(gui.frame);
        d.setVisible(true);
    }
}
