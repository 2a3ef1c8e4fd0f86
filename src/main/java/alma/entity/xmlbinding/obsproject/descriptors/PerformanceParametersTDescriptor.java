package alma.entity.xmlbinding.obsproject.descriptors;

import alma.entity.xmlbinding.obsproject.PerformanceParametersT;

/**
 * Castor descriptor of PerformanceParametersT, so that its timing constraints type is written and
 * read.
 */
public class PerformanceParametersTDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * Castor finds this class by its name and creates it with no arguments, so keep both.
	 */
	public PerformanceParametersTDescriptor() {
		super(PerformanceParametersT.class);
	}
}
