/*
 * Opens the main menu, follows each of its six screen buttons through the intent it starts, and
 * checks that back brings up the exit dialog.
 */
package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.tutorial.ButtonTutorial;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheMenuWhoseButtonsOpenTheirScreensAndBackAsksToExit() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no saved game, the continue button is hidden.
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.button0).getVisibility());

		// buttons[i] must start screens[i], so the two arrays stay aligned by position.
		int[] buttons = { R.id.button1, R.id.button3, R.id.button6, R.id.button7, R.id.button8, R.id.button9 };
		Class<?>[] screens = { LoginScreen.class, ButtonTutorial.class, About.class, Recommend.class, Quoter.class,
				Feedback.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		// Back is answered with a dialog titled "Exit Game" that must be showing.
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit Game", shadowOf(dialog).getTitle().toString());
	}
}
