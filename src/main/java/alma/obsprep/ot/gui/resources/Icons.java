/*
 * Builds the icons in memory when the class loads: each static field runs a painting lambda on a
 * fresh square image through draw. getIcon instead loads named PNG resources on request.
 */
package alma.obsprep.ot.gui.resources;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the application, drawn in code; other images are read by name from the PNG
 * resources beside this class.
 */
public final class Icons {

	/**
	 * The only 32-pixel icon; all the others are 16 pixels square.
	 */
	public static final ImageIcon otIcon = draw(32, g -> {
		g.setColor(new Color(40, 80, 160));
		g.fillOval(2, 2, 28, 28);
		g.setColor(Color.white);
		g.setStroke(new BasicStroke(2.5f));
		g.drawArc(7, 4, 18, 18, 200, 140);
		g.drawLine(16, 16, 16, 27);
		g.drawLine(11, 27, 21, 27);
	});

	public static final ImageIcon error = draw(16, g -> {
		g.setColor(new Color(200, 30, 30));
		g.fillOval(0, 0, 15, 15);
		g.setColor(Color.white);
		g.setStroke(new BasicStroke(2f));
		g.drawLine(4, 4, 11, 11);
		g.drawLine(11, 4, 4, 11);
	});

	public static final ImageIcon warning = draw(16, g -> {
		g.setColor(new Color(240, 190, 20));
		g.fillPolygon(new Polygon(new int[] { 8, 15, 1 }, new int[] { 1, 15, 15 }, 3));
		g.setColor(Color.black);
		g.fillRect(7, 5, 2, 6);
		g.fillRect(7, 12, 2, 2);
	});

	public static final ImageIcon info = draw(16, g -> {
		g.setColor(new Color(40, 100, 200));
		g.fillOval(0, 0, 15, 15);
		g.setColor(Color.white);
		g.fillRect(7, 7, 2, 6);
		g.fillRect(7, 3, 2, 2);
	});

	public static final ImageIcon okay = draw(16, g -> {
		g.setColor(new Color(40, 160, 60));
		g.fillOval(0, 0, 15, 15);
		g.setColor(Color.white);
		g.setStroke(new BasicStroke(2f));
		g.drawPolyline(new int[] { 4, 7, 12 }, new int[] { 8, 11, 4 }, 3);
	});

	public static final ImageIcon filterEnabled = funnel(new Color(40, 100, 200));

	public static final ImageIcon filterDisabled = funnel(Color.gray);

	private Icons() {
	}

	/**
	 * The image resource name.png beside this class, or null if there is none.
	 */
	public static Icon getIcon(String name) {
		// Class.getResource resolves the unqualified name relative to this class's package, so
		// getIcon("x") looks for x.png there. A missing resource gives null, not an exception.
		URL url = Icons.class.getResource(name + ".png");
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * Returns a 16-pixel six-point polygon filled in c; this captured colour is the only
	 * difference between filterEnabled and filterDisabled.
	 */
	private static ImageIcon funnel(Color c) {
		return draw(16, g -> {
			g.setColor(c);
			g.fillPolygon(new Polygon(new int[] { 1, 15, 9, 9, 7, 7 }, new int[] { 2, 2, 8, 14, 12, 8 }, 6));
		});
	}

	/**
	 * Creates a size×size ARGB image, so pixels left undrawn stay transparent, and turns
	 * antialiasing on before painting. The graphics context is disposed once the painter returns,
	 * and the ImageIcon wraps the finished image.
	 */
	private static ImageIcon draw(int size, Consumer<Graphics2D> painter) {
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		painter.accept(g);
		g.dispose();
		return new ImageIcon(img);
	}
}
