package alma.obsprep.ot.models.valuetypes;

import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;
import alma.obsprep.guiutil.mvc.FieldID;

/**
 * Model of a value with a unit, shown in the unit it is stored in.
 */
public class ValueUnitPairModel extends AbstractValueUnitPairModel {

	public ValueUnitPairModel(AbstractDoubleWithUnit<?> document, FieldID valueFID, FieldID unitFID) {
		super(document, valueFID, unitFID);
	}

	/** A model without document, with FieldIDs of its own. */
	public ValueUnitPairModel() {
		// There is no document, so the model makes FieldIDs of its own.
		this(null, new FieldID("ValueUnitPair.value"), new FieldID("ValueUnitPair.unit"));
	}

	@Override
	protected double getShownContent() {
		return getValue().getContent();
	}

	@Override
	protected String getShownUnit() {
		return getValue().getUnit();
	}

	@Override
	protected void setShownContent(double content) {
		// The content is taken in the stored unit.
		getValue().setContent(content);
	}

	@Override
	protected void setShownUnit(String unit) {
		// The content is converted, not kept, so the quantity stays the same in the new unit.
		getValue().convertToUnit(unit);
	}
}
