package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the optical pointing parameters.
 */
public class OpticalPointingParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; part id, name and the three times come from ObservingParametersT.
	 */
	public OpticalPointingParametersT() {
		super();
	}
}
