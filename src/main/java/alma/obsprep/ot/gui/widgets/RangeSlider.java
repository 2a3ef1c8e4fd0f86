/*
 * Keeps both ends of a range in one slider model: the value is the lower end and value plus extent
 * is the upper end, so the upper end can never pass the maximum. setValue is overridden to move
 * only the lower end by resizing the extent, and setUpperValue changes only the extent. A change
 * listener compares the upper end with lastUpper and fires "upperValue" only when it differs. The
 * nested UI places a second thumb, paints a bar between the two thumbs, and on a mouse press drags
 * the nearer thumb, snapping to ticks when that is enabled.
 */
package alma.obsprep.ot.gui.widgets;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A horizontal slider with two thumbs selecting a range: value is the lower end, upperValue the
 * upper end (kept as value plus the model's extent). A change of the upper end is also told as
 * property "upperValue".
 */
public class RangeSlider extends JSlider {

	private static final long serialVersionUID = 1L;

	/**
	 * Upper end as the change listener last saw it.
	 */
	private int lastUpper;

	public RangeSlider() {
		// Range 0 to 10; setting the lower end to 0 and the upper end to 10 gives an extent of 10.
		super(0, 10);
		setValue(0);
		setUpperValue(10);
		lastUpper = getUpperValue();
		// Every model change reaches this listener, but a move of the lower end alone keeps the
		// upper end and fires nothing.
		addChangeListener(e -> {
			int upper = getUpperValue();
			if (upper != lastUpper) {
				int old = lastUpper;
				lastUpper = upper;
				firePropertyChange("upperValue", old, upper);
			}
		});
	}

	@Override
	public void updateUI() {
		// Installs the two-thumb UI instead of the look and feel's own; JSlider calls updateUI
		// when it is built and on each look-and-feel change.
		setUI(new RangeSliderUI(this));
		updateLabelUIs();
	}

	/** Sets the lower end; the upper end stays where it is. */
	@Override
	public void setValue(int value) {
		// The upper end is taken before the change, and the new lower end is clamped into minimum
		// to upper: with value 2 and extent 6, setValue(10) gives value 8 and extent 0, and
		// setValue(-3) with minimum 0 gives value 0 and extent 8.
		int upper = getValue() + getExtent();
		int v = Math.max(getMinimum(), Math.min(value, upper));
		getModel().setRangeProperties(v, upper - v, getMinimum(), getMaximum(), getValueIsAdjusting());
	}

	public int getUpperValue() {
		return getValue() + getExtent();
	}

	/** Sets the upper end, not below the lower end nor above the maximum. */
	public void setUpperValue(int value) {
		int lower = getValue();
		// With lower end 3 and maximum 10, setUpperValue(15) gives extent 7 (upper end 10), and
		// setUpperValue(1) gives extent 0 (upper end 3).
		setExtent(Math.max(0, Math.min(value, getMaximum()) - lower));
	}

	private int snap(int v) {
		// Uses the minor tick spacing if it is set, otherwise the major one.
		int spacing = getMinorTickSpacing() > 0 ? getMinorTickSpacing() : getMajorTickSpacing();
		if (!getSnapToTicks() || spacing <= 0) {
			return v;
		}
		// Rounds to the nearest tick counted from the minimum: with minimum 0 and spacing 5, 7
		// gives 5 and 8 gives 10.
		return getMinimum() + Math.round((v - getMinimum()) / (float) spacing) * spacing;
	}

	/** Paints and drags both thumbs. */
	private static class RangeSliderUI extends BasicSliderUI {

		/**
		 * Bounds of the second thumb, sized like thumbRect, which BasicSliderUI keeps for the
		 * lower thumb.
		 */
		private final Rectangle upperThumbRect = new Rectangle();

		/**
		 * Which thumb the current drag moves; it is chosen at each mouse press.
		 */
		private boolean upperDragged;

		RangeSliderUI(RangeSlider b) {
			super(b);
		}

		private RangeSlider range() {
			return (RangeSlider) slider;
		}

		@Override
		protected void calculateThumbLocation() {
			super.calculateThumbLocation();
			upperThumbRect.setSize(thumbRect.width, thumbRect.height);
			// Centred on the x position of the upper value, at the same height as the lower thumb.
			upperThumbRect.setLocation(xPositionForValue(range().getUpperValue()) - thumbRect.width / 2, thumbRect.y);
		}

		@Override
		protected void calculateThumbSize() {
			super.calculateThumbSize();
			upperThumbRect.setSize(thumbRect.width, thumbRect.height);
		}

		@Override
		public void paintTrack(Graphics g) {
			super.paintTrack(g);
			// Draws a 4-pixel bar between the two thumb centres over the standard track; the width
			// is never negative.
			int x0 = thumbRect.x + thumbRect.width / 2;
			int x1 = upperThumbRect.x + upperThumbRect.width / 2;
			int y = trackRect.y + trackRect.height / 2 - 2;
			g.setColor(slider.isEnabled() ? new Color(80, 120, 200) : Color.lightGray);
			g.fillRect(x0, y, Math.max(0, x1 - x0), 4);
		}

		@Override
		public void paintThumb(Graphics g) {
			super.paintThumb(g);
			Rectangle lower = new Rectangle(thumbRect);
			// Reuses the standard thumb painting by moving thumbRect onto the upper thumb, then
			// puts it back, because the rest of the UI reads thumbRect as the lower thumb.
			thumbRect.setBounds(upperThumbRect);
			super.paintThumb(g);
			thumbRect.setBounds(lower);
		}

		@Override
		protected TrackListener createTrackListener(JSlider s) {
			return new TrackListener() {
				@Override
				public void mousePressed(MouseEvent e) {
					if (!slider.isEnabled()) {
						return;
					}
					int x = e.getX();
					// Picks the thumb whose centre is nearer the press. On a tie the upper thumb
					// is taken only if the press is on it, both ends are equal and the upper end
					// is below the maximum, so two thumbs stacked at the maximum still let the
					// lower one move down.
					upperDragged = Math.abs(x - upperThumbRect.getCenterX()) < Math.abs(x - thumbRect.getCenterX())
							|| (upperThumbRect.contains(e.getPoint()) && range().getValue() == range().getUpperValue()
									&& range().getUpperValue() < slider.getMaximum());
					// The press is handled as a first drag, so the chosen thumb jumps to the
					// pointer at once.
					slider.setValueIsAdjusting(true);
					mouseDragged(e);
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					if (!slider.isEnabled()) {
						return;
					}
					// The snapped value under the pointer is clamped so that the dragged end never
					// crosses the other.
					int v = range().snap(valueForXPosition(e.getX()));
					if (upperDragged) {
						range().setUpperValue(Math.max(v, range().getValue()));
					} else {
						range().setValue(Math.min(v, range().getUpperValue()));
					}
					slider.repaint();
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					slider.setValueIsAdjusting(false);
					slider.repaint();
				}

				@Override
				public boolean shouldScroll(int direction) {
					// Turns off step scrolling on track clicks, since a press moves a thumb
					// directly.
					return false;
				}
			};
		}
	}
}
