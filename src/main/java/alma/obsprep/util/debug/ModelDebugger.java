/*
 * Builds a Swing window that shows the business-object trees of one Apdm_to_BO.BoBundle as
 * read-only text, one tab per tree. The constructor only stores the bundle, and showFrame reads
 * its fields when called, so each call opens a new frame with the bundle's state at that moment.
 * addTab turns each object into a monospaced, scrollable text area.
 */
package alma.obsprep.util.debug;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.persistence.Apdm_to_BO;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Shows the business-object trees of a project (project, proposal, attachments, review and
 * scheduling blocks) as text, one tab each, for debugging.
 */
public class ModelDebugger {

	private final Apdm_to_BO.BoBundle bundle;

	public ModelDebugger(Apdm_to_BO.BoBundle bundle) {
		this.bundle = bundle;
	}

	public void showFrame() {
		JTabbedPane tabs = new JTabbedPane();
		addTab(tabs, "ObsProject", bundle.boProject);
		addTab(tabs, "ObsProposal", bundle.boProposal);
		addTab(tabs, "ObsAttachment", bundle.boDocuments);
		addTab(tabs, "ObsReview", bundle.boReview);
		for (SchedBlock sb : bundle.boSchedblocks) {
			addTab(tabs, "SchedBlock " + sb.getNameOrDefault(), sb);
		}
		JFrame frame = new JFrame("Model Debugger");
		// Closing disposes only this window rather than exiting the program.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(tabs);
		frame.setSize(700, 800);
		frame.setVisible(true);
	}

	private static void addTab(JTabbedPane tabs, String title, BusinessObject bo) {
		// A null object gets a tab reading "(none)", so a bundle without a proposal, attachments
		// or review still opens.
		JTextArea text = new JTextArea(bo == null ? "(none)" : bo.toTreeString(0, false, false));
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		tabs.addTab(title, new JScrollPane(text));
	}
}
