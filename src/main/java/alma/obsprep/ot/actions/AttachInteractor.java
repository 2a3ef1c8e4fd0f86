package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.ot.project.ProjectTreeNode;

import java.util.Iterator;
import java.util.Vector;

/** What attaching components to a Target ({@link AttachPerformer}) asks its user. */
public interface AttachInteractor {

    /** Lets the user choose among choices, chosen being attached now; gives the components chosen. */
    Iterator select(Vector choices, Vector chosen);

    /**
     * Shows a problem to the user; AttachPerformer abandons the attach after each call.
     */
    void error(String message);

    /** The Target to attach components to. */
    BusinessObject getSelectedBO();

    ProjectTreeNode getSelectedNode();
}
