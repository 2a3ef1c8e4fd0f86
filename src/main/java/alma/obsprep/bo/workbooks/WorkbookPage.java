package alma.obsprep.bo.workbooks;

/**
 * One page of the workbook in which a document is edited; it stands for the part of its parent
 * document that the page shows.
 */
public class WorkbookPage {

	/**
	 * Fixed at construction and never changed.
	 */
	private final Object parent;

	public WorkbookPage(Object parent) {
		this.parent = parent;
	}

	/** The document this page belongs to. */
	public Object getParent() {
		return parent;
	}
}
