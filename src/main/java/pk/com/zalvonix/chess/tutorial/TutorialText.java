/*
 * Shows one page of a chess rules tutorial at a time. onCreate reads a starting page index and a
 * quick flag from the launching Intent, and setScreen fills the title and body text for that index
 * and records which example screen belongs to it. getClick then either steps to the next page or
 * opens that example. The quick flag switches to a shorter sequence of nine pages (0 to 8) instead
 * of seventeen (0 to 16). An ad is created after the first page is drawn and is passed the
 * activity's pause, resume and destroy calls.
 */
package pk.com.zalvonix.chess.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;

public class TutorialText extends Activity {
	public static final int TYPE_INTRODUCTION = 0;
	public static final int TYPE_OBJECTIVE = 1;
	public static final int TYPE_SETUP = 2;
	public static final int TYPE_MOVEMENT = 3;
	public static final int TYPE_KING = 4;
	public static final int TYPE_BISHOP = 5;
	public static final int TYPE_ROOK = 6;
	public static final int TYPE_QUEEN = 7;
	public static final int TYPE_KNIGHT = 8;
	public static final int TYPE_PAWN = 9;
	public static final int TYPE_PROMOTION = 10;
	public static final int TYPE_EN_PASSANT = 11;
	public static final int TYPE_CASTLING = 12;
	public static final int TYPE_CHECK = 13;
	public static final int TYPE_CHECK_MATE = 14;
	public static final int TYPE_STALL_MATE = 15;
	public static final int TYPE_END_OF_GAME = 16;

	private AdManager ad;
	private TextView title;
	private TextView tutText;
	private ImageView example;
	/**
	 * Example screen for the current page, set by setScreen and read by getClick; it is 0 until
	 * the first setScreen call and 3 on the movement page, which getClick maps to no screen.
	 */
	private int exampleNo = 0;
	/**
	 * Current page index; it starts from the "title" extra (0 if absent) and getClick advances it.
	 */
	private int titleText = 0;
	/**
	 * True selects the short page order in both setScreen and getClick; read from the "quick"
	 * extra, default false.
	 */
	private Boolean quick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_text);

		title = (TextView) findViewById(R.id.title);
		tutText = (TextView) findViewById(R.id.rule);
		example = (ImageView) findViewById(R.id.exampleButton);

		tutText.setTextColor(Color.WHITE);
		tutText.setTextSize(26);

		title.setTextColor(Color.parseColor("#ffc000"));

		Intent intent = getIntent();
		titleText = intent.getIntExtra("title", 0);
		quick = intent.getBooleanExtra("quick", false);

		// setScreen writes into the views found above, so it has to run after them.
		setScreen(titleText);
		ad = new AdManager(this, 1);
		ad.displayAd();
	}

	@Override
	protected void onDestroy() {
		ad.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ad.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		ad.onResume();
		super.onResume();
	}

	/**
	 * Takes a page index and sets the title style, text and exampleNo for it. An index with no
	 * case falls to default and leaves the previous text and exampleNo as they were.
	 */
	public void setScreen(int titleNo) {
		title.setTextSize(30);
		title.setTypeface(null, Typeface.BOLD);
		// titleNo is the page index; exampleNo selects the example screen opened from that page
		if (!quick) {

			switch (titleNo) {

			// Index 17 is reached from page 16 by getClick and shows the introduction again; the
			// next press wraps, e.g. 16 -> 17 (introduction) -> 18 becomes 1 (setup).
			case 0:
			case 17:
				title.setText(R.string.introduction);
				tutText.setText(R.string.INTRODUCTION);
				exampleNo = 1;
				break;
			case 1:
				title.setText(R.string.setup);
				tutText.setText(R.string.SETUP);
				exampleNo = 2;
				break;
			case 2:
				// The movement page hides the example button because getClick has no screen for
				// exampleNo 3; page 3 shows it again, so moving forward restores it.
				example.setVisibility(View.INVISIBLE);
				title.setText(R.string.movement);
				tutText.setText(R.string.MOVEMENT);
				exampleNo = 3;
				break;
			case 3:
				example.setVisibility(View.VISIBLE);
				title.setText(R.string.king);
				tutText.setText(R.string.KING_MOVEMENT);
				exampleNo = 4;
				break;
			case 4:
				title.setText(R.string.bishop);
				tutText.setText(R.string.BISHOP_MOVEMENT);
				exampleNo = 5;
				break;
			case 5:
				title.setText(R.string.rook);
				tutText.setText(R.string.ROOK_MOVEMENT);
				exampleNo = 6;
				break;
			case 6:
				title.setText(R.string.queen);
				tutText.setText(R.string.QUEEN_MOVEMENT);
				exampleNo = 7;
				break;
			case 7:
				title.setText(R.string.knight);
				tutText.setText(R.string.KNIGHT_MOVEMENT);
				exampleNo = 8;
				break;
			case 8:
				title.setText(R.string.pawn);
				tutText.setText(R.string.PAWN_MOVEMENT);
				exampleNo = 9;
				break;
			case 9:
				title.setText(R.string.promion);
				tutText.setText(R.string.PAWN_PROMOTION);
				exampleNo = 10;
				break;
			case 10:
				title.setText(R.string.pawnepassa);
				tutText.setText(R.string.PAWN_EN_PASSANT);
				exampleNo = 11;
				break;
			case 11:
				title.setText(R.string.castlin);
				tutText.setText(R.string.CASTLING);
				exampleNo = 12;
				break;
			case 12:
				title.setText(R.string.cheque);
				tutText.setText(R.string.CHECK);
				exampleNo = 13;
				break;
			case 13:
				title.setText(R.string.checkMate2);
				tutText.setText(R.string.CHECKMATE);
				exampleNo = 14;
				break;
			case 14:
				title.setText(R.string.staleMate2);
				tutText.setText(R.string.STALL_MATE);
				exampleNo = 15;
				break;
			case 15:
				title.setText(R.string.objective);
				tutText.setText(R.string.OBJECTIVE);
				exampleNo = 16;
				break;
			case 16:
				title.setText(R.string.endGame);
				tutText.setText(R.string.GAME_END);
				exampleNo = 17;
				break;
			default:
				break;
			}
		} else {
			// The quick order leaves out the movement overview and the promotion, en passant,
			// castling, check, stalemate, objective and end-of-game pages. exampleNo keeps the
			// full order's numbers, e.g. quick page 2 (king) uses 4 and page 8 uses checkmate's
			// 14.
			switch (titleNo) {

			case 0:
			// Index 9 is reached from quick page 8 and shows the introduction; the next press
			// gives 10, which wraps to 1.
			case 9:
				title.setText(R.string.introduction);
				tutText.setText(R.string.INTRODUCTION);
				exampleNo = 1;
				break;
			case 1:
				title.setText(R.string.setup);
				tutText.setText(R.string.SETUP);
				exampleNo = 2;
				break;
			case 2:
				example.setVisibility(View.VISIBLE);
				title.setText(R.string.king);
				tutText.setText(R.string.KING_MOVEMENT);
				exampleNo = 4;
				break;
			case 3:
				title.setText(R.string.bishop);
				tutText.setText(R.string.BISHOP_MOVEMENT);
				exampleNo = 5;
				break;
			case 4:
				title.setText(R.string.rook);
				tutText.setText(R.string.ROOK_MOVEMENT);
				exampleNo = 6;
				break;
			case 5:
				title.setText(R.string.queen);
				tutText.setText(R.string.QUEEN_MOVEMENT);
				exampleNo = 7;
				break;
			case 6:
				title.setText(R.string.knight);
				tutText.setText(R.string.KNIGHT_MOVEMENT);
				exampleNo = 8;
				break;
			case 7:
				title.setText(R.string.pawn);
				tutText.setText(R.string.PAWN_MOVEMENT);
				exampleNo = 9;
				break;
			case 8:
				title.setText(R.string.checkMate2);
				tutText.setText(R.string.CHECKMATE);
				exampleNo = 14;
				break;
			default:
				break;
			}
		}
	}

	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Dispatches on the clicked view's id: the next button advances titleText with wrap-around and
	 * redraws, and the example button opens the screen chosen by exampleNo.
	 */
	public void getClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.nextButton:
			titleText = titleText + 1;
			if (quick) {
				// Wrapping restarts at 1, so index 0 is only ever a starting page; later passes
				// reach the introduction through 9 (quick) or 17 (full).
				if (titleText == 10) {
					titleText = 1;
				}
			} else if (titleText == 18)
				titleText = 1;
			setScreen(titleText);
			break;
		case R.id.exampleButton:
			switch (exampleNo) {
			case 1:
				intent = new Intent(TutorialText.this, Introduction.class);
				startActivity(intent);
				break;
			case 2:
				intent = new Intent(TutorialText.this, SetUp.class);
				startActivity(intent);
				break;
			// All six piece-movement examples share one activity, which is told the piece by the
			// "exampleNo" extra (4 king through 9 pawn).
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				intent = new Intent(TutorialText.this, PieceMovement.class);
				intent.putExtra("exampleNo", exampleNo);
				startActivity(intent);
				break;
			case 10:
				intent = new Intent(TutorialText.this, PawnPromotion.class);
				startActivity(intent);
				break;
			case 11:
				intent = new Intent(TutorialText.this, PawnEnPassant.class);
				startActivity(intent);
				break;
			case 12:
				intent = new Intent(TutorialText.this, Castling.class);
				startActivity(intent);
				break;
			case 13:
				intent = new Intent(TutorialText.this, Check.class);
				startActivity(intent);
				break;
			case 14:
				intent = new Intent(TutorialText.this, CheckMate.class);
				startActivity(intent);
				break;
			case 15:
				intent = new Intent(TutorialText.this, StaleMate.class);
				startActivity(intent);
				break;
			case 16:
				intent = new Intent(TutorialText.this, Objective.class);
				startActivity(intent);
				break;
			case 17:
				intent = new Intent(TutorialText.this, EndOfGame.class);
				startActivity(intent);
				break;
			// exampleNo 0, set before any page is drawn, and 3, from the movement page, open
			// nothing.
			default:
				break;
			}
		}
	}
}
