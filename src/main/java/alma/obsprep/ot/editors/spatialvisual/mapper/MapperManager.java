/*
 * Builds one PatternMapper for each of the four pattern models in the panel model's
 * VisualModelHelper. Each mapper subscribes to its model in its constructor, and all four share
 * one centre model, so offset positions are placed around the same target centre.
 */
package alma.obsprep.ot.editors.spatialvisual.mapper;

import alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplayPanel;
import alma.obsprep.ot.editors.spatialvisual.VisualModelHelper;

/**
 * The mappers that place the patterns of a spatial visual model on the image of a display panel.
 */
public class MapperManager {

	private final PatternMapper centerMapper;
	private final PatternMapper pointingMapper;
	private final PatternMapper roiMapper;
	private final PatternMapper sdRoiMapper;

	public MapperManager(AlmaNavigatorImageDisplayPanel panel) {
		VisualModelHelper h = panel.getModel().getVisualModelHelper();
		CenterMapperModel center = h.getCenterMapperModel();
		// The centre model is both the pattern drawn here and the centre reference, so this mapper
		// draws its positions as a cross.
		centerMapper = new PatternMapper(panel, center, center);
		pointingMapper = new PatternMapper(panel, h.getPointingMapperModel(), center);
		roiMapper = new PatternMapper(panel, h.getRoiMapperModel(), center);
		sdRoiMapper = new PatternMapper(panel, h.getSDRoiMapperModel(), center);
	}

	public PatternMapper getCenterMapper() {
		return centerMapper;
	}

	public PatternMapper getPointingMapper() {
		return pointingMapper;
	}

	public PatternMapper getRoiMapper() {
		return roiMapper;
	}

	public PatternMapper getSDRoiMapper() {
		return sdRoiMapper;
	}
}
