package pk.com.zalvonix.chess.players;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.MoveGenerator;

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
		if (own == 12)
			return theBoard.FindWhitePiece(source) == theBoard.FindBlackPiece(source) ? 1 : 4;
		if ((side == 0 ? theBoard.FindWhitePiece(destination) : theBoard.FindBlackPiece(destination)) != 12)
			return 2;
		MoveGenerator generator = new MoveGenerator();
		generator.ComputeMoves(theBoard, side, -1, false);
		if (generator.FindMoveForSquares(source, destination) == null)
			return 4;
		generator.ComputeLegalMoves(theBoard);
		// The generator lists the queen first of the four promotions.
		Move legal = generator.FindMoveForSquares(source, destination);
		if (legal == null)
			return 5;
		move.Copy(legal);
		return 6;
	}

	@Override
	public void playTerm() {
	}
}
