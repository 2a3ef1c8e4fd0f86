package alma.obsprep.ot.editors.spatialvisual;

import alma.obsprep.guiutil.mvc.Model;

/**
 * Base of the models of the spatial visual editors: the shown spatial part and the models of the
 * patterns drawn over the image.
 */
public abstract class BaseSpatialVisualModel extends Model implements SpatialPartModel {

	/**
	 * Built with this model as owner, so its pointing model reads this model's spatial part.
	 */
	private final VisualModelHelper visualModelHelper = new VisualModelHelper(this);

	public BaseSpatialVisualModel(Object document) {
		super(document);
	}

	public VisualModelHelper getVisualModelHelper() {
		return visualModelHelper;
	}
}
