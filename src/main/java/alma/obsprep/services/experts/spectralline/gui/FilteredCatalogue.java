package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineComparators;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.matchers.CompositeMatcherEditor;
import ca.odell.glazedlists.matchers.MatcherEditor;
import ca.odell.glazedlists.swing.DefaultEventSelectionModel;
import ca.odell.glazedlists.swing.EventTableModel;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A view of a catalogue: the lines are sorted (the sort is set by the table's header) and then
 * filtered by every matcher editor added; all of them must match (AND).
 */
public class FilteredCatalogue {

	private final SortedList<SpectralLine> sorted;
	private final CompositeMatcherEditor<SpectralLine> matchers = new CompositeMatcherEditor<SpectralLine>();
	private final FilterList<SpectralLine> filtered;
	private DefaultEventSelectionModel<SpectralLine> selectionModel;

	public FilteredCatalogue(EventList<SpectralLine> lines) {
		sorted = new SortedList<SpectralLine>(lines, SpectralLineComparators.FREQUENCY_COMPARATOR);
		matchers.setMode(CompositeMatcherEditor.AND);
		filtered = new FilterList<SpectralLine>(sorted, matchers);
	}

	/** Adding an editor that is already present does nothing. */
	public void addMatcherEditor(MatcherEditor<SpectralLine> editor) {
		if (!matchers.getMatcherEditors().contains(editor)) {
			matchers.getMatcherEditors().add(editor);
		}
	}

	public void removeMatcherEditor(MatcherEditor<SpectralLine> editor) {
		matchers.getMatcherEditors().remove(editor);
	}

	public SortedList<SpectralLine> getSorted() {
		return sorted;
	}

	public EventList<SpectralLine> getFiltered() {
		return filtered;
	}

	/** The line in the given row of the filtered view. */
	public SpectralLine get(int row) {
		return filtered.get(row);
	}

	public int size() {
		return filtered.size();
	}

	public TableModel getTableModel(Velocity velocity) {
		return new EventTableModel<SpectralLine>(filtered, new AvailableLinesTableFormat(velocity));
	}

	/** Takes this view off the catalogue and off its matcher editors, when its dialog has closed. */
	public void dispose() {
		filtered.dispose();
		sorted.dispose();
		matchers.getMatcherEditors().clear();
	}

	public ListSelectionModel getSelectionModel() {
		if (selectionModel == null) {
			selectionModel = new DefaultEventSelectionModel<SpectralLine>(filtered);
		}
		return selectionModel;
	}
}
