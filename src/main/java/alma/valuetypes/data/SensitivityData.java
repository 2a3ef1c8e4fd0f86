package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.SensitivityT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a SensitivityT storage object, a flux density sensitivity: its units
 * (uJy, mJy, Jy; the default is Jy) and its factories.
 */
public abstract class SensitivityData<T extends SensitivityData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_UJY = "uJy";
	public static final String UNIT_MJY = "mJy";
	public static final String UNIT_JY = "Jy";

	/**
	 * Each factor is that unit's size in the default Jy: 1 uJy is 1e-6 Jy and 1 mJy is 1e-3 Jy, so
	 * 250 mJy equals 0.25 Jy.
	 */
	private static final UnitMap units = new UnitMap(UNIT_JY)
			.with(UNIT_UJY, 1e-6)
			.with(UNIT_MJY, 1e-3);

	protected SensitivityData(SensitivityT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Sensitivity of zero in the default unit.
	 */
	public static alma.valuetypes.Sensitivity createSensitivity() {
		alma.valuetypes.Sensitivity ret = new alma.valuetypes.Sensitivity(new SensitivityT());
		((SensitivityData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.Sensitivity createSensitivity(double content, String unit) {
		// Initialised as new first; only then are content and unit set on the object.
		alma.valuetypes.Sensitivity ret = createSensitivity();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public SensitivityT getCastorObject() {
		return (SensitivityT) storageObject;
	}

	protected alma.valuetypes.Sensitivity invokeCreateUnitialized() {
		return new alma.valuetypes.Sensitivity(new SensitivityT());
	}
}
