/*
 * Builds read-only views and a PDF from the active project of the main window. Each public action
 * first finds its input and returns after an info message if there is none. That input is either
 * the project's proposal, found by proposal(), or the science goal selected in the active tree,
 * found by selectedScienceGoal(). The feedback and overview actions fill a StringBuilder with an
 * h2 heading and table rows through row(), which escapes each value with esc(). html() then closes
 * the table and wraps it in a scrolled, non-editable HTML pane, and show() puts that pane in a 640
 * by 520 dialog centred on the main frame.
 */
package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.services.summaryfeedback.ProposalSummaryParameters;
import alma.obsprep.services.summaryfeedback.ProposalSummaryPdf;
import alma.obsprep.services.summaryfeedback.ScienceGoalSummaryParameters;
import alma.obsprep.util.GUIUtilities;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The documents and views made from the project of the main window: the proposal PDF, the
 * feedback on the selected science goal and on the whole proposal, and the project overview.
 */
public class ProjectDocuments {

    private final ObservingToolGui gui;

    public ProjectDocuments(ObservingToolGui gui) {
        this.gui = gui;
    }

    /**
     * Returns the active project's proposal, or null after asking the user to open or create one;
     * a failing lookup (UnknownEntityException) is logged as a warning and then handled like a
     * missing proposal.
     */
    private ObsProposal proposal() {
        ObsProject p = gui.getActiveProject();
        try {
            if (p != null && p.getObsProposal() != null) return p.getObsProposal();
        } catch (UnknownEntityException e) {
            Log.logger(this).warning(e.getMessage());
        }
        GUIUtilities.info(gui.frame, "Open or create a project with a proposal first.");
        return null;
    }

    /** The science goal selected in the trees (or the goal holding the selected object), or null. */
    ScienceGoal selectedScienceGoal() {
        // Reads the selected node of whichever project tree is active; n is null when nothing is
        // selected.
        ProjectTreeNode n = gui.activeProjectCompartment().getProjectTreePanels().getActiveTree().getSelectedNode();
        // Walks up through getParent until a ScienceGoal turns up, so a selected object inside a
        // goal still yields that goal; reaching the top without one ends the loop with bo null and
        // the method returns null.
        for (BusinessObject bo = n == null ? null : n.getBusinessObject(); bo != null; bo = bo.getParent()) {
            if (bo instanceof ScienceGoal) return (ScienceGoal) bo;
        }
        return null;
    }

    /** Tool > Proposal PDF...: writes the proposal summary to a PDF file the user picks. */
    public void writeProposalPdf() {
        ObsProposal proposal = proposal();
        if (proposal == null) return;
        JFileChooser fc = GuiFactory.getFactory().giveFileChooser("ProposalPDF");
        fc.setFileFilter(new FileNameExtensionFilter("PDF files (*.pdf)", "pdf"));
        // Cancelling or closing the save dialog ends the action without writing anything.
        if (fc.showSaveDialog(gui.frame) != JFileChooser.APPROVE_OPTION) return;
        File f = fc.getSelectedFile();
        // Only a name with no dot at all gets ".pdf" appended: "summary" becomes "summary.pdf",
        // while "v1.2" is kept as it is.
        if (!f.getName().contains(".")) f = new File(f.getPath() + ".pdf");
        try {
            ProposalSummaryParameters summary = new ProposalSummaryParameters(proposal);
            // The parameters gather their data with collectInfo before ProposalSummaryPdf gets
            // them, as in both feedback views.
            summary.collectInfo();
            new ProposalSummaryPdf(summary).write(f.getPath());
            Log.logger(this).info("Wrote the proposal summary to " + f);
            gui.addInformationMessage("Proposal PDF written", f.getPath());
        } catch (Exception e) {
            GUIUtilities.error(gui.frame, "Cannot write the proposal PDF " + f, e);
        }
    }

    /** Tool > Science Goal Feedback: the feedback on the selected science goal. */
    public void showScienceGoalFeedback() {
        ScienceGoal sg = selectedScienceGoal();
        if (sg == null) {
            GUIUtilities.info(gui.frame, "Select a science goal first.");
            return;
        }
        ScienceGoalSummaryParameters s = new ScienceGoalSummaryParameters(sg);
        s.collectInfo();
        // The heading is the escaped goal name; goalRows appends the rows, and html() closes the
        // table it opens.
        show("Science Goal Feedback", html(goalRows(s, new StringBuilder("<h2>" + esc(s.getName()) + "</h2><table>"))));
    }

    /** View > Feedback: the feedback the proposal holds, with that on each of its goals. */
    public void showProposalFeedback() {
        ObsProposal proposal = proposal();
        if (proposal == null) return;
        ProposalSummaryParameters p = new ProposalSummaryParameters(proposal);
        p.collectInfo();
        StringBuilder b = new StringBuilder("<h2>" + esc(proposal.getTitle()) + "</h2><table>");
        // Requested time for each of the 12-m, 7-m and total power arrays, each asked with false
        // as the second argument.
        row(b, "12-m array time", proposal.getTotalRequestedTime(alma.obsprep.bo.enumerations.Array.ARRAY_12M, false));
        row(b, "7-m array time", proposal.getTotalRequestedTime(alma.obsprep.bo.enumerations.Array.ARRAY_7M, false));
        row(b, "Total power time", proposal.getTotalRequestedTime(alma.obsprep.bo.enumerations.Array.ARRAY_TP, false));
        row(b, "Executive shares", ProposalSummaryPdf.shares(p));
        // Each goal closes the current table, adds an h3 with its name and opens a new table for
        // its rows; html() closes the last one.
        for (ScienceGoalSummaryParameters s : p.getScienceGoalSummaries()) {
            b.append("</table><h3>").append(esc(s.getName())).append("</h3><table>");
            goalRows(s, b);
        }
        show("Feedback", html(b));
    }

    /** View > Overview: the project as the model holds it. */
    public void showOverview() {
        ObsProject p = gui.getActiveProject();
        // The overview needs only a project, not a proposal, so it checks the project directly
        // instead of using proposal().
        if (p == null) {
            GUIUtilities.info(gui.frame, "Open or create a project first.");
            return;
        }
        try {
            StringBuilder b = new StringBuilder("<h2>" + esc(p.getProjectName()) + "</h2><table>");
            row(b, "Code", p.getCode());
            row(b, "PI", p.getPI());
            row(b, "Status", p.getStatus());
            row(b, "Version", p.getVersion());
            ObsProposal q = p.getObsProposal();
            if (q != null) {
                row(b, "Proposal", q.getTitle());
                row(b, "Principal investigator", q.getPrincipalInvestigator().getFullName());
                StringBuilder goals = new StringBuilder();
                // The comma goes only before the second and later names, e.g. goals A, B and C
                // give "A, B, C".
                for (ScienceGoal sg : q.getAbstractScienceGoalScienceGoal()) goals.append(goals.length() > 0 ? ", " : "").append(sg.getNameOrDefault());
                row(b, "Proposal science goals", goals);
            }
            // Counts scheduling blocks by visiting every business object of the project and
            // counting the SchedBlock instances.
            int sbs = 0;
            for (java.util.Iterator<BusinessObject> it = p.findAllBusinessObjects(); it.hasNext();) {
                if (it.next() instanceof alma.obsprep.bo.schedblock.SchedBlock) sbs++;
            }
            // Shows 0 when the project has no program.
            row(b, "Program science goals", p.getObsProgram() == null ? 0 : p.getObsProgram().getAbstractScienceGoalCount());
            row(b, "Scheduling blocks", sbs);
            // The summary table sits on top and the project's tree table fills the rest of the
            // dialog.
            javax.swing.JPanel view = new javax.swing.JPanel(new BorderLayout());
            view.add(html(b), BorderLayout.NORTH);
            view.add(GuiFactory.getFactory().giveTreeTable(p), BorderLayout.CENTER);
            show("Overview - " + p.getNameOrDefault(), view);
        } catch (Exception e) {
            GUIUtilities.error(gui.frame, "Cannot show the overview", e);
        }
    }

    /**
     * Appends one goal's rows to b and returns b so that the call can be passed straight to
     * html(); the flags read "yes" or "no", and the combined row reads e.g. "yes / no".
     */
    private static StringBuilder goalRows(ScienceGoalSummaryParameters s, StringBuilder b) {
        row(b, "Sources", String.join(", ", s.getSourceNames()));
        row(b, "Receiver band", s.getReceiverBand());
        row(b, "Representative frequency", s.getRepresentativeFrequency());
        row(b, "Desired angular resolution", s.getDesiredAngularResolution());
        row(b, "Largest angular scale", s.getDesiredLargestScale());
        row(b, "Desired sensitivity", s.getDesiredSensitivity());
        row(b, "7-m array / total power", (s.isUseACA() ? "yes" : "no") + " / " + (s.isUseTP() ? "yes" : "no"));
        row(b, "Stand-alone ACA", s.isStandAloneACA() ? "yes" : "no");
        row(b, "Spectral scan", s.isSpectralScan() ? "yes" : "no");
        row(b, "Polarization", s.isPolarization() ? "yes" : "no");
        return b;
    }

    /**
     * The label is appended as it is; only the value goes through esc().
     */
    private static void row(StringBuilder b, String label, Object value) {
        b.append("<tr><td><b>").append(label).append("</b></td><td>").append(esc(value)).append("</td></tr>");
    }

    private static String esc(Object o) {
        // Replaces "&" before "<" so that the "&lt;" just made is not turned into "&amp;lt;": "a<b
        // & c" becomes "a&lt;b &amp; c"; null gives an empty cell.
        return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;");
    }

    private static JComponent html(StringBuilder b) {
        // The closing table tag is added here, so each builder passed in must end inside an open
        // table, as every caller's does.
        JEditorPane p = new JEditorPane("text/html", "<html><body>" + b + "</table></body></html>");
        p.setEditable(false);
        // Moves the caret to the start so the scroll pane opens at the top of the text.
        p.setCaretPosition(0);
        return GuiFactory.getFactory().giveScrollPane(p);
    }

    private void show(String title, JComponent content) {
        GuiFactory.Dialog d = new GuiFactory.Dialog(gui.frame);
        d.setTitle(title);
        d.getContentPane().add(content, BorderLayout.CENTER);
        d.setSize(640, 520);
        d.setLocationRelativeTo(gui.frame);
        d.setVisible(true);
    }
}
