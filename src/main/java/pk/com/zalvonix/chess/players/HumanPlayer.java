package pk.com.zalvonix.chess.players;
// SKELETON: to be replaced by the real class
import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
public class HumanPlayer extends Player {
	public HumanPlayer(int side) { setSide(side); }
	public Move getMove(GameBoard b) { return null; }
	public int analyzeMove(GameBoard b, Move m) { throw new UnsupportedOperationException(); }
	public void playTerm() { }
}
