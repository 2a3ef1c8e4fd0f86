package alma.entity.xmlbinding.obsproject.descriptors;

import alma.entity.xmlbinding.obsproject.ObsUnitControlT;

/**
 * Castor descriptor of ObsUnitControlT, so that the array requested is written and read.
 */
public class ObsUnitControlTDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * Castor finds this class by its name and creates it with no arguments.
	 */
	public ObsUnitControlTDescriptor() {
		super(ObsUnitControlT.class);
	}
}
