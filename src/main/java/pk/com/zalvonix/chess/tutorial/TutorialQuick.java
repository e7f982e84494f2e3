/*
 * Same screen as TutorialListScreen but with a nine-entry short list, and its rows start
 * TutorialText with quick set to true. The next menu item still starts title 0 and finishes this
 * activity without a quick extra.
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

public class TutorialQuick extends Activity implements AdapterView.OnItemClickListener{
	ListView tutorialList;
	/**
	 * Each row's index here is what onItemClick sends, so the entry order fixes the title numbers.
	 */
	String[] tutorials = {
		"Introduction", "Setup",
		"King", "Bishop", 
		"Rook", "Queen", "Kinght", "Pawn", "Check Mate"
									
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
	    // Only next is handled; the superclass result is returned for every item.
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
	    intent.putExtra("quick", true);
	    // position is the index in this shorter list, so King sends 2 here, while QuickFragment
	    // sends 3 for the same name.
	    intent.putExtra("title", position);
	    startActivity(intent);
		
	}

}
