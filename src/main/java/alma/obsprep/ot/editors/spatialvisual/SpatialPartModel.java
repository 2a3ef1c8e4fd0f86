package alma.obsprep.ot.editors.spatialvisual;

import alma.obsprep.bo.annotations.SpatialPartOfSpatialDocument;

/**
 * A model bound to the spatial part of a document (e.g. the target of a science goal), which the
 * spatial visual editor shows on a sky image.
 */
public interface SpatialPartModel {

	/**
	 * PointingMapperModel takes pointings only when this is a TargetParameters.
	 */
	SpatialPartOfSpatialDocument getSpatialPart();
}
