/*
 * Lets the user pick a project from a modal table of the repository's matches to a search text,
 * then shows it in the main window. perform first runs choose, which blocks until the dialog is
 * disposed and yields the picked entity ID or null. Only after a pick is the GUI asked whether the
 * current project may close; the project is then retrieved, passed through the opened hook and
 * shown, so subclasses can change what is shown by overriding opened.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.gui.toplevel.GuiFactory;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.util.GUIUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Find in Archive / Retrieve from Archive: the user picks one of the projects in the project
 * repository (listed as they match a search text) and the main window shows it.
 */
public class RetrievePerformer implements Performer {

    protected final ObservingToolGui gui;
    protected final ProjectRepository repository;
    private final String title;

    public RetrievePerformer(ObservingToolGui gui, ProjectRepository repository, String title) {
        this.gui = gui;
        this.repository = repository;
        this.title = title;
    }

    public void perform() {
        String id = choose();
        // The || short-circuits, so a cancelled choice never asks the GUI whether the open project
        // may be closed.
        if (id == null || !gui.mayClose()) return;
        try {
            // Any exception from retrieve, opened or showProject lands in the catch below and is
            // reported together with the entity ID.
            gui.showProject(opened(repository.retrieve(id)), null);
        } catch (Exception e) {
            GUIUtilities.error(gui.frame, "Cannot retrieve the project " + id, e);
        }
    }

    /** The project to show for the retrieved project p. */
    protected ObsProject opened(ObsProject p) throws Exception {
        // Returns the retrieved project unchanged; subclasses override this.
        return p;
    }

    /** The entity ID of the project the user picks; null if none. */
    private String choose() {
        final GuiFactory.Dialog d = new GuiFactory.Dialog(gui.frame);
        d.setTitle(title);
        d.setModal(true);
        // Cells are read-only; column 5 holds the entity ID that Open returns.
        final DefaultTableModel rows = new DefaultTableModel(new String[] { "Project", "PI", "Code", "Status", "Version", "Entity ID" }, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        final JTable table = new JTable(rows);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getColumn(5).setPreferredWidth(260);
        final JTextField search = new JTextField(30);
        // Refills the table for the trimmed search text; on an IOException the error is shown over
        // the dialog and the table keeps the rows added before the failure. The first row is then
        // selected, so Open or Enter works without a click.
        final Runnable find = () -> {
            rows.setRowCount(0);
            try {
                for (alma.entity.xmlbinding.obsproject.ObsProject p : repository.find(search.getText().trim())) {
                    rows.addRow(new Object[] { p.getProjectName(), p.getPI(), p.getCode(), p.getStatus(), p.getVersion(),
                            p.getObsProjectEntity().getEntityId() });
                }
            } catch (IOException e) {
                GUIUtilities.error(d, "Cannot read the archive", e);
            }
            if (rows.getRowCount() > 0) table.setRowSelectionInterval(0, 0);
        };
        // Every edit of the search field runs a new search, so the table follows each keystroke.
        search.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { find.run(); }
            public void removeUpdate(DocumentEvent e) { find.run(); }
            public void changedUpdate(DocumentEvent e) { find.run(); }
        });
        // One-element array so the lambda below can set the result; it stays null on Cancel or on
        // closing the dialog.
        final String[] chosen = new String[1];
        final JButton open = new JButton("Open");
        open.addActionListener(e -> {
            int r = table.getSelectedRow();
            if (r < 0) return;
            // Maps the view row to the model row before reading the entity ID column.
            chosen[0] = (String) rows.getValueAt(table.convertRowIndexToModel(r), 5);
            d.dispose();
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) open.doClick();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> d.dispose());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Find (name, PI, code or entity ID):"));
        top.add(search);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(open);
        buttons.add(cancel);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        d.getContentPane().add(top, BorderLayout.NORTH);
        d.getContentPane().add(scroll, BorderLayout.CENTER);
        d.getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter in the dialog presses Open.
        d.setDefaultButton(open);
        // Fills the table before the dialog shows, using the empty search text.
        find.run();
        d.setSize(900, 360);
        d.centreOnMonitor();
        // Blocks here, as the dialog is modal, until Open or Cancel disposes it.
        d.setVisible(true);
        return chosen[0];
    }
}
