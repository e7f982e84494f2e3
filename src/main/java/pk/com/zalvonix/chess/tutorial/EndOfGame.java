/*
 * End-of-game screen that shows the eog layout and plays a single audio track through MediaHelper;
 * because updateUI is empty, the screen never changes while the track plays.
 */
package pk.com.zalvonix.chess.tutorial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.MediaHelper;

public class EndOfGame extends MediaHelper{
	ImageView eog1;
	ImageView eog2;
	Bitmap image;
	private ArrayList<Integer> audio = new ArrayList<Integer>()
	{
		private static final long serialVersionUID = 1L;
		{
			add(R.raw.gamend);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eog);
		
		BitmapFactory.decodeResource(getResources(), R.drawable.green);
		
		// Initialize the audio track list
		initialize(audio, this);
	}
	@Override
	protected void updateUI(int counter){
		
	}
	@Override
	public void onBackPressed() {
		// When Back leaves this screen, finishMP is called after finish.
		super.onBackPressed();
		finish();
		finishMP();
	}
}
