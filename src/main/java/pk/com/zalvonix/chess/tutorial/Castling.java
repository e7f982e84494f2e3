/*
 * Steps through a king-side and then a queen-side castling demonstration alongside six narration
 * tracks handed to MediaHelper's initialize. updateUI(counter) redraws the board for each step: it
 * clears all eight piece cells, draws solid or faded rook and king images, and appends to or
 * resets a StringBuilder that holds the shown text.
 */
package pk.com.zalvonix.chess.tutorial;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.MediaHelper;

/**
 * king1 and king3 are looked up with the same id, which this lint suppression allows.
 */
@SuppressLint("CutPasteId")
public class Castling extends MediaHelper {

	private Drawable rook;
	private Drawable king;
	private ArrayList<Integer> trackList = new ArrayList<Integer>() {
		private static final long serialVersionUID = -1464646546L;

		{
			add(R.raw.castling_1);
			add(R.raw.castling_2);
			add(R.raw.castling_3);
			add(R.raw.castling_4);
			add(R.raw.castling_5);
			add(R.raw.castling_6);
		}
	};
	/**
	 * Each step's string is appended to those already shown; the text is reset only at step 3.
	 */
	private StringBuilder text;
	private TextView exampleText;
	private ImageView rook1, rook2, rook3, rook4;
	private ImageView king1, king2, king3, king4;
	private Drawable faintedRook;
	private Drawable faintedKing;
	private AdManager ad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.castling);
		savedBundle = savedInstanceState;

		exampleText = (TextView) findViewById(R.id.introText);
		
		// Support Ad Banners
 		ad = new AdManager(this, 0);
 		ad.displayAd();
 		
		rook1 = (ImageView) findViewById(R.id.a8_7_0);
		king1 = (ImageView) findViewById(R.id.a5_4_0);
		
		rook2 = (ImageView) findViewById(R.id.a6_5_0);
		king2 = (ImageView) findViewById(R.id.a7_6_0);
		
		rook3 = (ImageView) findViewById(R.id.a1_0_0);
		// Same cell as king1, so both castling sequences start the king on one square.
		king3 = (ImageView) findViewById(R.id.a5_4_0);
		
		rook4 = (ImageView) findViewById(R.id.a4_3_0);
		king4 = (ImageView) findViewById(R.id.a3_2_0);
		
		r = this.getResources();
		rook = r.getDrawable(R.drawable.rock_b);
		king = r.getDrawable(R.drawable.king_b);
		
		faintedRook = r.getDrawable(R.drawable.rock_b_50);
		faintedKing = r.getDrawable(R.drawable.king_b_50);
		
		text = new StringBuilder();
		exampleText.setTextSize(20);
		exampleText.setText(text.toString());
		finishMP();
		initialize(trackList, this);
		
		updateUI(0);

	}

	@Override
	public void updateUI(int counter) {

		// Each step starts from an empty board, so each case draws every piece it needs; a counter
		// outside 0 to 6 leaves the board empty and the text as it was.
		this.clearAllImages();
		
		switch (counter) {
		case 0:
			text.append(r.getString(R.string.kingSideCastling));
			rook1.setImageDrawable(rook);
			king1.setImageDrawable(king);
			
			break;

		case 1:
			text.append(r.getString(R.string.castling));
			
			
			king1.setImageDrawable(faintedKing);
			king2.setImageDrawable(king);
			
			rook1.setImageDrawable(rook);
			
			break;
			
		case 2:
			
			// Faded images mark the squares the king and rook left, while the solid ones show
			// where they end.
			rook1.setImageDrawable(faintedRook);
			king1.setImageDrawable(faintedKing);
			
			rook2.setImageDrawable(rook);
			king2.setImageDrawable(king);
			

			break;
			
		case 3:
			// Queen side Castling
			king3.setImageDrawable(king);
			rook3.setImageDrawable(rook);
			
			// Drops the king-side text before the queen-side part begins.
			text.setLength(0);
			text.append(r.getString(R.string.queenCastlingCastling));
			
			break;

		case 4:
			text.append(r.getString(R.string.castling1));
			
			rook3.setImageDrawable(rook);
			king3.setImageDrawable(faintedKing);
			
			king4.setImageDrawable(king);
			
			break;

		
		case 5:
		case 6:
			rook3.setImageDrawable(faintedRook);
			king3.setImageDrawable(faintedKing);
			
			
			rook4.setImageDrawable(rook);
			king4.setImageDrawable(king);
			

			break;

		}

		exampleText.setText(text.toString());

	}
	
	private boolean clearAllImages(){
		rook1.setImageDrawable(null);
		rook2.setImageDrawable(null);
		rook3.setImageDrawable(null);
		rook4.setImageDrawable(null);
		
		king1.setImageDrawable(null);
		king2.setImageDrawable(null);
		king3.setImageDrawable(null);
		king4.setImageDrawable(null);
		
		return true;
	}

}
