/*
 * Plays a speciality's quiz end to end: the speciality 1 list shows one quiz, tapping it starts
 * QuestionsActivity, question 1 is answered right and question 2 wrong, and ScoreActivity must get
 * one right, one wrong and 50 points. It then polls the leader board service until user 5's score
 * reads 50, and checks the LeaderBoardActivity rows. The helpers page and choose find the question
 * page and the option by the text they show, not by their index in the pager or group. myScore
 * turns any failed request into an empty string so that the waiting poll simply tries again.
 */
package co.evdator.doctor.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;

/** A speciality's quiz is played through to its score, which the leader board then ranks. */
@RunWith(RobolectricTestRunner.class)
public class QuizPlayTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
        // The leader board's expected names, such as "It's me Nisha Rao", are built from these two
        // names.
        Constants.fName = "Nisha";
        Constants.lName = "Rao";
        // the answer beep: Robolectric's player needs to know the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** The page of the pager that shows question number n (1-based). */
    private static ViewGroup page(ViewGroup pager, int n) {
        // Only pages the pager has already created are its children, so a question not yet laid
        // out is not found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup p = (ViewGroup) pager.getChildAt(i);
            // The trailing "/" keeps n = 1 from matching a page headed "Question 10/…", since
            // "Question 1/" is not a prefix of it.
            if (((TextView) p.findViewById(R.id.tvQuestionNo)).getText().toString().startsWith("Question " + n + "/")) {
                return p;
            }
        }
        // Fails the test with the question number when no created page carries it.
        throw new AssertionError("no page for question " + n);
    }

    private static void choose(ViewGroup page, String text) {
        // Checks every button whose text equals the answer; if none matches, nothing is checked
        // and the question goes unanswered.
        for (int id : new int[]{R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4}) {
            RadioButton b = page.findViewById(id);
            if (b.getText().toString().equals(text)) {
                b.setChecked(true);
            }
        }
    }

    private static String myScore() {
        try {
            // Row 0 of the leader board is taken as user 5's entry.
            return ApiManager.getServicegtd().getQuizLeaderBoard("5").execute().body().getData().get(0).getScore();
        } catch (Exception e) {
            // An empty string never equals "50", so a failed request counts as not scored yet.
            return "";
        }
    }

    @Test
    public void playedQuizIsScoredAndRanked() throws Exception {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), QuizBySpecialityListActivity.class)
                .putExtra("SpecialityId", "1").putExtra("SpecialityName", "Cardiology");
        QuizBySpecialityListActivity quizzes = StartPath.open(list, QuizBySpecialityListActivity.class);
        RecyclerView rows = quizzes.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> rows.getChildCount() == 1));
        rows.getChildAt(0).findViewById(R.id.row_layout).performClick();
        Intent play = StartPath.nextStarted();
        assertEquals(QuestionsActivity.class.getName(), play.getComponent().getClassName());

        // first question right, second wrong
        QuestionsActivity questions = StartPath.open(play, QuestionsActivity.class);
        ViewGroup pager = questions.findViewById(R.id.vpQuestions);
        ViewGroup first = page(pager, 1);
        choose(first, "Beta blockers");
        first.findViewById(R.id.btnNext).performClick();
        // Runs pending main-thread work so the pager moves on and lays out the second question's
        // page before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup second = page(pager, 2);
        choose(second, "Atria");
        second.findViewById(R.id.btnNext).performClick();
        Intent score = StartPath.nextStarted();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        // The default -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(1, score.getIntExtra("correctAnswers", -1));
        assertEquals(1, score.getIntExtra("wrongAnswers", -1));
        // a reward of 100 over two questions: 50 points a right answer
        assertEquals("50", score.getStringExtra("pointsScored"));

        ScoreActivity scored = StartPath.open(score, ScoreActivity.class);
        assertEquals("50 Points Scored!", ((TextView) scored.findViewById(R.id.tvPoints)).getText().toString());
        // The score reaches the leader board only after a server call, so the test polls until the
        // board reports 50.
        assertTrue(StartPath.waitFor(() -> myScore().equals("50")));

        LeaderBoardActivity board = StartPath.open(new Intent(scored, LeaderBoardActivity.class), LeaderBoardActivity.class);
        RecyclerView ranks = board.findViewById(R.id.rvLeaderBoard);
        // At least two rows: the player's own, marked with "It's me", and another checked below.
        assertTrue(StartPath.waitFor(() -> ranks.getChildCount() >= 2));
        View mine = ranks.getChildAt(0);
        assertEquals("It's me Nisha Rao", ((TextView) mine.findViewById(R.id.tvLeaderName)).getText().toString());
        assertEquals("50", ((TextView) mine.findViewById(R.id.tvLeaderPoints)).getText().toString());
        // The player's row is ranked first, shown as the ordinal "1st".
        assertEquals("1st", ((TextView) mine.findViewById(R.id.tvQuizRank)).getText().toString());
        // The second row carries the same name without the "It's me" prefix.
        assertEquals("Nisha Rao", ((TextView) ranks.getChildAt(1).findViewById(R.id.tvLeaderName)).getText().toString());
    }
}
