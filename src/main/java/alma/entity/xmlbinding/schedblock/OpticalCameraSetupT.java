package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the optical camera's setup of an optical camera spec; it marks the spectral spec's kind.
 */
public class OpticalCameraSetupT implements java.io.Serializable {
	/**
	 * Declares no fields, so an instance carries only its type.
	 */
	public OpticalCameraSetupT() {
		super();
	}
}
