package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree of the business objects of a project. Selecting a node publishes a NODESELECTED event
 * with the node as source.
 */
@SuppressWarnings("serial")
public class ProjectTree extends JTree {

    /** Whether the structure of ObsUnitSets is protected from changes; shared by all trees. */
    private static boolean ousCompProtected = true;

    /** The trees made, told when the protection changes. */
    private static final Set<ProjectTree> trees = Collections.newSetFromMap(new WeakHashMap<ProjectTree, Boolean>());

    private final boolean dndReadonly;
    private boolean debugRendering = false;
    private boolean quiet = false;

    /** @param dndReadonly whether nodes may not be moved (dragged) in this tree */
    public ProjectTree(boolean dndReadonly) {
        // Until setTop is called the root is null, and getTop() gives null.
        super(new DefaultTreeModel(null));
        this.dndReadonly = dndReadonly;
        // The set holds trees weakly, so it does not keep a tree alive.
        trees.add(this);
        // Single selection makes the new lead path the whole selection.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(e -> {
            // Clearing the selection publishes nothing, and neither does a quiet selection.
            Object node = e.getNewLeadSelectionPath() == null ? null : e.getNewLeadSelectionPath().getLastPathComponent();
            if (node != null && !quiet) EventManager.publish(new Event(node, EventTypes.NODESELECTED));
        });
    }

    /** Shows the tree of root, or an empty tree for null. */
    public void setTop(BusinessObject root) {
        // Each call makes a new model, so the old selection is lost; callers that keep it must
        // read it before.
        setModel(new DefaultTreeModel(root == null ? null : new ProjectTreeNode(root)));
    }

    public ProjectTreeNode getTop() {
        return (ProjectTreeNode) getModel().getRoot();
    }

    /** The selected node, or null. */
    public ProjectTreeNode getSelectedNode() {
        TreePath p = getSelectionPath();
        return p == null ? null : (ProjectTreeNode) p.getLastPathComponent();
    }

    /** Selects the first node holding bo and scrolls to it; false if no node holds it. */
    public boolean selectObject(Object bo) {
        if (getTop() == null) return false;
        for (Enumeration<?> en = getTop().depthFirstEnumeration(); en.hasMoreElements();) {
            ProjectTreeNode n = (ProjectTreeNode) en.nextElement();
            // Objects are matched by identity. depthFirstEnumeration is postorder, so deeper nodes
            // are met before their ancestors.
            if (n.getUserObject() == bo) {
                TreePath p = new TreePath(n.getPath());
                setSelectionPath(p);
                scrollPathToVisible(p);
                return true;
            }
        }
        return false;
    }

    public boolean isOusCompProtected() {
        return ousCompProtected;
    }

    public static void setOusCompProtected(boolean b) {
        ousCompProtected = b;
        // The selection of the tree shown is announced again, so the actions that depend on the protection follow it.
        for (ProjectTree t : new ArrayList<ProjectTree>(trees)) {
            // Hidden trees keep their selection unannounced.
            if (t.isShowing()) t.announceSelection();
        }
    }

    /** Announces the selected node again, as a selection does, if there is one. */
    public void announceSelection() {
        TreePath p = getSelectionPath();
        // Setting the same path again would fire nothing, as the selection does not change; the
        // event is fired directly.
        if (p != null) fireValueChanged(new TreeSelectionEvent(this, p, true, p, p));
    }

    /** Selects p without announcing it: a hidden tree keeps its selection for when it is shown. */
    void setSelectionPathQuietly(TreePath p) {
        // The selection listener runs within setSelectionPath and reads quiet. finally clears the
        // flag even if selecting throws.
        quiet = true;
        try {
            setSelectionPath(p);
        } finally {
            quiet = false;
        }
    }

    public boolean isDndReadonly() {
        return dndReadonly;
    }

    /** Switches showing the class and entity ID of each node on or off. */
    public void toggleDebugRendering() {
        debugRendering = !debugRendering;
        // The labels change width: each row is measured again.
        if (getTop() != null) {
            for (Enumeration<?> e = getTop().breadthFirstEnumeration(); e.hasMoreElements();) {
                ((DefaultTreeModel) getModel()).nodeChanged((ProjectTreeNode) e.nextElement());
            }
        }
        repaint();
    }

    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        String s = super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
        if (debugRendering && value instanceof ProjectTreeNode) {
            BusinessObject bo = ((ProjectTreeNode) value).getBusinessObject();
            // Only entities get an entity ID after the class name.
            s += "  [" + bo.getClass().getSimpleName() + (bo instanceof Entity ? " " + ((Entity) bo).getEntityID() : "") + "]";
        }
        return s;
    }

    /** Expands (or collapses) the selected node and all nodes below it; the whole tree if none is selected. */
    public void expandAll(boolean expand) {
        ProjectTreeNode n = getSelectedNode() != null ? getSelectedNode() : getTop();
        if (n == null) return;
        // Expanding goes breadth-first, parents before children. Collapsing goes postorder,
        // children before their parent, so each child is collapsed too.
        Enumeration<?> e = expand ? n.breadthFirstEnumeration() : n.postorderEnumeration();
        while (e.hasMoreElements()) {
            TreePath p = new TreePath(((ProjectTreeNode) e.nextElement()).getPath());
            if (expand) expandPath(p); else collapsePath(p);
        }
    }

    /** Selects the previous (or next) node, in display order, holding an object of the selected node's class. */
    public void selectSimilar(boolean next) {
        ProjectTreeNode sel = getSelectedNode();
        if (sel == null) return;
        Class<?> c = sel.getBusinessObject().getClass();
        ProjectTreeNode n = sel;
        do {
            // getNextNode and getPreviousNode walk in display order. Only the exact class matches,
            // not a subclass, and the search stops at the ends without wrapping.
            n = (ProjectTreeNode) (next ? n.getNextNode() : n.getPreviousNode());
        } while (n != null && n.getBusinessObject().getClass() != c);
        if (n != null) {
            TreePath p = new TreePath(n.getPath());
            setSelectionPath(p);
            scrollPathToVisible(p);
        }
    }
}
