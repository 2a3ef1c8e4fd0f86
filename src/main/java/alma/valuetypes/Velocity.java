package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.VelocityT;
import alma.valuetypes.data.VelocityData;

import java.util.Objects;

/**
 * The velocity of a source along the line of sight (positive when receding), with its
 * reference system and Doppler convention. Two velocities are equal when speed, reference system
 * and convention are.
 */
public class Velocity extends VelocityData {

	private static final long serialVersionUID = 1L;

	/** The speed of light, in m/s. */
	private static final double SPEED_OF_LIGHT = 299792458.0;

	public Velocity(VelocityT val) {
		super(val);
	}

	/**
	 * The sky frequency of a line at rest frequency rest, e.g. 100 GHz at 3000 km/s (radio)
	 * gives about 98.999 GHz.
	 */
	public Frequency dopplerShift(Frequency rest) {
		return rest.multiply(skyToRestRatio());
	}

	/**
	 * The rest frequency (or width) of what is seen at sky frequency (or width) sky; the inverse
	 * of dopplerShift.
	 */
	public Frequency reverseShift(Frequency sky) {
		return sky.divide(skyToRestRatio());
	}

	/**
	 * Sky over rest frequency for beta = v/c: radio 1 - beta, optical 1 / (1 + beta),
	 * relativistic sqrt((1 - beta) / (1 + beta)). Without a convention, radio.
	 */
	private double skyToRestRatio() {
		// beta is taken from the center velocity in m/s: 3000 km/s gives about 0.010007.
		double beta = getCenterVelocity().getContentInUnits(Speed.UNIT_M_S) / SPEED_OF_LIGHT;
		String type = getDopplerCalcType();
		if (DOPPLERCALCTYPE_OPTICAL.equals(type)) {
			return 1.0 / (1.0 + beta);
		}
		if (DOPPLERCALCTYPE_RELATIVISTIC.equals(type)) {
			return Math.sqrt((1.0 - beta) / (1.0 + beta));
		}
		// The radio convention is used both for a null convention and for one not recognised
		// above.
		return 1.0 - beta;
	}

	public boolean equals(Object o) {
		// The exact class must match, so a subclass instance is never equal to a Velocity.
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		Velocity v = (Velocity) o;
		// equals, hashCode and toString all use gettrueCenterVelocity, so velocities that are
		// equal also hash alike.
		return Objects.equals(gettrueCenterVelocity(), v.gettrueCenterVelocity())
				&& Objects.equals(getReferenceSystem(), v.getReferenceSystem())
				&& Objects.equals(getDopplerCalcType(), v.getDopplerCalcType());
	}

	public int hashCode() {
		return Objects.hash(gettrueCenterVelocity(), getReferenceSystem(), getDopplerCalcType());
	}

	public String toString() {
		return gettrueCenterVelocity() + " " + getReferenceSystem() + " " + getDopplerCalcType();
	}
}
