package jsky.catalog.gui;

import java.io.IOException;

import javax.swing.JOptionPane;

import jsky.catalog.Catalog;
import jsky.navigator.Navigator;

/**
 * Stand-in for the image/catalogue library (JSky): runs a query on a catalogue and shows the result in a navigator.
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

	/** Queries the catalogue with the panel's arguments; a refusal is shown as an error. */
	public void search() {
		try {
			navigator.setQueryResult(catalog.query(panel.getQueryArgs()));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), catalog.getName(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
