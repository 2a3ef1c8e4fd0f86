/*
 * Enables an attach action only when the selected project tree node belongs to the tree's top and
 * holds a business object whose class is exactly Target, the tree's OUS component is not
 * protected, and the user is P2G. The constructor wires an AttachPerformer over this object,
 * subscribes to node-selection events and starts disabled. Each event records the node and its
 * business object for the getters, then recomputes the enabled state.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.editors.schedblock.AttachableComponentChooser;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.services.network.roledirectory.RoleDirectoryServiceHelper;
import alma.obsprep.util.GUIUtilities;

import java.util.Iterator;
import java.util.Vector;

/**
 * Attaches components to the selected Target.
 */
public class Attach extends OTAction implements AttachInteractor, EventReceiver {
    
    /**
     * Tree whose top node and OUS protection flag gate enabling.
     */
    private ProjectTree m_ptree;
    /**
     * Business object of the last selected node; null until the first selection event.
     */
    private BusinessObject m_bo = null;
    private ProjectTreeNode m_treeNode = null;
    
    public Attach(ProjectTree tree) {
        super();
        m_ptree = tree;
        
        // Hook up the performer
        Performer pf = new AttachPerformer(this);
        this.setPerformer(pf);
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        setEnabled(false);
    }
    
    /**
     * Converts both vectors to BusinessObject arrays for the multiple-choice chooser; any element
     * of another type fails with ArrayStoreException.
     */
    public Iterator select(Vector choices, Vector chosen) {
        return AttachableComponentChooser.chooseMultiple((BusinessObject[])choices.toArray(new BusinessObject[choices.size()]), 
              (BusinessObject[])chosen.toArray(new BusinessObject[chosen.size()]) );        
    }
    
    public void error(String message) {
        GUIUtilities.error(null, message);
    }
    
    public BusinessObject getSelectedBO() {
        return m_bo;
    }
    
    public ProjectTreeNode getSelectedNode() {
        return m_treeNode;
    }
    
    private void setEnabledFor(BusinessObject bo) {
    	boolean enabled = false;
    	// The exact class comparison leaves subclasses of Target disabled.
    	if (bo.getClass() == Target.class) {
    		enabled = !m_ptree.isOusCompProtected() && RoleDirectoryServiceHelper.isUserP2G();
    	}
    	setEnabled(enabled);
    }
    
    public void receiveEvent(Event e) {
        m_treeNode = (ProjectTreeNode)e.getSource();
        m_bo = (BusinessObject)m_treeNode.getUserObject();
        m_treeNode.getRoot();
        // Roots are compared by identity, so nodes from any other tree disable the action.
        if (m_ptree.getTop() == m_treeNode.getRoot()) {
        	setEnabledFor(m_bo);
        } else {
            // This action is only enabled for nodes of the tree's top.
            setEnabled(false);
        }
    }
}
