package pk.com.zalvonix.chess.logic;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Random;

import pk.com.zalvonix.util.Logger;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;

/**
 * The position of a chess game: a piece per square (0..11, even white, odd black, 12 empty;
 * square y*8+x with y = 0 Black's back rank), the side to move (0 white), the castling rights and
 * the en passant square.
 */
public class GameBoard {

	/** Piece names by piece number, as MainFrame.loadMap and Resources.getImageByString use them. */
	public static String[] PieceStrings = { "WhitePawn", "BlackPawn", "WhiteKnight", "BlackKnight",
			"WhiteBishop", "BlackBishop", "WhiteRook", "BlackRook", "WhiteQueen", "BlackQueen",
			"WhiteKing", "BlackKing", "Empty" };

	public static final int EMPTY = 12;

	/** Castling rights, index into castling[] */
	static final int WHITE_KINGSIDE = 0, WHITE_QUEENSIDE = 1, BLACK_KINGSIDE = 2, BLACK_QUEENSIDE = 3;

	private static final int[] START = { 7, 3, 5, 9, 11, 5, 3, 7 };

	/** Zobrist tables from fixed seeds: one for HashKey, an independent one for HashLock. */
	private static final int[][] KEYS = zobrist(1L), LOCKS = zobrist(2L);

	private static Logger logger = Logger.getLogger();

	int[] squares = new int[64];
	int side;
	boolean[] castling = new boolean[4];
	/** The square a pawn passed over in a double step just played, -1 if none. */
	int enPassant = -1;

	public GameBoard() {
		EmptyBoard(false);
	}

	private static int[][] zobrist(long seed) {
		Random random = new Random(seed);
		// Row 12 (empty squares) stays 0; [13][0] is the black-to-move key.
		int[][] table = new int[14][64];
		for (int piece = 0; piece < 12; piece++)
			for (int square = 0; square < 64; square++)
				table[piece][square] = random.nextInt();
		table[13][0] = random.nextInt();
		return table;
	}

	/** Copies the whole position of source into this board. */
	public void Copy(GameBoard source) {
		System.arraycopy(source.squares, 0, squares, 0, 64);
		System.arraycopy(source.castling, 0, castling, 0, 4);
		side = source.side;
		enPassant = source.enPassant;
	}

	/** The flag is not used: MainFrame's map is painted by loadMap, Load and applyMove. */
	public boolean EmptyBoard(boolean unused) {
		for (int square = 0; square < 64; square++)
			squares[square] = EMPTY;
		for (int right = 0; right < 4; right++)
			castling[right] = false;
		side = 0;
		enPassant = -1;
		return true;
	}

	/** The flag is not used: MainFrame's map is painted by loadMap, Load and applyMove. */
	public boolean StartingBoard(boolean unused) {
		EmptyBoard(unused);
		for (int x = 0; x < 8; x++) {
			squares[x] = START[x];
			squares[8 + x] = 1;
			squares[48 + x] = 0;
			squares[56 + x] = START[x] - 1;
		}
		for (int right = 0; right < 4; right++)
			castling[right] = true;
		return true;
	}

	/**
	 * An otherwise empty board, white to move, with piece codes[i] ("WK", "BN", ...) on
	 * squares[i]. False, with the board left empty, for input it can't place.
	 */
	public boolean createLearningBoard(String[] codes, int[] squareList) {
		EmptyBoard(false);
		if (codes == null || squareList == null || codes.length != squareList.length)
			return false;
		int[] pieces = new int[codes.length];
		for (int i = 0; i < codes.length; i++) {
			pieces[i] = pieceOfCode(codes[i]);
			if (pieces[i] == EMPTY || squareList[i] < 0 || squareList[i] > 63)
				return false;
		}
		for (int i = 0; i < codes.length; i++)
			squares[squareList[i]] = pieces[i];
		return true;
	}

	private static int pieceOfCode(String code) {
		if (code == null || code.length() != 2 || "WB".indexOf(code.charAt(0)) < 0)
			return EMPTY;
		int kind = "PNBRQK".indexOf(code.charAt(1));
		return kind < 0 ? EMPTY : kind * 2 + (code.charAt(0) == 'B' ? 1 : 0);
	}

	/** Takes the piece off the square if it is there; the flag is not used. */
	public boolean RemovePiece(int square, int piece, boolean unused) {
		if (square < 0 || square > 63 || squares[square] != piece)
			return false;
		squares[square] = EMPTY;
		return true;
	}

	public int getCurrentPlayer() {
		return side;
	}

	public int FindWhitePiece(int square) {
		int piece = squares[square];
		return piece != EMPTY && piece % 2 == 0 ? piece : EMPTY;
	}

	public int FindBlackPiece(int square) {
		int piece = squares[square];
		return piece != EMPTY && piece % 2 == 1 ? piece : EMPTY;
	}

	/** The bitmap of the piece on the square, null when it is empty. */
	public Bitmap findImage(int square, boolean faded) {
		return Resources.getPieceImage(squares[square], faded);
	}

	/** True when the side to move has its king attacked. */
	public boolean isInCheck() {
		return isKingAttacked(side);
	}

	boolean isKingAttacked(int kingSide) {
		for (int square = 0; square < 64; square++)
			if (squares[square] == 10 + kingSide)
				return isAttacked(square, 1 - kingSide);
		// Boards without a king (the tutorials' learning boards) know no check.
		return false;
	}

	/** Whether a piece of side bySide attacks the square. */
	boolean isAttacked(int square, int bySide) {
		int x = square % 8, y = square / 8;
		// A white pawn attacks upwards (towards y = 0), so it stands one row below the square.
		int pawnRow = bySide == 0 ? y + 1 : y - 1;
		if (pieceAt(x - 1, pawnRow) == bySide || pieceAt(x + 1, pawnRow) == bySide)
			return true;
		for (int[] step : MoveGenerator.KNIGHT_STEPS)
			if (pieceAt(x + step[0], y + step[1]) == 2 + bySide)
				return true;
		for (int[] step : MoveGenerator.KING_STEPS) {
			if (pieceAt(x + step[0], y + step[1]) == 10 + bySide)
				return true;
			// Orthogonal lines carry rooks and queens, diagonal ones bishops and queens.
			int slider = step[0] == 0 || step[1] == 0 ? 6 : 4;
			int px = x + step[0], py = y + step[1];
			while (pieceAt(px, py) == EMPTY) {
				px += step[0];
				py += step[1];
			}
			int piece = pieceAt(px, py);
			if (piece == slider + bySide || piece == 8 + bySide)
				return true;
		}
		return false;
	}

	/** The piece at x, y; -1 off the board. */
	int pieceAt(int x, int y) {
		return x < 0 || x > 7 || y < 0 || y > 7 ? -1 : squares[y * 8 + x];
	}

	/**
	 * Plays the move (any type; resign and stalemate leave the board as it is) and passes the
	 * turn. With updateMap, MainFrame's map is brought in line with every square the move changed.
	 */
	public boolean applyMove(Move move, boolean updateMap) {
		if (move.MoveType == Move.MOVE_RESIGN || move.MoveType == Move.MOVE_STALEMATE)
			return true;
		int source = move.SourceSquare, destination = move.DestinationSquare;
		int piece = squares[source];
		squares[destination] = piece;
		squares[source] = EMPTY;
		int[] changed = { source, destination, -1, -1 };
		switch (move.MoveType) {
		case Move.MOVE_CAPTURE_EN_PASSANT:
			changed[2] = (source & ~7) + destination % 8;
			squares[changed[2]] = EMPTY;
			break;
		case Move.MOVE_CASTLING_KINGSIDE:
			changed[2] = source + 3;
			changed[3] = source + 1;
			break;
		case Move.MOVE_CASTLING_QUEENSIDE:
			changed[2] = source - 4;
			changed[3] = source - 1;
			break;
		case Move.MOVE_PROMOTION_KNIGHT:
		case Move.MOVE_PROMOTION_BISHOP:
		case Move.MOVE_PROMOTION_ROOK:
		case Move.MOVE_PROMOTION_QUEEN:
			// 32 -> knight (2), 64 -> bishop (4), 128 -> rook (6), 256 -> queen (8)
			squares[destination] = 2 * Integer.numberOfTrailingZeros(move.MoveType) - 8 + piece % 2;
			break;
		}
		if (changed[3] != -1) {
			squares[changed[3]] = squares[changed[2]];
			squares[changed[2]] = EMPTY;
		}

		// A king move loses both rights of its side; a move from or onto a corner loses that corner's.
		if (piece == 10 || piece == 11) {
			castling[piece == 10 ? WHITE_KINGSIDE : BLACK_KINGSIDE] = false;
			castling[piece == 10 ? WHITE_QUEENSIDE : BLACK_QUEENSIDE] = false;
		}
		int[] corners = { 63, 56, 7, 0 };
		for (int right = 0; right < 4; right++)
			if (source == corners[right] || destination == corners[right])
				castling[right] = false;

		enPassant = piece < 2 && Math.abs(destination - source) == 16 ? (source + destination) / 2 : -1;
		side = 1 - side;

		if (updateMap)
			for (int square : changed)
				if (square != -1)
					paintSquare(square);
		return true;
	}

	/** Puts the square's piece (or nothing) into MainFrame's map and its name into piecesNames. */
	private void paintSquare(int square) {
		MainFrame frame = MainFrame.getInstance();
		Bitmap image = findImage(square, false);
		frame.map[square % 8][square / 8] = image;
		if (image != null)
			frame.getPiecesNames().put(image, PieceStrings[squares[square]]);
	}

	/** Position and side to move; castling and en passant rights are left out. */
	public int HashKey() {
		return hash(KEYS);
	}

	public int HashLock() {
		return hash(LOCKS);
	}

	private int hash(int[][] table) {
		int hash = side == 1 ? table[13][0] : 0;
		for (int square = 0; square < 64; square++)
			hash ^= table[squares[square]][square];
		return hash;
	}

	/**
	 * The saved-game rows: the 64 pieces, the side to move, the castling rights (white king side,
	 * white queen side, black king side, black queen side), the en passant square, then the text
	 * and piece name of white's and black's last move that Board.resumeGame shows ("" for none).
	 */
	public ArrayList<String> getCurrentBoardStatus() {
		GameEngine engine = GameEngine.getInstance();
		ArrayList<String> rows = new ArrayList<String>();
		rows.add(getBoardForNetwork());
		rows.add(String.valueOf(side));
		StringBuilder rights = new StringBuilder();
		for (int right = 0; right < 4; right++)
			rights.append(castling[right] ? '1' : '0');
		rows.add(rights.toString());
		rows.add(String.valueOf(enPassant));
		rows.add(text(engine.getWhiteMove()));
		rows.add(text(engine.getWhitePiece()));
		rows.add(text(engine.getBlackMove()));
		rows.add(text(engine.getBlackPiece()));
		return rows;
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	private static String value(String text) {
		return text.length() == 0 ? null : text;
	}

	/**
	 * Reads the rows getCurrentBoardStatus gave. On success the position, the last moves in
	 * GameEngine and MainFrame's map and piece names are set; false, with nothing changed, on null
	 * or rows it can't read.
	 */
	public boolean Load(ArrayList<String> rows) {
		if (rows == null || rows.size() != 8 || rows.contains(null))
			return false;
		int[] pieces = new int[64];
		boolean[] rights = new boolean[4];
		int toMove, passed;
		try {
			String[] values = rows.get(0).split(",");
			if (values.length != 64)
				return false;
			for (int square = 0; square < 64; square++) {
				pieces[square] = Integer.parseInt(values[square]);
				if (pieces[square] < 0 || pieces[square] > EMPTY)
					return false;
			}
			toMove = Integer.parseInt(rows.get(1));
			passed = Integer.parseInt(rows.get(3));
		} catch (NumberFormatException e) {
			return false;
		}
		String castlingRow = rows.get(2);
		if ((toMove != 0 && toMove != 1) || passed < -1 || passed > 63 || !castlingRow.matches("[01]{4}"))
			return false;
		for (int right = 0; right < 4; right++)
			rights[right] = castlingRow.charAt(right) == '1';

		squares = pieces;
		castling = rights;
		side = toMove;
		enPassant = passed;
		GameEngine engine = GameEngine.getInstance();
		engine.setWhiteMove(value(rows.get(4)));
		engine.setWhitePiece(value(rows.get(5)));
		engine.setBlackMove(value(rows.get(6)));
		engine.setBlackPiece(value(rows.get(7)));
		for (int square = 0; square < 64; square++)
			paintSquare(square);
		return true;
	}

	/** The board to the log, one row a line, black's back rank first. */
	public void Print() {
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 8; x++)
				logger.print(" " + ".PpNnBbRrQqKk".charAt(squares[y * 8 + x] == EMPTY ? 0 : squares[y * 8 + x] + 1));
			logger.debug("");
		}
		logger.debug(side == 0 ? "White to move" : "Black to move");
	}

	/** The 64 piece numbers, square 0 first, separated by commas. */
	public String getBoardForNetwork() {
		StringBuilder board = new StringBuilder();
		for (int square = 0; square < 64; square++)
			board.append(square == 0 ? "" : ",").append(squares[square]);
		return board.toString();
	}
}
