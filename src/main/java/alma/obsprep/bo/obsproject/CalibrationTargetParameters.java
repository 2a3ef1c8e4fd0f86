/*
 * A calibrator chosen by the user, whose observation type follows from its intended use; a new one
 * starts as a phase calibrator.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.CalibrationTargetParametersT;
import alma.obsprep.bo.obsproject.data.CalibrationTargetParametersData;
import alma.obsprep.services.generator.refactored.ObsType;

/**
 * A calibrator the user chose, with its intended use (one of QuerySource.INTENDEDUSE_*).
 */
public class CalibrationTargetParameters extends CalibrationTargetParametersData implements TargetWithIntent {

	private static final long serialVersionUID = 1L;

	public CalibrationTargetParameters(CalibrationTargetParametersT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		setIntendedUse(QuerySource.INTENDEDUSE_PHASE);
	}

	public ObsType getObsType() {
		// The intended use string is mapped by QuerySource, so the type changes whenever
		// setIntendedUse does.
		return QuerySource.obsTypeOf(getIntendedUse());
	}
}
