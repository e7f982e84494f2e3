/*
 * An activity whose only work, on creation, is to set the about layout as its whole content view.
 */
package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.os.Bundle;

import pk.com.zalvonix.chess.players.R;

/**
 * Shows the about text.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
