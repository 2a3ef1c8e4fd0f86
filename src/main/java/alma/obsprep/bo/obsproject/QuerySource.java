package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.QuerySourceT;
import alma.obsprep.bo.obsproject.data.QuerySourceData;
import alma.obsprep.services.generator.refactored.ObsType;

/**
 * A query of the calibrator catalogue for up to maxSources calibrators of one intended use within
 * searchRadius of queryCenter. The target it serves, if set, is its key target parameters.
 */
public class QuerySource extends QuerySourceData implements TargetWithIntent {

	private static final long serialVersionUID = 1L;

	public QuerySource(QuerySourceT castorObject) {
		super(castorObject);
	}

	/**
	 * A new query for calibrators of that intended use.
	 */
	public static QuerySource createQuerySource(String intendedUse) {
		QuerySource ret = createQuerySource();
		ret.setIntendedUse(intendedUse);
		return ret;
	}

	/**
	 * Throws IllegalArgumentException for an intended use outside the six known ones, including
	 * null.
	 */
	public ObsType getObsType() {
		return obsTypeOf(getIntendedUse());
	}

	/**
	 * What a calibrator of that intended use is observed for; IllegalArgumentException for an
	 * unknown use.
	 */
	static ObsType obsTypeOf(String intendedUse) {
		// The constant is on the left of equals, so a null use falls through to the
		// IllegalArgumentException instead of a NullPointerException.
		if (INTENDEDUSE_AMPLITUDE.equals(intendedUse)) {
			return ObsType.AMPLITUDE;
		} else if (INTENDEDUSE_BANDPASS.equals(intendedUse)) {
			return ObsType.BANDPASS;
		} else if (INTENDEDUSE_PHASE.equals(intendedUse)) {
			return ObsType.PHASE;
		} else if (INTENDEDUSE_POINTING.equals(intendedUse)) {
			return ObsType.POINTING;
		} else if (INTENDEDUSE_POLARIZATION.equals(intendedUse)) {
			return ObsType.POLARIZATION;
		} else if (INTENDEDUSE_CHECK.equals(intendedUse)) {
			// The check use maps to CHECK_SOURCE, not to a type of the same name.
			return ObsType.CHECK_SOURCE;
		}
		throw new IllegalArgumentException("Unknown intended use: " + intendedUse);
	}
}
