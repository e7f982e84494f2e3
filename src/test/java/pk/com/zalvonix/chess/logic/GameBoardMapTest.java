/*
 * Checks that GameBoard and the MainFrame image map stay in step. The first test replays a game,
 * copying only white's moves into the map by hand, and then compares every square's bitmap with
 * findImage. The second test saves a position as rows with getCurrentBoardStatus and loads them
 * into a fresh board. It then checks the position, the engine's move notes, the hash, the map and
 * the legal moves, and feeds Load broken rows. setUp gives Resources the application context and
 * empties the map before each test.
 */
package pk.com.zalvonix.chess.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pk.com.zalvonix.chess.logic.MoveRulesTest.find;
import static pk.com.zalvonix.chess.logic.MoveRulesTest.play;
import static pk.com.zalvonix.chess.logic.MoveRulesTest.sq;
import static pk.com.zalvonix.chess.logic.MoveRulesTest.start;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;

@RunWith(RobolectricTestRunner.class)
public class GameBoardMapTest {

	private MainFrame frame;

	@Before
	public void setUp() {
		Resources.setContext(RuntimeEnvironment.getApplication());
		frame = MainFrame.getInstance();
		frame.emptyMap();
	}

	/**
	 * White's moves go through the map first as MainFrame.move does for the human, black's only
	 * through applyMove, as the computer's. Castling both ways, en passant and a promotion.
	 */
	@Test
	public void replayedGameEndsInTheRightPositionAndMap() {
		// The map is loaded before the replay, because the loop below only moves images that are
		// already in it.
		frame.loadMap();
		GameBoard board = start();
		String[] moves = ("e2e4 d7d5 e4e5 f7f5 e5f6 b8c6 f6g7 c8e6 g7h8 d8d7 g1f3 e8c8 f1e2 a7a6 e1g1").split(" ");
		for (int i = 0; i < moves.length; i++) {
			Move move = find(board, moves[i]);
			if (i % 2 == 0) {
				// Squares run from 0 to 63 with x = square % 8 and y = square / 8; for example e2
				// is 52, which is map[4][6].
				int sx = move.SourceSquare % 8, sy = move.SourceSquare / 8;
				// A MoveType of 32 or more is treated as a promotion and gets a white queen image.
				// g7h8 is the only such move here, which is why map[7][0] (h8) must name
				// WhiteQueen at the end.
				frame.map[move.DestinationSquare % 8][move.DestinationSquare / 8] = move.MoveType >= 32
						? Resources.getWhiteQueen(false) : frame.map[sx][sy];
				frame.map[sx][sy] = null;
			}
			// With true, applyMove must bring the map up to date for everything the hand-written
			// lines leave alone: all of black's moves, the rook of e1g1 and the pawn on f5 that
			// e5f6 takes en passant.
			board.applyMove(move, true);
		}

		// Fifteen moves, the last one white's, leave black (1) to move.
		assertEquals(1, board.getCurrentPlayer());
		assertEquals(8, board.FindWhitePiece(sq("h8")));
		assertEquals(10, board.FindWhitePiece(sq("g1")));
		assertEquals(6, board.FindWhitePiece(sq("f1")));
		assertEquals(11, board.FindBlackPiece(sq("c8")));
		assertEquals(7, board.FindBlackPiece(sq("d8")));
		// f5 gives 12, the value these tests read for an empty square (h1 after castling and a7
		// after promotion give the same), because e5f6 took the pawn that had just double-stepped
		// there.
		assertEquals(12, board.FindBlackPiece(sq("f5")));
		// The check is by identity: each square must hold the very bitmap findImage returns, and
		// where the map holds null findImage must return null too.
		for (int square = 0; square < 64; square++)
			assertSame("square " + square, board.findImage(square, false), frame.map[square % 8][square / 8]);
		assertEquals("WhiteQueen", frame.getPiecesNames().get(frame.map[7][0]));
	}

	@Test
	public void savedRowsLoadTheSamePositionAndGarbledRowsAreRefused() {
		// Black to move, en passant on e3 open, white's castling rights gone, black's kept.
		GameBoard saved = play(start(), "d2d3 e7e5 e1d2 g8f6 d2e1 f8c5 g2g3 d7d5 g3g4 d5d4 e2e4");
		GameEngine engine = GameEngine.getInstance();
		// The move notes sit on the engine only while getCurrentBoardStatus runs. Because they are
		// cleared afterwards, the later asserts can only pass if Load restores them from the rows.
		engine.setWhiteMove("6-  [E2 - E4]");
		engine.setWhitePiece("WhitePawn");
		engine.setBlackMove(null);
		engine.setBlackPiece(null);
		ArrayList<String> rows = saved.getCurrentBoardStatus();
		engine.setWhiteMove(null);
		engine.setWhitePiece(null);

		GameBoard loaded = new GameBoard();
		assertTrue(loaded.Load(rows));
		assertEquals(rows, loaded.getCurrentBoardStatus());
		assertEquals("6-  [E2 - E4]", engine.getWhiteMove());
		assertEquals("WhitePawn", engine.getWhitePiece());
		assertNull(engine.getBlackMove());
		// Equal locks show that side to move, castling rights and en passant state came back with
		// the pieces.
		assertEquals(saved.HashLock(), loaded.HashLock());
		assertEquals(1, loaded.getCurrentPlayer());
		// Black's kingside castling right survives the load, and d4e3 is still en passant because
		// e2e4 was the last move.
		assertEquals(Move.MOVE_CASTLING_KINGSIDE, find(loaded, "e8g8").MoveType);
		assertEquals(Move.MOVE_CAPTURE_EN_PASSANT, find(loaded, "d4e3").MoveType);
		// Load also redraws the map: map[4][4] is e4 (square 36), where the pawn now stands, and
		// map[4][6] is e2, which is left empty.
		assertEquals("WhitePawn", frame.getPiecesNames().get(frame.map[4][4]));
		assertNull(frame.map[4][6]);

		assertFalse(loaded.Load(null));
		// Seven rows, null, and any one of the first four rows replaced by the malformed value
		// chosen for it must each make Load return false.
		assertFalse(loaded.Load(new ArrayList<String>(rows.subList(0, 7))));
		for (int row = 0; row < 4; row++) {
			ArrayList<String> garbled = new ArrayList<String>(rows);
			garbled.set(row, Arrays.asList("1,2,x", "2", "11x1", "64").get(row));
			assertFalse(loaded.Load(garbled));
		}
	}
}
