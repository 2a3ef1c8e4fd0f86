package jsky.image.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

import diva.canvas.interactor.SelectionInteractor;
import jsky.navigator.NavigatorImageDisplay;

/**
 * Stand-in for the image/catalogue library (JSky): the figures drawn over an image display, as
 * outlines in image coordinates.
 */
public class DivaImageGraphics {
	private final NavigatorImageDisplay imageDisplay;
	private final SelectionInteractor selectionInteractor = new SelectionInteractor();
	private final List<Shape> shapes = new ArrayList<Shape>();
	private final List<Color> colors = new ArrayList<Color>();

	public DivaImageGraphics(NavigatorImageDisplay imageDisplay) {
		this.imageDisplay = imageDisplay;
	}

	public NavigatorImageDisplay getImageDisplay() {
		return imageDisplay;
	}

	public SelectionInteractor getSelectionInteractor() {
		return selectionInteractor;
	}

	/** Adds a figure with the colour of its outline. */
	public void add(Shape shape, Color outline) {
		shapes.add(shape);
		colors.add(outline);
		imageDisplay.repaint();
	}

	/** Removes a figure added before; nothing if it is not there. */
	public void remove(Shape shape) {
		int i = shapes.indexOf(shape);
		if (i >= 0) {
			shapes.remove(i);
			colors.remove(i);
			imageDisplay.repaint();
		}
	}

	/** Removes all figures. */
	public void clear() {
		shapes.clear();
		colors.clear();
		imageDisplay.repaint();
	}

	public void paint(Graphics2D g) {
		g.setStroke(new BasicStroke(1.5f));
		for (int i = 0; i < shapes.size(); i++) {
			g.setColor(colors.get(i));
			g.draw(shapes.get(i));
		}
	}
}
