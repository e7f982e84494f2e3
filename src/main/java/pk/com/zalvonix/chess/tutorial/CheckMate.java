/*
 * Shows a checkmate example with both kings and black bishops alongside three narration tracks.
 * onCreate loads the drawables and looks up the cells before initialize and updateUI(0), because
 * updateUI uses them at once. Later steps move one bishop by drawing it on a new cell and fading
 * its old one.
 */
package pk.com.zalvonix.chess.tutorial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.MediaHelper;

public class CheckMate extends MediaHelper {

	private Drawable bk;
	private Drawable wk;
	private Drawable bb;
	private Drawable faintedBishop;

	private ArrayList<Integer> trackList = new ArrayList<Integer>() {
		private static final long serialVersionUID = -154646504L;

		{
			add(R.raw.checkmate_1);
			add(R.raw.checkmate_2);
			add(R.raw.checkmate_3);
		}
	};
	private TextView exampleText;
	
	private ImageView blackKing;
	private ImageView whiteKing;
	private ImageView blackBishop1;
	private ImageView blackBishop2;
	private ImageView blackBishop3;
	private AdManager ad;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkmate);
		savedBundle = savedInstanceState;

		exampleText = (TextView) findViewById(R.id.introText);

		// Support Ad Banners
		ad = new AdManager(this, 0);
		ad.displayAd();

		exampleText.setText(R.string.checkMate1);
		
		r = getResources();
		finishMP();
		
		bk = r.getDrawable(R.drawable.king_b);
		wk = r.getDrawable(R.drawable.king_w);
		bb = r.getDrawable(R.drawable.bishop_b);
		faintedBishop = r.getDrawable(R.drawable.bishop_b_50);
		
		blackKing = (ImageView) findViewById(R.id.c8_7_2);
		whiteKing = (ImageView) findViewById(R.id.a8_7_0);
		blackBishop1 = (ImageView) findViewById(R.id.c5_4_2);
		blackBishop2 = (ImageView) findViewById(R.id.e8_7_4);
		blackBishop3 = (ImageView) findViewById(R.id.c6_5_2);
		
		initialize(trackList, this);
		updateUI(0);

	}

	@Override
	protected void updateUI(int counter) {

		// Step 0 also clears the blackBishop3 cell, so the board then holds only two bishops;
		// steps 1 to 3 leave the kings and the first bishop as step 0 drew them.
		switch (counter) {
		case 0:
			blackKing.setImageDrawable(bk);
			whiteKing.setImageDrawable(wk);
			blackBishop1.setImageDrawable(bb);
			blackBishop2.setImageDrawable(bb);
			blackBishop3.setImageDrawable(null);
			
			break;

		case 1:
		case 2:
		case 3:
			blackBishop3.setImageDrawable(bb);
			blackBishop2.setImageDrawable(faintedBishop);
			break;
		}
	}
}
