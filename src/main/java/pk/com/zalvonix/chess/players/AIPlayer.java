/*
 * Computer player that hands move choice to a search agent built from a type code and a
 * PreliminaryActor. It plays its turn by searching on a separate thread and passing the chosen
 * move to the shared game engine.
 */
package pk.com.zalvonix.chess.players;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.strategy.AIAgent;
import pk.com.zalvonix.chess.logic.strategy.PreliminaryActor;
import pk.com.zalvonix.util.Resources;

public class AIPlayer extends Player {
    /**
     * Agent that getMove consults; AttachSearchAgent replaces it outright and always reports
     * success.
     */
    AIAgent Agent;

    public AIPlayer(int whichPlayer, int whichType, PreliminaryActor ref) {
        super();
        this.setSide(whichPlayer);
        this.setPlayerName("Computer");
        Agent = AIAgent.MakeNewAgent(whichType, ref);
    }

    public boolean AttachSearchAgent(AIAgent theAgent) {
        Agent = theAgent;
        return true;
    }

    @Override
    public Move getMove(GameBoard theBoard){
        return Agent.PickBestMove(theBoard);
    }

    @Override

    public int analyzeMove(GameBoard theBoard ,Move move) {
        // Fixed score; moves are not actually analyzed
        return Resources.MSG_OK_MOVE;
    }

    @Override
    public void playTerm() {
        (new GetMoveThread()).start();
    }

    class GetMoveThread extends Thread {

        @Override
        public void run() {
            // Runs off the caller's thread so the search does not block it. The board is read from
            // the engine singleton when the thread starts, and the result is played with the flag
            // set to true.
            Move move = getMove(GameEngine.getInstance().getGameBoard());
            GameEngine.getInstance().playMove(move, true);

        }
    }
}
