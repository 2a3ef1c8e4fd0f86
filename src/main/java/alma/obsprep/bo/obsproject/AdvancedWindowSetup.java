package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AdvancedWindowSetupT;
import alma.obsprep.bo.obsproject.data.AdvancedWindowSetupData;

/**
 * The advanced settings of a spectral window: whether the image sideband is used as well.
 */
public class AdvancedWindowSetup extends AdvancedWindowSetupData {

	private static final long serialVersionUID = 1L;

	public AdvancedWindowSetup(AdvancedWindowSetupT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new setup starts with the image sideband off; useImage has to be set explicitly.
		setUseImage(false);
	}
}
