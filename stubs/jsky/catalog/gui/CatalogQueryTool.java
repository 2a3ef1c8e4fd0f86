package jsky.catalog.gui;

import jsky.catalog.Catalog;
import jsky.navigator.Navigator;

/**
 * Stand-in for the image/catalogue library (JSky): runs a query on a catalogue and shows the result in a navigator. The stand-in has no
 * server to ask, so a search finds nothing.
 */
public class CatalogQueryTool {
	private final Catalog catalog;
	private final Navigator navigator;
	private final CatalogQueryPanel panel = new CatalogQueryPanel();

	public CatalogQueryTool(Catalog catalog, Navigator navigator) {
		this.catalog = catalog;
		this.navigator = navigator;
	}

	public CatalogQueryPanel getCatalogQueryPanel() {
		return panel;
	}

	public void search() {
	}
}
