package alma.obsprep.guiutil.mvc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The model of an editor: it holds a business object (the document), publishes the values of its
 * fields to the subscribers, and applies the changes an editor asks for (update). A model may be
 * made of submodels; rsubscribe also subscribes to all of them.
 */
public abstract class Model {

	/** The business object this model shows. */
	protected Object document;

	/**
	 * Copy-on-write, so a subscriber may subscribe or unsubscribe while publish(id, value)
	 * iterates; the change applies from the next publish.
	 */
	private final CopyOnWriteArrayList<ModelChangeSubscriber> subscribers = new CopyOnWriteArrayList<ModelChangeSubscriber>();

	private final List<Model> subModels = new ArrayList<Model>();

	/**
	 * Stores the document; subclasses publish it when they are ready (setDocument).
	 */
	public Model(Object document) {
		// Nothing is published here, because subclass fields are not yet initialized while this
		// constructor runs.
		this.document = document;
	}

	public Object getDocument() {
		return document;
	}

	/**
	 * Binds the document and publishes all fields.
	 */
	public void setDocument(Object document) {
		setonlyDocument(document);
		publish();
	}

	/**
	 * Binds the document without telling any subscriber.
	 */
	public void setonlyDocument(Object document) {
		this.document = document;
	}

	/**
	 * Publishes the value of every field of this model.
	 */
	public abstract void publish();

	/**
	 * Applies a change of a field asked for by an editor.
	 * @param editor the editor the change comes from, may be null
	 * @param id the field
	 * @param value the new value as entered
	 * @return the value to show in the field
	 */
	public abstract Object update(Editor editor, FieldID id, Object value);

	/**
	 * Tells every subscriber the value of a field.
	 */
	public void publish(FieldID id, Object value) {
		for (ModelChangeSubscriber s : subscribers) {
			s.modelChanged(this, id, value);
		}
	}

	/** Subscribes to this model only; subscribing twice has no effect. */
	public void subscribe(ModelChangeSubscriber s) {
		subscribers.addIfAbsent(s);
	}

	/** Subscribes to this model and to all its submodels, recursively. */
	public void rsubscribe(ModelChangeSubscriber s) {
		subscribe(s);
		for (Model m : subModels) {
			// Recurses into each submodel, so the submodels must not form a cycle, or this never
			// ends.
			m.rsubscribe(s);
		}
	}

	public void unsubscribe(ModelChangeSubscriber s) {
		subscribers.remove(s);
	}

	/** Unsubscribes from this model and all its submodels. */
	public void runsubscribe(ModelChangeSubscriber s) {
		unsubscribe(s);
		for (Model m : subModels) {
			m.runsubscribe(s);
		}
	}

	/**
	 * Makes m a part of this model: the subscribers that subscribe recursively afterwards also
	 * get its fields.
	 */
	public void registerSubModel(Model m) {
		// Null and a model already registered are ignored.
		if (m != null && !subModels.contains(m)) {
			subModels.add(m);
		}
	}

	public List<Model> getSubModels() {
		// Returns the live list, so callers see later registrations.
		return subModels;
	}
}
