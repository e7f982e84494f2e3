/*
 * Drives the practice board and the two quizzes under Robolectric, reaching each one through a
 * tutorial page's example buttons with NarratedScreensTest's helpers. The practice test reads the
 * board from cell tags and from the MainFrame map. The quiz tests answer wrongly and then rightly.
 * They watch the private clapPlayer and errorPlayer by reflection and advance the main looper with
 * play so that the one-second tracks run out. The last test also checks that destroying a
 * SetupQuiz releases both of its players.
 */
package pk.com.zalvonix.chess.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pk.com.zalvonix.chess.tutorial.NarratedScreensTest.openExample;
import static pk.com.zalvonix.chess.tutorial.NarratedScreensTest.play;
import static pk.com.zalvonix.chess.tutorial.NarratedScreensTest.set;
import static pk.com.zalvonix.chess.tutorial.NarratedScreensTest.tagged;
import static pk.com.zalvonix.chess.tutorial.NarratedScreensTest.tapExample;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.MainFrame;

@RunWith(RobolectricTestRunner.class)
public class PracticeAndQuizzesTest {

	@Before
	public void tracksLastOneSecond() {
		// Every MediaPlayer gets a 1000 ms track with no prepare delay, so play(1001) is enough
		// for a clap to end.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static boolean playing(Activity a, String player) {
		// The field is read by name, so it must match the activity's private field.
		return ((MediaPlayer) ReflectionHelpers.getField(a, player)).isPlaying();
	}

	/**
	 * The row is square / 8 and the cell is square % 8 + 1, because the first child of each row is
	 * not a square.
	 */
	static void tapSquare(Activity board, int square) {
		((TableRow) ((TableLayout) board.findViewById(R.id.table)).getChildAt(square / 8)).getChildAt(square % 8 + 1).performClick();
	}

	@Test
	public void practiceShowsTheLessonCirclesTheRooksMovesAndFollowsATap() throws Exception {
		// Page 5 leads to the rook lesson, and that lesson's own example button opens the practice
		// board.
		Activity practice = tapExample(openExample(5));
		assertEquals(PracticeBoard.class, practice.getClass());
		// rook on 27 among the lesson's pieces: stopped by the white pawn on 51, takes the queen on 29
		// (whose square is circled over her)
		assertEquals(set(4, 9, 10, 14, 27, 44, 51, 60, 63), tagged(practice, "piece"));
		// Traced from 27: up to 19, 11 and 3; left to 26, 25 and 24; right to 28 and the queen on
		// 29; down to 35 and 43, stopping before the pawn on 51.
		assertEquals(set(3, 11, 19, 24, 25, 26, 28, 29, 35, 43), tagged(practice, "circle"));

		// a tap on a fixed piece (the black king on 4) changes nothing, not even the map
		Bitmap[][] map = MainFrame.getInstance().map;
		Bitmap onFour = map[4][0];
		tapSquare(practice, 4);
		assertSame(onFour, map[4][0]);
		// the rook placed on square 0 is in the map, and the next tap takes it on from there
		tapSquare(practice, 0);
		assertNotNull(map[0][0]);
		// From 24 the rook reaches the whole a-file (0 to 56) and runs right along its row as far
		// as the queen on 29.
		tapSquare(practice, 24);
		assertEquals(set(4, 9, 10, 14, 24, 44, 51, 60, 63), tagged(practice, "piece"));
		assertEquals(set(0, 8, 16, 25, 26, 27, 28, 29, 32, 40, 48, 56), tagged(practice, "circle"));
		// The black king's square still holds the same bitmap object.
		assertSame(onFour, map[4][0]);
	}

	@Test
	public void aRightQuizAnswerClapsAndBringsANewQuestionAWrongOneSoundsTheError() throws Exception {
		Activity quiz = tapExample(openExample(0));
		assertEquals(Quiz.class, quiz.getClass());
		LinearLayout layout = (LinearLayout) quiz.findViewById(R.id.quizlayout);
		for (int round = 0; round < 6; round++) {
			RadioGroup group = (RadioGroup) layout.getChildAt(2);
			// Two choices mean a true/false statement; otherwise the question shows the pictured
			// piece.
			int right = rightAnswer(quiz, group.getChildCount() == 2);
			// Picks any id that differs from the right one.
			int wrong = right == 0 ? 1 : right == 6 ? 7 : right == 7 ? 6 : 0;
			group.check(wrong);
			assertTrue(playing(quiz, "errorPlayer"));
			assertFalse(playing(quiz, "clapPlayer"));
			// The error sound ends without a new question, and the wrong button stays checked.
			play(5000);
			assertEquals(wrong, group.getCheckedRadioButtonId());

			group.check(right);
			assertTrue(playing(quiz, "clapPlayer"));
			assertEquals(right, group.getCheckedRadioButtonId());
			play(1001); // the clap ends: the next question, nothing checked
			assertEquals(-1, ((RadioGroup) layout.getChildAt(2)).getCheckedRadioButtonId());
		}
	}

	/** The answer a player would give: the piece pictured, or whether the statement is true. */
	static int rightAnswer(Activity quiz, boolean statement) {
		String shown = ((TextView) quiz.findViewById(R.id.quizText)).getText().toString();
		if (statement) {
			// Only these four statements count as true.
			int[] trueOnes = {R.string.quiz1, R.string.quiz2, R.string.quiz5, R.string.quiz6};
			for (int id : trueOnes)
				if (shown.equals(quiz.getString(id)))
					return Quiz.CORRECT;
			return Quiz.WRONG;
		}
		// The index in this list is the answer id, so the list follows the order in which the quiz
		// lays out its choices.
		int[] pictures = {R.drawable.rock_b, R.drawable.bishop_w, R.drawable.pawn_b, R.drawable.horse_w, R.drawable.king_b, R.drawable.queen_w};
		ImageView piece = (ImageView) quiz.findViewById(R.id.piece);
		for (int i = 0; i < pictures.length; i++)
			if (((BitmapDrawable) piece.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(quiz.getResources(), pictures[i])))
				return i;
		throw new AssertionError("no piece shown");
	}

	@Test
	public void setUpQuizAdvancesOnTheRightSquaresOnly() throws Exception {
		Activity quiz = tapExample(openExample(1));
		assertEquals(SetupQuiz.class, quiz.getClass());
		TextView tip = (TextView) quiz.findViewById(R.id.introText);
		// Row 7 is white's back rank, and child n is file n − 1, so 1 is a1, 5 is e1 and 8 is h1.
		TableRow white = (TableRow) ((TableLayout) quiz.findViewById(R.id.table)).getChildAt(7);
		assertEquals(quiz.getString(R.string.setupQuiz1), tip.getText().toString());

		// e1 is not the square asked for: the error sounds and no piece is placed.
		white.getChildAt(5).performClick();
		assertTrue(playing(quiz, "errorPlayer"));
		assertNull(((ImageView) white.getChildAt(5)).getDrawable());

		// a1 is right: a clap sounds and a piece is drawn, but the tip only changes once h1
		// completes the step.
		white.getChildAt(1).performClick();
		assertTrue(playing(quiz, "clapPlayer"));
		assertNotNull(((ImageView) white.getChildAt(1)).getDrawable());
		assertEquals(quiz.getString(R.string.setupQuiz1), tip.getText().toString());
		white.getChildAt(8).performClick();
		assertEquals(quiz.getString(R.string.setupQuiz2), tip.getText().toString());

		// b1 and g1 complete the second step; the repeated tap on a1 does not hold it back.
		white.getChildAt(1).performClick();
		white.getChildAt(2).performClick();
		white.getChildAt(7).performClick();
		assertEquals(quiz.getString(R.string.setupQuiz3), tip.getText().toString());

		// closed without Back, it still releases both players
		ActivityController<SetupQuiz> closed = Robolectric.buildActivity(SetupQuiz.class).setup();
		// The players are read before destroy so that their state can be checked afterwards.
		MediaPlayer clap = ReflectionHelpers.getField(closed.get(), "clapPlayer");
		MediaPlayer error = ReflectionHelpers.getField(closed.get(), "errorPlayer");
		closed.destroy();
		// Robolectric's ShadowMediaPlayer reports END once release has been called.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clap).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(error).getState());
	}
}
