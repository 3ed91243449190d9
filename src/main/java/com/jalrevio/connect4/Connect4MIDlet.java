/*
 * Runs a Connect Four style game on a MIDP device and keeps the whole match in static state: the
 * grid, the play mode, the column the player's token will drop into, and the runs found on the
 * board. startApp stores the Display and shows the title screen. init then allocates the grid with
 * the current size settings and shows a new BoardCanvas, so the size setters must be called before
 * init. Each computerTurn call drops the player's token and rescans the board with checkForWin; if
 * play goes on, chooseBestColumn scores every column from the stored runs and the CPU's token is
 * dropped. The canvas reads state back through the static getters.
 */
package com.jalrevio.connect4;

import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Connect4MIDlet extends MIDlet
{
	public static int LINE_LENGHT_DEFAULT = 4;
	public static int LINE_LENGHT_MIN = 3;
	public static int LINE_LENGHT_MAX = 9;
	
	public static int NBR_OF_COLUMNS_DEFAULT = 7;
	public static int NBR_OF_COLUMNS_MIN     = 5;
	public static int NBR_OF_COLUMNS_MAX     = 16;
	
	public static int NBR_OF_ROWS_DEFAULT = 6;
	public static int NBR_OF_ROWS_MIN     = 5;
	public static int NBR_OF_ROWS_MAX     = 16;
	
	/**
	 * Current settings. init reads them to size the grid, and WinningLine reads them to decide
	 * whether an end neighbor is still on the board.
	 */
	private static int lineLength   = LINE_LENGHT_DEFAULT;
	private static int nbrOfColumns = NBR_OF_COLUMNS_DEFAULT;
	private static int nbrOfRows    = NBR_OF_ROWS_DEFAULT;

	public static final int TOKEN_EMPTY = 0;
	public static final int TOKEN_CPU   = 1;
	public static final int TOKEN_PLAYER   = 2;
	
	/**
	 * Values of currentMode. Only init sets MODE_PLAY again; computerTurn moves the mode to
	 * MODE_WIN or MODE_DRAW.
	 */
	public static final int MODE_PLAY = 0;
	public static final int MODE_WIN  = 1;
	public static final int MODE_DRAW = 2;
	
	private static Display display;
	private static BoardCanvas boardCanvas;
	/**
	 * Set by the constructor so the static helpers can reach platformRequest and notifyDestroyed.
	 */
	private static Connect4MIDlet midlet;
	
	/**
	 * Indexed grid[column][row]. Row 0 is the first row filled, so tokens stack toward nbrOfRows -
	 * 1.
	 */
	private static int[][] grid;
	/**
	 * Column the player's next token drops into. computerTurn indexes the availability array with
	 * it, so it must stay within 0..nbrOfColumns-1.
	 */
	private static int fallingPosition;
	private static int currentMode;
	
	/**
	 * Every run of two or more equal tokens found by the last checkForWin, in all directions and
	 * for both sides. chooseBestColumn scores columns from it.
	 */
	private static Vector lines;
	/**
	 * First run at least lineLength long; only init sets it back to null.
	 */
	private static WinningLine winningLine;
	
	
	private static String columnsScoreAI;
	
	
	/**
	 * The platform builds the MIDlet before calling startApp, so midlet is set before any static
	 * helper uses it.
	 */
	public Connect4MIDlet()
	{
		midlet = this;
	}

	/**
	 * destroyApp does nothing here, so quitting amounts to signalling the platform with
	 * notifyDestroyed.
	 */
	public static void quitGame()
	{
		midlet.destroyApp(false);
        midlet.notifyDestroyed();
	}

	/**
	 * A ConnectionNotFoundException is only printed, and the current screen stays as it is.
	 */
	public static void openURL(String url)
	{
		try
		{
			midlet.platformRequest(url);
		}
		catch (ConnectionNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
	}
	
	public static void setDisplayable(Displayable displayable)
	{
		display.setCurrent(displayable);
	}

	/**
	 * Starts a new match. It needs display from startApp and sizes the grid from the settings in
	 * effect now, so later setter calls apply only at the next init. Example: the defaults give a
	 * 7x6 grid and fallingPosition 7 / 2 = 3, the middle column.
	 */
	public static void init()
	{

		columnsScoreAI = new String();
				
		
		grid = new int[nbrOfColumns][nbrOfRows];
		
		for(int i = 0; i < nbrOfColumns; i++)
			for(int j = 0; j < nbrOfRows; j++)
				grid[i][j] = TOKEN_EMPTY;
		
		currentMode = MODE_PLAY;
		
		fallingPosition = nbrOfColumns / 2;
		
		lines = new Vector();
		winningLine = null;
		boardCanvas = new BoardCanvas();
		display.setCurrent(boardCanvas);
		
	}
	
	public void startApp()
	{
		display = Display.getDisplay(this);
		display.setCurrent(new TitleCanvas());
	}

	public void pauseApp()
	{

	}

	public void destroyApp(boolean unconditional)
	{

	}

	
	// return true if a line has already been made, else returns false
	private static boolean checkForWin()
	{
		// Scans all four directions and records each maximal run of two or more equal non-empty
		// tokens as a WinningLine, oriented so that getDirection can classify it. Vertical and
		// horizontal runs start at their lower end, the first diagonal pass yields DIAGONAL1 lines
		// and the second pass yields DIAGONAL2 lines.
		Vector foundLines = new Vector();

		// columns

		for(int i = 0; i < nbrOfColumns; i++)
		{
			// runLength is the length of the run ending at row j-1. A run is recorded when an empty
			// or different cell breaks it, and once more after the loop if it reaches the top.
			int runLength = 1;
			for(int j = 1; j < nbrOfRows; j++)
			{
				if(grid[i][j] != TOKEN_EMPTY)
				{
					if(grid[i][j] == grid[i][j - 1])
					{
						runLength++;
					}
					else
					{
						if(runLength >= 2)
						{
							// Example: equal tokens on rows 1..3, broken at j=4, give runLength=3 and
							// a line from (i,1) to (i,3).
							foundLines.addElement(new WinningLine(new Position(i, j - runLength),
									              new Position(i, j - 1)));
							runLength = 1;
						}
					}
				}
				else
				{
					if(runLength >= 2)
					{
						foundLines.addElement(new WinningLine(new Position(i, j - runLength),
								             new Position(i, j - 1)));
						runLength = 1;
					}
				}
			}
			
			// A run still open when j passes the top ends at row nbrOfRows - 1. Example: with 6
			// rows and equal tokens on rows 3..5, runLength is 3 and the line runs from (i,3) to
			// (i,5).
			if(runLength >= 2)
			{
				foundLines.addElement(new WinningLine(new Position(i, nbrOfRows - runLength), 
						                 new Position(i, nbrOfRows - 1)));
			}
		}

		// rows
		
		for(int j = 0; j < nbrOfRows; j++)
		{
			int runLength = 1;
			for(int i = 1; i < nbrOfColumns; i++)
			{
				if(grid[i][j] != TOKEN_EMPTY)
				{
					if(grid[i][j] == grid[i - 1][j])
					{
						runLength++;
					}
					else
					{
						if(runLength >= 2)
						{
							foundLines.addElement(new WinningLine(new Position(i - runLength, j), 
									                  new Position(i - 1, j)));
							runLength = 1;
						}
					}
				}
				else
				{
					if(runLength >= 2)
					{
						foundLines.addElement(new WinningLine(new Position(i - runLength, j),
								                new Position(i - 1, j)));
						runLength = 1;
					}
				}
			}
			
			if(runLength >= 2)
			{
				foundLines.addElement(new WinningLine(new Position(nbrOfColumns - runLength, j), 
						                new Position(nbrOfColumns - 1, j)));
			}
			
		}

		// anti-diagonals
	
		Vector startingPoints = new Vector();
		// Each up-left diagonal begins at one of these cells, either on the bottom row or on the
		// right column above row 0, so every cell is visited exactly once.
		for(int k = 0; k < nbrOfColumns; k++)
		{
			startingPoints.addElement(new Position(k, 0));
		}
		for(int k = 1; k < nbrOfRows; k++)
		{
			startingPoints.addElement(new Position(nbrOfColumns - 1, k));
		}
		
		int x, y;
		
		for(int q = 0; q < startingPoints.size(); q++)
		{
			int runLength = 1;
			Position p = (Position)startingPoints.elementAt(q);
			// This gives the tail check below coordinates when the walk stops at once. runLength is
			// still 1 then, so no line is added.
			x = p.getX() + 1;  y = p.getY() + 1;
			for(int k = 1; ; k++)
			{
				if(((p.getX() - k) >= 0)
						&& ((p.getY() + k) < nbrOfRows))
				{
					x = p.getX() - k; y = p.getY() + k;
					if(grid[x][y] != TOKEN_EMPTY)
					{
						// The previous cell on this diagonal is (x+1, y-1), which is inside the
						// grid because k starts at 1.
						if(grid[x][y] == grid[x + 1][y - 1])
						{
							runLength++;
						}
						else
						{
							if(runLength >= 2)
							{
								// The start is placed at the lower-right end so the line reads as
								// DIAGONAL1. Example: a break at (1,3) after a run of 2 gives a
								// line from (3,1) to (2,2).
								foundLines.addElement(new WinningLine(new Position(x + runLength, y - runLength),
										                new Position(x + 1, y - 1)));
								runLength = 1;
							}
						}
					}
					else
					{
						if(runLength >= 2)
						{
							foundLines.addElement(new WinningLine(new Position(x + runLength, y - runLength),
									                new Position(x + 1, y - 1)));
							runLength = 1;
						}
					}
				}
				else
				{
					break;
				}
			}
			
			if(runLength >= 2)
			{
				// After the walk, x,y is the last cell inside the grid, so an unbroken run ends
				// there.
				foundLines.addElement(new WinningLine(new Position(x + runLength - 1, y - runLength + 1), new Position(x, y)));
			}
			
		}
		
		// diagonals
		
		
		startingPoints = new Vector();
		// Up-right diagonals begin on the left column above row 0 and on the bottom row, which
		// again covers each cell once.
		for(int k = 1; k < nbrOfRows; k++)
		{
			startingPoints.addElement(new Position(0, k));
		}
		for(int k = 0; k < nbrOfColumns; k++)
		{
			startingPoints.addElement(new Position(k, 0));
		}
		
		for(int q = 0; q < startingPoints.size(); q++)
		{
			int runLength = 1;
			Position p = (Position)startingPoints.elementAt(q);
			x = p.getX() + 1;  y = p.getY() + 1;
			for(int k = 1; ; k++)
			{
				if(((p.getX() + k) < nbrOfColumns)
						&& ((p.getY() + k) < nbrOfRows))
				{
					x = p.getX() + k; y = p.getY() + k;
					if(grid[x][y] != TOKEN_EMPTY)
					{
						if(grid[x][y] == grid[x - 1][y - 1])
						{
							runLength++;
						}
						else
						{
							if(runLength >= 2)
							{
							
								foundLines.addElement(new WinningLine(new Position(x - runLength, y - runLength),
										                new Position(x - 1, y - 1)));
								runLength = 1;
							}
						}
					}
					else
					{
						if(runLength >= 2)
						{
							foundLines.addElement(new WinningLine(new Position(x - runLength, y - runLength), 
									                new Position(x - 1, y - 1)));
							runLength = 1;
						}
					}
				}
				else
				{
					break;
				}
			}
			
			if(runLength >= 2)
				foundLines.addElement(new WinningLine(new Position(x - runLength + 1, y - runLength + 1), new Position(x, y)));
			
		}
		
		// lines is replaced on every call, so it reflects the board at the last scan.
		lines = foundLines;

		// The first run in scan order with at least lineLength cells becomes winningLine; columns
		// are scanned first. A run of 5 also qualifies when lineLength is 4.
		for(int q = 0; q < lines.size(); q++)
		{
			if(((WinningLine)lines.elementAt(q)).getLength() >= lineLength)
			{
				winningLine = (WinningLine)lines.elementAt(q);
				break;
			}
		}
		
		if(winningLine != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Plays one round from the player's input: the player's token drops at fallingPosition, and
	 * then the CPU replies unless that drop wins or fills the board. If the chosen column is full,
	 * the call returns at once with nothing changed, so the player can pick another column.
	 * checkForWin runs after each drop, which also refreshes lines before chooseBestColumn reads
	 * it.
	 */
	protected static void computerTurn()
	{
		boolean[] columnsAvailable = getAvailableColumns();
		
		if(hasAvailableColumn())
		{
			if(columnsAvailable[fallingPosition] == true)
			{
				dropToken(fallingPosition, TOKEN_PLAYER);
			}
			else
			{
				return;
			}
		}
		
		// A run of lineLength after the player's drop ends the round in MODE_WIN, and no CPU token
		// is placed.
		if(checkForWin())
		{
			currentMode = MODE_WIN;
		}
		else if(hasAvailableColumn())
	 	{
	 		dropToken(chooseBestColumn(), TOKEN_CPU);
	 	}
		else // draw
		{
			currentMode = MODE_DRAW; // draw
		}
		
		// This second scan covers the CPU's token: a run of lineLength gives MODE_WIN, and a full
		// board with no such run is a draw.
		if(checkForWin())
		{
			currentMode = MODE_WIN;
		}
		else if(!hasAvailableColumn())
			currentMode = MODE_DRAW;
	}
	
	/**
	 * Drops the token into the lowest empty row. The column must have room: in a full column row
	 * stays -1 and the store throws ArrayIndexOutOfBoundsException, so callers check availability
	 * first.
	 */
	private static void dropToken(int column, int token)
	{
		int row = -1;
		for(int i = 0; i < nbrOfRows; i++)
		{
			if(grid[column][i] == TOKEN_EMPTY)
			{
				row = i;
				break;
			}
		}
		
		grid[column][row] = token;
		boardCanvas.repaint();
	}
	
	/**
	 * Tokens stack from row 0, so an empty top cell means there is room somewhere in the column.
	 */
	private static boolean[] getAvailableColumns() {
		
		boolean[] columnsAvailable = new boolean[nbrOfColumns];
		
		for (int i = 0; i < nbrOfColumns; i++) {
			
			// column is available only if the top cell is empty
			columnsAvailable[i] = (grid[i][nbrOfRows - 1] == TOKEN_EMPTY);
		}
		
		return columnsAvailable;
	}
	
	private static boolean hasAvailableColumn() {
		
		boolean[] columnsAvailable = getAvailableColumns();
		
		for (int i = 0; i < columnsAvailable.length; i++)
			if (columnsAvailable[i] == true)
				return true;
		
		return false;
	}
	
	/**
	 * Scores each column and returns the highest one. It needs lines from a checkForWin on the
	 * current board. Full columns score negative infinity and open columns never go below 0, so as
	 * long as one column is open, a full column is never returned.
	 */
	private static int chooseBestColumn()
	{
		boolean[] columnsAvailable = getAvailableColumns();
		
		float[] columnsScore = new float[nbrOfColumns];
		
		try 
		{
		
			// set score to 0 if column is available, otherwise set it to negative infinity
			for(int q = 0; q < columnsAvailable.length; q++) 
			{		
				if (!columnsAvailable[q])
					columnsScore[q] = Float.NEGATIVE_INFINITY;
				else
					columnsScore[q] = 0.0f;
			}
	
			// Each stored run adds to the score of the columns at its open ends. Runs of the
			// player's tokens count double, so blocking outweighs an equal CPU run.
			for(int i = 0; i < lines.size(); i++)
			{
				WinningLine line = (WinningLine)lines.elementAt(i);
				Position p1 = line.getBefore();
				Position p2 = line.getAfter();
	
				// multiplier used according to the token color
				float multiplier = 1.0f;
				// cells[0] is the run's start cell, and its token tells whose run this is.
				if(grid[line.getCells()[0].getX()][line.getCells()[0].getY()] == TOKEN_PLAYER)
					multiplier = 2.0f;
	
				int count;
	
				switch(line.getDirection())
				{
					// Example: with 6 rows, a player run on rows 0..2 of column c has after =
					// (c,3). That cell is empty and 6 - 3 + 3 = 6 >= 4, so column c gains 0.5 * 3
					// * 2 = 3.
					case WinningLine.VERTICAL:
						if(p2 != null)
							if(p2.getY() < nbrOfRows)
								if((grid[p2.getX()][p2.getY()] == TOKEN_EMPTY)
										&& (nbrOfRows - p2.getY() + line.getLength() >= lineLength))
									columnsScore[p2.getX()] += 0.5f * line.getLength() * multiplier;
						break;
					case WinningLine.HORIZONTAL:
						// count starts at the run length and grows by one for each empty or
						// same-token cell beyond either end, starting with the neighbor cells,
						// until a foreign token or the edge. Example: a CPU run at (2,0),(3,0) on
						// an otherwise empty 7-column bottom row adds 2 on the left and 3 on the
						// right, so count is 7.
						count = line.getLength();
						if(p1 != null)
						{
							for(int x = p1.getX(); x >= 0; x--)
							{
								if(grid[x][p1.getY()] == TOKEN_EMPTY
										|| grid[x][p1.getY()] == grid[line.getCells()[0].getX()][line.getCells()[0].getY()])
									count++;
								else
									break;
							}
						}
	
						if(p2 != null)
						{
							for(int x = p2.getX(); x < nbrOfColumns; x++)
							{
								if(grid[x][p2.getY()] == TOKEN_EMPTY
										|| grid[x][p2.getY()] == grid[line.getCells()[0].getX()][line.getCells()[0].getY()])
									count++;
								else
									break;
							}
						}
	
						// Only runs with room to reach lineLength score. An empty end gains 0.5 *
						// (count + length) * multiplier if a dropped token would land there,
						// meaning it is on row 0 or the cell below it is filled. In the example
						// above, each end gains 0.5 * (7 + 2) = 4.5.
						if(count >= lineLength)
						{
							if(p1 != null)
							{
								if(grid[p1.getX()][p1.getY()] == TOKEN_EMPTY)
								{
									if(p1.getY() == 0) // if bottom
										columnsScore[p1.getX()] += 0.5f * (count + line.getLength()) * multiplier;
									else if(p1.getY() > 0) // if next row, check if there is token below
									{
										if(grid[p1.getX()][p1.getY() - 1] != TOKEN_EMPTY)
											columnsScore[p1.getX()] += 0.5f * (count + line.getLength()) * multiplier;
									}
								}
							}
	
							if(p2 != null)
							{
								if(grid[p2.getX()][p2.getY()] == TOKEN_EMPTY)
								{
									if(p2.getY() == 0) // if bottom
										columnsScore[p2.getX()] += 0.5f * (count + line.getLength()) * multiplier;
									else if(p2.getY() > 0) // if next row, check if there is token below
									{
										if(grid[p2.getX()][p2.getY() - 1] != TOKEN_EMPTY)
											columnsScore[p2.getX()] += 0.5f * (count + line.getLength()) * multiplier;
									}
								}
							}
						}
	
						break;
					case WinningLine.DIAGONAL1: // diagonal left to right
						// count stays -1 when the run has no neighbor at either end, and -1 never
						// reaches lineLength, so such a run scores nothing.
						count = -1;
						boolean oppositeTokenFound = false; // more speed: stop filling count if elmts of opposite token color has been found
						if(p1 != null)
						{
							count = line.getLength();
							int x = p1.getX();
							int y = p1.getY();
							// The count extends down-right past before and then up-left past
							// after, counting empty or same-token cells as for horizontal runs.
							while((x < nbrOfColumns) && (y >= 0) && (oppositeTokenFound == false))
							{
								if(grid[x][y] == TOKEN_EMPTY
										|| grid[x][y] == grid[line.getCells()[0].getX()][line.getCells()[0].getY()])
									count++;
								else
									oppositeTokenFound = true;
	
								x++; y--;
							}
						}
	
						if(p2 != null)
						{
							if(p1 == null)
								count = line.getLength();
							int x = p2.getX();
							int y = p2.getY();
							oppositeTokenFound = false;
							while((x >= 0) && (y < nbrOfRows) && (oppositeTokenFound == false))
							{
								if(grid[x][y] == TOKEN_EMPTY
										|| grid[x][y] == grid[line.getCells()[0].getX()][line.getCells()[0].getY()])
									count++;
								else
									oppositeTokenFound = true;
	
								x--; y++;
							}
						}
							
						if(count >= lineLength)
						{
							// Here an end scores only if it is above row 0 and the cell below it
							// is filled; the end cell's own content is not tested.
							if(p1 != null)
							{
								if(p1.getY() > 0) // if next row, check if there is token below
								{
									if(grid[p1.getX()][p1.getY() - 1] != TOKEN_EMPTY)
										columnsScore[p1.getX()] += 0.5f * (count + line.getLength()) * multiplier;
								}
							}
								
							if(p2 != null)
							{
								if(p2.getY() > 0) // if next row, check if there is token below
								{
									if(grid[p2.getX()][p2.getY() - 1] != TOKEN_EMPTY)
										columnsScore[p2.getX()] += 0.5f * (count + line.getLength()) * multiplier;
								}
							}
						}
						break;
					// Mirror of DIAGONAL1: the count extends down-left from before and up-right
					// from after.
					case WinningLine.DIAGONAL2: // diagonal right to left
						count = -1;
						if(p1 != null)
						{
							count = line.getLength();
							int x = p1.getX();
							int y = p1.getY();
							oppositeTokenFound = false;
							while((x >= 0) && (y >= 0) && (oppositeTokenFound == false))
							{
								if(grid[x][y] == TOKEN_EMPTY
										|| grid[x][y] == grid[line.getCells()[0].getX()][line.getCells()[0].getY()])
									count++;
								else
									oppositeTokenFound = true;
	
								x--; y--;
							}
						}
	
						if(p2 != null)
						{
							if(p1 == null)
								count = line.getLength();
							int x = p2.getX();
							int y = p2.getY();
							oppositeTokenFound = false;
							while((x < nbrOfColumns) && (y < nbrOfRows) && (oppositeTokenFound == false))
							{
								if(grid[x][y] == TOKEN_EMPTY
										|| grid[x][y] == grid[line.getCells()[0].getX()][line.getCells()[0].getY()])
									count++;
								else
									oppositeTokenFound = true;
	
								x++; y++;
							}
						}
	
						if(count >= lineLength)
						{
							if(p1 != null)
							{
								if(p1.getY() > 0) // if next row, check if there is token below
								{
									if(grid[p1.getX()][p1.getY() - 1] != TOKEN_EMPTY)
										columnsScore[p1.getX()] += 0.5f * (count + line.getLength()) * multiplier;
								}
							}
							
							if(p2 != null)
							{
								if(p2.getY() > 0) // if next row, check if there is token below
								{
									if(grid[p2.getX()][p2.getY() - 1] != TOKEN_EMPTY)
										columnsScore[p2.getX()] += 0.5f * (count + line.getLength()) * multiplier;
								}
							}
						}
					break;
				}
			}
		}
		catch (Exception e) {boardCanvas.showMessage(e.toString()+":"+e.getMessage());
		}
		
		// This second pass rewards open columns next to supported cells, with i becoming the
		// landing row. If a neighbor has an empty but supported cell on row i, the column scores 1
		// when it still had 0. Each neighbor that is filled on row i and empty on row i + 1 adds
		// 1.
		for(int q = 0; q < nbrOfColumns; q++)
		{
		try{
			if (columnsAvailable[q] == true) {
				
				int i = 0;
				// i stays below nbrOfRows because the column's top cell is empty.
				while(i < nbrOfRows)
				{
					if(grid[q][i] == TOKEN_EMPTY)
						break;
					else
						i++;
		
				}
				
				if((q - 1) >= 0)
					if((i - 1) >= 0)
						if((grid[q - 1][i] == TOKEN_EMPTY)
								&& (grid[q - 1][i - 1] != TOKEN_EMPTY)
								&& (columnsScore[q] == 0.0f)) // if gap, priority
							columnsScore[q] = 1.0f;
				
				if((q + 1) < nbrOfColumns)
					if((i - 1) >= 0)
						if((grid[q + 1][i] == TOKEN_EMPTY)
								&& (grid[q + 1][i - 1] != TOKEN_EMPTY)
								&& (columnsScore[q] == 0.0f)) // if gap, priority (if not already prior for another score)
								columnsScore[q] = 1.0f;
				
				
				if((q - 1) >= 0)
					if((i + 1) < nbrOfRows)
						if((grid[q - 1][i + 1] == TOKEN_EMPTY)
								&& (grid[q - 1][i] != TOKEN_EMPTY))
							columnsScore[q]++;
			
				if((q + 1) < nbrOfColumns)
					if((i + 1) < nbrOfRows)
						if((grid[q + 1][i + 1] == TOKEN_EMPTY)
								&& (grid[q + 1][i] != TOKEN_EMPTY))
							columnsScore[q]++;
				
			}
		}
		catch (ArrayIndexOutOfBoundsException aex) {aex.printStackTrace();
												}
		}
		
		columnsScoreAI = new String();
		
		Random rnd = new Random();
		// The starting column is random within 0..nbrOfColumns-2. The scan replaces it only on a
		// strictly higher score, so a tie with the random pick keeps it; otherwise the
		// lowest-index column with the top score wins.
		int bestColumnIndex = rnd.nextInt(nbrOfColumns - 1);
	
		for(int q = 0; q < nbrOfColumns; q++)
		{
			if(columnsScore[q] > columnsScore[bestColumnIndex])
				bestColumnIndex = q;
		}

		return bestColumnIndex;
	}
	
	
	public static int getLineLenght()
	{
		return lineLength;
	}
	
	/**
	 * An out-of-range value resets to the default rather than the nearest bound: setLineLenght(12)
	 * gives 4.
	 */
	public static void setLineLenght(int l)
	{
		if(l > LINE_LENGHT_MAX
				|| l < LINE_LENGHT_MIN)
			lineLength = LINE_LENGHT_DEFAULT;
		else
			lineLength = l;
	}
	
	public static int getNbrOfColumns()
	{
		return nbrOfColumns;
	}

	/**
	 * setNbrOfColumns(20) gives 7, and the grid keeps its old size until the next init.
	 */
	public static void setNbrOfColumns(int c)
	{
		if(c > NBR_OF_COLUMNS_MAX
		   || c < NBR_OF_COLUMNS_MIN)
			nbrOfColumns = NBR_OF_COLUMNS_DEFAULT;
		else
			nbrOfColumns = c;
	}
	
	public static int getNbrOfRows()
	{
		return nbrOfRows;
	}

	public static void setNbrOfRows(int r)
	{
		if(r > NBR_OF_ROWS_MAX
		   || r < NBR_OF_ROWS_MIN)
			nbrOfRows = NBR_OF_ROWS_DEFAULT;
		else
			nbrOfRows = r;
	}

	public static int getCurrentMode()
	{
		return currentMode;
	}
	

	/**
	 * There is no range check here; computerTurn indexes with this value, so callers must keep it
	 * within 0..nbrOfColumns-1.
	 */
	public static void setFallingPosition(int f)
	{
		fallingPosition = f;
	}
	
	public static int getFallingPosition()
	{
		return fallingPosition;
	}
	
	public static WinningLine getWinningLine()
	{
		return winningLine;
	}

	/**
	 * Reads grid in the same column, row order, without a bounds check.
	 */
	public static int getGridValue(int column, int row)
	{
		return grid[column][row];
	}

	
	
	public static boolean isIAlogging()
	{
		return false;
	}
	
	
	public static String getColumnsScoreAI()
	{
		return columnsScoreAI;
	}
	
	
	
}
