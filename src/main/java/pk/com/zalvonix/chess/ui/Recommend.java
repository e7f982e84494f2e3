/*
 * Fills a plain-text ACTION_SEND intent with a subject and body from string resources and hands it
 * to the system chooser; the activity sets no layout of its own.
 */
package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import pk.com.zalvonix.chess.players.R;

/**
 * Offers the app to others through the system's share chooser, then closes.
 */
public class Recommend extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_email_subject));
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_email_native));
		startActivity(Intent.createChooser(share, getString(R.string.share_chooser_text)));
		// Finishing right after startActivity leaves no empty screen behind the chooser to return
		// to.
		finish();
	}
}
