package pk.com.zalvonix.chess.tutorial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.MediaHelper;

/**
 * Shows a stalemate position: white king a8, black king b6, black queen c7. White is not in check
 * and has no legal move.
 */
public class StaleMate extends MediaHelper {

	private TextView exampleText;

	// Track for stale mate
	private ArrayList<Integer> trackList = new ArrayList<Integer>() {
		{
			add(R.raw.stalemate);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stalemate);

		// Keep the saved bundle
		this.savedBundle = savedInstanceState;

		exampleText = (TextView) this.findViewById(R.id.introText);

		// set the initial text of the example
		exampleText.setText(R.string.staleMate1);

		// Initialize the class variables and finish the media player
		r = this.getResources();
		finishMP();

		// Set the track list of stale mate
		this.initialize(trackList, this);

		// show the game
		updateUI(0);
	}

	@Override
	protected void updateUI(int counter) {
		// Every counter value redraws the same three pieces, so repeated calls give the same
		// board.
		drawExample();

	}

	/**
	 * Squares are found by id, so this depends on those ids existing in the stalemate layout.
	 */
	private void drawExample() {
		// White King
		ImageView whiteKing = (ImageView) findViewById(R.id.a8_7_0);

		// Black king
		ImageView blackKing = (ImageView) findViewById(R.id.b6_5_1);

		// Black queen
		ImageView blackQueen = (ImageView) findViewById(R.id.c7_6_2);

		// the images

		Drawable wk = r.getDrawable(R.drawable.king_w);

		Drawable bk = r.getDrawable(R.drawable.king_b);

		Drawable bq = r.getDrawable(R.drawable.queen_b);

		// set the images of the stale mate position
		whiteKing.setImageDrawable(wk);
		blackKing.setImageDrawable(bk);
		blackQueen.setImageDrawable(bq);

	}
}
