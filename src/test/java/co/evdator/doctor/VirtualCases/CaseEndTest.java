/*
 * Drives the case chat's overflow menu under Robolectric against a stub server. Three flows are
 * covered: the admin ends a case, a member mutes and exits, and an exit the server refuses keeps
 * the member in the chat. Before each test the doctor is signed in, the terms flag is stored as
 * agreed, and case -Mine01 is created on the server. Every live case the server then lists is
 * copied into the local database. Each test opens a chat through CaseChatTest.openCase and taps a
 * menu row through menu, which lays out the popup and hands the tap to tap. It then checks the
 * server's live or past lists, or whether the chat is finishing.
 */
package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.stubserver.StubServer;

/** The chat's menu: the admin ends a case (it moves to the past cases); a member mutes and exits; the title lists the members. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaseEndTest {

    /**
     * JUnit makes a new test instance, and so a new rule, for each test method; its server field
     * takes per-path handlers, as the refused-exit test shows.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Local database over the Robolectric application, used to seed the live cases and to read a
     * case's mute flag.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        CaseChatTest.signedInDoctor(stub);
        // TERMS_DIALOGUE set to 1 is what accepting the terms dialog stores (see
        // LiveCaseListTest), so the chat opens without that dialog in front of its menu.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        // Runs synchronously with execute(), so case -Mine01 exists on the stub server before the
        // live list is read below.
        ApiManager.getServiceMultiThread().CreateNewCase("Chest pain at rest", "Chest pain at rest", "", "Meera Rao", "Pune",
                "7", "16-12-2026 10:00:00", "", "16-12-2026", "10:00", "1", "", "Cardiology", "Cardiology", "", "-Mine01", "cp").execute();
        // Every case the server lists, including the one just created, is stored locally with
        // liveOrPast set to l before any chat opens.
        for (GroupDetails g : liveCases()) {
            g.setLiveOrPast("l");
            db.insertGroupDetails(g); // as the live-case list keeps them
        }
    }

    /**
     * Synchronously reads one page of live cases of type cp for doctor 7 in Cardiology (arguments
     * 0 and 200); tests use it to see whether a case has left the live list.
     */
    private static List<GroupDetails> liveCases() throws Exception {
        return ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, "7",
                "Cardiology", "0", "200", "", "cp").execute().body().getData();
    }

    /**
     * Collects the group ids so that contains can test membership by id rather than by
     * GroupDetails equality.
     */
    private static List<String> ids(List<GroupDetails> cases) {
        List<String> ids = new ArrayList<>();
        for (GroupDetails g : cases) ids.add(g.getGroupId());
        return ids;
    }

    /** Opens the chat's menu and taps the option at position. */
    private static void menu(ChatActivity chat, int position) {
        // The filter button shows the menu as a PopupWindow, which Robolectric records as the
        // application's latest popup.
        chat.findViewById(R.id.btn_filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.list_options);
        // The popup's list is never laid out by a real screen here, so it is measured 600 px wide
        // and up to 900 px high and then laid out; without this, findViewByPosition in tap finds
        // no row.
        options.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 600, options.getMeasuredHeight());
        tap(options, position);
    }

    /** A finger's tap on a row of a list that listens with RecyclerItemClickListener. */
    static void tap(RecyclerView list, int position) {
        // Only rows that are laid out are found; a position outside them gives null, and the next
        // line then throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch point is 5 px inside the row's left edge, at its vertical middle: a row with
        // top 100 and height 48 gives y = 124.
        float x = row.getLeft() + 5, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up at the same point, 10 ms apart, make one tap; RecyclerView passes
        // both events to its item touch listeners.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void adminEndsACaseAndItMovesToThePastCases() throws Exception {
        // Opens the case setUp created, the one this doctor ends as admin.
        ChatActivity chat = CaseChatTest.openCase("-Mine01");
        menu(chat, 1); // Refresh Chat, End Case
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_message)).setText("Unstable angina");
        // Confirming sends the summary typed into the dialog; the past-case check below expects it
        // to begin with Unstable.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_endCase).performClick();

        // The chat finishing marks the end of the request, so the server's lists are read only
        // after it.
        assertTrue(StartPath.waitFor(chat::isFinishing));
        assertFalse(ids(liveCases()).contains("-Mine01"));
        // The case counts as past only if a single row matches on all three: the id, a summary
        // starting with the typed text, and the original name.
        boolean past = false;
        for (PastCase p : ApiManager.getServicegtd().getPastCasesCP("7", "0", "").execute().body().getPastCases()) {
            past |= "-Mine01".equals(p.getGroupId()) && p.getSummary().startsWith("Unstable") && "Chest pain at rest".equals(p.getName());
        }
        assertTrue(past);
    }

    @Test
    public void memberMutesExitsAndSeesTheMembers() throws Exception {
        // CaseChatTest.CASE is the case this doctor joined as a member, unlike -Mine01.
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        // Tapping the title starts GroupInfoActivity with this case's group id.
        chat.findViewById(R.id.tvActivityTitle).performClick();
        Intent members = StartPath.nextStarted();
        assertEquals(GroupInfoActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(CaseChatTest.CASE, members.getStringExtra("group_id"));

        menu(chat, 2); // Refresh Chat, Exit Case, Mute Case
        // Muting is recorded locally: the database's mute flag for the case becomes m.
        assertEquals("m", db.checkIfGroupMuted(CaseChatTest.CASE));
        // The menu is reopened, and position 1 is Exit Case for a member; the same btn_endCase
        // confirms the exit.
        menu(chat, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_endCase).performClick();
        assertTrue(StartPath.waitFor(chat::isFinishing));
        // Once exited, the case is gone from the doctor's live list on the server.
        assertFalse(ids(liveCases()).contains(CaseChatTest.CASE));
    }

    @Test
    public void anExitTheServerRefusesLetsTheMemberStay() throws Exception {
        // The stub answers the exit path with a failure carrying the message Not exited.
        stub.server.on("PastCases/cases/exit_groupdetails", r -> StubServer.failure("Not exited"));
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        menu(chat, 1); // Exit Case
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_endCase).performClick();
        // The dialog shown after confirming; it closing marks the end of the exit request.
        Dialog exiting = ShadowDialog.getLatestDialog();
        assertTrue(StartPath.waitFor(() -> !exiting.isShowing()));
        // Because the exit was refused, the chat stays open.
        assertFalse(chat.isFinishing());
    }
}
