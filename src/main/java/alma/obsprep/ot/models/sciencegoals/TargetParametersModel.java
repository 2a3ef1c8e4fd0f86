/*
 * Binds one TargetParameters document to its editor and to a FieldModel submodel. Setting the
 * document passes the unwrapped TargetParameters down to the submodels, sets the science goal as
 * the visual context and republishes every field. A target-type edit from the editor goes through
 * changeFieldType, which swaps rectangles for points or the reverse, tells field-pattern
 * listeners, and then reapplies the document. Changes to the source coordinate system are
 * forwarded to FieldModel.
 */
package alma.obsprep.ot.models.sciencegoals;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.annotations.SpatialDocument;
import alma.obsprep.bo.annotations.SpatialPartOfSpatialDocument;
import alma.obsprep.bo.obsproject.FieldTypeInfo;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.editors.sciencegoals.TargetParametersEditor;
import alma.obsprep.ot.editors.spatialvisual.SpatialPartModel;
import alma.obsprep.ot.models.schedblock.FieldPatternChangeListener;
import alma.obsprep.ot.models.valuetypes.SkyCoordsModel;
import alma.obsprep.util.astro.PointingCoordsConverter;
import alma.valuetypes.SkyCoordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of one TargetParameters
 * Uses a FieldModel as submodel
 * 
 * Fire FID_TARGETTYPE change when type is updated
 */
public class TargetParametersModel extends AbstractTargetModel implements SpatialPartModel {
	
	private FieldModel fieldModel;
	
	private PointingCoordsConverter converter = new PointingCoordsConverter();
	
	public TargetParametersModel(TargetParameters t) {
		super(t);
		// FieldModel starts without a document and gets one later through setDocumentToSubModels.
		fieldModel = new FieldModel(null);
		registerSubModel(fieldModel);
		
		// This publishes before the subscription below exists, so the first publish is not seen by
		// it.
		setDocument(t);
		
		this.getSourceCoordinatesModel().subscribe(new ModelChangeSubscriber(){
			public void modelChanged(Model model, FieldID id, Object newValue) {
				// Only changes to the coordinate system are forwarded; other SkyCoordsModel fields
				// are ignored here.
				if(id.equals(SkyCoordsModel.FID_SYS)){
					sourceCoordinatesSystemUpdated((String)newValue);
				}
			}
		});

	}
	
	/**
	 * Get the document in the right BOT class
	 */
	public TargetParameters getTargetParameters(){
		if(document==null){
			return null;
		}
		try {
			// The document is read as a SpatialDocument whose spatial part is the
			// TargetParameters; if either cast fails, a warning is logged and null is returned.
			return (TargetParameters)((SpatialDocument) document).getSpatialPartOfSpatialDocument();
		} catch (ClassCastException e) {
			Log.logger(this).warning("Unexpected document : "+document.getClass().getSimpleName());
			return null;
		}
	}
	
	public int getTargetParametersIndex() {
		TargetParameters targetParameters = getTargetParameters();
		if (targetParameters == null) {
			// -1 when there is no document or it has an unexpected type.
			return -1;
		}
		return targetParameters.getIndex();
	}

	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		if(fieldID.equals(TargetParametersEditor.FID_TARGETTYPE)){
			// The editor sends the display label, which is turned into the stored type value; the
			// label is returned unchanged to the editor.
			changeFieldType(FieldTypeInfo.getValueFromLabel((String)newValue));
			return newValue;
		}
		return super.update(editor, fieldID, newValue);
	}
	
	public void changeFieldType(String typeTo) {
		TargetParameters targetParameters = getTargetParameters();
		if(targetParameters==null){
			return;
		}
		if(typeTo.equals(TargetParameters.TYPE_F_MULTIPLEPOINTS)){
			// When switch to mosaic, remove the rectangle if there is one and replace by a single points.
			Rectangle[] fieldRectangle = targetParameters.getFieldRectangle();
			// Removes each rectangle in the array read before the loop.
			for (Rectangle r : fieldRectangle) {
				targetParameters.removeField(r);
			}
			// Add a point if there is not already.
			if (targetParameters.getFieldSinglePointCount() == 0) {
				SinglePoint p = SinglePoint.createSinglePoint();
				p.getCentre().setType(SkyCoordinates.TYPE_RELATIVE);
				targetParameters.addField(p);
				// The type is set only when a point had to be created; if points already existed,
				// the stored type is left as it was.
				targetParameters.setType(TargetParameters.TYPE_F_MULTIPLEPOINTS);
			}
			// Listeners are told about the new pattern even when nothing was added or removed.
			fieldPatternChange(FieldPattern.FieldPatternType.POINT);
		} else if (typeTo.equals(TargetParameters.TYPE_F_SINGLERECTANGLE)) {
			// When switch to single field, remove the points if there are some and replace by a single field.
			SinglePoint[] fieldSinglePoint = targetParameters.getFieldSinglePoint();
			for (SinglePoint p : fieldSinglePoint) {
				targetParameters.removeField(p);
			}
			// Add a rectangle if there is not already.
			if (targetParameters.getFieldRectangleCount() == 0) {
				Rectangle r = Rectangle.createRectangle();
				r.getCentre().setType(SkyCoordinates.TYPE_RELATIVE);
				targetParameters.addField(r);
				targetParameters.setType(TargetParameters.TYPE_F_SINGLERECTANGLE);
				// Only the rectangle branch also marks the target as a mosaic.
				targetParameters.setIsMosaic(true);
			}
			fieldPatternChange(FieldPattern.FieldPatternType.RECTANGLE);
		}
		// Runs for any typeTo, even an unknown one, so that submodels and views are refreshed.
		setDocument(targetParameters);
	}
	
	private void sourceCoordinatesSystemUpdated(String newSystem) {
		getFieldModel().originCoordinatesSystemUpdated(newSystem);
	}

	public void publish(){
		super.publish();
		
		// Guards against publish running before the constructor has assigned fieldModel.
		if(fieldModel!=null){
			fieldModel.publish();
		}
		
		// publish type
		TargetParameters targetParameters = getTargetParameters();
		if(targetParameters!=null){
			// Turns the stored type back into the label that update expects to receive.
			String targetTypeLabel = FieldTypeInfo.getLabelFromValue(targetParameters.getType());
			publish(TargetParametersEditor.FID_TARGETTYPE, targetTypeLabel);
		}
	}

	/**
	 * Set this document and sub models
	 */
	public void setDocument(Object document) {
		this.document = document;
		setDocumentToSubModels(this.document);
		// Cast directly here, whereas getTargetParameters unwraps a SpatialDocument; a document of
		// another type throws ClassCastException.
		TargetParameters targetParameters = (TargetParameters)document;
		
		if(targetParameters!=null){
			// The science goal becomes the context document of the visual parameters.
			targetParameters.getSpatialVisualParameters().setContextDocument(targetParameters.getScienceGoal());
		}
		
		publish();
	}
	
	protected void setDocumentToSubModels(Object targetParameters){
		// The argument is overwritten, so submodels always receive the unwrapped TargetParameters,
		// or null.
		targetParameters = getTargetParameters();
		super.setDocumentToSubModels(targetParameters);
		if(targetParameters!=null){
			fieldModel.setonlyDocument(targetParameters);
		}
	}

	public FieldModel getFieldModel() {
		return fieldModel;
	}

	public SpatialPartOfSpatialDocument getSpatialPart() {
		return getTargetParameters();
	}

	// -------------------------------------------------------------------------------------------
	// FieldPattern
	// -------------------------------------------------------------------------------------------
	
	private List<FieldPatternChangeListener> listeners = new ArrayList<FieldPatternChangeListener>();
	
	private void fieldPatternChange(FieldPattern.FieldPatternType newFieldPatternType) {
		// Listeners are called one after another, in the order they were added.
		for (FieldPatternChangeListener fieldPatternChangeListener : listeners) {
			fieldPatternChangeListener.fieldPatternChanged(newFieldPatternType);
		}
	}
	
	public void addFieldPatternChangeListener(FieldPatternChangeListener fieldPatternChangeListener) {
		// Duplicates are allowed, and each registration gets its own call.
		listeners.add(fieldPatternChangeListener);
	}
	
	public boolean removeFieldPatternChangeListener(FieldPatternChangeListener fieldPatternChangeListener) {
		// Removes only the first matching registration and reports whether one was found.
		return listeners.remove(fieldPatternChangeListener);
	}
	
	public void clearFieldPatternChangeListener() {
		listeners.clear();
	}
	
}
