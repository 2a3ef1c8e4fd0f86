package alma.obsprep.bo.annotations;

/**
 * A document that gives the spectral context (basebands, filters) of what is edited in it.
 */
public interface SpectralSpecDocument {
}
