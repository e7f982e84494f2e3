package pk.com.zalvonix.chess.logic;
// SKELETON: to be replaced by the real class
import java.util.Vector;
public class MoveGenerator {
	public boolean ComputeLegalMoves(GameBoard b) { throw new UnsupportedOperationException(); }
	public Vector<Move> GetMoveList() { throw new UnsupportedOperationException(); }
	public Vector<Move> getMoveListForSquares(int s) { throw new UnsupportedOperationException(); }
	public Move FindMoveForSquares(int s, int d) { throw new UnsupportedOperationException(); }
	public boolean ComputeWhiteKingMoves(GameBoard b) { throw new UnsupportedOperationException(); }
	public boolean ComputeWhiteKnightMoves(GameBoard b) { throw new UnsupportedOperationException(); }
	public boolean ComputeWhitePawnMoves(GameBoard b) { throw new UnsupportedOperationException(); }
	public boolean ComputeWhiteQueenMoves(GameBoard b) { throw new UnsupportedOperationException(); }
	public boolean ComputeWhiteBishopMoves(GameBoard b, int p) { throw new UnsupportedOperationException(); }
	public boolean ComputeWhiteRookMoves(GameBoard b, int p) { throw new UnsupportedOperationException(); }
}
