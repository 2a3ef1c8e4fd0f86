package alma.obsprep.services.experts.spectralline.gui;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.obsprep.services.experts.spectralline.OnlineLineCatalogue;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * The online catalogue search. It collects the query (sky frequency range and species filter)
 * set by the filter controls, shows it, sends it to the online line catalogue and lists the
 * transitions found with their sky frequencies for the source velocity.
 */
public class SearchDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final Velocity velocity;
	private Frequency low;
	private Frequency high;
	private String partialFilter = "";
	private final JTextArea queryText = new JTextArea(4, 40);
	private final JLabel status = new JLabel(" ");
	private final DefaultTableModel results = new DefaultTableModel(
			new Object[] { "Species", "Transition", "Rest Frequency", "Sky Frequency" }, 0) {
		private static final long serialVersionUID = 1L;

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	public SearchDialog(JFrame parent, Velocity velocity) {
		super(parent, "Search Online Catalogue");
		this.velocity = velocity;
		queryText.setEditable(false);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		buttons.add(close);
		JTable table = new JTable(results);
		table.setName("SearchDialog.results");
		for (int column = 2; column < 4; column++) {
			table.getColumnModel().getColumn(column).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.FREQUENCY));
		}
		JPanel query = new JPanel(new BorderLayout());
		query.add(queryText, BorderLayout.CENTER);
		query.add(status, BorderLayout.SOUTH);
		getContentPane().add(query, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	/** Sky frequency range of the query. */
	public void setFrequencies(Frequency low, Frequency high) {
		this.low = low;
		this.high = high;
		updateQuery();
	}

	/** The query covers the sky frequency range of the given bands, from the lowest to the highest. */
	public void setBands(int lowest, int highest) {
		BasicReceiverBand low = BasicReceiverBand.getReceiverBand(lowest);
		BasicReceiverBand high = BasicReceiverBand.getReceiverBand(highest);
		if (low != null && high != null) {
			setFrequencies(Frequency.createFrequencyGHZ(low.getRFMin()), Frequency.createFrequencyGHZ(high.getRFMax()));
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

	/** Shown, the dialog sends the query it holds and lists the answer. */
	public void setVisible(boolean b) {
		if (b) {
			search();
		}
		super.setVisible(b);
	}

	private void updateQuery() {
		queryText.setText(getQuery());
	}

	private void search() {
		results.setRowCount(0);
		if (low == null || high == null) {
			return;
		}
		// The catalogue is searched by rest frequency: the sky range goes back through the velocity.
		try {
			for (SpectralLine l : OnlineLineCatalogue.search(restGHz(low), restGHz(high), partialFilter)) {
				double sky = velocity == null ? l.getRestFrequencyGHz() : velocity.dopplerShift(l.getRestFrequency()).getContentInGHz();
				results.addRow(new Object[] { l.getSpecies(), l.getQuantumNumbers(), l.getRestFrequencyGHz(), sky });
			}
			status.setText(results.getRowCount() == 0 ? "No transition matches the query."
					: results.getRowCount() + " transition(s) found.");
		} catch (IOException e) {
			status.setText("The online catalogue could not be searched: " + e.getMessage());
		}
	}

	private double restGHz(Frequency sky) {
		return (velocity == null ? sky : velocity.reverseShift(sky)).getContentInGHz();
	}
}
