package javax.media.jai;

/**
 * Stand-in for the image library (Java Advanced Imaging): an image of a given size.
 */
public class PlanarImage {
	private final int width;
	private final int height;

	public PlanarImage(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
