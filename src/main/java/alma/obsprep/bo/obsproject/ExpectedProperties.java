package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ExpectedPropertiesT;
import alma.obsprep.bo.obsproject.data.ExpectedPropertiesData;

/**
 * What the user expects of a science target, such as the width of its lines.
 */
public class ExpectedProperties extends ExpectedPropertiesData {

	private static final long serialVersionUID = 1L;

	/**
	 * Only wraps the stored object; all attributes come from ExpectedPropertiesData.
	 */
	public ExpectedProperties(ExpectedPropertiesT castorObject) {
		super(castorObject);
	}
}
