/*
 * Sends feedback from the Feedback screen to the QuoteService process that StandIn runs, then
 * checks both ends. On the app side it reads the toast shown from the service's answer; on the
 * service side it reads the record the service appended to the feedback file.
 */
package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pk.com.zalvonix.chess.players.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void sentFeedbackReachesTheServiceAndItsAnswerIsShown() throws Exception {
		StandIn.start();
		StandIn.network(true);
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button9).performClick();
		Feedback feedback = Robolectric.buildActivity(Feedback.class, shadowOf(menu).getNextStartedActivity())
				.setup().get();
		((EditText) feedback.findViewById(R.id.nameField)).setText("Alice");
		((EditText) feedback.findViewById(R.id.editTextTo)).setText("alice@example.org");
		((EditText) feedback.findViewById(R.id.editTextMessage)).setText("Lessons & quizzes help");
		feedback.findViewById(R.id.buttonSend).performClick();
		// The send runs in the background, so the toast appears only after its answer is handled
		// on the main looper.
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

		String answer = ShadowToast.getTextOfLatestToast();
		assertTrue(answer, answer.startsWith("Thank you Alice, your feedback has been received"));
		String kept = new String(Files.readAllBytes(StandIn.FEEDBACK.toPath()), "UTF-8");
		// The service writes the UDID between the email and the description, so the two parts are
		// checked separately.
		assertTrue(kept, kept.contains("name=Alice\temail=alice@example.org\t")
				&& kept.contains("description=Lessons & quizzes help"));
	}
}
