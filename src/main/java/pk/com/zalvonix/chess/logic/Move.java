package pk.com.zalvonix.chess.logic;

import pk.com.zalvonix.util.Logger;
import pk.com.zalvonix.util.Resources;

// Describes the different type of moves in the chess world into a game oriented framework.

public class Move
{
	
	private static Logger logger = Logger.getLogger();

	// Several constants that describe the different types of moves.
	public static final int MOVE_NORMAL = 0;
	public static final int MOVE_CAPTURE_ORDINARY = 1;
	public static final int MOVE_CAPTURE_EN_PASSANT = 2;
	/**
	 * Move types are single bits so they can be OR-ed into masks. MOVE_NORMAL is 0 and adds
	 * nothing to a mask.
	 */
	public static final int MOVE_CASTLING_KINGSIDE = 4;
	public static final int MOVE_CASTLING_QUEENSIDE = 8;
	public static final int MOVE_RESIGN = 16;
	/**
	 * 17 is not its own bit: it equals MOVE_RESIGN | MOVE_CAPTURE_ORDINARY. Compare it with ==,
	 * never by masking.
	 */
	public static final int MOVE_STALEMATE = 17;
	public static final int MOVE_PROMOTION_KNIGHT = 32;
	public static final int MOVE_PROMOTION_BISHOP = 64;
	public static final int MOVE_PROMOTION_ROOK = 128;
	public static final int MOVE_PROMOTION_QUEEN = 256;

	// Some masks used together with MoveType:
	public static final int NULL_MOVE = -1;

	/**
	 * Evaluates to 31, with bits 1 through 16 set.
	 */
	public static final int NO_PROMOTION_MASK = MOVE_NORMAL | MOVE_CAPTURE_ORDINARY |
		MOVE_CAPTURE_EN_PASSANT | MOVE_CASTLING_KINGSIDE | MOVE_CASTLING_QUEENSIDE | MOVE_RESIGN;

	/**
	 * Evaluates to 480 (32 + 64 + 128 + 256). It shares no bit with NO_PROMOTION_MASK.
	 */
	public static final int PROMOTION_MASK = MOVE_PROMOTION_KNIGHT | MOVE_PROMOTION_BISHOP |
		MOVE_PROMOTION_ROOK | MOVE_PROMOTION_QUEEN;

	// The following flags are used to describe the evaluation of the move
	public static final int EVALTYPE_ACCURATE = 0;
	public static final int EVALTYPE_UPPERBOUND = 1;
	public static final int EVALTYPE_LOWERBOUND = 2;
	// Move data:
	public int MovingPiece;
	public int CapturedPiece;
	public int SourceSquare;
	public int DestinationSquare;
	public int MoveType;
	// Move evaluation:
	public int MoveEvaluation;
	public int MoveEvaluationType;
	public int SearchDepth;

	// Moves are reset to useful initial values upon instantiation:
	public Move()
	{
		Reset();
	}

	// Copy one move into another:
	public void Copy(Move source)
	{
		// Copies from the argument into this move, including the evaluation fields. The argument
		// is left unchanged.
		MovingPiece = source.MovingPiece;
		CapturedPiece = source.CapturedPiece;
		SourceSquare = source.SourceSquare;
		DestinationSquare = source.DestinationSquare;
		MoveType = source.MoveType;
		MoveEvaluation = source.MoveEvaluation;
		MoveEvaluationType = source.MoveEvaluationType;
		SearchDepth = source.SearchDepth;
	}

	// Compare two moves for equality.  Only the move data is compared,
	// the evaluation data is ignored.
	public boolean Equals(Move target)
	{
		return
			(MovingPiece == target.MovingPiece) &&
			(CapturedPiece == target.CapturedPiece) &&
			(MoveType == target.MoveType) &&
			(SourceSquare == target.SourceSquare) &&
			(DestinationSquare == target.DestinationSquare);
	}

	// Reset moves to useful initial values:
	public boolean Reset()
	{
		// No piece moves or is captured. -1 marks the squares, type and evaluation as unset.
		MovingPiece = GameBoard.EMPTY;
		CapturedPiece = GameBoard.EMPTY;
		SourceSquare = NULL_MOVE;
		DestinationSquare = NULL_MOVE;
		MoveType = NULL_MOVE;
		MoveEvaluation = NULL_MOVE;
		MoveEvaluationType = NULL_MOVE;
		SearchDepth = NULL_MOVE;
		return (true);
	}

	// Print move:
	public void Print()
	{
		logger.print("Move: ");
		if(MoveType == Move.MOVE_STALEMATE)
			logger.debug("STALEMATE!!!");
		// A stalemate move is not MOVE_RESIGN, so it also prints its piece and squares after the
		// stalemate line.
		if (MoveType != MOVE_RESIGN)
		{
			logger.print(GameBoard.PieceStrings[MovingPiece]);
			logger.print("  [ ");
			logger.print(SourceSquare);
			logger.print(", ");
			logger.print(DestinationSquare);
			logger.print(" ] TYPE: ");
			logger.debug(MoveType);
		}
		else
			logger.debug("RESIGNATION!");
	}

	public String toString()
	{
		// The result always starts with a space.
		StringBuffer text = new StringBuffer(" ");
		if(MoveType == Move.MOVE_STALEMATE)
			text.append("STALEMATE!!!");
		else if (MoveType != Move.MOVE_RESIGN)
		{
			text.append("[");
			// Square = row * 8 + column, with row 0 printed as rank 8. For example, square 52
			// gives column 4 and row 6, printed as rank 8 - 6 = 2.
			text.append(Resources.translateSquare(SourceSquare % 8));
			text.append(8-(SourceSquare >> 3));
			text.append(" - ");
			text.append(Resources.translateSquare(DestinationSquare%8));
			text.append(8-(DestinationSquare >> 3));
			text.append("]");
		}
		else
			text.append("RESIGNATION!");

		logger.debug("Move type" + MoveType);
		logger.debug(text.toString());
		return text.toString();
	}
}
