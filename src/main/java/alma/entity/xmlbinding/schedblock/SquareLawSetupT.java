package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the square-law detectors' setup of a square law spectral spec; it marks the spectral spec's kind.
 */
public class SquareLawSetupT implements java.io.Serializable {
	/**
	 * Has no fields. A non-null instance in a spectral spec is the whole marker of its kind.
	 */
	public SquareLawSetupT() {
		super();
	}
}
