/*
 * Shows the starting board one piece type at a time. onCreate finds twelve label views and the
 * board table. The draw methods then put every piece image into its row of the table at alpha 0,
 * so the whole set is loaded but hidden. updateUI takes a step counter, and values 1 to 6 each
 * raise one piece type to full alpha and turn its two labels black, in the order king, queen,
 * rook, knight, bishop, pawn. The draw methods and updateUI share the piece ImageView fields, so a
 * piece must be drawn before its step runs; the button handler leaves for the Quiz screen.
 */
package pk.com.zalvonix.chess.tutorial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.practice.Quiz;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.MediaHelper;

/**
 * The fields r and savedBundle come from MediaHelper, as do finishMP, initialize and the updateUI
 * hook that this class overrides.
 */
public class Introduction extends MediaHelper{

	TableLayout boardtable;
	int cellWidth =0,cellHeight = 0;
	Bitmap trnsCan = null;
	Animation slideUp = null;

	/**
	 * These hold the _b image (layers) and the _w image (layers1) of the piece type being drawn.
	 * Each draw method overwrites both, so after drawIntroduction they hold the pawn images.
	 */
	Drawable layers1 = null;
	Drawable layers = null;

	/**
	 * The draw methods assign these views by position in boardtable and updateUI reads them, so an
	 * updateUI step run before drawIntroduction would call setTransparency on null.
	 */
	ImageView king1 = null;
	ImageView king2 = null;
	ImageView queen1 = null;
	ImageView queen2 = null;
	ImageView knight1 = null;
	ImageView knight2	= null;
	ImageView knight3	= null;
	ImageView knight4 	= null;
	ImageView rook1 	= null;
	ImageView rook2 	= null;
	ImageView rook3 	= null;
	ImageView rook4 	= null;
	ImageView bishop1 	= null;
	ImageView bishop2 	= null;
	ImageView bishop3 	= null;
	ImageView bishop4 	= null;
	ImageView pawn1 	= null;
	ImageView pawn2 	= null;
	ImageView pawn3 	= null;
	ImageView pawn4 	= null;
	ImageView pawn5 	= null;
	ImageView pawn6 	= null;
	ImageView pawn7 	= null;
	ImageView pawn8 	= null;
	ImageView pawn9 	= null;
	ImageView pawn10 	= null;
	ImageView pawn11 	= null;
	ImageView pawn12 	= null;
	ImageView pawn13 	= null;
	ImageView pawn14 	= null;
	ImageView pawn15 	= null;
	ImageView pawn16    = null;
	
	/**
	 * There are two labels per piece type, and updateUI paints a pair black in the same step that
	 * reveals its piece: kinText and gText at step 1, through pawText and pnText at step 6.
	 */
	TextView kinText      = null;
	TextView gText        = null;
	TextView queeText     = null;
	TextView nText        = null;
	TextView rooText      = null;
	TextView kText        = null;
	TextView knighText    = null;
	TextView tText         = null;
	TextView bishoText    = null;
	TextView pText         = null;
	TextView pawText      = null;
	TextView pnText         = null;
	
	AlphaAnimation alpha = null;
	
	private AdManager ad;

	/**
	 * Seven raw resources, passed in this order to initialize at the end of onCreate.
	 */
	ArrayList<Integer> trackList = new ArrayList<Integer>(){{
		add(R.raw.intro_1);
		add(R.raw.intro_2);
		add(R.raw.intro_3);
		add(R.raw.intro_4);
		add(R.raw.intro_5);
		add(R.raw.intro_6);
		add(R.raw.intro_7);
	}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.intro);	
		
		ad = new AdManager(this, 0);
		ad.displayAd();
		// The incoming state is stored in MediaHelper's savedBundle before initialize runs.
		savedBundle = savedInstanceState;
		
		kinText = (TextView) findViewById(R.id.a4_3_0);
		gText = (TextView) findViewById(R.id.a5_4_0);
		queeText = (TextView) findViewById(R.id.b4_3_1);
		nText = (TextView) findViewById(R.id.b5_4_1);
		rooText = (TextView) findViewById(R.id.c4_3_2);
		kText = (TextView) findViewById(R.id.c5_4_2);
		knighText = (TextView) findViewById(R.id.d4_3_3);
		tText = (TextView) findViewById(R.id.d5_4_3);
		bishoText = (TextView) findViewById(R.id.e4_3_4);
		pText = (TextView) findViewById(R.id.e5_4_4);
		pawText = (TextView) findViewById(R.id.f4_3_5);
		pnText = (TextView) findViewById(R.id.f5_4_5);
		
		boardtable = (TableLayout) findViewById(R.id.table);
		// r is assigned here, before drawIntroduction, which loads every piece image through
		// r.getDrawable.
		r = getResources();
			
		// The pieces are drawn, hidden, before finishMP and initialize, so the piece views are
		// already set when an updateUI step reads them.
		drawIntroduction();
		finishMP();	
		initialize(trackList,this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tutorialtext_menu, menu);
		return true;
	}
	/**
	 * The call order does not change the layout, because each method fills its own row: king 0,
	 * queen 1, rook 2, knight 3, bishop 4, pawns 5 to 7. All of them must still run before
	 * updateUI.
	 */
	public void drawIntroduction(){
		
		drawKing();
		drawQueen();
		drawRook();
		drawKnight();
		drawBishop();
		drawPawn();		
	}
	@SuppressLint("NewApi")
	public void drawKing(){
		
		// Row 0 holds the kings. Column 1 gets the _b image and column 8 the _w image, and both
		// stay at alpha 0 until step 1.
		TableRow king = (TableRow)boardtable.getChildAt(0);
		king1 = (ImageView) king.getChildAt(1);	
		layers = r.getDrawable(R.drawable.king_b);
		layers1 = r.getDrawable(R.drawable.king_w);
		king1.setImageDrawable(layers);
		setTransparency(0,king1);
		king2 = (ImageView) king.getChildAt(8);	
        king2.setImageDrawable(layers1);
        setTransparency(0,king2);
	}
	@SuppressLint("NewApi")
	public void drawQueen(){
		
		TableRow queen = (TableRow)boardtable.getChildAt(1);
		queen1 = (ImageView) queen.getChildAt(1);
		layers = r.getDrawable(R.drawable.queen_b);
		queen1.setImageDrawable(layers);			
		setTransparency(0,queen1);
		queen2 = (ImageView) queen.getChildAt(8);
		layers1 = r.getDrawable(R.drawable.queen_w);
		queen2.setImageDrawable(layers1);
		setTransparency(0,queen2);

	}
	
   @SuppressLint("NewApi")
public void drawRook(){
		
		// The _b image goes in columns 1 and 2 and the _w image in columns 8 and 7, mirroring the
		// sides across the row; drawKnight and drawBishop follow the same pattern in rows 3 and 4.
		TableRow rook = (TableRow)boardtable.getChildAt(2);
		layers = r.getDrawable(R.drawable.rock_b);
		layers1 = r.getDrawable(R.drawable.rock_w);
		rook1 = (ImageView) rook.getChildAt(1);
		rook1.setImageDrawable(layers);
		rook2 = (ImageView) rook.getChildAt(2);
		rook2.setImageDrawable(layers);
		rook3 = (ImageView) rook.getChildAt(8);
		rook4 = (ImageView) rook.getChildAt(7);	
		rook3.setImageDrawable(layers1);
		rook4.setImageDrawable(layers1);
		
		setTransparency(0,rook1);
		setTransparency(0,rook2);
		setTransparency(0,rook3);
		setTransparency(0,rook4);

	}
   @SuppressLint("NewApi")
public void drawBishop(){
		
		TableRow bishop = (TableRow)boardtable.getChildAt(4);
		layers = r.getDrawable(R.drawable.bishop_b);
		layers1 = r.getDrawable(R.drawable.bishop_w);
		bishop1 = (ImageView) bishop.getChildAt(1);
		bishop2 = (ImageView) bishop.getChildAt(2);
		bishop3 = (ImageView) bishop.getChildAt(8);
		bishop4 = (ImageView) bishop.getChildAt(7);
		bishop1.setImageDrawable(layers);
		bishop2.setImageDrawable(layers);
		bishop3.setImageDrawable(layers1);
		bishop4.setImageDrawable(layers1);
		
		setTransparency(0,bishop1);
		setTransparency(0,bishop2);
		setTransparency(0,bishop3);
		setTransparency(0,bishop4);

	}
   
   	@SuppressLint("NewApi")
 	public void drawKnight(){
 		
 		TableRow knight = (TableRow)boardtable.getChildAt(3);
 		layers = r.getDrawable(R.drawable.horse_b);
 		layers1 = r.getDrawable(R.drawable.horse_w);
 		knight1 = (ImageView) knight.getChildAt(1);
 		knight2 = (ImageView) knight.getChildAt(2);
 		knight3 = (ImageView) knight.getChildAt(8);
 		knight4 = (ImageView) knight.getChildAt(7);
 		knight1.setImageDrawable(layers);
 		knight2.setImageDrawable(layers);
 		knight3.setImageDrawable(layers1);
 		knight4.setImageDrawable(layers1);
 		
 		setTransparency(0,knight1);
 		setTransparency(0,knight2);
 		setTransparency(0,knight3);
 		setTransparency(0,knight4);

 	}
   	@SuppressLint("NewApi")
	public void drawPawn(){
   		
   		// Sixteen pawns are spread over three rows. Row 5 uses columns 1, 2, 7 and 8, and rows 6
   		// and 7 use columns 1 to 3 and 6 to 8, giving 4 + 6 + 6 = 16. The _b image fills the low
   		// columns and the _w image the high ones.
   		TableRow pawnrow1 = (TableRow)boardtable.getChildAt(5);
   		layers = r.getDrawable(R.drawable.pawn_b);
   		layers1 = r.getDrawable(R.drawable.pawn_w);	
   		pawn1 = (ImageView) pawnrow1.getChildAt(1);	
   		pawn2 = (ImageView) pawnrow1.getChildAt(2);
   		pawn3 = (ImageView) pawnrow1.getChildAt(8);
   		pawn4 = (ImageView) pawnrow1.getChildAt(7);	
   		pawn1.setImageDrawable(layers);
   		pawn2.setImageDrawable(layers);
   		pawn3.setImageDrawable(layers1);
   		pawn4.setImageDrawable(layers1);
   		
   		TableRow pawnrow2 = (TableRow)boardtable.getChildAt(6);
   		pawn5 = (ImageView) pawnrow2.getChildAt(1);	
   		pawn6 = (ImageView) pawnrow2.getChildAt(2);
   		pawn7 = (ImageView) pawnrow2.getChildAt(3);
   		pawn8 = (ImageView) pawnrow2.getChildAt(8);
   		pawn9 = (ImageView) pawnrow2.getChildAt(7);
   		pawn10 = (ImageView) pawnrow2.getChildAt(6);
   		pawn5.setImageDrawable(layers);
   		pawn6.setImageDrawable(layers);
   		pawn7.setImageDrawable(layers);
   		pawn8.setImageDrawable(layers1);
   		pawn9.setImageDrawable(layers1);
   		pawn10.setImageDrawable(layers1);
   		
   		TableRow pawnrow3 = (TableRow)boardtable.getChildAt(7);
   		pawn11 = (ImageView) pawnrow3.getChildAt(1);	
   		pawn12 = (ImageView) pawnrow3.getChildAt(3);
   		pawn13 = (ImageView) pawnrow3.getChildAt(2);
   		pawn14 = (ImageView) pawnrow3.getChildAt(8);
   		pawn15 = (ImageView) pawnrow3.getChildAt(7);
   		pawn16 = (ImageView) pawnrow3.getChildAt(6);
   		pawn11.setImageDrawable(layers);
   		pawn12.setImageDrawable(layers);
   		pawn13.setImageDrawable(layers);
   		pawn14.setImageDrawable(layers1);
   		pawn15.setImageDrawable(layers1);
   		pawn16.setImageDrawable(layers1);
   			

   		// All sixteen start hidden, and case 6 of updateUI raises every one of them together.
   		setTransparency(0,pawn1);
   		setTransparency(0,pawn2);
   		setTransparency(0,pawn3);
   		setTransparency(0,pawn4);
   		setTransparency(0,pawn5);
   		setTransparency(0,pawn6);
   		setTransparency(0,pawn7);
   		setTransparency(0,pawn8);
   		setTransparency(0,pawn9);
   		setTransparency(0,pawn10);
 		setTransparency(0,pawn11);
 		setTransparency(0,pawn12);
 		setTransparency(0,pawn13);
 		setTransparency(0,pawn14);
 		setTransparency(0,pawn15);
 		setTransparency(0,pawn16);


   	}
   	@SuppressLint("NewApi")
	@Override
	protected void updateUI(int counter) {

		switch(counter){
		   	case 1:{
		   		setTransparency(255,king1);
				setTransparency(255,king2);	
				
				kinText.setTextColor(r.getColor(android.R.color.black));
				gText.setTextColor(r.getColor(android.R.color.black));	

		   		break;
		   	}
		   	case 2:{
				setTransparency(255,queen1);
				setTransparency(255,queen2);
				
				queeText.setTextColor(r.getColor(android.R.color.black));
				nText.setTextColor(r.getColor(android.R.color.black));
		   		break;
		   	}
		   	case 3:{
				setTransparency(255,rook1);
				setTransparency(255,rook2);
				setTransparency(255,rook3);
				setTransparency(255,rook4);

	
				rooText.setTextColor(r.getColor(android.R.color.black));
				kText.setTextColor(r.getColor(android.R.color.black));

		   		break;
		   	}
		   	case 4:{
				setTransparency(255,knight1);
				setTransparency(255,knight2);
				setTransparency(255,knight3);
				setTransparency(255,knight4);


				
				knighText.setTextColor(r.getColor(android.R.color.black));
				tText.setTextColor(r.getColor(android.R.color.black));

		   		break;
		   	}
		   	case 5:{
				setTransparency(255,bishop1);
				setTransparency(255,bishop2);
				setTransparency(255,bishop3);				
				setTransparency(255,bishop4);
				
				bishoText.setTextColor(r.getColor(android.R.color.black));
				pText.setTextColor(r.getColor(android.R.color.black));

		   		break;
		   	}
		   	case 6:{
				setTransparency(255,pawn1);
				setTransparency(255,pawn2);
				setTransparency(255,pawn3);
				setTransparency(255,pawn4);
				setTransparency(255,pawn5);
				setTransparency(255,pawn6);
				setTransparency(255,pawn7);			
				setTransparency(255,pawn8);
				setTransparency(255,pawn9);
				setTransparency(255,pawn10);
				setTransparency(255,pawn11);
				setTransparency(255,pawn12);
				setTransparency(255,pawn13);
				setTransparency(255,pawn14);
				setTransparency(255,pawn15);
				setTransparency(255,pawn16);
				
				pawText.setTextColor(r.getColor(android.R.color.black));
				pnText.setTextColor(r.getColor(android.R.color.black));

		   		break;
		   	}
		   	
		}
		
	}
   	/**
   	 * This handler acts only when the view passed in is exampleButton: it calls finishMP and then
   	 * starts the Quiz activity. Any other view is ignored.
   	 */
   	public void playIntroExample(View v){
   		if(v.getId()== R.id.exampleButton){
   			finishMP();
   			Intent intent = new Intent(this,Quiz.class);
   			startActivity(intent);
   		}
   		
   	}
	@SuppressLint("NewApi")
	private static void setTransparency(int alpha,ImageView v){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			v.setAlpha(alpha);
		}else{
			v.setImageAlpha(alpha);
		}
	}
}
