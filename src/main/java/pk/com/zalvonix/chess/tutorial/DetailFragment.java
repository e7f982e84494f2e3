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

/**
 * Detailed tutorial list shown inside a fragment. Same order as TutorialListScreen, so the
 * position is the page number TutorialText receives.
 */
public class DetailFragment extends ListFragment{
	String[] tutorials = {
		"Introduction", "Setup", "Movement", "King", "Bishop",
		"Rook", "Queen", "Kinght", "Pawn", "Promotion", "Pawn en passant", 
		"Castling", "CHECK", "Check Mate", "Stale Mate", "Objective", "Game End"
	};
	
	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inf.inflate(R.layout.fragment_detail,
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
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(), TutorialText.class);
	    intent.putExtra("title", position);
	    startActivity(intent);
	}

}
