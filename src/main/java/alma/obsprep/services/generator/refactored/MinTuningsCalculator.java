package alma.obsprep.services.generator.refactored;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.services.generator.BaseBandNotDeployableException;
import alma.obsprep.util.FrequencyRange;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.jcs.JCS;
import org.apache.commons.jcs.access.CacheAccess;

public class MinTuningsCalculator {
    /**
     * Results are cached by the hash of the goal's XML, and a cached collection is returned as is.
     * Every caller with a matching hash therefore shares the same TuningResult objects.
     */
    private static CacheAccess<Integer, Collection<TuningResult>> loTuningsOutputCache = 
        JCS.getInstance("MinTuningsCalculator.lo1Tunings");

    public static class UnableToCalculateMinNumberOfTunings extends Exception {
        public UnableToCalculateMinNumberOfTunings(String msg) {
            super(msg);
        }
    }

    /**
     * Limits the exhaustive search; 16 candidates already mean 2^16 = 65536 subsets.
     */
    private static int MAX_NUMBER_OF_CANDIDATE_TUNINGS = 16;

    public static class TuningResult {
        // lo1 frequency
        private final Frequency frequency;
        // targets that should be associated with this lo1 frequency
        private final Set<TargetParameters> targets;
        // key target
        private final TargetParameters keyTarget;

        public TuningResult(Frequency frequency, TargetParameters keyTarget,
                Set<TargetParameters> targets) {
            this.frequency = frequency;
            this.keyTarget = keyTarget;
            this.targets = targets;
        }

        public Frequency getFrequency() {
            return frequency;
        }

        /**
         * Returns a new set, so changes by callers do not reach the stored set. Its elements are
         * the same TargetParameters objects.
         */
        public Set<TargetParameters> getTargets() {
            return new HashSet<TargetParameters>(targets);
        }

        public TargetParameters getKeyTarget() {
            return keyTarget;
        }
    }

    /**
     * Gets a collection representing the tunings needed to arrange to have detected
     * all the spectral lines for all the targets. Using the
     * {@link SpectralSetupParameters#getLO1Frequency()} we determine the
     * combinations of possible tunings and which targets are used inside those
     * tunings. We take the results from
     * {@link ScienceSpectralWindow#getCenterFrequencySky()} and
     * {@link ScienceSpectralWindow#getCenterFrequencyRest()}.
     * 
     * 
     * @param goal
     *            the science goal to analyze and arrange into a collection of
     *            tunings
     * @return the tunings that have been assigned
     * @throws UnableToCalculateMinNumberOfTunings
     *             if there are too many candidate tunings to process
     */
    public static Collection<TuningResult> getLO1Tunings(ScienceGoal goal) 
        throws UnableToCalculateMinNumberOfTunings {
        if (goal == null)
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: goal");

        // Cache the output - protect against wasted CPU cycles
        Integer cacheKey = goal.toXml().hashCode();
        Collection<TuningResult> result = loTuningsOutputCache.get(cacheKey);
        if (result != null) {
            return result;
        }

        // Work on a deep copy because the key target is reset on every pass of the loop below. The
        // caller's goal stays unchanged.
        ScienceGoal sg = goal.deepCopy(); // Do not remove - we will 'trash' this
                              // variable
        int originalKeyTargetPosition = sg.getKeyTargetParametersPosition();
        SpectralSetupParameters ssp = sg.getSpectralSetupParameters();

        final Map<Frequency, Set<TargetParameters>> loTunings =
                new HashMap<Frequency, Set<TargetParameters>>(30);
        final Map<Frequency, TargetParameters> loTuningKeyTargets =
                new HashMap<Frequency, TargetParameters>(30);

        TargetParameters[] targets = sg.getTargetParameters();

        for (int i = 0; i < targets.length; i++) {
            // Always start with a new target as the key target
            sg.setKeyTargetParameters(i);
            TargetParameters kt = null;
            // NOTE - is not dependent on target - only changes when LO1 changes
            boolean basebandSettingVerified;
            try {
                // If the baseband setting cannot be deployed, or does not verify, this key target
                // adds nothing.
                basebandSettingVerified = ssp.verifyBasebandSetting();
            } catch (BaseBandNotDeployableException e) {
                continue;
            }
            if (basebandSettingVerified) {
                // Get the key target and LO1
                kt = sg.getKeyTargetParameters(); // Note - key target may
                                                  // already be at this value
                Frequency lo1 = ssp.getLO1Frequency().deepCopy();

                // Only the first key target that reaches a given LO1 is recorded. Frequency needs
                // value equality and a consistent hashCode for equal LO1s to share one entry.
                if (!loTunings.containsKey(lo1)) {
                    loTunings.put(lo1, new HashSet<TargetParameters>(30));
                    loTuningKeyTargets.put(lo1, kt);
                }

                // For a single continuum that is not in the sky frame, targets are grouped by
                // equal source velocity instead of by how they fit each window.
                if (ssp.isSingleContinuum() && !ssp.isSingleContinuumSkyFrequency()) {
                    Velocity v = kt.getSourceVelocity();
                    for (TargetParameters t1: targets) {
                        if (t1.getSourceVelocity().equals(v)) {
                            loTunings.get(lo1).add(t1);
                        }
                    }
                }
                else {
                    // Now for each target
                    for (TargetParameters target : targets) {
                        // Assume that the target will work at this frequency
                        boolean worksForAllTargets = true;
                        UserFrequency targetLineWidth = 
                            target.getExpectedProperties().getExpectedLineWidth();

                        for (ScienceSpectralWindow spw : ssp.getScienceSpectralWindow()) {
                            // The window's sky range; for example, a 100 GHz centre with 2 GHz
                            // effective bandwidth gives 99 to 101 GHz.
                            final FrequencyRange requiredFrequencyRange = FrequencyRange.centredOn(
                                            spw.getCenterFrequencySky(), spw.getEffectiveBandwidth());

                            // if the sky frequency range of the window does not include the center
                            // frequency rest for the source plus its line width, then fail
                            final boolean requirementSatisfied =
                                requiredFrequencyRange.contains(FrequencyRange.centredOn(
                                                target.getSourceVelocity().dopplerShift(spw.getCenterFrequencyRest()),
                                                targetLineWidth));

                            if (!requirementSatisfied) {
                                // The key target is never excluded, even when a window misses its
                                // own line. Every LO1 entry therefore holds at least its key
                                // target.
                                if (target != kt) {
                                    // Assume not
                                    worksForAllTargets = false;
                                    break;
                                }
                            }

                        }
                        // Add to list
                        if (worksForAllTargets) {
                            loTunings.get(lo1).add(target);
                        }
                    }
                }
            }
        }
        // Restore the key target to what it was at the beginning
        sg.setKeyTargetParameters(originalKeyTargetPosition);

        Set<TargetParameters> targetCollection =
            new LinkedHashSet<TargetParameters>(Arrays.asList(targets));
        // The filter accepts a combination only when the union of its target sets equals all
        // targets. Overlap between tunings is allowed.
        Filter<Set<Set<TargetParameters>>> filter = getFilter(targetCollection);

        /*
         * Performance enhancement - this allows us to skip the problematic calculations
         * when we find one perfect solution
         */
        List<Set<TargetParameters>> initialCandidates = 
            removeTuningsThatAreSubsetsOfOtherTunings(loTunings);
        Set<Set<TargetParameters>> stSet = 
            MinTuningsCalculator.getSmallestNumberOfTunings(filter, initialCandidates);
        // A null result means no combination covers every target; in that case every LO1 tuning is
        // returned.
        if (stSet == null) {
            result = toTuningResults(loTunings, loTuningKeyTargets);
            loTuningsOutputCache.put(cacheKey, result);
            return result;
        }

        // Get the lo1 values for these targets
        final Map<Frequency, Set<TargetParameters>> retVal = new LinkedHashMap<Frequency, Set<TargetParameters>>(50);
        for (Set<TargetParameters> ts : stSet) {
            // LO1s are found from their target sets by value equality. If two LO1s have equal
            // sets, the first one in HashMap order wins.
            Frequency key = getKeyByValue(loTunings, ts);
            if (key != null) {
                retVal.put(key, loTunings.get(key));
            }
        }

        // The result follows stSet's iteration order because retVal is a LinkedHashMap.
        result = toTuningResults(retVal, loTuningKeyTargets);
        loTuningsOutputCache.put(cacheKey, result);
        return result;
    }

    private static Collection<TuningResult> toTuningResults(
            Map<Frequency, Set<TargetParameters>> tunings,
            Map<Frequency, TargetParameters> keyTargets) {

        Collection<TuningResult> tuningResults = new ArrayList<TuningResult>();

        for (Frequency freq : tunings.keySet()) {
            TargetParameters keyTarget = keyTargets.get(freq);
            tuningResults.add(new TuningResult(freq, keyTarget, tunings
                    .get(freq)));
        }

        return tuningResults;
    }

    /**
     * Linear scan that returns the key of the first equal value, or null when there is none.
     */
    private static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    interface Filter<T> {
        boolean matches(T candidate);
    }

    private static <T> Filter<Set<Set<T>>> getFilter(final Set<T> solutionSet) {
        Filter<Set<Set<T>>> filter = new Filter<Set<Set<T>>>() {
            public boolean matches(Set<Set<T>> candidate) {
                Set<T> newCandidateSet = new LinkedHashSet<T>();

                for (Set<T> s : candidate) {
                    newCandidateSet.addAll(s);
                }

                return newCandidateSet.equals(solutionSet);
            }
        };

        return filter;
    }

    /**
     * Removes all tunings that are subsets of other tunings before we pass them in to
     * {@link #getSmallestNumberOfTunings(Filter, Collection)}. This should improve performance
     * by hopefully reducing the number of sets of tunings we have to examine
     * 
     * @param loTunings
     *            the target and associated LO1s
     * @return Filtered list
     */
    static List<Set<TargetParameters>> removeTuningsThatAreSubsetsOfOtherTunings(
            final Map<Frequency, Set<TargetParameters>> loTunings) {
        // The list is sorted by size, smallest first, so each set at i is compared only with sets
        // at j < i, which are no larger. Of two equal sets, the one at the lower index is dropped.
        final List<Set<TargetParameters>> allTunings =
            new ArrayList<Set<TargetParameters>>(loTunings.values());

        // Ensure the sets are in size order smallest to largest
        Collections.sort(allTunings, new Comparator<Set<TargetParameters>>() {
            @Override
            public int compare(Set<TargetParameters> t1, Set<TargetParameters> t2) {
                if (t1.size() > t2.size())
                    return 1;
                if (t1.size() == t2.size())
                    return 0;
                return -1;
            }
        });

        // Ensure that the comparison working from largest to smallest so that
        // we do not compare against items that may be 'null'
        for (int i = allTunings.size() - 1; i > 0; i--) {
            // Check against every other set
            for (int j = 0; j < i; j++) {
                Set<TargetParameters> candidate = allTunings.get(i);
                Set<TargetParameters> compareTo = allTunings.get(j);

                // If compareTo is contained in candidate, drop compareTo
                if (candidate != null && compareTo != null) {
                    // count accumulates over all elements of compareTo. Each element matches at
                    // most one element of the candidate set, so count == size means every element
                    // was found.
                    int count = 0;
                    int size = compareTo.size();

                    for (TargetParameters t1 : compareTo) {
                        for (TargetParameters t2 : candidate) {
                            if (t1.equals(t2)) {
                                count++;
                            }
                        }
                        if (count == size) {
                            // Found one set that is a subset of another set
                            allTunings.set(j, null);
                            break;
                        }
                    }
                }
            }
        }

        // Remove 'null's
        List<Set<TargetParameters>> list = new ArrayList<Set<TargetParameters>>();
        for (int i = 0; i < allTunings.size(); i++) {
            if (allTunings.get(i) != null) {
                list.add(allTunings.get(i));
            }
        }

        // allTunings.size() is still the count before removal, since removed entries were set to
        // null rather than deleted.
        Log.logger(MinTuningsCalculator.class).fine("Number of candidates after subset analysis: "
                + list.size() + " reduced from " + allTunings.size());
        return list;
    }

    /*
     * Finds the smallest combination of candidates that matches the filter.
     */
    static <T> Set<T> getSmallestNumberOfTunings(Filter<Set<T>> filter, Collection<T> collectionToScan) 
        throws UnableToCalculateMinNumberOfTunings {
        final List<T> origCollection = new ArrayList<T>(collectionToScan);

        final int size = origCollection.size();

        /*
         * Due to this algorithm's expensiveness, we add a caveat: if this size is
         * exceeded then we throw an exception which tells the user to split up
         * their targets into multiple science goals.
         */
        for (T t : origCollection) {
            // Single candidates are tried before the size limit is checked. A goal with one tuning
            // that covers every target succeeds however many candidates there are.
            Set<T> set = new LinkedHashSet<T>();
            set.add(t);
            if (filter.matches(set)) {
                return set;
            }
        }
        if (size > MAX_NUMBER_OF_CANDIDATE_TUNINGS) {
            throw new UnableToCalculateMinNumberOfTunings(
                    "Too many tuning combinations to be processed: distribute your sources over different science goals");
        }

        // size is at most 16 here, so the shift fits in an int. For example, 3 candidates give 8
        // subsets, one of them empty.
        int dups = 1 << size;

        // Array list containing the subsets (which are possible solutions)
        final List<Set<T>> list = new ArrayList<Set<T>>();

        // Each bit of j tells whether the candidate at that position is included
        for (int j = 0; j < dups; j++) {
            Set<T> subset = new LinkedHashSet<T>();
            for (int i = 0; i < size; i++) {
                // Bit i of j selects candidate i. For example, j = 5 (binary 101) picks candidates
                // 0 and 2.
                if ((j >> i & 1) != 0) {
                    subset.add(origCollection.get(i));
                }
            }
            list.add(subset);
        }

        // Sorting by size makes the first match the one with the fewest tunings. The sort is
        // stable, so among subsets of equal size the lower j comes first.
        Collections.sort(list, new Comparator<Set<T>>() {
            public int compare(Set<T> o1, Set<T> o2) {
                return o1.size() - o2.size();
            }
        });

        for (Set<T> candidate : list) {
            if (filter.matches(candidate)) {
                return candidate;
            }
        }

        // We have no solution
        return null;
    }

}
