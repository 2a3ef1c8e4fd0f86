package alma.obsprep.ot.models.schedblock;

import alma.obsprep.bo.schedblock.FieldPattern;

/**
 * Told when the field pattern type of a target changes (single points or rectangle).
 */
public interface FieldPatternChangeListener {

	/**
	 * Only the new type is passed, not the old one.
	 */
	void fieldPatternChanged(FieldPattern.FieldPatternType newFieldPatternType);
}
