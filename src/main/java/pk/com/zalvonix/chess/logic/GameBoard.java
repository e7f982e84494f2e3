package pk.com.zalvonix.chess.logic;
// SKELETON: to be replaced by the real class
import android.graphics.Bitmap;
import java.util.ArrayList;
public class GameBoard {
	public static String[] PieceStrings = new String[13];
	public boolean StartingBoard(boolean b) { throw new UnsupportedOperationException(); }
	public boolean EmptyBoard(boolean b) { throw new UnsupportedOperationException(); }
	public boolean createLearningBoard(String[] codes, int[] squares) { throw new UnsupportedOperationException(); }
	public boolean RemovePiece(int square, int piece, boolean b) { throw new UnsupportedOperationException(); }
	public int getCurrentPlayer() { throw new UnsupportedOperationException(); }
	public int FindWhitePiece(int s) { throw new UnsupportedOperationException(); }
	public int FindBlackPiece(int s) { throw new UnsupportedOperationException(); }
	public Bitmap findImage(int s, boolean f) { throw new UnsupportedOperationException(); }
	public boolean applyMove(Move m, boolean u) { throw new UnsupportedOperationException(); }
	public int HashKey() { throw new UnsupportedOperationException(); }
	public int HashLock() { throw new UnsupportedOperationException(); }
	public ArrayList<String> getCurrentBoardStatus() { throw new UnsupportedOperationException(); }
	public boolean Load(ArrayList<String> rows) { throw new UnsupportedOperationException(); }
	public void Print() { }
	public String getBoardForNetwork() { throw new UnsupportedOperationException(); }
}
