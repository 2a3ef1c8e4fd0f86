package alma.obsprep.ot.models.valuetypes;

import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Model of a value with a unit (angle, frequency, time, ...): it publishes the number (as text)
 * and the unit under its two FieldIDs. Entering a number sets the value in the shown unit;
 * choosing another unit converts the value to it.
 */
public abstract class AbstractValueUnitPairModel extends Model {

	/**
	 * update compares FieldIDs by identity, so editors must pass these same instances.
	 */
	private final FieldID valueFID;

	private final FieldID unitFID;

	protected AbstractValueUnitPairModel(AbstractDoubleWithUnit<?> document, FieldID valueFID, FieldID unitFID) {
		super(document);
		this.valueFID = valueFID;
		this.unitFID = unitFID;
	}

	public FieldID getValueFID() {
		return valueFID;
	}

	public FieldID getUnitFID() {
		return unitFID;
	}

	public AbstractDoubleWithUnit<?> getValue() {
		return (AbstractDoubleWithUnit<?>) document;
	}

	/** The number shown, in the shown unit. */
	protected abstract double getShownContent();

	protected abstract String getShownUnit();

	/** Sets the value from a number in the shown unit. */
	protected abstract void setShownContent(double content);

	/** Changes the shown unit, keeping the size of the value. */
	protected abstract void setShownUnit(String unit);

	@Override
	public void publish() {
		if (document != null) {
			publish(valueFID, format(getShownContent()));
			publish(unitFID, getShownUnit());
		}
	}

	/**
	 * A number (text or Number) for the value field, a unit name for the unit field; a number
	 * that cannot be read leaves the value as it was. Returns the text to show.
	 */
	@Override
	public Object update(Editor editor, FieldID id, Object value) {
		// With no document or no value nothing changes, and null is returned.
		if (document == null || value == null) {
			return null;
		}
		if (id == valueFID) {
			try {
				// A Number is used as it is. Text is trimmed first, so " 1.5 " reads as 1.5.
				double d = (value instanceof Number) ? ((Number) value).doubleValue()
						: Double.parseDouble(value.toString().trim());
				setShownContent(d);
			} catch (NumberFormatException e) {
				// not a number: the old value is shown again
			}
			// Publishing runs after both success and failure, so the editor shows the stored value
			// again.
			publish();
			return format(getShownContent());
		}
		if (id == unitFID) {
			setShownUnit(value.toString());
			publish();
			return getShownUnit();
		}
		// Any other FieldID changes nothing.
		return null;
	}

	/**
	 * A number as short text, to 10 significant digits, e.g. 0.30000000000000004 gives "0.3".
	 */
	public static String format(double d) {
		// BigDecimal cannot hold NaN or infinity, so these are written as Double text, for example
		// "NaN".
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			return String.valueOf(d);
		}
		// toPlainString avoids exponent form. For example, 1e-7 gives "0.0000001" rather than
		// "1E-7".
		return new BigDecimal(d, new MathContext(10)).stripTrailingZeros().toPlainString();
	}
}
