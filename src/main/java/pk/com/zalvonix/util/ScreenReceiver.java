package pk.com.zalvonix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pk.com.zalvonix.chess.players.R;

/**
 * Registered by MediaHelper for the screen going on and off. When the screen goes off while the
 * narration plays, it is paused as a tap on the play/pause button would pause it, so the icon
 * follows. The user starts it again with the same button.
 */
public class ScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && context instanceof MediaHelper) {
			MediaHelper helper = (MediaHelper) context;
			if (helper.mediaPlayer != null && helper.mediaPlayer.isPlaying()) {
				helper.onClick(helper.findViewById(R.id.play_pauseButton));
			}
		}
	}
}
