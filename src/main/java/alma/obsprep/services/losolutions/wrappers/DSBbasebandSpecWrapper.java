package alma.obsprep.services.losolutions.wrappers;

import alma.Control.BasebandSpec;
import alma.Control.DSBbasebandSpec;
import alma.Control.SSBbasebandSpec;
import alma.valuetypes.Frequency;

/**
 * A baseband of a double-sideband receiver: the primary (upper) side holds the requested sky
 * frequency, the sub (lower) side the image, which has no weight unless set.
 */
public class DSBbasebandSpecWrapper extends AbstractBasebandSpecWrapper {

	private final SSBbasebandSpecWrapper primary = new SSBbasebandSpecWrapper();
	private final SSBbasebandSpecWrapper sub = new SSBbasebandSpecWrapper();

	public DSBbasebandSpecWrapper() {
		// The image side starts with zero weight, so the solver need not fit it unless a caller
		// raises the weight through getSubSpec.
		sub.setWeight(0.0);
	}

	@Override
	public void setOneSkyFrequency(Frequency skyFrequency) {
		primary.setOneSkyFrequency(skyFrequency);
		sub.setOneSkyFrequency(skyFrequency);
	}

	public SSBbasebandSpecWrapper getPrimarySpec() {
		return primary;
	}

	public SSBbasebandSpecWrapper getSubSpec() {
		return sub;
	}

	private static BasebandSpec side(SSBbasebandSpecWrapper w) {
		SSBbasebandSpec s = w.exportNativeBasebandSpec();
		// Only the sky frequency, weight and IF carry over. The sideband preference of each side
		// is not passed to the solver.
		return new BasebandSpec(s.skyFreqHz, s.weight, s.ifFreqHz);
	}

	@Override
	public DSBbasebandSpec exportNativeBasebandSpec() {
		return new DSBbasebandSpec(side(primary), side(sub));
	}
}
