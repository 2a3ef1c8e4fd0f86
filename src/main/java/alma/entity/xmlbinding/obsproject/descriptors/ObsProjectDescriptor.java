package alma.entity.xmlbinding.obsproject.descriptors;

import alma.entity.xmlbinding.obsproject.ObsProject;

/**
 * Castor descriptor of ObsProject, so that its status is written and read.
 */
public class ObsProjectDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * Castor finds this class by its name and creates it with no arguments.
	 */
	public ObsProjectDescriptor() {
		super(ObsProject.class);
	}
}
