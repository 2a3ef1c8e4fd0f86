package jsky.catalog;

/**
 * Stand-in for the image/catalogue library (JSky): a catalogue or image server that can be queried.
 */
public interface Catalog {
	String getName();
}
