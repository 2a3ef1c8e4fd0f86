package alma.obsprep.ot.editors.spectralvisual;

import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The science view of the spectral setup: the science spectral windows drawn along a sky
 * frequency axis.
 */
public class ScienceViewSpectralVisualEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	/** Published with the spectral setup whenever the drawing has to be redone. */
	public static final FieldID FID_VISUALPANEL = new FieldID("ScienceViewSpectralVisualEditor.visualPanel");
	/** Whether spectral lines are overlaid on the view. */
	public static final FieldID OVERLAY_LINES_SELECTED_FID = new FieldID("ScienceViewSpectralVisualEditor.overlayLines");

	/** Window edges in GHz, as {low, high} pairs. */
	private final List<double[]> windows = new ArrayList<double[]>();

	/** The setup drawn, and whether the catalogue's lines in range are drawn over it. */
	private SpectralSetupParameters setup;
	private boolean overlay;

	private final JComponent plot = new JComponent() {
		private static final long serialVersionUID = 1L;

		@Override
		protected void paintComponent(Graphics g) {
			paintWindows(g, getWidth(), getHeight());
		}
	};

	public ScienceViewSpectralVisualEditor(SpectralSetupParametersModel model) {
		super(model);
		plot.setPreferredSize(new Dimension(500, 120));
		plot.setName("ScienceViewSpectralVisualEditor.plot");
		addWide(plot);
		addRow(null, bind(OVERLAY_LINES_SELECTED_FID, new JCheckBox("Overlay spectral lines")));
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		super.modelChanged(m, id, value);
		if (id == OVERLAY_LINES_SELECTED_FID) {
			// Any value other than Boolean.TRUE turns the overlay off.
			overlay = Boolean.TRUE.equals(value);
			plot.repaint();
		}
		if (id == FID_VISUALPANEL && value instanceof SpectralSetupParameters) {
			setup = (SpectralSetupParameters) value;
			// Rebuilt from each published setup.
			windows.clear();
			for (ScienceSpectralWindow w : ((SpectralSetupParameters) value).getScienceSpectralWindow()) {
				double c = w.getCenterFrequency().getContentInGHz();
				// Centre 100 GHz, effective bandwidth 2 GHz gives edges 99 to 101 GHz.
				double half = w.getEffectiveBandwidth().getContentInGHz() / 2;
				windows.add(new double[] { c - half, c + half });
			}
			plot.repaint();
		}
	}

	private void paintWindows(Graphics g, int width, int height) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.BLACK);
		int axis = height - 20;
		g.drawLine(0, axis, width, axis);
		// Only the axis is drawn without windows. Windows exist only after a setup was published,
		// so setup is non-null in the overlay below.
		if (windows.isEmpty()) {
			return;
		}
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (double[] w : windows) {
			min = Math.min(min, w[0]);
			max = Math.max(max, w[1]);
		}
		// A margin of a tenth of the span (at least 0.1 GHz) on each side.
		double margin = Math.max((max - min) / 10, 0.1);
		min -= margin;
		max += margin;
		// Windows 99 to 101 GHz: margin 0.2, axis 98.8 to 101.2, which is 500 / 2.4 = 208.3 px per
		// GHz at 500 px.
		double scale = width / (max - min);
		g.drawString(String.format("%.3f GHz", min), 2, height - 4);
		String right = String.format("%.3f GHz", max);
		g.drawString(right, width - g.getFontMetrics().stringWidth(right) - 2, height - 4);
		g.setColor(new Color(70, 110, 200));
		for (double[] w : windows) {
			int x = (int) ((w[0] - min) * scale);
			// At least 1 px wide, so a very narrow window stays visible.
			g.fillRect(x, 10, Math.max(1, (int) ((w[1] - min) * scale) - x), axis - 10);
		}
		if (overlay) {
			// Lines at their rest frequency, or Doppler shifted when the setup is in the sky frame.
			g.setColor(new Color(200, 40, 40));
			int n = 0;
			for (SpectralLine l : SpectralLineCatalogue.getInstance().getLinesByFrequency()) {
				double f = setup.getIsSkyFrequency() ? setup.getSourceVelocity().dopplerShift(l.getRestFrequency()).getContentInGHz()
						: l.getRestFrequencyGHz();
				// Lines outside the drawn range are skipped.
				if (f >= min && f <= max) {
					int x = (int) ((f - min) * scale);
					g.drawLine(x, 4, x, axis);
					// Labels cycle through three heights (14, 26, 38) so the labels of nearby
					// lines overlap less.
					g.drawString(l.getSpecies(), x + 2, 14 + 12 * (n++ % 3));
				}
			}
		}
	}
}
