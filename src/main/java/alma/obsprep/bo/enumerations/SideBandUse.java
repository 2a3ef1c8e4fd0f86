package alma.obsprep.bo.enumerations;

/**
 * Which side bands of a spectral window are in use.
 */
public enum SideBandUse {
	SIDEBANDUSE_NONE(false, false),
	SIDEBANDUSE_LSB(true, false),
	SIDEBANDUSE_USB(false, true),
	SIDEBANDUSE_LSB_USB(true, true);

	private final boolean lsb;
	private final boolean usb;

	SideBandUse(boolean lsb, boolean usb) {
		this.lsb = lsb;
		this.usb = usb;
	}

	public boolean isLSB() {
		return lsb;
	}

	public boolean isUSB() {
		return usb;
	}

	/** This use with the lower side band switched on or off. */
	public SideBandUse enableLSB(boolean on) {
		return of(on, usb);
	}

	/** This use with the upper side band switched on or off. */
	public SideBandUse enableUSB(boolean on) {
		return of(lsb, on);
	}

	private static SideBandUse of(boolean lsb, boolean usb) {
		// Each pair of flags has one constant, e.g. (true, false) is SIDEBANDUSE_LSB;
		// enableUSB(true) on that gives SIDEBANDUSE_LSB_USB.
		return lsb ? (usb ? SIDEBANDUSE_LSB_USB : SIDEBANDUSE_LSB) : (usb ? SIDEBANDUSE_USB : SIDEBANDUSE_NONE);
	}
}
