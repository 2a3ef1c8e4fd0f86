/*
 * Writes a proposal summary as a PDF with iText. The file variant opens a stream and hands it to
 * the stream variant. The stream variant adds the title, then a two-column Proposal table of label
 * and value rows, then the abstract. It continues with a six-column science goal table and, only
 * when there are any, a table of related and previous proposals. Every value passes through
 * text(), so nulls become empty cells and Time values print in hours. DocumentException is
 * rethrown as IOException.
 */
package alma.obsprep.services.summaryfeedback;

import alma.obsprep.bo.obsproposal.ExecutiveFraction;
import alma.obsprep.bo.obsproposal.Investigator;
import alma.valuetypes.Time;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Writes the proposal summary document (the contents ProposalSummaryParameters collects) as a PDF.
 */
public class ProposalSummaryPdf {

	private static final Font HEAD = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 12);
	private static final Font TEXT = FontFactory.getFont(FontFactory.HELVETICA, 10);

	private final ProposalSummaryParameters summary;

	/** summary must have collected its information. */
	public ProposalSummaryPdf(ProposalSummaryParameters summary) {
		this.summary = summary;
	}

	public void write(String fileName) throws IOException {
		// The inner write closes the document in its finally before this block closes the file, so
		// the PDF is finished before the stream is closed.
		try (OutputStream out = new FileOutputStream(fileName)) {
			write(out);
		}
	}

	public void write(OutputStream out) throws IOException {
		Document doc = new Document();
		try {
			// The writer must be attached before open() so the content goes to out.
			PdfWriter.getInstance(doc, out);
			doc.open();
			ProposalSummaryParameters s = summary;
			doc.add(new Paragraph(text(s.title), FontFactory.getFont(FontFactory.HELVETICA_BOLD, 16)));
			section(doc, "Proposal");
			// Each row() call fills both columns, so every label sits on its own row.
			PdfPTable t = table(2);
			row(t, "Project code", s.projectCode);
			row(t, "Scientific category", s.astronomicalCategoryString);
			row(t, "PI", s.piName);
			row(t, "PI institute", s.piInstitute);
			row(t, "Co-PIs", names(s.copis));
			row(t, "Co-Is", names(s.cois));
			row(t, "12-m array time", s.total12mTime);
			row(t, "ACA time (7-m or TP)", s.totalOtherTime);
			row(t, "12-m non-standard mode time", s.total12mNonStandardTime);
			row(t, "Executive shares", shares(s));
			row(t, "Resubmission of", s.resubmission);
			row(t, "Student project", s.student ? "Yes" : "No");
			row(t, "Time constraints", s.timeConstraints);
			row(t, "Extra time", s.extraTime);
			doc.add(t);
			section(doc, "Abstract");
			doc.add(new Paragraph(text(s.abstractString), TEXT));

			section(doc, "Science goals");
			PdfPTable g = table(6);
			// Six header cells match the six cells added per goal below, which keeps the columns
			// aligned.
			for (String h : new String[] { "Science goal", "Source", "Band", "Angular resolution", "Largest scale", "ACA" }) {
				g.addCell(new Paragraph(h, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9)));
			}
			for (ProposalSummaryParameters.ScienceGoalInfo i : s.scienceGoalInfo) {
				cell(g, i.sgname + " " + i.clusterId);
				cell(g, i.sourceName);
				cell(g, i.receiverBand);
				cell(g, i.angularResolution);
				cell(g, i.largestAngularScale);
				cell(g, i.useACA ? "Yes" : "No");
			}
			doc.add(g);

			// The section and its table are added only when at least one of the two lists has
			// entries.
			if (!s.relatedProposalInfo.isEmpty() || !s.previousProposalInfo.isEmpty()) {
				section(doc, "Related and previous proposals");
				PdfPTable r = table(3);
				for (ProposalSummaryParameters.RelatedProposalInfo p : s.relatedProposalInfo) {
					cell(r, p.code);
					cell(r, p.title);
					cell(r, p.piName);
				}
				// Previous proposals follow the related ones in the same three-column table, with
				// no header row.
				for (ProposalSummaryParameters.PreviousProposalInfo p : s.previousProposalInfo) {
					cell(r, p.code);
					cell(r, p.title);
					cell(r, p.piName);
				}
				doc.add(r);
			}
		} catch (DocumentException e) {
			// The message and cause are kept so callers that handle only IOException still see the
			// iText error.
			throw new IOException("Cannot write the PDF: " + e.getMessage(), e);
		} finally {
			// open() may not have run if getInstance failed, so close() is called only on an open
			// document.
			if (doc.isOpen()) {
				doc.close();
			}
		}
	}

	/**
	 * Full names joined by comma and space. A null array gives an empty string.
	 */
	static String names(Investigator[] investigators) {
		StringBuilder b = new StringBuilder();
		for (Investigator i : investigators == null ? new Investigator[0] : investigators) {
			b.append(b.length() > 0 ? ", " : "").append(i.getFullName());
		}
		return b.toString();
	}

	/**
	 * Fractions of zero or less are left out, and the rest print as rounded percentages. For
	 * example, a fraction of 0.6 prints as the name followed by 60%. A null share set gives an
	 * empty string.
	 */
	public static String shares(ProposalSummaryParameters s) {
		StringBuilder b = new StringBuilder();
		if (s.execshares != null) {
			for (ExecutiveFraction f : s.execshares.getExecutiveFraction()) {
				if (f.getFraction() > 0) {
					b.append(b.length() > 0 ? ", " : "").append(f.getName()).append(' ')
							.append(Math.round(f.getFraction() * 100)).append('%');
				}
			}
		}
		return b.toString();
	}

	private static String text(Object o) {
		if (o instanceof Time) {
			// For example, a Time of 1.5 h prints as "1.50 h", formatted in the default locale.
			return String.format("%.2f h", ((Time) o).getContentInUnits(Time.UNIT_H));
		}
		return o == null ? "" : o.toString();
	}

	private static void section(Document doc, String title) throws DocumentException {
		Paragraph p = new Paragraph(title, HEAD);
		// Spacing is set in points so each heading stands apart from the table above it.
		p.setSpacingBefore(10);
		p.setSpacingAfter(4);
		doc.add(p);
	}

	private static PdfPTable table(int columns) {
		PdfPTable t = new PdfPTable(columns);
		// Tables span the full width between the page margins.
		t.setWidthPercentage(100);
		return t;
	}

	private static void row(PdfPTable t, String label, Object value) {
		cell(t, label);
		cell(t, value);
	}

	private static void cell(PdfPTable t, Object value) {
		t.addCell(new Paragraph(text(value), TEXT));
	}
}
