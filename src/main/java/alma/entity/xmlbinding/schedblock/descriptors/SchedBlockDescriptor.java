package alma.entity.xmlbinding.schedblock.descriptors;

import alma.entity.xmlbinding.obsproject.descriptors.EnumeratedTypesDescriptor;
import alma.entity.xmlbinding.schedblock.SchedBlock;

/**
 * Castor descriptor of SchedBlock, so that its status and mode type are written and read.
 */
public class SchedBlockDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * The shared base does the work. This subclass only names SchedBlock as the bound class.
	 */
	public SchedBlockDescriptor() {
		super(SchedBlock.class);
	}
}
