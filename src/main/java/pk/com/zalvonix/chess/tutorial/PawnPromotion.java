/*
 * Animates a white pawn stepping up one column of the board and turning into a queen, with one
 * narration track loaded alongside. onCreate looks up the views, resets the inherited flag to 0,
 * hands the track list to initialize and then calls playExample. playExample caches four cells and
 * the pawn and queen images before starting the animation. Each later call to animation performs
 * one step chosen by flag, so the cells and drawables must be set before startAnimation runs.
 */
package pk.com.zalvonix.chess.tutorial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;

public class PawnPromotion extends AnimationSupport {
	
	TableLayout table = null;
	ImageView cell1 = null;
	ImageView cell2 = null;
	ImageView cell3 = null;
	ImageView cell4 = null;
	
	TextView exampleText = null;
	
	TextView proText = null;
	TextView motiText = null;
	TextView onText = null;
	
	Timer timer = null;
	Drawable pawn = null;
	
	Drawable queen = null;
	
	private AdManager ad;
	// Track for the promotion
	private ArrayList<Integer> trackList = new ArrayList<Integer>(){{
		add(R.raw.promotion);
	}}; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pawn_promotion);
		
		// Keep the saved bundle
		this.savedBundle = savedInstanceState;
		
		// Ad
		ad = new AdManager(this, 0);
		ad.displayAd();
		
		table = (TableLayout)this.findViewById(R.id.table);
		
		exampleText = (TextView)this.findViewById(R.id.introText);
		
		proText = (TextView)this.findViewById(R.id.e3_2_4);
		motiText = (TextView)this.findViewById(R.id.e4_3_4);
		onText = (TextView)this.findViewById(R.id.e5_4_4);
		
		//set the initial text of the example
		exampleText.setText(getResources().getString(R.string.pawnPromotion1));
		
		// Initialize the class variables and finish the media player
		flag = 0;
		r = this.getResources();
		finishMP();
		
		// Set the track list of promotion
		this.initialize(trackList, this);
		
		playExample();
	}

	private void playExample() {
		
		// Rows are read from index 3 up to 0, so cell1 is the starting square and cell4 the top
		// square where the queen appears; all four are child index 4 of their row.
		TableRow row = (TableRow)table.getChildAt(3);
		cell1 = (ImageView)row.getChildAt(4);
		row = (TableRow)table.getChildAt(2);
		cell2 = (ImageView)row.getChildAt(4);
		row = (TableRow)table.getChildAt(1);
		cell3 = (ImageView)row.getChildAt(4);
		row = (TableRow)table.getChildAt(0);
		cell4 = (ImageView)row.getChildAt(4);

		
		pawn = r.getDrawable(R.drawable.pawn_w);
		queen = r.getDrawable(R.drawable.queen_w);
		
		// Animate
		this.startAnimation();
		
	}
		
/**
 * Steps: flag 0 puts the pawn on cell1 and clears cell4 of any queen from an earlier run, and
 * flags 1 and 2 move the pawn up one row each. Flag 3 swaps the queen onto cell4 and turns the
 * three captions black. Flag 4 logs the end and sets flag to -1, which no branch matches, so later
 * calls change nothing.
 */
@Override
public void animation(long millisUntilFinished) {
	// The animation step is controlled by flag
	if(flag == 0){
		cell4.setImageDrawable(null);
		cell1.setImageDrawable(pawn);
		flag = 1;
		Log.d("flag", flag+"");
		
	}else if(flag == 1){
		
		cell2.setImageDrawable(pawn);
		cell1.setImageDrawable(null);
		flag = 2;
		Log.d("flag", flag+"");
		
	}else if(flag == 2){
		
		cell3.setImageDrawable(pawn);
		cell2.setImageDrawable(null);
		flag = 3;
		Log.d("flag", flag+"");
		
	}else if(flag == 3){
		
		cell4.setImageDrawable(queen);
		cell3.setImageDrawable(null);
		flag = 4;
		Log.d("flag", flag+"");
		
		//set the colors of text to black
		proText.setTextColor(r.getColor(android.R.color.black));
		motiText.setTextColor(r.getColor(android.R.color.black));
		onText.setTextColor(r.getColor(android.R.color.black));
		
	}else if(flag == 4){
		
		Log.d("end", flag+" end");
		flag = -1; 
		
	}
}

	@Override
	protected void updateUI(int counter) {
		
	}

}
