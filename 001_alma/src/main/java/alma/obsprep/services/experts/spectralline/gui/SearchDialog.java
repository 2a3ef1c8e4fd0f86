package alma.obsprep.services.experts.spectralline.gui;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * The online catalogue search. It collects the query (sky frequency range and species filter)
 * set by the filter controls and shows it; this build has no connection to the online catalogue
 * server, so no search is sent.
 */
public class SearchDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final Velocity velocity;
	private Frequency low;
	private Frequency high;
	private String partialFilter = "";
	private final JTextArea queryText = new JTextArea(6, 40);

	public SearchDialog(JFrame parent, Velocity velocity) {
		super(parent, "Search Online Catalogue");
		this.velocity = velocity;
		queryText.setEditable(false);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		buttons.add(close);
		getContentPane().add(new JLabel("The online catalogue search is not available in this installation."), BorderLayout.NORTH);
		getContentPane().add(queryText, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	/** Sky frequency range of the query. */
	public void setFrequencies(Frequency low, Frequency high) {
		this.low = low;
		this.high = high;
		updateQuery();
	}

	/** The query covers the sky frequency range of the given band. */
	public void setBand(int band) {
		BasicReceiverBand rb = BasicReceiverBand.getReceiverBand(band);
		if (rb != null) {
			setFrequencies(Frequency.createFrequencyGHZ(rb.getRFMin()), Frequency.createFrequencyGHZ(rb.getRFMax()));
		}
	}

	/** Species name filter; surrounding spaces and the '*' wildcards are dropped. */
	public void setPartialFilter(String filter) {
		partialFilter = filter == null ? "" : filter.replace("*", " ").trim();
		updateQuery();
	}

	public String getQuery() {
		StringBuilder sb = new StringBuilder();
		if (low != null && high != null) {
			sb.append(String.format("Sky frequency: %.3f - %.3f GHz%n", low.getContentInGHz(), high.getContentInGHz()));
		}
		if (velocity != null) {
			sb.append("Source velocity: ").append(velocity).append(String.format("%n"));
		}
		if (!partialFilter.isEmpty()) {
			sb.append("Species: ").append(partialFilter);
		}
		return sb.toString();
	}

	private void updateQuery() {
		queryText.setText(getQuery());
	}
}
