/*
 * Builds right-aligned cell renderers that format numeric cells with a printf pattern for their
 * unit. Negative numbers print as empty text, and non-numeric values fall back to the default
 * rendering.
 */
package alma.obsprep.services.experts.spectralline.gui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Right-aligned renderers for numbers with a unit; negative values (unknown in the catalogue)
 * are shown empty.
 */
public class TableCellRendererFactory {

	public enum Units {
		/**
		 * For example, FREQUENCY shows 230.538 as "230.53800 GHz" (String.format uses the default
		 * locale).
		 */
		FREQUENCY("%.5f GHz"), TEMPERATURE("%.2f K"), DEBYE_SQUARED("%.4f D\u00B2");

		private final String format;

		Units(String format) {
			this.format = format;
		}
	}

	public static TableCellRenderer getTableCellRenderer(final Units units) {
		DefaultTableCellRenderer r = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void setValue(Object value) {
				if (value instanceof Number) {
					double d = ((Number) value).doubleValue();
					// Only values below zero are blanked, such as the -1 used for unknown values;
					// zero still prints, for example "0.00 K".
					setText(d < 0 ? "" : String.format(units.format, d));
				} else {
					super.setValue(value);
				}
			}
		};
		r.setHorizontalAlignment(SwingConstants.RIGHT);
		return r;
	}
}
