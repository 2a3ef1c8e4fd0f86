package alma.obsprep.ot.valdef;

import java.util.EventListener;

/**
 * Listens to the changes of a ProblemListModel.
 */
public interface ProblemListListener extends EventListener {

	/**
	 * Called once per event, on the thread that changed the model.
	 */
	void problemListChanged(ProblemListEvent event);
}
