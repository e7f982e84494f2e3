/*
 * Holds the rules of chess as fixed English text, one public constant per topic: the board and
 * pieces, each piece's moves, the pawn and king special moves, check, checkmate, stalemate, and
 * how a game can end. The class has no methods or state. Every field is a static final String
 * built only from literals joined with +, so each is a compile-time constant. Java copies such a
 * constant into any class that reads it, so a change here reaches that class only once it is
 * compiled again.
 */
package pk.com.zalvonix.util;

public class ChessRules {
	
	
	/**
	 * General description of the game: the 8x8 board and the sixteen pieces each side starts with.
	 */
	public static final String INTRODUCTION="Chess is a two-player board game played on a board with 64 squares arranged in an 8x8 grid. "+
											"Each player begins the game with sixteen pieces: One king, one queen, two rooks, two knights, two bishops, and eight pawns. "+
											"Pieces move in different ways according to their type, and accordingly are used to attack and capture the opponent's pieces"; 
						
	/**
	 * Gives the board coordinates, rows numbered 1 to 8 and columns lettered a to h, which is the
	 * naming the en passant example below uses (g7, g5, f5, g6).
	 */
	public static final String SETUP = "Chess is played on a square board of eight rows (numbered 1 to 8) and "+
										"eight columns (dnoted with letters a to h) of squares."+
										"The pieces are divided, by convention, into white and black sets. " +
										"The players are referred to as White and Black, and each begins the " +
										"game with sixteen pieces of the specified color. These consist of " +
										"one king, one queen, two rooks, two bishops, two knights, and " +
										"eight pawns";
	
	/**
	 * States the goal of the game; its last sentence points ahead to the CHECK and CHECKMATE texts
	 * further down.
	 */
	public static final String OBJECTIVE = "The object of the game is to checkmate the opponent's king, whereby the king is under" +
											" immediate attack (in check) and there is no way to move or defend it. Later we will " +
											"explain the checkMate and check";
	
	/**
	 * Each literal piece begins or ends with a space so the joined sentences read correctly, and a
	 * piece without that space would fuse two words. The text covers turn order, captures, the ban
	 * on leaving one's own king attacked, and the checkmate or stalemate ending when no legal move
	 * is left.
	 */
	public static final String MOVEMENT = 
							"White always moves first." +
							" After the initial move, the players alternately move one piece " +
							"at a time (with the exception of castling, when two pieces are moved). " +
							"Pieces are moved to either an unoccupied square or one occupied by " +
							"an opponent's piece, which is captured and removed from play. A " +
							"player may not make any move that would put or leave his king under attack." +
							" If the player to move has no legal moves, the game is over; it is either " +
							"a checkmate if the king is under attack" +
							" or a stalemate if the king is not.";
	
	/**
	 * The piece-movement texts follow, one per piece type; the king and rook texts both refer to
	 * castling, which is spelled out in CASTLING.
	 */
	public static final String KING_MOVEMENT="The king moves one square in any direction. The king has also a special move which is " +
											"called castling and involves also moving a rook";
	public static final String QUEEN_MOVEMENT="The queen combines the power of the rook and bishop and can move any number of squares " +
											"along rank, file, or diagonal, but it may not leap over other pieces";
	public static final String ROOK_MOVEMENT="The rook can move any number of squares along any rank or file, but may not leap over " +
											"other pieces. Along with the king, the rook is involved during the king's castling move";
	public static final String BISHOP_MOVEMENT="The bishop can move any number of squares diagonally, but may not leap over other pieces";
	public static final String KNIGHT_MOVEMENT="The knight moves to any of the closest squares that are not on the same rank, file, or" +
											" diagonal, thus the move forms an L-shape two squares long and one square wide."+
											" The knight is the only piece that can leap over other pieces.";
	/**
	 * En passant and promotion are named here only; their details are in PAWN_EN_PASSANT and
	 * PAWN_PROMOTION.
	 */
	public static final String PAWN_MOVEMENT="The pawn may move forward to the unoccupied square immediately in front of it on the same " +
											"file; or on its first move it may advance two squares along the same file provided both squares are " +
											"unoccupied; or it may move to a square occupied by an opponent's piece which is diagonally in front " +
											"of it on an adjacent file, capturing that piece.The pawn has two special moves: the en passant " +
											"capture and pawn promotion";
	/**
	 * Its worked example: a black pawn going from g7 to g5 passes g6, so a white pawn on f5 may
	 * capture onto g6, but only on White's very next move.
	 */
	public static final String PAWN_EN_PASSANT="When a pawn advances two squares and there is an opponent's pawn on an adjacent file " +
											"next to its destination square, then the opponent's pawn can capture it en passant (in passing), and " +
											"move to the square the pawn passed over. However, this can only be done on the very next move, or the " +
											"right to do so is lost. For example, if the black pawn has just advanced two squares from g7 to g5, " +
											"then the white pawn on f5 can take it via en passant on g6 (but only on white's next move).";
	/**
	 * A pawn reaching the eighth rank becomes a queen, rook, bishop or knight, with no limit on
	 * how many, so a side can hold two queens.
	 */
	public static final String PAWN_PROMOTION="When a pawn advances to the eighth rank, as a part of the move it is promoted and must be " +
											"exchanged for the player's choice of queen, rook, bishop, or knight of the same color. Usually, " +
											"the pawn is chosen to be promoted to a queen.There is no restriction placed on the piece that is " +
											"chosen on promotion, so it is possible to have more pieces of the same type than at the start of " +
											"the game (for example, two queens).";
	
	/**
	 * Only this constant contains line breaks: the \n characters put each of the three castling
	 * conditions on its own line, so a view showing the text must keep newlines for them to read
	 * as a list.
	 */
	public static final String CASTLING="Once in every game, each king is allowed to make a special move, known as castling. " +
											"Castling consists of moving the king two squares along the first rank toward a rook " +
											"(which is on the player's first rank) and then placing the rook on the last square " +
											"the king has just crossed. Castling is permissible only if all of the following conditions hold\n" +
											"Neither of the pieces involved in castling may have been previously moved during the game.\n" +
											"There must be no pieces between the king and the rook.\nThe king may not currently be in " +
											"check, nor may the king pass through squares that are under attack by enemy pieces, nor move to a square where it is in check.";
	
	/**
	 * Lists the legal answers to check: capture the checker, interpose a piece (only against a
	 * queen, rook or bishop with a square between), or move the king. Castling is not one of them.
	 */
	public static final String CHECK = "When a king is under immediate attack by one or two of the opponent's pieces, it is said to be in check. "+
										"A response to a check is a legal move if it results in a position where the king is no longer under" +
										" direct attack (that is, not in check). This can involve capturing the checking piece; interposing a piece" +
										" between the checking piece and the king (which is possible only if the attacking piece is a queen, rook, or" +
										" bishop and there is a square between it and the king); or moving the king to a square where it is not under attack. "+
										"Castling is not a permissible response to a check. The object of the game is to checkmate the opponent; this occurs " +
										"when the opponent's king is in check, and there is no legal way to remove it from attack. It is illegal for a player" +
										" to make a move that would put or leave his own king in check";
	/**
	 * Checkmate is defined as check that cannot be met.
	 */
	public static final String CHECKMATE= "Checkmate is a situation in chess in which one player's king is threatened with capture (in check) and" +
											" there is no way to meet that threat. Or, simply put, the king is under direct attack and cannot avoid being" +
											" captured";
	/**
	 * STALL_MATE holds the stalemate text, which ends the game as a draw.
	 */
	public static final String STALL_MATE="Stalemate is a situation in chess where the player whose turn it is to move is not in " +
										"check but has no legal moves. A stalemate ends the game in a draw. Stalemate is covered in the rules of chess.";
	/**
	 * Covers resignation, which counts as a win for the other player.
	 */
	public static final String GAME_END="Although the objective of the game is to checkmate the opponent, chess games do not have to end " +
										"in checkmate either player may resign which is a win for the other player. It is considered bad " +
										"etiquette to continue playing when in a truly hopeless position";
	
}
