package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the check source calibration parameters.
 */
public class CheckSourceCalParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; part id, name and the three times come from ObservingParametersT.
	 */
	public CheckSourceCalParametersT() {
		super();
	}
}
