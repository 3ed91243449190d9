/*
 * Walks the options screen by key, checking that each setting wraps at both ends and that the
 * chosen values reach the MIDlet, and calls the setters directly to see what out-of-range values
 * do.
 */
package com.jalrevio.connect4;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Changes the settings, so it runs in a JVM of its own (surefire's reuseForks is off). */
public class SettingsMenuTest {

	private static void openOptions() throws InterruptedException {
		// From the main menu, one DOWN moves the cursor from Play to Options.
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertTrue(Phone.current() instanceof SettingsMenu);
	}

	@Test
	public void choicesWrapApplyAndStay() throws Exception {
		Phone.start("com.jalrevio.connect4.Connect4MIDlet");
		Phone.press(Canvas.FIRE);
		openOptions();
		Phone screen = Phone.paint();
		assertTrue(screen.shows("Rows: 6 ffffff") && screen.shows("Columns: 7 ffffff")
				&& screen.shows("Line: 4 ffffff"));
		Phone.press(Canvas.RIGHT); // rows 7
		Phone.press(Canvas.DOWN);
		for (int i = 0; i < 3; i++)
			Phone.press(Canvas.LEFT); // columns 6, 5, then 16
		Phone.press(Canvas.DOWN);
		for (int i = 0; i < 6; i++)
			Phone.press(Canvas.RIGHT); // line 5 ... 9, then 3
		Phone.press(Canvas.FIRE);
		assertTrue(Phone.current() instanceof MainMenu);
		assertEquals(7, Connect4MIDlet.getNbrOfRows());
		assertEquals(16, Connect4MIDlet.getNbrOfColumns());
		assertEquals(3, Connect4MIDlet.getLineLenght());

		openOptions();
		screen = Phone.paint();
		assertTrue(screen.shows("Rows: 7 ffffff") && screen.shows("Columns: 16 ffffff")
				&& screen.shows("Line: 3 ffffff"));
		Phone.press(Canvas.FIRE);
		Phone.press(Canvas.FIRE); // Play
		// 16 columns put the cursor at 16 / 2 = 8, as 7 / 2 gives 3 by default, and (15, 6) is the
		// top-right cell of the new 16 by 7 board, empty at the start.
		assertEquals(8, Connect4MIDlet.getFallingPosition());
		assertEquals(Connect4MIDlet.TOKEN_EMPTY, Connect4MIDlet.getGridValue(15, 6));
	}

	@Test
	public void outOfRangeSettingsFallBackToDefaults() {
		// Each setter first gets an accepted value, so the check shows that an out-of-range value
		// resets to the default rather than keeping the previous one.
		Connect4MIDlet.setNbrOfRows(8);
		Connect4MIDlet.setNbrOfRows(17);
		assertEquals(6, Connect4MIDlet.getNbrOfRows());
		Connect4MIDlet.setNbrOfColumns(8);
		Connect4MIDlet.setNbrOfColumns(4);
		assertEquals(7, Connect4MIDlet.getNbrOfColumns());
		Connect4MIDlet.setLineLenght(5);
		Connect4MIDlet.setLineLenght(10);
		assertEquals(4, Connect4MIDlet.getLineLenght());
	}
}
