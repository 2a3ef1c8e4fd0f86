package alma.obsprep.ot.models.obsproject;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.editors.obsproject.RectangleEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.editors.valuetypes.CoordsEditor;
import alma.obsprep.ot.models.valuetypes.CoordsModel;
import alma.obsprep.ot.models.valuetypes.UserUnitValueUnitPairModel;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.obsprep.services.experts.RectangleAreaExpert;

public class RectangleModel extends Model {

	/** The model of the Coords information. */
	private final CoordsModel coordsModel;
	
	/** The model for the long data. */
	private final ValueUnitPairModel longModel;
	
	/** The model for the short data. */
	private final ValueUnitPairModel shortModel;
	
	/** The model for the paLong data. */
	private final ValueUnitPairModel paLongModel;
	
	/** The model for the spacing data. */
	private final UserUnitValueUnitPairModel spacingModel;
	/**
	 * Starts enabled and changes only through acaEnabledUpdater.
	 */
	private boolean acaEnabled = true;
	
	/**
	 * Publishes both pointing counts from the bound rectangle and ignores its arguments, so
	 * callers may pass nulls. The science goal is taken as the rectangle's grandparent. Nothing is
	 * published while no rectangle is bound.
	 */
	private final ModelChangeSubscriber nPointingsUpdater = (model, id, value) -> { 
		final Rectangle rectangle = getRectangle();
		boolean standAloneAca = false;
		if(rectangle != null) { 
			final RectangleAreaExpert rectangleAreaExpert = RectangleAreaExpert.getInstance(rectangle);
			final BusinessObject scienceGoal = rectangle.getParent().getParent();
			if( scienceGoal != null && scienceGoal instanceof ScienceGoal) { 
				standAloneAca = ((ScienceGoal)scienceGoal).isStandAloneACA();
			}
			// A stand-alone ACA science goal shows an empty 12m count. The 7m count is always
			// published.
			RectangleModel.this.publish(RectangleEditor.NPOINTINGS12M_FID, standAloneAca?"":rectangleAreaExpert.getNumberOfPointings(Array.ARRAY_12M));
			RectangleModel.this.publish(RectangleEditor.NPOINTINGS7M_FID, rectangleAreaExpert.getNumberOfPointings(Array.ARRAY_7M));
		}		
	};
		
	private final ModelChangeSubscriber updaterFor12mPointings = (model, id, value) -> {
			// Any change seen by this subscriber only triggers a recount. Its model, id and value
			// are not used.
			nPointingsUpdater.modelChanged(null, null, null); // republish the pointing counts
	};
	
	/** The FieldID for the long field. */
	public static final FieldID LONG_VALUE = new FieldID("Rectangle.long.value");
	/** The FieldID for the long unit field. */
	public static final FieldID LONG_UNIT = new FieldID("Rectangle.long.unit");
	/** The FieldID for the short field. */
	public static final FieldID SHORT_VALUE = new FieldID("Rectangle.short.value");
	/** The FieldID for the short unit field. */
	public static final FieldID SHORT_UNIT = new FieldID("Rectangle.short.unit");
	/** The FieldID for the paLong field. */
	public static final FieldID PA_LONG_VALUE = new FieldID("Rectangle.paLong.value");
	/** The FieldID for the paLong unit field. */
	public static final FieldID PA_LONG_UNIT = new FieldID("Rectangle.paLong.unit");
	/** The FieldID for the spacing field. */
	public static final FieldID SPACING_VALUE = new FieldID("Rectangle.spacing.value");
	/** The FieldID for the spacing unit field. */
	public static final FieldID SPACING_UNIT = new FieldID("Rectangle.spacing.unit");

	
	
	/** The listener that listens to changes in the bound object. */
	private final SuspendablePropertyChangeListener boListener = new SuspendablePropertyChangeListener(this);
	public RectangleModel(Object document) {
		super(document);
		
		// Submodels start unbound. setonlyDocument later binds them to the rectangle and its
		// parts.
		coordsModel = new CoordsModel(null);
		registerSubModel(coordsModel);
		
		longModel = new ValueUnitPairModel(null, LONG_VALUE, LONG_UNIT);
		registerSubModel(longModel);
		shortModel = new ValueUnitPairModel(null, SHORT_VALUE, SHORT_UNIT);
		registerSubModel(shortModel);
		paLongModel = new ValueUnitPairModel(null, PA_LONG_VALUE, PA_LONG_UNIT);
		registerSubModel(paLongModel);
		spacingModel = new UserUnitValueUnitPairModel(null, SPACING_VALUE, SPACING_UNIT);
		registerSubModel(spacingModel);
		
		// Subscribes before setDocument, which publishes the submodels for the first time.
		configureNpointingsUpdater();
		
		setDocument(document);
	}

	private Rectangle getRectangle() {
		return (Rectangle) getDocument();
	}
	
	private final ModelChangeSubscriber acaEnabledUpdater = new ModelChangeSubscriber() {
		
		@Override
		public void modelChanged(Model model, FieldID id, Object value) {
			// Keeps the previous flag so that a false-to-true change can be detected below.
			final boolean acaIsEnabled = acaEnabled;
			if( SfiControlParameterEditor.FID_ACAOBSERVATION.equals(id) && value instanceof Boolean) {
				acaEnabled = (Boolean)value;
				publish(RectangleEditor.ACA_ENABLED_FID, acaEnabled);
			}
			nPointingsUpdater.modelChanged(null, null, null); // republish the pointing counts
			// Only when ACA has just changed from disabled to enabled are the counts published a
			// second time. Ids other than the ACA observation flag still cause one recount.
			if( acaIsEnabled!=acaEnabled && acaEnabled)
				nPointingsUpdater.modelChanged(null, null, null); // publish again once ACA has just been enabled
		}
	};
	
	
	/**
	 * @return the acaEnabledUpdater
	 */
	public ModelChangeSubscriber getAcaEnabledUpdater() {
		return acaEnabledUpdater;
	}

	/**
	 * Only long, short and spacing changes trigger a recount. A paLong change does not.
	 */
	private void configureNpointingsUpdater() {
		longModel.subscribe(nPointingsUpdater);
		shortModel.subscribe(nPointingsUpdater);		
		spacingModel.subscribe(nPointingsUpdater);
	}
	
	/** 
	 * @return the coordsModel 
	 */
	public CoordsModel getCoordsModel() {
		return coordsModel;
	}
	
	/** 
	 * @return the longModel 
	 */
	public ValueUnitPairModel getLongModel() {
		return longModel;
	}
	
	/** 
	 * @return the shortModel 
	 */
	public ValueUnitPairModel getShortModel() {
		return shortModel;
	}
	
	/** 
	 * @return the paLongModel 
	 */
	public ValueUnitPairModel getPALongModel() {
		return paLongModel;
	}
	
	/** 
	 * @return the spacingModel 
	 */
	public UserUnitValueUnitPairModel getSpacingModel() {
		return spacingModel;
	}

	/**
	 * Publish all model data and all of its submodels' data by calling their respective publish methods.
	 * {@inheritDoc}
	 */
	@Override
	public void publish() {
		// Without a bound rectangle nothing is published, not even stale submodel data.
		if (getRectangle() != null) {
			getCoordsModel().publish();
			getLongModel().publish();
			getShortModel().publish();
			getPALongModel().publish();
			getSpacingModel().publish();
		}
	}
	
	/**
	 * Invoke the business logic on the modified field.
	 * @param editor The editor the change-request comes from, can be null.
	 * @param id The FieldID of the input field that has been changed.
	 * @param object The new content of that field.
	 * @return The value to display in the field.
	 */
	@Override
	public Object update(final Editor editor, final FieldID id, final Object object) {
		// The id is compared by identity with the editor's constant. All other ids are ignored and
		// return null.
		if (id == RectangleEditor.NYQUIST_FID) {
			// boListener is suspended while the rectangle sets its own spacing, and the spacing is
			// then published explicitly.
			boListener.setEnabled(false);
			try {
				getRectangle().setSpacingToNyquist();
			} finally {
				boListener.setEnabled(true);
			}
			getSpacingModel().setonlyDocument(getRectangle().getSpacing()); // the rectangle holds a new spacing
			getSpacingModel().publish();
			return null;
		}
		
		return null;
	}
	
	/**
	 * Set the document, <b>do not inform any listeners</b>.
	 * 
	 * @param document
	 *            The business object to be bound to the model.
	 */
	@Override
	public void setonlyDocument(Object document) {
		this.document = document;
		// A null document unbinds only this model. The submodels keep their previous documents.
		if (document != null) {
			final Rectangle rectangle = getRectangle();
			getCoordsModel().setonlyDocument(rectangle);
			getLongModel().setonlyDocument(rectangle.getLong());
			getShortModel().setonlyDocument(rectangle.getShort());
			getPALongModel().setonlyDocument(rectangle.getPALong());
			getSpacingModel().setonlyDocument(rectangle.getSpacing());
		}
	}
	
	/**
	 * Replace the Business Object this Model handles. This includes replacing the listener with the new document and removing it from the old one.
	 *  {@inheritDoc}
	 */
	@Override
	public void setDocument(Object document) {
		// The old rectangle must be read before setonlyDocument overwrites it, or the listener
		// could not be removed from it.
		final Rectangle rectangle = getRectangle();
		if (rectangle != null) {
			rectangle.removePropertyChangeListener(boListener);
		}
		// Only a Rectangle gets the listener. Any other document is still stored.
		if (document instanceof Rectangle) {
			((Rectangle)document).addPropertyChangeListener(boListener);
		}
		
		setonlyDocument(document);
		
		publish();
	}
	
	/**
	 * Change the mosaic setting to the rectangle's value.
	 */
	public void setIsMosaic(final boolean isMosaic) {
		if ( null != getRectangle() ) {
			final Rectangle rectangle = getRectangle();
			rectangle.setIsMosaic(isMosaic);
		}
	}
	
	/**
	 * @return True, if the rectangle describes a mosaic, false otherwise.
	 */
	public boolean isMosaic() {
		final Rectangle rectangle = getRectangle();
		// With no rectangle bound, the area is reported as a mosaic.
		return  null == rectangle ? true : rectangle.isMosaic();
	}


	/**
	 * @return the subscriber that republishes the pointing counts
	 */
	public ModelChangeSubscriber getUpdate12Pointings() {
		return updaterFor12mPointings;
	}
	
	public void setRectangleCoordinateSystem(final String coordinateSystem) {
		// A null coordinate system is rejected even when no rectangle is bound. A non-null value
		// is then ignored until one is bound.
		if ( null == coordinateSystem )
			throw new NullPointerException("Illegal argument. The argument cannot be null: " + "coordinateSystem");
		if ( null == this.getRectangle() ) {
			return;
		}
			
		this.getCoordsModel().update(null, CoordsEditor.FID_COORDS_SYSTEM, coordinateSystem);
	}
}
