/*
 * Builds a throwaway science goal from the text fields and asks ObservingTimeCalculator for one
 * direction of the time–sensitivity relation, writing the answer back into the other field and a
 * readable form into the message label. Choosing an array refills the antenna count with that
 * array's default, which the user may then edit. Every computation parses all inputs anew and
 * makes a fresh calculator, so the dialog keeps no state beyond its Swing fields. Parse or
 * calculator errors end up in the message label instead of propagating.
 */
package alma.obsprep.services.etc.editor;

import alma.common.sensitivitycalculatorcore.capabilities.BasicAlmaArrayCapabilities;
import alma.common.sensitivitycalculatorcore.enumerations.BasicArray;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;
import alma.valuetypes.UserSensitivity;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The sensitivity calculator: the time on source one pointing needs for a sensitivity, or the
 * sensitivity reached in a time on source, computed by {@link ObservingTimeCalculator} for a goal
 * made of the inputs (frequency, bandwidth, declination, water vapour, array and antennas).
 */
@SuppressWarnings("serial")
public class SensitivityCalculatorDialog extends JDialog {

	final JTextField frequency = new JTextField("100.0");
	final JTextField bandwidth = new JTextField("7500");
	final JTextField declination = new JTextField("-23.0");
	final JComboBox<String> waterVapour = new JComboBox<String>();
	final JComboBox<Array> array = new JComboBox<Array>(Array.values());
	final JTextField antennas = new JTextField();
	/**
	 * The sensitivity and time fields are both input and output: compute(true) reads sensitivity
	 * and overwrites time, compute(false) reads time and overwrites sensitivity. Sensitivity is
	 * parsed in both directions, so it must hold a number even when it is the output.
	 */
	final JTextField sensitivity = new JTextField("1.0");
	final JTextField time = new JTextField();
	/**
	 * Starts as a space rather than empty so the label keeps a text line's height when the dialog
	 * is packed.
	 */
	final JLabel message = new JLabel(" ");

	public SensitivityCalculatorDialog(Window owner) {
		super(owner, "Sensitivity Calculator");
		for (int i = 0; i < WaterVaporColumns.getNumberOfColumns(); i++) {
			waterVapour.addItem(WaterVaporColumns.getWVIndexLabel(i));
		}
		// Selects the fourth water-vapour column; JComboBox rejects this index if the atmosphere
		// table has fewer than four columns.
		waterVapour.setSelectedIndex(3);
		// The listener is registered before the array is selected below, so that selection fires
		// it and fills the antennas field; in the other order the field would start empty.
		array.addActionListener(e -> antennas.setText(String.valueOf(defaultAntennas((Array) array.getSelectedItem()))));
		array.setSelectedItem(Array.ARRAY_12M);
		// Zero rows means as many rows as needed; with two columns each label sits beside its
		// field and the two buttons share the last row.
		JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
		form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		String[] labels = { "Frequency (GHz)", "Bandwidth for sensitivity (MHz)", "Declination (deg)", "Water vapour",
				"Array", "Number of antennas", "Sensitivity (mJy)", "Time on source (s)" };
		// Paired with labels by index, so adding an input means changing both arrays in step.
		JComponent[] fields = { frequency, bandwidth, declination, waterVapour, array, antennas, sensitivity, time };
		for (int i = 0; i < labels.length; i++) {
			form.add(new JLabel(labels[i]));
			form.add(fields[i]);
		}
		JButton toTime = new JButton("Sensitivity -> Time");
		toTime.addActionListener(e -> compute(true));
		JButton toSensitivity = new JButton("Time -> Sensitivity");
		toSensitivity.addActionListener(e -> compute(false));
		form.add(toTime);
		form.add(toSensitivity);
		getContentPane().add(form, BorderLayout.CENTER);
		message.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
		getContentPane().add(message, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	static int defaultAntennas(Array a) {
		// Anything other than the 7-m and TP arrays is treated as the 12-m array.
		BasicArray b = a == Array.ARRAY_7M ? BasicArray.ARRAY_7M : a == Array.ARRAY_TP ? BasicArray.ARRAY_TP : BasicArray.ARRAY_12M;
		return BasicAlmaArrayCapabilities.getInstance().getNumAntennas(b);
	}

	/** Computes the time (toTime) or the sensitivity from the fields; a refusal goes to the message. */
	void compute(boolean toTime) {
		try {
			Array a = (Array) array.getSelectedItem();
			ScienceGoal g = goal(Double.parseDouble(frequency.getText().trim()), Double.parseDouble(bandwidth.getText().trim()),
					Double.parseDouble(declination.getText().trim()), Double.parseDouble(sensitivity.getText().trim()));
			int wv = waterVapour.getSelectedIndex();
			int n = Integer.parseInt(antennas.getText().trim());
			if (toTime) {
				Time t = timeOnSource(g, a, wv, n);
				// Locale.ROOT keeps '.' as the decimal separator, so Double.parseDouble can read
				// the value back when the field becomes input for the opposite direction.
				time.setText(String.format(Locale.ROOT, "%.3f", t.getContentInUnits(Time.UNIT_S)));
				message.setText("Time on source: " + TextUtils.format(t.convertToFriendlyUnit(), 2));
			} else {
				// The time field is in seconds.
				Sensitivity s = sensitivity(g, a, wv, n, Time.createTimeSec(Double.parseDouble(time.getText().trim())));
				sensitivity.setText(String.format(Locale.ROOT, "%.4f", s.getContentInUnits(Sensitivity.UNIT_MJY)));
				message.setText("Sensitivity: " + TextUtils.format(s, 3));
			}
		} catch (NumberFormatException e) {
			message.setText("Not a number: " + e.getMessage());
		} catch (Exception e) {
			message.setText(e.getMessage());
		}
	}

	/**
	 * A goal with one window at frequencyGHz, bandwidthMHz wide and used for the sensitivity,
	 * sensitivityMJy asked for, and one source at declinationDeg.
	 */
	public static ScienceGoal goal(double frequencyGHz, double bandwidthMHz, double declinationDeg, double sensitivityMJy) {
		ScienceGoal g = ScienceGoal.createScienceGoal();
		g.getSpectralSetupParameters().addScienceSpectralWindow(0, 0,
				ScienceSpectralWindow.createScienceSpectralWindow(frequencyGHz, "", bandwidthMHz, bandwidthMHz));
		PerformanceParameters pp = g.getPerformanceParameters();
		pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(sensitivityMJy, UserSensitivity.UNIT_MJY));
		// The sensitivity applies over the representative window's bandwidth, which is the
		// bandwidth field.
		pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWBANDWIDTH);
		SkyCoordinates c = SkyCoordinates.createSkyCoordinates();
		// Only the declination is set on the coordinates; the rest stays as created.
		c.setLatitude(Latitude.createLatitude(declinationDeg, Angle.UNIT_DEG));
		// Uses the first target the new goal already holds; goal() adds none of its own.
		g.getTargetParameters()[0].setSourceCoordinates(c);
		return g;
	}

	private static ObservingTimeCalculator calculator(ScienceGoal g, int waterVapourIndex, int antennas) {
		return new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().scienceGoal(g)
				.waterVapour(waterVapourIndex).antennas(antennas));
	}

	/** The time on source one pointing of g needs for its sensitivity with the array, water vapour and antennas. */
	public static Time timeOnSource(ScienceGoal g, Array a, int waterVapourIndex, int antennas) throws Exception {
		// Both static entry points use only the first target, the one goal() placed at the given
		// declination.
		return calculator(g, waterVapourIndex, antennas).singlePointOnSourceTime(a, g.getTargetParameters()[0], false);
	}

	/** The sensitivity one pointing of g reaches in the time on source with the array, water vapour and antennas. */
	public static Sensitivity sensitivity(ScienceGoal g, Array a, int waterVapourIndex, int antennas, Time onSource) throws Exception {
		// The sensitivity is evaluated at the goal's representative sky frequency, taken from its
		// single window at frequencyGHz.
		return calculator(g, waterVapourIndex, antennas).singlePointOnSourceSensitivity(a, onSource,
				g.getTargetParameters()[0], g.getRepresentativeFrequencyInSky());
	}
}
