/*
 * Angle quantity built on the AngleData base, which supplies the unit handling. Members here add
 * unit-specific readers, factories for arcsec and radian values, and max/min selection between
 * UserAngle values.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.valuetypes.data.AngleData;

/**
 * Angle value used to represent angular dimensions, etc...
 */
public class Angle extends AngleData<Angle> {

	public static final String[] units_mas_sec = { UNIT_MAS, UNIT_ARCSEC };

	public static final String[] units_sec_min_deg = { 
		UNIT_ARCSEC, UNIT_ARCMIN, UNIT_DEG};
	
	public Angle(AngleT val) {
		super(val);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new angle starts at zero after the base setup.
		setContent( 0.0);
	}
	
	public double getArcsec() {
		return getContentInUnits(UNIT_ARCSEC);
	}

	public double getDegs() {
		return getContentInUnits(UNIT_DEG);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}

	/**
	 * Returns the angle, in radians, given by the ratio of two lengths.
	 */
	public static Angle arcAngle(Length l1, Length l2){
		// Divides the two lengths in their default unit and tags the result as radians; 2 over 4
		// gives 0.5 rad.
		return createAngle( l1.getContentInDefaultUnits()/l2.getContentInDefaultUnits(), UNIT_RAD);		
	}

	public static Angle createAngleArcsec(double val) {
		return createAngle( val, UNIT_ARCSEC);
	}
	
	public static UserAngle max(UserAngle a1, UserAngle a2) {
		// On a tie isGreaterThan is false, so a2 is returned; min also returns a2 on a tie.
		return a1.isGreaterThan(a2) ? a1 : a2;
	}

	public static UserAngle min(UserAngle a1, UserAngle a2) {
		return a1.isLessThan(a2) ? a1 : a2;
	}
}
