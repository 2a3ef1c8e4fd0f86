package alma.entity.xmlbinding.schedblock.descriptors;

import alma.entity.xmlbinding.obsproject.descriptors.EnumeratedTypesDescriptor;
import alma.entity.xmlbinding.schedblock.SchedulingConstraintsT;

/**
 * Castor descriptor of SchedulingConstraintsT, so that its representative receiver band is written and read.
 */
public class SchedulingConstraintsTDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * The shared base does the work. This subclass only names the bound class that the base
	 * applies to.
	 */
	public SchedulingConstraintsTDescriptor() {
		super(SchedulingConstraintsT.class);
	}
}
