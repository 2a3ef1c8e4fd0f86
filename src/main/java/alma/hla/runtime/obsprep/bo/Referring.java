package alma.hla.runtime.obsprep.bo;

/**
 * An object that other business objects can link to. It is told when a link to it is made or
 * dropped, and by which kind of link.
 */
public interface Referring {

	/**
	 * The kinds of link between business objects.
	 */
	enum By {
		/** The referrer owns this object as a part; the referrer becomes its parent. */
		UmlComposition,
		/** A one-way reference, e.g. to another entity. */
		UmlUnidir,
		/** A value-type attribute (angle, frequency, ...). */
		UmlAttribution
	}

	/**
	 * This object was linked from referrer; index is its list position, or -1 for a
	 * single-valued link.
	 */
	void addedTo(IBusinessObject referrer, By by, int index);

	/**
	 * Counterpart of addedTo: the link of the given kind from referrer was dropped; no list
	 * position is passed.
	 */
	void removedFrom(IBusinessObject referrer, By by);
}
