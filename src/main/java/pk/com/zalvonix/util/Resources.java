/*
 * Holds shared game settings and constants for a chess app, and lazily loads, caches and looks up
 * the piece and board bitmaps. Each piece getter decodes its drawable on first use through a
 * static Context, keeps the Bitmap in a static field and records the drawable id in a shared
 * name-to-id map, so setContext must run before any image is first requested. Two lookup entry
 * points, one taking a string code and one an integer index, both route to the same twelve
 * getters, and each getter serves a normal and a faded image. All fields are static and shared
 * across the process; the two instance methods only read or replace the static map.
 */
package pk.com.zalvonix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

import pk.com.zalvonix.chess.players.R;

/**
 * Inside this class the simple name Resources means this class, while context.getResources() still
 * returns Android's resources; getResources below hands out a single lazily created instance.
 */
public class Resources {

	/**
	 * Player display names are mutable statics, so a reassignment anywhere is seen by every later
	 * reader.
	 */
	public static String USER_NAME = "WHITE";
	public static String PASSWORD = "";
	public static String PLAYER_2_NAME = "BLACK";
	public static final int BOX_WIDTH = 200;
	public static final int BOX_X = 20;
	public static final int BOX_Y = 120;
	/**
	 * MOVE_HIEGHT is computed once at class initialisation from the value BOARD_HIEGHT has then:
	 * 170 + 14 = 184. Reassigning BOARD_HIEGHT later leaves MOVE_HIEGHT at 184 unless it is set as
	 * well.
	 */
	public static int BOARD_HIEGHT = 170;
	public static int MOVE_HIEGHT = BOARD_HIEGHT + 14;

	/**
	 * Values share one scale where a pawn is 100, so a rook (500) equals five pawns and a bishop
	 * outranks a knight by 100.
	 */
	public static final int PAWN_VALUE = 100;
	public static final int KNIGHT_VALUE = 250;
	public static final int BISHOP_VALUE = 350;
	public static final int ROOK_VALUE = 500;
	public static final int QUEEN_VALUE = 900;
	public static final int KING_VALUE = 2000;

	/**
	 * Side identifiers; unlike the values above they are not final and can be changed at run time.
	 */
	public static int WHITE = 1;
	public static int BLACK = 2;

	/**
	 * Returns the faded variant when faded is true, otherwise the normal one. Each variant is
	 * decoded once, on first request, and cached in its own field; only that first call reads
	 * context and writes into piecesIds, so later calls never touch the context.
	 */
	public static Bitmap getBlackPawn(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedBlackPawn == null) {
				// Throws NullPointerException if setContext has not yet supplied a Context,
				// because decoding reads its resources.
				fadedBlackPawn = BitmapFactory.decodeResource(context.getResources(), R.drawable.pawn_b_50);
				piecesIds.put("BlackPawnFaded", R.drawable.pawn_b_50);
			}
		image = fadedBlackPawn;
		} else {
			if (blackPawn == null) {
				blackPawn = BitmapFactory.decodeResource(context.getResources(), R.drawable.pawn_b);
				piecesIds.put("BlackPawn", R.drawable.pawn_b );
			}
		image = blackPawn;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under BlackRook or BlackRookFaded.
	 */
	public static Bitmap getBlackRook(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedBlackRook == null) {
				fadedBlackRook = BitmapFactory.decodeResource(context.getResources(), R.drawable.rock_b_50);
				piecesIds.put("BlackRookFaded", R.drawable.rock_b_50);
			}
		image = Resources.fadedBlackRook;
		} else {
			if (blackRook == null) {
				blackRook = BitmapFactory.decodeResource(context.getResources(), R.drawable.rock_b);
				piecesIds.put("BlackRook", R.drawable.rock_b );
			}
		image = blackRook;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under BlackBishop or BlackBishopFaded.
	 */
	public static Bitmap getBlackBishop(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedBlackBishop == null) {
				fadedBlackBishop = BitmapFactory.decodeResource(context.getResources(), R.drawable.bishop_b_50);
				piecesIds.put("BlackBishopFaded", R.drawable.bishop_b_50);
			}
		image = Resources.fadedBlackBishop;
		} else {
			if (blackBishop == null) {
				blackBishop = BitmapFactory.decodeResource(context.getResources(), R.drawable.bishop_b);
				piecesIds.put("BlackBishop", R.drawable.bishop_b );
			}
		image = blackBishop;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under BlackKnight or BlackKnightFaded.
	 */
	public static Bitmap getBlackKnight(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedBlackKnight == null) {
				fadedBlackKnight = BitmapFactory.decodeResource(context.getResources(), R.drawable.horse_b_50);
				piecesIds.put("BlackKnightFaded", R.drawable.horse_b_50);
			}
		image = Resources.fadedBlackKnight;
		} else {
			if (blackKnight == null) {
				blackKnight = BitmapFactory.decodeResource(context.getResources(), R.drawable.horse_b);
				piecesIds.put("BlackKnight", R.drawable.horse_b );
			}
		image = blackKnight;
		}
		return image;
	}
	

	/**
	 * Same decode-once pattern, recorded under BlackQueen or BlackQueenFaded.
	 */
	public static Bitmap getBlackQueen(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedBlackQueen == null) {
				fadedBlackQueen = BitmapFactory.decodeResource(context.getResources(), R.drawable.queen_b_50);
				piecesIds.put("BlackQueenFaded", R.drawable.queen_b_50);
			}
		image = Resources.fadedBlackQueen;
		} else {
			if (blackQueen == null) {
				blackQueen = BitmapFactory.decodeResource(context.getResources(), R.drawable.queen_b);
				piecesIds.put("BlackQueen", R.drawable.queen_b );
			}
		image = blackQueen;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under BlackKing or BlackKingFaded.
	 */
	public static Bitmap getBlackKing(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedBlackKing == null) {
				fadedBlackKing = BitmapFactory.decodeResource(context.getResources(), R.drawable.king_b_50);
				piecesIds.put("BlackKingFaded", R.drawable.king_b_50);
			}
		image = Resources.fadedBlackKing;
		} else {
			if (blackKing == null) {
				blackKing = BitmapFactory.decodeResource(context.getResources(), R.drawable.king_b);
				piecesIds.put("BlackKing", R.drawable.king_b );
			}
		image = blackKing;
		}
		return image;
	}

	/**
	 * White pawn counterpart of getBlackPawn, recorded under WhitePawn or WhitePawnFaded.
	 */
	public static Bitmap getWhitePawn(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedWhitePawn == null) {
				fadedWhitePawn = BitmapFactory.decodeResource(context.getResources(), R.drawable.pawn_w_50);
				piecesIds.put("WhitePawnFaded", R.drawable.pawn_w_50);
			}
		image = fadedWhitePawn;
		} else {
			if (whitePawn == null) {
				whitePawn = BitmapFactory.decodeResource(context.getResources(), R.drawable.pawn_w);
				piecesIds.put("WhitePawn", R.drawable.pawn_w );
			}
		image = whitePawn;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under WhiteRook or WhiteRookFaded.
	 */
	public static Bitmap getWhiteRook(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedWhiteRook == null) {
				fadedWhiteRook = BitmapFactory.decodeResource(context.getResources(), R.drawable.rock_w_50);
				piecesIds.put("WhiteRookFaded", R.drawable.rock_w_50);
			}
		image = Resources.fadedWhiteRook;
		} else {
			if (whiteRook == null) {
				whiteRook = BitmapFactory.decodeResource(context.getResources(), R.drawable.rock_w);
				piecesIds.put("WhiteRook", R.drawable.rock_w );
			}
		image = whiteRook;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under WhiteBishop or WhiteBishopFaded.
	 */
	public static Bitmap getWhiteBishop(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedWhiteBishop == null) {
				fadedWhiteBishop = BitmapFactory.decodeResource(context.getResources(), R.drawable.bishop_w_50);
				piecesIds.put("WhiteBishopFaded", R.drawable.bishop_w_50);
			}
		image = Resources.fadedWhiteBishop;
		} else {
			if (whiteBishop == null) {
				whiteBishop = BitmapFactory.decodeResource(context.getResources(), R.drawable.bishop_w);
				piecesIds.put("WhiteBishop", R.drawable.bishop_w );
			}
		image = whiteBishop;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under WhiteKnight or WhiteKnightFaded.
	 */
	public static Bitmap getWhiteKnight(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedWhiteKnight == null) {
				fadedWhiteKnight = BitmapFactory.decodeResource(context.getResources(), R.drawable.horse_w_50);
				piecesIds.put("WhiteKnightFaded", R.drawable.horse_w_50);
			}
		image = Resources.fadedWhiteKnight;
		} else {
			if (whiteKnight == null) {
				whiteKnight = BitmapFactory.decodeResource(context.getResources(), R.drawable.horse_w);
				piecesIds.put("WhiteKnight", R.drawable.horse_w );
			}
		image = whiteKnight;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under WhiteQueen or WhiteQueenFaded.
	 */
	public static Bitmap getWhiteQueen(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedWhiteQueen == null) {
				fadedWhiteQueen = BitmapFactory.decodeResource(context.getResources(), R.drawable.queen_w_50);
				piecesIds.put("WhiteQueenFaded", R.drawable.queen_w_50);
			}
		image = Resources.fadedWhiteQueen;
		} else {
			if (whiteQueen == null) {
				whiteQueen = BitmapFactory.decodeResource(context.getResources(), R.drawable.queen_w);
				piecesIds.put("WhiteQueen", R.drawable.queen_w );
			}
		image = whiteQueen;
		}
		return image;
	}

	/**
	 * Same decode-once pattern, recorded under WhiteKing or WhiteKingFaded.
	 */
	public static Bitmap getWhiteKing(boolean faded) {
		Bitmap image; 
		if(faded){
			if (fadedWhiteKing == null) {
				fadedWhiteKing = BitmapFactory.decodeResource(context.getResources(), R.drawable.king_w_50);
				piecesIds.put("WhiteKingFaded", R.drawable.king_w_50);
			}
		image = Resources.fadedWhiteKing;
		} else {
			if (whiteKing == null) {
				whiteKing = BitmapFactory.decodeResource(context.getResources(), R.drawable.king_w);
				piecesIds.put("WhiteKing", R.drawable.king_w );
			}
		image = whiteKing;
		}
		return image;
	}

	/**
	 * Decodes the board once and caches it; unlike the piece getters it adds nothing to piecesIds.
	 */
	public static Bitmap getBoardImage() {
		if (boardImage == null) {
			boardImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.board_2_i);
		}
		return boardImage;
	}

	/**
	 * Accepts either a two-letter code, colour initial then piece initial with N for knight, or
	 * the full name such as WhiteKnight. Unknown strings return null, and a null code throws
	 * NullPointerException from equals. Keys with the Faded suffix are not matched here; pass
	 * faded instead.
	 */
	public static Bitmap getImageByString(String code, boolean faded) {

		if (code.equals("WP")||code.equals("WhitePawn")) {
			return getWhitePawn(faded);
		}
		if (code.equals("BP")||code.equals("BlackPawn")) {
			return getBlackPawn(faded);
		}
		if (code.equals("WR")||code.equals("WhiteRook")) {
			return getWhiteRook(faded);
		}
		if (code.equals("WN")||code.equals("WhiteKnight")) {
			return getWhiteKnight(faded);
		}
		if (code.equals("WB")||code.equals("WhiteBishop")) {
			return getWhiteBishop(faded);
		}
		if (code.equals("WQ")||code.equals("WhiteQueen")) {
			return getWhiteQueen(faded);
		}
		if (code.equals("WK")||code.equals("WhiteKing")) {
			return getWhiteKing(faded);
		}
		if (code.equals("BR")||code.equals("BlackRook")) {
			return getBlackRook(faded);
		}
		if (code.equals("BN")||code.equals("BlackKnight")) {
			return getBlackKnight(faded);
		}
		if (code.equals("BB")||code.equals("BlackBishop")) {
			return getBlackBishop(faded);
		}
		if (code.equals("BQ")||code.equals("BlackQueen")) {
			return getBlackQueen(faded);
		}
		if (code.equals("BK")||code.equals("BlackKing")) {

			return getBlackKing(faded);
		}
		return null;
	}

	/**
	 * Even values are white and odd values black, and piece / 2 selects pawn, knight, bishop,
	 * rook, queen or king in that order. Example: 7 / 2 = 3 picks rook and 7 is odd, so black
	 * rook. Values outside 0 to 11 return null.
	 */
	public static Bitmap getPieceImage(int piece, boolean faded) {
		Bitmap pieceImage = null;
		switch (piece) {
		case 0:
			pieceImage = getWhitePawn(faded);
			break; // = WHITE PAWN
		case 1:
			pieceImage = getBlackPawn(faded);
			break; // = BLACK PAWN
		case 2:
			pieceImage = getWhiteKnight(faded);
			break; // = WHITE KNIGHT
		case 3:
			pieceImage = getBlackKnight(faded);
			break; // = BLACK KNIGHT
		case 4:
			pieceImage = getWhiteBishop(faded);
			break; // = WHITE BISHOP
		case 5:
			pieceImage = getBlackBishop(faded);
			break; // = BLACK BISHOP
		case 6:
			pieceImage = getWhiteRook(faded);
			break; // = WHITE ROOK
		case 7:
			pieceImage = getBlackRook(faded);
			break; // = BLACK ROOK
		case 8:
			pieceImage = getWhiteQueen(faded);
			break; // = WHITE QUEEN
		case 9:
			pieceImage = getBlackQueen(faded);
			break; // = BLACK QUEEN
		case 10:
			pieceImage = getWhiteKing(faded);
			break; // = WHITE KING
		case 11:
			pieceImage = getBlackKing(faded);
			break; // = BLACK KING

		}
		return pieceImage;
	}

	// MESSAGE CODES
	public static final int MSG_EMPTY_CELL = 1;
	/**
	 * The message codes run from 1 to 14 with no repeats, so each one is distinct for comparison
	 * or switching.
	 */
	public static final int MSG_CAPTURE_OWN = 2;
	public static final int MSG_PROMOTION = 3;
	public static final int MSG_ILLEGAL_MOVE = 4;
	public static final int MSG_KING_IN_DANGER = 5;
	public static final int MSG_OK_MOVE = 6;
	public static final int MSG_RESIGN_MOVE = 7;
	public static final int MSG_CHECK_MATE = 8;
	public static final int MSG_GAME_LEFT = 9;
	public static final int MSG_SAVE_GAME = 10;
	public static final int MSG_STALLMATE = 11;
	public static final int MSG_EMPTY_LOGIN_FIELD = 12;
	public static final int MSG_NO_ACTIVE_GAME = 13;
	public static final int MSG_NO_NETWORK = 14;

	/**
	 * Cache slots, one per colour, piece and faded state; each stays null until its getter first
	 * decodes it.
	 */
	private static Bitmap whitePawn;
	private static Bitmap fadedWhitePawn;
	private static Bitmap blackPawn;
	private static Bitmap fadedBlackPawn;
	private static Bitmap whiteKing;
	private static Bitmap fadedWhiteKing;
	private static Bitmap blackKing;
	private static Bitmap fadedBlackKing;
	private static Bitmap whiteRook;
	private static Bitmap fadedWhiteRook;
	private static Bitmap blackRook;
	private static Bitmap fadedBlackRook;
	private static Bitmap whiteKnight;
	private static Bitmap fadedWhiteKnight;
	private static Bitmap blackKnight;
	private static Bitmap fadedBlackKnight;
	private static Bitmap whiteBishop;
	private static Bitmap fadedWhiteBishop;
	private static Bitmap blackBishop;
	private static Bitmap fadedBlackBishop;
	private static Bitmap whiteQueen;
	private static Bitmap fadedWhiteQueen;
	private static Bitmap blackQueen;
	private static Bitmap fadedBlackQueen;
	private static Bitmap boardImage = null;
	/**
	 * Read only when a bitmap is decoded for the first time.
	 */
	private static Context context;
	private static Resources resources = null;

	public final static int BACK_BUTTON = -11;
	public final static int RIGHT_BUTTON = -7;
	public final static int LEFT_BUTTON = -6;

	public final static String BASE_URL =  "http://boardcoach.example";
	public final static String DELIMETER = ",";
	public final static String IMAGE_PATH = "";
	
	
	
	/**
	 * Drawable ids keyed by piece name, with a Faded suffix for faded variants. The map starts
	 * empty and gains an entry only when that image is first decoded.
	 */
	private static HashMap<String, Integer> piecesIds = new HashMap<String, Integer>();    
	
	/**
	 * Returns the live static map, so changes made through it reach the getters' later writes.
	 */
	public HashMap<String, Integer> getPiecesIds() {
		return piecesIds;
	}

	/**
	 * Replaces the map for the whole class even though it is called on an instance; images already
	 * cached are not re-added to the new map.
	 */
	public void setPiecesIds(HashMap<String, Integer> piecesIds) {
		Resources.piecesIds = piecesIds;
	}

	/**
	 * Call before the first image request; a later call affects only images not yet decoded, since
	 * cached bitmaps are kept.
	 */
	public static void setContext(Context ct) {
		context = ct;
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static Resources getResources() {
		if (resources == null) {
			resources = new Resources();
		}
		return resources;
	}
	
	
	

	/**
	 * Converts a zero-based file index into its letter: 0 gives A and 4 gives E. Any value outside
	 * 0 to 7 returns the empty string.
	 */
	public static String translateSquare(int dimension) {
		String column = "";
		switch (dimension) {
		case 0:
			column = "A";
			break;
		case 1:
			column = "B";
			break;
		case 2:
			column = "C";
			break;
		case 3:
			column = "D";
			break;
		case 4:
			column = "E";
			break;
		case 5:
			column = "F";
			break;
		case 6:
			column = "G";
			break;
		case 7:
			column = "H";
			break;

		}
		return column;
	}
}
