package pk.com.zalvonix.chess.logic.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.ui.GameLevels;
import pk.com.zalvonix.chess.ui.LoginScreen;

@RunWith(RobolectricTestRunner.class)
public class AIAgentTest {

	private static void assertMove(int source, int destination, Move move) {
		assertEquals(source, move.SourceSquare);
		assertEquals(destination, move.DestinationSquare);
	}

	private static GameBoard board(String[] codes, int[] squares) {
		GameBoard board = new GameBoard();
		assertTrue(board.createLearningBoard(codes, squares));
		return board;
	}

	@Test
	public void gamesFromTheNameScreenAndTheLevelsPlayTheBook() {
		View[] starts = { Robolectric.buildActivity(LoginScreen.class).setup().get().findViewById(R.id.ok_button),
				Robolectric.buildActivity(GameLevels.class).setup().get().findViewById(R.id.basic) };
		for (View start : starts) {
			// a fresh app: no screen has given the engine a context yet
			GameEngine.setContext(null);
			start.performClick();
			GameEngine engine = GameEngine.getInstance();
			GameBoard board = engine.getGameBoard();
			Move first = engine.players[1].getMove(board);
			assertMove(52, 36, first);
			board.applyMove(first, false);
			assertMove(12, 28, engine.players[1].getMove(board));
		}
	}

	@Test
	public void theSearchMatesInOneAndTakesAHangingQueen() {
		AIAgent agent = AIAgent.MakeNewAgent(1, new PreliminaryActor());
		// Ra1-a8 mates on the back rank; Rxc1 would only win a knight
		assertMove(56, 0, agent.PickBestMove(board(new String[] { "WK", "WR", "BK", "BP", "BP", "BP", "BN" },
				new int[] { 62, 56, 6, 13, 14, 15, 58 })));
		// Rd1xd5; Rd8+ is answered by Qxd8
		assertMove(59, 27, agent.PickBestMove(board(new String[] { "WK", "WR", "BK", "BQ", "BP", "BP", "BP" },
				new int[] { 62, 59, 6, 27, 13, 14, 15 })));
	}

	@Test
	public void withNoLegalMoveItResignsInCheckElseCallsStalemate() {
		AIAgent agent = AIAgent.MakeNewAgent(0, new PreliminaryActor());
		// Kh1 behind its pawns, checked by the rook on a1
		assertEquals(Move.MOVE_RESIGN, agent.PickBestMove(board(new String[] { "WK", "WP", "WP", "BR", "BK" },
				new int[] { 63, 54, 55, 56, 0 })).MoveType);
		// Kh1 boxed in by the queen on f2, not in check
		assertEquals(Move.MOVE_STALEMATE, agent.PickBestMove(board(new String[] { "WK", "BQ", "BK" },
				new int[] { 63, 53, 0 })).MoveType);
	}
}
