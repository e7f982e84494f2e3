/*
 * Checks the move rules through MoveGenerator, GameBoard and HumanPlayer.analyzeMove: castling
 * conditions, the one-move window for en passant, promotions, pins, mate against stalemate, and
 * hashes that depend only on placement and side to move. Moves are written as square pairs such as
 * e2e4 and turned into 0..63 by sq. find regenerates the legal moves for the current board on
 * every call, so it gives null for a move that is illegal at that point. The static helpers are
 * shared with GameBoardMapTest.
 */
package pk.com.zalvonix.chess.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pk.com.zalvonix.chess.players.HumanPlayer;

public class MoveRulesTest {

	/** "e2" -> 52: y = 0 is rank 8. */
	static int sq(String name) {
		// The rank digit counts down from the top: a8 gives (8 − 8) · 8 + 0 = 0, and h1 gives (8 −
		// 1) · 8 + 7 = 63.
		return (8 - (name.charAt(1) - '0')) * 8 + name.charAt(0) - 'a';
	}

	static Move find(GameBoard board, String move) {
		MoveGenerator generator = new MoveGenerator();
		generator.ComputeLegalMoves(board);
		// Only the four square letters are read, so a promotion piece can't be named here.
		return generator.FindMoveForSquares(sq(move.substring(0, 2)), sq(move.substring(2, 4)));
	}

	/** Plays legal moves like "e2e4 e7e5" (as PreliminaryActor does) and returns the board. */
	static GameBoard play(GameBoard board, String moves) {
		for (String move : moves.split(" ")) {
			Move legal = find(board, move);
			// If the move isn't legal at this point, the test fails with the move text as its
			// message.
			assertTrue(move, legal != null);
			board.applyMove(legal, false);
		}
		return board;
	}

	static GameBoard start() {
		GameBoard board = new GameBoard();
		board.StartingBoard(false);
		return board;
	}

	static GameBoard learning(String[] codes, String... squares) {
		int[] numbers = new int[squares.length];
		for (int i = 0; i < squares.length; i++)
			numbers[i] = sq(squares[i]);
		GameBoard board = new GameBoard();
		// Each code is paired with the square at the same index. The board starts with white to
		// move, which is why the hash test needs e2e1 to reach black to move.
		assertTrue(board.createLearningBoard(codes, numbers));
		return board;
	}

	@Test
	public void castlingNeedsFreeUnattackedSquaresAndUnmovedKingAndRook() {
		GameBoard board = start();
		// At the start the bishop and knight still stand between the king and the rook.
		assertNull(find(board, "e1g1"));
		// The bishop on a6 sees f1, which the king would cross.
		play(board, "g2g3 b7b6 f1g2 c8a6 g1f3 b8c6 e2e4 g8f6");
		assertNull(find(board, "e1g1"));
		// d2d3 closes the a6–f1 diagonal at d3, and f6h5 is black's reply, so castling becomes
		// legal.
		play(board, "d2d3 f6h5");
		Move castling = find(board, "e1g1");
		assertEquals(Move.MOVE_CASTLING_KINGSIDE, castling.MoveType);
		board.applyMove(castling, false);
		// The king lands on g1 (10), the rook goes to f1 (6), and h1 is left empty (12).
		assertEquals(10, board.FindWhitePiece(sq("g1")));
		assertEquals(6, board.FindWhitePiece(sq("f1")));
		assertEquals(12, board.FindWhitePiece(sq("h1")));
		// Castling counts as white's move, so black is to play.
		assertEquals(1, board.getCurrentPlayer());

		// A king that went out and back has lost its right.
		board = play(start(), "e2e4 e7e5 e1e2 e8e7 e2e1 e7e8 g1f3 g8f6 f1c4 f8c5");
		assertNull(find(board, "e1g1"));
		// Black castles queen side over b8..d8.
		board = play(start(), "d2d4 d7d5 c1f4 c8f5 b1c3 b8c6 d1d2 d8d7 a2a3");
		Move queenSide = find(board, "e8c8");
		assertEquals(Move.MOVE_CASTLING_QUEENSIDE, queenSide.MoveType);
		board.applyMove(queenSide, false);
		// The rook goes from a8 to d8, and a8 is left empty.
		assertEquals(7, board.FindBlackPiece(sq("d8")));
		assertEquals(12, board.FindBlackPiece(sq("a8")));
	}

	@Test
	public void enPassantOnlyRightAfterTheDoubleStep() {
		GameBoard board = play(start(), "e2e4 a7a6 e4e5 d7d5");
		// d7d5 passed d6 beside the pawn on e5, so e5d6 is offered as the en passant capture.
		Move capture = find(board, "e5d6");
		assertEquals(Move.MOVE_CAPTURE_EN_PASSANT, capture.MoveType);
		board.applyMove(capture, false);
		assertEquals(0, board.FindWhitePiece(sq("d6")));
		// The taken pawn is removed from d5, a square the capturing pawn never visits.
		assertEquals(12, board.FindBlackPiece(sq("d5")));

		// One move each in between (b1c3, a6a5) closes the window.
		board = play(start(), "e2e4 a7a6 e4e5 d7d5 b1c3 a6a5");
		assertNull(find(board, "e5d6"));
	}

	@Test
	public void promotionPinsAndHumanMoveCodes() {
		HumanPlayer human = new HumanPlayer(0);
		GameBoard board = learning(new String[] { "WP", "WK", "BK", "WN", "BR" }, "a7", "e1", "h8", "e2", "e8");

		// The knight on e2 is pinned by the rook on e8.
		MoveGenerator generator = new MoveGenerator();
		// It returns false because the only white knight is pinned and has no move.
		assertFalse(generator.ComputeWhiteKnightMoves(board));
		assertEquals(5, human.analyzeMove(board, move("e2c3")));

		// The codes pinned here are 1 for d4d5, whose source is empty; 2 for e1e2, onto white's
		// own knight; and 4 both for e1e3, a king jumping two squares, and for e8e7, a black rook
		// moved while white is to move.
		assertEquals(1, human.analyzeMove(board, move("d4d5")));
		assertEquals(2, human.analyzeMove(board, move("e1e2")));
		assertEquals(4, human.analyzeMove(board, move("e1e3")));
		assertEquals(4, human.analyzeMove(board, move("e8e7")));

		Move promotion = move("a7a8");
		// analyzeMove fills the bare move in: it gives code 6, the queen promotion type and moving
		// piece 0, the white pawn.
		assertEquals(6, human.analyzeMove(board, promotion));
		assertEquals(Move.MOVE_PROMOTION_QUEEN, promotion.MoveType);
		assertEquals(0, promotion.MovingPiece);
		board.applyMove(promotion, false);
		// a8 now holds the queen (8), and a7 is empty.
		assertEquals(8, board.FindWhitePiece(sq("a8")));
		assertEquals(12, board.FindWhitePiece(sq("a7")));

		// All four promotions are offered; the knight's puts a knight there.
		board = learning(new String[] { "WP" }, "b7");
		generator.ComputeWhitePawnMoves(board);
		// A lone pawn on b7 with b8 free yields just the four promotions.
		assertEquals(4, generator.GetMoveList().size());
		for (Move m : generator.GetMoveList())
			if (m.MoveType == Move.MOVE_PROMOTION_KNIGHT)
				board.applyMove(m, false);
		// The knight promotion leaves code 2 on b8.
		assertEquals(2, board.FindWhitePiece(sq("b8")));
	}

	private static Move move(String squares) {
		// Only the squares are set; type and moving piece are left for analyzeMove to work out.
		Move move = new Move();
		move.SourceSquare = sq(squares.substring(0, 2));
		move.DestinationSquare = sq(squares.substring(2, 4));
		return move;
	}

	@Test
	public void checkmateAndStalemateLeaveNoLegalMove() {
		// f3 and g4 open the e1–h4 diagonal for Qh4.
		GameBoard mate = play(start(), "f2f3 e7e5 g2g4 d8h4");
		// false means no legal move; isInCheck then tells mate from stalemate.
		assertFalse(new MoveGenerator().ComputeLegalMoves(mate));
		assertTrue(mate.isInCheck());

		// The queen on b3 covers a2, b1 and b2 but not a1, so white has no move and is not in
		// check.
		GameBoard stalemate = learning(new String[] { "WK", "BQ", "BK" }, "a1", "b3", "h8");
		assertFalse(new MoveGenerator().ComputeLegalMoves(stalemate));
		assertFalse(stalemate.isInCheck());
	}

	@Test
	public void samePositionBySeveralMoveOrdersHasTheSameHashPair() {
		GameBoard one = play(start(), "g1f3 g8f6 b1c3");
		GameBoard other = play(start(), "b1c3 g8f6 g1f3");
		assertEquals(one.HashKey(), other.HashKey());
		assertEquals(one.HashLock(), other.HashLock());

		// Knights going out and back restore the starting key, with the same side to move after
		// four moves.
		assertEquals(start().HashKey(), play(start(), "g1f3 g8f6 f3g1 f6g8").HashKey());

		// The same pieces with the other side to move make another pair.
		GameBoard white = learning(new String[] { "WK", "BK" }, "e1", "e8");
		// After e2e1 the kings stand as on the white board, but black is to move.
		GameBoard black = play(learning(new String[] { "WK", "BK" }, "e2", "e8"), "e2e1");
		assertNotEquals(white.HashKey(), black.HashKey());
		assertNotEquals(white.HashLock(), black.HashLock());
	}
}
