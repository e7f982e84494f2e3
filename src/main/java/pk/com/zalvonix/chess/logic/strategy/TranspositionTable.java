package pk.com.zalvonix.chess.logic.strategy;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;

/**********************************************
 * 
 * Transposition table is used to speed up the search by storing results of min max search in
 * a hash table.
 * 
 **********************************************/
public class TranspositionTable {


	/**
	 * Constructor
	 *
	 * Create the table.  Note that each
	 * entry has 'NULL_ENTRY' in eval type.
	 *
	 */
	public TranspositionTable() {
	    // Create the table
		for( int count = 0 ; count < TABLE_SIZE ; count++ )
	        Table[count] = new jcTranspositionEntry();
	}


	/**
	 * Method LookupBoard
	 * 
	 * This function looks for the given board and, if found, copies the stored evaluation,
	 * evaluation type and search depth into the given move.
	 *
	 * @param theBoard the board which is to be looked
	 * @param theMove the move which receives the stored values
	 * 
	 *@return false if board is not present and true if it is present
	 */
	public boolean LookupBoard( GameBoard theBoard, Move theMove )
	{
	    jcTranspositionEntry theEntry;
	    boolean theBoolean = false;
	    // Same abs-of-remainder slot scheme, here over 131072 slots.
	    int key = Math.abs( theBoard.HashKey() % TABLE_SIZE );

	    // A hit needs a used slot and a matching lock. Checking the type first means an empty slot
	    // never matches a position whose lock is 0.
	    theEntry = Table[key];

	    /* Valid board position? */
	    if( (theEntry.theEvalType != jcTranspositionEntry.NULL_ENTRY) && (theEntry.theLock == theBoard.HashLock()) )
	    {
	        // Only evaluation, type and depth are copied; the move's squares are left unchanged.
	        theMove.MoveEvaluation = theEntry.theEval;
	        theMove.MoveEvaluationType = theEntry.theEvalType;
	        theMove.SearchDepth = theEntry.theDepth;
	        theBoolean = true;
	    }

	    // False on an empty slot or on a different position sharing the slot.
	    return( theBoolean );
	}


	/**
	 * Method StoreBoard
	 * 
	 * This function stores the given board and info about the board into the table.
	 *
	 * @param theBoard the board which is to be stored
	 * @param theEval evaluation of the board
	 * @param theEvalType is the type of the given evaluation
	 * @param theDepth the depth of the search
	 * @param currentTime the time stamp of the entry
	 *@return always true
	 */
	public boolean StoreBoard( GameBoard theBoard, int theEval, int theEvalType, 
							int theDepth, int currentTime ) {
		// Overwrites when the slot is empty, the new depth is at least the stored depth, or the
		// stored stamp is older. E.g. stored depth 5 at time 3: depth 4 at time 3 leaves it alone,
		// depth 4 at time 4 replaces it.
		int key = Math.abs( theBoard.HashKey() % TABLE_SIZE );

		/* Check on box contents, either empty or replace if stale */
		if( (Table[key].theEvalType == jcTranspositionEntry.NULL_ENTRY) 
			|| (Table[key].theDepth <= theDepth) || (Table[key].timeStamp < currentTime) ){
		   Table[key].theLock = theBoard.HashLock();
	       Table[key].theEval = theEval;
	       Table[key].theDepth = theDepth;
	       Table[key].theEvalType = theEvalType;
	       Table[key].timeStamp = currentTime;
	    }

	    // Always true, even when the old entry is kept.
	    return( true );
	}


	// class data
	/** size of our hash table */
	private static final int TABLE_SIZE = 1024*128*1;

	/** the hash table entries */
	private jcTranspositionEntry[] Table = new jcTranspositionEntry[ TABLE_SIZE ];

}
