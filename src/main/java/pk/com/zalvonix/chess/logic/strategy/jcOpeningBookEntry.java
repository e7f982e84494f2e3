package pk.com.zalvonix.chess.logic.strategy;

import pk.com.zalvonix.chess.logic.Move;

/**********************************************
 *
 * One entry of the opening book: the stored white and black move
 * for a position identified by its lock.
 * 
 **********************************************/
class jcOpeningBookEntry {
    /**
     * 0 until the first store for this slot.
     */
    int theLock;

    Move WhiteMove;					// White's Move Record
    Move BlackMove;                 // Black's Move Record

    /* sentinel value for moveType in the opening book */
    static public final int NO_MOVE = -1;

    /**
     * Both moves start as NO_MOVE, so Query returns null for slots that were never filled.
     */
    jcOpeningBookEntry()
    {
        theLock = 0;
        WhiteMove = new Move();
        WhiteMove.MoveType = NO_MOVE;
        BlackMove = new Move();
        BlackMove.MoveType = NO_MOVE;
    }


}
