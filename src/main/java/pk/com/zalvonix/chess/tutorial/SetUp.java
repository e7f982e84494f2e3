/*
 * Builds a full starting chess position on the board table with every piece image present but at
 * alpha 0. updateUI then reveals the pieces in groups for counter values 1 to 5, appending one
 * narration string per step to the caption. onCreate looks up each square, assigns the piece
 * drawables and hides them, and only then hands six audio tracks to initialize. setTransparency
 * picks the alpha call available on the running Android version, and the exampleButton handler
 * stops the media and opens the setup quiz.
 */
package pk.com.zalvonix.chess.tutorial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.practice.SetupQuiz;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.MediaHelper;

public class SetUp extends MediaHelper{
	
	ImageView king1 = null;
	ImageView king2 = null;
		
	ImageView queen1 = null;
	ImageView queen2 = null;
		
	ImageView knight1 = null;
	ImageView knight2 = null;
	ImageView knight3 = null;
	ImageView knight4 = null;
		
	ImageView rook1 = null;
	ImageView rook2 = null;
	ImageView rook3 = null;
	ImageView rook4 = null;
		
	ImageView bishop1 = null;
	ImageView bishop2 = null;
	ImageView bishop3 = null;
	ImageView bishop4 = null;
		
	ImageView pawn1 = null;
	ImageView pawn2 = null;
	ImageView pawn3 = null;
	ImageView pawn4 = null;
	ImageView pawn5 = null;
	ImageView pawn6 = null;
	ImageView pawn7 = null;
	ImageView pawn8 = null;
	ImageView pawn9 = null;
	ImageView pawn10 = null;
	ImageView pawn11 = null;
	ImageView pawn12 = null;
	ImageView pawn13 = null;
	ImageView pawn14 = null;
	ImageView pawn15 = null;
	ImageView pawn16 = null;
	
	/**
	 * Rows 0 and 7 are the back ranks (black, white), rows 1 and 6 the pawn ranks; in each row
	 * children 1 to 8 are the squares, and child 0 is never used here.
	 */
	TableLayout boardtable = null;
	/**
	 * Reassigned before each piece type, so the two or more views set right after it share one
	 * Drawable instance.
	 */
	Drawable layers = null;
	
	private TextView exampleText;
	/**
	 * Caption built up across updateUI calls; it starts empty and only grows.
	 */
	private String text;
	
	private AdManager ad;
	
	/**
	 * Six raw audio tracks handed to initialize in this order.
	 */
	ArrayList<Integer> trackList = new ArrayList<Integer>(){{
		add(R.raw.setup_1);
		add(R.raw.setup_2);
		add(R.raw.setup_3);
		add(R.raw.setup_4);
		add(R.raw.setup_5);
		add(R.raw.setup_6);
	}}; 
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro1);

		this.savedBundle = savedInstanceState;
		
		// Ad
		ad = new AdManager(this, 0);
		ad.displayAd();
		
		exampleText = (TextView) this.findViewById(R.id.introText);
		
		// Empty start, so the first step's concat yields just the setup1 string.
		text = new String();
		
		boardtable = (TableLayout)findViewById(R.id.table);
		r = this.getResources();
		
		// BLACK
		
		// Place the Rooks
		TableRow tblrow = (TableRow)boardtable.getChildAt(0);
		// Black back rank: rooks in children 1 and 8, knights in 2 and 7, bishops in 3 and 6,
		// queen in 4, king in 5.
		rook1 = (ImageView)tblrow.getChildAt(1);
		rook2 = (ImageView)tblrow.getChildAt(8);
		
		layers = r.getDrawable(R.drawable.rock_b);
		rook1.setImageDrawable(layers);
		rook2.setImageDrawable(layers);
		
		// Set transparency to 0
		setTransparency(0, rook1);
		setTransparency(0, rook2);
		
		
		// Place the Knights
		knight1 = (ImageView)tblrow.getChildAt(2);
		knight2 = (ImageView)tblrow.getChildAt(7);
		
		layers = r.getDrawable(R.drawable.horse_b);
		knight1.setImageDrawable(layers);
		knight2.setImageDrawable(layers);
		
		// Set Transparency
		setTransparency(0, knight1);
		setTransparency(0, knight2);
		
		
		// Place the Bishops
		bishop1 = (ImageView)tblrow.getChildAt(3);
		bishop2 = (ImageView)tblrow.getChildAt(6);
		
		layers = r.getDrawable(R.drawable.bishop_b);
		bishop1.setImageDrawable(layers);
		bishop2.setImageDrawable(layers);
		
		// Set transparency
		setTransparency(0, bishop1);
		setTransparency(0, bishop2);
		
		// Place the Queen
		queen1 = (ImageView)tblrow.getChildAt(4);
		
		layers = r.getDrawable(R.drawable.queen_b);
		queen1.setImageDrawable(layers);
		
		// Set Transparency
		setTransparency(0, queen1);
		
		
		// Place the King
		king1 = (ImageView)tblrow.getChildAt(5);
		
		layers = r.getDrawable(R.drawable.king_b);
		king1.setImageDrawable(layers);
		
		// Set transparency 0
		setTransparency(0, king1);
		
		// Row 1 holds the eight black pawns, pawn1 to pawn8 left to right by child index.
		tblrow = (TableRow)boardtable.getChildAt(1);
		// Place the Pawns
		pawn1 = (ImageView)tblrow.getChildAt(1);
		pawn2 = (ImageView)tblrow.getChildAt(2);
		pawn3 = (ImageView)tblrow.getChildAt(3);
		pawn4 = (ImageView)tblrow.getChildAt(4); 
		pawn5 = (ImageView)tblrow.getChildAt(5);
		pawn6 = (ImageView)tblrow.getChildAt(6);
		pawn7 = (ImageView)tblrow.getChildAt(7);
		pawn8 = (ImageView)tblrow.getChildAt(8);
		
		layers = r.getDrawable(R.drawable.pawn_b);
		pawn1.setImageDrawable(layers);
		pawn2.setImageDrawable(layers);
		pawn3.setImageDrawable(layers);
		pawn4.setImageDrawable(layers);
		pawn5.setImageDrawable(layers);
		pawn6.setImageDrawable(layers);
		pawn7.setImageDrawable(layers);
		pawn8.setImageDrawable(layers);
		
		
		// Set transparency
		setTransparency(0, pawn1);
		setTransparency(0, pawn2);
		setTransparency(0, pawn3);
		setTransparency(0, pawn4);
		
		setTransparency(0, pawn5);
		setTransparency(0, pawn6);
		setTransparency(0, pawn7);
		setTransparency(0, pawn8);
		
		
		// WHITE
		
		tblrow = (TableRow)boardtable.getChildAt(7);
		
		// Place the Rooks
		rook3 = (ImageView)tblrow.getChildAt(1);
		// The white back rank in row 7 uses the same columns as black's, so queen2 sits in child 4
		// and king2 in child 5, directly below queen1 and king1.
		rook4 = (ImageView)tblrow.getChildAt(8);
		
		layers = r.getDrawable(R.drawable.rock_w);
		rook3.setImageDrawable(layers);
		rook4.setImageDrawable(layers);
		
		// Set transparency to 0
		setTransparency(0, rook3);
		setTransparency(0, rook4);
		
		
		// Place the Knights
		knight3 = (ImageView)tblrow.getChildAt(2);
		knight4 = (ImageView)tblrow.getChildAt(7);
		
		layers = r.getDrawable(R.drawable.horse_w);
		knight3.setImageDrawable(layers);
		knight4.setImageDrawable(layers);
		
		// Set Transparency
		setTransparency(0, knight3);
		setTransparency(0, knight4);
		
		
		// Place the Bishops
		bishop3 = (ImageView)tblrow.getChildAt(3);
		bishop4 = (ImageView)tblrow.getChildAt(6);
		
		layers = r.getDrawable(R.drawable.bishop_w);
		bishop3.setImageDrawable(layers);
		bishop4.setImageDrawable(layers);
		
		// Set transparency
		setTransparency(0, bishop3);
		setTransparency(0, bishop4);
		
		// Place the Queen
		queen2 = (ImageView)tblrow.getChildAt(4);
		
		layers = r.getDrawable(R.drawable.queen_w);
		queen2.setImageDrawable(layers);
		
		// Set Transparency
		setTransparency(0, queen2);
		
		
		// Place the King
		king2 = (ImageView)tblrow.getChildAt(5);
		
		layers = r.getDrawable(R.drawable.king_w);
		king2.setImageDrawable(layers);
		
		// Set transparency 0
		setTransparency(0, king2);
		
		// Row 6 holds the white pawns pawn9 to pawn16.
		tblrow = (TableRow)boardtable.getChildAt(6);
		// Place the Pawns
		pawn9 = (ImageView)tblrow.getChildAt(1);
		pawn10 = (ImageView)tblrow.getChildAt(2);
		pawn11 = (ImageView)tblrow.getChildAt(3);
		pawn12 = (ImageView)tblrow.getChildAt(4); 
		pawn13 = (ImageView)tblrow.getChildAt(5);
		pawn14 = (ImageView)tblrow.getChildAt(6);
		pawn15 = (ImageView)tblrow.getChildAt(7);
		pawn16 = (ImageView)tblrow.getChildAt(8);
		
		layers = r.getDrawable(R.drawable.pawn_w);
		pawn9.setImageDrawable(layers);
		pawn10.setImageDrawable(layers);
		pawn11.setImageDrawable(layers);
		pawn12.setImageDrawable(layers);
		pawn13.setImageDrawable(layers);
		pawn14.setImageDrawable(layers);
		pawn15.setImageDrawable(layers);
		pawn16.setImageDrawable(layers);
		
		
		// Set transparency
		setTransparency(0, pawn9);
		setTransparency(0, pawn10);
		setTransparency(0, pawn11);
		setTransparency(0, pawn12);
		
		setTransparency(0, pawn13);
		setTransparency(0, pawn14);
		setTransparency(0, pawn15);
		setTransparency(0, pawn16);
		
		
		// finishMP and initialize run last, after every piece field is assigned and hidden;
		// updateUI reads those fields, so any call it gets must find them set.
		this.finishMP();
		this.initialize(trackList, this);
		
		}

	/**
	 * Each counter reveals one group by raising alpha to 255 and appends its string: 1 brings the
	 * rooks, bishops and knights of both sides, 2 all sixteen pawns, 3 the white queen, 4 the
	 * black queen, 5 both kings. Any other counter matches no case and only re-sets the existing
	 * text. Example: after 1 and then 2 the caption reads setup1 followed by setup2; a repeated
	 * counter appends its string a second time.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void updateUI(int counter) {
		switch(counter) {
			case 1:
				// Update the text
				text = text.concat(this.getResources().getString(R.string.setup1));
				// Update the layers
				// Rook's set transparency 255
				setTransparency(255, rook1);
				setTransparency(255, rook2);
				
				setTransparency(255, rook3);
				setTransparency(255, rook4);
				
				// Bishop's
				setTransparency(255, bishop1);
				setTransparency(255, bishop2);
				
				setTransparency(255, bishop3);
				setTransparency(255, bishop4);
				
				// Knight's
				setTransparency(255, knight1);
				setTransparency(255, knight2);
				
				setTransparency(255, knight3);
				setTransparency(255, knight4);
				
				 break;
				 
			case 2:
				// Update the text
				text = text.concat(this.getResources().getString(R.string.setup2));
											
				// The pawns
				setTransparency(255, pawn1);
				setTransparency(255, pawn2);
				setTransparency(255, pawn3);
				setTransparency(255, pawn4);
				setTransparency(255, pawn5);
				
				setTransparency(255, pawn6);
				setTransparency(255, pawn7);
				setTransparency(255, pawn8);
				
				setTransparency(255, pawn9);
				setTransparency(255, pawn10);
				setTransparency(255, pawn11);
				setTransparency(255, pawn12);
				setTransparency(255, pawn13);
				setTransparency(255, pawn14);
				setTransparency(255, pawn15);
				setTransparency(255, pawn16);
				
				break;
				
			case 3:
				// Update the text
				text = text.concat(this.getResources().getString(R.string.setup3));
				
				// Queen
				setTransparency(255, queen2);
				
				break;

			case 4:
				// Update the text
				text = text.concat(this.getResources().getString(R.string.setup4));
							
				// Queen
				setTransparency(255, queen1);
						
				break;

			case 5:
				// Update the text
				text = text.concat(this.getResources().getString(R.string.setup5));
							
				// Kings
				setTransparency(255, king1);
				setTransparency(255, king2);
								
				break;
		
		}
		
		// Set text
		exampleText.setText(text.toString());
	}
	
	/** 
	 * Sets the transparency of a image view according to the API
	 * 
	 * @param alpha transparency value (min 0 - max 255)
	 * @param image image will be subjected to the transparency change
	 */
	@SuppressLint("NewApi")
	private static void setTransparency(int alpha, ImageView image) {

		// ImageView.setImageAlpha exists only from API 16 (JELLY_BEAN), so older devices fall back
		// to the deprecated ImageView.setAlpha(int), which also takes 0 (invisible) to 255
		// (opaque). This version check is why the NewApi lint warning is suppressed.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			image.setAlpha(alpha);
		} else { 
			image.setImageAlpha(alpha);
		}
		
	}
	
	/* ON CLICK METHODS */
	
public void playExample(View view){
		
		// Fits the onClick-handler signature and acts only for exampleButton, calling finishMP
		// before starting SetupQuiz. This activity is not finished, so Back returns here.
		if(view.getId() == R.id.exampleButton){
			// finish the media player
			this.finishMP();
			
			// Move to the setup quiz
			Intent intent = new Intent(this, SetupQuiz.class);
			startActivity(intent);
		}
		
	}
	
	
	
}
