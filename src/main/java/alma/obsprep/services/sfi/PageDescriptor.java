package alma.obsprep.services.sfi;

/**
 * Describes a page of a multi-page editor: its title.
 */
public class PageDescriptor {

	private final String name;

	public PageDescriptor(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// The name is what lists and combo boxes show for this page.
		return name;
	}
}
