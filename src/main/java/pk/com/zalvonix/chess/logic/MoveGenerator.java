package pk.com.zalvonix.chess.logic;

import java.util.Vector;

/**
 * Computes the moves of a position into a list that GetMoveList and the find methods read.
 * Legal means not leaving one's own king attacked; a board without a king knows no check.
 */
public class MoveGenerator {

	static final int[][] KNIGHT_STEPS = { { 1, 2 }, { 2, 1 }, { 2, -1 }, { 1, -2 }, { -1, -2 },
			{ -2, -1 }, { -2, 1 }, { -1, 2 } };
	/** The eight directions; the first four are orthogonal. */
	static final int[][] KING_STEPS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 }, { 1, 1 },
			{ 1, -1 }, { -1, 1 }, { -1, -1 } };
	/** Queen first, so FindMoveForSquares gives the queen of the four promotions. */
	private static final int[] PROMOTIONS = { Move.MOVE_PROMOTION_QUEEN, Move.MOVE_PROMOTION_ROOK,
			Move.MOVE_PROMOTION_BISHOP, Move.MOVE_PROMOTION_KNIGHT };

	private Vector<Move> moveList = new Vector<Move>();

	/** The legal moves of the side to move; true when there is one. */
	public boolean ComputeLegalMoves(GameBoard board) {
		return ComputeMoves(board, board.side, -1, true);
	}

	/**
	 * The moves of one side, of only one piece number when piece is not -1. With legal false they
	 * are the moves the pieces can make, whether or not they leave the king attacked.
	 */
	public boolean ComputeMoves(GameBoard board, int side, int piece, boolean legal) {
		moveList = new Vector<Move>();
		for (int square = 0; square < 64; square++) {
			int p = board.squares[square];
			if (p != GameBoard.EMPTY && p % 2 == side && (piece == -1 || p == piece))
				addPieceMoves(board, square, p);
		}
		if (legal) {
			GameBoard after = new GameBoard();
			for (int i = moveList.size() - 1; i >= 0; i--) {
				after.Copy(board);
				after.applyMove(moveList.elementAt(i), false);
				if (after.isKingAttacked(side))
					moveList.removeElementAt(i);
			}
		}
		return !moveList.isEmpty();
	}

	public Vector<Move> GetMoveList() {
		return moveList;
	}

	public Vector<Move> getMoveListForSquares(int square) {
		Vector<Move> moves = new Vector<Move>();
		for (Move move : moveList)
			if (move.SourceSquare == square)
				moves.addElement(move);
		return moves;
	}

	/** The first computed move between the squares, null if there is none. */
	public Move FindMoveForSquares(int source, int destination) {
		for (Move move : moveList)
			if (move.SourceSquare == source && move.DestinationSquare == destination)
				return move;
		return null;
	}

	// The legal moves of one white piece kind, for the tutorials' boards.
	public boolean ComputeWhiteKingMoves(GameBoard board) {
		return ComputeMoves(board, 0, 10, true);
	}

	public boolean ComputeWhiteKnightMoves(GameBoard board) {
		return ComputeMoves(board, 0, 2, true);
	}

	public boolean ComputeWhitePawnMoves(GameBoard board) {
		return ComputeMoves(board, 0, 0, true);
	}

	public boolean ComputeWhiteQueenMoves(GameBoard board) {
		return ComputeMoves(board, 0, 8, true);
	}

	/** piece: the white piece whose lines to follow (4 bishop). */
	public boolean ComputeWhiteBishopMoves(GameBoard board, int piece) {
		return ComputeMoves(board, 0, piece, true);
	}

	/** piece: the white piece whose lines to follow (6 rook). */
	public boolean ComputeWhiteRookMoves(GameBoard board, int piece) {
		return ComputeMoves(board, 0, piece, true);
	}

	private void addPieceMoves(GameBoard board, int square, int piece) {
		int x = square % 8, y = square / 8, side = piece % 2;
		switch (piece / 2) {
		case 0:
			addPawnMoves(board, square, piece);
			break;
		case 1:
			for (int[] step : KNIGHT_STEPS)
				addStep(board, square, piece, x + step[0], y + step[1]);
			break;
		case 5:
			for (int[] step : KING_STEPS)
				addStep(board, square, piece, x + step[0], y + step[1]);
			addCastling(board, square, side);
			break;
		default:
			// bishop: diagonals (4..7), rook: orthogonals (0..3), queen: all eight
			int first = piece / 2 == 2 ? 4 : 0, last = piece / 2 == 3 ? 4 : 8;
			for (int d = first; d < last; d++) {
				int px = x + KING_STEPS[d][0], py = y + KING_STEPS[d][1];
				while (addStep(board, square, piece, px, py) && board.pieceAt(px, py) == GameBoard.EMPTY) {
					px += KING_STEPS[d][0];
					py += KING_STEPS[d][1];
				}
			}
		}
	}

	/** Adds the move to x, y when it is on the board and not onto an own piece; true if added. */
	private boolean addStep(GameBoard board, int source, int piece, int x, int y) {
		int target = board.pieceAt(x, y);
		if (target == -1 || (target != GameBoard.EMPTY && target % 2 == piece % 2))
			return false;
		add(source, y * 8 + x, piece, target,
				target == GameBoard.EMPTY ? Move.MOVE_NORMAL : Move.MOVE_CAPTURE_ORDINARY);
		return true;
	}

	private void addPawnMoves(GameBoard board, int square, int piece) {
		int x = square % 8, y = square / 8;
		// White pawns go towards y = 0 and start on y = 6, black ones the other way.
		int dy = piece == 0 ? -1 : 1, startRow = piece == 0 ? 6 : 1;
		if (board.pieceAt(x, y + dy) == GameBoard.EMPTY) {
			addPawnMove(square, x, y + dy, piece, GameBoard.EMPTY, Move.MOVE_NORMAL);
			if (y == startRow && board.pieceAt(x, y + 2 * dy) == GameBoard.EMPTY)
				add(square, (y + 2 * dy) * 8 + x, piece, GameBoard.EMPTY, Move.MOVE_NORMAL);
		}
		for (int dx = -1; dx <= 1; dx += 2) {
			int target = board.pieceAt(x + dx, y + dy);
			if (target == -1)
				continue;
			if (target != GameBoard.EMPTY && target % 2 != piece % 2)
				addPawnMove(square, x + dx, y + dy, piece, target, Move.MOVE_CAPTURE_ORDINARY);
			else if ((y + dy) * 8 + x + dx == board.enPassant)
				add(square, board.enPassant, piece, 1 - piece, Move.MOVE_CAPTURE_EN_PASSANT);
		}
	}

	/** A pawn move onto the last row becomes the four promotions. */
	private void addPawnMove(int source, int x, int y, int piece, int captured, int type) {
		if (y == 0 || y == 7)
			for (int promotion : PROMOTIONS)
				add(source, y * 8 + x, piece, captured, promotion);
		else
			add(source, y * 8 + x, piece, captured, type);
	}

	/**
	 * Castling: king and rook unmoved (the board's rights) on their squares, the squares between
	 * empty, the king's square and the two it crosses and lands on not attacked.
	 */
	private void addCastling(GameBoard board, int square, int side) {
		int home = side == 0 ? 60 : 4, rook = 6 + side;
		if (square != home || board.isAttacked(home, 1 - side))
			return;
		int[] squares = board.squares;
		if (board.castling[side == 0 ? GameBoard.WHITE_KINGSIDE : GameBoard.BLACK_KINGSIDE]
				&& squares[home + 3] == rook && squares[home + 1] == GameBoard.EMPTY
				&& squares[home + 2] == GameBoard.EMPTY && !board.isAttacked(home + 1, 1 - side)
				&& !board.isAttacked(home + 2, 1 - side))
			add(home, home + 2, squares[home], GameBoard.EMPTY, Move.MOVE_CASTLING_KINGSIDE);
		if (board.castling[side == 0 ? GameBoard.WHITE_QUEENSIDE : GameBoard.BLACK_QUEENSIDE]
				&& squares[home - 4] == rook && squares[home - 1] == GameBoard.EMPTY
				&& squares[home - 2] == GameBoard.EMPTY && squares[home - 3] == GameBoard.EMPTY
				&& !board.isAttacked(home - 1, 1 - side) && !board.isAttacked(home - 2, 1 - side))
			add(home, home - 2, squares[home], GameBoard.EMPTY, Move.MOVE_CASTLING_QUEENSIDE);
	}

	private void add(int source, int destination, int piece, int captured, int type) {
		Move move = new Move();
		move.SourceSquare = source;
		move.DestinationSquare = destination;
		move.MovingPiece = piece;
		move.CapturedPiece = captured;
		move.MoveType = type;
		moveList.addElement(move);
	}
}
