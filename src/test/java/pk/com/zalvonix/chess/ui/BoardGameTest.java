/*
 * Plays chess on the Board activity through the paths a user takes: the main menu, name, level and
 * continue screens open the board, square views are clicked by their resource ids, and results are
 * read back from square tags, move labels and alert dialogs. The game lives in process-wide
 * singletons (GameEngine, MainFrame, GraphicsEngine) that the board and the tests share.
 * freshStart clears them before each test, and again inside a test to model an app restart, while
 * a saved game survives in the database. Computer moves run on a background thread that
 * awaitComputer joins before the views are read. continueSaved writes a position straight into the
 * save table, so a game can start from any setup.
 */
package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import pk.com.zalvonix.chess.db.SaveGameManager;
import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.players.NetworkPlayer;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.GraphicsEngine;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;

/** The game against the computer on the Board, started and played as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class BoardGameTest {

	/** A fresh app start: the app's singletons are rebuilt on their next use. */
	@Before
	public void freshStart() throws Exception {
		// Each singleton keeps itself in a private static field named instance; nulling it by
		// reflection makes the next getInstance build a new one, as on a cold start.
		for (Class<?> c : new Class<?>[] { GameEngine.class, MainFrame.class }) {
			java.lang.reflect.Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		GraphicsEngine.setInstance(null);
		// The names are static, so a value left by one test would otherwise show up in the next
		// board's labels.
		Resources.USER_NAME = "WHITE";
		Resources.PLAYER_2_NAME = "BLACK";
	}

	static Board open(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails early if the click led anywhere other than the board.
		assertEquals(Board.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Board.class, next).setup().get();
	}

	static Board fromNameScreen() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button1).performClick();
		Intent login = shadowOf(menu).getNextStartedActivity();
		LoginScreen screen = Robolectric.buildActivity(LoginScreen.class, login).setup().get();
		((EditText) screen.findViewById(R.id.enter_name)).setText("  ");
		screen.findViewById(R.id.ok_button).performClick();
		return open(screen);
	}

	/** The square view of "e2" and so on: id {row letter}{x+1}_{x}_{y}, y = 0 on rank 8. */
	static View square(Activity board, String name) {
		// Worked example: "e2" gives x = 4 and y = 6, so the id is "g5_4_6"; the row letter counts
		// from the top, with 'a' for rank 8.
		int x = name.charAt(0) - 'a', y = '8' - name.charAt(1);
		String id = "abcdefgh".charAt(y) + "" + (x + 1) + "_" + x + "_" + y;
		return board.findViewById(board.getResources().getIdentifier(id, "id", board.getPackageName()));
	}

	/** A tap: the layout's onClick calls Board.getCoordinates with the square. */
	static void tap(Activity board, String... names) {
		for (String name : names)
			square(board, name).performClick();
	}

	static void awaitComputer() throws InterruptedException {
		// The engine's search thread is found by its class name, and each such thread is joined
		// for at most 30 seconds.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().endsWith("GetMoveThread"))
				t.join(30000);
		// Idling runs whatever the finished thread posted to the main looper, so the views reflect
		// the reply before they are read.
		ShadowLooper.idleMainLooper();
	}

	/** Every square shows (by its tag) the piece the engine has there. */
	static void assertBoardShows(Activity board, String position) {
		String[] pieces = position.split(",");
		// Square s runs row by row from the top: s = 0 is a8, s = 8 is a7, s = 52 is e2 and s = 63
		// is h1. Code 12 is an empty square, whose view carries no tag; any other code names its
		// piece through GameBoard.PieceStrings.
		for (int s = 0; s < 64; s++) {
			String name = "abcdefgh".charAt(s % 8) + "" + (8 - s / 8);
			int piece = Integer.parseInt(pieces[s]);
			assertEquals(name, piece == 12 ? null : GameBoard.PieceStrings[piece], square(board, name).getTag());
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static GameEngine engine() {
		return GameEngine.getInstance();
	}

	@Test
	public void playAgainstTheComputerThenSaveAndContinueAfterARestart() throws Exception {
		Board board = fromNameScreen();
		assertEquals("WHITE", text(board, R.id.PlayerNameW));

		tap(board, "e2");
		// A selected pawn marks the squares it can reach with the "circle" tag: one and two steps
		// from its home rank, but not three.
		assertEquals("circle", square(board, "e3").getTag());
		assertEquals("circle", square(board, "e4").getTag());
		assertNull(square(board, "e5").getTag());
		tap(board, "e4");
		assertEquals("WhitePawn", square(board, "e4").getTag());
		awaitComputer();
		String position = engine().getGameBoard().getBoardForNetwork();
		// 0 is white, which is back to move after the computer's reply.
		assertEquals(0, engine().getGameBoard().getCurrentPlayer());
		assertBoardShows(board, position);
		// Move labels read "<move number>-  [FROM - TO]" with two spaces. Black's move depends on
		// the engine, so only its prefix is checked.
		assertEquals("1-  [E2 - E4]", text(board, R.id.PlayerMoveW));
		String blackMove = text(board, R.id.PlayerMoveB);
		assertTrue(blackMove, blackMove.startsWith("1-  ["));

		// Saving and then clearing the singletons models quitting and restarting the app; only the
		// database keeps the game.
		shadowOf(board).clickMenuItem(R.id.save_btn);
		freshStart();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The continue button (button0) shows once a saved game exists.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button0).getVisibility());
		menu.findViewById(R.id.button0).performClick();
		Board resumed = open(menu);
		assertBoardShows(resumed, position);
		assertEquals(0, engine().getGameBoard().getCurrentPlayer());
		assertEquals("1-  [E2 - E4]", text(resumed, R.id.PlayerMoveW));
		assertEquals(blackMove, text(resumed, R.id.PlayerMoveB));
		// The black side's selected-piece image is shown again on the resumed board.
		assertNotNull(((ImageView) resumed.findViewById(R.id.selectedPieceB)).getDrawable());

		tap(resumed, "d2", "d4");
		awaitComputer();
		assertEquals("2-  [D2 - D4]", text(resumed, R.id.PlayerMoveW));
		assertTrue(text(resumed, R.id.PlayerMoveB).startsWith("2-  ["));
		assertBoardShows(resumed, engine().getGameBoard().getBoardForNetwork());
	}

	/** Continues a saved game, white to move, with piece codes[i] on squares[i] of an otherwise empty board. */
	static Board continueSaved(int[] codes, int[] squares) {
		// Every square starts as code 12, empty; squares are the 0 to 63 indices described at
		// assertBoardShows.
		String[] pieces = new String[64];
		Arrays.fill(pieces, "12");
		for (int i = 0; i < codes.length; i++)
			pieces[squares[i]] = String.valueOf(codes[i]);
		// The row is the comma-joined position followed by seven more fields, passed as given.
		// This MainActivity only supplies a context for the database and is never set up.
		new SaveGameManager(Robolectric.buildActivity(MainActivity.class).get()).insertGameInfo(new ArrayList<String>(
				Arrays.asList(String.join(",", pieces), "0", "0000", "-1", "", "", "", "")));
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The continue button loads the row just written.
		menu.findViewById(R.id.button0).performClick();
		return open(menu);
	}

	@Test
	public void refusedMovesGiveTheirAlerts() {
		// black king a8, rook e8, knight d2; white rook e2 pinned before its king e1.
		Board board = continueSaved(new int[] { 11, 7, 3, 6, 10 }, new int[] { 0, 4, 51, 52, 60 });

		// e2 to a8 is not a rook move, so the board refuses it with the rules alert, and e2 stays
		// selected.
		tap(board, "e2", "a8");
		assertEquals("Chess rules do not allow this move", alert());
		// Rook e2 can reach the knight on d2, but leaving e2 opens the e-file between the black
		// rook on e8 and the white king on e1.
		tap(board, "d2");
		assertEquals("This move will leave your king in danger", alert());
		// Taps never reach codes 2 and 1 (an own piece is reselected, an empty one can't be): the move call can.
		MainFrame.getInstance().move(4, 7);
		// move takes (x, y) with y = 0 on rank 8: with e2 still selected, (4, 7) is e1, the own
		// king.
		assertEquals("Can not capture own piece", alert());
		// (4, 4) selects e4, an empty square, so the move to (4, 3), e5, gets the empty-cell
		// alert.
		GraphicsEngine.getInstance().setSelectedIndex(4, 4);
		MainFrame.getInstance().move(4, 3);
		assertEquals("Cell is empty", alert());
		// None of the refused attempts moved a piece or passed the turn.
		assertEquals("WhiteRook", square(board, "e2").getTag());
		assertEquals(0, engine().getGameBoard().getCurrentPlayer());
	}

	@Test
	public void checkmatingTheComputerWinsTheGame() {
		// black king a8 behind its pawns a7 and b7; white rook e1, king g1: the rook mates on e8.
		Board board = continueSaved(new int[] { 11, 1, 1, 6, 10 }, new int[] { 0, 8, 9, 60, 62 });
		// Rook e1 to e8 gives check along the back rank, and the king on a8 cannot escape: its own
		// pawns block a7 and b7, and the rook covers b8.
		tap(board, "e1", "e8");
		assertEquals("You have won the game", alert());
	}

	@Test
	public void basicLevelGameCanBeSavedAndResignedWithContinueFollowingTheTable() throws Exception {
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		View conti = menu.get().findViewById(R.id.button0);
		// On a fresh setup with no saved game, continue is hidden.
		assertEquals(View.INVISIBLE, conti.getVisibility());

		GameLevels levels = Robolectric.buildActivity(GameLevels.class).setup().get();
		levels.findViewById(R.id.advanced).performClick();
		// The advanced level is expected to start nothing.
		assertNull(shadowOf(levels).getNextStartedActivity());
		levels.findViewById(R.id.basic).performClick();
		Board board = open(levels);
		assertBoardShows(board, engine().getGameBoard().getBoardForNetwork());
		assertEquals(0, engine().getGameMode());

		shadowOf(board).clickMenuItem(R.id.save_btn);
		// Pausing and resuming the menu makes it look at the save table again, which updates the
		// continue button.
		menu.pause().resume();
		assertEquals(View.VISIBLE, conti.getVisibility());

		shadowOf(board).clickMenuItem(R.id.resign_btn);
		// Against the computer a resignation asks for confirmation first. Its positive button is
		// clicked and the looper idled, so the resignation runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Resignation! End OF Game", alert());
		assertTrue(engine().isGameFinished());
		// A finished game disables the square views, checked here on two sample squares.
		assertFalse(square(board, "e2").isEnabled());
		assertFalse(square(board, "h8").isEnabled());
		// Resigning also removes the saved game, so the table reads back null and continue is
		// hidden again.
		assertNull(new SaveGameManager(board).populateGameInfoItems());
		menu.pause().resume();
		assertEquals(View.INVISIBLE, conti.getVisibility());
	}

	@Test
	public void garbledSavedGameStartsANewGame() {
		new SaveGameManager(Robolectric.buildActivity(MainActivity.class).get())
				.insertGameInfo(new ArrayList<String>(Arrays.asList("x,y", "white", "?")));
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button0).performClick();
		open(menu);
		// The expected position comes from a fresh GameBoard set to its start and is compared in
		// the same comma form.
		GameBoard start = new GameBoard();
		start.StartingBoard(false);
		assertEquals(start.getBoardForNetwork(), engine().getGameBoard().getBoardForNetwork());
		assertEquals(0, engine().getGameBoard().getCurrentPlayer());
	}

	@Test
	public void twoPlayersMoveInTurnKeepTheGameOnRecreationAndResignAtOnce() {
		MainFrame.getInstance().selectMode(2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Board.class).putExtra("GameType", "twoplayer");
		ActivityController<Board> controller = Robolectric.buildActivity(Board.class, intent).setup();
		Board board = controller.get();
		assertEquals(GameEngine.MODE_TWO_PLAYERS, engine().getGameMode());
		// Both sides move by taps, white then black, since the board serves each turn in this
		// mode.
		tap(board, "e2", "e4", "e7", "e5");
		assertEquals("1-  [E2 - E4]", text(board, R.id.PlayerMoveW));
		assertEquals("1-  [E7 - E5]", text(board, R.id.PlayerMoveB));
		String position = engine().getGameBoard().getBoardForNetwork();
		assertBoardShows(board, position);

		// recreate() destroys and rebuilds the activity. The position survives because the engine
		// singleton is not cleared.
		board = controller.recreate().get();
		assertBoardShows(board, position);
		assertEquals("1-  [E7 - E5]", text(board, R.id.PlayerMoveB));
		tap(board, "g1", "f3");
		assertEquals("2-  [G1 - F3]", text(board, R.id.PlayerMoveW));
		assertEquals("WhiteKnight", square(board, "f3").getTag());
		// 1 is black, to move after white's knight.
		assertEquals(1, engine().getGameBoard().getCurrentPlayer());

		// Black, the side to move, resigns without any confirmation click, and its label shows the
		// resignation under move 2.
		shadowOf(board).clickMenuItem(R.id.resign_btn);
		assertEquals("Resignation! End OF Game", alert());
		assertEquals("2-  RESIGNATION!", text(board, R.id.PlayerMoveB));
		assertTrue(engine().isGameFinished());
		assertFalse(square(board, "e5").isEnabled());
	}

	@Test
	public void remoteOpponentsMovesArePlayedOrRefusedAndItsResignationEndsTheGame() {
		Board board = fromNameScreen();
		// Switches the running game to network mode with "Owner" as player 1; the remote side is
		// the NetworkPlayer in players[1].
		MainFrame.getInstance().gameAllowed("7", "Owner", 0, 1);
		assertEquals(GameEngine.MODE_NETWORK, engine().getGameMode());
		assertEquals("Owner", engine().getPlayerName(1));
		NetworkPlayer remote = (NetworkPlayer) engine().players[1];

		// The board's taps serve modes 0 and 1 only: the local side moves through MainFrame as a tap does.
		localMove(52, 36);
		// Indices run 0 to 63 from a8, so 64 and -1 are out of range. 12 to 36 is e7 to e4, three
		// steps for a pawn. All three moves are refused, and the pawn stays on e7.
		assertFalse(MainFrame.getInstance().applyNetworkMove(12, 64));
		assertFalse(MainFrame.getInstance().applyNetworkMove(-1, 28));
		assertFalse(MainFrame.getInstance().applyNetworkMove(12, 36));
		assertEquals("BlackPawn", square(board, "e7").getTag());
		// The message carries e7 (12) to e5 (28), which is played and written to the board like a
		// local move.
		remote.messageArrived("0 12 28");
		assertEquals("BlackPawn", square(board, "e5").getTag());
		assertBoardShows(board, engine().getGameBoard().getBoardForNetwork());
		assertEquals("1-  [E7 - E5]", text(board, R.id.PlayerMoveB));

		// d2 (51) to d4 (35).
		localMove(51, 35);
		// The message "16" is expected to end the game as the remote side's resignation.
		remote.messageArrived("16");
		assertEquals("Resignation! End OF Game", alert());
		assertEquals("2-  RESIGNATION!", text(board, R.id.PlayerMoveB));
		assertTrue(engine().isGameFinished());
	}

	static void localMove(int from, int to) {
		// An index splits into x = index % 8 and y = index / 8: 52 becomes (4, 6), e2, and 36
		// becomes (4, 4), e4.
		GraphicsEngine.getInstance().setSelectedIndex(from % 8, from / 8);
		assertTrue(MainFrame.getInstance().move(to % 8, to / 8));
	}
}
