package jsky.coords;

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
		double v = Math.abs(value);
		int h = (int) v;
		int m = (int) ((v - h) * 60);
		double s = ((v - h) * 60 - m) * 60;
		return String.format("%s%02d:%02d:%06.3f", value < 0 ? "-" : "", h, m, s);
	}
}
