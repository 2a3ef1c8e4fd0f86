package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the polarization calibration parameters.
 */
public class PolarizationCalParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; the type alone tells this parameter set apart from the others.
	 */
	public PolarizationCalParametersT() {
		super();
	}
}
