package jsky.catalog.astrocat;

import java.util.LinkedHashMap;
import java.util.Map;

import jsky.catalog.Catalog;

/**
 * Stand-in for the image/catalogue library (JSky): the catalogues and image servers of a catalogue configuration, by name. The stand-in
 * knows one image server, DSS, answered by the placeholder server AstroCatalog.
 */
public class AstroCatConfig {
	private final Map<String, Catalog> catalogs = new LinkedHashMap<String, Catalog>();

	public AstroCatConfig() {
		// Only DSS is known here; other names give null.
		catalogs.put("DSS", new AstroCatalog("DSS"));
	}

	/** The catalogue of that name, or null. */
	public Catalog getCatalog(String name) {
		return catalogs.get(name);
	}
}
