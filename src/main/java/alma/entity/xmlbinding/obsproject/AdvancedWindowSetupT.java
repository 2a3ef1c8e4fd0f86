package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the advanced settings of a spectral window.
 */
public class AdvancedWindowSetupT implements java.io.Serializable {

	private boolean _useImage;
	/**
	 * Presence flag, so that an unset useImage differs from false.
	 */
	private boolean _has_useImage;

	public AdvancedWindowSetupT() {
		super();
	}

	public boolean getUseImage() {
		return this._useImage;
	}

	public void setUseImage(boolean value) {
		this._useImage = value;
		// Setting, even to false, marks useImage present. deleteUseImage clears only the flag.
		this._has_useImage = true;
	}

	public boolean hasUseImage() {
		return this._has_useImage;
	}

	public void deleteUseImage() {
		this._has_useImage = false;
	}
}
