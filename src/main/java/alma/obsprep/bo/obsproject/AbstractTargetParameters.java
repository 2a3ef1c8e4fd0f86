package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AbstractTargetParametersT;
import alma.obsprep.bo.obsproject.data.AbstractTargetParametersData;
import alma.valuetypes.Angle;
import alma.valuetypes.AngularVelocity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Velocity;

/**
 * A source of a science goal: a science target or a calibrator.
 */
public abstract class AbstractTargetParameters extends AbstractTargetParametersData {

	private static final long serialVersionUID = 1L;

	protected AbstractTargetParameters(AbstractTargetParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new source is unnamed, at ICRS 0/0, at rest and sidereal.
	 */
	@Override
	protected void initAsNew() {
		super.initAsNew();
		// Empty name, not null.
		setSourceName("");
		// Every attribute gets a value here, so a new source has no unset field.
		setSourceCoordinates(SkyCoordinates.createSkyCoordinates());
		setSourceVelocity(Velocity.createVelocity());
		// Zero proper motion on both axes and zero parallax, in milliarcseconds (per year for the
		// motions).
		setPmRA(AngularVelocity.createAngularVelocity(0, AngularVelocity.UNIT_MAS_YR));
		setPmDec(AngularVelocity.createAngularVelocity(0, AngularVelocity.UNIT_MAS_YR));
		setParallax(Angle.createAngle(0, Angle.UNIT_MAS));
		setNonSiderealMotion(false);
	}
}
