package pk.com.zalvonix.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.players.R;

/**
 * Activity base that plays the tracks in trackIds in order and drives a play/pause button and a
 * reload button. Subclasses supply updateUI.
 */
public abstract class MediaHelper extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener{

   
	
	private Context context;
	protected ArrayList<Integer> trackIds;
	private int currentTrack;
	// Play/pause button
	private ImageView playPause;
	private ImageView reload;
	protected MediaPlayer mediaPlayer;
	boolean state = false;
	protected android.content.res.Resources r = null;
	protected Bundle savedBundle = new Bundle();
	private BroadcastReceiver mReceiver;
	
	public MediaHelper(){
		 playPause= null; 
	}
	
	/**
	 * Call this after the layout holding play_pauseButton and reload has been set, because both
	 * views are looked up here. totalTracks must hold at least one id, or get(0) throws. Playback
	 * starts at once.
	 */
	public void initialize(ArrayList<Integer> totalTracks, Context activityContext) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	    filter.addAction(Intent.ACTION_SCREEN_OFF);
	    mReceiver = new ScreenReceiver();
	    registerReceiver(mReceiver, filter);    
	   
		// Set track
		currentTrack = 0;

		// Store for later use
		trackIds = totalTracks;
		context = activityContext;

		// Find playPause button by id and register the onClick event
		playPause = (ImageView) findViewById(R.id.play_pauseButton);
		reload = (ImageView)findViewById(R.id.reload);
		 r = context.getResources();
		playPause.setOnClickListener(this);
		reload.setOnClickListener(this);
		playPause.setImageResource(R.drawable.play);
		// Create MediaPlayer instance with a track
		mediaPlayer = MediaPlayer.create(context, trackIds.get(currentTrack).intValue());

		// Set event listener for completion. This event will tell you when the end
		// of the file was reached.
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The finished player is released before the next one is created. After the last track,
		// mediaPlayer stays null and updateUI still runs, with an index equal to trackIds.size().
		release();
		// Increase current track number and initialize new MediaPlayer instance with
		// another track
		currentTrack++;
		if (currentTrack < trackIds.size()) {
			mediaPlayer = MediaPlayer.create(context, trackIds.get(currentTrack).intValue());
			mediaPlayer.setOnCompletionListener(this);

			mediaPlayer.start();
		}
		 updateUI(currentTrack);
	}
	
	protected abstract void updateUI(int counter);

	/**
	 * Returns true when this call paused playback and false when it started it. With no player, it
	 * returns the previous state unchanged.
	 */
	protected boolean playPause() {
		// Check if track is playing
		if (mediaPlayer != null) {

			if (mediaPlayer.isPlaying()) {
				// Pause track

				mediaPlayer.pause();
				state = true;
	
			} else {
				// Play track
				mediaPlayer.start();
				state= false;
			}
		}
		
		return state;
	}

	public void finishMP() {
		// Check if track is playing
		if (mediaPlayer != null) {
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			release();
		}
	}

	/**
	 * The caller must make sure mediaPlayer is non-null.
	 */
	protected void release() {
		mediaPlayer.release();
		mediaPlayer = null;
	}
	
	protected void reloading(){
		// Re-runs onCreate with savedBundle, which starts out empty.
		onCreate(savedBundle);
	}

	@Override
	public void onClick(View v) {
		// Check if view is playPause button and control accordingly
		switch (v.getId()) {
		case R.id.play_pauseButton:
			if(playPause()){
			playPause.setImageDrawable(r.getDrawable(R.drawable.pause));
			}else {
				playPause.setImageDrawable(r.getDrawable(R.drawable.play));
			}
			break;
		case R.id.reload:
			reloading();
			break;
		default:
				break;
		}
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Stops and releases the player before finish() ends the activity.
		finishMP();
		finish();
	}
	@Override
	protected void onDestroy() {
		  // Pairs with registerReceiver in initialize, so initialize must have run before this.
		  unregisterReceiver(mReceiver);
		  // A screen closed without Back still stops and releases its player.
		  finishMP();
		  super.onDestroy();
		  
		}
	
 }
