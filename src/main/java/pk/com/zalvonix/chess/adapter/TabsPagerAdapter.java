/*
 * Supplies the two tutorial pages for a swipeable tab pager, building a quick-tutorial list page
 * at position 0 and a detailed one at position 1, with the page count fixed at two to match.
 */
package pk.com.zalvonix.chess.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;

import pk.com.zalvonix.chess.tutorial.DetailFragment;
import pk.com.zalvonix.chess.tutorial.QuickFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		ListFragment fragment = null;
		// Any index other than 0 or 1 leaves fragment null, and null is what gets returned.
		switch (index) {
		case 0:
			// Quick tutorial
			fragment = new QuickFragment();
			break;

		case 1:
			// Detailed tutorial
			fragment = new DetailFragment();
			break;

		}

		return fragment;
	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return 2;
	}

}
