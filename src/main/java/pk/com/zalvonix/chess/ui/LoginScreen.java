/*
 * Takes an optional player name and stores it as the user name. It then prepares the engine,
 * starts a single-player game and opens the board in the same order as the level screen, and
 * closes itself.
 */
package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;

public class LoginScreen extends Activity implements View.OnClickListener {
	Intent intent = new Intent();
	Button back;
	Button ok;
	EditText name;
	TextView enterName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_screen);

		enterName = (TextView) findViewById(R.id.nameField);
		name = (EditText) findViewById(R.id.enter_name);
		ok = (Button) findViewById(R.id.ok_button);

		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ok_button:
			// A name is stored only if it has non-blank characters, and it is stored trimmed, e.g.
			// "  abc  " becomes "abc"; an empty or all-space entry keeps whatever USER_NAME
			// already held.
			if (name.getText().toString().trim().length() > 0)
				Resources.USER_NAME = name.getText().toString().trim();
			GameEngine.setContext(this);
			MainFrame mainFrame = MainFrame.getInstance();
			mainFrame.setMainFrameContext(this);
			Resources.setContext(this);
			mainFrame.initialize();
			mainFrame.startGame(false, GameEngine.MODE_SINGLE_PLAYER, 0);
			final Intent intent = new Intent(LoginScreen.this, Board.class);
			intent.putExtra("GameType", "basic");
			startActivity(intent);
			// Finishing here means Back from the board skips this screen.
			finish();
			break;
		default:
			break;
		}

	}
}
