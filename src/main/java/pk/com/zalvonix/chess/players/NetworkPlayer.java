/*
 * Remote opponent driven by incoming text messages rather than by its own search: getMove returns
 * null, and moves that reach messageArrived are handed to the MainFrame singleton. Its turn only
 * starts a background thread that calls getBoardForNetwork on the engine's board.
 */
package pk.com.zalvonix.chess.players;

import java.util.Vector;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Utility;

public class NetworkPlayer extends HumanPlayer {

    public NetworkPlayer(int which) {
        super(which);
    }

    @Override
    public Move getMove(GameBoard theBoard) {
        return null;
    }

    @Override
    public void playTerm() {

        (new GetMoveThread()).start();
    }

    /**
     * Handles a space-separated move message: a move type, followed by the
     * source and destination squares for ordinary moves.
     *
     * @param message
     *            The received message
     */
    public void messageArrived(String message) {

        Vector<String> tokens = Utility.stringTokenizer(message, " ");
        // The first token selects the action. For example, if it is any number other than the
        // resign and stalemate codes, a message ending in "12 28" applies a move from square 12 to
        // square 28. Resign and stalemate read only the first token, so those messages may be a
        // single token. Any non-numeric token that is read makes parseInt throw
        // NumberFormatException.
        int moveType = Integer.parseInt(tokens.elementAt(0));
        if (moveType == Move.MOVE_RESIGN) {
            MainFrame.getInstance().applyResignMove();
        } else if (moveType == Move.MOVE_STALEMATE) {
            MainFrame.getInstance().applyStalemateMove();
        } else {
            int source = Integer.parseInt(tokens.elementAt(1));
            int destination = Integer.parseInt(tokens.elementAt(2));

            MainFrame.getInstance().applyNetworkMove(source, destination);
        }
    }

    private class GetMoveThread extends Thread {

        @Override
        public void run() {
            GameEngine.getInstance().getGameBoard().getBoardForNetwork();
        }
    }
}
