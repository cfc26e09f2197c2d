/*
 * Walks a CME course as user 5: TopicActivity lists course 1's two topics, and the first topic
 * opens CourseDetailActivity. Its challenge in ChallengeActivity is answered page by page through
 * answer(). The score screen receives the counts of correct and wrong answers as extras, grades
 * them, and sets the topic's status in CMEDatabase to "2". The topic list then reports that status
 * as a completion percentage. The second test drops the network for the last answer and sends it
 * again once online, expecting it to be counted once.
 */
package co.evdator.doctor.onlinecme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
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
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;

/** A course topic's challenge is passed, scored and counted in the course's completion. */
@RunWith(RobolectricTestRunner.class)
public class CmeChallengeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
        // Every media source reports a duration of 200 and no preparation delay, so players in
        // these screens can prepare without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Opens course 1 and waits until its list has two child views, one for each topic.
     */
    private static TopicActivity topics() throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("cme_course_id", "1").putExtra("cme_course_name", "Diabetes Management");
        TopicActivity topics = StartPath.open(i, TopicActivity.class);
        RecyclerView rows = topics.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> rows.getChildCount() == 2));
        return topics;
    }

    /** Taps the option whose text is the answer on the page of question n, then Next. */
    private static void answer(ViewGroup pager, int n, String text) {
        // The pager holds only the pages it has created, so a page is matched by its
        // question-number label rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup p = (ViewGroup) pager.getChildAt(i);
            if (((TextView) p.findViewById(R.id.tvQuestionNo)).getText().toString().equals(String.valueOf(n))) {
                for (int k = 1; k <= 4; k++) {
                    // Index 0 of the id table is padding, so k runs from 1 to 4 over the four
                    // option views.
                    TextView option = p.findViewById(new int[]{0, R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4}[k]);
                    if (option.getText().toString().equals(text)) {
                        option.performClick();
                    }
                }
                // Next is tapped whether or not an option matched.
                p.findViewById(R.id.rlNext).performClick();
                return;
            }
        }
        // Reached when no created page shows question n.
        throw new AssertionError("no page for question " + n);
    }

    @Test
    public void passedChallengeCompletesItsTopic() throws Exception {
        TopicActivity topics = topics();
        // Before any progress, the completion label reads "Get Started".
        assertEquals("Get Started", ((TextView) topics.findViewById(R.id.tvCompletion)).getText().toString());
        ((RecyclerView) topics.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent lesson = StartPath.nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), lesson.getComponent().getClassName());

        // the lesson video was watched (VideoPlayActivity moves the topic to "3"; no playback here)
        CMEDatabase.getInstance(topics).getTopicDao().updateTopicStatus("11", "3");
        CourseDetailActivity detail = StartPath.open(lesson, CourseDetailActivity.class);
        detail.findViewById(R.id.tvChallenge).performClick();
        Intent play = StartPath.nextStarted();
        assertEquals(ChallengeActivity.class.getName(), play.getComponent().getClassName());

        ChallengeActivity challenge = StartPath.open(play, ChallengeActivity.class);
        ViewGroup pager = challenge.findViewById(R.id.challenge_view_pager);
        answer(pager, 1, "10 units");
        StartPath.waitFor(() -> true);
        answer(pager, 2, "Fasting glucose");
        Intent score = StartPath.nextStarted();
        // Both answers are correct, so two correct and none wrong; -1 would mean the extra is
        // missing.
        assertEquals(2, score.getIntExtra("correctAnswers", -1));
        assertEquals(0, score.getIntExtra("wrongAnswers", -1));

        ChallengeScoreActivity result = StartPath.open(score, ChallengeScoreActivity.class);
        TextView grade = result.findViewById(R.id.tvCMECourseRank);
        // Two of two correct grades as "A"; the grade label fills after the screen opens, hence
        // the wait.
        assertTrue(StartPath.waitFor(() -> grade.getText().toString().equals("A")));
        // The score screen replaces the watched status "3" set above with "2".
        assertEquals("2", CMEDatabase.getInstance(result).getTopicDao().getTopicStatus("11"));
        result.findViewById(R.id.btnAnswer).performClick();
        assertEquals(AnswersActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());

        // one of the course's two topics is done
        assertEquals("50% Completed", ((TextView) topics().findViewById(R.id.tvCompletion)).getText().toString());
    }

    @Test
    public void lastAnswerSentAgainAfterGoingOfflineCountsOnce() throws Exception {
        TopicActivity topics = topics();
        ((RecyclerView) topics.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent lesson = StartPath.nextStarted();
        CMEDatabase.getInstance(topics).getTopicDao().updateTopicStatus("11", "3");
        StartPath.open(lesson, CourseDetailActivity.class).findViewById(R.id.tvChallenge).performClick();
        ChallengeActivity challenge = StartPath.open(StartPath.nextStarted(), ChallengeActivity.class);
        ViewGroup pager = challenge.findViewById(R.id.challenge_view_pager);
        answer(pager, 1, "10 units");
        StartPath.waitFor(() -> true);

        // The active network is saved and then set to null, so the second answer is given with no
        // connection; it is restored before the resend.
        ConnectivityManager network = challenge.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        answer(pager, 2, "Fasting glucose");
        shadowOf(network).setActiveNetworkInfo(online);
        // The same last answer is sent again online, and the score still counts two correct and
        // none wrong.
        answer(pager, 2, "Fasting glucose");
        Intent score = StartPath.nextStarted();
        assertEquals(2, score.getIntExtra("correctAnswers", -1));
        assertEquals(0, score.getIntExtra("wrongAnswers", -1));
    }
}
