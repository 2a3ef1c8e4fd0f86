package alma.obsprep.ot.gui.factory;

import alma.obsprep.ot.gui.toplevel.GuiFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A pile of trees (e.g. one per open project), of which one is shown, under its headline.
 */
public class TreePile extends JPanel {

	private static final long serialVersionUID = 1L;

	private final CardLayout cards = new CardLayout();

	private final GuiFactory factory;

	public TreePile(GuiFactory factory) {
		this.factory = factory;
		setLayout(cards);
	}

	/** Adds a tree under title; it is shown if it is the first one. */
	public void addTree(String title, JComponent tree) {
		// Each tree sits in its own panel, under a headline from the factory.
		JPanel p = new JPanel(new BorderLayout());
		p.add(factory.giveHeadline(title), BorderLayout.NORTH);
		p.add(tree, BorderLayout.CENTER);
		p.setName(title);
		// The title is both the card name, which showTree uses, and the component name, which
		// removeTree uses. CardLayout shows the first card added.
		add(p, title);
	}

	public void showTree(String title) {
		// CardLayout does nothing for a title it does not know.
		cards.show(this, title);
	}

	public void removeTree(String title) {
		// Removes every panel with this title, not only the first.
		for (java.awt.Component c : getComponents()) {
			if (title.equals(c.getName())) {
				remove(c);
			}
		}
		revalidate();
	}
}
