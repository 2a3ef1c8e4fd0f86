package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.IntTimeSourceT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The integration time spent on a source.
 */
public class IntTimeSource extends Time {

	private static final long serialVersionUID = 1L;

	public IntTimeSource(IntTimeSourceT val) {
		super(val);
	}

	/**
	 * A new integration time of zero in the default unit.
	 */
	public static IntTimeSource createIntTimeSource() {
		IntTimeSource ret = new IntTimeSource(new IntTimeSourceT());
		// initAsNew runs before any content is set.
		ret.initAsNew();
		return ret;
	}

	public static IntTimeSource createIntTimeSource(double content, String unit) {
		IntTimeSource ret = createIntTimeSource();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	public IntTimeSourceT getCastorObject() {
		return (IntTimeSourceT) storageObject;
	}

	/**
	 * This integration time as a new plain Time.
	 */
	public Time getTime() {
		// The result is a plain Time, with TimeT storage, not an IntTimeSource.
		return createTime(getContent(), getUnit());
	}

	@Override
	public IntTimeSource deepCopy() throws CopyException {
		// The cast holds because invokeCreateUnitialized returns an IntTimeSource.
		return (IntTimeSource) super.deepCopy();
	}

	@Override
	protected IntTimeSource invokeCreateUnitialized() {
		return new IntTimeSource(new IntTimeSourceT());
	}
}
