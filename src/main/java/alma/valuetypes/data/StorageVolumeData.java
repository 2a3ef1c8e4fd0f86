package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.StorageVolumeT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a StorageVolumeT storage object, a storage volume: its units
 * (kB, MB, GB, TB; the default is GB) and its factories.
 */
public abstract class StorageVolumeData<T extends StorageVolumeData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_KB = "kB";
	public static final String UNIT_MB = "MB";
	public static final String UNIT_GB = "GB";
	public static final String UNIT_TB = "TB";

	/**
	 * Each factor is that unit's size in the default GB: 1 kB is 1e-6 GB, 1 MB is 1e-3 GB and 1 TB
	 * is 1e3 GB, so 2 TB equals 2000 GB.
	 */
	private static final UnitMap units = new UnitMap(UNIT_GB)
			.with(UNIT_KB, 1e-6)
			.with(UNIT_MB, 1e-3)
			.with(UNIT_TB, 1e3);

	protected StorageVolumeData(StorageVolumeT castorObject) {
		super(castorObject);
	}

	/**
	 * A new StorageVolume of zero in the default unit.
	 */
	public static alma.valuetypes.StorageVolume createStorageVolume() {
		alma.valuetypes.StorageVolume ret = new alma.valuetypes.StorageVolume(new StorageVolumeT());
		((StorageVolumeData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.StorageVolume createStorageVolume(double content, String unit) {
		// Initialised as new first; only then are content and unit set on the object.
		alma.valuetypes.StorageVolume ret = createStorageVolume();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public StorageVolumeT getCastorObject() {
		return (StorageVolumeT) storageObject;
	}

	protected alma.valuetypes.StorageVolume invokeCreateUnitialized() {
		return new alma.valuetypes.StorageVolume(new StorageVolumeT());
	}
}
