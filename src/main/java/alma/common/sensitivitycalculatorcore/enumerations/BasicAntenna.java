package alma.common.sensitivitycalculatorcore.enumerations;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Antenna
 * 
 *
 * Basic meta data for antennas
 */
public enum BasicAntenna {
	
	//Dish size always in meters
	ANTENNA_12M (12,"12m"),
	ANTENNA_7M 	(7,"7m");
	

	/**
	 * Not final, but the tip strings below are formatted once at class load with one decimal, so
	 * they show 1.1 and do not follow later changes to this field.
	 */
	public static double BEAMSIZE_FACTOR = 1.13; // Correction factor 
	public static String BEAMSIZE_TIP_STRING =String.format("%.1f * &lambda; / D",BEAMSIZE_FACTOR);
	public static String SYNBEAMSIZE_TIP_STRING =String.format("%.1f * &lambda; / L",BEAMSIZE_FACTOR);
	public static final double RAD_TO_ARCSEC               = 206264.80624709636;
	public static final double C                           = 2.99792458e8; // speed of light in m/s
	public static final double GIGAHERTZ_TO_HERTZ          = 1.0e9;


	private double diameter;
	private String label;
	
	private static String[] labels = null;
	
	
	BasicAntenna(double diameter, String label) {
		this.diameter = diameter;
		this.label    = label;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return the diameter
	 */
	public double getDiameter() {
		return diameter;
	}
	
	public double getApertureArea() {
		return diameter * diameter * Math.PI /4.0;
	}
	
	/**
	 * @return String array with the labels of all antennas
	 */
	public static String[] getLabels() {
		if (labels == null) {
			ArrayList<String> v = new ArrayList<String>();
		    for (BasicAntenna a : values()) {
		    	v.add(a.label);
		    }
		    labels = v.toArray(new String[v.size()]);
		}
		return labels;
	}

	/**
	 * 
	 * @param label
	 * @return BasicAntenna with a given label, null if not known
	 */
	public static BasicAntenna getValue(String label) {
		for (BasicAntenna a : values()) {
			if (a.label.equals(label)) {
				return a;
			}
		}
		return null;
	}

	// Calculate BeamSize in arcsec
	public double getBeamSize(double freqInGHZ) {
		
		// Example: 100 GHz on the 12 m dish gives a wavelength of about 0.0030 m, 1.13 * 0.0030 /
		// 12 = 2.82e-4 rad, about 58.2 arcsec. Zero GHz gives infinity.
		double f = freqInGHZ * GIGAHERTZ_TO_HERTZ;
		double wavelengthInM = C / f;
		double v = BEAMSIZE_FACTOR * wavelengthInM / getDiameter();
		return v * RAD_TO_ARCSEC;
	}

	
	
	public String formatBeamSize(double f) {
		return formatBeamSize(Double.valueOf(getBeamSize(f)));
	}

	public static String formatBeamSize(Double bsInArcsec) {
		double v = 0.0;
		// Zero, negative, infinite and NaN sizes all print as 0.000 arcsec, and a null argument
		// throws on unboxing.
		if (bsInArcsec>0 && bsInArcsec < Double.POSITIVE_INFINITY) {
			BigDecimal bd = new BigDecimal(String.valueOf(bsInArcsec));
			v = bd.setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		return String.format("%4.3f %s", v,"arcsec"); 
	}
	

}
