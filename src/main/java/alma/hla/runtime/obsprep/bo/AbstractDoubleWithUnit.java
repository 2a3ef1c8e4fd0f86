package alma.hla.runtime.obsprep.bo;

import alma.entity.xmlbinding.valuetypes.DoubleWithUnitT;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the value types made of a number and a unit (angle, frequency, time, ...). The unit
 * map of the type gives each unit's size in the default unit, and all conversions go through it.
 * Arithmetic gives a new object of the same class as this one, in this one's unit. Two values are
 * equal when they are of the same class and equal in the default unit.
 *
 * @param <T> the type the arithmetic and deepCopy return
 */
public abstract class AbstractDoubleWithUnit<T extends AbstractDoubleWithUnit<T>> extends BusinessObject implements ValueUnitPair {

	private static final long serialVersionUID = 1L;

	/**
	 * The units of a value type: each unit with its size in the default unit.
	 */
	public static class UnitMap implements java.io.Serializable {

		private static final long serialVersionUID = 1L;

		private final String defaultUnit;

		/**
		 * Insertion order decides ties in getFriendlyUnit; with() on a name already present
		 * overwrites its size, and the default unit must keep size 1.
		 */
		private final Map<String, Double> sizes = new LinkedHashMap<String, Double>();

		public UnitMap(String defaultUnit) {
			this.defaultUnit = defaultUnit;
			// Size 1 makes a value in default units equal to content times its unit's size.
			sizes.put(defaultUnit, 1.0);
		}

		/**
		 * Adds a unit worth size default units; returns this map.
		 */
		public UnitMap with(String unit, double size) {
			sizes.put(unit, size);
			return this;
		}

		public String getDefaultUnit() {
			return defaultUnit;
		}

		public boolean isKnownUnit(String unit) {
			return sizes.containsKey(unit);
		}

		/**
		 * The size of unit in default units; an unknown unit throws IllegalArgumentException.
		 */
		public double size(String unit) {
			Double ret = sizes.get(unit);
			if (ret == null) {
				throw new IllegalArgumentException("unknown unit " + unit + ", expected one of " + sizes.keySet());
			}
			return ret;
		}
	}

	protected AbstractDoubleWithUnit(DoubleWithUnitT castorObject) {
		super(castorObject);
	}

	public DoubleWithUnitT getCastorObject() {
		return (DoubleWithUnitT) storageObject;
	}

	protected abstract UnitMap unitMap();

	public abstract String defaultUnit();

	/**
	 * A new value starts in the default unit.
	 */
	protected void initAsNew() {
		super.initAsNew();
		// Fires a "unit" event, so listeners added before initAsNew see it.
		setUnit(defaultUnit());
	}

	public double getContent() {
		return getCastorObject().getContent();
	}

	public void setContent(double content) {
		getCastorObject().setContent(content);
		// The event carries only the new value.
		firePropertyChangeEvent(this, "content", Double.valueOf(content));
	}

	public String getUnit() {
		return getCastorObject().getUnit();
	}

	public void setUnit(String unit) {
		getCastorObject().setUnit(unit);
		firePropertyChangeEvent(this, "unit", unit);
	}

	public void setContentAndUnit(double content, String unit) {
		// Content is set first, so between the two events a listener sees the new number with the
		// old unit.
		setContent(content);
		setUnit(unit);
	}

	/**
	 * Takes over the content and unit of other.
	 */
	public void setContentAndUnit(AbstractDoubleWithUnit<?> other) {
		setContentAndUnit(other.getContent(), other.getUnit());
	}

	/**
	 * The value in unit, e.g. 1.5 deg in arcsec gives 5400; in its own unit the value as it is.
	 */
	public double getContentInUnits(String unit) {
		// The shortcut skips the map, so a value in an unknown unit can still be read in its own
		// unit; any other target throws, as does a null unit.
		if (getUnit() != null && getUnit().equals(unit)) {
			return getContent();
		}
		// With sizes s=1 and min=60, 90 s in min gives 90 * 1 / 60 = 1.5.
		return getContent() * unitMap().size(getUnit()) / unitMap().size(unit);
	}

	public double getContentInDefaultUnits() {
		return getContentInUnits(defaultUnit());
	}

	/**
	 * Converts this value to unit, keeping its size.
	 */
	public void convertToUnit(String unit) {
		setContentAndUnit(getContentInUnits(unit), unit);
	}

	/**
	 * The largest unit in which the value is at least 1 (e.g. 90 s gives min, 2 days give d);
	 * the smallest unit if the value is smaller than all; the default unit for zero.
	 */
	public String getFriendlyUnit() {
		// Abs gives negative values the same unit as their magnitude.
		double v = Math.abs(getContentInDefaultUnits());
		if (v == 0.0) {
			return defaultUnit();
		}
		String ret = null;
		String smallest = null;
		for (String u : unitMap().sizes.keySet()) {
			double size = unitMap().size(u);
			if (smallest == null || size < unitMap().size(smallest)) {
				smallest = u;
			}
			// Strict > keeps the first-added of units with equal size.
			if (v >= size && (ret == null || size > unitMap().size(ret))) {
				ret = u;
			}
		}
		return ret != null ? ret : smallest;
	}

	/**
	 * Converts this value to its friendly unit and returns it.
	 */
	@SuppressWarnings("unchecked")
	public T convertToFriendlyUnit() {
		convertToUnit(getFriendlyUnit());
		return (T) this;
	}

	/**
	 * Adds other to this value in place.
	 */
	public void aggregate(AbstractDoubleWithUnit<?> other) {
		// Changes this object and fires "content"; plus and minus leave it untouched.
		setContent(getContent() + other.getContentInUnits(getUnit()));
	}

	public T plus(AbstractDoubleWithUnit<?> other) {
		// Other is converted to this unit: with s=1 and min=60, 1 min plus 30 s gives 1.5 min.
		return withContent(getContent() + other.getContentInUnits(getUnit()));
	}

	public T minus(AbstractDoubleWithUnit<?> other) {
		return withContent(getContent() - other.getContentInUnits(getUnit()));
	}

	public T multiply(double factor) {
		return withContent(getContent() * factor);
	}

	/**
	 * Double division, so a zero divisor gives infinity or NaN and throws nothing.
	 */
	public T divide(double divisor) {
		return withContent(getContent() / divisor);
	}

	public T half() {
		return multiply(0.5);
	}

	private T withContent(double content) {
		// The copy keeps this class and unit, but it is a new object without this one's listeners.
		T ret = deepCopy();
		ret.setContent(content);
		return ret;
	}

	public boolean isGreaterThan(AbstractDoubleWithUnit<?> other) {
		return getContent() > other.getContentInUnits(getUnit());
	}

	public boolean isGreaterThanOrEqualTo(AbstractDoubleWithUnit<?> other) {
		return getContent() >= other.getContentInUnits(getUnit());
	}

	public boolean isLessThan(AbstractDoubleWithUnit<?> other) {
		return getContent() < other.getContentInUnits(getUnit());
	}

	public boolean isLessThanOrEqualTo(AbstractDoubleWithUnit<?> other) {
		return getContent() <= other.getContentInUnits(getUnit());
	}

	public boolean isZero() {
		// Exact test in its own unit; use isZero(tolerance) to allow for rounding.
		return getContent() == 0.0;
	}

	/**
	 * Whether the value is within tolerance (in the default unit) of zero.
	 */
	public boolean isZero(double tolerance) {
		return Math.abs(getContentInDefaultUnits()) <= tolerance;
	}

	@SuppressWarnings("unchecked")
	public T deepCopy() throws CopyException {
		return (T) super.deepCopy();
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		// Assumes original has this object's value type; the Copier passes the object this copy
		// was created from.
		setContentAndUnit((AbstractDoubleWithUnit<?>) original);
	}

	public boolean equals(Object o) {
		// Exact double comparison after conversion; values of different subclasses are never
		// equal, and NaN never equals itself.
		return o != null && o.getClass() == getClass()
				&& ((AbstractDoubleWithUnit<?>) o).getContentInDefaultUnits() == getContentInDefaultUnits();
	}

	public int hashCode() {
		// + 0.0 turns -0.0 into 0.0, which equals compares as equal
		return Double.hashCode(getContentInDefaultUnits() + 0.0);
	}

	public String toString() {
		return getContent() + " " + getUnit();
	}
}
