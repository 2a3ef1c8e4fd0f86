package alma.obsprep.ot.valdef;

import alma.obsprep.problems.Problem;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Default implementation of the ProblemListModel interface.
 *
 */
public class DefaultProblemListModel implements ProblemListModel {
	
	/**
	 * The buffered, committed and unpublished lists of problems.
	 */
	private List<Problem> uncommittedProblems;
	private List<Problem> problems;
	private List<Problem> unpublishedProblems;

	/**
	 * The ProblemListListeners.
	 */
	private ArrayList<ProblemListListener> listeners = new ArrayList<ProblemListListener>();

	/**
	 * Basic public constructor.
	 */
	public DefaultProblemListModel() {
		this.problems = new ArrayList<Problem>();
		this.uncommittedProblems = new ArrayList<Problem>();
		this.unpublishedProblems = new ArrayList<Problem>();
	}

	@Override
	public void addProblemToBuffer(Problem p) {
		uncommittedProblems.add(p);
	}

	@Override
	public void removeDuplicateProblemsFromBuffer() {
		List<Problem> toRemove = new ArrayList<>();
		for (int i = 0; i<uncommittedProblems.size(); i++) {
			for (int j=i+1; j<uncommittedProblems.size(); j++) {
				// Compares with isEqual rather than equals; every later item matching an earlier
				// one is collected for removal.
				if (uncommittedProblems.get(i).isEqual(uncommittedProblems.get(j))) {
					toRemove.add(uncommittedProblems.get(j));
				}
			}
		}
		// removeAll drops every element equal to a collected one under equals, which may differ
		// from the isEqual test above.
		uncommittedProblems.removeAll(toRemove);
	}

	@Override
	public void commitProblemsToModel() {
		// Goes through add so that listeners get one INTERVAL_ADDED event per problem.
		for (Problem problem : uncommittedProblems) {
			add(problem);
		}
		// The buffer is emptied only after all problems are added, so it can be refilled for the
		// next validation.
		uncommittedProblems.clear();
	}
	
	/**
	 * Obtain the specified Problem.
	 * @param i the index of the Problem.
	 * @return the Problem object.
	 */
	public Problem getProblemAt(int i) {
		return problems.get(i);
	}
	
	/**
	 * Getter for the size of the problem list.
	 * @return the size of the problem list.
	 */
	public int getSize() {
		return problems.size();
	}
	
	/**
	 * Check whether the problem list contains an error or something worse.
	 * @return true if any problem is ERROR or worse.
	 */
	public boolean hasErrorOrWorse() {
		for (Problem problem : problems) {
			if (problem.isErrorOrWorse()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Add a problem to the list.
	 * @param problem the problem to be added.
	 * @return true on success.
	 */
	public boolean add(Problem problem) {
		boolean result;
		// The lock covers only the list insertion; the size read and the event fire happen outside
		// it, so under concurrent adds the reported row may not be the one just added.
		synchronized (problems) {
			result = problems.add(problem);
		}
		if (result) {
			// The new problem is the last element, e.g. the fourth add fires the interval 3..3.
			int row = getSize() - 1;
			fireIntervalAdded(this, row, row);
		}
		return result;
	}
	
	/**
	 * Clear the problem list; all problems removed.
	 */
	public void clear() {
		// The size is taken before clearing so the removed interval can be reported, e.g. five
		// problems give 0..4; an empty list fires nothing.
		final int size = getSize();
		unpublishedProblems.clear();
		uncommittedProblems.clear();
		if (size > 0) {
			problems.clear();
			fireIntervalRemoved(this, 0, size - 1);
		}
	}
	
	public void start() {
		this.fireStart(this);
		// Listeners see the start event before the old contents are removed.
		clear();
	}
	
	public void finish() {
		this.fireFinish(this);
	}

	/**
	 * Remove the specified problem from the list.
	 * @param problem the problem to be removed; if not in the list, then nothing happens.
	 * @return true on success.  False if the object wasn't found.
	 */
	public boolean remove(Problem problem) {
		int row = problems.indexOf(problem);
		// indexOf matches by equals, so only the first equal problem is removed.
		final boolean result = row >= 0;
		if (result) {
			problems.remove(row);
			fireIntervalRemoved(this, row, row);
		}
		return result;
	}

	/**
	 * Add a ProblemListListener.
	 * @param pll the ProblemListListener.
	 */
	public void addProblemListListener(ProblemListListener pll) {
		listeners.add(pll);
	}

	/**
	 * Remove a ProblemListListener.
	 * @param pll the ProblemListListener.
	 */
	public void removeProblemListListener(ProblemListListener pll) {
		listeners.remove(pll);
	}

	/**
	 * Fire an INTERVAL_START notification to all listeners.
	 * @param src the Object that we want identified as the source.
	 */
	protected void fireStart(Object src) {
		publish(new ProblemListEvent(src,
				ProblemListEvent.INTERVAL_START,
				-1,
				-1));
	}
	
	/**
	 * Fire an INTERVAL_FINISH notification to all listeners.
	 * @param src the Object that we want identified as the source.
	 */
	protected void fireFinish(Object src) {
		publish(new ProblemListEvent(src,
				ProblemListEvent.INTERVAL_FINISH,
				-1,
				-1));
	}
	
	/**
	 * Fire a CONTENTS_CHANGED notification to all listeners.
	 * @param src the Object that we want identified as the source.
	 * @param index0 the lower index.
	 * @param index1 the upper index.
	 */
	protected void fireContentsChanged(Object src,
			int index0,
			int index1) {
		publish(new ProblemListEvent(src,
				ProblemListEvent.CONTENTS_CHANGED,
				index0,
				index1));
	}

	/**
	 * Fire an INTERVAL_ADDED notification to all listeners.
	 * @param src the Object that we want identified as the source.
	 * @param index0 the lower index.
	 * @param index1 the upper index.
	 */
	protected void fireIntervalAdded(Object src,
			int index0,
			int index1) {
		publish(new ProblemListEvent(src,
				ProblemListEvent.INTERVAL_ADDED,
				index0,
				index1));
	}

	/**
	 * Fire an INTERVAL_REMOVED notification to all listeners.
	 * @param src the Object that we want identified as the source.
	 * @param index0 the lower index.
	 * @param index1 the upper index.
	 */
	protected void fireIntervalRemoved(Object src,
			int index0,
			int index1) {
		publish(new ProblemListEvent(src,
				ProblemListEvent.INTERVAL_REMOVED,
				index0,
				index1));
	}

	/**
	 * Pass the event to all listeners.
	 * @param event the ProblemListEvent.
	 */
	private void publish(ProblemListEvent event) {
		for (ProblemListListener listener : listeners) {
			listener.problemListChanged(event);
		}
	}

	/**
	 * Provide an Iterator over the problems.
	 * @return the Iterator
	 */
	@Override
	public Iterator<Problem> iterator() {
		return problems.iterator();
	}
	
	@Override
	public void addUnpublishedProblem(Problem problem) {
		unpublishedProblems.add(problem);
		
	}

	@Override
	public Collection<Problem> getUnpublishedProblems() {
		// Returns a snapshot, so later additions do not show up in a collection already handed
		// out.
		return ImmutableList.copyOf(unpublishedProblems);
	}

	@Override
	public void mergeProblems(ProblemListModel model) {
		// Each problem is added to this model one at a time; another thread merging at the same
		// time can interleave its problems with these.
		for (int index = 0; index < model.getSize(); index++) {
			synchronized (problems) {
				add(model.getProblemAt(index));
			}
		}

	}

}
