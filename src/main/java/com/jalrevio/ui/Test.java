/*
 * Minimal MIDlet that shows a DemoMenu on start and does nothing on pause or destroy.
 */
package com.jalrevio.ui;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.DemoMenu;

public class Test extends MIDlet{

	public void startApp() {
		Display.getDisplay(this).setCurrent(new DemoMenu());
	}
  
	public void pauseApp() {}
	public void destroyApp(boolean unconditional) {}

}
