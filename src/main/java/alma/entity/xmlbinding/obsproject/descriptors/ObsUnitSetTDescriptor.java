package alma.entity.xmlbinding.obsproject.descriptors;

import alma.entity.xmlbinding.obsproject.ObsUnitSetT;

/**
 * Castor descriptor of ObsUnitSetT, so that its status is written and read.
 */
public class ObsUnitSetTDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * Castor finds this class by its name and creates it with no arguments.
	 */
	public ObsUnitSetTDescriptor() {
		super(ObsUnitSetT.class);
	}
}
