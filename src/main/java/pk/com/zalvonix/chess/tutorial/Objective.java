/*
 * Loops a three-stage board demonstration on a timer. onCreate binds the square-label text views
 * and the caption, then calls updateUI(0). updateUI ignores its counter: it loads the piece images
 * and views and starts a CountDownTimer whose ticks move the shared flag through stages 0, 1 and
 * 2. onFinish sets flag back to 0 and restarts the same timer, so the cycle repeats until a later
 * updateUI or onDestroy cancels it.
 */
package pk.com.zalvonix.chess.tutorial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.MediaHelper;

public class Objective extends MediaHelper{
	
	private Drawable bb;
	private Drawable bq;
	private Drawable wk;
	private ImageView blackKing;
	private ImageView whiteKing;
	private ImageView blackBishop1;
	private ImageView blackBishop2;
	private ImageView blackBishop3;
	private TextView d7;
	private TextView d6;
	private TextView d5;
	private TextView d4;
	private TextView d3;
	private TextView e6;
	private TextView e5;
	private TextView e4;
	private TextView e3;
	private TextView e2;
	private TextView e1;
	private TextView exampleText;
	private ArrayList<Integer> trackList = new ArrayList<Integer>(){{
		add(R.raw.obj_1);
		add(R.raw.obj_2);
		add(R.raw.obj_3);
	}};
	/**
	 * This is the stage of the cycle. At 0 the pieces are placed with labels hidden; at 1 the
	 * labels show and a bishop moves; at 2 the pieces are cleared and flag becomes 3, after which
	 * ticks do nothing until onFinish resets it. Every timer shares it, and updateUI never resets
	 * it, so a new timer continues from the stage the last one reached.
	 */
	private int flag=0;
	
	/**
	 * The running cycle: a later updateUI stops it before starting its own, and onDestroy stops it.
	 */
	private CountDownTimer timer;
	
	private AdManager ad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.objective);
		savedBundle = savedInstanceState;
		
		ad = new AdManager(this, 0);
		ad.displayAd();
		
		exampleText = (TextView) findViewById(R.id.introText);
		d3 = (TextView)findViewById(R.id.d3_2_3);
		d4 = (TextView)findViewById(R.id.d4_3_3);
		d5 = (TextView)findViewById(R.id.d5_4_3);
		d6 = (TextView)findViewById(R.id.d6_5_3);
		d7 = (TextView)findViewById(R.id.d7_6_3);
		e1 = (TextView)findViewById(R.id.e1_0_4);
		e2 = (TextView)findViewById(R.id.e2_1_4);
		e3 = (TextView)findViewById(R.id.e3_2_4);
		e4 = (TextView)findViewById(R.id.e4_3_4);
		e5 = (TextView)findViewById(R.id.e5_4_4);
		e6 = (TextView)findViewById(R.id.e6_5_4);
		exampleText.setText(R.string.objective1);
		r = getResources();
		finishMP();	
		initialize(trackList,this);
		// Calling it directly starts the cycle on creation, and it leaves timer non-null before
		// onDestroy can run.
		updateUI(0);
	}
	@Override
	protected void updateUI(int counter) {
		
		// The counter is unused, so every call repeats the same lookups and restarts the cycle.
		bq = r.getDrawable(R.drawable.queen_b);
		wk = r.getDrawable(R.drawable.king_w);
		bb = r.getDrawable(R.drawable.bishop_b);
		blackKing = (ImageView) findViewById(R.id.c8_7_2);
		whiteKing = (ImageView) findViewById(R.id.a8_7_0);
		blackBishop1 = (ImageView) findViewById(R.id.c5_4_2);
		blackBishop2 = (ImageView) findViewById(R.id.e8_7_4);
		blackBishop3 = (ImageView) findViewById(R.id.c6_5_2);
		
		// onTick fires once at start and then about every 40 s until 130 s have passed. The
		// ticks step through cases 0, 1 and 2; later ones find flag 3 and change nothing.
		if (timer != null)
			timer.cancel();
		timer = new CountDownTimer(130000,40000){

			@Override
			public void onFinish() {
				// start() here belongs to the CountDownTimer itself and reruns the same 130 s
				// countdown, so the loop ends only through cancel.
				flag = 0;
				start();				
			}

			@Override
			public void onTick(long millisUntilFinished) {

				switch(flag){
				case 0:{
					// for 40 seconds color of area of blackking's possible moves gets to invisible
					d3.setTextColor(r.getColor(android.R.color.transparent));
					d4.setTextColor(r.getColor(android.R.color.transparent));
					d5.setTextColor(r.getColor(android.R.color.transparent));
					d6.setTextColor(r.getColor(android.R.color.transparent));
					d7.setTextColor(r.getColor(android.R.color.transparent));
					e1.setTextColor(r.getColor(android.R.color.transparent));
					e2.setTextColor(r.getColor(android.R.color.transparent));
					e3.setTextColor(r.getColor(android.R.color.transparent));
					e4.setTextColor(r.getColor(android.R.color.transparent));
					e5.setTextColor(r.getColor(android.R.color.transparent));
					e6.setTextColor(r.getColor(android.R.color.transparent));
					blackKing.setImageDrawable(bq);
					whiteKing.setImageDrawable(wk);
					blackBishop1.setImageDrawable(bb);
					blackBishop2.setImageDrawable(bb);

					flag=1;
					break;
				}case 1:{
					// for 40 seconds area is visible but blackking is not able to move
					blackBishop2.setImageDrawable(null);
					blackBishop3.setImageDrawable(bb);
					d3.setTextColor(r.getColor(android.R.color.black));
					d4.setTextColor(r.getColor(android.R.color.black));
					d5.setTextColor(r.getColor(android.R.color.black));
					d6.setTextColor(r.getColor(android.R.color.black));
					d7.setTextColor(r.getColor(android.R.color.black));
					e1.setTextColor(r.getColor(android.R.color.black));
					e2.setTextColor(r.getColor(android.R.color.black));
					e3.setTextColor(r.getColor(android.R.color.black));
					e4.setTextColor(r.getColor(android.R.color.black));
					e5.setTextColor(r.getColor(android.R.color.black));
					e6.setTextColor(r.getColor(android.R.color.black));
					flag=2;
					break;
				}
				// blackBishop2 was already cleared in case 1, so only the remaining four views are
				// emptied here; the missing break is harmless because this is the last case.
				case 2:{
					flag=3;
					Log.d("flag", flag+"");
					blackBishop3.setImageDrawable(null);
					blackKing.setImageDrawable(null);
					whiteKing.setImageDrawable(null);
					blackBishop1.setImageDrawable(null);
					
				}
				}
				
			}
			
		}.start();	
		
		
	}

	@Override
	protected void onDestroy() {
		// Without this cancel, the timer would keep ticking and restarting after the activity is
		// destroyed and would keep writing to its views.
		timer.cancel();
		super.onDestroy();
	}
}
