/*
 * One-item menu; selecting prints its index, which can only be 0, to standard output.
 */
package unnamed;

public final class DemoMenu extends MenuCanvas {
	
	private static OptionSet[] options = {
		new OptionSet("play game")
	};
	
	public DemoMenu() {
		super(options);
	}

	public final void onSelect(final int index) {
		System.out.println(index);
	}

}
