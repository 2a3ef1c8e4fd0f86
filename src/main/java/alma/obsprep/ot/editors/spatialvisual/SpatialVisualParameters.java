package alma.obsprep.ot.editors.spatialvisual;

import alma.valuetypes.SkyCoordinates;

/**
 * What the spatial visual editor asks an image server for: the server, the image size (arcmin)
 * and the source, by name or position. The context document is the document (e.g. the science
 * goal) the image is shown for.
 */
public class SpatialVisualParameters {

	/**
	 * Defaults: the DSS server and a 10 arcmin image.
	 */
	private String imageServer = "DSS";
	private double size = 10.0;
	private String sourceName = null;
	/**
	 * Starts as an empty coordinate object rather than null.
	 */
	private SkyCoordinates sourceCoordinates = SkyCoordinates.createSkyCoordinates();
	/**
	 * Null until set.
	 */
	private Object contextDocument = null;

	public String getImageServer() {
		return imageServer;
	}

	public void setImageServer(String imageServer) {
		this.imageServer = imageServer;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public SkyCoordinates getSourceCoordinates() {
		return sourceCoordinates;
	}

	public void setSourceCoordinates(SkyCoordinates sourceCoordinates) {
		this.sourceCoordinates = sourceCoordinates;
	}

	public Object getContextDocument() {
		return contextDocument;
	}

	public void setContextDocument(Object contextDocument) {
		this.contextDocument = contextDocument;
	}
}
