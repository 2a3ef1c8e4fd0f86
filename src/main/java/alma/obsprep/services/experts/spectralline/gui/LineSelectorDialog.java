package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.services.experts.spectralline.SpectralLinePublisher;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base of the dialogs that pick lines from the catalogue; the choice goes to the publisher.
 */
public abstract class LineSelectorDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setPublisher is called; subclasses publish the chosen lines to it and complete it
	 * when the dialog ends.
	 */
	protected SpectralLinePublisher publisher;

	protected LineSelectorDialog(Frame parent) {
		super(parent);
	}

	public void setPublisher(SpectralLinePublisher publisher) {
		this.publisher = publisher;
	}

	public SpectralLinePublisher getPublisher() {
		return publisher;
	}
}
