/*
 * Tests the quote screen against the QuoteService process and the quote table. With a network,
 * opening Quoter posts a request, stores the returned quotes and shows the first; Next and Back
 * then walk the stored list, with Back hidden on the first quote. A later visit reads from the
 * table without opening another dialog. With no network the "Network" alert appears, either at
 * once on an empty table or on reaching the last stored quote.
 */
package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pk.com.zalvonix.chess.bo.Quote;
import pk.com.zalvonix.chess.db.QuoteManager;
import pk.com.zalvonix.chess.players.R;

@RunWith(RobolectricTestRunner.class)
public class QuoterTest {

	private static String text(Quoter quoter, int id) {
		return ((TextView) quoter.findViewById(id)).getText().toString();
	}

	@Test
	public void quotesAreFetchedStoredWalkedAndShownFromTheTableNextTime() throws Exception {
		StandIn.start();
		StandIn.network(true);
		// The app sends the device id as UDID, so a known value lets the request be matched.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-7");
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button8).performClick();
		// Requests made before Quoter starts are skipped, so the next one logged is Quoter's.
		int asked = StandIn.requests().size();
		Quoter quoter = Robolectric.buildActivity(Quoter.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// The fetch answers on a background thread; await idles the main looper until the quote
		// view has text.
		StandIn.await(() -> text(quoter, R.id.quote).length() > 0);

		assertEquals("The pawns are the soul of chess.", text(quoter, R.id.quote));
		assertEquals("Francois-Andre Danican Philidor", text(quoter, R.id.by));
		String request = StandIn.requests().get(asked);
		assertTrue(request, request.startsWith("POST /app/quotes") && request.contains("UDID=device-7")
				&& request.contains("limit=10") && request.contains("count=0"));
		assertEquals(10, new QuoteManager(quoter).getAllQuotes().size());

		quoter.findViewById(R.id.button_next).performClick();
		assertEquals("Chess is the touchstone of intellect.", text(quoter, R.id.quote));
		// Back appears once there is a quote before the current one.
		assertEquals(View.VISIBLE, quoter.findViewById(R.id.button_back).getVisibility());
		quoter.findViewById(R.id.button_back).performClick();
		assertEquals("The pawns are the soul of chess.", text(quoter, R.id.quote));
		assertEquals(View.INVISIBLE, quoter.findViewById(R.id.button_back).getVisibility());

		// The newest dialog so far; a second fetch on the next visit would open a new one and fail
		// assertSame.
		Dialog fetching = ShadowDialog.getLatestDialog();
		Quoter again = Robolectric.buildActivity(Quoter.class).setup().get();
		// A Quoter built without an intent reads the stored quotes and starts with the first.
		assertEquals("The pawns are the soul of chess.", text(again, R.id.quote));
		assertSame(fetching, ShadowDialog.getLatestDialog());
	}

	@Test
	public void theLastStoredQuoteIsShownAndNextStopsOnIt() {
		StandIn.network(false);
		QuoteManager store = new QuoteManager(RuntimeEnvironment.getApplication());
		store.insertQuote(new Quote("First words.", "One", 1));
		store.insertQuote(new Quote("Last words.", "Two", 2));
		Quoter quoter = Robolectric.buildActivity(Quoter.class).setup().get();
		assertEquals("First words.", text(quoter, R.id.quote));

		quoter.findViewById(R.id.button_next).performClick();
		assertEquals("Last words.", text(quoter, R.id.quote));
		// With no network, reaching the last stored quote brings up the Network alert.
		assertEquals("Network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Next on the last quote stays there, so one Back returns to the first.
		quoter.findViewById(R.id.button_next).performClick();
		quoter.findViewById(R.id.button_back).performClick();
		assertEquals("First words.", text(quoter, R.id.quote));
		assertEquals(View.INVISIBLE, quoter.findViewById(R.id.button_back).getVisibility());
	}

	@Test
	public void withoutANetworkTheNetworkAlertComesAndNothingIsFetched() {
		StandIn.network(false);
		Quoter quoter = Robolectric.buildActivity(Quoter.class).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network", shadowOf(alert).getTitle().toString());
		// Nothing was fetched or stored, so the quote view stays empty.
		assertEquals("", text(quoter, R.id.quote));
		assertEquals(0, new QuoteManager(quoter).getAllQuotes().size());
	}
}
