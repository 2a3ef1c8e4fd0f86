package alma.obsprep.bo.annotations;

/**
 * The part of a SpatialDocument that holds its spatial set-up.
 */
public interface SpatialPartOfSpatialDocument {
}
