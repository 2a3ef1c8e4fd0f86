package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.SchedBlock;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a project tree, holding a business object. Its children are the parts of that object
 * (composition) and the SchedBlocks it refers to.
 */
@SuppressWarnings("serial")
public class ProjectTreeNode extends DefaultMutableTreeNode {

    public ProjectTreeNode(BusinessObject bo) {
        super(bo);
        // The whole subtree is built at once: parts first, then referenced SchedBlocks. A
        // SchedBlock referred to from several objects gets a node under each.
        for (IBusinessObject part : bo.referencedBOs(Referring.By.UmlComposition)) {
            add(new ProjectTreeNode((BusinessObject) part));
        }
        for (IBusinessObject ref : bo.referencedBOs(Referring.By.UmlUnidir)) {
            if (ref instanceof SchedBlock) add(new ProjectTreeNode((BusinessObject) ref));
        }
    }

    public BusinessObject getBusinessObject() {
        return (BusinessObject) getUserObject();
    }

    @Override
    public String toString() {
        // The text depends on the node's depth in the tree.
        return getBusinessObject().toTreeString(getLevel(), false, false);
    }
}
