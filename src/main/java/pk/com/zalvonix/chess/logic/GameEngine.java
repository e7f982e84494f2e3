package pk.com.zalvonix.chess.logic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Vector;

import pk.com.zalvonix.chess.logic.strategy.PreliminaryActor;
import pk.com.zalvonix.chess.players.AIPlayer;
import pk.com.zalvonix.chess.players.HumanPlayer;
import pk.com.zalvonix.chess.players.NetworkPlayer;
import pk.com.zalvonix.chess.players.Player;
import pk.com.zalvonix.chess.ui.Board;
import pk.com.zalvonix.util.Logger;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;
import pk.com.zalvonix.util.Utility;

/*
 * 
 GameEngine Class
 Composes the specific elements of the game to support its workflow.
 
 */

public class GameEngine {

	/** User was a single player and still has his game saved */
	public static final int GAME_STATUS_SAVED = 2;

	// Executes and manages the game.
	// Also manages the players and the gameboard.
	// Executes the turns and coordinates the three main objects
	// playing the game - the board, the legal move generator and the
	// strategy/player (AIPlayer or HumanPlayer) objects.

	/** Player made a move and make his opponent play while he waits */
	public static final int GAME_STATUS_IN_PROGRESS = 1;

	/** Game is not started yet */
	public static final int GAME_STATUS_NOT_STARTED = 0;

	public static final int GAME_STATUS_FINISHED = 3;

	// Game Modes
	public static final int MODE_SINGLE_PLAYER = 0;

	public static final int MODE_TWO_PLAYERS = 1;

	// Game should be played over bluetooth
	public static final int MODE_BLUE_TOOTH = 2;

	// Game can also be played over network
	public static final int MODE_NETWORK = 3;

	// Reference to the main instance
	private static GameEngine instance = null;

	private static Logger logger = Logger.getLogger();

	/**
	 * Represents current player of the game. It can be referenced to the Utitlity class for Standard Naming convention of the side
	 */
	private String currentPlayer;
	
	/**
	 * Indicates current status of the game
	 */
	private int gameStatus;

	/**
	 * Thsi field is same for single player and two player games
	 */
	private int yourSide;

	// Players in the game; 0 - White and 1 - Black
	public Player[] players;

	GameBoard gameBoard;

	/** contains game mode */
	private int gameMode;

	private MoveGenerator moveGenerator;

	private PreliminaryActor preliminaries;

	private String moveString;

	// game Finished
	private boolean gameFinished = false;

	private String blackMove = null;

	private String blackPiece = null;

	private String whiteMove = null;

	private String whitePiece = null;

	/**
	 * This must be a Board activity, because playMove casts it to Board on the UI thread.
	 */
	private static Activity myActivity = null;

	private static Context context;

	/**
	 * Cleared by the next getInstance call, which also replaces the engine, so tutorial mode lasts
	 * only until then.
	 */
	private static boolean tutorial = false;

	private GameEngine() {
		moveGenerator = new MoveGenerator();
	}

	public void setTutrial() {
		tutorial = true;
	}

	public void setBlackMove(String blackMove) {
		this.blackMove = blackMove;
	}

	public String getBlackMove() {
		return blackMove;
	}

	public String getBlackPiece() {
		return blackPiece;
	}

	public void setBlackPiece(String blackPiece) {
		this.blackPiece = blackPiece;
	}

	public String getWhiteMove() {
		return whiteMove;
	}

	public void setWhiteMove(String whiteMove) {
		this.whiteMove = whiteMove;
	}

	public String getWhitePiece() {
		return whitePiece;
	}

	public void setWhitePiece(String whitePiece) {
		this.whitePiece = whitePiece;
	}

	/**
	 * 
	 * @return Can be single player,two player or network etc.
	 */
	public int getGameMode() {
		return gameMode;
	}

	public static void setContext(Context ctxt) {

		GameEngine.context = ctxt;
		// The context must be an Activity, or this cast throws ClassCastException. playMove
		// further needs it to be a Board.
		myActivity = (Activity) ctxt;
	}

	/**
	 * set it!
	 */
	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}

	public static GameEngine getInstance() {
		// Setting tutorial forces one fresh engine. The flag is reset here, so later calls reuse
		// that engine.
		if (instance == null || GameEngine.tutorial) {
			instance = new GameEngine();
			GameEngine.tutorial = false;
		}
		return instance;
	}

	/** Returns whether the game is finished */
	public boolean isGameFinished() {
		return gameFinished;
	}

	/**
	 * Initialize the game variables, object references etc
	 * 
	 * @param saved
	 *            whether the game is already created and has to be loaded
	 * @param mode
	 *            as per game mode
	 */
	public boolean InitializeGame(boolean saved, int mode) {
		// Load is attempted only when saved is true. If saved is false or the load fails, the
		// board is reset and mode is applied. After a successful load, mode is ignored and
		// gameMode keeps its earlier value.
		preliminaries = new PreliminaryActor();
		preliminaries.setContext(context);
		preliminaries.Load();

		gameBoard = new GameBoard();

		// Load an existing record
		if (!(saved && gameBoard.Load(MainFrame.getInstance().getRecord()))) {
			gameBoard.StartingBoard(true);
			setGameMode(mode);
		}

		// Side 0 is always human. Single-player and network modes force yourSide to 0. Other modes
		// keep the prior yourSide, which only decides which name goes to which side.
		players = new Player[2];
		players[0] = new HumanPlayer(0);
		if (gameMode == MODE_SINGLE_PLAYER) {
			players[1] = new AIPlayer(1, 1, this.preliminaries);
			setYourSide(0);
		} else if (gameMode == MODE_NETWORK) {
			players[1] = new NetworkPlayer(1);
			setYourSide(0);
		} else
			players[1] = new HumanPlayer(1);

		if (yourSide == 0) {
			players[0].setPlayerName(Resources.USER_NAME);
			players[1].setPlayerName(Resources.PLAYER_2_NAME);
		} else {
			players[0].setPlayerName(Resources.PLAYER_2_NAME);
			players[1].setPlayerName(Resources.USER_NAME);
		}

		// Compute the legal moves for the side to move
		computeLegalMoves();

		// Always true; a failed load falls back to a new game rather than failing.
		return (true);
	}
	
	/**
	 * Initialize the game variables, object references etc This overloaded method is used when the game is Already created and its saved Database is
	 * tro load
	 * 
	 * @param saved
	 *            whether the game is already created and has to be loaded
	 * @param mode
	 *            as per game mode
	 *            @param state of the game which has to be loaded
	 */
	public boolean InitializeGame(boolean saved, int mode, ArrayList<String> state) {
		// Same as the other overload, except that the saved state comes from the passed list
		// instead of MainFrame's record.
		preliminaries = new PreliminaryActor();
		preliminaries.setContext(context);
		preliminaries.Load();

		gameBoard = new GameBoard();

		// Load an existing record
		if (!(saved && gameBoard.Load(state))) {
			gameBoard.StartingBoard(true);
			setGameMode(mode);
		}

		players = new Player[2];
		players[0] = new HumanPlayer(0);
		if (gameMode == MODE_SINGLE_PLAYER) {
			players[1] = new AIPlayer(1, 1, this.preliminaries);
			setYourSide(0);
		} else if (gameMode == MODE_NETWORK) {
			players[1] = new NetworkPlayer(1);
			setYourSide(0);
		} else
			players[1] = new HumanPlayer(1);

		if (yourSide == 0) {
			players[0].setPlayerName(Resources.USER_NAME);
			players[1].setPlayerName(Resources.PLAYER_2_NAME);
		} else {
			players[0].setPlayerName(Resources.PLAYER_2_NAME);
			players[1].setPlayerName(Resources.USER_NAME);
		}

		// Compute the legal moves for the side to move
		computeLegalMoves();

		return (true);
	}
	
	/**
	 * Sets the player at given side. it sets for AI an HumanPlayer depending upon player type
	 * @param side
	 * @param playerType 0 for a human player, otherwise an AI player
	 * @return always true
	 */
	public boolean addPlayer(int side, int playerType) {

		// players must already exist from InitializeGame, and side must be 0 or 1. The AI gets 0
		// as its second argument, where InitializeGame passes 1.
		players[side] = playerType == Player.PLAYER_TYPE_HUMAN ? new HumanPlayer(side) : new AIPlayer(side,
				0, this.preliminaries);
		return true;
	}

	public ArrayList<String> getCurrentBoardStatus() {

		return gameBoard.getCurrentBoardStatus();
	}

	// Run game
	public boolean RunGame() throws Exception {
		Player CurrentPlayer;
		Move Mov;

		// Blocks the calling thread for 2 s per move until a resign or stalemate move. Keep it off
		// the Android UI thread.
		do {
			// Display current board state
			gameBoard.Print();
			// Player chooses her move
			CurrentPlayer = players[gameBoard.getCurrentPlayer()];
			Mov = CurrentPlayer.getMove(gameBoard);
			logger.print(Player.PlayerStrings[gameBoard.getCurrentPlayer()]);
			logger.print(" selects move: ");
			currentPlayer = Player.PlayerStrings[gameBoard.getCurrentPlayer()];
			Mov.Print();
			// Execute move
			gameBoard.applyMove(Mov, true);
			/* Sleep all thread for 2000 milliseconds = 2 seconds */
			Thread.currentThread().sleep(2000);
			// Check for resignation or stalemate
		} while (Mov.MoveType != Move.MOVE_RESIGN && Mov.MoveType != Move.MOVE_STALEMATE);
		// Game over:
		logger.debug("Game Over.  Thanks for playing!");
		return (true);
	}

	public String getCurrentPlayer() {
		return currentPlayer;
	}

	public void setCurrentPlayer(String currentPlayer) {
		this.currentPlayer = currentPlayer;
	}

	/**
	 * 
	 * @return The Board on which game is being played
	 */
	public GameBoard getGameBoard() {
		return gameBoard;
	}

	/**Makes the player at the given side as black or white to play the indicated move
	 * 
	 * @param move
	 * @param updateMap true if we want to reflect the state of the map to the actual board. 
	 * use it false when changing the state of the board without making any real move like reverting the AImove to user
	 */
	public void playMove(Move move, boolean updateMap) {
		Bitmap img = null;
		// movingSide, currentPlayer and the images are all read before applyMove, so they describe
		// the board before this move is applied.
		int movingSide = gameBoard.getCurrentPlayer();
		StringBuffer lastMove = new StringBuffer();

		Resources.setContext(context);
		lastMove.append(move);
		players[movingSide].setLastMoveString(lastMove.toString());
		players[movingSide].raisMoveNumber();

		// Resign and stalemate moves have no source square to look up.
		if (move.MoveType != Move.MOVE_RESIGN && move.MoveType != Move.MOVE_STALEMATE)
			players[movingSide].setLastMoveImage(findSolidImage(move.SourceSquare));

		logger.print(Player.PlayerStrings[gameBoard.getCurrentPlayer()]);
		logger.print(" selects move: ");
		move.Print();
		moveString = move.toString();
		currentPlayer = Player.PlayerStrings[gameBoard.getCurrentPlayer()];
		if (move.MoveType != Move.MOVE_RESIGN && move.MoveType != Move.MOVE_STALEMATE)
			img = gameBoard.findImage(move.SourceSquare, false);

		// For a resignation, the image is a king chosen by the side to move. White, or a name
		// equal to USER_NAME, gives the white king, and Black gives the black king.
		if (move.MoveType == Move.MOVE_RESIGN) {
			if (Player.PlayerStrings[gameBoard.getCurrentPlayer()].equalsIgnoreCase("White")
					|| Player.PlayerStrings[gameBoard.getCurrentPlayer()].equalsIgnoreCase(Resources.USER_NAME))
				img = Resources.getImageByString("WhiteKing", false);
			else if (Player.PlayerStrings[gameBoard.getCurrentPlayer()].equalsIgnoreCase("Black"))
				img = Resources.getImageByString("BlackKing", false);
		}

		// Execute move
		gameBoard.applyMove(move, updateMap);

		if (gameMode == MODE_BLUE_TOOTH) {
		}

		// Make computer sleep so that each player can see her pieces' dynamical
		// change
		try {
			/* Sleep all thread for 500 milliseconds = 0.5 second */

			Thread.currentThread().sleep(500);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The 500 ms sleep above blocks whichever thread called playMove.
		gameBoard.Print();

		long freeBytes = Runtime.getRuntime().freeMemory();
		long usedBytes = Runtime.getRuntime().totalMemory() - freeBytes;

		System.out.println("Used Memory "+usedBytes+"Bytes    Free Memory "+freeBytes+"Bytes   total Memory "+Runtime.getRuntime().totalMemory());
		// convert free bytes to megabytes and used bytes to kilobytes
		freeBytes = freeBytes >> 20;
		// The shifts divide by 2^20 and 2^10, truncating. For example, 5,242,880 free bytes >> 20
		// = 5 MB, and 3,072 used bytes >> 10 = 3 KB.
		usedBytes = usedBytes >> 10;

		System.out.println("Used Memory "+usedBytes+"KB    Free Memory "+freeBytes+"MB");
		// system garbage collector is called
		Runtime.getRuntime().gc();

		MainFrame.getInstance().notifyUpdates();

		// Copied into a final local for the Runnable. Paint runs later on the UI thread, not
		// synchronously with this method.
		final Bitmap img1 = img;
		final String imageName = MainFrame.getInstance().getPiecesNames().get(img1);
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// myActivity is static and may change before the Runnable runs, so it is checked
				// again here.
				if (myActivity != null)
					((Board) myActivity).Paint(true, img1, currentPlayer, imageName);
			}
		});

		if (move.MoveType == Move.MOVE_RESIGN) {
			MainFrame.getInstance().displayAlert(Resources.MSG_RESIGN_MOVE);
			myActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (myActivity != null)
						((Board) myActivity).displayAlert("Resignation! End OF Game");
				}
			});

		} else if (move.MoveType == Move.MOVE_STALEMATE) {
			MainFrame.getInstance().displayAlert(Resources.MSG_STALLMATE);
			myActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (myActivity != null)
						((Board) myActivity).displayAlert("STALEMATE!!!");
				}
			});

		} else {
			// checkMate recomputes the legal moves for the side now to move, so it must run after
			// applyMove. It also refreshes the lists that getLegalMoves reads. playNextTerm runs
			// only when moves remain. Against the computer, the user wins when the computer is the
			// side left without a move.
			if (checkMate()) {
				MainFrame.getInstance().displayAlert(Resources.MSG_CHECK_MATE);
				final boolean won = gameMode == MODE_SINGLE_PLAYER && gameBoard.getCurrentPlayer() != yourSide;
				myActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (myActivity != null)
							((Board) myActivity).displayAlert(won ? "You have won the game" : "You have lost the game");
					}
				});
			} else {
				// Playing next term as per game
				playNextTerm();
			}
		}
	}

	public String getMoveString() {
		return moveString;
	}

	public void setMoveString(String moveString) {
		this.moveString = moveString;
	}

	public void playNextTerm() {
		players[gameBoard.getCurrentPlayer()].playTerm();
		MainFrame.getInstance().notifyUpdates();
	}

	/** checks whether it is user who is playing the move.
	 */
	public boolean isYourTurn() {
		// Outside Bluetooth and single-player modes, every turn counts as the user's.
		if (gameMode != MODE_BLUE_TOOTH && gameMode != MODE_SINGLE_PLAYER)
			return true;
		if (gameBoard.getCurrentPlayer() == yourSide) {
			return true;
		}
		return false;
	}

	public boolean canSelected(int square) {
		if (!tutorial) {
			// Side 0 may select only squares where FindWhitePiece does not return EMPTY. Side 1 may
			// select only squares where FindBlackPiece does not return EMPTY.
			if (gameBoard.getCurrentPlayer() == 0) {
				if (gameBoard.FindWhitePiece(square) != GameBoard.EMPTY)
					return true;
			}

			else {
				if (gameBoard.FindBlackPiece(square) != GameBoard.EMPTY)
					return true;
			}
		} else {
			// nothing can be selected in the tutorial
			return false;
		}

		return false;
	}

	public Bitmap findFadedImage(int sourceX, int sourceY) {
		// Square index is row * 8 + column: x = 3, y = 2 gives 19.
		int square = ((sourceY << 3) + sourceX);
		return gameBoard.findImage(square, true);
	}

	public Bitmap findSolidImage(int sourceSquare) {

		return gameBoard.findImage(sourceSquare, false);
	}

	public int analyzeMove(Move moveToBeMade) {
		Player currentPlayer = players[gameBoard.getCurrentPlayer()];
		return currentPlayer.analyzeMove(gameBoard, moveToBeMade);
	}

	// Compute whether there is a check-mate on the side to move, i.e.
	// whether it has no legal moves
	public boolean checkMate() {
		return !(computeLegalMoves());
	}

	// Invoke the move generator to compute a list of legal moves.
	// Returns whether there are any legal moves
	private boolean computeLegalMoves() {
		return (moveGenerator.ComputeLegalMoves(gameBoard));
	}

	/**
	 * 
	 * @param x
	 * @param y
	 * @return Legal moves for the piece at the position.
	 */
	public Vector<Move> getLegalMoves(int x, int y) {
		int square = Utility.getSquare(x, y);

		// Returns an empty Vector, never null, for a square the side to move cannot select. The
		// list comes from the last computeLegalMoves run.
		if (!canSelected(square))
			return new Vector<Move>();

		return moveGenerator.getMoveListForSquares(square);

	}

	/**
	 * Sets whether the game is finished
	 * 
	 * @param val
	 */
	public void setGameFinished(boolean val) {
		gameFinished = val;

	}

	public String getCurrentPlayerSide() {
		return Player.PlayerStrings[players[gameBoard.getCurrentPlayer()].getSide()];
	}

	public String getLastPlayerSide() {
		int side = players[gameBoard.getCurrentPlayer()].getSide();
		// Flips the side: 0 becomes 1 and 1 becomes 0.
		side = ((side + 1) % 2);
		return Player.PlayerStrings[side];
	}

	public int getGameStatus() {
		return gameStatus;
	}

	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}

	public int getYourSide() {
		return yourSide;
	}

	public void setYourSide(int yourSide) {
		this.yourSide = yourSide;
	}

	public String getPlayerLastMove(int side) {
		StringBuffer lastMoveFull = new StringBuffer();
		int moveNumber = players[side].getMoveNumber();
		// Move number 3 gives the prefix "3- ", and number 0 omits it. A null last move adds
		// nothing.
		lastMoveFull.append(moveNumber > 0 ? (String.valueOf(players[side].getMoveNumber()) + "- ") : "");

		lastMoveFull.append(players[side].getLastMoveString() != null ? players[side].getLastMoveString() : "");
		return lastMoveFull.toString();
	}

	public String getPlayerName(int side) {
		return players[side].getPlayerName();
	}

	public Bitmap getPlayerLastMoveImage(int side) {

		return players[side].getLastMoveImage();
	}

}
