package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.SinglePointT;
import alma.obsprep.bo.obsproject.data.SinglePointData;
import alma.valuetypes.SkyCoordinates;

/**
 * One pointing of a science target, at an absolute position or at an offset from the source.
 */
public class SinglePoint extends SinglePointData {

	private static final long serialVersionUID = 1L;

	public SinglePoint(SinglePointT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new point is given default sky coordinates as its centre.
		setCentre(SkyCoordinates.createSkyCoordinates());
	}
}
