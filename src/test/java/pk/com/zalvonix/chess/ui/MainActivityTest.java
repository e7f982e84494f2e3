package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pk.com.zalvonix.chess.players.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheMenuWithContinueHiddenAndBackAsksToExit() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.button0).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button1).getVisibility());

		menu.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
	}
}
