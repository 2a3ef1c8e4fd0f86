/*
 * Swing panel for one page of a multi-page editor. The constructor lays out a header with the bold
 * page title and the help lines above the editor, which fills the centre. It also stores the
 * page's descriptor and a flag for the all-pages view, which this class only keeps and returns.
 */
package alma.obsprep.services.sfi;

import alma.obsprep.guiutil.mvc.Editor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of a multi-page editor: a title and help lines above the page's editor.
 */
public class PagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Editor editor;

	private final PageDescriptor descriptor;

	private boolean visibleInMultiView = true;

	public PagePanel(Editor editor, PageDescriptor descriptor, String[] help) {
		super(new BorderLayout());
		this.editor = editor;
		this.descriptor = descriptor;
		// The help lines become one HTML label, each line ending in a break. A null help array
		// gives an empty label.
		StringBuilder sb = new StringBuilder("<html>");
		if (help != null) {
			for (String line : help) {
				sb.append(line).append("<br>");
			}
		}
		JLabel title = new JLabel(descriptor.getName());
		// Only the weight changes; the label keeps its default font size.
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		JPanel header = new JPanel(new BorderLayout());
		header.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		header.add(title, BorderLayout.NORTH);
		header.add(new JLabel(sb.append("</html>").toString()), BorderLayout.CENTER);
		add(header, BorderLayout.NORTH);
		add(editor, BorderLayout.CENTER);
		// Names the component after the page title, for example a page titled Targets becomes
		// PagePanel.Targets.
		setName("PagePanel." + descriptor.getName());
	}

	public Editor getEditor() {
		return editor;
	}

	public PageDescriptor getPageDescriptor() {
		return descriptor;
	}

	/** Whether the page is shown when all pages are shown in one view. */
	public boolean isVisibleInMultiView() {
		return visibleInMultiView;
	}

	public void setVisibleInMultiView(boolean visibleInMultiView) {
		this.visibleInMultiView = visibleInMultiView;
	}
}
