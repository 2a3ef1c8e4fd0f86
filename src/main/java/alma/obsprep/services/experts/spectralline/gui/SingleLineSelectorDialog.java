/*
 * Lets the user pick one transition from a filtered view of the given lines, shown in a
 * single-selection table beside a filter control panel. The constructor wraps the lines in a
 * FilteredCatalogue, builds and wires the widgets, then hands the velocity and catalogue to the
 * panel and installs unit renderers and click-to-sort headers. Pressing Select or double-clicking
 * a row disposes the dialog, publishes a one-element list through the inherited publisher and
 * completes it. Cancel or closing the window completes it without publishing. Closing always
 * disposes the catalogue.
 */
package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.guiutil.ScrollWhenFocusedPane;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.TableComparatorChooser;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog offering the choice of single transition within the
 * Spectral Line Catalogue. 
 */
public class SingleLineSelectorDialog extends LineSelectorDialog {
	
	/**
	 * Supplies the table model, the selection model and the sorted view, and resolves the selected
	 * row back to a line; it is disposed in windowClosed.
	 */
	private final FilteredCatalogue catalogue;
	/**
	 * Passed to the filter panel, the table model and the column format as given, so all three
	 * work from the same value.
	 */
	private final Velocity velocity;

	private javax.swing.JLabel availableLabel;
	private FilteredCatalogueControlPanel filterControlPanel;
	private javax.swing.JScrollPane scrollPane;
	private javax.swing.JTable table;
	private javax.swing.JButton selectButton;
	private javax.swing.JButton cancelButton;

	public SingleLineSelectorDialog(Frame parent, EventList<SpectralLine> lines, Velocity rv) {

		super(parent);
		catalogue = new FilteredCatalogue(lines);
		this.velocity = rv;
		// catalogue and velocity must be assigned before this call, because initComponents reads
		// both to build the table model and the close listener.
		initComponents();
		// This can only run after initComponents, since that is where filterControlPanel is
		// assigned.
		this.filterControlPanel.setVelocity(velocity);
		// TODO: load the STATE or assert we start from an invalidated one
		this.filterControlPanel.clearHideObservableLineFilters();
		
		// cell renders for units
        this.table.getColumnModel().getColumn(2).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.FREQUENCY));
       	// Columns 2 and 3 render as frequencies, 4 as temperature and 6 as Debye squared, while 0,
       	// 1 and 5 keep the default renderer; these indices must follow the column order of
       	// AvailableLinesTableFormat installed below.
       	this.table.getColumnModel().getColumn(3).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.FREQUENCY));
        this.table.getColumnModel().getColumn(4).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.TEMPERATURE));
        this.table.getColumnModel().getColumn(6).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.DEBYE_SQUARED));	    
			
		// The panel's filters act on this catalogue, so what the table shows follows the panel's
		// settings.
		this.filterControlPanel.controlCatalogue(catalogue);
		SortedList<SpectralLine> sortedAll = catalogue.getSorted();
		// Sorts initially by column 2, with ties broken by column 0; the chooser then lets header
		// clicks add further sort keys and undo them.
		TableComparatorChooser.install(this.table,sortedAll, TableComparatorChooser.MULTIPLE_COLUMN_MOUSE_WITH_UNDO, new AvailableLinesTableFormat(this.velocity)).fromString("column 2, column 0");
		TableColumnResizer.resize(this.table);
		// Sized again once open, when the filter panel has its full height, so Select and Cancel
		// are in view.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent evt) {
				// The earlier pack ran before the filter panel reached its full height.
				pack();
			}
		});
	}

	/**
	 * Builds the widgets, attaches listeners and lays everything out; it depends on catalogue and
	 * velocity already being set.
	 */
	private void initComponents() {

		// control panel (tabbed...)
		this.filterControlPanel = FilteredCatalogueControlPanel.getInstance();
		// The panel comes from a static factory and is then pointed at this dialog as its line
		// picker.
		this.filterControlPanel.setSpectralLinePicker(this);
		
		this.scrollPane = new ScrollWhenFocusedPane();
		this.table = new JTable();
		// With reordering off, view and model column indices stay equal, so the renderer indices
		// and the sort string keep pointing at the intended columns.
		this.table.getTableHeader().setReorderingAllowed(false);
		this.availableLabel = new javax.swing.JLabel();
		this.selectButton = new javax.swing.JButton();
		this.cancelButton = new javax.swing.JButton();

		// A close from the title bar fires windowClosing and then windowClosed, so the publisher
		// is completed before the catalogue is disposed.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Choose Spectral Line");
		setModal(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}

			public void windowClosed(java.awt.event.WindowEvent evt) {
				// dispose() from Select or Cancel also ends in windowClosed, so every way out of
				// the dialog releases the catalogue.
				catalogue.dispose();
			}
		});

		// table stuff
		this.table.setModel(this.catalogue.getTableModel(this.velocity));
		this.table.setSelectionModel(this.catalogue.getSelectionModel());
		// This is set after the catalogue's selection model is installed, so the single-row mode
		// applies to that model; it keeps getSelectedRow meaning the one chosen line.
		this.table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		this.table.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				// A double-click acts like pressing Select on the row it selected.
				tableMouseClicked(evt);
			}
		});
		
		// selection listener will control the select button
		this.table.getSelectionModel().addListSelectionListener(new SelectButtonEnabler());

		
		this.scrollPane.setViewportView(table);

		// OR-ing BOLD into the current style keeps any existing style bits, such as italic, while
		// adding bold.
		this.availableLabel.setFont(this.availableLabel.getFont().deriveFont(this.availableLabel.getFont().getStyle() | java.awt.Font.BOLD));
		this.availableLabel.setText("Transitions matching your filter settings");

		this.selectButton.setText("Select");
		// It starts disabled because nothing is selected yet; SelectButtonEnabler turns it on once
		// a row is chosen.
		selectButton.setEnabled(false);
		
		this.selectButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				selectButtonActionPerformed(evt);
			}
		});

		this.cancelButton.setText("Cancel");
		this.cancelButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						cancelButtonActionPerformed(evt);
					}});

		// Lay out the components in a scrollable panel
		JPanel panel = new JPanel();
		GroupLayout  layout = new GroupLayout(panel);
		panel.setLayout(layout);
		JScrollPane scroller = new JScrollPane(panel);
		// The whole layout sits inside a scroll pane, so the buttons can still be reached when the
		// window is smaller than the panel.
		getContentPane().add(scroller);
		
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.filterControlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addComponent(this.availableLabel)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
												.addGroup(layout.createSequentialGroup()
														.addComponent(this.scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
														.addContainerGap()))
														.addGroup(layout.createSequentialGroup()
																.addComponent(this.selectButton)
																.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(this.cancelButton)
																.addContainerGap()))));
		// Vertically the filter panel runs alongside the label, table and button stack; the table
		// prefers 353 pixels and can grow without limit.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.availableLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(this.selectButton)
												.addComponent(this.cancelButton))
												.addContainerGap())
												.addComponent(this.filterControlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
		
		// This first pack sizes the dialog before it is shown; windowOpened packs it again.
		this.pack();


		// Set names used for automatic widget testing

		this.availableLabel.setName("SingleLineSelectorDialog.availableLabel");
		this.cancelButton.setName("SingleLineSelectorDialog.cancelButton");
		this.filterControlPanel.setName("SingleLineSelectorDialog.filterControlPanel");
		this.scrollPane.setName("SingleLineSelectorDialog.scrollPane");
		this.selectButton.setName("SingleLineSelectorDialog.selectButton");
		this.table.setName("SingleLineSelectorDialog.table");

	}

	private void tableMouseClicked(java.awt.event.MouseEvent evt) {
		// Single clicks only change the selection; a click count of 2 or more selects the line.
		if (evt.getClickCount() > 1) {
			// select line
			this.selectButtonActionPerformed(null);
		}
	}

	/**
	 * dispose() here does not fire windowClosing, so complete runs once on this path; the line
	 * comes from the catalogue at the table's selected view row.
	 */
	private void selectButtonActionPerformed(java.awt.event.ActionEvent evt) {

		this.dispose();

		if (this.publisher != null) {
			List<SpectralLine> selection = new ArrayList<SpectralLine>();
			selection.add(this.catalogue.get(this.table.getSelectedRow()));
			this.publisher.publish(selection);
			this.publisher.complete();
		}
	}
	
	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// Ends without publishing anything; as with Select, dispose skips windowClosing, so
		// complete is not called twice.
		this.dispose();

		if (this.publisher != null) {
			this.publisher.complete(); // done without selection
		}	
		
	}
	
	private void formWindowClosing(java.awt.event.WindowEvent evt) { 
		// Runs only when the window is closed from its decoration; Select and Cancel close through
		// dispose and complete the publisher themselves.
		if (this.publisher != null) {
			this.publisher.complete(); // done without selection
		}		
	
	}
    
	// private tools
	
	private class SelectButtonEnabler implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Button state follows the selection exactly: an empty selection disables Select,
			// anything else enables it.
			if (((ListSelectionModel) e.getSource()).isSelectionEmpty()) {
				selectButton.setEnabled(false);
			} else
				selectButton.setEnabled(true);

			}
	}

	/**
	 * Sets the state of LO1 and LO2 in the filtering panel.
	 * 
	 * @param lo1 the LO1 frequency.
	 * @param lo2 the LO2 frequency.
	 * @param lo2Active whether LO2 is active or not.
	 */
	public void setLOFrequencies(Frequency lo1, Frequency lo2, boolean lo2Active) {
		// The LO values go straight to the filter panel; lo2 and its active flag are always set
		// together.
		filterControlPanel.setLo1(lo1);
		filterControlPanel.setLo2(lo2,lo2Active);
		filterControlPanel.enableHideNonObservableLinesCheckBox(lo1 != null);  // enable if lo1 is set, disable if lo1 is null
		
	}
}
