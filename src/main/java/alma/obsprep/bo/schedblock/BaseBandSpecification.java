package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BaseBandSpecificationT;
import alma.obsprep.bo.schedblock.data.BaseBandSpecificationData;

/**
 * A baseband of the frequency setup of a spectral spec.
 */
public class BaseBandSpecification extends BaseBandSpecificationData {

	private static final long serialVersionUID = 1L;

	/**
	 * Spectral windows read their sky centre and side band from here to place their offsets.
	 */
	public BaseBandSpecification(BaseBandSpecificationT castorObject) {
		super(castorObject);
	}
}
