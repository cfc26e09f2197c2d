/*
 * Drives the case Q&A screens against a stub server rule. Each test signs in as user 5, opens an
 * activity with a group extra and acts on its views. It then checks both the screen and the stub's
 * stored board, which it reads back through the app's own API client. The flows cover asking
 * through the input dialog, answering inline in a row, the asker reading the answer, questions
 * kept for offline reading, reposted chat notifications and video playback intents. Tests that
 * change the default locale restore it in a finally block.
 */
package co.evdator.doctor.qnasection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.learningseries.AggQnASectionActivity;
import co.evdator.doctor.aggregator.learningseries.LearningSeries;
import co.evdator.doctor.aggregator.qna.AggregatorAskQueryActivity;
import co.evdator.doctor.qnasection.activity.AskQueryActivity;
import co.evdator.doctor.qnasection.activity.AskQueryActivityPastActivity;
import co.evdator.doctor.qnasection.activity.QnAChatActivity;
import co.evdator.doctor.qnasection.activity.QnASectionActivity;
import co.evdator.doctor.qnasection.model.QnASection;

/** A case's Q&A: a member asks, the host answers on the board, the asker reads the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QnAJobsTest {

    /**
     * Gives each test its own stub; tests register handlers on stub.server for a path before
     * opening the screen that calls it, so the override is in place for the first request.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // Creates user "5" on the stub and signs in under the same id; board() queries with that
        // id too, so reads see what this user's screens sent.
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
        // The static first and last names are the ones the first test expects to see joined with a
        // space as the asker's name on its row.
        Constants.fName = "Nisha";
        Constants.lName = "Rao";
    }

    /**
     * Screens read their group from the "obj_data" extra; both GroupDetails and LearningSeries go
     * in here, which is why the parameter is just Serializable.
     */
    private static <T extends Activity> T open(Class<T> type, Serializable group) {
        return StartPath.open(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("obj_data", group), type);
    }

    /** Types into the Q&A input dialog the screen's ask button opens and submits it. */
    private static void ask(Activity screen, String question) {
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, so it must be read
        // right after the ask button's click, before anything else opens another dialog.
        screen.findViewById(R.id.btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_qna_question)).setText(question);
        dialog.findViewById(R.id.btn_qna_submit).performClick();
    }

    /**
     * Unlike Screens.row, this lays the list out once at 1080 by 1920 and does not scroll, so the
     * position must already fit on that screen; otherwise findViewHolderForAdapterPosition returns
     * null and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Synchronous execute() against the stub; on an error reply body() is null and getData()
     * throws, which the polling callers treat as not ready yet.
     */
    private static List<QnASection> board(String groupId) throws Exception {
        return ApiManager.getServicegtd().getQuestionAnswer("5", groupId).execute().body().getData();
    }

    /**
     * One question goes through the whole round trip on the board screen: it is asked, shown with
     * its asker, answered inline, stored on the server and shown again after the row is rebound.
     */
    @Test
    public void questionAskedOnBoardIsAnsweredThere() throws Exception {
        GroupDetails group = new GroupDetails();
        group.setGroupId("pc-101");
        group.setGName("Acute chest pain in a young athlete");
        QnASectionActivity screen = open(QnASectionActivity.class, group);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        ask(screen, "Was an echo done?");
        assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 1));
        View row = row(list, 0);
        assertEquals("Was an echo done?", ((TextView) row.findViewById(R.id.question_tv)).getText().toString());
        assertEquals("Nisha Rao", ((TextView) row.findViewById(R.id.doc_name)).getText().toString());

        // revert_lv opens the row's inline answer field and btnPositive submits what answer_et
        // holds.
        row.findViewById(R.id.revert_lv).performClick();
        ((EditText) row.findViewById(R.id.answer_et)).setText("Yes, on day two");
        row.findViewById(R.id.btnPositive).performClick();
        // Polls the stub until its first stored question carries the answer; any exception from
        // the read counts as false and the poll tries again.
        assertTrue(StartPath.waitFor(() -> {
            try {
                return "Yes, on day two".equals(board("pc-101").get(0).getAnswer());
            } catch (Exception e) {
                return false;
            }
        }));
        TextView answer = row.findViewById(R.id.answerTv);
        // Waits for the row's answer text to be filled before rebinding, so the check below is not
        // racing the reply.
        assertTrue(StartPath.waitFor(() -> answer.getText().length() > 0));
        // Rebinding row 0 and laying it out again checks that the adapter itself binds the stored
        // answer, not only the view that showed it after submitting.
        list.getAdapter().notifyItemChanged(0);
        assertEquals("Yes, on day two", ((TextView) row(list, 0).findViewById(R.id.answerTv)).getText().toString());
    }

    /**
     * Sends three questions: one starting with a symbol, one of spaces only and one plain. Only
     * the plain one may reach the board, so exactly one question must be stored for pc-102.
     */
    @Test
    public void symbolLedOrEmptyQuestionIsNotSent() throws Exception {
        GroupDetails group = new GroupDetails();
        group.setGroupId("pc-102");
        group.setGName("Fever with rash");
        AskQueryActivity screen = open(AskQueryActivity.class, group);
        ask(screen, "?why");
        ask(screen, "   ");
        ask(screen, "Why the rash?");
        // Waits until the list shows something so the accepted send has landed before the board is
        // counted.
        assertTrue(StartPath.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rc_view)).getAdapter().getItemCount() > 0));
        assertEquals(1, board("pc-102").size());
        assertEquals("Why the rash?", board("pc-102").get(0).getQuestion());
    }

    /**
     * The asker posts through the aggregator ask screen, the host answers on the aggregator Q&A
     * board, and the answer is read back through the plain ask screen under the same group id.
     */
    @Test
    public void learningSeriesQuestionReachesHostAndAnswerReachesAsker() throws Exception {
        LearningSeries series = new LearningSeries();
        series.setGroupId("ls-201");
        series.setGName("ECG basics: reading the axis");
        series.setGAdmin("Dr. Meera Rao");

        AggregatorAskQueryActivity asker = open(AggregatorAskQueryActivity.class, series);
        ask(asker, "Which leads give the axis?");
        assertTrue(StartPath.waitFor(() -> ((RecyclerView) asker.findViewById(R.id.rc_view)).getAdapter().getItemCount() == 1));

        AggQnASectionActivity host = open(AggQnASectionActivity.class, series);
        RecyclerView board = host.findViewById(R.id.rv_list_data);
        assertTrue(StartPath.waitFor(() -> board.getAdapter().getItemCount() == 1));
        View row = row(board, 0);
        row.findViewById(R.id.revert_lv).performClick();
        ((EditText) row.findViewById(R.id.answer_et)).setText("Leads I and aVF");
        row.findViewById(R.id.btnPositive).performClick();
        assertTrue(StartPath.waitFor(() -> {
            try {
                return "Leads I and aVF".equals(board("ls-201").get(0).getAnswer());
            } catch (Exception e) {
                return false;
            }
        }));

        // Reopens the same "ls-201" id as a GroupDetails, so the asker's plain screen has to read
        // the board the host answered on.
        GroupDetails group = new GroupDetails();
        group.setGroupId("ls-201");
        group.setGName(series.getGName());
        AskQueryActivity again = open(AskQueryActivity.class, group);
        RecyclerView mine = again.findViewById(R.id.rc_view);
        assertTrue(StartPath.waitFor(() -> mine.getAdapter().getItemCount() == 1));
        assertEquals("Leads I and aVF", ((TextView) row(mine, 0).findViewById(R.id.answerTv)).getText().toString());
    }

    @Test
    public void likesInThousandsShowOnAPhoneWithCommaDecimals() throws Exception {
        // The device locale is saved here and put back in finally, so later tests in the same JVM
        // do not run under the German locale.
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The stub reports 1234 likes. 1234 / 1000 = 1.234, and the test expects "(1.23k)"
            // with a dot even though the German default locale writes decimals with a comma.
            stub.server.on("PastCases/PastCases/pastcases_views", r -> "{\"success\":1,\"total_views\":\"3000\",\"total_likes\":\"1234\"}");
            GroupDetails group = new GroupDetails();
            group.setGroupId("qa-301");
            group.setGName("Syncope on exertion");
            QnAChatActivity chat = open(QnAChatActivity.class, group);
            TextView likes = chat.findViewById(R.id.qna_btn);
            assertTrue(StartPath.waitFor(() -> likes.getText().toString().endsWith("(1.23k)")));
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void anotherCasesStoredQuestionsStayForReadingOffline() throws Exception {
        // The handler puts the requested groupId into the id, question, group and post fields, so
        // each case's single question names its own group, for example "Dose in case 402?".
        stub.server.on("LearningSeriesQnA/QuestionAndAnswer", r -> {
            String g = r.fields.get("groupId");
            return "{\"success\":1,\"data\":[{\"id\":" + g + ",\"question\":\"Dose in case " + g + "?\",\"answer\":\"\","
                    + "\"doctorName\":\"Nisha Rao\",\"group_id\":\"" + g + "\",\"postId\":\"" + g + "\",\"isAnswered\":\"0\"}]}";
        });
        // Opens 402, then 401 twice, so 402's stored question has to survive later loads of
        // another case, including a repeated one; settle() runs before each next open.
        for (String groupId : new String[]{"402", "401", "401"}) {
            RecyclerView list = pastCase(groupId).findViewById(R.id.rc_view);
            assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 1));
            StartPath.settle();
        }
        // Clearing the active network info makes the device look offline, so the reopened 402 has
        // to fill its list from what was stored locally.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView offline = pastCase("402").findViewById(R.id.rc_view);
        assertTrue(StartPath.waitFor(() -> offline.getAdapter().getItemCount() == 1));
        assertEquals("Dose in case 402?", ((TextView) row(offline, 0).findViewById(R.id.question_tv)).getText().toString());
    }

    @Test
    public void theChatRepostsPendingMessagesOnACaseChannel() throws Exception {
        // The test expects the channel of the reposted notification to be registered, so the
        // helper is built first.
        new NotificationHelperForChannel(RuntimeEnvironment.getApplication()); // as the splash does
        // The pending notification belongs to another group (qa-399), while the chat opens for
        // qa-302, so it is a leftover message, not one for the open case.
        new DBHelper(RuntimeEnvironment.getApplication()).insertNotificationData(new ChatMessage(null, "1", "Meera Rao",
                "qa-399", "Murmurs", "0", "k1", "New question", "10:02 am", "Cardiology", "1"));
        GroupDetails group = new GroupDetails();
        group.setGroupId("qa-302");
        group.setGName("Syncope on exertion");
        NotificationManager manager = open(QnAChatActivity.class, group).getSystemService(NotificationManager.class);
        // getNotification returns null when nothing was posted under that tag and id, so a missing
        // repost fails here with an exception rather than an assertion message.
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification("Evdator", 237).getChannelId()));
    }

    @Test
    public void aSentVideoPlaysThroughTheAppsFileProvider() throws Exception {
        // The clip only has to exist on disk; its 64 zero bytes are never played.
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Movies"), "echo.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        // Stored as a message from the signed-in user "5" in group qa-303, with the clip's path as
        // its text, so the chat's first row carries the play button.
        new DBHelper(RuntimeEnvironment.getApplication()).insertInGroupMessage(new ChatMessage(null, "5", "Nisha Rao",
                "qa-303", "Syncope on exertion", "2", "k1", clip.getPath(), "10:02 am", "Cardiology", "1"));
        GroupDetails group = new GroupDetails();
        group.setGroupId("qa-303");
        group.setGName("Syncope on exertion");
        RecyclerView chat = open(QnAChatActivity.class, group).findViewById(R.id.recycler_view_chat);
        row(chat, 0).findViewById(R.id.btnPlayVideoSend).performClick();
        // The play intent must carry a content URI with the read grant flag set, not a plain file
        // path.
        Intent play = StartPath.nextStarted();
        assertEquals("content", play.getData().getScheme());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Past cases travel as a PastCase under "obj_data_past", not under the "obj_data" extra that
     * open() uses.
     */
    private static AskQueryActivityPastActivity pastCase(String groupId) {
        PastCase pastCase = new PastCase();
        pastCase.setGroupId(groupId);
        pastCase.setName("Case " + groupId);
        pastCase.setAdmin("Dr. Meera Rao");
        return StartPath.open(new Intent(RuntimeEnvironment.getApplication(), AskQueryActivityPastActivity.class)
                .putExtra("obj_data_past", pastCase), AskQueryActivityPastActivity.class);
    }
}
