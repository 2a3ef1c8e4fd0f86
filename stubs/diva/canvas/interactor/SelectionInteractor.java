package diva.canvas.interactor;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the image library's graphics canvas (Diva): selects figures with the mouse.
 */
public class SelectionInteractor {
	private final Set<Object> selection = new HashSet<Object>();

	private final SelectionModel model = new SelectionModel() {
		// Nothing adds to the selection, so this is always false; Diva's interactor selects
		// clicked figures.
		public boolean containsSelection(Object figure) {
			return selection.contains(figure);
		}
	};

	public SelectionModel getSelectionModel() {
		return model;
	}
}
