/*
 * Fragment listing nine tutorial names; tapping one starts TutorialText with a "title" number
 * chosen by matching the tapped name. The layout is inflated in onCreateView and the adapter
 * attached in onActivityCreated, once the hosting activity exists.
 */
package pk.com.zalvonix.chess.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import pk.com.zalvonix.chess.players.R;

public class QuickFragment extends ListFragment{
	String[] tutorials = {"Introduction", "Setup", "King", "Bishop", 
			"Rook", "Queen", "Kinght", "Pawn", "Check Mate"};
	
	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; a ListFragment layout must hold a ListView with id android.R.id.list.
		View rootView = inf.inflate(R.layout.fragment_quick,
				container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// set the tutorial list to the Title list
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				 android.R.layout.simple_list_item_1, tutorials);
        setListAdapter(adapter);
	}
	
	/**
	 * Numbers are each name's index in TutorialListScreen's longer array (King 3, Check Mate 13),
	 * not the tapped position here. Matching is by exact string, so an entry with no matching
	 * branch starts TutorialText with no title extra.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		// Activate the respective tutorial based on the selected
		Intent intent = new Intent(getActivity(), TutorialText.class);
	    
	    // figure out which tutorial is to be spawned 
	    if(tutorials[position].equals("Introduction")) {
	    	intent.putExtra("title", 0);
	    }
	    else if (tutorials[position].equals("Setup")) {
	    	intent.putExtra("title", 1);
	    }
	    else if (tutorials[position].equals("King")) {
	    	intent.putExtra("title", 3);
	    }
	    else if (tutorials[position].equals("Bishop")) {
	    	intent.putExtra("title", 4);
	    }
	    else if (tutorials[position].equals("Rook")) {
	    	intent.putExtra("title", 5);
	    }
	    else if (tutorials[position].equals("Queen")) {
	    	intent.putExtra("title", 6);
	    }
	    else if (tutorials[position].equals("Kinght")) {
	    	intent.putExtra("title", 7);
	    }
	    else if (tutorials[position].equals("Pawn")) {
	    	intent.putExtra("title", 8);
	    }
	    else if (tutorials[position].equals("Check Mate")) {
	    	intent.putExtra("title", 13);
	    }
	    
	    startActivity(intent);
		
	}

	
}
