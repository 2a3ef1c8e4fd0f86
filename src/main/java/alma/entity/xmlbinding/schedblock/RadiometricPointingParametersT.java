package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the radiometric pointing parameters.
 */
public class RadiometricPointingParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; the type alone tells this parameter set apart from the others.
	 */
	public RadiometricPointingParametersT() {
		super();
	}
}
