/*
 * Runs a practice lesson for one chess piece, chosen by the MovementNo intent extra (4 to 9). The
 * board holds nine fixed pieces plus one white piece that the user moves by tapping. A tap on an
 * empty square, or on the piece's own square, flows through getCoordinates into MainFrame's shared
 * map, then through clickImage into clickIndex. Paint then rebuilds the GameBoard, asks a
 * MoveGenerator for that piece's moves, repaints all 64 square views and circles each destination.
 * Drawing relies on the smallerOnes cache: clearChessBoard empties it, PaintPieces fills it, and
 * drawCircles overlays markers on copies of it. The field square carries the piece's position
 * between taps; it is -1 until the first Paint and again after back is pressed.
 */
package pk.com.zalvonix.chess.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import pk.com.zalvonix.chess.logic.GameBoard;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.logic.Move;
import pk.com.zalvonix.chess.logic.MoveGenerator;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.GraphicsEngine;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.MediaHelper;
import pk.com.zalvonix.util.Utility;

/**
 * Lesson screen built on the inherited MediaHelper activity; the fields below are the state that
 * onCreate, initializePractice, getCoordinates, clickImage and Paint pass to one another.
 */
public class PracticeBoard extends MediaHelper{
	
	   /* graphicsEngine is the object of GraphicsEngine class to send and receive some parameter and 
	    * to use some methods of Graphic Engine*/
       private GraphicsEngine graphicsEngine=null;
       
       /* gb is object of game board class to use associate its methods for calculation of legal moves */
       private GameBoard gb = null;
       
       /*This intent is used to extract the movementNo parameter*/
	   private Intent intent=null;
	   
	   /*These variables are being used to get coordinates of a piece on to the board. */
	   private int x=0;
	   private int y=0;
	   
	   /*The clickIndex is being used to store coordinate of the area a user's click on the board*/
	   private int clickIndex=0;
	   
       /*This no is being extracted from intent on the basis of which the practice session for 
        * every individual piece is called*/
       private int movementNo=0;
       
       /*This is being used to store the position of the moving piece, -1 while it is not placed */
       private int square=-1;
       
       /*This array stores the square bitmaps with the pieces painted on them, so circles can be drawn over them */
	   private Bitmap[] smallerOnes = new Bitmap[64];
	   
	   /*This variable is being used to store piece which will be putted on the board by the user*/
	   private Bitmap movementImage=null;

       /**
        * Shows the lesson's instruction text; onCreate must find it before updateUI runs, because
        * initializePractice writes to it.
        */
       private TextView introText = null;
       
       /*This array stores those squares on which we want to draw circles*/
       private int[] circles;
	   /**
	    * Raw audio resource ids for the lesson; makeTrackList appends to it and it starts empty
	    * for each new activity instance.
	    */
	   private ArrayList<Integer> trackList=new ArrayList<Integer>();
	   /**
	    * Once makeTrackList has run this is the same list object as trackList, so changes to one
	    * show in the other.
	    */
	   private ArrayList<Integer> finalList = null;
       /**
        * Found and hidden as soon as the layout is set; no method in this class shows it again.
        */
       private ImageView practice = null;
       /**
        * This method just simply calls the methods to initialize the screen
        * according to the movementNo of the piece. */
      protected void onCreate(Bundle savedInstanceState)
      {
    	super.onCreate(savedInstanceState);
        // The layout supplies 64 square views whose resource names end in two numbers, such as
        // d4_3_3; every switch table here pairs a view with index second number * 8 + first
        // number, so d4_3_3 is 3*8+3 = 27 and a2_1_0 is 0*8+1 = 1.
        setContentView(R.layout.piece_movement);
        practice = (ImageView)findViewById(R.id.exampleButton);
        practice.setVisibility(ImageView.INVISIBLE);
        introText = (TextView)findViewById(R.id.introText);
	 	/*get intent here, and get whatever is passed to this activity*/
	 	intent=getIntent();
	 	// A missing extra gives 0, which matches no lesson case: no intro text is set, no circles
	 	// are drawn, and getClick ignores every tap.
	 	movementNo = intent.getIntExtra("MovementNo", 0);
	 	gb = null;
        
	 	// Before anything is drawn, the engine singletons are set for tutorial use. MainFrame is
	 	// bound to this activity and started as a single-player game; getCoordinates later writes
	 	// the practised piece into MainFrame's map.
	 	GameEngine.getInstance().setTutrial();
		MainFrame.getInstance().setMainFrameContext(this);
	 	MainFrame.getInstance().setResourceContext(this);
	 	MainFrame.getInstance().initialize();
	 	MainFrame.getInstance().startGame(false,GameEngine.MODE_SINGLE_PLAYER,0);
	 	
	 	// Kept as a field because clickImage asks it whether a square is already selected before
	 	// repainting.
	 	graphicsEngine = GraphicsEngine.getInstance();
	 	graphicsEngine.setTutorial();
	 	finishMP();
	 	
	 	// makeTrackList appends to a list that is not cleared, so it is called only while
	 	// finalList is still null.
	 	if (finalList == null){
	 		finalList = makeTrackList();
	 	}
	 	
	 	// Hands the lesson's track list and this activity to the inherited initialize.
	 	initialize(finalList,this);
		// Counter 0 makes updateUI run initializePractice, so the board is built only after the
		// singletons and introText above are ready.
		updateUI(0);
      }
      
	/**
	 * All six lessons put the same ten squares in the same order, and names and squares pair by
	 * position. The last pair is always the practised white piece on square 27; the other nine
	 * never move. Paint() runs before the moves are listed, because it treats square -1 as "not yet
	 * placed", sets square to 27 and draws the board. The circles drawn at the end come out the
	 * same as Paint's, because overlay never changes the cached square images.
	 */
	public void initializePractice(){
    	  gb = new GameBoard();
		  // A movementNo outside 4 to 9 matches no case, leaving circles as it was (null on a
		  // fresh screen), so the drawCircles call after the switch draws nothing; gb is then the
		  // empty board made just above.
		  switch(movementNo){
		  
		  /*This holds true when King practice session has to be called
		   * This calculates legal king moves in accordance with the board size specified
		   * for the tutorial. */
		  case 4:
			  // Each lesson sets movementImage, the bitmap of its piece that getCoordinates later
			  // writes into the map.
			  introText.setText(getResources().getString(R.string.king_practice));
		      movementImage=BitmapFactory.decodeResource(getResources(), R.drawable.king_w);
		      String[] kingPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WB", "WR", "WK"};
		      int[] occupyingSquares = {4,9,10,14,29,44,51,60,63,27};
		      // The king and bishop lessons ignore createLearningBoard's result and go straight on
		      // to Paint; the rook, queen, knight and pawn lessons continue only when it returns
		      // true.
		      gb.createLearningBoard(kingPieces, occupyingSquares);
		      Paint();
		      // By now Paint has rebuilt gb with the piece on square 27, so this new generator
		      // lists moves from that position, and only each Move's destination square is kept
		      // for circling.
		      MoveGenerator mv = new MoveGenerator();
		      mv.ComputeWhiteKingMoves(gb);
		      Vector<Move> legalMoves = new Vector<Move>();	
		      legalMoves = mv.GetMoveList();
		      int[] tempSquares = new int[legalMoves.size()];
		      // tempSquares has one slot per generated move, in the generator's order. A repeated
		      // destination would do no harm, since each circle is drawn on the same unchanged
		      // cached image.
		      for(int i=0;i<tempSquares.length;i++){
		          tempSquares[i] = legalMoves.elementAt(i).DestinationSquare;
		      }
		      circles = tempSquares;
		      break;
		  
		  /*This holds true when Bishop practice session has to be called
		   * This calculates legal bishop moves in accordance with the board size specified
		   * for the tutorial. */
		  case 5:
			  introText.setText(getResources().getString(R.string.bishop_practice));
		      movementImage=BitmapFactory.decodeResource(getResources(), R.drawable.bishop_w);
	    	  // gb is replaced again here, so the board made before the switch is dropped for this
	    	  // lesson.
	    	  gb = new GameBoard();
	 	      String[] bishopPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP","WK", "WR", "WB"};
	 	      int[] occupyingSquars = {4,9,10,14,29,44,51,60,63,27};
	 	      gb.createLearningBoard(bishopPieces, occupyingSquars);
	 	      Paint();
	 	  	MoveGenerator mv1 = new MoveGenerator();
	 	  	// The second argument is passed to the generator as given; Paint passes the same
	 	  	// value, so both move lists come from the same call.
	 	  	mv1.ComputeWhiteBishopMoves(gb, 4);
	 	  	Vector<Move> legalMoves1 = new Vector<Move>();	
	 	  	legalMoves1 = mv1.GetMoveList();
		 	  int[] tempSquares1 = new int[legalMoves1.size()];
		 	  for(int i=0;i<tempSquares1.length;i++){
		 	      tempSquares1[i] = legalMoves1.elementAt(i).DestinationSquare;
		 	  }
		 	  circles = tempSquares1;
		      break;

		  /*This holds true when Rook practice session has to be called
		   * This calculates legal rook moves in accordance with the board size specified
		   * for the tutorial. */
		  case 6:
		      introText.setText(getResources().getString(R.string.rook_practice));
		      movementImage=BitmapFactory.decodeResource(getResources(), R.drawable.rock_w);
	    	  gb = new GameBoard();
	 	      String[] rookPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP","WK", "WB", "WR"};
	 	      int[] occupyingSquares1 = {4,9,10,14,29,44,51,60,63,27};
		      // If the board cannot be built, Paint is not called, square stays -1 and circles
		      // keeps its earlier value.
		      if(gb.createLearningBoard(rookPieces, occupyingSquares1)){
		          Paint();
		    	  MoveGenerator mv2 = new MoveGenerator();
		    	  mv2.ComputeWhiteRookMoves(gb, 6);
		          Vector<Move> legalMoves2 = new Vector<Move>();	
		          legalMoves2 = mv2.GetMoveList();
		          int[] tempSquares2 = new int[legalMoves2.size()];
			      for(int i=0;i<tempSquares2.length;i++){
			        tempSquares2[i] = legalMoves2.elementAt(i).DestinationSquare;
			      }
			      circles = tempSquares2;
		      }
			  break;
		  
		  /*This holds true when Queen practice session has to be called
		   * This calculates legal queen moves in accordance with the board size specified
		   * for the tutorial. */
		  case 7:
			  introText.setText(getResources().getString(R.string.queen_practice));
		      movementImage=BitmapFactory.decodeResource(getResources(), R.drawable.queen_w);
	    	  gb = new GameBoard();
	 	      String[] queenPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WK", "WB", "WQ"};
	 	      int[] occupyingSquares2 = {4,9,10,14,29,44,51,60,63,27};
	 	      if(gb.createLearningBoard(queenPieces, occupyingSquares2)){
		          Paint();
	 	    	  MoveGenerator mv3 = new MoveGenerator();
	 	    	  mv3.ComputeWhiteQueenMoves(gb);
		          Vector<Move> legalMoves3 = new Vector<Move>();	
		          legalMoves3 = mv3.GetMoveList();
		          int[] tempSquares3 = new int[legalMoves3.size()];
			      for(int i=0;i<tempSquares3.length;i++){
			        tempSquares3[i] = legalMoves3.elementAt(i).DestinationSquare;
			      }
			      circles = tempSquares3;
	 	      }
			  break;
		  
		  /*This holds true when Knight practice session has to be called
		   * This calculates legal knight moves in accordance with the board size specified
		   * for the tutorial. */
		  case 8:
			  introText.setText(getResources().getString(R.string.knight_practice));
		      movementImage=BitmapFactory.decodeResource(getResources(), R.drawable.horse_w);
	    	  gb = new GameBoard();
	 	      // WN is the piece code this lesson uses for the white knight; the fixed pieces and
	 	      // squares match the queen and rook lessons.
	 	      String[] knightPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WK", "WB", "WN"};
	 	      int[] occupyingSquares3 = {4,9,10,14,29,44,51,60,63,27};
		      if(gb.createLearningBoard(knightPieces, occupyingSquares3)){
		          Paint();
		    	  MoveGenerator mv4 = new MoveGenerator();
		    	  mv4.ComputeWhiteKnightMoves(gb);
		          Vector<Move> legalMoves4 = new Vector<Move>();	
		          legalMoves4 = mv4.GetMoveList();
		          int[] tempSquares4 = new int[legalMoves4.size()];
			      for(int i=0;i<tempSquares4.length;i++){
			        tempSquares4[i] = legalMoves4.elementAt(i).DestinationSquare;
			      }
			      circles = tempSquares4;
		      }
			  break;
		  
		  /*This holds true when pawn practice session has to be called
		   * This calculates legal pawn moves in accordance with the board size
		   * specified for the tutorial. */
		  case 9:
			  introText.setText(getResources().getString(R.string.pawn_practice));
		      movementImage=BitmapFactory.decodeResource(getResources(), R.drawable.pawn_w);
	    	  gb = new GameBoard();
	 	      // The pawn lesson puts a white bishop on 44 and a white rook on 51 where the other
	 	      // lessons have white pawns, so the only white pawn is the practised one on square
	 	      // 27.
	 	      String[] pawnPieces = {"BK", "BB", "BP", "BP", "BQ", "WB", "WR", "WK", "WB", "WP"};
	 	      int[] occupyingSquares4 = {4,9,10,14,29,44,51,60,63,27};
		      if(gb.createLearningBoard(pawnPieces, occupyingSquares4)){
		          Paint();
		    	  MoveGenerator mv5 = new MoveGenerator();
		    	  mv5.ComputeWhitePawnMoves(gb);
		          Vector<Move> legalMoves5 = new Vector<Move>();	
		          legalMoves5 = mv5.GetMoveList();
		          int[] tempSquares5 = new int[legalMoves5.size()];
			      for(int i=0;i<tempSquares5.length;i++){
			        tempSquares5[i] = legalMoves5.elementAt(i).DestinationSquare;
			      }
			      circles = tempSquares5;
		      }
			  break;
		  }
			 /* This calls the method to draw circles on the squares which are 
			  * obtained from the calculation of legal moves */
			 drawCircles(circles);
      }

      /**
       * Method to draw circles on those squares specified by the
       * array which is passed in the parameter of the methods.
       * @param circles */
      private void drawCircles(int[] circles) {
		// The marker bitmap is decoded once per call and shared by every circled square.
		Bitmap toBeCircles = BitmapFactory.decodeResource(getResources(), R.drawable.move);
		// The tag "circle" replaces any "piece" tag that PaintPieces set on the same view, so a
		// circled occupied square ends up tagged as a circle.
		String circle = "circle";
		if(circles!=null && circles.length > 0)
		{
			
			for(int i=0;i<circles.length;i++)
			{
				// Indices outside 0 to 63 match no case and are skipped. Each case draws on the
				// cached smallerOnes image rather than on what the view shows now. So an occupied
				// square gets its piece plus the marker, and an empty square, whose cache entry is
				// null, gets its background plus the marker.
				switch(circles[i])
				{
					case 0 :((ImageView) findViewById(R.id.a1_0_0)).setImageBitmap(overlay(smallerOnes[0], toBeCircles,R.id.a1_0_0));	
							findViewById(R.id.a1_0_0).setTag(circle);break;
					
					case 1 : ((ImageView) findViewById(R.id.a2_1_0)).setImageBitmap(overlay(smallerOnes[1], toBeCircles,R.id.a2_1_0));
							findViewById(R.id.a2_1_0).setTag(circle);break;
					
					case 2 : ((ImageView) findViewById(R.id.a3_2_0)).setImageBitmap(overlay(smallerOnes[2], toBeCircles,R.id.a3_2_0));
							findViewById(R.id.a3_2_0).setTag(circle);break;
					
					case 3 : ((ImageView) findViewById(R.id.a4_3_0)).setImageBitmap(overlay(smallerOnes[3], toBeCircles,R.id.a4_3_0));
							findViewById(R.id.a4_3_0).setTag(circle);break;
					
					case 4 : ((ImageView) findViewById(R.id.a5_4_0)).setImageBitmap(overlay(smallerOnes[4], toBeCircles,R.id.a5_4_0));
							findViewById(R.id.a5_4_0).setTag(circle);break;
					
					case 5 : ((ImageView) findViewById(R.id.a6_5_0)).setImageBitmap(overlay(smallerOnes[5], toBeCircles,R.id.a6_5_0));
							findViewById(R.id.a6_5_0).setTag(circle);break;
					
					case 6 : ((ImageView) findViewById(R.id.a7_6_0)).setImageBitmap(overlay(smallerOnes[6], toBeCircles,R.id.a7_6_0));
							findViewById(R.id.a7_6_0).setTag(circle);break;
					
					case 7 : ((ImageView) findViewById(R.id.a8_7_0)).setImageBitmap(overlay(smallerOnes[7], toBeCircles,R.id.a8_7_0));
							findViewById(R.id.a8_7_0).setTag(circle);break;
					
					case 8 : ((ImageView) findViewById(R.id.b1_0_1)).setImageBitmap(overlay(smallerOnes[8], toBeCircles,R.id.b1_0_1));
							findViewById(R.id.b1_0_1).setTag(circle);break;
					
					case 9 : ((ImageView) findViewById(R.id.b2_1_1)).setImageBitmap(overlay(smallerOnes[9], toBeCircles,R.id.b2_1_1));
							findViewById(R.id.b2_1_1).setTag(circle);break;
					
					case 10 : ((ImageView) findViewById(R.id.b3_2_1)).setImageBitmap(overlay(smallerOnes[10], toBeCircles,R.id.b3_2_1));
							findViewById(R.id.b3_2_1).setTag(circle);break;
					
					case 11 : ((ImageView) findViewById(R.id.b4_3_1)).setImageBitmap(overlay(smallerOnes[11], toBeCircles,R.id.b4_3_1));
							findViewById(R.id.b4_3_1).setTag(circle);break;
					
					case 12 : ((ImageView) findViewById(R.id.b5_4_1)).setImageBitmap(overlay(smallerOnes[12], toBeCircles,R.id.b5_4_1));
							findViewById(R.id.b5_4_1).setTag(circle);break;
					
					case 13 : ((ImageView) findViewById(R.id.b6_5_1)).setImageBitmap(overlay(smallerOnes[13], toBeCircles,R.id.b6_5_1));
							findViewById(R.id.b6_5_1).setTag(circle);break;
					
					case 14 : ((ImageView) findViewById(R.id.b7_6_1)).setImageBitmap(overlay(smallerOnes[14], toBeCircles,R.id.b7_6_1));
							findViewById(R.id.b7_6_1).setTag(circle);break;
					
					case 15 : ((ImageView) findViewById(R.id.b8_7_1)).setImageBitmap(overlay(smallerOnes[15], toBeCircles,R.id.b8_7_1));
							findViewById(R.id.b8_7_1).setTag(circle);break;
					
					case 16 : ((ImageView) findViewById(R.id.c1_0_2)).setImageBitmap(overlay(smallerOnes[16], toBeCircles,R.id.c1_0_2));
							findViewById(R.id.c1_0_2).setTag(circle);break;
					
					case 17 : ((ImageView) findViewById(R.id.c2_1_2)).setImageBitmap(overlay(smallerOnes[17], toBeCircles,R.id.c2_1_2));
							findViewById(R.id.c2_1_2).setTag(circle);break;
					
					case 18 : ((ImageView) findViewById(R.id.c3_2_2)).setImageBitmap(overlay(smallerOnes[18], toBeCircles,R.id.c3_2_2));
							findViewById(R.id.c3_2_2).setTag(circle);break;
					
					case 19 : ((ImageView) findViewById(R.id.c4_3_2)).setImageBitmap(overlay(smallerOnes[19], toBeCircles,R.id.c4_3_2));
							findViewById(R.id.c4_3_2).setTag(circle);break;
					
					case 20 : ((ImageView) findViewById(R.id.c5_4_2)).setImageBitmap(overlay(smallerOnes[20], toBeCircles,R.id.c5_4_2));
							findViewById(R.id.c5_4_2).setTag(circle);break;
					
					case 21 : ((ImageView) findViewById(R.id.c6_5_2)).setImageBitmap(overlay(smallerOnes[21], toBeCircles,R.id.c6_5_2));
							findViewById(R.id.c6_5_2).setTag(circle);break;
					
					case 22 : ((ImageView) findViewById(R.id.c7_6_2)).setImageBitmap(overlay(smallerOnes[22], toBeCircles,R.id.c7_6_2));
							findViewById(R.id.c7_6_2).setTag(circle);break;
					
					case 23 : ((ImageView) findViewById(R.id.c8_7_2)).setImageBitmap(overlay(smallerOnes[23], toBeCircles,R.id.c8_7_2));
							findViewById(R.id.c8_7_2).setTag(circle);break;
							
					case 24 : ((ImageView) findViewById(R.id.d1_0_3)).setImageBitmap(overlay(smallerOnes[24], toBeCircles,R.id.d1_0_3));
							findViewById(R.id.d1_0_3).setTag(circle);break;
					
					case 25 : ((ImageView) findViewById(R.id.d2_1_3)).setImageBitmap(overlay(smallerOnes[25], toBeCircles,R.id.d2_1_3));
							findViewById(R.id.d2_1_3).setTag(circle);break;
					
					case 26 : ((ImageView) findViewById(R.id.d3_2_3)).setImageBitmap(overlay(smallerOnes[26], toBeCircles,R.id.d3_2_3));
							findViewById(R.id.d3_2_3).setTag(circle);break;
					
					// Square 27 maps to the d4_3_3 view: first number 3, second number 3, 3*8+3 =
					// 27.
					case 27 : ((ImageView) findViewById(R.id.d4_3_3)).setImageBitmap(overlay(smallerOnes[27], toBeCircles,R.id.d4_3_3));
							findViewById(R.id.d4_3_3).setTag(circle);break;
					
					case 28 : ((ImageView) findViewById(R.id.d5_4_3)).setImageBitmap(overlay(smallerOnes[28], toBeCircles,R.id.d5_4_3));
							findViewById(R.id.d5_4_3).setTag(circle);break;
					
					case 29 : ((ImageView) findViewById(R.id.d6_5_3)).setImageBitmap(overlay(smallerOnes[29], toBeCircles,R.id.d6_5_3));
							findViewById(R.id.d6_5_3).setTag(circle);break;
					
					case 30 : ((ImageView) findViewById(R.id.d7_6_3)).setImageBitmap(overlay(smallerOnes[30], toBeCircles,R.id.d7_6_3));
							findViewById(R.id.d7_6_3).setTag(circle);break;
					
					case 31 : ((ImageView) findViewById(R.id.d8_7_3)).setImageBitmap(overlay(smallerOnes[31], toBeCircles,R.id.d8_7_3));
							findViewById(R.id.d8_7_3).setTag(circle);break;

					case 32 : ((ImageView) findViewById(R.id.e1_0_4)).setImageBitmap(overlay(smallerOnes[32], toBeCircles,R.id.e1_0_4));
							findViewById(R.id.e1_0_4).setTag(circle);break;
					
					case 33 : ((ImageView) findViewById(R.id.e2_1_4)).setImageBitmap(overlay(smallerOnes[33], toBeCircles,R.id.e2_1_4));
							findViewById(R.id.e2_1_4).setTag(circle);break;
					
					case 34 : ((ImageView) findViewById(R.id.e3_2_4)).setImageBitmap(overlay(smallerOnes[34], toBeCircles,R.id.e3_2_4));
							findViewById(R.id.e3_2_4).setTag(circle);break;
					
					case 35 : ((ImageView) findViewById(R.id.e4_3_4)).setImageBitmap(overlay(smallerOnes[35], toBeCircles,R.id.e4_3_4));
							findViewById(R.id.e4_3_4).setTag(circle);break;
					
					case 36 : ((ImageView) findViewById(R.id.e5_4_4)).setImageBitmap(overlay(smallerOnes[36], toBeCircles,R.id.e5_4_4));
							findViewById(R.id.e5_4_4).setTag(circle);break;
					
					case 37 : ((ImageView) findViewById(R.id.e6_5_4)).setImageBitmap(overlay(smallerOnes[37], toBeCircles,R.id.e6_5_4));
							findViewById(R.id.e6_5_4).setTag(circle);break;
					
					case 38 : ((ImageView) findViewById(R.id.e7_6_4)).setImageBitmap(overlay(smallerOnes[38], toBeCircles,R.id.e7_6_4));
							findViewById(R.id.e7_6_4).setTag(circle);break;
					
					case 39 : ((ImageView) findViewById(R.id.e8_7_4)).setImageBitmap(overlay(smallerOnes[39], toBeCircles,R.id.e8_7_4));
							findViewById(R.id.e8_7_4).setTag(circle);break;
							
					case 40 : ((ImageView) findViewById(R.id.f1_0_5)).setImageBitmap(overlay(smallerOnes[40], toBeCircles,R.id.f1_0_5));
							findViewById(R.id.f1_0_5).setTag(circle);break;
					
					case 41 : ((ImageView) findViewById(R.id.f2_1_5)).setImageBitmap(overlay(smallerOnes[41], toBeCircles,R.id.f2_1_5));
							findViewById(R.id.f2_1_5).setTag(circle);break;
					
					case 42 : ((ImageView) findViewById(R.id.f3_2_5)).setImageBitmap(overlay(smallerOnes[42], toBeCircles,R.id.f3_2_5));
							findViewById(R.id.f3_2_5).setTag(circle);break;
					
					case 43 : ((ImageView) findViewById(R.id.f4_3_5)).setImageBitmap(overlay(smallerOnes[43], toBeCircles,R.id.f4_3_5));
							findViewById(R.id.f4_3_5).setTag(circle);break;
					
					case 44 : ((ImageView) findViewById(R.id.f5_4_5)).setImageBitmap(overlay(smallerOnes[44], toBeCircles,R.id.f5_4_5));
							findViewById(R.id.f5_4_5).setTag(circle);break;
					
					case 45 : ((ImageView) findViewById(R.id.f6_5_5)).setImageBitmap(overlay(smallerOnes[45], toBeCircles,R.id.f6_5_5));
							findViewById(R.id.f6_5_5).setTag(circle);break;
					
					case 46 : ((ImageView) findViewById(R.id.f7_6_5)).setImageBitmap(overlay(smallerOnes[46], toBeCircles,R.id.f7_6_5));
							findViewById(R.id.f7_6_5).setTag(circle);break;
					
					case 47 : ((ImageView) findViewById(R.id.f8_7_5)).setImageBitmap(overlay(smallerOnes[47], toBeCircles,R.id.f8_7_5));
							findViewById(R.id.f8_7_5).setTag(circle);break;
					
					case 48 : ((ImageView) findViewById(R.id.g1_0_6)).setImageBitmap(overlay(smallerOnes[48], toBeCircles,R.id.g1_0_6));
							findViewById(R.id.g1_0_6).setTag(circle);break;
					
					case 49 : ((ImageView) findViewById(R.id.g2_1_6)).setImageBitmap(overlay(smallerOnes[49], toBeCircles,R.id.g2_1_6));
							findViewById(R.id.g2_1_6).setTag(circle);break;
					
					case 50 : ((ImageView) findViewById(R.id.g3_2_6)).setImageBitmap(overlay(smallerOnes[50], toBeCircles,R.id.g3_2_6));
							findViewById(R.id.g3_2_6).setTag(circle);break;
					
					case 51 : ((ImageView) findViewById(R.id.g4_3_6)).setImageBitmap(overlay(smallerOnes[51], toBeCircles,R.id.g4_3_6));
							findViewById(R.id.g4_3_6).setTag(circle);break;
					
					case 52 : ((ImageView) findViewById(R.id.g5_4_6)).setImageBitmap(overlay(smallerOnes[52], toBeCircles,R.id.g5_4_6));
							findViewById(R.id.g5_4_6).setTag(circle);break;
					
					case 53 : ((ImageView) findViewById(R.id.g6_5_6)).setImageBitmap(overlay(smallerOnes[53], toBeCircles,R.id.g6_5_6));
							findViewById(R.id.g6_5_6).setTag(circle);break;
					
					case 54 : ((ImageView) findViewById(R.id.g7_6_6)).setImageBitmap(overlay(smallerOnes[54], toBeCircles,R.id.g7_6_6));
							findViewById(R.id.g7_6_6).setTag(circle);break;
					
					case 55 : ((ImageView) findViewById(R.id.g8_7_6)).setImageBitmap(overlay(smallerOnes[55], toBeCircles,R.id.g8_7_6));
							findViewById(R.id.g8_7_6).setTag(circle);break;
							
					case 56 : ((ImageView) findViewById(R.id.h1_0_7)).setImageBitmap(overlay(smallerOnes[56], toBeCircles,R.id.h1_0_7));
							findViewById(R.id.h1_0_7).setTag(circle);break;
					
					case 57 : ((ImageView) findViewById(R.id.h2_1_7)).setImageBitmap(overlay(smallerOnes[57], toBeCircles,R.id.h2_1_7));
							findViewById(R.id.h2_1_7).setTag(circle);break;
					
					case 58 : ((ImageView) findViewById(R.id.h3_2_7)).setImageBitmap(overlay(smallerOnes[58], toBeCircles,R.id.h3_2_7));
							findViewById(R.id.h3_2_7).setTag(circle);break;
					
					case 59 : ((ImageView) findViewById(R.id.h4_3_7)).setImageBitmap(overlay(smallerOnes[59], toBeCircles,R.id.h4_3_7));
							findViewById(R.id.h4_3_7).setTag(circle);break;
					
					case 60 : ((ImageView) findViewById(R.id.h5_4_7)).setImageBitmap(overlay(smallerOnes[60], toBeCircles,R.id.h5_4_7));
							findViewById(R.id.h5_4_7).setTag(circle);break;
					
					case 61 : ((ImageView) findViewById(R.id.h6_5_7)).setImageBitmap(overlay(smallerOnes[61], toBeCircles,R.id.h6_5_7));
							findViewById(R.id.h6_5_7).setTag(circle);break;
					
					case 62 : ((ImageView) findViewById(R.id.h7_6_7)).setImageBitmap(overlay(smallerOnes[62], toBeCircles,R.id.h7_6_7));
							findViewById(R.id.h7_6_7).setTag(circle);break;
					
					// The last view, h8_7_7, is index 7*8+7 = 63, the highest square any table
					// handles.
					case 63 : ((ImageView) findViewById(R.id.h8_7_7)).setImageBitmap(overlay(smallerOnes[63], toBeCircles,R.id.h8_7_7));
							findViewById(R.id.h8_7_7).setTag(circle);break;
					
				}
			}
		}
	}
      
      /**
       * Paints every piece of the lesson board gb onto its board view.
       * Empty squares are left as clearChessBoard made them.
       */
      private void PaintPieces() {
      		// Scans all 64 squares, with the second coordinate in the outer loop. A null from
      		// gb.findImage(..., false) means the square is empty and is left as clearChessBoard
      		// made it.
      		for (int squareY = 0; squareY < 8; ++squareY){
      			for (int squareX = 0; squareX < 8; ++squareX){
      				if (gb.findImage(Utility.getSquare(squareX, squareY), false) != null){
      				    // Occupied views are tagged "piece", the counterpart of the "circle" tag
      				    // set by drawCircles and the null tag set by clearChessBoard.
      				    String imageName = "piece";
      					int squareIndex = Utility.getSquare(squareX, squareY);
      		   		    // findImage is asked again for the same square; paintPiecesImp would also
      		   		    // skip a null bitmap.
      		   		    Bitmap TempImg = gb.findImage(squareIndex, false);
      			        paintPiecesImp(squareIndex, TempImg, imageName);
      			        // Logs one line per occupied square, using the square index as the log
      			        // tag.
      			        Log.d(""+squareIndex,imageName);
      				}
      			}
      		}
      	}
      	
      	/**
      	 * The parameter clickIndex hides the field of the same name: here it is the square being
      	 * painted, not the last tapped square. Each case centres the piece on that view's
      	 * background and caches the result in smallerOnes so drawCircles can add markers over it.
      	 * An index outside 0 to 63 changes nothing.
      	 */
      	private void paintPiecesImp(int clickIndex,Bitmap temp,String tag) {

      		// A null bitmap paints nothing and leaves the cache entry as it was, which after
      		// clearChessBoard is null.
      		if (temp != null) {
      			switch (clickIndex) {
      			case 0:
      				// The composed bitmap is shown on the view by createImageInImageCenter and
      				// also stored here for later overlays.
      				smallerOnes[0] = createImageInImageCenter(R.id.a1_0_0, temp, false);
      				findViewById(R.id.a1_0_0).setTag(tag);break;

      			case 1:
      				smallerOnes[1] = createImageInImageCenter(R.id.a2_1_0, temp, false);
      				findViewById(R.id.a2_1_0).setTag(tag);break;
      				
      			case 2:
      				smallerOnes[2] = createImageInImageCenter(R.id.a3_2_0, temp, false);
      				findViewById(R.id.a3_2_0).setTag(tag);break;

      			case 3:
      				smallerOnes[3] = createImageInImageCenter(R.id.a4_3_0, temp, false);
      				findViewById(R.id.a4_3_0).setTag(tag);break;

      			case 4:
      				smallerOnes[4] = createImageInImageCenter(R.id.a5_4_0, temp, false);
      				findViewById(R.id.a5_4_0).setTag(tag);break;

      			case 5:
      				smallerOnes[5] = createImageInImageCenter(R.id.a6_5_0, temp, false);
      				findViewById(R.id.a6_5_0).setTag(tag);break;

      			case 6:
      				smallerOnes[6] = createImageInImageCenter(R.id.a7_6_0, temp, false);
      				findViewById(R.id.a7_6_0).setTag(tag);break;

      			case 7:
      				smallerOnes[7] = createImageInImageCenter(R.id.a8_7_0, temp, false);
      				findViewById(R.id.a8_7_0).setTag(tag);break;
      				
      			case 8:
      				smallerOnes[8] = createImageInImageCenter(R.id.b1_0_1, temp, false);
      				findViewById(R.id.b1_0_1).setTag(tag);break;
      				
      			case 9:
      				smallerOnes[9] = createImageInImageCenter(R.id.b2_1_1, temp, false);
      				findViewById(R.id.b2_1_1).setTag(tag);break;
      				
      			case 10:
      				smallerOnes[10] = createImageInImageCenter(R.id.b3_2_1, temp, false);
      				findViewById(R.id.b3_2_1).setTag(tag);break;
      				
      			case 11:
      				smallerOnes[11] = createImageInImageCenter(R.id.b4_3_1, temp, false);
      				findViewById(R.id.b4_3_1).setTag(tag);break;
      				
      			case 12:
      				smallerOnes[12] = createImageInImageCenter(R.id.b5_4_1, temp, false);
      				findViewById(R.id.b5_4_1).setTag(tag);break;
      				
      			case 13:
      				smallerOnes[13] = createImageInImageCenter(R.id.b6_5_1, temp, false);
      				findViewById(R.id.b6_5_1).setTag(tag);break;
      				
      			case 14:
      				smallerOnes[14] = createImageInImageCenter(R.id.b7_6_1, temp, false);
      				findViewById(R.id.b7_6_1).setTag(tag);break;
      				
      			case 15:
      				smallerOnes[15] = createImageInImageCenter(R.id.b8_7_1, temp, false);
      				findViewById(R.id.b8_7_1).setTag(tag);break;
      				
      			case 16:
      				smallerOnes[16] = createImageInImageCenter(R.id.c1_0_2, temp, false);
      				findViewById(R.id.c1_0_2).setTag(tag);break;

      			case 17:
      				smallerOnes[17] = createImageInImageCenter(R.id.c2_1_2, temp, false);
      				findViewById(R.id.c2_1_2).setTag(tag);break;
      				
      			case 18:
      				smallerOnes[18] = createImageInImageCenter(R.id.c3_2_2, temp, false);
      				findViewById(R.id.c3_2_2).setTag(tag);break;

      			case 19:
      				smallerOnes[19] = createImageInImageCenter(R.id.c4_3_2, temp, false);
      				findViewById(R.id.c4_3_2).setTag(tag);break;

      			case 20:
      				smallerOnes[20] = createImageInImageCenter(R.id.c5_4_2, temp, false);
      				findViewById(R.id.c5_4_2).setTag(tag);break;

      			case 21:
      				smallerOnes[21] = createImageInImageCenter(R.id.c6_5_2, temp, false);
      				findViewById(R.id.c6_5_2).setTag(tag);break;

      			case 22:
      				smallerOnes[22] = createImageInImageCenter(R.id.c7_6_2, temp, false);
      				findViewById(R.id.c7_6_2).setTag(tag);break;

      			case 23:
      				smallerOnes[23] = createImageInImageCenter(R.id.c8_7_2, temp, false);
      				findViewById(R.id.c8_7_2).setTag(tag);break;
      				
      			case 24:
      				smallerOnes[24] = createImageInImageCenter(R.id.d1_0_3, temp, false);
      				findViewById(R.id.d1_0_3).setTag(tag);break;
      				
      			case 25:
      				smallerOnes[25] = createImageInImageCenter(R.id.d2_1_3, temp, false);
      				findViewById(R.id.d2_1_3).setTag(tag);break;
      				
      			case 26:
      				smallerOnes[26] = createImageInImageCenter(R.id.d3_2_3, temp, false);
      				findViewById(R.id.d3_2_3).setTag(tag);break;
      				
      			case 27:
      				smallerOnes[27] = createImageInImageCenter(R.id.d4_3_3, temp, false);
      				findViewById(R.id.d4_3_3).setTag(tag);break;
      				
      			case 28:
      				smallerOnes[28] = createImageInImageCenter(R.id.d5_4_3, temp, false);
      				findViewById(R.id.d5_4_3).setTag(tag);break;
      				
      			case 29:
      				smallerOnes[29] = createImageInImageCenter(R.id.d6_5_3, temp, false);
      				findViewById(R.id.d6_5_3).setTag(tag);break;
      				
      			case 30:
      				smallerOnes[30] = createImageInImageCenter(R.id.d7_6_3, temp, false);
      				findViewById(R.id.d7_6_3).setTag(tag);break;
      				
      			case 31:
      				smallerOnes[31] = createImageInImageCenter(R.id.d8_7_3, temp, false);
      				findViewById(R.id.d8_7_3).setTag(tag);break;
      				
      			case 32:
      				smallerOnes[32] = createImageInImageCenter(R.id.e1_0_4, temp, false);
      				findViewById(R.id.e1_0_4).setTag(tag);break;
      				
      			case 33:
      				smallerOnes[33] = createImageInImageCenter(R.id.e2_1_4, temp, false);
      				findViewById(R.id.e2_1_4).setTag(tag);break;
      				
      			case 34:
      				smallerOnes[34] = createImageInImageCenter(R.id.e3_2_4, temp, false);
      				findViewById(R.id.e3_2_4).setTag(tag);break;
      				
      			case 35:
      				smallerOnes[35] = createImageInImageCenter(R.id.e4_3_4, temp, false);
      				findViewById(R.id.e4_3_4).setTag(tag);break;
      				
      			case 36:
      				smallerOnes[36] = createImageInImageCenter(R.id.e5_4_4, temp, false);
      				findViewById(R.id.e5_4_4).setTag(tag);break;
      				
      			case 37:
      				smallerOnes[37] = createImageInImageCenter(R.id.e6_5_4, temp, false);
      				findViewById(R.id.e6_5_4).setTag(tag);break;
      				
      			case 38:
      				smallerOnes[38] = createImageInImageCenter(R.id.e7_6_4, temp, false);
      				findViewById(R.id.e7_6_4).setTag(tag);break;
      				
      			case 39:
      				smallerOnes[39] = createImageInImageCenter(R.id.e8_7_4, temp, false);
      				findViewById(R.id.e8_7_4).setTag(tag);break;
      				
      			case 40:
      				smallerOnes[40] = createImageInImageCenter(R.id.f1_0_5, temp, false);
      				findViewById(R.id.f1_0_5).setTag(tag);break;

      			case 41:
      				smallerOnes[41] = createImageInImageCenter(R.id.f2_1_5, temp, false);
      				findViewById(R.id.f2_1_5).setTag(tag);break;
      				
      			case 42:
      				smallerOnes[42] = createImageInImageCenter(R.id.f3_2_5, temp, false);
      				findViewById(R.id.f3_2_5).setTag(tag);break;

      			case 43:
      				smallerOnes[43] = createImageInImageCenter(R.id.f4_3_5, temp, false);
      				findViewById(R.id.f4_3_5).setTag(tag);break;

      			case 44:
      				smallerOnes[44] = createImageInImageCenter(R.id.f5_4_5, temp, false);
      				findViewById(R.id.f5_4_5).setTag(tag);break;

      			case 45:
      				smallerOnes[45] = createImageInImageCenter(R.id.f6_5_5, temp, false);
      				findViewById(R.id.f6_5_5).setTag(tag);break;

      			case 46:
      				smallerOnes[46] = createImageInImageCenter(R.id.f7_6_5, temp, false);
      				findViewById(R.id.f7_6_5).setTag(tag);break;

      			case 47:
      				smallerOnes[47] = createImageInImageCenter(R.id.f8_7_5, temp, false);
      				findViewById(R.id.f8_7_5).setTag(tag);break;
      				
      			case 48:
      				smallerOnes[48] = createImageInImageCenter(R.id.g1_0_6, temp, false);
      				findViewById(R.id.g1_0_6).setTag(tag);break;
      				
      			case 49:
      				smallerOnes[49] = createImageInImageCenter(R.id.g2_1_6, temp, false);
      				findViewById(R.id.g2_1_6).setTag(tag);break;
      				
      			case 50:
      				smallerOnes[50] = createImageInImageCenter(R.id.g3_2_6, temp, false);
      				findViewById(R.id.g3_2_6).setTag(tag);break;
      				
      			case 51:
      				smallerOnes[51] = createImageInImageCenter(R.id.g4_3_6, temp, false);
      				findViewById(R.id.g4_3_6).setTag(tag);break;
      				
      			case 52:
      				smallerOnes[52] = createImageInImageCenter(R.id.g5_4_6, temp, false);
      				findViewById(R.id.g5_4_6).setTag(tag);break;
      				
      			case 53:
      				smallerOnes[53] = createImageInImageCenter(R.id.g6_5_6, temp, false);
      				findViewById(R.id.g6_5_6).setTag(tag);break;
      				
      			case 54:
      				smallerOnes[54] = createImageInImageCenter(R.id.g7_6_6, temp, false);
      				findViewById(R.id.g7_6_6).setTag(tag);break;
      				
      			case 55:
      				smallerOnes[55] = createImageInImageCenter(R.id.g8_7_6, temp, false);
      				findViewById(R.id.g8_7_6).setTag(tag);break;
      				
      			case 56:
      				smallerOnes[56] = createImageInImageCenter(R.id.h1_0_7, temp, false);
      				findViewById(R.id.h1_0_7).setTag(tag);break;

      			case 57:
      				smallerOnes[57] = createImageInImageCenter(R.id.h2_1_7, temp, false);
      				findViewById(R.id.h2_1_7).setTag(tag);break;
      				
      			case 58:
      				smallerOnes[58] = createImageInImageCenter(R.id.h3_2_7, temp, false);
      				findViewById(R.id.h3_2_7).setTag(tag);break;

      			case 59:
      				smallerOnes[59] = createImageInImageCenter(R.id.h4_3_7, temp, false);
      				findViewById(R.id.h4_3_7).setTag(tag);break;

      			case 60:
      				smallerOnes[60] = createImageInImageCenter(R.id.h5_4_7, temp, false);
      				findViewById(R.id.h5_4_7).setTag(tag);break;

      			case 61:
      				smallerOnes[61] = createImageInImageCenter(R.id.h6_5_7, temp, false);
      				findViewById(R.id.h6_5_7).setTag(tag);break;

      			case 62:
      				smallerOnes[62] = createImageInImageCenter(R.id.h7_6_7, temp, false);
      				findViewById(R.id.h7_6_7).setTag(tag);break;

      			case 63:
      				smallerOnes[63] = createImageInImageCenter(R.id.h8_7_7, temp, false);
      				findViewById(R.id.h8_7_7).setTag(tag);break;

      			}
      		}
      	}

      /**
       * Builds a new bitmap with the size and config of the view's background, copies the
       * background into it, then centres centreImage. Example: a 60-pixel-wide background and a
       * 40-pixel piece put the piece at x = (60-40)/2 = 10. A piece larger than the background
       * gets a negative offset and is clipped equally on both sides. The background must be a
       * BitmapDrawable, or the cast throws ClassCastException.
       */
      public Bitmap createImageInImageCenter(int imageViewId,Bitmap centreImage, boolean isCircle) {
      		  ImageView image = (ImageView) findViewById(imageViewId);
      		  Bitmap backgroundBitmap = ((BitmapDrawable) image.getBackground()).getBitmap();
      		  Bitmap resultBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(),backgroundBitmap.getHeight(), backgroundBitmap.getConfig());
      		  Canvas canvas = new Canvas(resultBitmap);
      		  canvas.drawBitmap(backgroundBitmap,new Matrix(), null);
      		  // With a null centre image the result is a plain copy of the background, the same as
      		  // clearCanvas produces.
      		  if (centreImage != null) {
      			  canvas.drawBitmap(centreImage, (backgroundBitmap.getWidth() - centreImage.getWidth())/ 2,(backgroundBitmap.getHeight() - centreImage.getHeight())/ 2,new Paint());
      		  }
      		  // The result is shown at once and also returned, so the caller can cache it.
      		  image.setImageBitmap(resultBitmap);
      		  return resultBitmap;
      }
      
      /**
       * Resets every square to its bare background and clears its tag. Paint calls it before
       * PaintPieces so that pieces and circles from the previous position disappear.
       */
      private void clearChessBoard() {

      	// Emptying the cache first makes overlay fall back to the plain background for every
      	// square that PaintPieces does not refill.
      	for (int i = 0; i < smallerOnes.length; ++i)
      		smallerOnes[i] = null;

       	clearCanvas(R.id.a1_0_0);findViewById(R.id.a1_0_0).setTag(null);
       	clearCanvas(R.id.a2_1_0);findViewById(R.id.a2_1_0).setTag(null);
      	clearCanvas(R.id.a3_2_0);findViewById(R.id.a3_2_0).setTag(null);
   		clearCanvas(R.id.a4_3_0);findViewById(R.id.a4_3_0).setTag(null);
   		clearCanvas(R.id.a5_4_0);findViewById(R.id.a5_4_0).setTag(null);
   		clearCanvas(R.id.a6_5_0);findViewById(R.id.a6_5_0).setTag(null);
   		clearCanvas(R.id.a7_6_0);findViewById(R.id.a7_6_0).setTag(null);
   		clearCanvas(R.id.a8_7_0);findViewById(R.id.a8_7_0).setTag(null);
   		clearCanvas(R.id.b1_0_1);findViewById(R.id.b1_0_1).setTag(null);
   		clearCanvas(R.id.b2_1_1);findViewById(R.id.b2_1_1).setTag(null);
   		clearCanvas(R.id.b3_2_1);findViewById(R.id.b3_2_1).setTag(null);
   		clearCanvas(R.id.b4_3_1);findViewById(R.id.b4_3_1).setTag(null);
   		clearCanvas(R.id.b5_4_1);findViewById(R.id.b5_4_1).setTag(null);
   		clearCanvas(R.id.b6_5_1);findViewById(R.id.b6_5_1).setTag(null);
   		clearCanvas(R.id.b7_6_1);findViewById(R.id.b7_6_1).setTag(null);
   		clearCanvas(R.id.b8_7_1);findViewById(R.id.b8_7_1).setTag(null);
   		clearCanvas(R.id.c1_0_2);findViewById(R.id.c1_0_2).setTag(null);
   		clearCanvas(R.id.c2_1_2);findViewById(R.id.c2_1_2).setTag(null);
      	clearCanvas(R.id.c3_2_2);findViewById(R.id.c3_2_2).setTag(null);
   		clearCanvas(R.id.c4_3_2);findViewById(R.id.c4_3_2).setTag(null);
   		clearCanvas(R.id.c5_4_2);findViewById(R.id.c5_4_2).setTag(null);
   		clearCanvas(R.id.c6_5_2);findViewById(R.id.c6_5_2).setTag(null);
   		clearCanvas(R.id.c7_6_2);findViewById(R.id.c7_6_2).setTag(null);
   		clearCanvas(R.id.c8_7_2);findViewById(R.id.c8_7_2).setTag(null);
   		clearCanvas(R.id.d1_0_3);findViewById(R.id.d1_0_3).setTag(null);
   		clearCanvas(R.id.d2_1_3);findViewById(R.id.d2_1_3).setTag(null);
   		clearCanvas(R.id.d3_2_3);findViewById(R.id.d3_2_3).setTag(null);
   		clearCanvas(R.id.d4_3_3);findViewById(R.id.d4_3_3).setTag(null);
      	clearCanvas(R.id.d5_4_3);findViewById(R.id.d5_4_3).setTag(null);
   		clearCanvas(R.id.d6_5_3);findViewById(R.id.d6_5_3).setTag(null);
   		clearCanvas(R.id.d7_6_3);findViewById(R.id.d7_6_3).setTag(null);
   		clearCanvas(R.id.d8_7_3);findViewById(R.id.d8_7_3).setTag(null);
   		clearCanvas(R.id.e1_0_4);findViewById(R.id.e1_0_4).setTag(null);
   		clearCanvas(R.id.e2_1_4);findViewById(R.id.e2_1_4).setTag(null);
   		clearCanvas(R.id.e3_2_4);findViewById(R.id.e3_2_4).setTag(null);
   		clearCanvas(R.id.e4_3_4);findViewById(R.id.e4_3_4).setTag(null);
   		clearCanvas(R.id.e5_4_4);findViewById(R.id.e5_4_4).setTag(null);
   		clearCanvas(R.id.e6_5_4);findViewById(R.id.e6_5_4).setTag(null);
   		clearCanvas(R.id.e7_6_4);findViewById(R.id.e7_6_4).setTag(null);
    	clearCanvas(R.id.e8_7_4);findViewById(R.id.e8_7_4).setTag(null);
  		clearCanvas(R.id.f1_0_5);findViewById(R.id.f1_0_5).setTag(null);
  		clearCanvas(R.id.f2_1_5);findViewById(R.id.f2_1_5).setTag(null);
  		clearCanvas(R.id.f3_2_5);findViewById(R.id.f3_2_5).setTag(null);
  		clearCanvas(R.id.f4_3_5);findViewById(R.id.f4_3_5).setTag(null);
  		clearCanvas(R.id.f5_4_5);findViewById(R.id.f5_4_5).setTag(null);
  		clearCanvas(R.id.f6_5_5);findViewById(R.id.f6_5_5).setTag(null);
  		clearCanvas(R.id.f7_6_5);findViewById(R.id.f7_6_5).setTag(null);
  		clearCanvas(R.id.f8_7_5);findViewById(R.id.f8_7_5).setTag(null);
  		clearCanvas(R.id.g1_0_6);findViewById(R.id.g1_0_6).setTag(null);
  		clearCanvas(R.id.g2_1_6);findViewById(R.id.g2_1_6).setTag(null);
  		clearCanvas(R.id.g3_2_6);findViewById(R.id.g3_2_6).setTag(null);
    	clearCanvas(R.id.g4_3_6);findViewById(R.id.g4_3_6).setTag(null);
  		clearCanvas(R.id.g5_4_6);findViewById(R.id.g5_4_6).setTag(null);
  		clearCanvas(R.id.g6_5_6);findViewById(R.id.g6_5_6).setTag(null);
  		clearCanvas(R.id.g7_6_6);findViewById(R.id.g7_6_6).setTag(null);
  		clearCanvas(R.id.g8_7_6);findViewById(R.id.g8_7_6).setTag(null);
  		clearCanvas(R.id.h1_0_7);findViewById(R.id.h1_0_7).setTag(null);
  		clearCanvas(R.id.h2_1_7);findViewById(R.id.h2_1_7).setTag(null);
  		clearCanvas(R.id.h3_2_7);findViewById(R.id.h3_2_7).setTag(null);
  		clearCanvas(R.id.h4_3_7);findViewById(R.id.h4_3_7).setTag(null);
  		clearCanvas(R.id.h5_4_7);findViewById(R.id.h5_4_7).setTag(null);
  		clearCanvas(R.id.h6_5_7);findViewById(R.id.h6_5_7).setTag(null);
  		clearCanvas(R.id.h7_6_7);findViewById(R.id.h7_6_7).setTag(null);
  		clearCanvas(R.id.h8_7_7);findViewById(R.id.h8_7_7).setTag(null);    		
      }
      
      /**
       * Replaces the view's shown image with a fresh copy of its background bitmap. The background
       * itself is never drawn into, so it stays an untouched template for later composites.
       */
      public void clearCanvas(int imageViewId) {
      		ImageView image = (ImageView) findViewById(imageViewId);
      		Bitmap backgroundBitmap = ((BitmapDrawable) image.getBackground())
      				.getBitmap();
      		Bitmap resultBitmap = Bitmap.createBitmap(
      				backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
      				backgroundBitmap.getConfig());
      		Canvas canvas = new Canvas(resultBitmap);
      		canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
      		image.setImageBitmap(resultBitmap);
      }
      
      /**
       * Returns a new bitmap with the marker centred on a base image; the result is what the view
       * shows, while the cache keeps the unmarked version.
       */
      private Bitmap overlay(Bitmap resultBitmap, Bitmap toBeCircles,int imageViewId) {
      		
      		// A null base means an empty square that PaintPieces never cached, so the view's own
      		// background (found through imageViewId) is used instead. Example: a 60x60 background
      		// and a 20x20 marker put the marker at (20, 20).
      		if(resultBitmap==null)
      		{
      				Bitmap bmOverlay;
      			
      			
      			ImageView image = (ImageView) findViewById(imageViewId);
      			Bitmap backgroundBitmap = ((BitmapDrawable) image.getBackground()).getBitmap();
      			bmOverlay = Bitmap.createBitmap(backgroundBitmap.getWidth(),backgroundBitmap.getHeight(),backgroundBitmap.getConfig());
      		    Canvas canvas = new Canvas(bmOverlay);
      		    canvas.drawBitmap(backgroundBitmap,new Matrix(), null);
      			canvas.drawBitmap(toBeCircles,(backgroundBitmap.getWidth()-toBeCircles.getWidth())/2,(backgroundBitmap.getHeight()-toBeCircles.getHeight())/2,new Paint());	
      			return bmOverlay;
      		}else{
      			// For an occupied square the copy matches the cached image's size and config, and
      			// the marker is centred on it in the same way.
      			Bitmap bmOverlay = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), resultBitmap.getConfig());
      		    Canvas canvas = new Canvas(bmOverlay);
      		    canvas.drawBitmap(resultBitmap,new Matrix(), null);
      			canvas.drawBitmap(toBeCircles,(bmOverlay.getWidth()-toBeCircles.getWidth())/2,(bmOverlay.getHeight()-toBeCircles.getHeight())/2,new Paint());	
      			return bmOverlay;
      		}
      }
      
      /**
       * Method to check user click on the Chess Board of the application */
      public void getClick(View v){
    	  // Only lessons 4 to 9 react to a tap, and each forwards the tapped view to
    	  // getCoordinates; any other movementNo ignores the tap.
    	  switch (movementNo)
    	  {
    	  	case 4:
    	  							getCoordinates(v);break;
    	  							
    	  	case 5:
    	  							getCoordinates(v);break;
    	  							
    	  	case 6:
    	  							getCoordinates(v);break;
    	  						
    	  	case 7:
    	  							getCoordinates(v);break;
    	  						
    	  	case 8:
    	  							getCoordinates(v);break;
    	  						
    	  	case 9:
    	  							getCoordinates(v);break;
    	  						
    	  } 
      }
      
      /**
       * Method to get coordinates of from where user clicks the Board in the physical world */
      public void getCoordinates(View v){
    	  // A click on one of the nine fixed pieces changes nothing: square, the map and gb stay.
    	  String [] clicked=getResources().getResourceName(v.getId()).split("\\/")[1].split("\\_");
    	  // Resource names look like "package:id/d4_3_3". The text after "/" is split on "_", and
    	  // its second and third parts are the two coordinates, which the switch tables here pair
    	  // with index 27 for d4_3_3.
    	  int clickedSquare=Utility.getSquare(Integer.parseInt(clicked[1]), Integer.parseInt(clicked[2]));
    	  // A tap on the practised piece's own square passes this guard, because clickedSquare
    	  // equals square, and is handled like a tap on an empty square.
    	  if(clickedSquare!=square && gb.findImage(clickedSquare, false)!=null)
    		  return;
    	  // Square -1 marks "no piece placed yet". Otherwise the practised piece is first taken off
    	  // its old square in the map, so that it shows on one square only; gb loses it there only
    	  // when it is the white king (10). The loop scans all 64 cells to find the coordinates
    	  // whose square index equals square.
    	  if(square!=-1)
  	  	{
  			for (int i = 0; i < 8; i++){
  			    for (int j = 0; j < 8; j++){
  					if (Utility.getSquare(i,j)==square){		
  		    			MainFrame.getInstance().map[i][j] = null;
  		    			gb.RemovePiece(square,10, true);
  			
  		    		}
  		    	}
  			}
  		}
          // The same name is parsed again into the fields x and y, which keep the tapped
          // coordinates until the next tap.
          int viewId = v.getId();
          String [] splitter=getResources().getResourceName(viewId).split("\\/");
          String [] coordinates =splitter[1].split("\\_");
          x = Integer.parseInt(coordinates[1]);
          y = Integer.parseInt(coordinates[2]);
          // Every lesson does the same here: it writes its piece bitmap into MainFrame's map at
          // [x][y], with the first name number as the first index, and then hands the coordinates
          // to clickImage. Through getClick, only movementNo 4 to 9 reach this switch.
          switch(movementNo){
          case 4:
	        	  	    MainFrame.getInstance().map[x][y] = movementImage;
	        	  	    clickImage(x,y); break;
          case 5:
        	  	    MainFrame.getInstance().map[x][y] = movementImage;
        	  	    clickImage(x,y); break;
          case 6:
			  		MainFrame.getInstance().map[x][y] = movementImage;
			  		clickImage(x,y); break;
          case 7:
			  		MainFrame.getInstance().map[x][y] = movementImage;
			  		clickImage(x,y); break;
          case 8:
			  		MainFrame.getInstance().map[x][y] = movementImage;
			  		clickImage(x,y); break;
          case 9:
			  		MainFrame.getInstance().map[x][y] = movementImage;
			  		clickImage(x,y); break;
          }
      }
      
      /**
       * Method to Set Selected Index */
      private void clickImage(int xCoord, int yCoord){
  		// clickIndex must be set before Paint, which moves the piece to it; for example, tapping
  		// d5_4_3 gives 3*8+4 = 28 in the switch tables.
  		clickIndex = Utility.getSquare(xCoord, yCoord);
   		Log.d("click position", ""+clickIndex);
   		// Both branches repaint. The only difference is that an engine with nothing selected first
   		// records these coordinates as its selection.
   		if (!graphicsEngine.isSelected()){
  			graphicsEngine.setSelectedIndex(xCoord, yCoord);
  			Paint();
  		}else{
  			Paint();
  		}
  }
      
       /**
        * Rebuilds the lesson board with the practised piece on its current square, then clears and
        * repaints the views and circles its moves. On the first call square is -1 and becomes 27.
        * Later calls move it to clickIndex.
        */
       public void Paint() {
      		
	      /* The moving piece starts on square 27 and afterwards follows the clicked square */
	      if(square!=-1)
      		square = clickIndex;
	      else
	      	square = 27;
	      
	      		// Each case repeats its lesson's piece list with the current square in the last
	      		// slot, so gb is rebuilt from scratch around the new position rather than updated
	      		// move by move.
	      		switch(movementNo){
	      		
	      		case 4:	             
				   String[] kingPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WB", "WR", "WK"};
	               int[] occupyingSquares = {4,9,10,14,29,44,51,60,63,square};
	               // flag is declared in case 4, but switch-block scope makes it visible in cases
	               // 5 to 9 as well, and each of those sets it to false before reading it.
	               boolean flag=false;
	               // Only the first nine entries are checked. The tenth is square itself, which
	               // after a tap equals clickIndex and would always match.
	               for(int i=0;i<occupyingSquares.length-1;i++)
	      			{
	      				if(clickIndex==occupyingSquares[i])
	      					flag=true;
	      			}
	               // Worked example for the king lesson: clickIndex 29, the black queen's square,
	               // sets flag, so nothing is rebuilt or redrawn. clickIndex 35, an empty square,
	               // rebuilds gb and circles the king's moves from 35. On the first call
	               // clickIndex is still 0, which none of the nine fixed squares use.
	               if(flag != true){
	            	   	gb.createLearningBoard(kingPieces, occupyingSquares);
	      			  	// A new generator is made on each call, so its move list holds only the
	      			  	// moves from this position.
	      			  	MoveGenerator mv = new MoveGenerator();
	      				mv.ComputeWhiteKingMoves(gb);
	      				Vector<Move> legalMoves = new Vector<Move>();	
	      				legalMoves = mv.GetMoveList();
	      				int[] tempSquares = new int[legalMoves.size()];
	      				for(int i=0;i<tempSquares.length;i++){
	      				    tempSquares[i] = legalMoves.elementAt(i).DestinationSquare;
	      				}
	      				circles = tempSquares;
	      				// Order matters here. clearChessBoard empties smallerOnes, PaintPieces
	      				// refills it for occupied squares, and drawCircles then lays markers over
	      				// those cached images. Circles drawn before PaintPieces would be painted
	      				// over on occupied squares.
	      				clearChessBoard();
	      				PaintPieces();
	      				drawCircles(circles);
	               		}
	      		break;
	      		
	      		case 5:	             
	      		   // Same pieces and squares as the bishop case in initializePractice, with the
	      		   // practised bishop now on the current square.
	      		   String[] bishopPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WK", "WR", "WB"};
	      		   int[] occupyingSquares1 = {4,9,10,14,29,44,51,60,63,square};
	      		   flag=false;
		           for(int i=0;i<occupyingSquares1.length-1;i++){
		      			if(clickIndex==occupyingSquares1[i])
		      				flag=true;
		      		}
	      		   if(flag != true){
	      		   	   gb.createLearningBoard(bishopPieces, occupyingSquares1);
		      		   MoveGenerator mv1 = new MoveGenerator();
		      		   // The same second argument as in initializePractice, so the circles match
		      		   // the ones drawn when the lesson opened.
		      		   mv1.ComputeWhiteBishopMoves(gb, 4);
		      		   Vector<Move> legalMoves1 = new Vector<Move>();	
		      		   legalMoves1 = mv1.GetMoveList();
			      		int[] tempSquares1 = new int[legalMoves1.size()];
			      		for(int i=0;i<tempSquares1.length;i++){
			      			tempSquares1[i] = legalMoves1.elementAt(i).DestinationSquare;
			      		}
			      		circles = tempSquares1;
			      		clearChessBoard();
			      		PaintPieces();
			      		drawCircles(circles);
	                }
	      		break;
	      		
	      		case 6:	             
	      		   // Rook lesson list: the king stays on 60 and a white bishop on 63, with the
	      		   // practised rook in the last slot.
	      		   String[] rookPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WK", "WB", "WR"};
	      		   int[] occupyingSquqres2 = {4,9,10,14,29,44,51,60,63,square};
	      		   flag=false;
			           for(int i=0;i<occupyingSquqres2.length-1;i++)
			      			{
			      				if(clickIndex==occupyingSquqres2[i])
			      					flag=true;
			      			}
	      		   if(flag != true){
	      		   gb.createLearningBoard(rookPieces, occupyingSquqres2);
	      		   MoveGenerator mv2 = new MoveGenerator();
	      		   mv2.ComputeWhiteRookMoves(gb, 6);
	      		   Vector<Move> legalMoves2 = new Vector<Move>();	
	      		   legalMoves2 = mv2.GetMoveList();
		      		int[] tempSquares2 = new int[legalMoves2.size()];
		      		for(int i=0;i<tempSquares2.length;i++){
		      			tempSquares2[i] = legalMoves2.elementAt(i).DestinationSquare;
		      		}
		      		circles = tempSquares2;
		      		clearChessBoard();
		      		PaintPieces();
		      		drawCircles(circles);
	                }
	      		break;
	      		
	      		case 7:	             
	      		   String[] queenPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WK", "WB", "WQ"};
	      		   int[] occupyingSquqres3 = {4,9,10,14,29,44,51,60,63,square};
	      		   flag=false;
			           for(int i=0;i<occupyingSquqres3.length-1;i++)
			      			{
			      				if(clickIndex==occupyingSquqres3[i])
			      					flag=true;
			      			}
			    if(flag != true){
	      		   gb.createLearningBoard(queenPieces, occupyingSquqres3);
	      		   MoveGenerator mv3 = new MoveGenerator();
	      		   // The queen's circles come from this one call with no second argument, unlike
	      		   // the bishop and rook lessons.
	      		   mv3.ComputeWhiteQueenMoves(gb);
	      		   Vector<Move> legalMoves3 = new Vector<Move>();	
	      		   legalMoves3 = mv3.GetMoveList();
		      		int[] tempSquares3 = new int[legalMoves3.size()];
		      		for(int i=0;i<tempSquares3.length;i++){
		      			tempSquares3[i] = legalMoves3.elementAt(i).DestinationSquare;
		      		}
		      		circles = tempSquares3;
		      		clearChessBoard();
		      		PaintPieces();
		      		drawCircles(circles);
	                }
	      		break;
	      		
	      		case 8:	             
	      		   String[] knightPieces = {"BK", "BB", "BP", "BP", "BQ", "WP", "WP", "WK", "WB", "WN"};
	      		   int[] occupyingSquqres4 = {4,9,10,14,29,44,51,60,63,square};
	      		   flag=false;
			           for(int i=0;i<occupyingSquqres4.length-1;i++)
			      			{
			      				if(clickIndex==occupyingSquqres4[i])
			      					flag=true;
			      			}
			    if(flag != true){
	      		gb.createLearningBoard(knightPieces, occupyingSquqres4);
	      		   MoveGenerator mv4 = new MoveGenerator();
	      		   mv4.ComputeWhiteKnightMoves(gb);
	      		   Vector<Move> legalMoves4 = new Vector<Move>();	
	      		   legalMoves4 = mv4.GetMoveList();
		      		int[] tempSquares4 = new int[legalMoves4.size()];
		      		for(int i=0;i<tempSquares4.length;i++){
		      			tempSquares4[i] = legalMoves4.elementAt(i).DestinationSquare;
		      		}
		      		circles = tempSquares4;
		      		clearChessBoard();
		      		PaintPieces();
		      		drawCircles(circles);
	                }
	      		break;
	      		
	      		case 9:	             
	      		   // The pawn list matches initializePractice, so the bishop on 44 and the rook on
	      		   // 51 stay in place after every tap.
	      		   String[] pawnPieces = {"BK", "BB", "BP", "BP", "BQ", "WB", "WR", "WK", "WB", "WP"};
	      		   int[] occupyingSquqres5 = {4,9,10,14,29,44,51,60,63,square};
	      		   flag=false;
	           for(int i=0;i<occupyingSquqres5.length-1;i++)
	      			{
	      				if(clickIndex==occupyingSquqres5[i])
	      					flag=true;
	      			}
	      		if(flag != true){
	      		   gb.createLearningBoard(pawnPieces, occupyingSquqres5);
	      		   MoveGenerator mv5 = new MoveGenerator();
	      		   mv5.ComputeWhitePawnMoves(gb);
	      		   Vector<Move> legalMoves5 = new Vector<Move>();	
	      		   legalMoves5 = mv5.GetMoveList();
		      		int[] tempSquares5 = new int[legalMoves5.size()];
		      		for(int i=0;i<tempSquares5.length;i++){
		      			tempSquares5[i] = legalMoves5.elementAt(i).DestinationSquare;
		      		}
		      		circles = tempSquares5;
		      		clearChessBoard();
		      		PaintPieces();
		      		drawCircles(circles);
	                }
	      		break;
	      		
	         	}
       }
       
       @Override
       public void onBackPressed() {
    	   super.onBackPressed();
    	   // square is reset after the default back handling, so a later Paint on this instance
    	   // treats the piece as not yet placed and puts it back on 27.
    	   square=-1;
       }

		@Override
		protected void updateUI(int counter) {
			// This override acts only on counter 0, which builds the lesson board; any other
			// counter does nothing here.
			switch (counter) {
			case 0:
				initializePractice();
				break;
			}
		}
		
		public ArrayList<Integer> makeTrackList(){
			// The shared practice track is added first, followed by the lesson's own tracks. The
			// king lesson gives [practice_, king], and the knight lesson gives [practice_, knight,
			// kinght_practice_3]. A movementNo outside 4 to 9 leaves only the first track.
			trackList.add(R.raw.practice_);
			switch(movementNo){
			
			case 4:
									trackList.add(R.raw.king);break;
			case 5:
									trackList.add(R.raw.bishop);break;
			case 6:
									trackList.add(R.raw.rook);break;
			case 7:
									trackList.add(R.raw.queen);break;
			case 8:
									trackList.add(R.raw.knight);
									trackList.add(R.raw.kinght_practice_3);break;
			case 9:
									trackList.add(R.raw.pawn);
									trackList.add(R.raw.pawn_practice_3);break;
			}
			// The field itself is returned, so every call appends the tracks again; onCreate
			// avoids this by calling only while finalList is null.
			return trackList;
		}
}
