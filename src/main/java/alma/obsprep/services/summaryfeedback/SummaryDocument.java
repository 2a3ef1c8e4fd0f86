package alma.obsprep.services.summaryfeedback;

import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * A part of the proposal summary: collects its information from a model object and keeps the
 * problems found meanwhile.
 */
public interface SummaryDocument {

	/** The model object summarised. */
	Object getUserObject();

	/**
	 * May be called repeatedly. The implementation shown returns the same list every time.
	 */
	ProblemListModel getProblems();

	/** (Re)reads the information shown from the model object. */
	void collectInfo();
}
