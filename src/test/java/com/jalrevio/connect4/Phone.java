package com.jalrevio.connect4;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts a MIDlet in MicroEmulator's headless launcher and drives it as a user does,
 * with keys through the emulator's DisplayAccess, and paints its screen into an image.
 */
public final class Phone extends Graphics {

	private Graphics g;
	private Image image;
	/** What the last paint drew: "text COLOR" for each string, "rect COLOR" for each filled rectangle. */
	public final Vector drawn = new Vector();

	public static void start(String midletClass) throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", midletClass});
		for (int i = 0; i < 100 && current() == null; i++)
			Thread.sleep(50);
		settle();
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return display().getCurrent();
	}

	/** Waits until the emulator's event queue has handled what was put in it before. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			final Object done = new Object();
			synchronized (done) {
				display().getDisplay().callSerially(new Runnable() {
					public void run() {
						synchronized (done) {
							done.notify();
						}
					}
				});
				done.wait(5000);
			}
		}
	}

	/** Presses the key that stands for a game action (Canvas.FIRE, UP, ...) on the current canvas. */
	public static void press(int gameAction) throws InterruptedException {
		display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
		settle();
	}

	public static void hold(int gameAction) throws InterruptedException {
		display().keyRepeated(((Canvas) current()).getKeyCode(gameAction));
		settle();
	}

	/** Paints the current screen into a new image. */
	public static Phone paint() {
		Canvas canvas = (Canvas) current();
		Phone screen = new Phone();
		screen.image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		screen.g = screen.image.getGraphics();
		display().paint(screen);
		return screen;
	}

	public int pixel(int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	public boolean shows(String what) {
		return drawn.contains(what);
	}

	public void setColor(int rgb) { g.setColor(rgb); }
	public int getColor() { return g.getColor(); }
	public void setFont(Font font) { g.setFont(font); }
	public Font getFont() { return g.getFont(); }
	public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
	public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }
	public void drawArc(int x, int y, int w, int h, int s, int a) { g.drawArc(x, y, w, h, s, a); }
	public void fillArc(int x, int y, int w, int h, int s, int a) { g.fillArc(x, y, w, h, s, a); }
	public void drawImage(Image img, int x, int y, int anchor) { g.drawImage(img, x, y, anchor); }

	public void fillRect(int x, int y, int w, int h) {
		drawn.addElement("rect " + Integer.toHexString(getColor()));
		g.fillRect(x, y, w, h);
	}

	public void drawString(String s, int x, int y, int anchor) {
		drawn.addElement(s + " " + Integer.toHexString(getColor()));
		g.drawString(s, x, y, anchor);
	}
}
