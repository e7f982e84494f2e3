/*
 * Runs a tap quiz in which the player finds the board cells where each piece belongs, on a board
 * built from a TableLayout of ImageView cells. A count of correct taps, pieceCount, picks the
 * expected piece in onClick, and getCellId turns that piece into target cell ids.
 * handleDualPieces, handlePawns and handleSinglePieces compare the tapped cell with those targets:
 * a hit draws the piece and claps, and a miss plays the error sound. When all of a piece's cells
 * are found, loadNextQuiz spins the board, shows the next tip and clears the shared selection
 * flags.
 */
package pk.com.zalvonix.chess.practice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.Resources;

public class SetupQuiz extends Activity implements View.OnClickListener,
		MediaPlayer.OnCompletionListener {

	/**
	 * Counts correct taps; onClick maps it to the expected piece, so a two-cell piece spans two
	 * values (0 and 1 for piece 6) and a pawn row spans eight (12 to 19 for piece 0).
	 */
	private int pieceCount = 0;
	/**
	 * Set when the first or second target cell of the current two-cell piece is found; both are
	 * cleared by clearSelection once the piece is done.
	 */
	boolean firstSelection;
	boolean secondSelection;
	/**
	 * One flag per pawn target, where index i-1 belongs to cell i of the pawn row.
	 */
	boolean[] pawnSelection = new boolean[8];
	private MediaPlayer clapPlayer;
	private MediaPlayer errorPlayer;
	private LinearLayout layout;
	private ImageView playpause, reload, example;
	private TextView quizTip;
	private RelativeLayout dropped;
	TableLayout tableLayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.intro1);
		layout = (LinearLayout) this.findViewById(R.id.chess_board);
		playpause = (ImageView) findViewById(R.id.play_pauseButton);
		playpause.setImageDrawable(null);
		reload = (ImageView) findViewById(R.id.reload);
		reload.setImageDrawable(null);
		example = (ImageView) findViewById(R.id.exampleButton);
		example.setImageDrawable(null);
		dropped = (RelativeLayout) this.findViewById(R.id.dropIt);
		dropped.removeAllViews();
		quizTip = (TextView) findViewById(R.id.introText);

		quizTip.setText(R.string.setupQuiz1);

		initializePlayers();
		
		// Each cell of each row gets this activity as its click listener, so every row child must
		// be an ImageView; getCellId indexes rows 0 to 7 and cells up to 8 of this same table.
		tableLayout = (TableLayout) findViewById(R.id.table);

		for (int i = 0; i < tableLayout.getChildCount(); i++) {
			TableRow tableRow = (TableRow) tableLayout.getChildAt(i);
			for (int j = 0; j < tableRow.getChildCount(); j++) {
				ImageView image = (ImageView) tableRow.getChildAt(j);
				image.setOnClickListener(this);
			}
		}
	}

	

	@Override
	public void onClick(View v) {
		// Pieces are asked in the order 6, 2, 4, 7, 3, 5, pawns 0, pawns 1, then 8, 9, 10 and 11;
		// values of pieceCount above 31 match no case, so later taps do nothing.
		switch (pieceCount) {
		case 0:
		case 1:
			handleDualPieces(v, 6);
			break;
		case 2:
		case 3:
			handleDualPieces(v, 2);
			break;
		case 4:
		case 5:
			handleDualPieces(v, 4);
			break;
		case 6:
		case 7:
			handleDualPieces(v, 7);
			break;
		case 8:
		case 9:
			handleDualPieces(v, 3);
			break;
		case 10:
		case 11:
			handleDualPieces(v, 5);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			handlePawns(v, 0);
			break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
			handlePawns(v, 1);
			break;
		case 28:
			handleSinglePieces(v, 8);
			break;
		case 29:
			handleSinglePieces(v, 9);
			break;
		case 30:
			handleSinglePieces(v, 10);
			break;
		case 31:
			handleSinglePieces(v, 11);
			break;
		}

	}
	

	/**
	 * Accepts each of the two target cells once; tapping an already found cell, or any other cell,
	 * plays the error sound. Example: at pieceCount 0 the targets for piece 6 are row 7 cells 1
	 * and 8, and after both hits pieceCount is 2, so the next tap is checked against piece 2.
	 */
	private void handleDualPieces(View v, int piece) {
		int id = v.getId();
		int firstPiece = getCellId(piece, 1);
		int secondPiece = getCellId(piece, 2);

		if (id == firstPiece && !firstSelection) {
			firstSelection = true;
			correctAnswer(v, piece);
		} else if (id == secondPiece && !secondSelection) {
			secondSelection = true;
			correctAnswer(v, piece);
		} else {
			error();
		}

		if (firstSelection && secondSelection) {
			loadNextQuiz(piece);
		}
	}
	
	/**
	 * With a single target cell, one hit both counts the tap and loads the next tip.
	 */
	private void handleSinglePieces(View v, int piece) {
		int id = v.getId();
		int firstPiece = getCellId(piece, 1);
		
		if (id == firstPiece) {
			correctAnswer(v, piece);
			loadNextQuiz(piece); 
		} else {
			error();
		} 
	}
	
	/**
	 * Scans the eight pawn cells for the tapped id; the selection flag keeps a cell from counting
	 * twice, and a tap on a found or non-pawn cell is an error.
	 */
	private void handlePawns(View v, int piece) {
		int id = v.getId();
		boolean correct = false;

		for (int i = 1; i <= 8; i++) {
			int cellId = getCellId(piece, i);
			if (cellId == id && !pawnSelection[i - 1]) {
				pawnSelection[i - 1] = true;
				correct = true;
				correctAnswer(v, piece);
			}
		}

		if (!correct) {
			error();
		}

		if (allCorrect()) {
			loadNextQuiz(piece);
		}
	}

	/**
	 * Even pieces use row 7 and odd pieces row 0, except pieces 0 and 1, which use rows 6 and 1
	 * with the cell equal to number (1 to 8). Example: piece 3 with number 2 gives row 0, cell 7;
	 * piece 8 gives row 7, cell 4.
	 */
	private int getCellId(int piece, int number) {
		int rowNumber = 7;
		int cellNumber = 0;

		if (piece % 2 == 1) {
			rowNumber = 0;
		}

		switch (piece) {
		case 0:
		case 1:
			rowNumber = 6;

			if (piece % 2 == 1) {
				rowNumber = 1;
			}

			cellNumber = number;
			break;

		case 2:
		case 3:
			if (number == 1) {
				cellNumber = 2;
			} else {
				cellNumber = 7;
			}
			break;

		case 4:
		case 5:
			if (number == 1) {
				cellNumber = 3;
			} else {
				cellNumber = 6;
			}
			break;

		case 6:
		case 7:
			if (number == 1) {
				cellNumber = 1;
			} else {
				cellNumber = 8;
			}
			break;

		case 8:
		case 9:
			cellNumber = 4;
			break;

		case 10:
		case 11:
			cellNumber = 5;
			break;
		}
		

		return ((TableRow) tableLayout.getChildAt(rowNumber)).getChildAt(
				cellNumber).getId();
	}

	/**
	 * Called once a piece is complete. For piece 11, the last one, the extra increment takes
	 * pieceCount from 32 to 33, which ends the quiz in onClick.
	 */
	private void loadNextQuiz(int piece) {
		encircle();

		switch (piece) {
		case 0:
			quizTip.setText(R.string.setupQuiz8);
			break;
		case 1:
			quizTip.setText(R.string.setupQuiz9);
			break;
		case 2:
			quizTip.setText(R.string.setupQuiz3);
			break;
		case 3:
			quizTip.setText(R.string.setupQuiz6);
			break;
		case 4:
			quizTip.setText(R.string.setupQuiz4);
			break;
		case 5:
			quizTip.setText(R.string.setupQuiz7);
			break;
		case 6:
			quizTip.setText(R.string.setupQuiz2);
			break;
		case 7:
			quizTip.setText(R.string.setupQuiz5);
			break;
		case 8:
			quizTip.setText(R.string.setupQuiz10);
			break;
		case 9:
			quizTip.setText(R.string.setupQuiz11);
			break;
		case 10:
			quizTip.setText(R.string.setupQuiz12);
			break;
		case 11:
			quizTip.setText(R.string.setupQuiz13);
			clap();
			pieceCount++;
			break;
		}

		clearSelection();
	}

	/**
	 * Draws the piece's bitmap in the tapped cell and counts the hit, so the next tap is checked
	 * against whatever piece the new pieceCount selects.
	 */
	private void correctAnswer(View v, int piece) {
		((ImageView) v).setImageBitmap(Resources.getPieceImage(piece, false));
		clap();
		pieceCount++;
	}

	private void encircle() {

		Animation rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate);
		// A repeat count of 2 makes the rotation play three times in all.
		rotateAnimation.setRepeatCount(2);
		layout.startAnimation(rotateAnimation);

	}

	private void clearSelection() {
		firstSelection = false;
		secondSelection = false;

		for (int i = 0; i < 8; i++) {
			pawnSelection[i] = false;
		}
	}

	/**
	 * Returns false at the first pawn not yet found, and true only when all eight flags are set.
	 */
	private boolean allCorrect() {
		for (int i = 0; i < 8; i++) {
			if (!pawnSelection[i]) {
				return pawnSelection[i];
			}
		}

		return true;
	}

	private void initializePlayers() {
		clapPlayer = MediaPlayer.create(this, R.raw.clap);
		errorPlayer = MediaPlayer.create(this, R.raw.error);
	}

	private void clap() {
		clapPlayer.start();
		clapPlayer.setOnCompletionListener(this);
	}

	private void error() {
		errorPlayer.start();
	}

	/**
	 * Empty, so the clap clip ending changes no state.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.release();
		this.finish();
	}

	/**
	 * Both players are null after this. onBackPressed calls it, and onDestroy when Back has not.
	 */
	protected void release() {

		clapPlayer.release();
		clapPlayer = null;
		errorPlayer.release();
		errorPlayer = null;
	}

	@Override
	protected void onDestroy() {
		if (clapPlayer != null)
			this.release();
		super.onDestroy();
	}

}
