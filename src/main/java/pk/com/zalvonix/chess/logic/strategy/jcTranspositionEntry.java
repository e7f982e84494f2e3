package pk.com.zalvonix.chess.logic.strategy;

/**********************************************
 * 
 * Each entry in the Transposition table.  
 * 
 * @see TranspositionTable
 * 
 **********************************************/
class jcTranspositionEntry {
    //
    public static final int NULL_ENTRY = -1;

    public long theLock;               //!< the lock for this entry
    public int theEval;          //!< the evaluation
    public int theEvalType;    //!< the evaluation's type
    public int theDepth;               //!< the depth of the search
    public int timeStamp;              //!< the time stamp of this entry

    /**
     * NULL_ENTRY in theEvalType marks the slot unused; LookupBoard rejects such slots whatever
     * their lock. The other fields start at 0.
     */
    jcTranspositionEntry()
    {
        theLock = 0;
        theEvalType = NULL_ENTRY;
    }

}
