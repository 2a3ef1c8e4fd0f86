package jsky.coords;

import java.util.Locale;

/**
 * Stand-in for the image/catalogue library (JSky): a sexagesimal value (hours or degrees, minutes, seconds).
 */
public class HMS {
	private final double value;

	public HMS(double value) {
		this.value = value;
	}

	public double getVal() {
		return value;
	}

	public String toString() {
		double v = Math.round(Math.abs(value) * 3600000) / 1000.0;
		int h = (int) (v / 3600);
		int m = (int) (v % 3600 / 60);
		double s = v % 60;
		return String.format(Locale.ROOT, "%s%02d:%02d:%06.3f", value < 0 ? "-" : "", h, m, s);
	}
}
