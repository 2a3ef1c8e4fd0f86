package alma.obsprep.guiutil.mvc;

/**
 * Receives the field values a model publishes.
 */
@FunctionalInterface
public interface ModelChangeSubscriber {

	/**
	 * @param model the model that published
	 * @param id the field
	 * @param value the value to show for it
	 */
	void modelChanged(Model model, FieldID id, Object value);
}
