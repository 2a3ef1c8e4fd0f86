package alma.obsprep.ot.boEditors;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.MultipageViewException;
import alma.obsprep.services.sfi.PageDescriptor;
import alma.obsprep.services.sfi.PagePanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * An editor made of pages, each holding a sub-editor. One page is shown at a time, or all pages
 * that are visible in the multi view one below the other.
 */
public class MultiPageEditor extends Editor {

	private static final long serialVersionUID = 1L;

	private final List<Editor> subViews = new ArrayList<Editor>();

	private final List<PagePanel> pages = new ArrayList<PagePanel>();

	private final CardLayout cards = new CardLayout();

	private final JPanel cardPanel = new JPanel(cards);

	private final JPanel allPanel = new JPanel();

	private final JScrollPane allScrollPane = new JScrollPane(allPanel);

	private boolean allInOneView = false;

	/**
	 * Stays -1 until the first page is added; after that it is an index into pages.
	 */
	private int currentPage = -1;

	/** Chooses what is shown: all pages in one view (item 0) or one page (item i + 1). */
	private final JComboBox<String> pageChooser = new JComboBox<String>(new String[] { "All pages" });

	public MultiPageEditor(Model model) {
		super(model);
		setLayout(new BorderLayout());
		allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.Y_AXIS));
		add(cardPanel, BorderLayout.CENTER);
		add(pageChooser, BorderLayout.NORTH);
		// showAllPageInOneView and displayPageNumber set the chooser too, which fires this
		// listener again. The guards keep such a selection from acting a second time.
		pageChooser.addActionListener(e -> {
			int i = pageChooser.getSelectedIndex();
			if (i == 0 && !allInOneView) {
				showAllPageInOneView(true);
			} else if (i > 0 && (allInOneView || i - 1 != currentPage)) {
				try {
					displayPageNumber(i - 1);
				} catch (MultipageViewException ex) {
					// the chooser holds only existing pages
				}
			}
		});
	}

	/** Makes e a part of this editor, e.g. for finalizeUserEdits. */
	public void registerSubView(Editor e) {
		subViews.add(e);
	}

	public List<Editor> getSubViews() {
		return subViews;
	}

	/**
	 * Adds a page showing e under the title of d, with help lines above it.
	 */
	public PagePanel addPage(Editor e, PageDescriptor d, String[] help) {
		PagePanel p = new PagePanel(e, d, help);
		pages.add(p);
		pageChooser.addItem(d.getName());
		// In the all-in-one view the whole panel is rebuilt to include the new page. Otherwise
		// only the page's card is added.
		if (allInOneView) {
			showAllPageInOneView(true);
		} else {
			// Card names are page indexes as strings; displayPageNumber and showAllPageInOneView
			// show cards by that name.
			cardPanel.add(p, String.valueOf(pages.size() - 1));
		}
		// The first page added becomes the current one. Chooser item 1 is page 0.
		if (currentPage < 0) {
			currentPage = 0;
			pageChooser.setSelectedIndex(allInOneView ? 0 : 1);
		}
		return p;
	}

	public int getPageCount() {
		return pages.size();
	}

	public String getPageName(int number) {
		return pages.get(number).getPageDescriptor().getName();
	}

	public int getCurrentPageNumber() {
		return currentPage;
	}

	/**
	 * Shows page number alone (leaving the all-in-one view).
	 */
	public void displayPageNumber(int number) throws MultipageViewException {
		if (number < 0 || number >= pages.size()) {
			throw new MultipageViewException("No page " + number + " in " + pages.size() + " pages");
		}
		if (allInOneView) {
			showAllPageInOneView(false);
		}
		currentPage = number;
		cards.show(cardPanel, String.valueOf(number));
		pageChooser.setSelectedIndex(number + 1);
	}

	/**
	 * Shows all pages visible in the multi view one below the other (true), or the current page
	 * alone (false).
	 */
	public void showAllPageInOneView(boolean flag) {
		allInOneView = flag;
		// Everything is removed and re-added, because a component has one parent. A page sits
		// either in the card panel or in the all panel, never both.
		removeAll();
		cardPanel.removeAll();
		allPanel.removeAll();
		for (int i = 0; i < pages.size(); i++) {
			PagePanel p = pages.get(i);
			if (!flag) {
				cardPanel.add(p, String.valueOf(i));
			} else if (p.isVisibleInMultiView()) {
				// the card layout hid every page but the one it showed
				p.setVisible(true);
				allPanel.add(p);
			}
		}
		add(flag ? allScrollPane : cardPanel, BorderLayout.CENTER);
		add(pageChooser, BorderLayout.NORTH);
		// Item 0 is the all view, and page i is item i + 1.
		pageChooser.setSelectedIndex(flag ? 0 : currentPage + 1);
		if (!flag && currentPage >= 0) {
			cards.show(cardPanel, String.valueOf(currentPage));
		}
		revalidate();
		repaint();
	}

	public boolean isAllPageInOneView() {
		return allInOneView;
	}

	@Override
	public void finalizeUserEdits() {
		// Sub-editors finish their edits after this editor, in registration order.
		super.finalizeUserEdits();
		for (Editor e : subViews) {
			e.finalizeUserEdits();
		}
	}
}
