package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the delay calibration parameters.
 */
public class DelayCalParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; part id, name and the three times come from ObservingParametersT.
	 */
	public DelayCalParametersT() {
		super();
	}
}
