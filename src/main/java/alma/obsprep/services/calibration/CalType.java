package alma.obsprep.services.calibration;

/**
 * The kinds of calibration, with the length of one scan of each on the 12-m and 7-m arrays.
 * Delay stands for the phase reference check source.
 */
public enum CalType {
	Bandpass(300, 600),
	Amplitude(120, 240),
	Phase(30, 60),
	/**
	 * Pointing and atmospheric scans take the same time on both arrays.
	 */
	Pointing(90, 90),
	Atmospheric(20, 20),
	Delay(60, 120),
	Polarization(120, 240);

	private final double scanSeconds12m;
	private final double scanSeconds7m;

	CalType(double scanSeconds12m, double scanSeconds7m) {
		this.scanSeconds12m = scanSeconds12m;
		this.scanSeconds7m = scanSeconds7m;
	}

	/** Scan length in seconds on the 12-m (or TP) antennas, or on the 7-m ones. */
	public double getScanSeconds(boolean sevenMetre) {
		// Any antennas other than 7-m, TP included, get the 12-m length. For example, a phase scan
		// is 30 s on 12-m and 60 s on 7-m.
		return sevenMetre ? scanSeconds7m : scanSeconds12m;
	}
}
