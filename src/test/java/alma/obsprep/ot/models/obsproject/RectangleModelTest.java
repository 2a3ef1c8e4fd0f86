/*
 * Builds a goal with a single 100 GHz window and a rectangle field through TargetParametersModel,
 * and records every value the rectangle model pushes to its view in the shown map. The tests edit
 * the spacing through the sub-models and check the pointing counts for both arrays, the
 * beam-fraction unit and the Nyquist button. One test uses a goal with no window, where the beam
 * fraction and the Nyquist button are refused.
 */
package alma.obsprep.ot.models.obsproject;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.editors.obsproject.RectangleEditor;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
import alma.obsprep.ot.models.sciencegoals.TargetParametersModel;
import alma.obsprep.services.experts.RectangleAreaExpert;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserAngle;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RectangleModelTest {

	/** A goal at 100 GHz whose one target is a 120 x 60 arcsec rectangle; the model shows it. */
	private final Map<FieldID, Object> shown = new HashMap<FieldID, Object>();
	private final ScienceGoal sg = ScienceGoal.createScienceGoal();
	private final RectangleModel rm;

	public RectangleModelTest() {
		sg.getSpectralSetupParameters().addScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindow(100.0, "", 1875, 1));
		TargetParametersModel tpm = new TargetParametersModel(sg.getTargetParameters(0));
		tpm.changeFieldType(TargetParameters.TYPE_F_SINGLERECTANGLE);
		rm = tpm.getFieldModel().getRectangleModel();
		// Keeps the last value pushed for each field id; assertions read it back from shown.
		rm.rsubscribe((m, id, v) -> shown.put(id, v));
		// The rectangle's sides become 120 and 60, in arcsec as the default unit checked below.
		rm.getLongModel().update(null, RectangleModel.LONG_VALUE, "120");
		rm.getShortModel().update(null, RectangleModel.SHORT_VALUE, "60");
	}

	private Rectangle rectangle() {
		return sg.getTargetParameters(0).getFieldRectangle()[0];
	}

	@Test
	public void pointingCountsFollowTheSpacing() {
		assertEquals(rectangle(), rm.getDocument());
		rm.getSpacingModel().update(null, RectangleModel.SPACING_VALUE, "30");
		// columns 120/30+1 = 5, rows 60/26+1 = 3: 15 less one every other row, as the mosaic drawn and generated
		assertEquals(14, shown.get(RectangleEditor.NPOINTINGS12M_FID));
		assertEquals(14, shown.get(RectangleEditor.NPOINTINGS7M_FID));
		assertEquals(14, new RectangleMosaic(rectangle(), Antenna.ANTENNA_12M).getPointingPattern().getPhaseCenterCoordinates().length);
		rm.getSpacingModel().update(null, RectangleModel.SPACING_VALUE, "60");
		// At 60 arcsec: 120/60+1 = 3 columns, and with a row step of about 52, 60/52+1 = 2 rows; 6
		// less one is 5.
		assertEquals(5, shown.get(RectangleEditor.NPOINTINGS12M_FID));
		// a fraction of the main beam is that fraction of each array's beam
		rm.getSpacingModel().update(null, RectangleModel.SPACING_UNIT, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM);
		RectangleAreaExpert e = RectangleAreaExpert.getInstance(rectangle());
		// The spacing held as a beam fraction is 60 x 12/7 ≈ 102.9 arcsec for the 7-m array.
		assertEquals(60.0 * 12 / 7, e.getSpacingArcsec(Array.ARRAY_7M), 1e-6);
		// The wider spacing gives the 7-m array fewer pointings than the 12-m array.
		assertTrue(e.getNumberOfPointings(Array.ARRAY_7M) < e.getNumberOfPointings(Array.ARRAY_12M));
	}

	/** Without a spectral window there is no main beam: the unit and the Nyquist button are refused. */
	@Test
	public void beamFractionAndNyquistNeedAFrequency() {
		ScienceGoal bare = ScienceGoal.createScienceGoal();
		TargetParametersModel tpm = new TargetParametersModel(bare.getTargetParameters(0));
		tpm.changeFieldType(TargetParameters.TYPE_F_SINGLERECTANGLE);
		RectangleModel m = tpm.getFieldModel().getRectangleModel();
		try {
			m.getSpacingModel().update(null, RectangleModel.SPACING_UNIT, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM);
			fail();
		} catch (IllegalStateException e) {
			// The refused change leaves the stored unit in arcsec.
			assertEquals(Angle.UNIT_ARCSEC, bare.getTargetParameters(0).getFieldRectangle()[0].getSpacing().getUserUnit());
		}
		try {
			m.update(null, RectangleEditor.NYQUIST_FID, null);
			fail();
		} catch (IllegalStateException e) {
			// told to the user by the editor
		}
		// a goal reopened with a beam-fraction spacing and no window shows the stored angle
		UserAngle half = UserAngle.createUserAngle(0.5, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, Frequency.createFrequencyGHZ(100));
		// The spacing carries its own 100 GHz frequency, although the goal has no window.
		bare.getTargetParameters(0).getFieldRectangle()[0].setSpacing(new UserAngle(half.getCastorObject()));
		m.rsubscribe((x, id, v) -> shown.put(id, v));
		m.setDocument(bare.getTargetParameters(0).getFieldRectangle()[0]);
		// With no window the view falls back to arcsec for the stored angle.
		assertEquals(Angle.UNIT_ARCSEC, shown.get(RectangleModel.SPACING_UNIT));
	}

	@Test
	public void nyquistButtonShowsTheNewSpacingAndKeepsLaterEdits() {
		rm.update(null, RectangleEditor.NYQUIST_FID, null);
		// The Nyquist spacing is read back from the expert and must equal the stored spacing to
		// within 0.01 arcsec.
		double nyquist = RectangleAreaExpert.getInstance(rectangle()).getNyquistSpacingArcsec(Array.ARRAY_12M);
		assertEquals(nyquist, rectangle().getSpacing().getContentInUnits(Angle.UNIT_ARCSEC), 0.01);
		assertEquals(UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, shown.get(RectangleModel.SPACING_UNIT));
		// The view shows the Nyquist spacing as about 0.511 of the main beam.
		assertEquals(0.511, Double.parseDouble((String) shown.get(RectangleModel.SPACING_VALUE)), 0.001);
		rm.getSpacingModel().update(null, RectangleModel.SPACING_UNIT, UserAngle.USERUNIT_ARCSEC);
		rm.getSpacingModel().update(null, RectangleModel.SPACING_VALUE, "20");
		// Later edits in arcsec replace the Nyquist value.
		assertEquals(20.0, rectangle().getSpacing().getContentInUnits(Angle.UNIT_ARCSEC), 1e-9);
	}
}
