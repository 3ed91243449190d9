package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of boxes, one per OptionSet. UP and DOWN move the cursor, LEFT and RIGHT cycle
 * the option, and FIRE calls onSelect.
 */
public abstract class MenuCanvas extends Canvas {

	private int backgroundColor = 0xFFFFFF, textColor = 0xFFFFFF,
		frameColor = 0x2D96FF, highlightColor = 0x00FFFF;
	/** Font used throughout the menu */
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/** Height of a font glyph */
	private int fontHeight, maxTextWidth, boxWidth, boxHeight;
	/** Padding inside menu items in pixels */
	private int padding = 5, spacing = 10;
	/** Position and size of the menu and x position of the cursor */  
	private int menuLeft, menuTop, menuHeight, cursorX;
	/** Stores options */
	private OptionSet[] items;
	/** Store the y offset of each element in the menu */
	private int[] itemTops;
	/** Indicates which item is currently selected */
	private int selectedIndex = 0;

	/**
	 * Layout is computed once here. Labels are not re-measured afterwards.
	 */
	public MenuCanvas(OptionSet[] options) {
		super();
		items = options;
		// Reference font properties
		this.setFullScreenMode(true);
		this.fontHeight = font.getHeight();
		// Get the width of the longest text in the menu
		int largestWidth = 0;
		for (int i = 0; i < items.length; i++) {
			// Measures the widest label of each set, so the box fits whichever choice is shown.
			if (font.charsWidth(items[i].getLongest(font).toCharArray(), 0, items[i].getLongest(font).length()) > largestWidth)
				largestWidth = font.charsWidth(items[i].getLongest(font).toCharArray(), 0, items[i].getLongest(font).length());
		}
		this.maxTextWidth = largestWidth;
		// Size of a single box including padding
		boxHeight = fontHeight + 2 * padding;
		boxWidth = maxTextWidth + 2 * padding;
		// Define the position and size of the menu
		menuHeight = boxHeight * items.length + spacing * (items.length - 1);
		menuTop = (getHeight() - menuHeight) / 2;
		// Centres the cursor square, the gap and the box as a single group. Example: width 240,
		// boxWidth 100 and boxHeight 24 give menuLeft 87 and cursorX 53, leaving 53 pixels on each
		// side.
		menuLeft = (getWidth() - boxWidth + boxHeight + spacing) / 2;
		// Allocate and define the position of each item in the menu
		itemTops = new int[items.length];
		cursorX = menuLeft - spacing - boxHeight;
		for (int i = 0; i < items.length; i++)
			itemTops[i] = menuTop + i * (boxHeight + spacing);
	}

	protected void paint(final Graphics g) {
		// Clear screen
		g.setColor(backgroundColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Draw menu
		g.setFont(font);
		for (int i = 0; i < items.length; i++)
			drawBox(menuLeft, itemTops[i], boxWidth, boxHeight, g,
					items[i].getSelected());
		// Draw Cursor
		drawBox(cursorX, itemTops[selectedIndex], boxHeight, boxHeight, g, null);
	}

	private void drawBox(final int x, final int y, final int width, final int height,
			final Graphics g, final String label) {
		/* Draw background of the box */
		g.setColor(frameColor);
		g.fillRect(x, y, width, height);
		/* Add highlight on the top and left edges */
		g.setColor(highlightColor);
		// The highlight lines sit one pixel inside the top and left edges.
		g.drawLine(x, y + 1, x + width, y + 1);
		g.drawLine(x + 1, y, x + 1, y + height);
		/* Draw border of the box */
		g.setColor(0x000000);
		g.drawRect(x, y, width, height);
		/* Write text in the box if the text isn't null */
		if (label != null) {
			g.setColor(textColor);
			// The text baseline is placed padding plus the font baseline below the box top.
			g.drawString(label, x + padding, y + padding
					+ font.getBaselinePosition(), Graphics.LEFT | Graphics.BASELINE);
		}
	}

	/**
	 * Holding a key repeats its press action, so the selection keeps moving.
	 */
	protected void keyRepeated(final int key) {
		keyPressed(key);
	}
	
	protected void keyPressed(final int key) {
		switch (getGameAction(key)) {
		case FIRE:
			onSelect(selectedIndex);
			break;
		case UP:
			moveSelection(-1);
			break;
		case DOWN:
			moveSelection(1);
			break;
		case LEFT:
			items[selectedIndex].previous();
			repaint();
			break;
		case RIGHT:
			items[selectedIndex].next();
			repaint();
			break;
		}
	}

	/**
	 * Wraps at both ends. Directions other than 1 and -1 only repaint.
	 */
	private void moveSelection(final int direction) {
		if (direction == 1) {
			if (selectedIndex == items.length - 1)
				selectedIndex = 0;
			else
				selectedIndex++;
		} else if (direction == -1) {
			if (selectedIndex == 0)
				selectedIndex = items.length - 1;
			else
				selectedIndex--;
		}
		repaint();
	}

	/**
	 * Receives the index of the row under the cursor.
	 */
	public abstract void onSelect(final int index);
}
