/*
 * Connects the chess screen to the game engine through one shared MainFrame. It keeps an 8x8 grid
 * of piece bitmaps indexed [x][y], the last move's coordinates, and the Android contexts for saved
 * games and alerts. move() turns the GraphicsEngine selection and a target into square numbers and
 * asks GameEngine to analyze the move. Each rejection posts an alert on the UI thread; on success
 * the grid is updated before GameEngine plays the move. Network events arrive through the
 * HttpEventListener methods and end in the same engine calls. setMainFrameContext and initialize
 * must run before move().
 */
package pk.com.zalvonix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import pk.com.zalvonix.chess.db.SaveGameManager;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.ui.Board;

public class MainFrame implements HttpEventListener{
    
    private GraphicsEngine graphicsEngine;
    private static MainFrame instance = null;
    /**
     * Piece bitmaps by column x, then row y, each from 0 to 7; a null cell is an empty square.
     * loadMap puts Black on rows 0 and 1 and White on rows 6 and 7.
     */
    public Bitmap map[][];
    private SaveGameManager database;
    private Context ct;
    private static Logger logger=Logger.getLogger();
    /**
     * Static, so the Activity given to setMainFrameContext outlives a fresh instance built in
     * tutorial mode, while ct does not. move() casts it to Board to show alerts.
     */
    private static Activity boardContext=null;
    /**
     * When set, the next getInstance call discards the current instance, builds a new one and
     * clears the flag.
     */
    private static boolean tutorial=false;
    /**
     * All four last-move coordinates hold -1 when no move is recorded, as after construction or
     * clearLastMove.
     */
    private int lastMoveSourceX;
    private int lastMoveSourceY;
    private int lastMoveDestinX;
    private int lastMoveDestinY;
    /**
     * Maps each placed bitmap back to a piece name such as "WhiteRook"; printMap reads it for its
     * log output.
     */
    private HashMap<Bitmap, String> piecesNames;
	
    
	private MainFrame()
    {
    	map = new Bitmap [8][8];
    	lastMoveSourceX = -1;
    	lastMoveSourceY = -1;
    	lastMoveDestinX = -1;
    	lastMoveDestinY = -1;
    	piecesNames = new HashMap<Bitmap, String>();
    }
	
	/**
	 * An instance method that sets the shared static flag, so it affects the next getInstance call
	 * rather than this object.
	 */
	public void setTutorial()
	{
		tutorial = true;
	}
    public HashMap<Bitmap, String> getPiecesNames()
    {
    	return piecesNames;
    }

    public void setPiecesNames(HashMap<Bitmap, String> piecesNames)
    {
    	// Writes to whatever getInstance returns, which is a new MainFrame if the tutorial flag is
    	// set, not necessarily this object.
    	getInstance().piecesNames = piecesNames;
    }
    
    public void setResourceContext(Context c)
    {
    	Resources.getResources();
    	Resources.setContext(c);
    }
	public void setMainFrameContext(Context c)
	{
		ct=c;
		// The context must be an Activity or this cast throws ClassCastException. ct is also what
		// saveGame, deleteData and getRecord hand to SaveGameManager.
		boardContext = (Activity) ct;
	}
	
	public static MainFrame getInstance()
    {
        if(instance == null || tutorial){
            instance = new MainFrame();
            tutorial = false;
        }
        return instance;
    }
	
	public void initialize()
	{
		// Caches the GraphicsEngine singleton; move() reads the selection through this field, so
		// this must run before any move.
		graphicsEngine = GraphicsEngine.getInstance();
	}
	/**
	 * Resets the engine, then clears the finished flag and the last-move record, before
	 * playNextTerm starts the first turn. saved and gameMode go straight to InitializeGame.
	 */
	public void startGame(boolean saved, int gameMode){
		GameEngine.getInstance().InitializeGame(saved,gameMode);
		GameEngine.getInstance().setGameFinished(false);
		this.clearLastMove();
		
		GameEngine.getInstance().playNextTerm();
    }
	
	public void replayNetworkPlayerTerm()
	{
		GameEngine.getInstance().playNextTerm();
	}
	/**
	 * The side is stored on the engine before startGame initializes the game and plays the first
	 * turn.
	 */
	public void startGame(boolean saved, int mode, int side){
		GameEngine.getInstance().setYourSide(side);
		this.startGame(saved,mode);
    }
	
	/**
	 * Maps a menu position from 0 to 7 to its action. 0 starts a saved game with mode -1. 1 and 4
	 * set single-player or Bluetooth mode and go to the login screen. Any other value does
	 * nothing.
	 */
	public void selectMode(int mode)
	{
		switch(mode)
		{
			case 0:
				startGame(true,-1);
				break;
			case 1:
				GameEngine.getInstance().setGameMode(GameEngine.MODE_SINGLE_PLAYER);
				displayLoginScreen();
			break;
			case 2:
				startGame(false,GameEngine.MODE_TWO_PLAYERS);
			break;
			case 3:
				displayTutorial(true);
			break;
			case 4:
				GameEngine.getInstance().setGameMode(GameEngine.MODE_BLUE_TOOTH);
				displayLoginScreen();
			break;
			case 5:
				displayHelp();
				break;
			case 6:
				displayAbout();
				break;
			case 7:
				stop();
				break;
		}

	}


	
	public void saveGame(){
		// A new SaveGameManager is built from ct on each call, so setMainFrameContext must have
		// run first; deleteData and getRecord work the same way.
		database = new SaveGameManager(ct);
		database.insertGameInfo(GameEngine.getInstance().getCurrentBoardStatus());		
	}
	
	
	public void deleteData()
	{
		database = new SaveGameManager(ct);
		database.deleteData();
	}
	
	/**
	 * Only drops the selection on the GraphicsEngine singleton; the bitmap grid is left as it is.
	 */
	public void clearGame(){
		GraphicsEngine.getInstance().setSelected(false);
	}
     
    public void displayChessBoard(){
 		
    }
    public void displayTutorial(){
		
    }
    public void displayTutorial(boolean start){
    	notifyUpdates();
    }

    public void displayMenu()
    {
    	
    }
    
    
    public void displayAlert(int alertType){
    	notifyUpdates();
    }

    public void displayAbout()
    {
    	notifyUpdates();
    }
    
    public void displayHelp()
    {
    	notifyUpdates();
    }
    public void displayBluetoothMenu()
    {
    	notifyUpdates();
    }
    
    public void displayPlayingLevels()
    {
    	notifyUpdates();
    }

    public void displayLoginScreen()
    {

    }
    
    
    public ArrayList<String> getRecord()
    {   	
		database = new SaveGameManager(ct);
		return database.populateGameInfoItems();
	}
   
    
    public void setDisplay(Display display)
    {
    }   
    
    public void emptyMap(){
    	
    	// Sets all 64 cells to null; piecesNames keeps its entries.
    	for (int y=0; y<8; ++y){
    		for (int x=0; x<8; ++x){
    			map[x][y]=null;
    		}
    	}
    }
    
    /**
     * Fills the grid with the starting position. Row 0 gets Black's back rank from x=0 to 7: rook,
     * knight, bishop, queen, king, bishop, knight, rook. Row 1 gets Black pawns and row 6 White
     * pawns, and row 7 gets White's back rank in the same order. Each bitmap is also recorded in
     * piecesNames.
     */
    public void loadMap() {

        for (int y = 0; y < 8; ++y) {
            for (int x = 0; x < 8; ++x) {
            	// Clearing first means rows 2 to 5, which no case matches, end up empty instead of
            	// keeping a piece from an earlier game.
            	map[x][y] = null;
                switch (y) {
                    case 0 : {
                        switch (x) {
                            case 0 :
                            case 7 : {
                                map[x][y] = Resources.getBlackRook(false);
                                piecesNames.put(map[x][y], "BlackRook");
                                break;
                            }
                            case 1 :
                            case 6 : {
                                map[x][y] = Resources.getBlackKnight(false);
                                piecesNames.put(map[x][y], "BlackKnight");
                                break;
                            }

                            case 2 :
                            case 5 : {
                                map[x][y] = Resources.getBlackBishop(false);
                                piecesNames.put(map[x][y], "BlackBishop");
                                break;
                            }

                            case 3 : {
                                map[x][y] = Resources.getBlackQueen(false);
                                piecesNames.put(map[x][y], "BlackQueen");
                                break;
                            }

                            case 4 : {
                                map[x][y] = Resources.getBlackKing(false);
                                piecesNames.put(map[x][y], "BlackKing");
                                break;
                            }

                        }

                        break;
                    }

                    case 1 : {
                        map[x][y] = Resources.getBlackPawn(false);
                        piecesNames.put(map[x][y], "BlackPawn");
                        
                        break;
                    }

                    case 6 : {
                        map[x][y] = Resources.getWhitePawn(false);
                        piecesNames.put(map[x][y], "WhitePawn");
                        
                        break;
                    }

                    case 7 : {
                        switch (x) {
                            case 0 : case 7 : {
                                map[x][y] = Resources.getWhiteRook(false);
                                piecesNames.put(map[x][y], "WhiteRook");
                                break;
                            }

                            case 1 : case 6 : {
                                map[x][y] = Resources.getWhiteKnight(false);
                                piecesNames.put(map[x][y], "WhiteKnight");
                                break;
                            }

                            case 2 : case 5 : {
                                map[x][y] = Resources.getWhiteBishop(false);
                                piecesNames.put(map[x][y], "WhiteBishop");
                                break;
                            }

                            case 3 : {
                                map[x][y] = Resources.getWhiteQueen(false);
                                piecesNames.put(map[x][y], "WhiteQueen");
                                break;
                            }

                            case 4 : {
                                map[x][y] = Resources.getWhiteKing(false);
                                piecesNames.put(map[x][y], "WhiteKing");
                                break;
                            }

                        }

                        break;
                    }

                }

            }

        }

    }

    
    public void setIndexPositions(int cellSide,int horizontalOffset)
    {
    	
    }
      
    
    public void notifyUpdates()
    {
    	
    }
    
    public void notifyUpdates(int oldX, int oldY, int newX, int newY)
    {

    }

	/**
	 * Blocks the calling thread for seconds*1000 milliseconds. An int argument picks this
	 * overload, not Object.wait(long). An interruption is logged and the method returns early.
	 */
	public void wait(int seconds) {
		try{
			Thread.sleep(seconds*1000);
		}catch(Exception e){
			logger.debug("Thread could not sleep");
			logger.debug(e.getMessage());
		}
	}
    
	public boolean canSelected(int x, int y) {
		// Both checks must pass: it must be this player's turn, and the engine must accept the
		// square given by Utility.getSquare(x, y).
		return GameEngine.getInstance().isYourTurn() && GameEngine.getInstance().canSelected(Utility.getSquare(x,y));
	}

	@Override
	public boolean applyNetworkMove(int sourceSquare,int destinationSquare) {
		// Square numbers run from 0 to 63; anything outside is rejected before the engine sees it.
		if (sourceSquare < 0 || sourceSquare > 63 || destinationSquare < 0 || destinationSquare > 63) {
			logger.debug("Network move out of board range");
			return false;
		}
        Move move = new Move();
        move.SourceSquare = sourceSquare;
        move.DestinationSquare = destinationSquare;
    	// The move is played only when analyzeMove returns MSG_OK_MOVE, and any other result
    	// returns false. Unlike move(), this method does not itself update the bitmap grid.
    	if (GameEngine.getInstance().analyzeMove(move) != Resources.MSG_OK_MOVE) {
    		logger.debug("Illegal network move");
    		return false;
    	}
    	GameEngine.getInstance().playMove(move,true);
    	return true;
	}
	/**
	 * Logs every cell row by row as Y or N, with the piece name from piecesNames, or an empty name
	 * for an empty cell.
	 */
	public void printMap(){
		for(int squareY = 0;squareY < 8; squareY++){
			for(int squareX = 0; squareX < 8 ; squareX++){
				String imageAvailable = "N" ;
				String imageName = "";
				if(getInstance().map[squareX][squareY] != null){
					imageAvailable = "Y" ;
					imageName = getInstance().piecesNames.get(getInstance().map[squareX][squareY]);
				}
				
				Log.d("map["+squareY+"]["+squareX+"]", imageAvailable );
				Log.d("ImageName",imageName);
			}
		}
	}
	/**
	 * Tries to move the selected piece to (newX, newY) and returns true only when the engine
	 * accepts it. Needs initialize() for graphicsEngine and setMainFrameContext for boardContext.
	 */
	public boolean move(int newX, int newY)
	{
		boolean returnValue = false;
        Move move = new Move();
        // Squares are numbered y*8+x, with the shift by 3 multiplying by 8: a selection at (4,6)
        // gives 52, and a target at (4,4) gives 36.
        move.SourceSquare = (graphicsEngine.getSelectedY()<<3)+graphicsEngine.getSelectedX();
        move.DestinationSquare = (newY<<3)+newX;
    	// There is no default branch, so a result code not listed here leaves returnValue false.
    	switch (GameEngine.getInstance().analyzeMove(move))
    	{
	    	case Resources.MSG_EMPTY_CELL:
		        logger.debug("Cell is empty");
				// Alerts are posted to the UI thread through the stored Activity, which must be a
				// Board for the cast inside to work.
				boardContext.runOnUiThread(new Runnable(){
		    		public void run()
		    		{
		    			if (boardContext != null){
		    				((Board)boardContext).displayAlert("Cell is empty");
		    			}
		    		}
		    	});
		    	returnValue = false;
		        break;
    	
	    	case Resources.MSG_CAPTURE_OWN:
    		{
		        logger.debug("Can not capture own piece");
		        boardContext.runOnUiThread(new Runnable(){
		    		public void run()
		    		{
		    			if (boardContext != null){
		    				((Board)boardContext).displayAlert("Can not capture own piece");
		    			}
		    		}
		    	});
		        returnValue = false;
		        break;
    	    }

	    	
        	case Resources.MSG_ILLEGAL_MOVE:
            {
		        logger.debug("Illegal move");
		        this.displayAlert(Resources.MSG_ILLEGAL_MOVE);
		        boardContext.runOnUiThread(new Runnable(){
		    		public void run()
		    		{
		    			if (boardContext != null){
		    				((Board)boardContext).displayAlert("Chess rules do not allow this move");
		    			}
		    		}
		    	});
		        
		    	returnValue = false;
                break;
            }

	        case Resources.MSG_KING_IN_DANGER:
	        {
	            this.displayAlert(Resources.MSG_KING_IN_DANGER);
	            logger.debug("King is in danger");
	            boardContext.runOnUiThread(new Runnable(){
		    		public void run()
		    		{
		    			if (boardContext != null){
		    				((Board)boardContext).displayAlert("This move will leave your king in danger");
		    			}
		    		}
		    	});
		    	returnValue = false;
                break;
	        }
	        // The promotion check below relies on analyzeMove having filled in move.MoveType,
	        // since nothing in this method sets it.
	        case Resources.MSG_OK_MOVE:
	        {
	        	// the promotion types start at MOVE_PROMOTION_KNIGHT (32)
	    		if (move.MoveType >= Move.MOVE_PROMOTION_KNIGHT)
	    		{
	    	        // On promotion the destination gets the moving side's queen bitmap and the source
	    	        // is cleared.
	    	        map[newX][newY] = GameEngine.getInstance().getGameBoard().getCurrentPlayer() == 0
	    	        		? Resources.getWhiteQueen(false) : Resources.getBlackQueen(false);
	    	        map[graphicsEngine.getSelectedX()][graphicsEngine.getSelectedY()] = null;
	    	        this.displayAlert(Resources.MSG_PROMOTION);
	                
	    		}
	    		else
	    		{
			        map[newX][newY] = map[graphicsEngine.getSelectedX()][graphicsEngine.getSelectedY()];
			        map[graphicsEngine.getSelectedX()][graphicsEngine.getSelectedY()] = null;
	    		}
	            // setSelected(false) leaves selectedX and selectedY unchanged, so setLastMove
	            // below still reads the source square after the selection is dropped.
	            graphicsEngine.setSelected(false);
		        graphicsEngine.setAnalyzing(true);
		        
		        this.setLastMove(graphicsEngine.getSelectedX(),graphicsEngine.getSelectedY(),newX,newY);
		        Log.d("Bitmaps", map.toString());
		        // The grid was updated above before the engine plays the move, so printMap below
		        // logs the new position.
		        GameEngine.getInstance().playMove(move,true);
		        Log.d("In  Main Frame Class ", "move");
		        printMap();
		        
		        returnValue = true;
	            break;
	        }
    	}	
        return returnValue;
		
	}
	
	private void setLastMove(int sourceX,int sourceY,int destX,int destY)
	{
	  	lastMoveSourceX = sourceX;
	  	lastMoveSourceY = sourceY;
	  	lastMoveDestinX = destX;
	  	lastMoveDestinY = destY;
	}
	
	public void clearLastMove()
	{
		// -1 in all four fields marks that no move is recorded.
		this.setLastMove(-1,-1,-1,-1);
	}
	
	public String getLastMove()
	{
		return "";
	}
	
	/**
	 * Turns the engine's legal moves from (x, y) into their destination square numbers, in the
	 * same order; no legal moves gives an empty array.
	 */
	public int[] getLegalDestinations(int x,int y)
	{
		Vector<Move> legalMoves = GameEngine.getInstance().getLegalMoves(x,y);
		int[] destinations = new int[legalMoves.size()];
		for (int index=0;index<destinations.length;index++)
		{
			destinations[index] = legalMoves.elementAt(index).DestinationSquare;
		}
		return destinations;
	}

	
	public boolean isGameFinished()
	{
		return GameEngine.getInstance().isGameFinished();
	}
	
	public void finsihGame() {
	  GameEngine.getInstance().setGameFinished(true);
		
	}

	public void stop() {
		
	}
	
	/**
	 * Finds which row of a vertical list a tap at (x, y) hits, where the selected row may be
	 * taller than the others. A tap outside listWidth by listHeight returns selectedIndex
	 * unchanged.
	 */
	public int getSelectedIndex(int x, int y, int listWidth, int listHeight,
			int selectedItemHeight, int unSelectedItemHeight, int selectedIndex, boolean commonRowsHight)
	{
        if (x<=listWidth && y <= listHeight )
        {
			if (commonRowsHight)
			{
				// With equal rows, the index is y divided by the row height: y=95 with rows of 40
				// gives 2.
				selectedIndex = y/unSelectedItemHeight;
			}
        	else
        	{
        		// currentY is the selected row's top plus the extra height. With selectedIndex 2,
        		// rows of 40 and a selected row of 60, the row spans 80 to 140 and currentY is
        		// 100.
        		int currentY = selectedIndex*unSelectedItemHeight + (selectedItemHeight - unSelectedItemHeight);    
        		// Above currentY, a tap within the extra height of it (y from 80 to 100 in the
        		// example) keeps the current index. A tap higher up hits a normal row, and y/40
        		// gives, for example, 1 for y=79.
        		if (currentY > y )	
        		{
        			if (currentY - y > selectedItemHeight - unSelectedItemHeight)
        			{
        				selectedIndex = y/unSelectedItemHeight;
        			}
        		}
        		else
        		{
        			// At or below currentY, the extra height is removed before dividing: y=130
        			// gives (130-20)/40 = 2, and y=150 gives 3.
        			selectedIndex = (y - (selectedItemHeight - unSelectedItemHeight))/unSelectedItemHeight;
        		} 
        	}

		}
        return selectedIndex;
	}



	
	
	@Override
	public void joinYourGame(String sGameId, String opponentName) {
		// Ignores both arguments and only asks the engine for the game status.
		GameEngine.getInstance().getGameStatus();
	}

	@Override
	public void gameAllowed(String sGameId, String sGameOwnerName,int gameOwnerSide,int yourSide) {
		// The owner's name becomes the second player's name, then a network game starts on the
		// side given by yourSide.
		Resources.PLAYER_2_NAME = sGameOwnerName;
		startGame(false,GameEngine.MODE_NETWORK,yourSide);
	}

	@Override
	public void receivedResignMessage() {
		this.applyResignMove();
		
	}
	/**
	 * Plays a resign move through the engine with false as the second argument, whereas move() and
	 * applyNetworkMove pass true. It then marks the game finished and drops the selection;
	 * applyStalemateMove follows the same order.
	 */
	public void applyResignMove(){
		Move move = new Move();
		move.MoveType = Move.MOVE_RESIGN;
		GameEngine.getInstance().playMove(move,false);
		this.finsihGame();
		this.clearGame();

	}
	public void applyStalemateMove(){
		Move move = new Move();
		move.MoveType = Move.MOVE_STALEMATE;
		GameEngine.getInstance().playMove(move,false);
		this.finsihGame();
		this.clearGame();

	}
	
	/**
	 * Player 0 is White and player 1 is Black in these engine lookups.
	 */
	public String getWhitePlayerName(){
		return GameEngine.getInstance().getPlayerName(0);
	}
	public String getBlackPlayerName(){
		return GameEngine.getInstance().getPlayerName(1);
	}
	public String getWhiteLastMove(){
		return GameEngine.getInstance().getPlayerLastMove(0);
	}
	public String getBlackLastMove(){
		return GameEngine.getInstance().getPlayerLastMove(1);
	}

	public Bitmap getBlackLastMoveImage() {
		return GameEngine.getInstance().getPlayerLastMoveImage(1);
	}

	public Bitmap getWhiteLastMoveImage() {
		return GameEngine.getInstance().getPlayerLastMoveImage(0);
	}	

}
