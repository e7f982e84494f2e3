package pk.com.zalvonix.util;

import android.app.Activity;

/**
 * Stand-in for the ad service, which can't be had here: it shows no ad and does nothing else.
 * The screens create it and call it as they would the real one.
 */
public class AdManager {

	public AdManager(Activity activity, int position) {
	}

	public void displayAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
