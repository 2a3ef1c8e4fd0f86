package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.AbstractTargetEditor;
import alma.obsprep.ot.models.valuetypes.SkyCoordsModel;
import alma.obsprep.util.astro.Resolver;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;

/**
 * Model of the source part of a target: name, coordinates (as a sub-model), velocity and
 * solar system object.
 */
public abstract class AbstractTargetModel extends Model {

	/**
	 * Bound to no coordinates until setDocumentToSubModels hands it the target's source
	 * coordinates.
	 */
	private final SkyCoordsModel sourceCoordinatesModel = new SkyCoordsModel(null);

	public AbstractTargetModel(AbstractTargetParameters document) {
		super(document);
		registerSubModel(sourceCoordinatesModel);
	}

	public SkyCoordsModel getSourceCoordinatesModel() {
		return sourceCoordinatesModel;
	}

	/** The bound target, or null. */
	protected TargetParameters getTarget() {
		// Any other document, or none, gives null: publish and update then do nothing, and
		// resolveSourceName returns a message.
		return document instanceof TargetParameters ? (TargetParameters) document : null;
	}

	protected void setDocumentToSubModels(Object targetParameters) {
		sourceCoordinatesModel.setonlyDocument(targetParameters == null ? null
				: ((TargetParameters) targetParameters).getSourceCoordinates());
	}

	public void publish() {
		TargetParameters tp = getTarget();
		if (tp == null) {
			return;
		}
		sourceCoordinatesModel.publish();
		publish(AbstractTargetEditor.FID_SOURCENAME, tp.getSourceName());
		Speed v = tp.getSourceVelocity().getCenterVelocity();
		publish(AbstractTargetEditor.FID_SOURCEVELOCITY_VALUE, String.valueOf(v.getContent()));
		publish(AbstractTargetEditor.FID_SOURCEVELOCITY_UNIT, v.getUnit());
		publish(AbstractTargetEditor.FID_SOLARSYSTEMOBJECT, tp.getSolarSystemObject());
	}

	/**
	 * Coordinate edits go to the coordinates sub-model, name and velocity edits are written to the target;
	 * the value is returned as it is to be shown.
	 */
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		TargetParameters tp = getTarget();
		if (tp == null) {
			return newValue;
		}
		// Identity comparison: coordinate fields must be the SkyCoordsModel constants themselves
		// to be routed to the sub-model.
		if (fieldID == SkyCoordsModel.FID_SYS || fieldID == SkyCoordsModel.FID_TYPE
				|| fieldID == SkyCoordsModel.FID_LON || fieldID == SkyCoordsModel.FID_LAT) {
			return sourceCoordinatesModel.update(editor, fieldID, newValue);
		}
		Speed v = tp.getSourceVelocity().getCenterVelocity();
		if (fieldID.equals(AbstractTargetEditor.FID_SOURCENAME)) {
			newValue = String.valueOf(newValue).trim();
			tp.setSourceName((String) newValue);
		} else if (fieldID.equals(AbstractTargetEditor.FID_SOURCEVELOCITY_VALUE)) {
			try {
				v.setContent(Double.parseDouble(((String) newValue).trim()));
			} catch (NumberFormatException e) {
				// An unreadable number keeps the stored velocity, and the stored value is shown
				// again.
				newValue = String.valueOf(v.getContent());
			}
		} else if (fieldID.equals(AbstractTargetEditor.FID_SOURCEVELOCITY_UNIT)) {
			// The speed is converted, not relabelled: 1 km/s becomes 1000 m/s, so the value field
			// is republished with the new number.
			v.setContentAndUnit(v.getContentInUnits((String) newValue), (String) newValue);
			publish(AbstractTargetEditor.FID_SOURCEVELOCITY_VALUE, String.valueOf(v.getContent()));
		}
		// Every edit is passed on, so subscribers such as the science goal model see it.
		publish(fieldID, newValue);
		return newValue;
	}

	/**
	 * Resolves the source name with the resolver; a known source gives the target its name, ICRS
	 * position and velocity. Returns null then, else the resolver's failure message.
	 */
	public String resolveSourceName(Resolver resolver, String sourceName) {
		TargetParameters tp = getTarget();
		if (tp == null) {
			return "There is no target to resolve a source name for.";
		}
		// Surrounding spaces are dropped for both the query and the stored name.
		resolver.setName(sourceName.trim());
		resolver.run();
		if (!resolver.isQuerySuccessful()) {
			return resolver.getErrorMessage();
		}
		// Nothing is written to the target unless the query succeeded.
		tp.setSourceName(sourceName.trim());
		SkyCoordinates c = tp.getSourceCoordinates();
		c.setSystem(SkyCoordinates.SYSTEM_ICRS);
		c.setType(SkyCoordinates.TYPE_ABSOLUTE);
		// The resolver's RA and Dec are taken in degrees.
		c.setLongitude(Longitude.createLongitude(resolver.getRa(), Angle.UNIT_DEG));
		c.setLatitude(Latitude.createLatitude(resolver.getDec(), Angle.UNIT_DEG));
		// Without a resolved velocity the target keeps its own.
		if (resolver.getSourceVelocity() != null) {
			Speed v = resolver.getSourceVelocity().getCenterVelocity();
			tp.getSourceVelocity().getCenterVelocity().setContentAndUnit(v.getContent(), v.getUnit());
		}
		publish();
		return null;
	}
}
