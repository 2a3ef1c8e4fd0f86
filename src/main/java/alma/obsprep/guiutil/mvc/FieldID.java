package alma.obsprep.guiutil.mvc;

/**
 * Names one field of a model, as shown by an editor. Two FieldIDs are the same field only if
 * they are the same object; the name also serves as the Swing name of the widget showing it.
 */
public class FieldID {

	/**
	 * There is no equals override, so two FieldIDs with the same name remain distinct map keys.
	 */
	private final String name;

	public FieldID(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
