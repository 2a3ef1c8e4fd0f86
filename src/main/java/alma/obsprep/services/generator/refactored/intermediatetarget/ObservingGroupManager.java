package alma.obsprep.services.generator.refactored.intermediatetarget;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Numbers the observing groups of a generated SchedBlock: group 1 holds the calibrators shared
 * by all tunings, and science group n (counted from 1, one per tuning) is group n + 1.
 */
public class ObservingGroupManager {

	/**
	 * Group indices are 1-based. A calibrator always gets group 1, and science number n gets 2 + n
	 * - 1, so tuning 3 lands in group 4.
	 */
	public enum ObservingGroupType {
		CALIBRATOR(1), SCIENCE(2);

		private final int nominalObservingGroup;

		ObservingGroupType(int nominalObservingGroup) {
			this.nominalObservingGroup = nominalObservingGroup;
		}

		/** The 1-based index of the first group of this type. */
		public int getNominalObservingGroup() {
			return nominalObservingGroup;
		}
	}

	/**
	 * Every index handed out, kept sorted so the highest one is cheap to read.
	 */
	private final SortedSet<Integer> usedIndices = new TreeSet<>();

	/**
	 * The 1-based observing group index of the number-th group of the type. There is a single
	 * calibrator group, so every calibrator number gives group 1.
	 */
	public synchronized Integer getObservingGroupIndex(ObservingGroupType type, Integer number) {
		// Null, zero and negative numbers are rejected before any index is recorded.
		if (number == null || number < 1)
			throw new IllegalArgumentException("Illegal argument: number (" + number + ") did not pass the test: number > 0");
		// The number is ignored for calibrators, since all of them share group 1.
		int index = (type == ObservingGroupType.CALIBRATOR) ? type.getNominalObservingGroup()
				: type.getNominalObservingGroup() + number - 1;
		usedIndices.add(index);
		return index;
	}

	/** The highest group index handed out so far, 0 when none. */
	public synchronized int getObservingGroupCount() {
		// This is the highest index, not how many indices were given. Handing out only 1 and 4
		// returns 4.
		return usedIndices.isEmpty() ? 0 : usedIndices.last();
	}

	public static boolean isCalibratorGroup(int index) {
		return index == ObservingGroupType.CALIBRATOR.getNominalObservingGroup();
	}
}
