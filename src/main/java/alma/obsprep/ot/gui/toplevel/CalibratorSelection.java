/*
 * Lets the user pick a calibrator for the selected science goal. show checks that the goal has a
 * source with absolute coordinates, then queries the catalogue around that position at the goal's
 * representative frequency. The matches fill a table that is refilled whenever the kind or the
 * radius changes. Set Calibrator passes the chosen match to setCalibrator, which replaces any
 * target of the same intended use, and then refreshes the project tree and the calibration setup
 * editors.
 */
package alma.obsprep.ot.gui.toplevel;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.ot.models.obsproject.CalibrationSetupParametersModel;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.calibration.CalibratorCatalogue;
import alma.obsprep.util.GUIUtilities;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/**
 * Tool > Calibrator Selection: lists the calibrators of the calibrator catalogue near the source of
 * the selected science goal for a calibration kind, and sets the one picked into the goal's
 * calibration setup as a user-defined calibrator.
 */
public class CalibratorSelection {

    /** The kinds a calibrator is picked for, with the intended use they are set under. */
    private static final CalType[] KINDS = { CalType.Phase, CalType.Bandpass, CalType.Amplitude, CalType.Pointing,
            CalType.Polarization, CalType.Delay };

    /**
     * The main window: its frame parents the dialogs, and its project tree and editors are updated
     * after a calibrator is set.
     */
    private final ObservingToolGui gui;

    public CalibratorSelection(ObservingToolGui gui) {
        this.gui = gui;
    }

    /** The intended use of a calibrator of kind: Delay is the check source. */
    static String intendedUse(CalType kind) {
        // Delay maps to the check-source intended use; every other kind uses its enum name, so
        // Phase gives "Phase".
        return kind == CalType.Delay ? QuerySource.INTENDEDUSE_CHECK : kind.name();
    }

    /**
     * Sets calibrator as the goal's user-defined calibrator of kind, in place of one of that kind
     * given before.
     */
    public static void setCalibrator(ScienceGoal sg, CalType kind, CalibratorCatalogue.Calibrator calibrator) {
        CalibrationSetupParameters csp = sg.getCalibrationSetupParameters();
        // Marks the setup as user-selected before its targets are changed.
        csp.setSelection(CalibrationSetupParameters.SELECTION_USER);
        for (CalibrationTargetParameters old : csp.getCalibrationTargetParameters()) {
            // Each existing target whose intended use equals that of kind is removed. After the
            // call the setup holds only the target added below for that use, and targets of other
            // uses stay.
            if (intendedUse(kind).equals(old.getIntendedUse())) csp.removeCalibrationTargetParameters(old);
        }
        CalibrationTargetParameters ctp = CalibrationTargetParameters.createCalibrationTargetParameters();
        ctp.setIntendedUse(intendedUse(kind));
        ctp.setSourceName(calibrator.name);
        // The position is stored as absolute ICRS coordinates in degrees, taken as given from the
        // catalogue's raDeg and decDeg.
        SkyCoordinates c = SkyCoordinates.createSkyCoordinates();
        c.setSystem(SkyCoordinates.SYSTEM_ICRS);
        c.setType(SkyCoordinates.TYPE_ABSOLUTE);
        c.setLongitude(Longitude.createLongitude(calibrator.raDeg, Angle.UNIT_DEG));
        c.setLatitude(Latitude.createLatitude(calibrator.decDeg, Angle.UNIT_DEG));
        ctp.setSourceCoordinates(c);
        csp.addCalibrationTargetParameters(ctp);
    }

    public void show() {
        final ScienceGoal sg = new ProjectDocuments(gui).selectedScienceGoal();
        if (sg == null) {
            GUIUtilities.info(gui.frame, "Select a science goal first.");
            return;
        }
        TargetParameters tp = sg.getSoleTargetParameters();
        // Uses the sole target when there is one, otherwise the first of several; a goal without
        // targets falls through to the message below.
        if (tp == null && sg.getTargetParameters().length > 0) tp = sg.getTargetParameters()[0];
        if (tp == null || tp.getSourceCoordinates() == null || !tp.getSourceCoordinates().isAbsoluteCoordinates()) {
            GUIUtilities.info(gui.frame, "The science goal has no source position.");
            return;
        }
        final CalibratorCatalogue catalogue;
        try {
            catalogue = CalibratorCatalogue.getInstance();
        } catch (Exception e) {
            GUIUtilities.error(gui.frame, "Cannot reach the calibrator catalogue", e);
            return;
        }
        // The x and y of this J2000 degree point are the two coordinates passed to every query and
        // shown in the heading.
        final Point2D.Double source = tp.getSourceCoordinates().getAbsoluteSkyPointInJ2000Deg();
        Frequency f = sg.getRepresentativeFrequency();
        // Falls back to 100 GHz when the goal has no representative frequency or its value is zero
        // or negative; otherwise the value is converted to GHz.
        final double freqGHz = f == null || f.getContentInUnits(Frequency.UNIT_GHZ) <= 0 ? 100.0 : f.getContentInUnits(Frequency.UNIT_GHZ);

        final JComboBox<CalType> kind = new JComboBox<>(KINDS);
        // The radius starts at 15 degrees and ranges from 0.5 to 180 in steps of 0.5. Its values
        // are Doubles, which the cast in search relies on.
        final JSpinner radius = new JSpinner(new SpinnerNumberModel(15.0, 0.5, 180.0, 0.5));
        final DefaultTableModel model = new DefaultTableModel(
                new Object[] { "Calibrator", "RA (deg)", "Dec (deg)", "Distance (deg)", "Flux (Jy)" }, 0) {
            public boolean isCellEditable(int row, int column) { return false; }
        };
        final JTable table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Holds the matches in the same order as the table rows, so a selected row index picks its
        // match directly; the table has no sorter, so view rows and model rows agree.
        final List<CalibratorCatalogue.Match> shown = new ArrayList<>();
        // Each run replaces both the match list and the rows, keeping them parallel. Coordinates
        // are shown with four decimals, and distance and flux with two.
        Runnable search = () -> {
            shown.clear();
            shown.addAll(catalogue.query(source.x, source.y, (Double) radius.getValue(), (CalType) kind.getSelectedItem(), freqGHz, 0));
            model.setRowCount(0);
            for (CalibratorCatalogue.Match m : shown) {
                model.addRow(new Object[] { m.calibrator.name, String.format("%.4f", m.calibrator.raDeg),
                        String.format("%.4f", m.calibrator.decDeg), String.format("%.2f", m.distanceDeg), String.format("%.2f", m.fluxJy) });
            }
        };
        kind.addActionListener(e -> search.run());
        radius.addChangeListener(e -> search.run());
        // Runs the first search before the dialog opens, so the table is already filled when it
        // appears.
        search.run();

        final GuiFactory.Dialog d = new GuiFactory.Dialog(gui.frame);
        JButton set = new JButton("Set Calibrator");
        set.addActionListener(e -> {
            int row = table.getSelectedRow();
            // Without a selected row the button does nothing.
            if (row < 0) return;
            setCalibrator(sg, (CalType) kind.getSelectedItem(), shown.get(row).calibrator);
            // Reloads the project tree from the active project and republishes every open
            // calibration setup model, so those editors show the new target.
            gui.activeProjectCompartment().getProjectTreePanels().setObsProject(gui.getActiveProject());
            for (Editor ed : gui.getEditors().getAllEditors()) if (ed.getModel() instanceof CalibrationSetupParametersModel) ed.getModel().publish();
            gui.addInformationMessage("Calibrator set", shown.get(row).calibrator.name + " for " + kind.getSelectedItem()
                    + " in " + sg.getNameOrDefault());
            d.dispose();
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(String.format("Near %s (%.4f, %.4f) at %.1f GHz.  Kind:", tp.getSourceName(), source.x, source.y, freqGHz)));
        top.add(kind);
        top.add(new JLabel("Radius (deg):"));
        top.add(radius);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(set);
        d.setTitle("Calibrator Selection - " + sg.getNameOrDefault());
        d.getContentPane().add(top, BorderLayout.NORTH);
        d.getContentPane().add(GuiFactory.getFactory().giveScrollPane(table), BorderLayout.CENTER);
        d.getContentPane().add(buttons, BorderLayout.SOUTH);
        d.setDefaultButton(set);
        d.setSize(760, 420);
        d.setLocationRelativeTo(gui.frame);
        d.setVisible(true);
    }
}
