/*
 * Shows a check example, with a white king, a black rook and a black king, alongside two narration
 * tracks handed to MediaHelper.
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

public class Check extends MediaHelper {

	private ArrayList<Integer> trackList = new ArrayList<Integer>() {
		{
			add(R.raw.check_1);
			add(R.raw.check_2);
		}
	};

	private Drawable rook;
	private Drawable kingB;
	private Drawable kingW;
	private TextView exampleText;
	private ImageView whiteKing;
	private ImageView blackKing;
	private ImageView blackRook;
	private AdManager ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check);
		savedBundle = savedInstanceState;

		// Support Ad Banners
		ad = new AdManager(this, 0);
		ad.displayAd();

		exampleText = (TextView) findViewById(R.id.introText);
		exampleText.setText(R.string.check1);

		 r = getResources();
		
		 finishMP();

		 initialize(trackList, this);
		 updateUI(0);

	}
	
	@Override
	protected void updateUI(int counter) {
		
		whiteKing = (ImageView) findViewById(R.id.b4_3_1);
		blackRook = (ImageView) findViewById(R.id.f4_3_5);
		blackKing = (ImageView) findViewById(R.id.g6_5_6);

		rook = r.getDrawable(R.drawable.rock_b);
		kingB = r.getDrawable(R.drawable.king_b);
		kingW = r.getDrawable(R.drawable.king_w);

		whiteKing.setImageDrawable(kingW);
		blackRook.setImageDrawable(rook);
		blackKing.setImageDrawable(kingB);
		
	}
	
}
