/*
 * Menu screen with two buttons: one opens the quick tutorial, the other the detailed tutorial
 * list, each started as a new activity from onClick.
 */
package pk.com.zalvonix.chess.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import pk.com.zalvonix.chess.players.R;

public class ButtonTutorial extends Activity implements View.OnClickListener {

	private Button quick, detail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_buttons_screen);
		
		quick  = (Button) findViewById(R.id.quick);
		detail = (Button) findViewById(R.id.detail);
		
		quick.setOnClickListener(this);
		detail.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent();
		
		// Clicks from any other view match no case and start nothing.
		switch (view.getId()) {
		case R.id.quick:
			intent = new Intent(this, TutorialQuick.class);
			startActivity(intent);
			break;
		case R.id.detail:
			intent = new Intent(this, TutorialListScreen.class);
			startActivity(intent);
			break;
		}
	}

}
