package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for a reference to an observing project or a part of it.
 */
public class ObsProjectRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds nothing to EntityRefT beyond a distinct type.
	 */
	public ObsProjectRefT() {
		super();
	}
}
