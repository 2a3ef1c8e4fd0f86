package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the image library (Java Advanced Imaging): an image of a given size, held as a
 * buffered image.
 */
public class PlanarImage {
	private final BufferedImage image;

	public PlanarImage(int width, int height) {
		this(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB));
	}

	public PlanarImage(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * Returns the held image itself, so drawing on it changes this image; JAI's getAsBufferedImage
	 * builds a new image.
	 */
	public BufferedImage getAsBufferedImage() {
		return image;
	}
}
