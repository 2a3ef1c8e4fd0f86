package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FieldPatternT;
import alma.obsprep.bo.schedblock.data.FieldPatternData;

/**
 * The field pattern of a field source: where on the sky it is observed.
 */
public abstract class FieldPattern extends FieldPatternData {

	private static final long serialVersionUID = 1L;

	/**
	 * The kinds of field pattern.
	 */
	public enum FieldPatternType { POINT, RECTANGLE }

	/**
	 * This is protected, so only concrete subclasses are made. The enum lists the kinds of
	 * pattern.
	 */
	protected FieldPattern(FieldPatternT castorObject) {
		super(castorObject);
	}
}
