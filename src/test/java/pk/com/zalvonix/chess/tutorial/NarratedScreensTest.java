/*
 * Walks the narrated tutorial screens under Robolectric. Each screen is reached through the main
 * menu, a TutorialText page and its example button. The main looper is then run forward with play,
 * so the one-second narration tracks end and the screens step on. Screens are inspected through
 * their views: drawables by the resource they were made from, image alpha for pieces not yet
 * revealed, and the tags "piece", "circle" or a piece name set on board cells. The static helpers
 * are shared with PracticeAndQuizzesTest. The tests cover every page's screen, pause, screen-off
 * and reload, cleanup on destroy, and the moves circled for a tapped piece.
 */
package pk.com.zalvonix.chess.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.chess.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NarratedScreensTest {

	@Before
	public void tracksLastOneSecond() {
		// With 1000 ms tracks and no prepare delay, play(1001) ends exactly one track.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * From the main menu's "learn step by step" (which hands the tutorials their resources), opens
	 * tutorial page `page` and taps its example button; returns the screen that starts.
	 */
	public static Activity openExample(int page) throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.button3).performClick();
		// The page index travels in the "title" extra.
		Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), TutorialText.class).putExtra("title", page);
		Activity text = Robolectric.buildActivity(TutorialText.class, pageIntent).setup().get();
		return tapExample(text);
	}

	public static Activity tapExample(Activity from) throws Exception {
		from.findViewById(R.id.exampleButton).performClick();
		// Robolectric only records the started intent, so it is read back and the named class is
		// built with it, which keeps the extras for the new screen.
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	public static void play(long millis) {
		// Runs the main thread's delayed work, such as timers and track-completion callbacks, up
		// to the given time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int shown(Activity a, int id) {
		ImageView v = (ImageView) a.findViewById(id);
		// Gives 0 for an empty view; otherwise it gives the resource id that Robolectric recorded
		// for the drawable.
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	static String text(Activity a) {
		return ((TextView) a.findViewById(R.id.introText)).getText().toString();
	}

	static ImageView cell(Activity a, int x, int y) {
		// The +1 skips each row's first child, which is not a board square.
		return (ImageView) ((TableRow) ((TableLayout) a.findViewById(R.id.table)).getChildAt(y)).getChildAt(x + 1);
	}

	/** Squares (y*8+x) of the `table` whose view carries the tag. */
	public static Set<Integer> tagged(Activity a, String tag) {
		// A TreeSet keeps failure messages in square order.
		Set<Integer> squares = new TreeSet<Integer>();
		for (int s = 0; s < 64; s++)
			if (tag.equals(cell(a, s % 8, s / 8).getTag()))
				squares.add(s);
		return squares;
	}

	public static Set<Integer> set(Integer... squares) {
		return new TreeSet<Integer>(Arrays.asList(squares));
	}

	@Test
	public void eachScreenOpensFromItsPageDrawsItsFirstStepAndPlaysAllItsTracks() throws Exception {
		// page; a view of the first step and the drawable it shows; the text it shows; a view of
		// the last step and its drawable (0: not checked). Then the screen each page opens.
		int[][] screens = {
				{0, 0, 0, 0, 0, 0},
				{1, 0, 0, 0, 0, 0},
				{3, 0, 0, R.string.kingMovement, 0, 0},
				{4, 0, 0, R.string.bishopMovement, 0, 0},
				{5, 0, 0, R.string.rookMovement, 0, 0},
				{6, 0, 0, R.string.queenMovement, 0, 0},
				{7, 0, 0, R.string.knightMovement, 0, 0},
				{8, 0, 0, R.string.pawnMovement, 0, 0},
				{9, 0, 0, R.string.pawnPromotion1, 0, 0},
				{10, 0, 0, R.string.pawnEnPassant1, R.id.f2_1_5, R.drawable.pawn_b},
				{11, R.id.a5_4_0, R.drawable.king_b, R.string.kingSideCastling, R.id.a3_2_0, R.drawable.king_b},
				{12, R.id.b4_3_1, R.drawable.king_w, R.string.check1, R.id.b4_3_1, R.drawable.king_w},
				{13, R.id.e8_7_4, R.drawable.bishop_b, R.string.checkMate1, R.id.c6_5_2, R.drawable.bishop_b},
				{14, R.id.c7_6_2, R.drawable.queen_b, R.string.staleMate1, R.id.c7_6_2, R.drawable.queen_b},
				{15, R.id.a8_7_0, R.drawable.king_w, R.string.objective1, 0, 0},
				{16, R.id.play_pauseButton, R.drawable.play, 0, 0, 0},
		};
		// The classes follow the rows' order; pages 3 to 8 all open PieceMovement.
		Class<?>[] classes = {Introduction.class, SetUp.class, PieceMovement.class, PieceMovement.class,
				PieceMovement.class, PieceMovement.class, PieceMovement.class, PieceMovement.class, PawnPromotion.class,
				PawnEnPassant.class, Castling.class, Check.class, CheckMate.class, StaleMate.class, Objective.class,
				EndOfGame.class};
		for (int i = 0; i < screens.length; i++) {
			int[] row = screens[i];
			Activity screen = openExample(row[0]);
			assertEquals(classes[i], screen.getClass());
			if (row[1] != 0)
				assertEquals(row[2], shown(screen, row[1]));
			if (row[3] != 0)
				assertEquals(screen.getString(row[3]), text(screen));
			// The en passant screen gets its tap on c5 (x 2, y 3) before the tracks run.
			if (screen instanceof PawnEnPassant)
				cell(screen, 2, 3).performClick();
			// Fifteen seconds cover each screen's tracks, and the screen must still be open
			// afterwards.
			play(15000);
			assertFalse(screen.isFinishing());
			if (row[4] != 0)
				assertEquals(row[5], shown(screen, row[4]));
		}
		// the revealing screens start hidden and end with every piece shown
		Activity intro = openExample(0);
		// Alpha 0 hides a piece; after seven seconds both corners, a8 and h1, are fully shown
		// (255).
		assertEquals(0, cell(intro, 0, 0).getImageAlpha());
		play(7000);
		assertEquals(255, cell(intro, 0, 0).getImageAlpha());
		assertEquals(255, cell(intro, 7, 7).getImageAlpha());
	}

	@Test
	public void aFinishedTrackStepsTheBoardPauseHoldsItAndReloadRestarts() throws Exception {
		Activity setUp = openExample(1);
		String setup1 = setUp.getString(R.string.setup1), setup2 = setUp.getString(R.string.setup2);
		// Before the first track ends there is no text and a1 is still hidden.
		assertEquals(0, cell(setUp, 0, 7).getImageAlpha());
		assertEquals("", text(setUp));

		// At the end of track one, setup1 is shown, a1 is revealed and a2 is still hidden.
		play(1001);
		assertEquals(setup1, text(setUp));
		assertEquals(255, cell(setUp, 0, 7).getImageAlpha());
		assertEquals(0, cell(setUp, 0, 6).getImageAlpha());

		View playPause = setUp.findViewById(R.id.play_pauseButton);
		// While paused the button shows R.drawable.pause; while playing it shows R.drawable.play.
		playPause.performClick();
		assertEquals(R.drawable.pause, shown(setUp, R.id.play_pauseButton));
		// Five paused seconds leave the text unchanged.
		play(5000);
		assertEquals(setup1, text(setUp));
		playPause.performClick();
		assertEquals(R.drawable.play, shown(setUp, R.id.play_pauseButton));
		// Once resumed, the next track's end appends setup2 rather than replacing the text, and it
		// reveals a2.
		play(1001);
		assertEquals(setup1 + setup2, text(setUp));
		assertEquals(255, cell(setUp, 0, 6).getImageAlpha());

		// the screen going off pauses the narration like the button; a device hands the receiver
		// the activity that registered it (Robolectric's own delivery would hand its ContextImpl)
		Intent off = new Intent(Intent.ACTION_SCREEN_OFF);
		for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(off))
			receiver.onReceive(setUp, off);
		// The paused narration stays paused, and the text gains nothing more.
		play(5000);
		assertEquals(R.drawable.pause, shown(setUp, R.id.play_pauseButton));
		assertEquals(setup1 + setup2, text(setUp));

		// Reload clears the text, hides a1 again and starts from the first track.
		setUp.findViewById(R.id.reload).performClick();
		assertEquals("", text(setUp));
		assertEquals(0, cell(setUp, 0, 7).getImageAlpha());
		play(1001);
		assertEquals(setup1, text(setUp));
	}

	@Test
	public void objectiveShowsTwoBishopsOnEachCycleAndAClosedScreenStopsItsNarrationAndTimer() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.button3).performClick();
		// A screen destroyed at once must still release its narration player.
		ActivityController<Objective> closed = Robolectric.buildActivity(Objective.class).setup();
		MediaPlayer narration = ReflectionHelpers.getField(closed.get(), "mediaPlayer");
		closed.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(narration).getState());

		ActivityController<Objective> controller = Robolectric.buildActivity(Objective.class).setup();
		Objective objective = controller.get();
		play(140000); // the three tracks, the timer's whole cycle and the first step of the next
		// After the cycle the board is back at its first step: a bishop on e8 and nothing on c6.
		assertEquals(R.drawable.bishop_b, shown(objective, R.id.e8_7_4));
		assertEquals(0, shown(objective, R.id.c6_5_2));
		// Once destroyed, the timer no longer runs, so 45 more seconds leave the board as it was.
		controller.destroy();
		play(45000);
		assertEquals(R.drawable.bishop_b, shown(objective, R.id.e8_7_4));
	}

	@Test
	public void aTappedSquareTakesThePieceAndItsMovesAreCircled() throws Exception {
		Activity king = openExample(3);
		// The king starts on 36 (e4), and all eight of its neighbours are circled.
		assertEquals(set(27, 28, 29, 35, 37, 43, 44, 45), tagged(king, "circle"));

		// Tapping a8 moves the king there, and from that corner only 1, 8 and 9 are reachable.
		cell(king, 0, 0).performClick();
		assertEquals(set(0), tagged(king, "King"));
		assertEquals(set(1, 8, 9), tagged(king, "circle"));

		Activity knight = openExample(7);
		// The knight also starts on 36 and reaches all eight of its jumps.
		assertEquals(set(19, 21, 26, 30, 42, 46, 51, 53), tagged(knight, "circle"));
		// This screen tags its moving piece "King" as well; from 63 the knight reaches only 46 and
		// 53.
		cell(knight, 7, 7).performClick();
		assertEquals(set(63), tagged(knight, "King"));
		assertEquals(set(46, 53), tagged(knight, "circle"));
	}
}
