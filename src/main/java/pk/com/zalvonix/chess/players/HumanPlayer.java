package pk.com.zalvonix.chess.players;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.MoveGenerator;
import pk.com.zalvonix.util.Resources;

/**
 * A player whose moves come from the board's taps: getMove gives none and playTerm starts
 * nothing.
 */
public class HumanPlayer extends Player {

	public HumanPlayer(int side) {
		super();
		setSide(side);
	}

	@Override
	public Move getMove(GameBoard theBoard) {
		return null;
	}

	/**
	 * The codes MainFrame.move reads: 1 no piece of the side to move on the source square (4 if
	 * the opponent's is there), 2 the destination holds one's own piece, 4 the rules don't allow
	 * the move, 5 it would leave one's own king in check, 6 legal. On 6 the move is filled in from
	 * the legal one; a promotion becomes the queen's.
	 */
	@Override
	public int analyzeMove(GameBoard theBoard, Move move) {
		int side = theBoard.getCurrentPlayer();
		int source = move.SourceSquare, destination = move.DestinationSquare;
		int own = side == 0 ? theBoard.FindWhitePiece(source) : theBoard.FindBlackPiece(source);
		if (own == GameBoard.EMPTY)
			return theBoard.FindWhitePiece(source) == theBoard.FindBlackPiece(source) ? Resources.MSG_EMPTY_CELL : Resources.MSG_ILLEGAL_MOVE;
		if ((side == 0 ? theBoard.FindWhitePiece(destination) : theBoard.FindBlackPiece(destination)) != GameBoard.EMPTY)
			return Resources.MSG_CAPTURE_OWN;
		MoveGenerator generator = new MoveGenerator();
		generator.ComputeMoves(theBoard, side, -1, false);
		if (generator.FindMoveForSquares(source, destination) == null)
			return Resources.MSG_ILLEGAL_MOVE;
		generator.ComputeLegalMoves(theBoard);
		// The generator lists the queen first of the four promotions.
		Move legal = generator.FindMoveForSquares(source, destination);
		if (legal == null)
			return Resources.MSG_KING_IN_DANGER;
		move.Copy(legal);
		return Resources.MSG_OK_MOVE;
	}

	@Override
	public void playTerm() {
	}
}
