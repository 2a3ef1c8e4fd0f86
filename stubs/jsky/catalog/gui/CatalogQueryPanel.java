package jsky.catalog.gui;

import jsky.catalog.BasicQueryArgs;

/**
 * Stand-in for the image/catalogue library (JSky): the panel holding the arguments of a catalogue query.
 */
public class CatalogQueryPanel {
	private BasicQueryArgs queryArgs;

	public void setQueryArgs(BasicQueryArgs queryArgs) {
		this.queryArgs = queryArgs;
	}

	public BasicQueryArgs getQueryArgs() {
		return queryArgs;
	}
}
