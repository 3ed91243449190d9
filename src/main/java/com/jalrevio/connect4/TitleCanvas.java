package com.jalrevio.connect4;

import com.jalrevio.ui.SplashCanvas;

public final class TitleCanvas extends SplashCanvas {

	public TitleCanvas() {
		super("Connect_X");
		// Full screen before the first paint: MicroEmulator's window keeps drawing a canvas that
		// turns full screen during a paint shifted down, with the prompt below the screen.
		setFullScreenMode(true);
	}

	/**
	 * Any key leaves the splash screen for the main menu.
	 */
	protected final void keyPressed(final int key) {
		Connect4MIDlet.setDisplayable(new MainMenu());
	}

}
