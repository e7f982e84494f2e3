/*
 * Shows the full list of seventeen tutorial titles in a ListView and reacts to two inputs. Tapping
 * a row starts TutorialText with quick set to false and title set to the row's position. The
 * menu's next item starts TutorialText at title 0 and finishes this screen.
 */
package pk.com.zalvonix.chess.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import pk.com.zalvonix.chess.players.R;

public class TutorialListScreen extends Activity implements AdapterView.OnItemClickListener{
	ListView tutorialList;
	/**
	 * Order matters: onItemClick sends the array index, so inserting or moving an entry changes
	 * the title number of every entry after it.
	 */
	String[] tutorials = {
		"Introduction", "Setup", "Movement", "King", "Bishop",
		"Rook", "Queen", "Kinght", "Pawn", "Promotion", "Pawn en passant", 
		"Castling", "CHECK", "Check Mate", "Stale Mate", "Objective", "Game End"
									
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_list);
		
		tutorialList = (ListView) findViewById(R.id.tutorialList);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				 android.R.layout.simple_list_item_1, tutorials);
		
		tutorialList.setAdapter(adapter);
		tutorialList.setOnItemClickListener(this);
	}
	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.tutorials_menu, menu);
	    return true;
	  }
	
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    int id = item.getItemId();
	    // Only next is handled, and it adds no quick extra; every item, handled or not, still
	    // returns the superclass result.
	    switch (id) {

	      case R.id.next:
	    	Intent intent = new Intent(this, TutorialText.class);
	  	    intent.putExtra("title", 0);
	  	    startActivity(intent);
	    	finish();
	      break;

	     }
	    return super.onOptionsItemSelected(item);
	  }

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Intent intent = new Intent(this, TutorialText.class);
	    intent.putExtra("quick", false);
	    intent.putExtra("title", position);
	    startActivity(intent);
		
	}

}
