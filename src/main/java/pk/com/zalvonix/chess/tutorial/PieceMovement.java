/*
 * Shows how one chess piece moves, chosen by the movement number from the launching intent: 4
 * king, 5 bishop, 6 rook, 7 queen, 8 knight and 9 pawn. Start-up puts the shared MainFrame,
 * GameEngine and GraphicsEngine singletons in tutorial mode and queues the narration tracks. It
 * then calls updateUI(0), which places the piece on square 36 and circles each destination the
 * move generator returns for it. Each tap on the board goes from getClick to getCoordinates, then
 * clickImage, then Paint. Paint wipes all 64 square views, redraws the piece on the tapped index,
 * builds a one-piece learning board there and recomputes the circles. toBeCircles carries the
 * piece composite from the piece painter to the circle painter, so a circle is drawn over the
 * piece rather than replacing it, and the example button opens the practice board for the same
 * movement number.
 */
package pk.com.zalvonix.chess.tutorial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.MoveGenerator;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.practice.PracticeBoard;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.GraphicsEngine;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.MediaHelper;
import pk.com.zalvonix.util.Utility;

/**
 * This class is created for Piece movement
 */
public class PieceMovement extends MediaHelper {

	/**
	 * Passed as the piece argument to GameBoard.RemovePiece in the king case of Paint; the other
	 * cases pass literal values there.
	 */
	public static final int KING = 10;
	public static final int BLACK_KING = 11;
	/**
	 * Private variables
	 */
	private AdManager 			ad;
	/**
	 * Shows the piece's description string, which initializeMovement sets from resources for the
	 * chosen movement number.
	 */
	private TextView 			exampleText;
	/**
	 * Holds square indices 0 to 63 from the last move generation, in the order the move list
	 * returns them; drawCircles skips any other value. It is null until a case assigns it, and a
	 * case that does not reach its assignment leaves the previous destinations in place.
	 */
	private int[] 				circles; // Legal moves 
	/**
	 * Taken from the middle number of the tapped view's name; y below takes the last number.
	 */
	private int 				x; // Hold Selected piece x co-ordinate
	/**
	 * Handed to RemovePiece on the next Paint, then overwritten with the tapped index. It starts
	 * at 36, the square initializeMovement places the piece on.
	 */
	private int 				previousSquare; // Hold previous square
	/**
	 * Read from the "exampleNo" intent extra. Every switch in this class acts only on the values 4
	 * to 9, one per piece.
	 */
	private int 				movementNo = 0; // Hold ID to identify which movement is selected
	private GraphicsEngine 		graphicsEngine = null; // Instance of class GraphicEngine
	/**
	 * Decoded from resources in initializeMovement; while it is null, paintPiecesImp draws
	 * nothing.
	 */
	private Bitmap 				movementImage = null; // Hold bitmap to display according to piece movement
	/**
	 * Linear index of the last tapped square, from Utility.getSquare. It stays 0 until the first
	 * tap, and Paint builds the learning board around it.
	 */
	private int 				clickIndex = 0; // Hold index of selected square
	/**
	 * Refers to child 5 of row 4 in the table. initializeMovement sets the piece bitmap on it
	 * directly, without storing a composite in toBeCircles.
	 */
	private ImageView			initialPosition;
	/**
	 * Has one slot per square index. paintPiecesImp stores the piece-on-tile composite here so
	 * that drawCircles can lay a circle over it. clearChessBoard nulls every slot, and overlay
	 * treats a null slot as a bare square.
	 */
	private Bitmap [] 			toBeCircles= new Bitmap[64];
	private int y = 0;
	/**
	 * Replaced with a fresh board every time moves are computed, in both initializeMovement and
	 * Paint.
	 */
	private GameBoard			gb = null;				// Instance of class GameBoard
	/**
	 * Assigned only in the king case of initializeMovement.
	 */
	private String[]			pieceName; 				// Hold piece name to display on board
	private TableLayout			table = null;
	private ArrayList<Integer>	trackList = new ArrayList<Integer>();		// List to hold tracks/sound files, to play sequentially
	/**
	 * Once makeTrackList runs, this is the same list object as trackList. It is what onCreate
	 * passes to initialize.
	 */
	private ArrayList<Integer>	finalList = null;
	/**
	 * Created together with the activity and released in onDestroy.
	 */
	MediaPlayer 				mp = new MediaPlayer();
	/**
	 * Overwritten in onCreate with the incoming saved state, which is null on a first launch.
	 */
	Bundle 						savedBundle = new Bundle();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.piece_movement);

		// The piece_movement layout must be set before this lookup. The chained getChildAt calls
		// on the next line fail at once if the table has fewer than five rows or the fifth row has
		// fewer than six cells.
		table = (TableLayout) findViewById(R.id.table);
		initialPosition = (ImageView) ((TableRow)table.getChildAt(4)).getChildAt(5);
		exampleText = (TextView) findViewById(R.id.introText);
		ad = new AdManager(this,0); // Initializing Ad
		ad.displayAd();
		// This board is used only by the EmptyBoard call at the top of initializeMovement; every
		// move computation replaces it with a new one.
		gb  = new GameBoard();
		// This is 0 when the extra is absent. No switch in this class handles 0, so the track
		// list is then empty and initialize throws on it.
		movementNo = getIntent().getIntExtra("exampleNo", 0);
		
		r = getResources(); // Initialize media resource
		savedBundle = savedInstanceState;
		GameEngine.getInstance().setTutrial();
		
		/** Switch MainFrame to tutorial mode */
		MainFrame.getInstance().setTutorial();
		/** Set Context */
		MainFrame.getInstance().setMainFrameContext(this);
		MainFrame.getInstance().setResourceContext(this);
		/** Initialize board items */
		MainFrame.getInstance().initialize();
		/** Intialize board layout */
		MainFrame.getInstance().startGame(false,GameEngine.MODE_SINGLE_PLAYER,0); // set Board Position
		// The same shared instance is queried by clickImage on every tap for its selection state.
		graphicsEngine = GraphicsEngine.getInstance(); // Initialize GraphicsEngine instance
		graphicsEngine.setTutorial();
		// Resets all 64 square views to their plain backgrounds before any piece or circle is
		// drawn.
		clearChessBoard();
		
		// Stops any playback that is running before the new track list is handed to initialize.
		finishMP(); // Stop media player
		if (finalList == null)	
			finalList = makeTrackList(); 	// build the track list on first creation
		// initialize is inherited from MediaHelper and receives the narration tracks chosen for
		// this movement number.
		initialize(finalList,this);
		
		// Counter 0 makes updateUI run initializeMovement, which places the piece and draws its
		// first circles.
		updateUI(0);
		
	}

	/**
	 * Get click event for all click events of table layout
	 */
	public void getClick(View v)
	{
		// Only movement numbers 4 to 9 react to taps; any other value leaves the board unchanged.
		// Every handled case does the same thing.
		switch (movementNo) {
		case 4:
			getCoordinates(v);
			break;
		case 5:
			getCoordinates(v);
			break;
		case 6:
			getCoordinates(v);
			break;
		case 7:
			getCoordinates(v);
			break;
		case 8:
			getCoordinates(v);
			break;
		case 9:
			getCoordinates(v);
			break;
		default:
			break;
		}
	}

	/**
	 * get the co-ordinates for clicked events, 
	 */
	public void getCoordinates(View v)
	{
		// The view id is used only to look up its resource name, so the coordinates come entirely
		// from how the view is named.
		int viewId = v.getId(); // Get ID
		// Clearing the whole shared 8 by 8 map first means it holds no more than the one image
		// written below.
		for(int i=0;i<8;i++) // Remove all piece from here
		{
			for(int j=0;j<8;j++)
			{
				MainFrame.getInstance().map[i][j] = null;	// Set to NULL for all ids each time click events happens
			}
		}

		// getResourceName returns "package:type/entry", so index 1 after splitting on the slash is
		// the entry, for example "b3_2_1". Splitting that on underscores gives "b3", "2" and "1",
		// so x = 2 and y = 1. A view whose name does not have two numeric parts after underscores
		// makes the array access or parseInt throw.
		String[] splitter = getResources().getResourceName(viewId).split("\\/"); 
		//Get the clicked ImageView name and split it	//
		String[] coordinates = splitter[1].split("\\_");
		//Split again to get the original ImageView name	//
		x = Integer.parseInt(coordinates[1]);
		//This will be my X coordinate										//
		y = Integer.parseInt(coordinates[2]);
		//This will be my Y coordinate										//

		switch (movementNo) {
		// For movement numbers 4 to 9, the tapped cell of the shared map gets the piece bitmap and
		// the tap is passed on as column x, row y. Other values skip both steps, leaving the map
		// entirely empty.
		case 4:
			MainFrame.getInstance().map[x][y] = movementImage;
			clickImage(x,y);	// Get clicked image
			break;
		case 5:
			MainFrame.getInstance().map[x][y] = movementImage;
			clickImage(x,y);	// Get clicked image
			break;
		case 6:
			MainFrame.getInstance().map[x][y] = movementImage;
			clickImage(x,y);	// Get clicked image
			break;
		case 7:
			MainFrame.getInstance().map[x][y] = movementImage;
			clickImage(x,y);	// Get clicked image
			break;
		case 8:
			MainFrame.getInstance().map[x][y] = movementImage;
			clickImage(x,y);	// Get clicked image
			break;
		case 9:
			MainFrame.getInstance().map[x][y] = movementImage;
			clickImage(x,y);	// Get clicked image
			break;
		default:
			break;
		}

	}

	/**
	 * Get selected square index
	 */
	private void clickImage(int col,int row)
	{
		// Judging by the view tables in paintPiecesImp, the square whose name carries middle
		// number x and last number y sits at index y * 8 + x. For example, b3_2_1 is index 10. An
		// index outside 0 to 63 matches no case there, so nothing is painted.
		clickIndex = Utility.getSquare(col, row);
		Log.d("click position", clickIndex+""); // show position
		// The selected index is recorded with GraphicsEngine only when nothing is selected yet.
		// Both branches repaint, so later taps still move the piece and its circles to the new
		// square.
		if(!graphicsEngine.isSelected()){ // If click happens first time ; Piece will be selected first
			graphicsEngine.setSelectedIndex(col,row);
			Paint(false,null,null,null);
		}
		else{
			Paint(false,null,null,null);
		}
	}

	/**
	 * Display gameoard
	 */

	public void Paint(boolean moved,Bitmap image,String playerName,String imageName)
	{		
		// The board is rebuilt from scratch on every call. Wiping it first also empties
		// toBeCircles, so the circles and piece from the previous tap disappear.
		clearChessBoard(); // Clear gameboard
		// The piece must be drawn before the circles, because drawCircles reads the composite that
		// this step stores in toBeCircles.
		PaintPieces();			// Paint piece Image on the board
		/** get legal moves according to piece selected */
		int square[] = new int[]{clickIndex};

		// Each case builds a board holding only the white piece on clickIndex and generates that
		// piece's moves. It then copies every move's DestinationSquare into circles in list order.
		// A movement number outside 4 to 9 leaves circles as it was.
		switch (movementNo) {
		case 4: 
			// mv, legalMoves and destinations are declared in this case. A switch body is a single
			// scope in Java, so the later cases only reassign them. Moving this case or wrapping
			// it in braces would leave the other cases without declarations.
			gb = new GameBoard();
			String[] king = new String[]{"WK"};
			// Unlike the rook, queen and knight cases, the king and pawn cases go on to generate
			// moves whatever createLearningBoard returns.
			gb.createLearningBoard(king, square);
			MoveGenerator mv = new MoveGenerator();
			// The king case here uses the king-specific generator, whereas initializeMovement uses
			// ComputeLegalMoves for the king.
			mv.ComputeWhiteKingMoves(gb);
			// Called before previousSquare is overwritten, so it receives the square of the prior
			// tap, or 36 on the first tap. The board it acts on is the one just created.
			gb.RemovePiece(previousSquare, KING, true);
			previousSquare = clickIndex; // Set clickIndex to previousSquare
			Vector<Move> legalMoves = mv.GetMoveList();
			// The array is sized to the move list, so a piece with no moves yields an empty array
			// and no circles.
			int[] destinations = new int[legalMoves.size()];
			for (int index = 0; index < destinations.length; ++index) {
				Move m = legalMoves.elementAt(index);
				destinations[index] = m.DestinationSquare;
			}
			circles = destinations;
			break;
		case 5:
			gb = new GameBoard();
			String[] bishop = new String[]{"WB"};
			gb.createLearningBoard(bishop, square);
			mv = new MoveGenerator();
			// The second argument here and in the rook case, and the piece argument to RemovePiece
			// in each case, are the literal values each call receives.
			mv.ComputeWhiteBishopMoves(gb,4);
			gb.RemovePiece(previousSquare, 4, true);
			previousSquare = clickIndex; // Set clickIndex to previousSquare
			legalMoves = mv.GetMoveList();
			destinations = new int[legalMoves.size()];
			for (int index = 0; index < destinations.length; ++index) {
				Move m = legalMoves.elementAt(index);
				destinations[index] = m.DestinationSquare;
			}
			circles = destinations;
			break;
		case 6:
			gb = new GameBoard();
			String[] rook = new String[]{"WR"};
			// This branch runs only when createLearningBoard returns true. Otherwise
			// previousSquare and circles keep their values from the last tap, and the old circles
			// are drawn again around the new piece position.
			if(gb.createLearningBoard(rook, square))
			{
				mv = new MoveGenerator();
				mv.ComputeWhiteRookMoves(gb,6);
				gb.RemovePiece(previousSquare, 6, true);
				previousSquare = clickIndex; // Set clickIndex to previousSquare
				legalMoves = mv.GetMoveList();
				destinations = new int[legalMoves.size()];
				for (int index = 0; index < destinations.length; ++index) {
					Move m = legalMoves.elementAt(index);
					destinations[index] = m.DestinationSquare;
				}
				circles = destinations;
			}
			break;
		case 7:
			gb = new GameBoard();
			String[] queen = new String[]{"WQ"};
			if(gb.createLearningBoard(queen, square))
			{
				mv = new MoveGenerator();
				// The queen case uses the general ComputeLegalMoves instead of a piece-specific
				// generator.
				mv.ComputeLegalMoves(gb);
				gb.RemovePiece(previousSquare, 8, true);
				previousSquare = clickIndex; // Set clickIndex to previousSquare
				legalMoves = mv.GetMoveList();
				destinations = new int[legalMoves.size()];
				for (int index = 0; index < destinations.length; ++index) {
					Move m = legalMoves.elementAt(index);
					destinations[index] = m.DestinationSquare;
				}
				circles = destinations;
			}
			break;
		case 8:
			gb = new GameBoard();
			String[] hoarse = new String[]{"WN"};
			// Guarded the same way as the rook and queen cases.
			if(gb.createLearningBoard(hoarse, square))
			{
				mv = new MoveGenerator();
				mv.ComputeWhiteKnightMoves(gb);
				gb.RemovePiece(previousSquare, 2, true);
				previousSquare = clickIndex; // Set clickIndex to previousSquare
				legalMoves = mv.GetMoveList();
				destinations = new int[legalMoves.size()];
				for (int index = 0; index < destinations.length; ++index) {
					Move m = legalMoves.elementAt(index);
					destinations[index] = m.DestinationSquare;
				}
				circles = destinations;
			}
			break;
		case 9:
			gb = new GameBoard();
			String[] pawn = new String[]{"WP"};
			// As in the king case, the return value of createLearningBoard is not checked.
			gb.createLearningBoard(pawn, square);
			mv = new MoveGenerator();
			mv.ComputeWhitePawnMoves(gb);
			gb.RemovePiece(previousSquare, 0, true);
			previousSquare = clickIndex; // Set clickIndex to previousSquare
			legalMoves = mv.GetMoveList();
			destinations = new int[legalMoves.size()];
			for (int index = 0; index < destinations.length; ++index) {
				Move m = legalMoves.elementAt(index);
				destinations[index] = m.DestinationSquare;
			}
			circles = destinations;
			break;
		}

		// Runs for any movement number; when circles is still null, nothing is drawn.
		drawCircles(circles); // Draw Circle over the Board 

	}

	/**
	 * Clear Game Board
	 */
	public void clearChessBoard()
	{
		// Nulling every slot keeps drawCircles from layering a circle onto a piece composite left
		// over from an earlier tap.
		for (int i=0;i<toBeCircles.length;i++)
		{
			toBeCircles[i] =null;
		}

		// Each of the 64 square views is reset to a copy of its background and loses its tag. The
		// view names follow the same letter, column and row scheme that getCoordinates parses.
		clearCanvas(R.id.a1_0_0);
		findViewById(R.id.a1_0_0).setTag(null);
		clearCanvas(R.id.a2_1_0);
		findViewById(R.id.a2_1_0).setTag(null);
		clearCanvas(R.id.a3_2_0);
		findViewById(R.id.a3_2_0).setTag(null);
		clearCanvas(R.id.a4_3_0);
		findViewById(R.id.a4_3_0).setTag(null);
		clearCanvas(R.id.a5_4_0);
		findViewById(R.id.a5_4_0).setTag(null);
		clearCanvas(R.id.a6_5_0);
		findViewById(R.id.a6_5_0).setTag(null);
		clearCanvas(R.id.a7_6_0);
		findViewById(R.id.a7_6_0).setTag(null);
		clearCanvas(R.id.a8_7_0);
		findViewById(R.id.a8_7_0).setTag(null);
		
		findViewById(R.id.b1_0_1).setTag(null);
		clearCanvas(R.id.b1_0_1);
		findViewById(R.id.b2_1_1).setTag(null);
		clearCanvas(R.id.b2_1_1);
		findViewById(R.id.b3_2_1).setTag(null);
		clearCanvas(R.id.b3_2_1);
		findViewById(R.id.b4_3_1).setTag(null);
		clearCanvas(R.id.b4_3_1);
		findViewById(R.id.b5_4_1).setTag(null);
		clearCanvas(R.id.b5_4_1);
		findViewById(R.id.b6_5_1).setTag(null);
		clearCanvas(R.id.b6_5_1);
		findViewById(R.id.b7_6_1).setTag(null);
		clearCanvas(R.id.b7_6_1);
		findViewById(R.id.b8_7_1).setTag(null);
		clearCanvas(R.id.b8_7_1);
		findViewById(R.id.c1_0_2).setTag(null);
		clearCanvas(R.id.c1_0_2);
		findViewById(R.id.c2_1_2).setTag(null);
		clearCanvas(R.id.c2_1_2);
		findViewById(R.id.c3_2_2).setTag(null);
		clearCanvas(R.id.c3_2_2);
		findViewById(R.id.c4_3_2).setTag(null);
		clearCanvas(R.id.c4_3_2);
		findViewById(R.id.c5_4_2).setTag(null);
		clearCanvas(R.id.c5_4_2);
		findViewById(R.id.c6_5_2).setTag(null);
		clearCanvas(R.id.c6_5_2);
		findViewById(R.id.c7_6_2).setTag(null);
		clearCanvas(R.id.c7_6_2);
		findViewById(R.id.c8_7_2).setTag(null);
		clearCanvas(R.id.c8_7_2);
		
		findViewById(R.id.d1_0_3).setTag(null);
		clearCanvas(R.id.d1_0_3);
		findViewById(R.id.d2_1_3).setTag(null);
		clearCanvas(R.id.d2_1_3);
		findViewById(R.id.d3_2_3).setTag(null);
		clearCanvas(R.id.d3_2_3);
		findViewById(R.id.d4_3_3).setTag(null);
		clearCanvas(R.id.d4_3_3);
		findViewById(R.id.d5_4_3).setTag(null);
		clearCanvas(R.id.d5_4_3);
		findViewById(R.id.d6_5_3).setTag(null);
		clearCanvas(R.id.d6_5_3);
		findViewById(R.id.d7_6_3).setTag(null);
		clearCanvas(R.id.d7_6_3);
		findViewById(R.id.d8_7_3).setTag(null);
		clearCanvas(R.id.d8_7_3);
		findViewById(R.id.e1_0_4).setTag(null);
		clearCanvas(R.id.e1_0_4);
		findViewById(R.id.e2_1_4).setTag(null);
		clearCanvas(R.id.e2_1_4);
		findViewById(R.id.e3_2_4).setTag(null);
		clearCanvas(R.id.e3_2_4);
		findViewById(R.id.e4_3_4).setTag(null);
		clearCanvas(R.id.e4_3_4);
		findViewById(R.id.e5_4_4).setTag(null);
		clearCanvas(R.id.e5_4_4);
		findViewById(R.id.e6_5_4).setTag(null);
		clearCanvas(R.id.e6_5_4);
		findViewById(R.id.e7_6_4).setTag(null);
		clearCanvas(R.id.e7_6_4);
		findViewById(R.id.e8_7_4).setTag(null);
		clearCanvas(R.id.e8_7_4);
		findViewById(R.id.f1_0_5).setTag(null);
		clearCanvas(R.id.f1_0_5);
		findViewById(R.id.f2_1_5).setTag(null);
		clearCanvas(R.id.f2_1_5);
		findViewById(R.id.f3_2_5).setTag(null);
		clearCanvas(R.id.f3_2_5);
		findViewById(R.id.f4_3_5).setTag(null);
		clearCanvas(R.id.f4_3_5);
		findViewById(R.id.f5_4_5).setTag(null);
		clearCanvas(R.id.f5_4_5);
		findViewById(R.id.f6_5_5).setTag(null);
		clearCanvas(R.id.f6_5_5);
		findViewById(R.id.f7_6_5).setTag(null);
		clearCanvas(R.id.f7_6_5);
		findViewById(R.id.f8_7_5).setTag(null);
		clearCanvas(R.id.f8_7_5);
		findViewById(R.id.g1_0_6).setTag(null);
		clearCanvas(R.id.g1_0_6);
		findViewById(R.id.g2_1_6).setTag(null);
		clearCanvas(R.id.g2_1_6);
		findViewById(R.id.g3_2_6).setTag(null);
		clearCanvas(R.id.g3_2_6);
		findViewById(R.id.g4_3_6).setTag(null);
		clearCanvas(R.id.g4_3_6);
		findViewById(R.id.g5_4_6).setTag(null);
		clearCanvas(R.id.g5_4_6);
		findViewById(R.id.g6_5_6).setTag(null);
		clearCanvas(R.id.g6_5_6);
		findViewById(R.id.g7_6_6).setTag(null);
		clearCanvas(R.id.g7_6_6);
		findViewById(R.id.g8_7_6).setTag(null);
		clearCanvas(R.id.g8_7_6);
		findViewById(R.id.h1_0_7).setTag(null);
		clearCanvas(R.id.h1_0_7);
		findViewById(R.id.h2_1_7).setTag(null);
		clearCanvas(R.id.h2_1_7);
		findViewById(R.id.h3_2_7).setTag(null);
		clearCanvas(R.id.h3_2_7);
		findViewById(R.id.h4_3_7).setTag(null);
		clearCanvas(R.id.h4_3_7);
		findViewById(R.id.h5_4_7).setTag(null);
		clearCanvas(R.id.h5_4_7);
		findViewById(R.id.h6_5_7).setTag(null);
		clearCanvas(R.id.h6_5_7);
		findViewById(R.id.h7_6_7).setTag(null);
		clearCanvas(R.id.h7_6_7);
		findViewById(R.id.h8_7_7).setTag(null);
		clearCanvas(R.id.h8_7_7);
		
	}
	/**
	 * Remove particular Image from Image View
	 */
	public void clearCanvas(int imagesId) 
	{ 
		// The view's background must be a BitmapDrawable, or this cast throws.
		ImageView iv = (ImageView) findViewById(imagesId); 
		// Get the background bitmap of the view 
		Bitmap icon = ((BitmapDrawable) iv.getBackground()).getBitmap(); 

		// create a blank bitmap of the same size and create a canvas 
		Bitmap mutableBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig()); 
		// The drawing goes into a new bitmap with the background's size and config. That copy then
		// becomes the view's foreground image, hiding any piece or circle set on the view earlier.
		Canvas newCanvas = new Canvas(mutableBitmap); 

		// draw the source bitmap into the new canvas 
		newCanvas.drawBitmap(icon, new Matrix(), null); 

		// set the modified image to the image_view 
		iv.setImageBitmap(mutableBitmap); 
		} 
	
	/**
	 * place piece image on the game board
	 */
	private void PaintPieces()
	{

		// Draws movementImage on clickIndex and sets the square's tag to the label "King" for
		// whichever piece is shown. The log line uses the index as its tag.
		paintPiecesImp(clickIndex,movementImage,"King");
		Log.d(clickIndex+"", "King");
	}
	
	public void paintPiecesImp(int clickIndex, Bitmap image, String imageName)
	{
		// Before initializeMovement has decoded an image, this leaves the board untouched.
		if(image!=null)
		{
			// Index n maps to the view whose name ends in n % 8 and n / 8, so 10 maps to b3_2_1
			// and 36 to e5_4_4. The composite is stored in toBeCircles[n] and the view's tag
			// becomes imageName. Indices outside 0 to 63 fall to default and paint nothing.
			switch (clickIndex) {
			// Linear array represantation
			
			case 0:
				toBeCircles[0] = createImageInImageCenter(R.id.a1_0_0, image,false);
				findViewById(R.id.a1_0_0).setTag(imageName);
				break;
			case 1:
				toBeCircles[1] = createImageInImageCenter(R.id.a2_1_0, image,false);
				findViewById(R.id.a2_1_0).setTag(imageName);
				break;
			case 2:
				toBeCircles[2] = createImageInImageCenter(R.id.a3_2_0, image,false);
				findViewById(R.id.a3_2_0).setTag(imageName);
				break;
			case 3:
				toBeCircles[3] = createImageInImageCenter(R.id.a4_3_0, image,false);
				findViewById(R.id.a4_3_0).setTag(imageName);
				break;
			case 4:
				toBeCircles[4] = createImageInImageCenter(R.id.a5_4_0, image,false);
				findViewById(R.id.a5_4_0).setTag(imageName);
				break;
			case 5:
				toBeCircles[5] = createImageInImageCenter(R.id.a6_5_0, image,false);
				findViewById(R.id.a6_5_0).setTag(imageName);
				break;
			case 6:
				toBeCircles[6] = createImageInImageCenter(R.id.a7_6_0, image,false);
				findViewById(R.id.a7_6_0).setTag(imageName);
				break;
			case 7:
				toBeCircles[7] = createImageInImageCenter(R.id.a8_7_0, image,false);
				findViewById(R.id.a8_7_0).setTag(imageName);
				break;
			case 8:
				toBeCircles[8] = createImageInImageCenter(R.id.b1_0_1, image,false);
				findViewById(R.id.b1_0_1).setTag(imageName);
				break;
			case 9:
				toBeCircles[9] = createImageInImageCenter(R.id.b2_1_1, image,false);
				findViewById(R.id.b2_1_1).setTag(imageName);
				break;
			case 10:
				toBeCircles[10] = createImageInImageCenter(R.id.b3_2_1, image,false);
				findViewById(R.id.b3_2_1).setTag(imageName);
				break;
			case 11:
				toBeCircles[11] = createImageInImageCenter(R.id.b4_3_1, image,false);
				findViewById(R.id.b4_3_1).setTag(imageName);
				break;
			case 12:
				toBeCircles[12] = createImageInImageCenter(R.id.b5_4_1, image,false);
				findViewById(R.id.b5_4_1).setTag(imageName);
				break;
			case 13:
				toBeCircles[13] = createImageInImageCenter(R.id.b6_5_1, image,false);
				findViewById(R.id.b6_5_1).setTag(imageName);
				break;
			case 14:
				toBeCircles[14] = createImageInImageCenter(R.id.b7_6_1, image,false);
				findViewById(R.id.b7_6_1).setTag(imageName);
				break;
			case 15:
				toBeCircles[15] = createImageInImageCenter(R.id.b8_7_1, image,false);
				findViewById(R.id.b8_7_1).setTag(imageName);
				break;
				
				
			case 16:
				toBeCircles[16] = createImageInImageCenter(R.id.c1_0_2, image,false);
				findViewById(R.id.c1_0_2).setTag(imageName);
				break;
				
			case 17:
				toBeCircles[17] = createImageInImageCenter(R.id.c2_1_2, image,false);
				findViewById(R.id.c2_1_2).setTag(imageName);
				break;
				
			case 18:
				toBeCircles[18] = createImageInImageCenter(R.id.c3_2_2, image,false);
				findViewById(R.id.c3_2_2).setTag(imageName);
				break;
								
			case 19:
				toBeCircles[19] = createImageInImageCenter(R.id.c4_3_2, image,false);
				findViewById(R.id.c4_3_2).setTag(imageName);
				break;
								
			case 20:
				toBeCircles[20] = createImageInImageCenter(R.id.c5_4_2, image,false);
				findViewById(R.id.c5_4_2).setTag(imageName);
				break;
								
			case 21:
				toBeCircles[21] = createImageInImageCenter(R.id.c6_5_2, image,false);
				findViewById(R.id.c6_5_2).setTag(imageName);
				break;
								
			case 22:
				toBeCircles[22] = createImageInImageCenter(R.id.c7_6_2, image,false);
				findViewById(R.id.c7_6_2).setTag(imageName);
				break;
								
			case 23:
				toBeCircles[23] = createImageInImageCenter(R.id.c8_7_2, image,false);
				findViewById(R.id.c8_7_2).setTag(imageName);
				break;
				
				
			case 24:	
				toBeCircles[24] = createImageInImageCenter(R.id.d1_0_3, image,false);
				findViewById(R.id.d1_0_3).setTag(imageName);
				break;
			case 25:	
				toBeCircles[25] = createImageInImageCenter(R.id.d2_1_3, image,false);
				findViewById(R.id.d2_1_3).setTag(imageName);
				break;
				
			case 26:	
				toBeCircles[26] = createImageInImageCenter(R.id.d3_2_3, image,false);
				findViewById(R.id.d3_2_3).setTag(imageName);
				break;
						
			case 27:	
				toBeCircles[27] = createImageInImageCenter(R.id.d4_3_3, image,false);
				findViewById(R.id.d4_3_3).setTag(imageName);
				break;
				
			case 28:	
				toBeCircles[28] = createImageInImageCenter(R.id.d5_4_3, image,false);
				findViewById(R.id.d5_4_3).setTag(imageName);
				break;
				
			case 29:	
				toBeCircles[29] = createImageInImageCenter(R.id.d6_5_3, image,false);
				findViewById(R.id.d6_5_3).setTag(imageName);
				break;
				
			case 30:	
				toBeCircles[30] = createImageInImageCenter(R.id.d7_6_3, image,false);
				findViewById(R.id.d7_6_3).setTag(imageName);
				break;
				
			case 31:	
				toBeCircles[31] = createImageInImageCenter(R.id.d8_7_3, image,false);
				findViewById(R.id.d8_7_3).setTag(imageName);
				break;
				
			case 32:
				toBeCircles[32] = createImageInImageCenter(R.id.e1_0_4, image,false);
				findViewById(R.id.e1_0_4).setTag(imageName);
				break;
			
			case 33:
				toBeCircles[33] = createImageInImageCenter(R.id.e2_1_4, image,false);
				findViewById(R.id.e2_1_4).setTag(imageName);
				break;
			
			case 34:
				toBeCircles[34] = createImageInImageCenter(R.id.e3_2_4, image,false);
				findViewById(R.id.e3_2_4).setTag(imageName);
				break;	
				
			case 35:
				toBeCircles[35] = createImageInImageCenter(R.id.e4_3_4, image,false);
				findViewById(R.id.e4_3_4).setTag(imageName);
				break;
				
			case 36:
				toBeCircles[36] = createImageInImageCenter(R.id.e5_4_4, image,false);
				findViewById(R.id.e5_4_4).setTag(imageName);
				break;		
				
			case 37:
				toBeCircles[37] = createImageInImageCenter(R.id.e6_5_4, image,false);
				findViewById(R.id.e6_5_4).setTag(imageName);
				break;
				
			case 38:
				toBeCircles[38] = createImageInImageCenter(R.id.e7_6_4, image,false);
				findViewById(R.id.e7_6_4).setTag(imageName);
				break;		
			
			case 39:
				toBeCircles[39] = createImageInImageCenter(R.id.e8_7_4, image,false);
				findViewById(R.id.e8_7_4).setTag(imageName);
				break;	
				
			case 40:
				toBeCircles[40] = createImageInImageCenter(R.id.f1_0_5, image,false);
				findViewById(R.id.f1_0_5).setTag(imageName);
				break;
				
			case 41:
				toBeCircles[41] = createImageInImageCenter(R.id.f2_1_5, image,false);
				findViewById(R.id.f2_1_5).setTag(imageName);
				break;	
			
			case 42:
				toBeCircles[42] = createImageInImageCenter(R.id.f3_2_5, image,false);
				findViewById(R.id.f3_2_5).setTag(imageName);
				break;
				
			case 43:
				toBeCircles[43] = createImageInImageCenter(R.id.f4_3_5, image,false);
				findViewById(R.id.f4_3_5).setTag(imageName);
				break;
				
			case 44:
				toBeCircles[44] = createImageInImageCenter(R.id.f5_4_5, image,false);
				findViewById(R.id.f5_4_5).setTag(imageName);
				break;	
				
			case 45:
				toBeCircles[45] = createImageInImageCenter(R.id.f6_5_5, image,false);
				findViewById(R.id.f6_5_5).setTag(imageName);
				break;		
								
			case 46:
				toBeCircles[46] = createImageInImageCenter(R.id.f7_6_5, image,false);
				findViewById(R.id.f7_6_5).setTag(imageName);
				break;	
				
			case 47:
				toBeCircles[47] = createImageInImageCenter(R.id.f8_7_5, image,false);
				findViewById(R.id.f8_7_5).setTag(imageName);
				break;
		
			case 48:
				toBeCircles[48] = createImageInImageCenter(R.id.g1_0_6, image,false);
				findViewById(R.id.g1_0_6).setTag(imageName);
				break;	
			
			case 49:
				toBeCircles[49] = createImageInImageCenter(R.id.g2_1_6, image,false);
				findViewById(R.id.g2_1_6).setTag(imageName);
				break;
				
			case 50:
				toBeCircles[50] = createImageInImageCenter(R.id.g3_2_6, image,false);
				findViewById(R.id.g3_2_6).setTag(imageName);
				break;	
			
			case 51:
				toBeCircles[51] = createImageInImageCenter(R.id.g4_3_6, image,false);
				findViewById(R.id.g4_3_6).setTag(imageName);
				break;		
						
			case 52:
				toBeCircles[52] = createImageInImageCenter(R.id.g5_4_6, image,false);
				findViewById(R.id.g5_4_6).setTag(imageName);
				break;
						
			case 53:
				toBeCircles[53] = createImageInImageCenter(R.id.g6_5_6, image,false);
				findViewById(R.id.g6_5_6).setTag(imageName);
				break;
			
			case 54:
				toBeCircles[54] = createImageInImageCenter(R.id.g7_6_6, image,false);
				findViewById(R.id.g7_6_6).setTag(imageName);
				break;	
			
			case 55:
				toBeCircles[55] = createImageInImageCenter(R.id.g8_7_6, image,false);
				findViewById(R.id.g8_7_6).setTag(imageName);
				break;		

			case 56:
				toBeCircles[56] = createImageInImageCenter(R.id.h1_0_7, image,false);
				findViewById(R.id.h1_0_7).setTag(imageName);
				break;
										
			case 57:
				toBeCircles[57] = createImageInImageCenter(R.id.h2_1_7, image,false);
				findViewById(R.id.h2_1_7).setTag(imageName);
				break;
				
			case 58:
				toBeCircles[58] = createImageInImageCenter(R.id.h3_2_7, image,false);
				findViewById(R.id.h3_2_7).setTag(imageName);
				break;	
				
			case 59:
				toBeCircles[59] = createImageInImageCenter(R.id.h4_3_7, image,false);
				findViewById(R.id.h4_3_7).setTag(imageName);
				break;
				
			case 60:
				toBeCircles[60] = createImageInImageCenter(R.id.h5_4_7, image,false);
				findViewById(R.id.h5_4_7).setTag(imageName);
				break;	
				
			case 61:
				toBeCircles[61] = createImageInImageCenter(R.id.h6_5_7, image,false);
				findViewById(R.id.h6_5_7).setTag(imageName);
				break;		
								
			case 62:
				toBeCircles[62] = createImageInImageCenter(R.id.h7_6_7, image,false);
				findViewById(R.id.h7_6_7).setTag(imageName);
				break;	
				
			case 63:
				toBeCircles[63] = createImageInImageCenter(R.id.h8_7_7, image,false);
				findViewById(R.id.h8_7_7).setTag(imageName);
				break;
			
				
			default:
				break;
			}			
		} // end paint end image
	}

	/**
	 * function to create combine image into Center Area
	 */
	public Bitmap createImageInImageCenter(int imageId,Bitmap centreImage,boolean isCircle){
		// Needs the same BitmapDrawable background as clearCanvas. The tile is copied so that the
		// view's background bitmap is never drawn on.
		ImageView iv = (ImageView) findViewById(imageId); 
		// Get the background bitmap of the view 
		Bitmap icon = ((BitmapDrawable) iv.getBackground()).getBitmap(); 
		// create a blank bitmap of the same size and create a canvas 
		Bitmap mutableBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig()); 
		Canvas newCanvas = new Canvas(mutableBitmap); 
		// draw the source bitmap into the new canvas 
		newCanvas.drawBitmap(icon, new Matrix(), null); 	
		if(centreImage!=null){
			// Integer halves centre the image. A 100-pixel tile and a 60-pixel piece give an
			// offset of 20 on that axis. A piece larger than the tile gets a negative offset and
			// is clipped evenly on both sides.
			newCanvas.drawBitmap(centreImage,(icon.getWidth() - centreImage.getWidth()) / 2,(icon.getHeight() - centreImage.getHeight()) / 2,new Paint());
		}
		// The composite is both shown and returned, so paintPiecesImp can keep it for drawCircles.
		iv.setImageBitmap(mutableBitmap); 
		return mutableBitmap;
	}

	/**
	 * draw circles on legal destination squares
	 */
	private void drawCircles(int[] circles)
	{
		// The circle bitmap is decoded from resources again on every call.
		Bitmap circleImage = BitmapFactory.decodeResource(getResources(), R.drawable.move);
		String imageName="circle";
		// A null or empty array draws nothing.
		if(circles!=null&&circles.length>0)
		{
			for(int i=0;i<circles.length;i++)
			{
				// Each destination n uses the same index-to-view table as paintPiecesImp. overlay
				// puts the circle over toBeCircles[n] if that square holds the piece composite, or
				// over the plain background otherwise. The view is then tagged "circle". Values
				// outside 0 to 63 are skipped.
				switch (circles[i]) {
				// Linear array represantation
				
				case 0:
					((ImageView)findViewById(R.id.a1_0_0)).setImageBitmap(overlay(toBeCircles[0],circleImage,R.id.a1_0_0));
					findViewById(R.id.a1_0_0).setTag(imageName);
					break;
				case 1:
					((ImageView)findViewById(R.id.a2_1_0)).setImageBitmap(overlay(toBeCircles[1],circleImage,R.id.a2_1_0));
					findViewById(R.id.a2_1_0).setTag(imageName);
					break;
				case 2:
					((ImageView)findViewById(R.id.a3_2_0)).setImageBitmap(overlay(toBeCircles[2],circleImage,R.id.a3_2_0));
					findViewById(R.id.a3_2_0).setTag(imageName);
					break;
				case 3:
					((ImageView)findViewById(R.id.a4_3_0)).setImageBitmap(overlay(toBeCircles[3],circleImage,R.id.a4_3_0));
					findViewById(R.id.a4_3_0).setTag(imageName);
					break;
				case 4:
					((ImageView)findViewById(R.id.a5_4_0)).setImageBitmap(overlay(toBeCircles[4],circleImage,R.id.a5_4_0));
					findViewById(R.id.a5_4_0).setTag(imageName);
					break;
				case 5:
					((ImageView)findViewById(R.id.a6_5_0)).setImageBitmap(overlay(toBeCircles[5],circleImage,R.id.a6_5_0));
					findViewById(R.id.a6_5_0).setTag(imageName);
					break;
				case 6:
					((ImageView)findViewById(R.id.a7_6_0)).setImageBitmap(overlay(toBeCircles[6],circleImage,R.id.a7_6_0));
					findViewById(R.id.a7_6_0).setTag(imageName);
					break;
				case 7:
					((ImageView)findViewById(R.id.a8_7_0)).setImageBitmap(overlay(toBeCircles[7],circleImage,R.id.a8_7_0));
					findViewById(R.id.a8_7_0).setTag(imageName);
					break;
				case 8:
					((ImageView)findViewById(R.id.b1_0_1)).setImageBitmap(overlay(toBeCircles[8],circleImage,R.id.b1_0_1));
					findViewById(R.id.b1_0_1).setTag(imageName);
					break;
				case 9:
					((ImageView)findViewById(R.id.b2_1_1)).setImageBitmap(overlay(toBeCircles[9],circleImage,R.id.b2_1_1));
					findViewById(R.id.b2_1_1).setTag(imageName);
					break;
				case 10:
					((ImageView)findViewById(R.id.b3_2_1)).setImageBitmap(overlay(toBeCircles[10],circleImage,R.id.b3_2_1));
					findViewById(R.id.b3_2_1).setTag(imageName);
					break;
				case 11:
					((ImageView)findViewById(R.id.b4_3_1)).setImageBitmap(overlay(toBeCircles[11],circleImage,R.id.b4_3_1));
					findViewById(R.id.b4_3_1).setTag(imageName);
					break;
				case 12:
					((ImageView)findViewById(R.id.b5_4_1)).setImageBitmap(overlay(toBeCircles[12],circleImage,R.id.b5_4_1));
					findViewById(R.id.b5_4_1).setTag(imageName);
					break;
				case 13:
					((ImageView)findViewById(R.id.b6_5_1)).setImageBitmap(overlay(toBeCircles[13],circleImage,R.id.b6_5_1));
					findViewById(R.id.b6_5_1).setTag(imageName);
					break;
				case 14:
					((ImageView)findViewById(R.id.b7_6_1)).setImageBitmap(overlay(toBeCircles[14],circleImage,R.id.b7_6_1));
					findViewById(R.id.b7_6_1).setTag(imageName);
					break;
				case 15:
					((ImageView)findViewById(R.id.b8_7_1)).setImageBitmap(overlay(toBeCircles[15],circleImage,R.id.b8_7_1));
					findViewById(R.id.b8_7_1).setTag(imageName);
					break;
					
					
				case 16:
					((ImageView)findViewById(R.id.c1_0_2)).setImageBitmap(overlay(toBeCircles[16],circleImage,R.id.c1_0_2));
					findViewById(R.id.c1_0_2).setTag(imageName);
					break;
					
				case 17:
					((ImageView)findViewById(R.id.c2_1_2)).setImageBitmap(overlay(toBeCircles[17],circleImage,R.id.c2_1_2));
					findViewById(R.id.c2_1_2).setTag(imageName);
					break;
					
				case 18:
					((ImageView)findViewById(R.id.c3_2_2)).setImageBitmap(overlay(toBeCircles[18],circleImage,R.id.c3_2_2));
					findViewById(R.id.c3_2_2).setTag(imageName);
					break;
									
				case 19:
					((ImageView)findViewById(R.id.c4_3_2)).setImageBitmap(overlay(toBeCircles[19],circleImage,R.id.c4_3_2));
					findViewById(R.id.c4_3_2).setTag(imageName);
					break;
									
				case 20:
					((ImageView)findViewById(R.id.c5_4_2)).setImageBitmap(overlay(toBeCircles[20],circleImage,R.id.c5_4_2));
					findViewById(R.id.c5_4_2).setTag(imageName);
					break;
									
				case 21:
					((ImageView)findViewById(R.id.c6_5_2)).setImageBitmap(overlay(toBeCircles[21],circleImage,R.id.c6_5_2));
					findViewById(R.id.c6_5_2).setTag(imageName);
					break;
									
				case 22:
					((ImageView)findViewById(R.id.c7_6_2)).setImageBitmap(overlay(toBeCircles[22],circleImage,R.id.c7_6_2));
					findViewById(R.id.c7_6_2).setTag(imageName);
					break;
									
				case 23:
					((ImageView)findViewById(R.id.c8_7_2)).setImageBitmap(overlay(toBeCircles[23],circleImage,R.id.c8_7_2));
					findViewById(R.id.c8_7_2).setTag(imageName);
					break;
					
					
				case 24:	
					((ImageView)findViewById(R.id.d1_0_3)).setImageBitmap(overlay(toBeCircles[24],circleImage,R.id.d1_0_3));
					findViewById(R.id.d1_0_3).setTag(imageName);
					break;
				case 25:	
					((ImageView)findViewById(R.id.d2_1_3)).setImageBitmap(overlay(toBeCircles[25],circleImage,R.id.d2_1_3));
					findViewById(R.id.d2_1_3).setTag(imageName);
					break;
					
				case 26:	
					((ImageView)findViewById(R.id.d3_2_3)).setImageBitmap(overlay(toBeCircles[26],circleImage,R.id.d3_2_3));
					findViewById(R.id.d3_2_3).setTag(imageName);
					break;
							
				case 27:	
					((ImageView)findViewById(R.id.d4_3_3)).setImageBitmap(overlay(toBeCircles[27],circleImage,R.id.d4_3_3));
					findViewById(R.id.d4_3_3).setTag(imageName);
					break;
					
				case 28:	
					((ImageView)findViewById(R.id.d5_4_3)).setImageBitmap(overlay(toBeCircles[28],circleImage,R.id.d5_4_3));
					findViewById(R.id.d5_4_3).setTag(imageName);
					break;
					
				case 29:	
					((ImageView)findViewById(R.id.d6_5_3)).setImageBitmap(overlay(toBeCircles[29],circleImage,R.id.d6_5_3));
					findViewById(R.id.d6_5_3).setTag(imageName);
					break;
					
				case 30:	
					((ImageView)findViewById(R.id.d7_6_3)).setImageBitmap(overlay(toBeCircles[30],circleImage,R.id.d7_6_3));
					findViewById(R.id.d7_6_3).setTag(imageName);
					break;
					
				case 31:	
					((ImageView)findViewById(R.id.d8_7_3)).setImageBitmap(overlay(toBeCircles[31],circleImage,R.id.d8_7_3));
					findViewById(R.id.d8_7_3).setTag(imageName);
					break;
					
				case 32:
					((ImageView)findViewById(R.id.e1_0_4)).setImageBitmap(overlay(toBeCircles[32],circleImage,R.id.e1_0_4));
					findViewById(R.id.e1_0_4).setTag(imageName);
					break;
				
				case 33:
					((ImageView)findViewById(R.id.e2_1_4)).setImageBitmap(overlay(toBeCircles[33],circleImage,R.id.e2_1_4));
					findViewById(R.id.e2_1_4).setTag(imageName);
					break;
				
				case 34:
					((ImageView)findViewById(R.id.e3_2_4)).setImageBitmap(overlay(toBeCircles[34],circleImage,R.id.e3_2_4));
					findViewById(R.id.e3_2_4).setTag(imageName);
					break;	
					
				case 35:
					((ImageView)findViewById(R.id.e4_3_4)).setImageBitmap(overlay(toBeCircles[35],circleImage,R.id.e4_3_4));
					findViewById(R.id.e4_3_4).setTag(imageName);
					break;
					
				case 36:
					((ImageView)findViewById(R.id.e5_4_4)).setImageBitmap(overlay(toBeCircles[36],circleImage,R.id.e5_4_4));
					findViewById(R.id.e5_4_4).setTag(imageName);
					break;		
					
				case 37:
					((ImageView)findViewById(R.id.e6_5_4)).setImageBitmap(overlay(toBeCircles[37],circleImage,R.id.e6_5_4));
					findViewById(R.id.e6_5_4).setTag(imageName);
					break;
					
				case 38:
					((ImageView)findViewById(R.id.e7_6_4)).setImageBitmap(overlay(toBeCircles[38],circleImage,R.id.e7_6_4));
					findViewById(R.id.e7_6_4).setTag(imageName);
					break;		
				
				case 39:
					((ImageView)findViewById(R.id.e8_7_4)).setImageBitmap(overlay(toBeCircles[39],circleImage,R.id.e8_7_4));
					findViewById(R.id.e8_7_4).setTag(imageName);
					break;	
					
				case 40:
					((ImageView)findViewById(R.id.f1_0_5)).setImageBitmap(overlay(toBeCircles[40],circleImage,R.id.f1_0_5));
					findViewById(R.id.f1_0_5).setTag(imageName);
					break;
					
				case 41:
					((ImageView)findViewById(R.id.f2_1_5)).setImageBitmap(overlay(toBeCircles[41],circleImage,R.id.f2_1_5));
					findViewById(R.id.f2_1_5).setTag(imageName);
					break;	
				
				case 42:
					((ImageView)findViewById(R.id.f3_2_5)).setImageBitmap(overlay(toBeCircles[42],circleImage,R.id.f3_2_5));
					findViewById(R.id.f3_2_5).setTag(imageName);
					break;
					
				case 43:
					((ImageView)findViewById(R.id.f4_3_5)).setImageBitmap(overlay(toBeCircles[43],circleImage,R.id.f4_3_5));
					findViewById(R.id.f4_3_5).setTag(imageName);
					break;
					
				case 44:
					((ImageView)findViewById(R.id.f5_4_5)).setImageBitmap(overlay(toBeCircles[44],circleImage,R.id.f5_4_5));
					findViewById(R.id.f5_4_5).setTag(imageName);
					break;	
					
				case 45:
					((ImageView)findViewById(R.id.f6_5_5)).setImageBitmap(overlay(toBeCircles[45],circleImage,R.id.f6_5_5));
					findViewById(R.id.f6_5_5).setTag(imageName);
					break;		
									
				case 46:
					((ImageView)findViewById(R.id.f7_6_5)).setImageBitmap(overlay(toBeCircles[46],circleImage,R.id.f7_6_5));
					findViewById(R.id.f7_6_5).setTag(imageName);
					break;	
					
				case 47:
					((ImageView)findViewById(R.id.f8_7_5)).setImageBitmap(overlay(toBeCircles[47],circleImage,R.id.f8_7_5));
					findViewById(R.id.f8_7_5).setTag(imageName);
					break;
			
				case 48:
					((ImageView)findViewById(R.id.g1_0_6)).setImageBitmap(overlay(toBeCircles[48],circleImage,R.id.g1_0_6));
					findViewById(R.id.g1_0_6).setTag(imageName);
					break;	
				
				case 49:
					((ImageView)findViewById(R.id.g2_1_6)).setImageBitmap(overlay(toBeCircles[49],circleImage,R.id.g2_1_6));
					findViewById(R.id.g2_1_6).setTag(imageName);
					break;
					
				case 50:
					((ImageView)findViewById(R.id.g3_2_6)).setImageBitmap(overlay(toBeCircles[50],circleImage,R.id.g3_2_6));
					findViewById(R.id.g3_2_6).setTag(imageName);
					break;	
				
				case 51:
					((ImageView)findViewById(R.id.g4_3_6)).setImageBitmap(overlay(toBeCircles[51],circleImage,R.id.g4_3_6));
					findViewById(R.id.g4_3_6).setTag(imageName);
					break;		
							
				case 52:
					((ImageView)findViewById(R.id.g5_4_6)).setImageBitmap(overlay(toBeCircles[52],circleImage,R.id.g5_4_6));
					findViewById(R.id.g5_4_6).setTag(imageName);
					break;
							
				case 53:
					((ImageView)findViewById(R.id.g6_5_6)).setImageBitmap(overlay(toBeCircles[53],circleImage,R.id.g6_5_6));
					findViewById(R.id.g6_5_6).setTag(imageName);
					break;
				
				case 54:
					((ImageView)findViewById(R.id.g7_6_6)).setImageBitmap(overlay(toBeCircles[54],circleImage,R.id.g7_6_6));
					findViewById(R.id.g7_6_6).setTag(imageName);
					break;	
				
				case 55:
					((ImageView)findViewById(R.id.g8_7_6)).setImageBitmap(overlay(toBeCircles[55],circleImage,R.id.g8_7_6));
					findViewById(R.id.g8_7_6).setTag(imageName);
					break;		

				case 56:
					((ImageView)findViewById(R.id.h1_0_7)).setImageBitmap(overlay(toBeCircles[56],circleImage,R.id.h1_0_7));
					findViewById(R.id.h1_0_7).setTag(imageName);
					break;
											
				case 57:
					((ImageView)findViewById(R.id.h2_1_7)).setImageBitmap(overlay(toBeCircles[57],circleImage,R.id.h2_1_7));
					findViewById(R.id.h2_1_7).setTag(imageName);
					break;
					
				case 58:
					((ImageView)findViewById(R.id.h3_2_7)).setImageBitmap(overlay(toBeCircles[58],circleImage,R.id.h3_2_7));
					findViewById(R.id.h3_2_7).setTag(imageName);
					break;	
					
				case 59:
					((ImageView)findViewById(R.id.h4_3_7)).setImageBitmap(overlay(toBeCircles[59],circleImage,R.id.h4_3_7));
					findViewById(R.id.h4_3_7).setTag(imageName);
					break;
					
				case 60:
					((ImageView)findViewById(R.id.h5_4_7)).setImageBitmap(overlay(toBeCircles[60],circleImage,R.id.h5_4_7));
					findViewById(R.id.h5_4_7).setTag(imageName);
					break;	
					
				case 61:
					((ImageView)findViewById(R.id.h6_5_7)).setImageBitmap(overlay(toBeCircles[61],circleImage,R.id.h6_5_7));
					findViewById(R.id.h6_5_7).setTag(imageName);
					break;		
									
				case 62:
					((ImageView)findViewById(R.id.h7_6_7)).setImageBitmap(overlay(toBeCircles[62],circleImage,R.id.h7_6_7));
					findViewById(R.id.h7_6_7).setTag(imageName);
					break;	
					
				case 63:
					((ImageView)findViewById(R.id.h8_7_7)).setImageBitmap(overlay(toBeCircles[63],circleImage,R.id.h8_7_7));
					findViewById(R.id.h8_7_7).setTag(imageName);
					break;
				
					
				default:
					break;
				}	
			}
		}
	}

/**
 * Overlay two images
 */
	private Bitmap overlay(Bitmap resImage, final Bitmap circleImage,int Id) {

		Bitmap bmOverlay;
		// A null resImage means no composite was stored for this square. The tile is then rebuilt
		// from the view's background, which must be a BitmapDrawable.
		if (resImage==null)
		{
			ImageView iv = (ImageView) findViewById(Id); 
			// Get the background bitmap of the view 
			Bitmap icon = ((BitmapDrawable) iv.getBackground()).getBitmap(); 
			bmOverlay = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig()); 
			
			Canvas canvas = new Canvas(bmOverlay);
			// draw the source bitmap into the new canvas 
			canvas.drawBitmap(icon, new Matrix(), null); 	
			// Uses the same centring as createImageInImageCenter: a 100-pixel tile and a 40-pixel
			// circle give an offset of 30 on that axis.
			canvas.drawBitmap(circleImage,(icon.getWidth() - circleImage.getWidth()) / 2,(icon.getHeight() - circleImage.getHeight()) / 2,new Paint());
		}

		else {
			// With a stored composite, the result copies its size and config and centres the
			// circle on top of it, so the piece stays visible underneath.
			bmOverlay = Bitmap.createBitmap(resImage.getWidth(),
					resImage.getHeight(), resImage.getConfig());

			Canvas canvas = new Canvas(bmOverlay);

			canvas.drawBitmap(resImage, new Matrix(), null);
			canvas.drawBitmap(circleImage,(bmOverlay.getWidth() - circleImage.getWidth()) / 2,(bmOverlay.getHeight() - circleImage.getHeight()) / 2,new Paint());
		}

		// A new bitmap is returned each time; the composite kept in toBeCircles is not drawn on.
		return bmOverlay;
	}
	/**
	 * Initialize Movement depends upon selected Image
	 */
	public void initializeMovement()
	{
		// Empties whichever board is current before the cases below replace gb with a new one.
		gb.EmptyBoard(true);

		int[] indexArray = new int[1];
		// Every tutorial starts the piece on square 36, which the view tables map to e5_4_4.
		// previousSquare gets the same value so that the first Paint passes it to RemovePiece.
		indexArray[0] = 36;		// Set Selected Square
		previousSquare = 36;	// Store Selected Square

		/** get legal moves according to piece selected */

		switch (movementNo) {

		case 4: 
			/** Show King Example */
			exampleText.setText(getResources().getString(R.string.kingMovement));
			// This bitmap is what every later Paint draws on the tapped square.
			movementImage = BitmapFactory.decodeResource(getResources(),R.drawable.king_b);
			// The piece goes on initialPosition directly, not through paintPiecesImp, so
			// toBeCircles holds no composite until the first tap.
			initialPosition.setImageBitmap(movementImage);
			gb = new GameBoard();
			String[] king = new String[]{"WK"};
			pieceName = king;
			// The king case fills circles only when createLearningBoard and ComputeLegalMoves both
			// return true. Otherwise circles stays as it was, null on first use, and no circle is
			// drawn.
			if(gb.createLearningBoard(pieceName,indexArray)) // Create Learning Board
			{
				MoveGenerator mv = new MoveGenerator();
				/** compute move list according to piece selection */
				if(mv.ComputeLegalMoves(gb))
				{
					Vector<Move> legalMoves = mv.GetMoveList();
					int[] destinations = new int[legalMoves.size()];
					for (int index = 0; index < destinations.length; ++index) {
						Move m = legalMoves.elementAt(index);
						destinations[index] = m.DestinationSquare;
					}
					circles = destinations;
				}

			}
			break;
		case 5:	
			/** SHOW BISHOP */
			exampleText.setText(getResources().getString(R.string.bishopMovement));
			movementImage = BitmapFactory.decodeResource(getResources(),R.drawable.bishop_b);
			initialPosition.setImageBitmap(movementImage);
			gb = new GameBoard();
			String[] bishop = new String[]{"WB"};
			gb.createLearningBoard(bishop,indexArray);
			// mv, legalMoves and destinations are declared in this case and reused by the cases
			// after it. The king case's mv is inside its own if block, so it is not visible here.
			MoveGenerator mv = new MoveGenerator();
			mv.ComputeWhiteBishopMoves(gb,4);
			Vector<Move> legalMoves = mv.GetMoveList();
			int[] destinations = new int[legalMoves.size()];
			for (int index = 0; index < destinations.length; ++index) {
				Move m = legalMoves.elementAt(index);
				destinations[index] = m.DestinationSquare;
			}
			this.circles = destinations;
			break;
		case 6:		
			/** SHOW ROOK */
			exampleText.setText(getResources().getString(R.string.rookMovement));
			movementImage = BitmapFactory.decodeResource(getResources(),R.drawable.rock_b);
			initialPosition.setImageBitmap(movementImage);
			gb = new GameBoard();
			String[] rook = new String[]{"WR"};
			// Like the queen and knight cases below, this one sets circles only when the learning
			// board is created.
			if(gb.createLearningBoard(rook, indexArray))
			{
				mv = new MoveGenerator();
				mv.ComputeWhiteRookMoves(gb, 6);
				legalMoves = mv.GetMoveList();
				destinations = new int[legalMoves.size()];
				for (int index = 0; index < destinations.length; ++index) {
					Move m = legalMoves.elementAt(index);
					destinations[index] = m.DestinationSquare;
				}
				this.circles = destinations;
			}


			break;
		case 7:	
			/** SHOW QUEEN */
			exampleText.setText(getResources().getString(R.string.queenMovement));
			movementImage = BitmapFactory.decodeResource(getResources(),R.drawable.queen_b);
			initialPosition.setImageBitmap(movementImage);
			gb = new GameBoard();
			String[] queen = new String[]{"WQ"};
			if(gb.createLearningBoard(queen, indexArray))
			{
				mv = new MoveGenerator();
				mv.ComputeLegalMoves(gb);
				legalMoves = mv.GetMoveList();
				destinations = new int[legalMoves.size()];
				for (int index = 0; index < destinations.length; ++index) {
					Move m = legalMoves.elementAt(index);
					destinations[index] = m.DestinationSquare;
				}
				this.circles = destinations;
			}


			break;

		case 8:				

			/** SHOW KNIGHT */
			exampleText.setText(getResources().getString(R.string.knightMovement));
			movementImage = BitmapFactory.decodeResource(getResources(),R.drawable.horse_b);
			initialPosition.setImageBitmap(movementImage);
			gb = new GameBoard();
			String[] hoarse = new String[]{"WN"};
			if(gb.createLearningBoard(hoarse, indexArray))
			{
				mv = new MoveGenerator();
				mv.ComputeWhiteKnightMoves(gb);
				legalMoves = mv.GetMoveList();
				destinations = new int[legalMoves.size()];
				for (int index = 0; index < destinations.length; ++index) {
					Move m = legalMoves.elementAt(index);
					destinations[index] = m.DestinationSquare;
				}
				this.circles = destinations;
			}


			break;
		case 9:							
			/** SHOW PAWN */
			exampleText.setText(getResources().getString(R.string.pawnMovement));
			movementImage = BitmapFactory.decodeResource(getResources(),R.drawable.pawn_b);
			initialPosition.setImageBitmap(movementImage);
			gb = new GameBoard();
			String[] pawn = new String[]{"WP"};
			// The return value is not checked here, as in the bishop case.
			gb.createLearningBoard(pawn, indexArray);
			mv = new MoveGenerator();
			mv.ComputeWhitePawnMoves(gb);
			legalMoves = mv.GetMoveList();
			destinations = new int[legalMoves.size()];
			for (int index = 0; index < destinations.length; ++index) {
				Move m = legalMoves.elementAt(index);
				destinations[index] = m.DestinationSquare;
			}
			this.circles = destinations;



			break;
		default:
			break;
		}

		// For movement numbers outside 4 to 9, circles is still null at this point, so nothing is
		// drawn.
		drawCircles(circles); 		// Display Circles on selected Square
	}

	/**
	 * On hardware Back button, clear the MainFrame map after leaving the screen
	 */
	@Override
	public void onBackPressed()
	{
		// super runs first, then the shared MainFrame map, which getCoordinates writes on every
		// tap, is emptied so the singleton does not keep this tutorial's piece.
		super.onBackPressed();
		MainFrame.getInstance().emptyMap(); // Reset MainFrame map 
	}

	@Override
	protected void onDestroy()
	{
		// The player is released before the superclass teardown runs.
		mp.release();
		super.onDestroy();
	}

	/** set Track List to create Sound resources*/
	public ArrayList<Integer> makeTrackList()
	{
		// Appends to the trackList field and returns that same list. The king and pawn get three
		// tracks each and the other pieces two, all starting with R.raw.example_. Any other
		// movement number returns the list unchanged, which is empty on first use.
		switch (movementNo) 
		{
		case 4:	
			// king 
			trackList.add(R.raw.example_);
			trackList.add(R.raw.king);
			trackList.add(R.raw.king_example_3);
			break;
		case 5:
			// bishop 
			trackList.add(R.raw.example_);
			trackList.add(R.raw.bishop);
			break;
		case 6:				
			//rook
			trackList.add(R.raw.example_);
			trackList.add(R.raw.rook);
			break;
		case 7:			
			//queen
			trackList.add(R.raw.example_);
			trackList.add(R.raw.queen);
			break;	
		case 8:	
			//knight
			trackList.add(R.raw.example_);
			trackList.add(R.raw.knight);
			break;
		case 9:							
			//pawn
			trackList.add(R.raw.example_);
			trackList.add(R.raw.pawn);
			trackList.add(R.raw.pawn_example_3);
			break;
		default:
			break;
		}
		return trackList;
	}

	@Override
	protected void updateUI(int counter) 
	{
		// Only counter 0 does anything here: it runs initializeMovement. Every other counter is
		// ignored.
		switch (counter) 
		{
		case 0:
			initializeMovement();
			break;

		default:
			break;
		}
	}

	/** Play Practice Board*/
	public void playPractice(View v)
	{
		// Only the example button starts practice; taps on other views do nothing.
		if(v.getId() == R.id.exampleButton)
		{
			// Playback stops before the next activity starts.
			finishMP();
			Intent intent = new Intent(this,PracticeBoard.class); 
			// The extra key is "MovementNo", not the "exampleNo" key this activity reads, so it
			// must match the key PracticeBoard reads.
			intent.putExtra("MovementNo", movementNo);
			startActivity(intent);
		}
	}

}
