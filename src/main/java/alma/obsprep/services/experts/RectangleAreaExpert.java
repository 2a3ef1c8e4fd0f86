package alma.obsprep.services.experts;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserAngle;

/**
 * Counts the pointings of a rectangular mosaic: a hexagonal grid at the rectangle's spacing, or
 * while none is set at Nyquist spacing, lambda / (sqrt(3) D), at the rectangle's reference
 * frequency or else its goal's representative frequency. Columns are one spacing apart along the
 * long side, rows sqrt(3)/2 spacings apart along the short side, and every other row has one
 * pointing less: the pointings of the mosaic that the spatial view draws and the generator makes
 * (RectangleMosaic), all within the rectangle.
 */
public class RectangleAreaExpert {

	private final Rectangle rectangle;

	private RectangleAreaExpert(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	public static RectangleAreaExpert getInstance(Rectangle rectangle) {
		return new RectangleAreaExpert(rectangle);
	}

	private Frequency frequency() {
		Frequency f = rectangle.getReferenceFrequency();
		if (f != null && f.getContentInGHz() > 0) {
			return f;
		}
		// The goal is looked for two levels up. A rectangle owned any other way falls back to
		// null.
		BusinessObject tp = rectangle.getParent();
		BusinessObject goal = tp == null ? null : tp.getParent();
		return goal instanceof ScienceGoal ? ((ScienceGoal) goal).getRepresentativeFrequency() : null;
	}

	/** The Nyquist spacing in arcsec for the array's antennas, or NaN without a frequency. */
	public double getNyquistSpacingArcsec(Array array) {
		Frequency f = frequency();
		if (f == null || !(f.getContentInGHz() > 0)) {
			return Double.NaN;
		}
		double diameter = array == Array.ARRAY_7M ? 7.0 : 12.0;
		// For example, at 100 GHz (wavelength 2.998 mm) with 12-m dishes: 2.998e-3 / (1.732 * 12)
		// = 1.442e-4 rad = 29.75 arcsec.
		return Math.toDegrees(f.getWavelengthM() / (Math.sqrt(3.0) * diameter)) * 3600.0;
	}

	/**
	 * The rectangle's own spacing for the array's antennas in arcsec: an angle as it is, a fraction
	 * of the main beam as that fraction of the array's beam (the angle is stored for the 12-m
	 * beam); Nyquist spacing while no spacing is set.
	 */
	public double getSpacingArcsec(Array array) {
		UserAngle spacing = rectangle.getSpacing();
		double s = spacing.getContentInUnits(Angle.UNIT_ARCSEC);
		if (!(s > 0)) {
			return getNyquistSpacingArcsec(array);
		}
		boolean beamFraction = UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM.equals(spacing.getUserUnit());
		// The 7-m beam is 12/7 as wide, so a beam fraction stored for 12 m scales by that ratio.
		return beamFraction && array == Array.ARRAY_7M ? s * 12.0 / 7.0 : s;
	}

	/** 1 when the size or spacing is not known. */
	public int getNumberOfPointings(Array array) {
		double s = getSpacingArcsec(array);
		double l = rectangle.getLong().getContentInUnits(Angle.UNIT_ARCSEC);
		double w = rectangle.getShort().getContentInUnits(Angle.UNIT_ARCSEC);
		// The spacing is NaN when there is no frequency.
		if (Double.isNaN(s) || !(s > 0)) {
			return 1;
		}
		// The 1e-9 makes an exact multiple count, and negative sizes count as 0. For example, long
		// 60, short 30, spacing 30: 3 columns, row step 25.98, 2 rows, so 6 - 1 = 5 pointings.
		int columns = (int) Math.floor(Math.max(l, 0) / s + 1e-9) + 1;
		int rows = (int) Math.floor(Math.max(w, 0) / (s * Math.sqrt(3.0) / 2.0) + 1e-9) + 1;
		// Integer division drops one pointing from every second row. A single column loses none.
		return Math.max(1, rows * columns - (columns > 1 ? rows / 2 : 0));
	}
}
