package jsky.catalog;

import java.io.IOException;

/**
 * Stand-in for the image/catalogue library (JSky): a catalogue or image server that can be queried.
 */
public interface Catalog {
	String getName();

	/** Runs the query on the server; a catalogue without a server to ask refuses it. */
	default QueryResult query(BasicQueryArgs queryArgs) throws IOException {
		throw new IOException("The server of " + getName() + " cannot be reached");
	}
}
