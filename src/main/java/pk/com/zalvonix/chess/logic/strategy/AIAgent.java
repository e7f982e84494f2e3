package pk.com.zalvonix.chess.logic.strategy;

import java.util.Vector;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.MoveGenerator;
import pk.com.zalvonix.util.Resources;

/**********************************************
 *
 * The computer's search: the opening book's move when it has one for the
 * position, else an alpha-beta search over the legal moves, deepened one
 * ply at a time, scoring material and keeping its evaluations in a
 * transposition table.
 *
 **********************************************/
public class AIAgent {

	/** Piece values indexed by piece / 2: pawn, knight, bishop, rook, queen, king */
	private static final int[] PIECE_VALUES = { Resources.PAWN_VALUE, Resources.KNIGHT_VALUE,
			Resources.BISHOP_VALUE, Resources.ROOK_VALUE, Resources.QUEEN_VALUE, Resources.KING_VALUE };

	/** A side mated n plies below the root scores n - MATE: the later the mate, the better for it */
	private static final int MATE = 100000;
	private static final int INFINITY = MATE + 1;

	/** Depths up to this one are always searched; deeper ones stop when the time is up */
	private static final int SURE_DEPTH = 2;
	private static final long TIME_LIMIT = 2000;

	private PreliminaryActor book;
	private TranspositionTable table = new TranspositionTable();
	private MoveGenerator generator = new MoveGenerator();
	private int maxDepth;
	/** Counts the searches, as the table's time stamp */
	private int timeStamp = 0;
	private long deadline;
	private boolean checkTime;
	private boolean timeUp;
	private int nodes;

	private AIAgent(int depth, PreliminaryActor ref) {
		maxDepth = depth;
		book = ref;
	}

	/**
	 * @param type 1 for the game's computer player (GameEngine), 0 for one added by addPlayer;
	 * type 0 searches two plies deep, any other type four
	 * @param ref the opening book
	 */
	public static AIAgent MakeNewAgent(int type, PreliminaryActor ref) {
		return new AIAgent(type == 0 ? 2 : 4, ref);
	}

	/**
	 * Picks the move of the side to move, leaving the board unchanged.
	 *
	 * @return a legal move; with none, a move of type MOVE_RESIGN when in check, else MOVE_STALEMATE
	 */
	public Move PickBestMove(GameBoard theBoard) {
		Move bookMove = book.Query(theBoard);

		if (!generator.ComputeLegalMoves(theBoard)) {
			Move last = new Move();
			last.MoveType = theBoard.isInCheck() ? Move.MOVE_RESIGN : Move.MOVE_STALEMATE;
			return last;
		}

		// The book's move is played as the legal move between its squares.
		if (bookMove != null) {
			Move legal = generator.FindMoveForSquares(bookMove.SourceSquare, bookMove.DestinationSquare);
			if (legal != null)
				return legal;
		}

		Move[] moves = OrderMoves(generator.GetMoveList());
		Move best = moves[0];
		timeStamp++;
		deadline = System.currentTimeMillis() + TIME_LIMIT;
		timeUp = false;

		for (int depth = 1; depth <= maxDepth; depth++) {
			checkTime = depth > SURE_DEPTH;
			int alpha = -INFINITY;
			int bestIndex = 0;
			for (int count = 0; count < moves.length; count++) {
				int score = -AlphaBeta(After(theBoard, moves[count]), depth - 1, -INFINITY, -alpha, 1);
				if (timeUp)
					break;
				if (score > alpha) {
					alpha = score;
					bestIndex = count;
				}
			}
			// A depth left unfinished is not used.
			if (timeUp)
				break;
			best = moves[bestIndex];
			// The best move goes first at the next depth.
			System.arraycopy(moves, 0, moves, 1, bestIndex);
			moves[0] = best;
			if (alpha > MATE - 100)
				break;
		}
		return best;
	}

	/**
	 * Negamax alpha-beta: the score of the board for its side to move.
	 */
	private int AlphaBeta(GameBoard board, int depth, int alpha, int beta, int ply) {
		if (checkTime && (++nodes & 63) == 0 && System.currentTimeMillis() > deadline)
			timeUp = true;
		if (timeUp)
			return 0;
		if (depth == 0)
			return Evaluate(board);

		Move stored = new Move();
		if (table.LookupBoard(board, stored) && stored.SearchDepth >= depth) {
			if (stored.MoveEvaluationType == Move.EVALTYPE_ACCURATE
					|| (stored.MoveEvaluationType == Move.EVALTYPE_LOWERBOUND && stored.MoveEvaluation >= beta)
					|| (stored.MoveEvaluationType == Move.EVALTYPE_UPPERBOUND && stored.MoveEvaluation <= alpha))
				return stored.MoveEvaluation;
		}

		// No legal move: mated, the sooner the worse, or stalemate.
		if (!generator.ComputeLegalMoves(board))
			return board.isInCheck() ? ply - MATE : 0;

		Move[] moves = OrderMoves(generator.GetMoveList());
		int best = -INFINITY;
		int startAlpha = alpha;
		for (int count = 0; count < moves.length && alpha < beta; count++) {
			int score = -AlphaBeta(After(board, moves[count]), depth - 1, -beta, -alpha, ply + 1);
			if (timeUp)
				return 0;
			if (score > best)
				best = score;
			if (best > alpha)
				alpha = best;
		}

		// Mate scores depend on the ply they were found at, so they are not stored.
		if (Math.abs(best) < MATE - 100) {
			int type = Move.EVALTYPE_ACCURATE;
			if (best <= startAlpha)
				type = Move.EVALTYPE_UPPERBOUND;
			else if (best >= beta)
				type = Move.EVALTYPE_LOWERBOUND;
			table.StoreBoard(board, best, type, depth, timeStamp);
		}
		return best;
	}

	/** A new board: the given one after the move. */
	private GameBoard After(GameBoard board, Move move) {
		GameBoard next = new GameBoard();
		next.Copy(board);
		next.applyMove(move, false);
		return next;
	}

	/** Material balance for the side to move. */
	private int Evaluate(GameBoard board) {
		int score = 0;
		for (int square = 0; square < 64; square++) {
			int piece = board.FindWhitePiece(square);
			if (piece != GameBoard.EMPTY)
				score += PIECE_VALUES[piece >> 1];
			else if ((piece = board.FindBlackPiece(square)) != GameBoard.EMPTY)
				score -= PIECE_VALUES[piece >> 1];
		}
		return board.getCurrentPlayer() == 0 ? score : -score;
	}

	/**
	 * The moves, captures first (the most valuable piece taken by the least valuable one leads),
	 * then queen promotions, the rest in the generator's order.
	 */
	private Move[] OrderMoves(Vector<Move> list) {
		Move[] moves = new Move[list.size()];
		int[] keys = new int[moves.length];
		for (int count = 0; count < moves.length; count++) {
			Move move = list.elementAt(count);
			int key = 0;
			if (move.CapturedPiece != GameBoard.EMPTY)
				key = 10 * PIECE_VALUES[move.CapturedPiece >> 1] - PIECE_VALUES[move.MovingPiece >> 1];
			if (move.MoveType == Move.MOVE_PROMOTION_QUEEN)
				key += Resources.QUEEN_VALUE;
			// Inserted after the moves with the same key.
			int place = count;
			while (place > 0 && keys[place - 1] < key) {
				moves[place] = moves[place - 1];
				keys[place] = keys[place - 1];
				place--;
			}
			moves[place] = move;
			keys[place] = key;
		}
		return moves;
	}
}
