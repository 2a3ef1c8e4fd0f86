package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a storage volume (e.g. MB, GB).
 */
public class StorageVolumeT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public StorageVolumeT() {
		super();
	}
}
