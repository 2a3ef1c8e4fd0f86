package alma.obsprep.util.astro;

/**
 * The pointing-coordinates converter that TargetParametersModel holds; the program calls no
 * conversion on it.
 */
public class PointingCoordsConverter {
}
