/*
 * Starts a separate demo MIDlet and checks that its menu shows a single entry and that FIRE on it
 * prints the entry's index.
 */
package com.jalrevio.ui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import com.jalrevio.connect4.Phone;

import unnamed.DemoMenu;

public class MenuDemoTest {

	@Test
	public void demoMenuShowsOneBoxAndFirePrintsItsIndex() throws Exception {
		Phone.start("com.jalrevio.ui.Test");
		assertTrue(Phone.current() instanceof DemoMenu);
		assertTrue(Phone.paint().shows("play game ffffff"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped only around the press and restored in finally, so a failing press
		// cannot leave output redirected.
		System.setOut(new PrintStream(printed, true));
		try {
			Phone.press(Canvas.FIRE);
		} finally {
			System.setOut(out);
		}
		assertEquals("0", printed.toString().trim());
	}
}
