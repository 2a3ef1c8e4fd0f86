/*
 * Publishes a science goal's key parameters as an HTML table, together with its technical
 * justification text, and writes text edited in the view back to the goal. publish() does nothing
 * unless the document is a ScienceGoal; summary() builds the table one row at a time through row()
 * and closes it after the last one.
 */
package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.TechnicalJustificationEditor;

/**
 * Model of the technical justification page: it publishes the science goal parameters that the
 * justification has to discuss.
 */
public class TechnicalJustificationModel extends Model {

	public TechnicalJustificationModel(Object document) {
		super(document);
	}

	@Override
	public void publish() {
		if (!(document instanceof ScienceGoal)) {
			return;
		}
		publish(TechnicalJustificationEditor.FID_PARAMETERS, summary((ScienceGoal) document));
		publish(TechnicalJustificationEditor.FID_TEXT, ((ScienceGoal) document).getTechnicalJustification());
	}

	/** An HTML table of the goal's key parameters. */
	static String summary(ScienceGoal sg) {
		// Precondition: the goal holds performance parameters and spectral setup parameters, since
		// both are read here without a null check.
		PerformanceParameters pp = sg.getPerformanceParameters();
		StringBuilder sb = new StringBuilder("<html><table>");
		row(sb, "Science goal", sg.getNameOrDefault());
		row(sb, "Number of sources", sg.getTargetParametersCount());
		row(sb, "Receiver band", sg.getSpectralSetupParameters().getReceiverBand());
		row(sb, "Representative frequency", sg.getRepresentativeFrequency());
		row(sb, "Desired angular resolution", pp.getDesiredAngularResolution());
		row(sb, "Largest angular scale", pp.getDesiredLargestScale());
		row(sb, "Desired sensitivity", pp.getDesiredSensitivity());
		row(sb, "Stand-alone ACA", sg.isStandAloneACA() ? "yes" : "no");
		row(sb, "Mode", sg.getMode());
		return sb.append("</table></html>").toString();
	}

	private static void row(StringBuilder sb, String key, Object value) {
		// append(Object) writes the value's toString(), or "null" for a null value, into the
		// second cell.
		sb.append("<tr><td><b>").append(key).append("</b></td><td>").append(value).append("</td></tr>");
	}

	/** The text is written to the goal. */
	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		// Only FID_TEXT is written to the goal; any other field, or a document that is not a
		// ScienceGoal, passes the value through unchanged.
		if (document instanceof ScienceGoal && TechnicalJustificationEditor.FID_TEXT.equals(fieldID)) {
			((ScienceGoal) document).setTechnicalJustification((String) newValue);
		}
		return newValue;
	}
}
