package jsky.catalog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the image/catalogue library (JSky): the parameter values of a query to a catalogue.
 */
public class BasicQueryArgs {
	private final Catalog catalog;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public BasicQueryArgs(Catalog catalog) {
		this.catalog = catalog;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setParamValue(String name, Object value) {
		values.put(name, value);
	}

	public Object getParamValue(String name) {
		return values.get(name);
	}
}
