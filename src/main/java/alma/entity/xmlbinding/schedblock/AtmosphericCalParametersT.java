package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the atmospheric calibration parameters.
 */
public class AtmosphericCalParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	/**
	 * Adds no fields; part id, name and the three times come from ObservingParametersT.
	 */
	public AtmosphericCalParametersT() {
		super();
	}
}
