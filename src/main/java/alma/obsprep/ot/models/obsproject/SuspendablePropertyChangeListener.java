package alma.obsprep.ot.models.obsproject;

import alma.obsprep.guiutil.mvc.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Republishes a model when its bound business object changes; it can be switched off while the
 * model itself changes the object.
 */
public class SuspendablePropertyChangeListener implements PropertyChangeListener {

	private final Model model;
	private boolean enabled = true;

	public SuspendablePropertyChangeListener(Model model) {
		this.model = model;
	}

	/**
	 * Turn this off while the model writes to the object, then back on; turning it on does not
	 * republish.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Any property change republishes the whole model unless switched off; the event itself is
	 * never read.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (enabled) {
			model.publish();
		}
	}
}
