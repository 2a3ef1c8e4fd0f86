/*
 * Typed storage-volume value over its generated storage type, with its default unit taken from the
 * unit map.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.StorageVolumeT;
import alma.valuetypes.data.StorageVolumeData;

/**
 * A storage volume.
 */
public class StorageVolume extends StorageVolumeData<StorageVolume> {

	private static final long serialVersionUID = 1L;

	public StorageVolume(StorageVolumeT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}
}
