/*
 * Builds a settings menu of three choice sets (row count, column count, line length) and writes
 * the chosen values back to Connect4MIDlet when the select action fires. The sets are made once,
 * in a static initializer. Each label array spans its MIN to MAX range, and its preselected index
 * comes from the setting current when the class loads. Every later SettingsMenu shares these same
 * OptionSet objects, so a choice carries over between visits.
 */
package com.jalrevio.connect4;

import unnamed.MenuCanvas;
import unnamed.OptionSet;

public final class SettingsMenu extends MenuCanvas {
	
	private static OptionSet[] options = new OptionSet[3];
	
	static {
		String[] rows = new String[Connect4MIDlet.NBR_OF_ROWS_MAX-Connect4MIDlet.NBR_OF_ROWS_MIN+1];
		for (int i = Connect4MIDlet.NBR_OF_ROWS_MIN; i <= Connect4MIDlet.NBR_OF_ROWS_MAX; i++)
			rows[i-Connect4MIDlet.NBR_OF_ROWS_MIN] = new String("Rows: "+Integer.toString(i));
		options[0] = new OptionSet(rows, Connect4MIDlet.getNbrOfRows() - Connect4MIDlet.NBR_OF_ROWS_MIN);
		String[] columns = new String[Connect4MIDlet.NBR_OF_COLUMNS_MAX-Connect4MIDlet.NBR_OF_COLUMNS_MIN+1];
		for (int i = Connect4MIDlet.NBR_OF_COLUMNS_MIN; i <= Connect4MIDlet.NBR_OF_COLUMNS_MAX; i++)
			columns[i-Connect4MIDlet.NBR_OF_COLUMNS_MIN] = new String("Columns: "+Integer.toString(i));
		options[1] = new OptionSet(columns, Connect4MIDlet.getNbrOfColumns() - Connect4MIDlet.NBR_OF_COLUMNS_MIN);
		String[] lineLen = new String[Connect4MIDlet.LINE_LENGHT_MAX-Connect4MIDlet.LINE_LENGHT_MIN+1];
		for (int i = Connect4MIDlet.LINE_LENGHT_MIN; i <= Connect4MIDlet.LINE_LENGHT_MAX; i++)
			lineLen[i-Connect4MIDlet.LINE_LENGHT_MIN] = new String("Line: "+Integer.toString(i));
		options[2] = new OptionSet(lineLen, Connect4MIDlet.getLineLenght() - Connect4MIDlet.LINE_LENGHT_MIN);
	}
	
	public SettingsMenu() {
		super(options);	
	}

	public final void onSelect(int index) {
		// Each index is shifted by its minimum. With a row minimum of 4, index 2 maps back to 6
		// rows. All three sets are applied, whichever row is highlighted.
		Connect4MIDlet.setNbrOfRows(options[0].getSelectedIndex() + Connect4MIDlet.NBR_OF_ROWS_MIN);
		Connect4MIDlet.setNbrOfColumns(options[1].getSelectedIndex() + Connect4MIDlet.NBR_OF_COLUMNS_MIN);
		Connect4MIDlet.setLineLenght(options[2].getSelectedIndex() + Connect4MIDlet.LINE_LENGHT_MIN);
		Connect4MIDlet.setDisplayable(new MainMenu());
	}
}
