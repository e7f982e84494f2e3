package pk.com.zalvonix.chess.logic.strategy;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.Vector;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.MoveGenerator;
import pk.com.zalvonix.util.Utility;

/**********************************************
 *
 * Set up object to store the output from the "openings.txt"
 * database and to find the optimal move for a position 
 * using the database.
 *
 * The openings database is set up as a hash table held in Table[].
 * 
 * Each position is stored once using;
 *            key = board.HashKey() mod TABLE_SIZE
 *            lock = board.HashLock() (a second hash key).
 *
 * 	For simplicity if we get a collision we give the old
 * entry to the new position.
 *
 * There is a separate move stored for white and black.
 *
 * Notes: Data Stored in the "openings.txt" 
 *
 *       Each line is one opening: space separated numbers, taken
 *       in pairs of source square and destination square.
 *
 **********************************************/
public class PreliminaryActor {
	
	/** Size of opening database */
	private static final int TABLE_SIZE = 1024;

	/** Opening database entries */
	private jcOpeningBookEntry[] Table = new jcOpeningBookEntry[ TABLE_SIZE ];
	
	/**
	 * Must be set before Load, which opens the openings asset through this context.
	 */
	private Context ct;
	public void setContext(Context c) {
		ct = c;
	}
	
	/**
	 * Constructor: initialize database structure. 
	 */
	public PreliminaryActor() {
		// Create the table & initialize  
		for( int count=0; count<TABLE_SIZE ; count++ )
			Table[count] = new jcOpeningBookEntry();
	}
	

	/**
	 * Method Query: Tries to find an opening move for the position represented by "theBoard".
	 * If the move exists then return the move else return NULL
	 * 
	 * @param theBoard the Board for which opening is to be searched
	 * @return Optimal move is return otherwise null
	 */
	public Move Query( GameBoard theBoard )
	{
	    Move theMove = null;
	    // The remainder of a negative hash lies in -1023..0, so abs keeps the slot in 0..1023;
	    // e.g. HashKey -2050 gives -2, slot 2.
	    int key = Math.abs( theBoard.HashKey() % TABLE_SIZE );
	    // Empty slots carry lock 0. A position whose lock is 0 matches them, but both moves there
	    // are NO_MOVE, so the result is still null.
	    int lock = theBoard.HashLock();

	    /* check if the board is present in the database */
	    if( Table[key].theLock == lock )
	    {
	        /* board is present than return BlackMove or WhiteMove according to player turn */
	        if( theBoard.getCurrentPlayer() == 1 )
	        {
	            // Player 1 reads BlackMove and any other value reads WhiteMove, the same split
	            // StoreMove uses.
	            if( Table[key].BlackMove.MoveType != jcOpeningBookEntry.NO_MOVE )
	                theMove = Table[key].BlackMove;
	        }
	        else if( Table[key].WhiteMove.MoveType != jcOpeningBookEntry.NO_MOVE )
	            theMove = Table[key].WhiteMove;
	    }
	    
	    // Null means the book has no move for this position and side.
	    return( theMove );
	}
	
	
	/**
	 * Method Load: open the (opening) database and fill the database table with 
	 * contents from the (opening) database. One at a time (i.e. one opening at a time).
	 */
	public boolean Load()
	{
	    InputStream of = null;
	    try {    	
            // The file is read one byte at a time and each byte is cast to a char, so only
            // single-byte characters come through intact.
            AssetManager assetManager = ct.getAssets();  
            of = assetManager.open("openings.txt");
    	    
		    /* board, used to keep track of position on game board as game is being "loaded" */
		    GameBoard newBoard = new GameBoard();
		
		    /* move and movelist for use during database loading */
		    Move theMove = new Move();
		    MoveGenerator theMoves = new MoveGenerator();
		
		    // Only text ended by a newline is processed; characters after the last newline are
		    // dropped.
		    int ch;
		    StringBuffer sb = new StringBuffer();
		    // read until we get to EOF 
		    while( (ch = of.read()) != -1 )
		    {
		    	
		        // Convert read byte to character
		        char character = (char)ch;
		        // NEWLINE ends the line holding one opening
		        if( character == '\n' ) {
		            // Split the line into its square numbers
		        	String str = sb.toString().trim();
		            System.out.println( str );
		            Vector<String> temp =  Utility.stringTokenizer(str, " ");
		            // Cleared before the moves are replayed so the next line starts from an empty
		            // buffer.
		            sb.delete(0, sb.length());
		            //empty the string buffer
		
			    	/* start each opening from the initial position */
			    	newBoard.StartingBoard(false);
			
					/* Read a move (source and destination square) from the line */
					for( int count = 0 ; count < temp.size() -1 ; count += 2)
					{
						/* update move generator for possible moves in given position */
						  theMoves.ComputeLegalMoves( newBoard );
					    
					    // Moves are read in pairs, so an odd trailing number is ignored. Each move
					    // is stored under the position before it is played and then applied, so
					    // the next pair is looked up from the new position.
					    String sourceString = temp.elementAt(count).trim();
					    String destString = temp.elementAt(count+1).trim();
					    System.out.println("source " +sourceString+ " destination " + destString);
					    
					    // A non-numeric token throws here, which ends the whole load; entries
					    // stored up to that point stay in the table.
					    int source = Integer.parseInt(sourceString);
					    int destination = Integer.parseInt(destString);
						
					    /* find the legal move of the move generator for these squares */
					    theMove = theMoves.FindMoveForSquares( source, destination );
					
					    /* add the move to the database */
					    StoreMove( newBoard, theMove );
					
					    /* perform the move and continue to read the database */
					    newBoard.applyMove(theMove, false);
				    }
				    temp.removeAllElements();
				    temp.trimToSize();
		            
		        }
		        
		        else {
		            // A carriage return before the newline is appended too, but trim at the end of
		            // the line removes it.
		            sb.append(character);
		        }
		
		    }
		    of.close();
		    
    	}
    	catch(Exception e) {
			// Any failure stops loading at that point, with the table holding whatever was stored
			// so far, and closes the asset.
			e.printStackTrace();
			try {
				if (of != null)
					of.close();
			} catch (Exception closing) {
			}
		}
	    
	    // Returns true whether or not the load succeeded.
	    return( true );
	}

	/**
	 * Function StoreMove:  stores the opening move for the given board in the Table
	 * 
	 * @param theBoard the board configuration for which the opening move is to stored
	 * @param theMove the opening move
	 * 
	 * @return always true
	 */
	private boolean StoreMove( GameBoard theBoard, Move theMove ) 
	{

	    // Must use the same slot and lock scheme as Query, or stored moves are never found.
	    int key = Math.abs( theBoard.HashKey() % TABLE_SIZE );
	    int lock = theBoard.HashLock();

	    /* A different position owns this key: clear both of its moves */
	    if( Table[key].theLock != lock )
	    {
	        // Clearing both sides stops the new position from inheriting the previous owner's move
	        // for the other side.
	        Table[key].BlackMove.MoveType = jcOpeningBookEntry.NO_MOVE;
	        Table[key].WhiteMove.MoveType = jcOpeningBookEntry.NO_MOVE;
	    }

	    /* setup new entry and store into the opening database */
	    Table[key].theLock = lock;
	    // Player 1 stores into BlackMove and any other value into WhiteMove, matching Query.
	    if( theBoard.getCurrentPlayer() == 1 )
	        Table[key].BlackMove.Copy( theMove );
	    else
	        Table[key].WhiteMove.Copy( theMove );
	    
	    // Always true.
	    return( true );
	}

}
