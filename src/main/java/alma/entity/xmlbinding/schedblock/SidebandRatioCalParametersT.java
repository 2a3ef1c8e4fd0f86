package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the sideband ratio calibration parameters.
 */
public class SidebandRatioCalParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; the type alone tells this parameter set apart from the others.
	 */
	public SidebandRatioCalParametersT() {
		super();
	}
}
