package alma.obsprep.bo.annotations;

/**
 * A document whose spatial set-up (target positions and fields) is edited in the spatial views.
 */
public interface SpatialDocument {

	/**
	 * The part of this document that the spatial views edit.
	 */
	SpatialPartOfSpatialDocument getSpatialPartOfSpatialDocument();
}
