package alma.obsprep.services.losolutions;

import alma.obsprep.services.losolutions.wrappers.AbstractBasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.DSBbasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.SSBbasebandSpecWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The basebands handed to the LO solver, of the kind (DSB or SSB) of the receiver chosen.
 */
public class LOToolParameters {

	/**
	 * The kind is fixed when each baseband is added. setDsbReceiver does not convert basebands
	 * already in the list, so clear them before switching kinds.
	 */
	private final List<AbstractBasebandSpecWrapper> basebands = new ArrayList<AbstractBasebandSpecWrapper>();
	private boolean dsbReceiver;

	public void setDsbReceiver(boolean dsbReceiver) {
		this.dsbReceiver = dsbReceiver;
	}

	public boolean isDsbReceiver() {
		return dsbReceiver;
	}

	public void clearBasebandParameters() {
		basebands.clear();
	}

	/** Adds and returns a new baseband of the receiver's kind. */
	public AbstractBasebandSpecWrapper addNewBasebandParameters() {
		AbstractBasebandSpecWrapper bb = dsbReceiver ? new DSBbasebandSpecWrapper() : new SSBbasebandSpecWrapper();
		basebands.add(bb);
		return bb;
	}

	/** The basebands themselves, in the order added. */
	public List<AbstractBasebandSpecWrapper> getLOSBasebandSpecList() {
		// This is the live list, so changes made through it change these parameters.
		return basebands;
	}
}
