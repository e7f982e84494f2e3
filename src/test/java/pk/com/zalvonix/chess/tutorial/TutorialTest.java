/*
 * Drives the tutorial screens under Robolectric the way a user does. A list entry or menu item is
 * clicked, the intent that click starts is taken from the shadow activity, and that intent builds
 * the TutorialText page whose title and rule views are then checked. Pages are addressed by an
 * index in the "title" extra, and a "quick" extra selects the shorter sequence. The tests also
 * walk the Next button through its wrap-around and the example button through the screen each page
 * starts.
 */
package pk.com.zalvonix.chess.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pk.com.zalvonix.chess.adapter.TabsPagerAdapter;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.ChessRules;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	/** Clicks the list entry with this label and returns the intent it started. */
	private static Intent pick(Activity screen, ListView list, String label) {
		// The first adapter item equal to the label is clicked; the view handed to
		// performItemClick is built fresh from the adapter for that position.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (label.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return shadowOf(screen).getNextStartedActivity();
			}
		}
		// An unknown label fails the test here rather than returning null, so a renamed entry
		// shows up by its name.
		throw new AssertionError("no entry " + label);
	}

	private static TutorialText page(Intent intent) {
		// setup() runs create, start and resume, so the page has filled its views from the intent
		// before they are read.
		return Robolectric.buildActivity(TutorialText.class, intent).setup().get();
	}

	private static void assertPage(TutorialText page, String title, String rule) {
		assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(rule, ((TextView) page.findViewById(R.id.rule)).getText().toString());
	}

	@Test
	public void eachListOpensThePageItNamesAndItsMenuOpensTheFirstPage() {
		ButtonTutorial buttons = Robolectric.buildActivity(ButtonTutorial.class).setup().get();
		buttons.findViewById(R.id.quick).performClick();
		TutorialQuick quick = Robolectric.buildActivity(TutorialQuick.class,
				shadowOf(buttons).getNextStartedActivity()).setup().get();
		assertPage(page(pick(quick, (ListView) quick.findViewById(R.id.tutorialList), "King")),
				"King", ChessRules.KING_MOVEMENT);

		buttons.findViewById(R.id.detail).performClick();
		TutorialListScreen detailed = Robolectric.buildActivity(TutorialListScreen.class,
				shadowOf(buttons).getNextStartedActivity()).setup().get();
		assertPage(page(pick(detailed, (ListView) detailed.findViewById(R.id.tutorialList), "Castling")),
				"Castling", ChessRules.CASTLING);

		shadowOf(detailed).clickMenuItem(R.id.next);
		assertPage(page(shadowOf(detailed).getNextStartedActivity()), "Introduction", ChessRules.INTRODUCTION);
		// The list screen is expected to finish itself as its menu starts the first page.
		assertTrue(detailed.isFinishing());
	}

	@Test
	public void nextWalksThePagesAndWrapsToTheIntroductionThenSetup() {
		// Quick index 8 is the last quick page: one Next wraps to the Introduction, and a second
		// reaches Setup.
		TutorialText quick = page(new Intent().putExtra("quick", true).putExtra("title", 8));
		assertPage(quick, "Check Mate", ChessRules.CHECKMATE);
		quick.findViewById(R.id.nextButton).performClick();
		assertPage(quick, "Introduction", ChessRules.INTRODUCTION);
		quick.findViewById(R.id.nextButton).performClick();
		assertPage(quick, "Setup", ChessRules.SETUP);

		// Without the quick extra the full sequence runs, whose last index is 16; Next wraps to
		// index 0 and walks on from there.
		TutorialText full = page(new Intent().putExtra("title", 16));
		assertPage(full, "Game End", ChessRules.GAME_END);
		String[] titles = { "Introduction", "Setup", "Movement", "King" };
		for (String title : titles) {
			full.findViewById(R.id.nextButton).performClick();
			assertEquals(title, ((TextView) full.findViewById(R.id.title)).getText().toString());
			// Only the Movement page has no example screen, so only its example button is hidden.
			assertEquals(title.equals("Movement") ? View.INVISIBLE : View.VISIBLE,
					full.findViewById(R.id.exampleButton).getVisibility());
		}
	}

	@Test
	public void theExampleButtonStartsTheScreenOfItsPage() {
		// One entry per full-sequence index, 0 to 16; null marks the Movement page, whose example
		// click starts nothing. Indices 3 to 8 share PieceMovement and are told apart by an
		// "exampleNo" extra of index + 1, so page 3 sends 4 and page 8 sends 9.
		Class<?>[] screens = { Introduction.class, SetUp.class, null, PieceMovement.class, PieceMovement.class,
				PieceMovement.class, PieceMovement.class, PieceMovement.class, PieceMovement.class,
				PawnPromotion.class, PawnEnPassant.class, Castling.class, Check.class, CheckMate.class,
				StaleMate.class, Objective.class, EndOfGame.class };
		TutorialText page = page(new Intent().putExtra("title", 0));
		for (int i = 0; i < screens.length; i++) {
			page.findViewById(R.id.exampleButton).performClick();
			Intent started = shadowOf(page).getNextStartedActivity();
			if (screens[i] == null) {
				assertNull(started);
			} else {
				assertEquals("page " + i, screens[i].getName(), started.getComponent().getClassName());
				if (screens[i] == PieceMovement.class)
					assertEquals(i + 1, started.getIntExtra("exampleNo", 0));
			}
			// Next moves the same page object on after each check; the last click, from index 16,
			// wraps back to 0 and is not checked.
			page.findViewById(R.id.nextButton).performClick();
		}
	}

	@Test
	public void theAdaptersTwoPagesOpenTheirLists() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ViewPager pager = new ViewPager(host);
		// FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so the
		// pager needs this id before the lookups below can find the tabs.
		pager.setId(R.id.pager);
		host.setContentView(pager);
		pager.setAdapter(new TabsPagerAdapter(host.getSupportFragmentManager()));
		// Idling the main looper lets the pager's pending fragment transaction commit, so both
		// fragments exist when looked up.
		ShadowLooper.idleMainLooper();

		ListFragment quick = (ListFragment) host.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertTrue(quick instanceof QuickFragment);
		assertPage(page(pick(host, quick.getListView(), "King")), "King", ChessRules.KING_MOVEMENT);

		ListFragment detail = (ListFragment) host.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		assertTrue(detail instanceof DetailFragment);
		// 17 entries, one per page of the full sequence.
		assertEquals(17, detail.getListView().getAdapter().getCount());
		assertPage(page(pick(host, detail.getListView(), "Castling")), "Castling", ChessRules.CASTLING);
	}
}
