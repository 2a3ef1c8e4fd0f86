/*
 * Shows one project as two tabbed, scrolled trees: the first tab holds its proposal and the second
 * the project itself. setObsProject moves the structure listener from the old project to the new
 * one and rebuilds both trees. Each add or remove event then queues another full rebuild on the
 * Swing event thread. A rebuild can select again the node whose business object was selected
 * before, matched by identity. Both trees share one popup handler, which asks the GUI for a menu
 * chosen by the tree clicked.
 */
package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.interfaces.ModelStructureListener;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The trees of one project: "Proposal" (phase 1, the ObsProposal) and "Program" (phase 2, the
 * ObsProject with its ObsProgram). They are rebuilt when the project's structure changes.
 */
@SuppressWarnings("serial")
public class ProjectTreePanels extends JTabbedPane implements ModelStructureListener {

    /** A scrolled project tree. */
    public static class TreePanel extends JScrollPane {
        private final ProjectTree tree;

        TreePanel(ProjectTree tree) {
            super(tree);
            this.tree = tree;
        }

        public ProjectTree getTree() {
            return tree;
        }
    }

    private final TreePanel phase1 = new TreePanel(new ProjectTree(false));
    private final TreePanel phase2 = new TreePanel(new ProjectTree(false));
    private final boolean initLastSel;
    private ObsProject project;

    /**
     * @param gui         gives the context menus of the trees
     * @param initLastSel whether a rebuilt tree selects again the object selected before
     */
    public ProjectTreePanels(ObservingToolGui gui, boolean initLastSel) {
        this.initLastSel = initLastSel;
        // The order of these two calls makes phase1 tab index 0, which getActiveTree relies on.
        addTab("Proposal", phase1);
        addTab("Program", phase2);
        MouseAdapter popup = new MouseAdapter() {
            public void mousePressed(MouseEvent e) { show(e); }
            public void mouseReleased(MouseEvent e) { show(e); }
            private void show(MouseEvent e) {
                // Both press and release call this, because which of the two is the popup trigger
                // differs between platforms.
                if (!e.isPopupTrigger()) return;
                ProjectTree t = (ProjectTree) e.getComponent();
                TreePath p = t.getPathForLocation(e.getX(), e.getY());
                // A click on a row selects it first, so the menu acts on that node; a click on
                // empty space keeps the old selection and still shows the menu.
                if (p != null) t.setSelectionPath(p);
                // The flag is true for the proposal tree and false for the program tree.
                gui.giveTreePopupMenu(t == phase1.getTree()).show(t, e.getX(), e.getY());
            }
        };
        phase1.getTree().addMouseListener(popup);
        phase2.getTree().addMouseListener(popup);
        // the actions and the editor follow the node selected in the tree shown
        addChangeListener(e -> getActiveTree().announceSelection());
    }

    public TreePanel getPhase1Tree() {
        return phase1;
    }

    public TreePanel getPhase2Tree() {
        return phase2;
    }

    /** The tree of the tab shown. */
    public ProjectTree getActiveTree() {
        // Every index other than 0 maps to the program tree.
        return getSelectedIndex() == 0 ? phase1.getTree() : phase2.getTree();
    }

    public ObsProject getObsProject() {
        return project;
    }

    public void setObsProject(ObsProject p) {
        // Unregistering first keeps a project no longer shown from rebuilding these trees; passing
        // null leaves both trees rebuilt from nothing.
        if (project != null) project.removeModelStructureListener(this);
        project = p;
        if (p != null) p.addModelStructureListener(this);
        refresh();
    }

    private void refresh() {
        ObsProposal proposal = null;
        try {
            // On UnknownEntityException the proposal stays null, so the proposal tree is rebuilt
            // without it while the program tree still shows the project.
            if (project != null) proposal = project.getObsProposal();
        } catch (UnknownEntityException e) {
            Log.logger(this).warning("The proposal of the project is not loaded: " + e.getMessage());
        }
        show(phase1.getTree(), proposal);
        show(phase2.getTree(), project);
    }

    private void show(ProjectTree tree, BusinessObject root) {
        // Read before setTop, because the rebuild replaces every node and would drop the
        // selection.
        ProjectTreeNode sel = tree.getSelectedNode();
        tree.setTop(root);
        // With no top node there is nothing to expand or select again.
        if (tree.getTop() == null) return;
        tree.expandPath(new TreePath(tree.getTop().getPath()));
        if (initLastSel && sel != null) {
            // Nodes are matched by the identity of their business object, since the rebuilt nodes
            // are new. The loop goes on after a match, so an object reached twice is selected once
            // per node found.
            for (Enumeration<?> e = tree.getTop().depthFirstEnumeration(); e.hasMoreElements();) {
                ProjectTreeNode n = (ProjectTreeNode) e.nextElement();
                if (n.getUserObject() != sel.getUserObject()) continue;
                // only the tree shown announces its node, so the actions and the editor follow it
                if (tree == getActiveTree()) tree.setSelectionPath(new TreePath(n.getPath()));
                else tree.setSelectionPathQuietly(new TreePath(n.getPath()));
            }
        }
    }

    public void businessObjectAddedTo(IBusinessObject parent, IBusinessObject child, Referring.By by, int index) {
        // The index and the kind of reference are ignored; each event queues a full rebuild, so
        // three quick additions rebuild the trees three times.
        SwingUtilities.invokeLater(this::refresh);
    }

    public void businessObjectRemovedFrom(IBusinessObject parent, IBusinessObject child, Referring.By by) {
        SwingUtilities.invokeLater(this::refresh);
    }
}
