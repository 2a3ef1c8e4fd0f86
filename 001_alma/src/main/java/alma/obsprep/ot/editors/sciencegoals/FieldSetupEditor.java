package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.FieldSetupModel;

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
			if (!rebuilding && tabs.getSelectedIndex() >= 0) {
				edit(FID_TABBEDPANE, Integer.valueOf(tabs.getSelectedIndex()));
			}
		});
		if (!singleSource) {
			addWide(tabs);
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
			rebuilding = true;
			try {
				tabs.removeAll();
				TargetParameters[] targets = ((ScienceGoal) value).getTargetParameters();
				for (int i = 0; i < targets.length; i++) {
					String name = targets[i].getSourceName();
					tabs.addTab(name == null || name.isEmpty() ? "Source " + (i + 1) : name, new JPanel());
				}
				if (getModel().getSelectedIndex() < tabs.getTabCount()) {
					tabs.setSelectedIndex(getModel().getSelectedIndex());
				}
			} finally {
				rebuilding = false;
			}
		}
	}

	@Override
	public void finalizeUserEdits() {
		super.finalizeUserEdits();
		targetEditor.finalizeUserEdits();
	}
}
