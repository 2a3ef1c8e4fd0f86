package alma.obsprep.ot.valdef;

import alma.obsprep.problems.Problem;

import java.util.Collection;

/**
 * The problems found by a validation. Validators fill a buffer (addProblemToBuffer), which is
 * cleaned of duplicates and committed to the list; problems kept for internal checks only are
 * added unpublished.
 */
public interface ProblemListModel extends Iterable<Problem> {

	/**
	 * Buffered problems are not counted by getSize and not seen by listeners until
	 * commitProblemsToModel.
	 */
	void addProblemToBuffer(Problem p);

	void removeDuplicateProblemsFromBuffer();

	void commitProblemsToModel();

	/**
	 * Valid indices run from 0 to getSize() minus 1.
	 */
	Problem getProblemAt(int i);

	int getSize();

	boolean hasErrorOrWorse();

	boolean add(Problem problem);

	boolean remove(Problem problem);

	void clear();

	/** Tells the listeners a validation starts, and empties the list. */
	void start();

	/** Tells the listeners the validation finished. */
	void finish();

	void addProblemListListener(ProblemListListener pll);

	void removeProblemListListener(ProblemListListener pll);

	void addUnpublishedProblem(Problem problem);

	Collection<Problem> getUnpublishedProblems();

	/** Adds all problems of model to this one. */
	void mergeProblems(ProblemListModel model);
}
