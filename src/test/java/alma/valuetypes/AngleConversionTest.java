/*
 * Checks Angle unit conversions and the arc angle of a length ratio. It also checks which argument
 * Angle.max, Angle.min and AngleRange return when the values tie.
 */
package alma.valuetypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import alma.obsprep.util.AngleRange;
import org.junit.Test;

public class AngleConversionTest {

	@Test
	public void arcsecAndDegrees() {
		assertEquals(5400.0, Angle.createAngle(1.5, Angle.UNIT_DEG).getArcsec(), 1e-9);
		assertEquals(1.5, Angle.createAngleArcsec(5400.0).getDegs(), 1e-12);
		assertEquals(0.5, Angle.createAngle(30.0, Angle.UNIT_ARCMIN).getDegs(), 1e-12);
		assertEquals(Math.PI, Angle.createAngle(180.0, Angle.UNIT_DEG).getContentInUnits(Angle.UNIT_RAD), 1e-12);
		// 1 arcsec equals 1000 mas.
		assertEquals(1000.0, Angle.createAngleArcsec(1.0).getContentInUnits(Angle.UNIT_MAS), 1e-9);
	}

	@Test
	public void arcAngleIsTheRatioInRadians() {
		Angle a = Angle.arcAngle(Length.createLength(1.0, Length.UNIT_M), Length.createLength(1.0, Length.UNIT_KM));
		assertEquals(0.001, a.getContentInUnits(Angle.UNIT_RAD), 1e-15);
		// 0.001 rad times 206264.806 arcsec per radian gives 206.264806 arcsec.
		assertEquals(206.264806, a.getArcsec(), 1e-6);
	}

	@Test
	public void equalAnglesInTheSameUnitMakeARange() {
		Angle a = Angle.createAngleArcsec(0.9472333168257295), b = Angle.createAngleArcsec(0.9472333168257295);
		assertFalse(a.isGreaterThan(b));
		// With equal bounds, the range's minimum is the first angle object itself.
		assertSame(a, AngleRange.createRange(a, b).min());
	}

	@Test
	public void maxAndMinReturnTheSecondOnTies() {
		UserAngle a1 = UserAngle.createUserAngle(60.0, Angle.UNIT_ARCSEC);
		UserAngle a2 = UserAngle.createUserAngle(1.0, Angle.UNIT_ARCMIN);
		// 60 arcsec and 1 arcmin are equal, so max and min both return the second argument.
		assertSame(a2, Angle.max(a1, a2));
		assertSame(a2, Angle.min(a1, a2));
		UserAngle big = UserAngle.createUserAngle(2.0, Angle.UNIT_ARCMIN);
		assertSame(big, Angle.max(big, a1));
		assertSame(a1, Angle.min(big, a1));
	}
}
