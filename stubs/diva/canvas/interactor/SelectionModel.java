package diva.canvas.interactor;

/**
 * Stand-in for the image library's graphics canvas (Diva): the set of selected figures.
 */
public interface SelectionModel {
	boolean containsSelection(Object figure);
}
