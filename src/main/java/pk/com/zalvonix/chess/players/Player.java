package pk.com.zalvonix.chess.players;

import android.graphics.Bitmap;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.util.Logger;

/**
 * Abstract Class Player takes all the params of a chess player on the other
 * hand contains methods and get/set values of the user in the chess game like
 * making his/her move .... and making the list of his all moves ..
 *
 */
public abstract class Player {

    /**
     * Side values double as indices into PlayerStrings: SIDE_WHITE 0 gives "WHITE", SIDE_BLACK 1
     * gives "BLACK".
     */
    public static final int SIDE_WHITE = 0;
    public static final int SIDE_BLACK = 1;
    public final static int PLAYER_TYPE_HUMAN = 0;
    public final static int PLAYER_TYPE_AI = 1;
    public static final String[] PlayerStrings = { "WHITE", "BLACK" };

    protected static Logger logger = Logger.getLogger();

    int side;
    /**
     * Starts at 0 and changes only through setMoveNumber or raisMoveNumber.
     */
    private int moveNumber;
    private String lastMoveString;
    private String playerName;
    private Bitmap lastMoveImage;

    /**
     * Only subclasses construct players; side stays 0 (SIDE_WHITE) until setSide is called.
     */
    protected Player() {
    }

    /**
     * Helper function to get the side of the player
     *
     * @return The integer representation of his side(color)
     */
    public int getSide() {
        return side;
    }

    /**
     * Helper function to set the side of the player
     *
     * @param s
     *            The integer representation of the side(color)
     */
    protected void setSide(int s) {
        // No range check; callers pass SIDE_WHITE or SIDE_BLACK so the value stays a valid
        // PlayerStrings index.
        side = s;
    }

    public int getMoveNumber() {
        return moveNumber;
    }

    public void setMoveNumber(int moveNumber) {
        this.moveNumber = moveNumber;
    }

    public void raisMoveNumber() {
        this.moveNumber++;
    }

    public String getLastMoveString() {
        return lastMoveString;
    }

    public void setLastMoveString(String moveString) {
        this.lastMoveString = moveString;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Bitmap getLastMoveImage() {
        return lastMoveImage;
    }

    public void setLastMoveImage(Bitmap lastMoveImage) {
        this.lastMoveImage = lastMoveImage;
    }

    /**
     * Gets the next Move for the player
     *
     * @param theBoard
     *            The game board to use.
     * @return The Move to be made
     */
    abstract public Move getMove(GameBoard theBoard);

    /**
     * Analyzes a player's move
     *
     * @param theBoard
     *            The game board.
     * @param move
     *            The move that a player just made.
     * @return The quality of the move
     */

    abstract public int analyzeMove(GameBoard theBoard, Move move);

    /**
     * Starts this player's turn; the AI and network versions return immediately and continue on
     * their own thread.
     */
    abstract public void playTerm();
}
