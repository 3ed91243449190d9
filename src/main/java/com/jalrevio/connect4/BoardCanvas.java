package com.jalrevio.connect4;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the board from Connect4MIDlet's static state. Row 0 is the bottom row, so every row index
 * is flipped when converted to a screen y.
 */
final class BoardCanvas extends Canvas {

	private int boardWidth, boardHeight, cellSize, originX, originY;
	private Graphics graphics;
	private final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	public BoardCanvas() {
		super();
		setFullScreenMode(true);
		// Determine size of cells ( square ) based on board size and physical size of screen
		cellSize = Math.min(
				(int) (getWidth() * 0.9) / Connect4MIDlet.getNbrOfColumns(),
				(int) ((getHeight() - font.getBaselinePosition()) * 0.9) / (Connect4MIDlet.getNbrOfRows()+1));
		// Determine size of board based on height and width of a cell
		boardHeight = Connect4MIDlet.getNbrOfRows() * cellSize;
		boardWidth = Connect4MIDlet.getNbrOfColumns() * cellSize;
		// Determine origin of board in screen
		originX = (getWidth() - boardWidth) / 2;
		// The falling-piece row sits one cell above originY, inside this centring margin.
		originY = (getHeight() - boardHeight) / 2;
	}

	protected final void paint(final Graphics g) {
		// Kept so that showMessage can draw. It is null until the first paint, so showMessage must
		// only be called from paint.
		graphics = g;

		// Clear Screen
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);

		// Draw board background and frame
		g.setColor(0x202020);
		// The two offset frames are drawn before the fill, so only their bottom and right edges
		// stay visible as a shadow.
		g.drawRect(originX+1, originY+1, boardWidth, boardHeight);
		g.drawRect(originX+2, originY+2, boardWidth, boardHeight);
		g.setColor(0x335FF4);
		g.fillRect(originX, originY, boardWidth, boardHeight);

		// MODE_WIN highlights the winning cells and MODE_DRAW shows a draw. MODE_PLAY draws neither.
		switch (Connect4MIDlet.getCurrentMode()) {
		case Connect4MIDlet.MODE_WIN:
			// Show winning line
			g.setColor(0xEE1111);
			Position[] winning = Connect4MIDlet.getWinningLine().getCells();
			for (int i = 0; i < winning.length; i++)
				g.fillRect(originX + winning[i].getColumn() * cellSize,
						originY + (Connect4MIDlet.getNbrOfRows() - winning[i].getRow() - 1) * cellSize,
						cellSize, cellSize);
			// Display the name of the winner
			if (Connect4MIDlet.getGridValue(winning[0].getColumn(), winning[0].getRow()) == Connect4MIDlet.TOKEN_PLAYER)
				showMessage("You win !");
			else
				showMessage("You loose !");
			break;
			
		case Connect4MIDlet.MODE_DRAW:
			// Show draw message
			g.setColor(0x000000);
			showMessage("It's a draw !");
			break;
		}

		// Display grid
		g.setColor(0xAAAAAA);
		for (int i = 1; i < Connect4MIDlet.getNbrOfColumns(); i++)
			g.drawLine(originX + i * cellSize, originY, originX + i * cellSize,
					originY + boardHeight);
		for (int i = 1; i < Connect4MIDlet.getNbrOfRows(); i++)
			g.drawLine(originX, originY + i * cellSize, originX + boardWidth,
					originY + i * cellSize);
		g.setColor(0x000000);
		g.drawRect(originX, originY, boardWidth, boardHeight);

		// Display game pieces
		for (int i = 0; i < Connect4MIDlet.getNbrOfColumns(); i++)
			for (int j = 0; j < Connect4MIDlet.getNbrOfRows(); j++)
				drawPiece(g, originX + i * cellSize, originY
						+ (Connect4MIDlet.getNbrOfRows() - j - 1) * cellSize,
						Connect4MIDlet.getGridValue(i, j));

		// Erase falling piece area
		g.setColor(0xFFFFFF);
		g.fillRect(originX, originY - cellSize, boardWidth, cellSize);
		// Display falling piece in player's mode only
		if (Connect4MIDlet.getCurrentMode() == Connect4MIDlet.MODE_PLAY) {
			g.setColor(0x000000);
			drawPiece(g, originX + Connect4MIDlet.getFallingPosition() * cellSize,
					originY - cellSize, Connect4MIDlet.TOKEN_PLAYER);
			
		}
		// Drawn last, this replaces any win or draw message in the bottom strip.
		if (Connect4MIDlet.isIAlogging())
			showMessage(Connect4MIDlet.getColumnsScoreAI());
	}

	/**
	 * Only MODE_PLAY takes moves. In any other mode, every key returns to the main menu.
	 */
	protected final void keyPressed(final int key) {
		if (Connect4MIDlet.getCurrentMode() == Connect4MIDlet.MODE_PLAY) {
			// The numeric keys 4, 6 and 5 count as themselves, whatever game action the device maps.
			int keyAction = (key == KEY_NUM4 || key == KEY_NUM6 || key == KEY_NUM5) ? key : getGameAction(key);
			switch (keyAction) {
			case LEFT:
			case KEY_NUM4:
				// Moving left from the first column wraps to the last.
				if (Connect4MIDlet.getFallingPosition() == 0)
					Connect4MIDlet.setFallingPosition(Connect4MIDlet.getNbrOfColumns() - 1);
				else
					Connect4MIDlet.setFallingPosition(Connect4MIDlet.getFallingPosition() - 1);
				repaint();
				break;
			case RIGHT:
			case KEY_NUM6:
				if (Connect4MIDlet.getFallingPosition() == Connect4MIDlet.getNbrOfColumns() - 1)
					Connect4MIDlet.setFallingPosition(0);
				else
					Connect4MIDlet.setFallingPosition(Connect4MIDlet.getFallingPosition() + 1);
				repaint();
				break;
			case FIRE:
			case KEY_NUM5:
				// No repaint here; the computer turn is left to handle the screen.
				Connect4MIDlet.computerTurn();
				break;
			}
		} else
			Connect4MIDlet.setDisplayable(new MainMenu());
	}

	/**
	 * Draws a disc 70% of the cell, centred. Example: cellSize 30 gives s = 21 and an offset of 4.
	 * Values other than the three tokens draw nothing.
	 */
	private void drawPiece(Graphics g, final int x, final int y, final int value) {
		int s = (int) (cellSize * 0.7);
		int xPos = x + (cellSize - s)/2;
		int yPos = y + (cellSize - s)/2;
		switch (value){
		case Connect4MIDlet.TOKEN_EMPTY:
			g.setColor(0xDFDFDF);
			g.fillArc(xPos, yPos, s, s, 0, 360);
			break;
		case Connect4MIDlet.TOKEN_CPU:
			g.setColor(0xFF0000);
			g.fillArc(xPos, yPos, s, s, 0, 360);
			g.setColor(0x202020);
			g.drawArc(xPos, yPos, s, s, 0, 360);
			break;
		case Connect4MIDlet.TOKEN_PLAYER:
			g.setColor(0xFFFF00);
			g.fillArc(xPos, yPos, s, s, 0, 360);
			g.setColor(0x202020);
			g.drawArc(xPos, yPos, s, s, 0, 360);
		}
	}

	public final void showMessage(String message) {
		graphics.setFont(font);
		// Clear bottom of Screen
		graphics.setColor(0xFFFFFF);
		// Clears from 20 pixels above the bottom edge, where the message text starts.
		graphics.fillRect(0, getHeight() - 20, getWidth(), getHeight()/5);
		// Print the message
		graphics.setColor(0x000000);
		graphics.drawString(message, getWidth()/2, getHeight() - 20, Graphics.HCENTER| Graphics.TOP);		
	}

}
