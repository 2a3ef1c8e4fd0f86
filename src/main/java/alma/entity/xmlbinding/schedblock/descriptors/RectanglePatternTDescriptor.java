package alma.entity.xmlbinding.schedblock.descriptors;

import alma.entity.xmlbinding.obsproject.descriptors.EnumeratedTypesDescriptor;
import alma.entity.xmlbinding.schedblock.RectanglePatternT;

/**
 * Castor descriptor of RectanglePatternT, so that its scanning coordinate system is written and read.
 */
public class RectanglePatternTDescriptor extends EnumeratedTypesDescriptor {
	/**
	 * The shared base does the work. This subclass only names the bound class that the base
	 * applies to.
	 */
	public RectanglePatternTDescriptor() {
		super(RectanglePatternT.class);
	}
}
