/*
 * Plays games in the emulator through Phone, which presses keys by game action and waits for the
 * event queue after each, then reads the MIDlet's static board state through its getters. Most
 * board tests let play() open a fresh default board, write a position straight into the MIDlet's
 * grid by reflection, and then press FIRE once, so a single drop reaches the outcome under test.
 * Screens are checked by the strings and fill colours recorded during a paint.
 */
package com.jalrevio.connect4;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Drives Connect_X in MicroEmulator as a user does. Each test starts the MIDlet anew; the settings
 * stay at their defaults here (see SettingsMenuTest).
 */
public class Connect4MIDletTest {

	private static final String MIDLET = "com.jalrevio.connect4.Connect4MIDlet";

	/** Rows from the bottom up, full but for the top row, with no run of four. */
	private static final String[] NO_LINE = {"OXOXOXO", "OXOXOXO", "XOXOXOX", "XOXOXOX", "OXOXOXO"};

	/** Starts the MIDlet, leaves the title screen and picks Play. */
	private static void play() throws Exception {
		Phone.start(MIDLET);
		// The first FIRE leaves the title screen; the second picks Play, on which the menu cursor
		// starts.
		Phone.press(Canvas.FIRE);
		Phone.press(Canvas.FIRE);
	}

	/** Lays tokens on the board, rows from the bottom up: 'X' the player's, 'O' the phone's. */
	private static void lay(String[] rows) throws Exception {
		// grid is a static field indexed [column][row]; each character becomes its place in ".OX",
		// so '.' is 0, 'O' is 1 and 'X' is 2. Cells past the given strings stay as they were.
		Field field = Connect4MIDlet.class.getDeclaredField("grid");
		field.setAccessible(true);
		int[][] grid = (int[][]) field.get(null);
		for (int row = 0; row < rows.length; row++)
			for (int column = 0; column < rows[row].length(); column++)
				grid[column][row] = ".OX".indexOf(rows[row].charAt(column));
	}

	/**
	 * Adds top above the given rows; NO_LINE's five rows plus this one fill the six default rows.
	 */
	private static String[] with(String[] rows, String top) {
		String[] all = new String[rows.length + 1];
		System.arraycopy(rows, 0, all, 0, rows.length);
		all[rows.length] = top;
		return all;
	}

	private static int count(int token) {
		int n = 0;
		for (int column = 0; column < Connect4MIDlet.getNbrOfColumns(); column++)
			for (int row = 0; row < Connect4MIDlet.getNbrOfRows(); row++)
				if (Connect4MIDlet.getGridValue(column, row) == token)
					n++;
		return n;
	}

	/**
	 * Counts fills in colour ee1111 during the last paint; the win tests expect 4, one per token
	 * of the line.
	 */
	private static int redCells(Phone screen) {
		int n = 0;
		for (int i = 0; i < screen.drawn.size(); i++)
			if (screen.drawn.elementAt(i).equals("rect ee1111"))
				n++;
		return n;
	}

	@Test
	public void titleShowsLogoAndBlinkingPrompt() throws Exception {
		Phone.start(MIDLET);
		Canvas title = (Canvas) Phone.current();
		assertTrue(title instanceof TitleCanvas);
		boolean shown = false, hidden = false;
		// Up to 40 paints 100 ms apart: the prompt must be seen in one paint and missed in
		// another, while the other checks hold on every paint.
		for (int i = 0; i < 40 && !(shown && hidden); i++) {
			Phone screen = Phone.paint();
			assertTrue(screen.shows("Connect_X 7279d0"));
			// Drawn below the logo once its height is read: the paint went through.
			assertTrue(screen.shows("vendor.example 7279d0"));
			assertEquals(0xFFFFFF, screen.pixel(title.getWidth() / 2, title.getHeight() / 2));
			assertEquals(0x000000, screen.pixel(title.getWidth() / 2 - 20, title.getHeight() / 2));
			if (screen.shows("press any key ff0000"))
				shown = true;
			else
				hidden = true;
			Thread.sleep(100);
		}
		assertTrue(shown && hidden);
	}

	@Test
	public void anyKeyOpensMenuWhoseCursorWrapsAndRepeats() throws Exception {
		Phone.start(MIDLET);
		Phone.display().keyPressed(Canvas.KEY_NUM1);
		Phone.settle();
		assertTrue(Phone.current() instanceof MainMenu);
		Phone screen = Phone.paint();
		assertTrue(screen.shows("Play ffffff") && screen.shows("Options ffffff")
				&& screen.shows("More Games ffffff") && screen.shows("Exit ffffff"));
		// Items run Play, Options, More Games, Exit: three DOWNs reach Exit, the held DOWN wraps
		// to Play, and after UP wraps back, two more UPs land on Options.
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.DOWN);
		Phone.hold(Canvas.DOWN); // from Exit to Play
		Phone.press(Canvas.UP); // from Play to Exit
		Phone.press(Canvas.UP);
		Phone.press(Canvas.UP);
		Phone.press(Canvas.FIRE);
		assertTrue(Phone.current() instanceof SettingsMenu);
	}

	@Test
	public void playStartsDefaultBoardWithCursorInMiddle() throws Exception {
		play();
		assertTrue(Phone.current() instanceof BoardCanvas);
		assertEquals(7, Connect4MIDlet.getNbrOfColumns());
		assertEquals(6, Connect4MIDlet.getNbrOfRows());
		assertEquals(4, Connect4MIDlet.getLineLenght());
		assertEquals(3, Connect4MIDlet.getFallingPosition());
		assertEquals(42, count(Connect4MIDlet.TOKEN_EMPTY));
		assertEquals(Connect4MIDlet.MODE_PLAY, Connect4MIDlet.getCurrentMode());
	}

	@Test
	public void cursorWrapsAtBothEdges() throws Exception {
		play();
		// The cursor goes from 3 to 0 in three steps; one more LEFT wraps to column 6, and RIGHT
		// from there wraps back to 0.
		for (int i = 0; i < 3; i++)
			Phone.press(Canvas.LEFT);
		assertEquals(0, Connect4MIDlet.getFallingPosition());
		Phone.press(Canvas.LEFT);
		assertEquals(6, Connect4MIDlet.getFallingPosition());
		Phone.press(Canvas.RIGHT);
		assertEquals(0, Connect4MIDlet.getFallingPosition());
	}

	@Test
	public void fireDropsTokenAndPhoneAnswers() throws Exception {
		play();
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.TOKEN_PLAYER, Connect4MIDlet.getGridValue(3, 0));
		assertEquals(1, count(Connect4MIDlet.TOKEN_PLAYER));
		assertEquals(1, count(Connect4MIDlet.TOKEN_CPU));
		assertEquals(Connect4MIDlet.MODE_PLAY, Connect4MIDlet.getCurrentMode());
	}

	@Test
	public void fullColumnRefusesMove() throws Exception {
		play();
		// Column 3 is full at six tokens, so FIRE there changes nothing: both counts stay at 3 and
		// the phone does not move.
		lay(new String[] {"...X...", "...O...", "...X...", "...O...", "...X...", "...O..."});
		Phone.press(Canvas.FIRE);
		assertEquals(3, count(Connect4MIDlet.TOKEN_PLAYER));
		assertEquals(3, count(Connect4MIDlet.TOKEN_CPU));
		assertEquals(Connect4MIDlet.MODE_PLAY, Connect4MIDlet.getCurrentMode());
	}

	@Test
	public void columnWinIsDrawnAndAnyKeyReturnsToMenu() throws Exception {
		play();
		// Column 3 holds X in rows 0 to 2, so the drop lands in row 3 and completes (3, 0) to (3,
		// 3).
		lay(new String[] {"...X..O", "...X..O", "...X..."});
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.MODE_WIN, Connect4MIDlet.getCurrentMode());
		assertEquals("(3, 0)x(3, 3)", Connect4MIDlet.getWinningLine().toString());
		assertEquals(2, count(Connect4MIDlet.TOKEN_CPU)); // the phone does not answer a win
		Phone screen = Phone.paint();
		assertTrue(screen.shows("You win ! 0"));
		assertEquals(4, redCells(screen));
		Phone.press(Canvas.LEFT);
		assertTrue(Phone.current() instanceof MainMenu);
	}

	@Test
	public void rowAndBothDiagonalsWin() throws Exception {
		// The drop in column 3 completes, in turn, row 0 from column 0; the rising diagonal from
		// (0, 0), landing at (3, 3) on three O tokens; and its mirror, the falling diagonal from
		// (6, 0).
		String[][] boards = {
			{"XXX.O.."},
			{"XOOO...", ".XOO...", "..XO..."},
			{"...OOOX", "...OOX.", "...OX.."}};
		String[] lines = {"(0, 0)x(3, 0)", "(0, 0)x(3, 3)", "(6, 0)x(3, 3)"};
		for (int i = 0; i < boards.length; i++) {
			play();
			lay(boards[i]);
			Phone.press(Canvas.FIRE);
			assertEquals(Connect4MIDlet.MODE_WIN, Connect4MIDlet.getCurrentMode());
			assertEquals(lines[i], Connect4MIDlet.getWinningLine().toString());
		}
	}

	@Test
	public void phoneLineIsALoss() throws Exception {
		play();
		// The player's drop in column 3 is answered by the phone at (0, 3), ending in MODE_WIN as
		// well; only the message differs.
		lay(new String[] {"O......", "O......", "O......"});
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.MODE_WIN, Connect4MIDlet.getCurrentMode());
		assertEquals("(0, 0)x(0, 3)", Connect4MIDlet.getWinningLine().toString());
		Phone screen = Phone.paint();
		assertTrue(screen.shows("You loose ! 0"));
		assertEquals(4, redCells(screen));
	}

	@Test
	public void phoneBlocksThreeAtLeftEdge() throws Exception {
		play();
		// After the drop, row 0 holds X in columns 1 to 3 with O in column 4, so (0, 0) is the
		// only cell that makes four and the phone must take it.
		lay(new String[] {".XX.O.O", "......O"});
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.TOKEN_CPU, Connect4MIDlet.getGridValue(0, 0));
	}

	@Test
	public void fullBoardIsDrawAndAnyKeyReturnsToMenu() throws Exception {
		play();
		// Only (3, 5) is empty; the player's token fills the board without a line, so the phone
		// has no move and the game is drawn.
		lay(with(NO_LINE, "OXO.OXO"));
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.MODE_DRAW, Connect4MIDlet.getCurrentMode());
		assertTrue(Phone.paint().shows("It's a draw ! 0"));
		Phone.press(Canvas.FIRE);
		assertTrue(Phone.current() instanceof MainMenu);
	}

	@Test
	public void phoneAnswersInOnlyFreeColumnAndFillsBoard() throws Exception {
		play();
		// With columns 3 and 6 open, the phone's only cell after the player's drop is (6, 5), and
		// that last token ends in a draw.
		lay(with(NO_LINE, "OXO.OX."));
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.TOKEN_CPU, Connect4MIDlet.getGridValue(6, 5));
		assertEquals(Connect4MIDlet.MODE_DRAW, Connect4MIDlet.getCurrentMode());
	}

	@Test
	public void lineOnLastCellIsWinNotDraw() throws Exception {
		play();
		// The drop at (3, 5) makes X from column 1 to 4 on the top row and also fills the board;
		// the win must take precedence over the draw.
		lay(with(NO_LINE, "OXX.XXO"));
		Phone.press(Canvas.FIRE);
		assertEquals(Connect4MIDlet.MODE_WIN, Connect4MIDlet.getCurrentMode());
		assertTrue(Phone.paint().shows("You win ! 0"));
	}

	@Test
	public void moreGamesAsksDeviceToOpenSite() throws Exception {
		final Vector requests = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requests.addElement(text);
			}
		});
		Phone.start(MIDLET);
		Phone.press(Canvas.FIRE);
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		// The request comes on another thread, so this polls up to 50 times 50 ms; the text must
		// end with the site, then the bracket that closes Vector's toString.
		for (int i = 0; i < 50 && requests.isEmpty(); i++)
			Thread.sleep(50);
		assertTrue(requests.toString(), requests.toString().endsWith(": http://moregames.example]"));
	}

	@Test
	public void exitEndsMidlet() throws Exception {
		Phone.start(MIDLET);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Connect4MIDlet);
		Phone.press(Canvas.FIRE);
		Phone.press(Canvas.UP);
		// No settle: the MIDlet's event queue ends with it.
		Phone.display().keyPressed(((Canvas) Phone.current()).getKeyCode(Canvas.FIRE));
		// Waits up to 100 times 50 ms for the emulator to drop the MIDlet.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Connect4MIDlet; i++)
			Thread.sleep(50);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Connect4MIDlet);
	}
}
