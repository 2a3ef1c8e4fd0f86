package alma.obsprep.util;

import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

import java.util.Optional;

/**
 * A closed range between two values with unit of the same kind. Comparisons are made in the
 * default unit, so the two bounds may carry different units.
 */
public class VupRange<T extends AbstractDoubleWithUnit<T>> {

	private T min;
	private T max;

	/**
	 * min must not be greater than max.
	 */
	public VupRange(T min, T max) {
		if (min == null || max == null) {
			throw new NullPointerException("Illegal argument. The range bounds cannot be null");
		}
		// Equal bounds are allowed and give a zero-width range.
		if (min.isGreaterThan(max)) {
			throw new IllegalArgumentException("Illegal range: min " + min + " is greater than max " + max);
		}
		this.min = min;
		this.max = max;
	}

	public T min() {
		return min;
	}

	public T max() {
		return max;
	}

	/**
	 * The setters do not check that min stays at or below max; keeping that is up to the caller.
	 */
	public void setMin(T min) {
		this.min = min;
	}

	public void setMax(T max) {
		this.max = max;
	}

	/**
	 * The width of the range, max - min, in the unit of max.
	 */
	public T range() {
		return max.minus(min);
	}

	public boolean contains(AbstractDoubleWithUnit<?> value) {
		// Both bounds are inclusive.
		return !min.isGreaterThan(value) && !max.isLessThan(value);
	}

	public boolean contains(VupRange<T> other) {
		return contains(other.min) && contains(other.max);
	}

	public boolean overlaps(VupRange<T> other) {
		// Ranges that only touch count as overlapping; for example, 1-2 and 2-3 GHz overlap.
		return !other.max.isLessThan(min) && !other.min.isGreaterThan(max);
	}

	/**
	 * The gap between this range and other, or empty when they overlap or touch.
	 */
	public Optional<T> separation(VupRange<T> other) {
		if (overlaps(other)) {
			return Optional.empty();
		}
		// The gap is always positive. For example, 1-2 and 4-5 GHz give 2 GHz in either order.
		return Optional.of(other.max.isLessThan(min) ? min.minus(other.max) : other.min.minus(max));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof VupRange)) {
			return false;
		}
		VupRange<?> r = (VupRange<?>) o;
		// Bounds are compared with their own equals, not with the default-unit comparisons used
		// elsewhere.
		return min.equals(r.min) && max.equals(r.max);
	}

	@Override
	public int hashCode() {
		return 31 * min.hashCode() + max.hashCode();
	}

	@Override
	public String toString() {
		return "[" + min + " - " + max + "]";
	}
}
