/*
 * Turns the Filter chosen in a combo box into a Glazed Lists matcher. Each combo action fires a
 * new matcher; ALL or an empty selection fires match-all. Every other item keeps lines that are in
 * the top-20 set or detected in the item's environment.
 */
package alma.obsprep.services.experts.spectralline.gui.filters;

import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLine.Environment;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Filters lines by the environment their molecule has been detected in, as chosen in a combo box
 * of {@link Filter} items.
 */
public class FlagsMatcherEditor extends AbstractMatcherEditor<SpectralLine> implements ActionListener {

	public enum Filter {
		/**
		 * ALL and TOP20 carry no environment; matches handles both before isDetectedIn is reached.
		 */
		ALL("All molecules", null),
		TOP20("Top 20 most commonly observed", null),
		PLANET("Planetary atmospheres", Environment.PLANET),
		HOT_CORE("Hot cores", Environment.HOT_CORE),
		DIFFUSE_CLOUD("Diffuse clouds", Environment.DIFFUSE_CLOUD),
		DARK_CLOUD("Dark clouds", Environment.DARK_CLOUD),
		COMET("Comets", Environment.COMET),
		EXTRAGALACTIC("Extragalactic", Environment.EXTRAGALACTIC),
		AGB_PPN_PN("AGB/PPN/PN", Environment.AGB_PPN_PN);

		/**
		 * A single copy of values(), which otherwise builds a new array on every call.
		 */
		public static final Filter[] ALL_FILTERS_ARRAY = values();

		private final String label;
		private final Environment environment;

		Filter(String label, Environment environment) {
			this.label = label;
			this.environment = environment;
		}

		public boolean matches(SpectralLine line) {
			if (this == ALL) {
				return true;
			}
			// For example, HOT_CORE keeps a line only if isDetectedIn(HOT_CORE) is true.
			return this == TOP20 ? line.isTop20() : line.isDetectedIn(environment);
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private final JComboBox<?> comboBox;

	public FlagsMatcherEditor(JComboBox<?> comboBox) {
		this.comboBox = comboBox;
		comboBox.addActionListener(this);
	}

	/** The event may be null. */
	public void actionPerformed(ActionEvent e) {
		// The cast assumes the combo box holds only Filter items; any other item type throws
		// ClassCastException here.
		final Filter f = (Filter) comboBox.getSelectedItem();
		if (f == null || f == Filter.ALL) {
			fireMatchAll();
		} else {
			// f is fixed when the event fires; a later selection fires a new matcher that replaces
			// this one.
			fireChanged(f::matches);
		}
	}
}
