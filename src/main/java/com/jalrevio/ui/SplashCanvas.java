/*
 * Draws a splash screen: a black background, the given title at the top, a centred logo with a
 * fixed caption below it, and a red prompt that blinks. Each time the canvas is shown, showNotify
 * starts a BlinkThread, which toggles promptVisible through the static accessors and repaints.
 * hideNotify interrupts that thread so its loop ends.
 */
package com.jalrevio.ui;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {
	
	private Image logo;
	private boolean promptVisible = true;
	private String title;
	private BlinkThread blinkThread;

	/**
	 * If the logo cannot be loaded, logo is left null. A blink thread runs while the canvas is
	 * shown.
	 */
	public SplashCanvas(final String title) {
		super();
		try {
			logo = Image.createImage("/squalid_logo.png");
		} catch (IOException e) {
			logo = null;
			e.printStackTrace();
		}
		this.title = title;
	}

	protected void showNotify() {
		// A new thread is made on every showing, because a Thread cannot be started again once its
		// run has ended.
		blinkThread = new BlinkThread(this, this);
		blinkThread.start();
	}

	protected void hideNotify() {
		blinkThread.interrupt();
	}

	protected void paint(final Graphics g) {
		this.setFullScreenMode(true);
		// Clear screen
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Print Title
		g.setColor(0x7279D0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.drawString(title, getWidth()/2, g.getFont().getBaselinePosition(), Graphics.HCENTER | Graphics.TOP);
		// Print Logo
		g.drawImage(logo, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		// Print website
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Puts the caption just below the logo's bottom edge, which lies half the logo height
		// below the screen centre, plus one font baseline.
		int yPos = (getHeight() + logo.getHeight()) / 2 + g.getFont().getBaselinePosition();
		g.drawString("vendor.example", getWidth()/2, yPos, Graphics.HCENTER | Graphics.TOP);
		// Print the blinking prompt line
		if (promptVisible) {
			g.setColor(255,0,0);
			g.drawString("press any key", getWidth()/2, getHeight() - g.getFont().getBaselinePosition(),
					Graphics.HCENTER | Graphics.BOTTOM);
		}
	}
	

	/**
	 * Static so that BlinkThread, in the same package, can flip the flag; it returns the value it
	 * assigned.
	 */
	static boolean setPromptVisible(final SplashCanvas owner, final boolean value) {
		return owner.promptVisible = value;
	}
	
	static boolean isPromptVisible(final SplashCanvas owner) {
		return owner.promptVisible;
	}

}
