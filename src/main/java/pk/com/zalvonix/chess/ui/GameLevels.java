/*
 * Offers a choice of game level. The basic button prepares the game engine singletons, starts a
 * single-player game and switches to the Board screen.
 */
package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;

public class GameLevels extends Activity implements View.OnClickListener {
	Button basic;
	Button advanced;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_levels);

		basic = (Button) findViewById(R.id.basic);
		advanced = (Button) findViewById(R.id.advanced);

		basic.setOnClickListener(this);
		advanced.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basic:
			// The contexts are set before initialize and startGame, the same order as the other
			// game-starting screens.
			GameEngine.setContext(this);
			MainFrame mainFrameBasic = MainFrame.getInstance();
			mainFrameBasic.setMainFrameContext(this);
			Resources.setContext(this);
			mainFrameBasic.initialize();
			// The game is started before the Board activity is launched; Board receives only the
			// "basic" GameType extra.
			mainFrameBasic.startGame(false, GameEngine.MODE_SINGLE_PLAYER, 0);
			final Intent intentBasic = new Intent(GameLevels.this, Board.class);
			intentBasic.putExtra("GameType", "basic");
			startActivity(intentBasic);
			// finish removes this screen from the back stack, so Back from the board does not
			// return to the level choice.
			finish();
			break;
			
		case R.id.advanced:
			break;	
		default:
			break;
		}

	}
}
