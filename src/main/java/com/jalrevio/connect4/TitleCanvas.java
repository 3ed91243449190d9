package com.jalrevio.connect4;

import com.jalrevio.ui.SplashCanvas;

public final class TitleCanvas extends SplashCanvas {

	public TitleCanvas() {
		super("Connect_X");
	}

	/**
	 * Any key leaves the splash screen for the main menu.
	 */
	protected final void keyPressed(final int key) {
		Connect4MIDlet.setDisplayable(new MainMenu());
	}

}
