/*
 * Checks two screens opened from MainActivity. About shows its version text. Recommend, which has
 * no view to check, hands a plain-text share to the system chooser and finishes itself.
 */
package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pk.com.zalvonix.chess.players.R;

@RunWith(RobolectricTestRunner.class)
public class AboutRecommendTest {

	@Test
	public void aboutShowsItsText() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button6).performClick();
		About about = Robolectric.buildActivity(About.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		String text = ((TextView) about.findViewById(R.id.about_text)).getText().toString();
		assertTrue(text, text.startsWith("Chess, version 1.0."));
	}

	@Test
	public void recommendOffersTheAppThroughTheShareChooser() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button7).performClick();
		Recommend recommend = Robolectric.buildActivity(Recommend.class, shadowOf(menu).getNextStartedActivity())
				.setup().get();
		// Recommend starts the chooser while it is set up, so the intent is already recorded
		// without any click.
		Intent chooser = shadowOf(recommend).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and its text must be the
		// app's share string.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(recommend.getString(R.string.share_email_native), send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(recommend.isFinishing());
	}
}
