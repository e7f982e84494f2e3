/*
 * Main menu: one click handler serves all menu buttons, resuming a saved game, sending new
 * single-player games through the login screen, or opening the tutorial, quotes, recommend,
 * feedback and about screens. A saved-game store decides whether the continue button shows. That
 * check runs on create, restart and resume, so the button reflects changes made while other
 * screens were in front. A launch counter is kept in shared preferences, and Back asks before
 * ending the whole process.
 */
package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import pk.com.zalvonix.chess.db.SaveGameManager;
import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.tutorial.ButtonTutorial;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;
import pk.com.zalvonix.util.UrlParameters;

public class MainActivity extends Activity implements View.OnClickListener {
	Button singlePlayer;
	Button twoPlayer;
	Button conti;
	Button learnStepByStep;
	Button blueTooth;
	Button help;
	Button about;
	Button quit;
	Button invite;
	Button quotes;
	Button feedBack;
	private SaveGameManager database;
	private SharedPreferences launchCount;
	/**
	 * Launch counter that cycles 0 to 4 across launches; see the update in onCreate.
	 */
	private int appLaunchCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		// The quote and feedback requests carry the device id from here on.
		UrlParameters.setUDID(this);

		// Only seven of the declared buttons are looked up and given listeners here; the others
		// stay null.
		singlePlayer = (Button) findViewById(R.id.button1);

		learnStepByStep = (Button) findViewById(R.id.button3);
		about = (Button) findViewById(R.id.button6);
		conti = (Button) findViewById(R.id.button0);
		invite = (Button) findViewById(R.id.button7);
		quotes = (Button) findViewById(R.id.button8);
		feedBack = (Button) findViewById(R.id.button9);

		singlePlayer.setOnClickListener(this);
		learnStepByStep.setOnClickListener(this);
		about.setOnClickListener(this);
		conti.setOnClickListener(this);
		invite.setOnClickListener(this);
		quotes.setOnClickListener(this);
		feedBack.setOnClickListener(this);

		database = new SaveGameManager(this);
		// A non-null result from populateGameInfoItems is taken to mean a saved game exists;
		// onResume repeats the check and can also hide the button.
		if (database.populateGameInfoItems() != null)
			conti.setVisibility(View.VISIBLE);

		launchCount = getSharedPreferences("Launch Count", MODE_PRIVATE);

		// On the first launch there is no "Count" key, so 0 is stored. Each later launch adds one
		// and wraps 5 back to 0, so stored values run 0, 1, 2, 3, 4, 0.
		if (launchCount.contains("Count")) {
			appLaunchCount = launchCount.getInt("Count", 0);
			appLaunchCount++;
			if (appLaunchCount == 5)
				appLaunchCount = 0;
		}
		SharedPreferences.Editor edit = launchCount.edit();
		edit.putInt("Count", appLaunchCount);
		// commit writes synchronously, so the new count is saved before onCreate returns.
		edit.commit();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Continue sets the contexts, then calls startGame(true, -1) without initialize, and tells
		// Board "continue"; the menu is not finished, so it stays on the back stack.
		case R.id.button0:
			GameEngine.setContext(this);
			MainFrame.getInstance().setMainFrameContext(this);
			MainFrame.getInstance().setResourceContext(this);
			MainFrame.getInstance().startGame(true, -1);
			final Intent contIntent = new Intent(MainActivity.this, Board.class);
			contIntent.putExtra("GameType", "continue");
			startActivity(contIntent);
			break;
		// The tutorial gets MainFrame initialized with its context set, but no game is started.
		case R.id.button3:
			MainFrame mainFrameBasic = MainFrame.getInstance();
			mainFrameBasic.setMainFrameContext(this);
			Resources.setContext(this);
			mainFrameBasic.initialize();
			final Intent helpIntent = new Intent(MainActivity.this, ButtonTutorial.class);
			startActivity(helpIntent);
			break;

		case R.id.button1:
			// Only the mode is set here; LoginScreen starts the game once its OK button is
			// pressed.
			GameEngine.getInstance().setGameMode(GameEngine.MODE_SINGLE_PLAYER);
			displayLoginScreen();
			break;
		case R.id.button8:
			final Intent quoter = new Intent(MainActivity.this, Quoter.class);
			startActivity(quoter);
			break;
		case R.id.button7:
			final Intent recommendIntent = new Intent(MainActivity.this, Recommend.class);
			startActivity(recommendIntent);
			break;
		case R.id.button9:
			final Intent feedShare = new Intent(MainActivity.this, Feedback.class);
			startActivity(feedShare);
			break;
		case R.id.button6:
			Intent aboutIntent = new Intent(MainActivity.this, About.class);
			startActivity(aboutIntent);
			break;
		default:
			break;
		}
	}

	public void displayLoginScreen() {
		Intent intent = new Intent(MainActivity.this, LoginScreen.class);
		startActivity(intent);
	}

	/**
	 * Re-queries saved games each time the menu comes back to the front, so the continue button
	 * appears or hides after another screen changes them.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (database.populateGameInfoItems() != null) {
			conti.setVisibility(View.VISIBLE);
		} else
			conti.setVisibility(View.INVISIBLE);
	}

	protected void onRestart() {
		super.onRestart();
		if (database.populateGameInfoItems() != null)
			conti.setVisibility(View.VISIBLE);
		else
			conti.setVisibility(View.INVISIBLE);
	};

	/**
	 * Back never closes the menu directly: "No" only lets the dialog dismiss, and "Yes" ends the
	 * whole process with System.exit(0), not just this activity.
	 */
	public void onBackPressed() {
		new AlertDialog.Builder(MainActivity.this)
				.setTitle("Exit Game")
				.setMessage("Do you want to exit the Game")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				}).create().show();

	}
}
