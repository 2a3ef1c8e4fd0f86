package alma.obsprep.guiutil.jsky.navigator;

import alma.obsprep.guiutil.jsky.catalog.astrocat.AlmaAstroCatConfig;
import alma.obsprep.guiutil.jsky.image.graphics.AlmaDivaImageGraphics;
import alma.obsprep.guiutil.jsky.image.graphics.gui.AlmaCanvasDraw;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.editors.spatialvisual.BaseSpatialVisualModel;
import alma.obsprep.ot.editors.spatialvisual.SpatialVisualParameters;
import alma.obsprep.ot.editors.spatialvisual.VisualModelHelper;
import alma.obsprep.ot.editors.spatialvisual.mapper.MapperManager;
import alma.obsprep.ot.gui.toplevel.DialogId;
import alma.obsprep.util.GUIUtilities;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.geom.Point2D;

import javax.media.jai.PlanarImage;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jsky.catalog.BasicQueryArgs;
import jsky.catalog.Catalog;
import jsky.catalog.gui.CatalogQueryTool;
import jsky.catalog.skycat.SkycatCatalog;
import jsky.coords.WorldCoords;
import jsky.image.gui.MainImageDisplay;
import jsky.navigator.Navigator;

public class AlmaNavigatorImageDisplayPanel extends JPanel implements Runnable {
    private static final long serialVersionUID = 77899984794260908L;
    /**
     * Sentinel for "no coordinate given". 999 degrees is outside both the RA and Dec ranges, and
     * query() sets the ra/dec parameters only when neither argument equals it.
     */
    private final double INVALID_COORDINATE = 999.0;
    protected CatalogQueryTool cqtool;
    protected AlmaNavigatorImageDisplay imageDisplay = null;
    protected AlmaCanvasDraw almaCanvasDraw;
    private boolean figureSelectionEventEnable = true;
    protected AlmaNavigatorImageDisplayControl imageDisplayControl;
    protected static DialogId DIALOG_OUTOFTHEIMAGE = new DialogId("SpatialVisualEditor.OutOfTheImage");
    
    private BaseSpatialVisualModel model;
    private final MapperManager mapperManager;
    
    private final int IMAGE_DISPLAY_DEFAULT_SIZE = 512; 
    private final int IMAGE_PANNER_DEFAULT_SIZE = 152; 
    private final int IMAGE_DISPLAY_COMPACT_SIZE = 384; // 512 - 128
    private final int IMAGE_PANNER_COMPACT_SIZE = 102; // 152 - 50
    
    private int imageDisplaySize;
    
    public static FieldID IMAGE_COORDINATE_SYSTEM_FID = new FieldID("AlmaNavigatorImageDisplayPanel.ImageCoordinateSystem");

    public AlmaNavigatorImageDisplayPanel(BaseSpatialVisualModel model, boolean isCompact) {
    	this.setName("SpatialVisualEditor.ImageDisplayPanel");
    	this.model = model;

        // Create the image panel canvas and planer graphics components
        
        imageDisplaySize = IMAGE_DISPLAY_DEFAULT_SIZE;
        int imagePannerSize = IMAGE_PANNER_DEFAULT_SIZE;
        
        if (isCompact) {
            imageDisplaySize = IMAGE_DISPLAY_COMPACT_SIZE;
            imagePannerSize = IMAGE_PANNER_COMPACT_SIZE;
        }
        
        imageDisplayControl = makeImageDisplayControl(imagePannerSize, isCompact);
        this.add(imageDisplayControl, BorderLayout.CENTER);
        imageDisplayControl.setPreferredSize(new Dimension(imageDisplaySize, imageDisplaySize + 50));
        
        // Get the image display component from the jsky framework
        imageDisplay = imageDisplayControl.getImageDisplay();
        imageDisplay.makeNavigatorFrame();
        imageDisplay.blankImage(0.0, 0.0);
        
        // remove jsky event listener in order to use Diva event listener
        imageDisplay.removeMouseListener(imageDisplay.getCanvasDraw());
        imageDisplay.removeMouseMotionListener(imageDisplay.getCanvasDraw());
        
        almaCanvasDraw = new AlmaCanvasDraw(imageDisplay);
        
        // Visual mappers
        mapperManager = new MapperManager(this);
    }
    
	 public BaseSpatialVisualModel getModel() {
		 return model;
	 }


	protected AlmaNavigatorImageDisplayControl makeImageDisplayControl(int imagePannerSize, boolean isCompact) {
	        return new AlmaNavigatorImageDisplayControl(imagePannerSize, isCompact);
	    }
    
    public AlmaCanvasDraw getAlmaCanvasDraw() {
        return almaCanvasDraw;
    }
    
    public AlmaNavigatorImageDisplay getImageDisplay() {
        return imageDisplay;
    }
    
    /**
     * Passing the sentinel for both coordinates means only the name server and object parameters
     * are set.
     */
    public void query(String imageServer, String nameServer, String objectName, double width, double height) {
        
        query(imageServer, nameServer, objectName, INVALID_COORDINATE, INVALID_COORDINATE, width, height);
    }
    
    /**
     * A null object name means the name server and object parameters are skipped, so the query is
     * by position only.
     */
    public void query(String imageServer, double RA, double Dec, double width, double height) {
        
        query(imageServer, null, null, RA, Dec, width, height);
    }
    
    /**
     * Builds the query arguments and hands them to a new CatalogQueryTool, replacing any earlier
     * one. The search itself runs later through run(). If the server is unknown, a warning is
     * shown and nothing is queried.
     */
    public void query(String imageServer, String nameServer, String objectName, double RA, double Dec, double width, double height) {
        Catalog catalog = AlmaAstroCatConfig.getConfigFile().getCatalog(imageServer);
        if (catalog == null) {
        	GUIUtilities.warning(null, "SpatialVisualEditor error: Could not configure the query to this image server");
        	return;
        }
        
        BasicQueryArgs qargs = new BasicQueryArgs(catalog);

        // If both a position and an object name are given, both sets of parameters are sent.
        if (RA != INVALID_COORDINATE && Dec != INVALID_COORDINATE) {
            WorldCoords position = new WorldCoords(RA, Dec, 2000.0);
            qargs.setParamValue("ra", position.getRA().toString());
            qargs.setParamValue("dec", position.getDec().toString());
        }
            
        if (objectName != null) {
            // The name server is set only together with an object name, and it may still be null
            // here.
            qargs.setParamValue("name server", nameServer);
            qargs.setParamValue("object", objectName);
        }
        
        qargs.setParamValue("image server", imageServer);
        
        if (catalog instanceof SkycatCatalog) {
            qargs.setParamValue("width", width);
            qargs.setParamValue("height", height);
        } else {
            // The larger side is fitted to the display size. For example, width 120 and height 60
            // on a 512 display give scale 0.234375, which sends width 512 and height 256.
            // ScalingFactor is then 120/60 = 2.0.
            double scale = Math.max(width/imageDisplaySize, height/imageDisplaySize);
            
            qargs.setParamValue("size", width);
            qargs.setParamValue("width", width/scale);
            qargs.setParamValue("height", height/scale);
            qargs.setParamValue("ScalingFactor", Math.max(width, height)/60.0);
        }

        // The navigator must be an AlmaNavigator, or this cast throws.
        Navigator navigator = imageDisplay.getNavigator();
        ((AlmaNavigator)navigator).setImageDisplay(imageDisplay);
        cqtool = new CatalogQueryTool(catalog, navigator);
        cqtool.getCatalogQueryPanel().setQueryArgs(qargs);

        // The search is deferred to the event dispatch thread via run(), after the query panel
        // holds the new arguments.
        SwingUtilities.invokeLater(this);
    }
    
    /**
     * Relies on query() having set cqtool first; otherwise cqtool is null.
     */
    public void run() {
        cqtool.search();
    }
    
    public void imageQuery(SpatialVisualParameters sDivaImageParameters) {

        double size = sDivaImageParameters.getSize();
        
        String imageServer = sDivaImageParameters.getImageServer();

        String sourceName = sDivaImageParameters.getSourceName();
        // An empty name is treated the same as no name.
        if ((sourceName == null) || sourceName.equals("")) {
            sourceName = null;
        }
        
        // Longitude is used as RA and latitude as Dec, both in degrees.
        SkyCoordinates skyCoordinates = sDivaImageParameters.getSourceCoordinates().getICRSSkyCoordinates();
        
        double latitude = skyCoordinates.getLatitude().getContentInDeg();
        double longitude = skyCoordinates.getLongitude().getContentInDeg();

        // Clear all graphical markers (figure elements) on the image.
        getImageDisplay().getCanvasDraw().clear();
        
        // A name lookup happens only when the coordinates are exactly (0,0). Any other coordinates
        // win over a given name, and (0,0) without a name is queried as a position.
        if ((latitude == 0.0) && (longitude == 0.0) && (sourceName != null)) {
            // Load an image using an object name
            query(imageServer, "SIMBAD Names via ESO", sourceName, size, size);
        } else {
            // Load an image using RA and Dec coordinates
            query(imageServer, longitude, latitude, size, size);
        }
    }


    public boolean isWcsSet(boolean displayMessage) {
        boolean wcsSet = getImageDisplay().isWcsSet();
        
        if (!wcsSet && displayMessage) {
            GUIUtilities.info(null, "No WCS defined in this image.");
        }
        
        return wcsSet;
    }
    
    public AlmaDivaImageGraphics getImageGraphics() {
        return (AlmaDivaImageGraphics) imageDisplay.getCanvasGraphics();
    }
    
    public boolean isFigureSelected(Object figure) {
        return getImageGraphics().getSelectionInteractor().getSelectionModel().containsSelection(figure);
    }
    
    /**
     * This method determines whether the target center has
     * non-zero sky coordinates set.
     */
	 public boolean isSourceCoordinatesSet() {
		 // (0,0) counts as unset even though it is a real sky position.
		 final SkyCoordinates skyCoordinates = getModel().getVisualModelHelper().getCenterMapperModel().getTargetCenter();
		 if (skyCoordinates == null) {
			 return false;			 
		 }
		 if (skyCoordinates.getLatitude().getContent() == 0.0 
				 && skyCoordinates.getLongitude().getContent() == 0.0) {
			 return false;
		 }
		 return true;
	}
	
	/**
	 * This method determines whether the target position 
	 * is inside the image.
	 */
	public boolean imageContains() {
		// The target center must be non-null here; unlike isSourceCoordinatesSet() there is no
		// null check. Any failure to convert to image coordinates yields false.
		final SkyCoordinates skyCoordinates = getModel().getVisualModelHelper().getCenterMapperModel().getTargetCenter();

		final Point2D.Double coordinates = new Point2D.Double();
		// worldToImageCoords converts this point in place, so after the call it holds image
		// coordinates.
		coordinates.setLocation(skyCoordinates.getAbsoluteSkyPointInJ2000Deg());
		try {
			imageDisplay.getCoordinateConverter().worldToImageCoords(coordinates, false);
		} catch (Exception e) {
			return false;
		}
		final PlanarImage pi = imageDisplay.getDisplayImage();
		//-- note these are the original image sizes, not the scaled (zoom in or out) image size.
		// need to take into account the scale or zoom factor (getScale) 
		//here, the out of bound computation does not take into account the rotation angle 
		final float f = imageDisplay.getScale();
		return coordinates.getX() >= 0 && coordinates.getY() >= 0
				&& (pi.getWidth()/f) >= coordinates.getX() && (pi.getHeight()/f) >= coordinates.getY();
	}

	/**
	 * This method sets the target position to the center
	 * of the image.
	 */
	public void setImageCenterToSourceCoordinates() {
		final double w = getImageDisplay().getImageWidth();
		final double h = getImageDisplay().getImageHeight();
		final Point2D.Double d = new Point2D.Double(w/2.0, h/2.0);
		// The pixel center of the image, e.g. (512, 400) for a 1024 x 800 image.
		final SkyCoordinates imageCenter = getModel().getVisualModelHelper().getCenterMapperModel().setSourceCoordinates(d, 3);
		// -- create the ROI target-- //
		getModel().getVisualModelHelper().getCenterMapperModel().createTargetCenter(imageCenter);
		// Published only after the target center exists, so listeners see the new center.
		getModel().getVisualModelHelper().getCenterMapperModel().publish();
	}

	public void removeAllGraphics() {
		almaCanvasDraw.clear();
	}
	
	
	public AlmaNavigatorImageDisplayControl getImageDisplayControl() {
		return imageDisplayControl;
	}

	public MapperManager getMapperManager() {
		return mapperManager;
	}


	/**
	 * -- clears all the graphical overlays and re-initializes
	 *    the pattern mappers.
	 */
	public void clearGraphics() {
		// Figures are removed before the mappers are reinitialized.
		removeAllGraphics();
		// -- reset the patterns templates (models)-- //
		mapperManager.getCenterMapper().initialize();
		mapperManager.getPointingMapper().initialize();
		mapperManager.getRoiMapper().initialize();
		mapperManager.getSDRoiMapper().initialize();
	}
  
	/**
	 * This method regenerates the figures for all patterns when they are
	 * about to be added to the image. If the image has a WCS, the image
	 * coordinate system, rotation and flip are passed to the pattern models
	 * before they are published.
	 */
	public void reloadPatterns() {
		final VisualModelHelper visualModelHelper = getModel().getVisualModelHelper();		    
		// Without a WCS, the models keep whatever coordinate system, rotation and flip they had,
		// but they are still published below.
		if(imageDisplay.isWcsSet()) {
			//-- set up the model params
			final MainImageDisplay.CoordSystemType ics = imageDisplay.getCoordSystem();
			visualModelHelper.getCenterMapperModel().setImageCoordinateSystem(ics);
			visualModelHelper.getPointingMapperModel().setImageCoordinateSystem(ics);
			visualModelHelper.getSDRoiMapperModel().setImageCoordinateSystem(ics);
			visualModelHelper.getRoiMapperModel().setImageCoordinateSystem(ics);
			final Angle rotation = Angle.createAngle(imageDisplay.getImageRotation(), Angle.UNIT_DEG);
			visualModelHelper.getCenterMapperModel().setImageRotation(rotation);
			visualModelHelper.getPointingMapperModel().setImageRotation(rotation);
			visualModelHelper.getSDRoiMapperModel().setImageRotation(rotation);
			visualModelHelper.getRoiMapperModel().setImageRotation(rotation);
			final boolean flipped = imageDisplay.getImageFlipped();
			visualModelHelper.getCenterMapperModel().setImageFlipped(flipped);
			visualModelHelper.getPointingMapperModel().setImageFlipped(flipped);
			visualModelHelper.getSDRoiMapperModel().setImageFlipped(flipped);
			visualModelHelper.getRoiMapperModel().setImageFlipped(flipped);
		} 
	  
		visualModelHelper.getCenterMapperModel().publish();
		// The pointing pattern is imported before its model is published.
		visualModelHelper.getPointingMapperModel().importPattern();
		visualModelHelper.getPointingMapperModel().publish();
		visualModelHelper.getSDRoiMapperModel().publish();
		visualModelHelper.getRoiMapperModel().publish();
	}


	/**
	 * Erases the entire image including all "glyphs" that have been added.
	 */
	public void erase() {
        clearGraphics();
        // Overlays and mapper state are cleared before the image itself is erased.
        getImageDisplay().eraseImage();
	}


	/**
	 * This method calls on the imageDisplay object to load an image referred to by filename.
	 * @param filename
	 */
	public void setImageFile(final String filename) {
        // A null result means the load did not produce an image. In that case the existing
        // graphics and patterns are left as they are.
        if(getImageDisplay().loadImageFile(filename) != null) {
			
			//-- any image can wipe out previous graphics from the image display --//				
			clearGraphics();
			
			//-- update all the patterns for the new image.			
			reloadPatterns();
        }
	}


	/**
	 * If the source center has not been set then the source center is set
	 * to the image center. Otherwise the source center is left unchanged.
	 */
	public void defaultCenter() {
		boolean centerInsideImage = true;
		// An existing center is kept whether or not imageContains() finds it inside the image.
		// Only a null or (0,0) center is replaced with the image center.
		if(isSourceCoordinatesSet()) {
			//-- source center is already set. is it inside the image? (note that the 0,0 coordinates might be inside the image).
			centerInsideImage = imageContains();
			if(centerInsideImage == false) {
				//-- the target center is left unchanged.
			} else {
				//-- keep the same target center.-->do nothing.
			}
		} else {
			//-- no valid sky coordinates have been set yet for the image.
			setImageCenterToSourceCoordinates();
		}
	}

	public void finishImageSet() {
		// Same clear-then-reload order as setImageFile() uses after a successful load.
		clearGraphics();
		reloadPatterns();
	}
	
	public void setFigureSelectionEventEnable(boolean is) {
	   figureSelectionEventEnable = is;
	}
	
	public boolean isFigureSelectionEventEnabled() {
	   return figureSelectionEventEnable;
	}
}
