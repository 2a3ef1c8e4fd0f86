package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.FieldSetupModel;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Editor of the field setup of a science goal: a tab per target above the editor of the selected
 * target.
 */
public class FieldSetupEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	/** Published with the science goal when its targets change; edited with the chosen tab index. */
	public static final FieldID FID_TABBEDPANE = new FieldID("FieldSetupEditor.tabbedPane");
	public static final FieldID FID_ADD_SOURCE = new FieldID("FieldSetupEditor.addSource");
	public static final FieldID FID_REMOVE_SOURCE = new FieldID("FieldSetupEditor.removeSource");

	private final JTabbedPane tabs = new JTabbedPane();

	private final TargetParametersEditor targetEditor;

	/** True while the tabs are rebuilt from the model, so the tab changes are not sent back. */
	private boolean rebuilding = false;

	/**
	 * @param compact without the rectangle part
	 * @param singleSource without the tabs: only the selected target is shown
	 */
	public FieldSetupEditor(FieldSetupModel model, boolean compact, boolean singleSource) {
		super(model);
		tabs.setName("FieldSetupEditor.tabs");
		tabs.addChangeListener(e -> {
			// After removeAll the index is -1, and that is never sent as an edit.
			if (!rebuilding && tabs.getSelectedIndex() >= 0) {
				edit(FID_TABBEDPANE, Integer.valueOf(tabs.getSelectedIndex()));
			}
		});
		if (!singleSource) {
			addWide(tabs);
			addRow(null, bind(FID_ADD_SOURCE, new JButton("Add source")), bind(FID_REMOVE_SOURCE, new JButton("Remove source")));
		}
		targetEditor = new TargetParametersEditor(model.getTargetParametersModel(), !compact);
		addWide(targetEditor);
		addFiller();
	}

	@Override
	public FieldSetupModel getModel() {
		return (FieldSetupModel) super.getModel();
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		super.modelChanged(m, id, value);
		if (FID_TABBEDPANE.equals(id) && value instanceof ScienceGoal) {
			// removeAll, addTab and setSelectedIndex all fire change events. The flag keeps the
			// listener from sending them back as edits, and the finally block clears it even if
			// the rebuild throws.
			rebuilding = true;
			try {
				tabs.removeAll();
				TargetParameters[] targets = ((ScienceGoal) value).getTargetParameters();
				for (int i = 0; i < targets.length; i++) {
					String name = targets[i].getSourceName();
					// A null or empty name gives a 1-based default, so the third target becomes
					// "Source 3".
					tabs.addTab(name == null || name.isEmpty() ? "Source " + (i + 1) : name, new JPanel());
				}
				// A stored selection beyond the new tab count is not applied.
				if (getModel().getSelectedIndex() < tabs.getTabCount()) {
					tabs.setSelectedIndex(getModel().getSelectedIndex());
				}
			} finally {
				rebuilding = false;
			}
		} else if (AbstractTargetEditor.FID_SOURCENAME.equals(id) && tabs.getSelectedIndex() >= 0 && value != null) {
			// Only the selected tab is renamed. An emptied name falls back to the same "Source n"
			// title.
			tabs.setTitleAt(tabs.getSelectedIndex(), value.toString().isEmpty() ? "Source " + (tabs.getSelectedIndex() + 1) : value.toString());
		}
	}

	@Override
	public void finalizeUserEdits() {
		super.finalizeUserEdits();
		// The target editor has its own model, so its pending edits are finalized separately.
		targetEditor.finalizeUserEdits();
	}
}
