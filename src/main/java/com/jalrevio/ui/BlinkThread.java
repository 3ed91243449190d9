package com.jalrevio.ui;

import javax.microedition.lcdui.Canvas;

final class BlinkThread extends Thread {

	private final SplashCanvas owner;
	private Canvas canvas;

	public BlinkThread(final SplashCanvas owner, final Canvas canvas) {
		super();
		this.owner = owner;
		this.canvas = canvas;
	}

	/**
	 * Flips the prompt and repaints every 800 ms. An interrupt ends the loop.
	 */
	public final void run() {
		while (true) {
			SplashCanvas.setPromptVisible(owner, !SplashCanvas.isPromptVisible(owner));
			canvas.repaint();
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
