package alma.obsprep.services.experts.spectralline.gui;

import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

/**
 * Keeps the caret out of a fixed prefix and suffix of a text field, so those characters cannot
 * be selected or deleted by typing.
 */
public class UndeletableSuffixNavigationFilter extends NavigationFilter {

	private final int prefixLength;
	private final int suffixLength;
	private final JTextComponent component;

	public UndeletableSuffixNavigationFilter(int prefixLength, int suffixLength, JTextComponent component) {
		this.prefixLength = prefixLength;
		this.suffixLength = suffixLength;
		this.component = component;
	}

	/**
	 * Keeps dot within [prefixLength, length - suffixLength]. For example, prefix 1, suffix 4 and
	 * 10 characters give 1 to 6. Text shorter than prefix plus suffix pins the caret at
	 * prefixLength.
	 */
	private int clamp(int dot) {
		int max = Math.max(prefixLength, component.getDocument().getLength() - suffixLength);
		return Math.max(prefixLength, Math.min(dot, max));
	}

	@Override
	public void setDot(FilterBypass fb, int dot, Position.Bias bias) {
		fb.setDot(clamp(dot), bias);
	}

	@Override
	public void moveDot(FilterBypass fb, int dot, Position.Bias bias) {
		fb.moveDot(clamp(dot), bias);
	}
}
