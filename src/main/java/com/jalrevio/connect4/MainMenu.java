/*
 * Main menu screen built on MenuCanvas, with four labeled entries whose array order fixes the
 * index onSelect receives. Play starts a match through Connect4MIDlet.init, Options shows a
 * SettingsMenu, More Games opens a web page, and Exit quits the MIDlet.
 */
package com.jalrevio.connect4;

import unnamed.MenuCanvas;
import unnamed.OptionSet;

public final class MainMenu extends MenuCanvas
{
	private static OptionSet[] menuItems;
	static
	{
		menuItems = new OptionSet[4];
		menuItems[0] = new OptionSet("Play");
		menuItems[1] = new OptionSet("Options");
		menuItems[2] = new OptionSet("More Games");
		menuItems[3] = new OptionSet("Exit");
	}
	
	public MainMenu()
	{
		super(menuItems);
	}
	
	public final void onSelect(int selectedIndex)
    {
        switch(selectedIndex)
        {
        case 0: // Play
        	Connect4MIDlet.init();
        	break;
        case 1: // Options
    		Connect4MIDlet.setDisplayable(new SettingsMenu());
        	break;
        case 2: // Website
        	Connect4MIDlet.openURL("http://moregames.example");
        	break;
		case 3: // Exit
			Connect4MIDlet.quitGame();
			break;
        }
    }
}
