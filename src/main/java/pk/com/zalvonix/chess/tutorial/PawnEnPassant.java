/*
 * Shows an en passant capture in four steps on a board table. onCreate picks four cells by row and
 * column, hides the practice button, loads full and faded pawn images plus a move marker, and then
 * calls updateUI(0). Each updateUI step places, fades or clears images and appends that step's
 * string to text, so the caption grows from step to step. The circle views are the same cells as
 * whitePawn and blackPawn1, so marks and pawns replace each other there.
 */
package pk.com.zalvonix.chess.tutorial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.MediaHelper;

public class PawnEnPassant extends MediaHelper{

	private ImageView blackPawn; 
	private ImageView blackPawn1; 
	private ImageView whitePawn;
	private ImageView practice;
	private Drawable circleBit = null;
	private TableLayout table = null;
	private ImageView circle1,circle2,whitePawnInitial;
	private Drawable whitePawnBit,blackPawnBit,fadedWhitePawn,fadedBlackPawn;
	/**
	 * The caption is built across the steps. It is appended to and never cleared, so a repeated
	 * counter adds its string again.
	 */
	private StringBuilder text;
	private TextView exampleText;
	
	private AdManager ad;
	private ArrayList<Integer> trackList = new ArrayList<Integer>(){{
		add(R.raw.enpassant_1);
		add(R.raw.enpassant_2);
		add(R.raw.enpassant_3);
	}};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		savedBundle = savedInstanceState;
		ad = new AdManager(this, 0);
		ad.displayAd();
		
		setContentView(R.layout.piece_movement);

		table = (TableLayout) findViewById(R.id.table);
		TableRow row = (TableRow) table.getChildAt(6);
		whitePawnInitial = (ImageView) row.getChildAt(2);
		blackPawn = (ImageView) ((TableRow)table.getChildAt(4)).getChildAt(3);	

		TableRow row2 = (TableRow) table.getChildAt(4);
		whitePawn = (ImageView) row2.getChildAt(2);

		TableRow row3 = (TableRow) table.getChildAt(5);
		blackPawn1 = (ImageView) row3.getChildAt(2);
		// circle1 and circle2 are not new cells. They are the same views as blackPawn1 (row 5,
		// column 2) and whitePawn (row 4, column 2), so placing or clearing a mark changes those
		// pawn squares.
		circle1 = (ImageView) row3.getChildAt(2);		
		circle2 = (ImageView) row2.getChildAt(2);

		practice = (ImageView) findViewById(R.id.exampleButton);
		practice.setVisibility(View.INVISIBLE);
		r = getResources();
		whitePawnBit = r.getDrawable(R.drawable.pawn_w);
		blackPawnBit = r.getDrawable(R.drawable.pawn_b);
		fadedWhitePawn = r.getDrawable(R.drawable.pawn_w_50);
		fadedBlackPawn = r.getDrawable(R.drawable.pawn_b_50);
		circleBit = r.getDrawable(R.drawable.move);	
		exampleText = (TextView) findViewById(R.id.introText);
		text = new StringBuilder();
		exampleText.setTextSize(20);
		exampleText.setText(text.toString());

		finishMP();
		initialize(trackList,this);
		updateUI(0);
	}
	@Override
	public void updateUI(int counter){

		// Counter 0 sets the pawns and the two marks. Counter 1 moves the white pawn from row 6 to
		// row 4 and leaves a faded copy behind. Counter 2 fades both pawns on row 4 and puts the
		// black pawn on row 5, column 2. Counter 3 clears everything except that black pawn. Any
		// other value only shows the caption again.
		switch(counter){
		case 0:
			text.append(getResources().getString(R.string.pawnEnPassant1));
			blackPawn.setImageDrawable(blackPawnBit);
			whitePawnInitial.setImageDrawable(whitePawnBit);		
			circle1.setImageDrawable(circleBit);
			circle2.setImageDrawable(circleBit);
			break;
		case 1:		
			text.append(getResources().getString(R.string.pawnEnPassant2));
			circle1.setImageDrawable(null);
			circle2.setImageDrawable(null);	

			whitePawn.setImageDrawable(whitePawnBit);
			whitePawnInitial.setImageDrawable(fadedWhitePawn);		
			break;
		case 2:
			text.append(getResources().getString(R.string.pawnEnPassant3));
			blackPawn.setImageDrawable(fadedBlackPawn);
			whitePawn.setImageDrawable(fadedWhitePawn);	
			blackPawn1.setImageDrawable(blackPawnBit);
			break;
		// This step appends no string, so the caption stays as it was after step 2.
		case 3:			
			whitePawnInitial.setImageDrawable(null);
			whitePawn.setImageDrawable(null);
			blackPawn.setImageDrawable(null);	
			blackPawn1.setImageDrawable(blackPawnBit);
			break;
		}
		exampleText.setText(text.toString());
	}

	
	public void getClick(View v) {
		// This example has no tap action: its narration moves the pieces.
	}
}
