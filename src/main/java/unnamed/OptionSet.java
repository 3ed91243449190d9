package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A cyclic list of labels with one selected index.
 */
public final class OptionSet {

	private String[] items;
	private int selectedIndex;
	private String label = null;

	/**
	 * selected is not range-checked and must lie within items.
	 */
	public OptionSet(String[] items, int selected) {
		this.items = items;
		this.selectedIndex = selected;
	}

	public OptionSet(String label) {
		this.items = new String[1];
		this.items[0] = label;
	}

	public final String getSelected() {
		return items[selectedIndex];
	}

	/**
	 * Returns the first label among the widest in the given font. If there are no items or all
	 * are empty, index stays -1 and the lookup throws.
	 */
	public final String getLongest(final Font font) {
		int max = 0;
		int index = -1;
		for (int i = 0; i < items.length; i++) {
			if (font.stringWidth(items[i]) > max) {
				max = font.stringWidth(items[i]);
				index = i;
			}
		}
		return items[index];
	}

	/**
	 * Moving past the last item wraps to the first.
	 */
	public final String next() {
		if (selectedIndex == items.length - 1)
			selectedIndex = 0;
		else
			selectedIndex++;
		return getSelected();
	}

	public final String previous() {
		if (selectedIndex == 0)
			selectedIndex = items.length - 1;
		else
			selectedIndex--;
		return getSelected();
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}
}
