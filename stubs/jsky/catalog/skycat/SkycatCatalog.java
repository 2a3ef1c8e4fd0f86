package jsky.catalog.skycat;

import jsky.catalog.Catalog;

/**
 * Stand-in for the image/catalogue library (JSky): a catalogue described in a Skycat configuration.
 */
public class SkycatCatalog implements Catalog {
	/**
	 * Queries here always throw through Catalog's default, unlike JSky's SkycatCatalog.
	 */
	private final String name;

	public SkycatCatalog(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
