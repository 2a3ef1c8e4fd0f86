package alma.obsprep.ot.editors.spatialvisual;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.editors.spatialvisual.mapper.CenterMapperModel;
import alma.obsprep.ot.editors.spatialvisual.mapper.PatternMapperModel;
import alma.obsprep.ot.editors.spatialvisual.mapper.PointingMapperModel;

/**
 * The models of the patterns the spatial visual editor draws over its image: the target centre,
 * the pointings, the region of interest and the single-dish region of interest.
 */
public class VisualModelHelper {

	/**
	 * Each pattern model publishes under its own ID; PatternMapper ignores any other ID.
	 */
	public static final FieldID FID_ROI = new FieldID("VisualModelHelper.roi");
	public static final FieldID FID_SDROI = new FieldID("VisualModelHelper.sdRoi");

	private final CenterMapperModel centerMapperModel;
	private final PointingMapperModel pointingMapperModel;
	/**
	 * The centre and pointing models take their IDs from their own classes.
	 */
	private final PatternMapperModel roiMapperModel = new PatternMapperModel(FID_ROI);
	private final PatternMapperModel sdRoiMapperModel = new PatternMapperModel(FID_SDROI);

	public VisualModelHelper(SpatialPartModel owner) {
		centerMapperModel = new CenterMapperModel();
		// The pointing model reads the owner's spatial part when importPattern() runs, so the
		// owner must be able to give it then.
		pointingMapperModel = new PointingMapperModel(owner);
	}

	public CenterMapperModel getCenterMapperModel() {
		return centerMapperModel;
	}

	public PointingMapperModel getPointingMapperModel() {
		return pointingMapperModel;
	}

	public PatternMapperModel getRoiMapperModel() {
		return roiMapperModel;
	}

	public PatternMapperModel getSDRoiMapperModel() {
		return sdRoiMapperModel;
	}
}
