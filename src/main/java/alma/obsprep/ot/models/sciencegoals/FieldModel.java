package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.obsproject.RectangleEditor;
import alma.obsprep.ot.models.obsproject.RectangleModel;
import alma.obsprep.services.experts.RectangleAreaExpert;

/**
 * Model of the fields of one target: its single pointings and its rectangle (the first one,
 * handled by a RectangleModel).
 */
public class FieldModel extends Model {

	public static final FieldID FID_NUMBER_OF_POINTS = new FieldID("FieldModel.numberOfPoints");

	/**
	 * Holds only the first rectangle; other rectangles still count towards the pointings but are
	 * not edited here.
	 */
	private final RectangleModel rectangleModel = new RectangleModel(null);

	public FieldModel(Object document) {
		super(document);
		registerSubModel(rectangleModel);
		// A new count of the rectangle's pointings changes the target's count too.
		rectangleModel.subscribe((m, id, v) -> {
			if (id == RectangleEditor.NPOINTINGS12M_FID) {
				publishNumberOfPoints();
			}
		});
		// Binds the rectangle model to the first rectangle as well, after the subscription above
		// is in place.
		setonlyDocument(document);
	}

	public RectangleModel getRectangleModel() {
		return rectangleModel;
	}

	private TargetParameters getTargetParameters() {
		return (TargetParameters) document;
	}

	/**
	 * Binds this model and its rectangle model; the rectangle model gets the first rectangle, or
	 * none.
	 */
	@Override
	public void setonlyDocument(Object document) {
		this.document = document;
		TargetParameters tp = getTargetParameters();
		Rectangle rectangle = (tp != null && tp.getFieldRectangleCount() > 0) ? tp.getFieldRectangle()[0] : null;
		// Rebinding only on a change spares the rectangle model a rebind when the same rectangle
		// comes back.
		if (rectangle != rectangleModel.getDocument()) {
			rectangleModel.setDocument(rectangle);
		}
	}

	@Override
	public void publish() {
		TargetParameters tp = getTargetParameters();
		if (tp == null) {
			return;
		}
		publishNumberOfPoints();
		rectangleModel.publish();
	}

	/** The single pointings and the pointings of the rectangles, of the 7-m array for a stand-alone ACA goal. */
	private void publishNumberOfPoints() {
		TargetParameters tp = getTargetParameters();
		if (tp == null) {
			return;
		}
		ScienceGoal sg = tp.getScienceGoal();
		// Example: 3 single points and one rectangle of 12 pointings publish 15; the rectangle is
		// counted for the 7-m array only in a stand-alone ACA goal.
		Array array = sg != null && sg.isStandAloneACA() ? Array.ARRAY_7M : Array.ARRAY_12M;
		int n = tp.getFieldSinglePointCount();
		for (Rectangle r : tp.getFieldRectangle()) {
			n += RectangleAreaExpert.getInstance(r).getNumberOfPointings(array);
		}
		publish(FID_NUMBER_OF_POINTS, Integer.valueOf(n));
	}

	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		// Nothing is edited here directly; the value is handed back unchanged.
		return newValue;
	}

	/**
	 * The field centres follow the coordinate system of the source they are placed around.
	 */
	public void originCoordinatesSystemUpdated(String newSystem) {
		TargetParameters tp = getTargetParameters();
		// A null system leaves all centres as they are.
		if (tp == null || newSystem == null) {
			return;
		}
		for (SinglePoint p : tp.getFieldSinglePoint()) {
			p.getCentre().setSystem(newSystem);
		}
		if (rectangleModel.getDocument() != null) {
			rectangleModel.setRectangleCoordinateSystem(newSystem);
		}
	}
}
