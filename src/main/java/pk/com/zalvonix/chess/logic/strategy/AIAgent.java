package pk.com.zalvonix.chess.logic.strategy;
// SKELETON: to be replaced by the real class
import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
public class AIAgent {
	public static AIAgent MakeNewAgent(int type, PreliminaryActor ref) { return new AIAgent(); }
	public Move PickBestMove(GameBoard b) { throw new UnsupportedOperationException(); }
}
