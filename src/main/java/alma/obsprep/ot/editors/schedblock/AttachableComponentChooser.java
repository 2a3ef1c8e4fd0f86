package alma.obsprep.ot.editors.schedblock;

import alma.hla.runtime.obsprep.bo.BusinessObject;

import java.awt.Component;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog to choose which of a set of components are attached to an object.
 */
public class AttachableComponentChooser {

	/**
	 * The class is only used through its static method.
	 */
	private AttachableComponentChooser() {
	}

	/**
	 * Lets the user choose among choices; the chosen ones are selected at first.
	 * @return the chosen components, or null if the dialog was cancelled
	 */
	public static Iterator<BusinessObject> chooseMultiple(BusinessObject[] choices, BusinessObject[] chosen) {
		JList<BusinessObject> list = new JList<BusinessObject>(choices);
		list.setName("AttachableComponentChooser.list");
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
				// The cast holds because every element comes from choices. Each row shows its
				// name, or the default name, instead of toString.
				return super.getListCellRendererComponent(l, ((BusinessObject) value).getNameOrDefault(), index, selected, focus);
			}
		});
		// Preselection uses equals. An entry of chosen that is not among choices is ignored.
		List<BusinessObject> initial = Arrays.asList(chosen);
		for (int i = 0; i < choices.length; i++) {
			if (initial.contains(choices[i])) {
				list.addSelectionInterval(i, i);
			}
		}
		int answer = JOptionPane.showConfirmDialog(null, new JScrollPane(list), "Choose components to attach",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Closing the dialog also gives a non-OK answer, so that returns null too.
		if (answer != JOptionPane.OK_OPTION) {
			return null;
		}
		// The values come back in list order, not in the order of chosen.
		return list.getSelectedValuesList().iterator();
	}
}
