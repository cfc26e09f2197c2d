/*
 * Checks case creation on CreateNewCaseActivity and the members list on GroupInfoActivity, against
 * the stub server. Before each test, stub user 7 in Cardiology is signed in. The doctor's names
 * and specialty are set on Constants, and a matching Userdata record is stored locally. The
 * creation tests type a provisional diagnosis, press create, tick all seven terms to enable
 * accept, and then search the server's live list for the new case; another test checks that an
 * empty diagnosis sends nothing. The members test posts a chat message through the API first, then
 * opens the group info screen with the case's details as extras.
 */
package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

import java.util.List;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;

/** Live cases: a doctor creates a case, and the case's members are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveCaseJobsTest {

    /**
     * JUnit builds a new rule for each test method, so handlers set on one stub do not carry over.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // Registers user 7 with the stub server and marks it signed in; the other tests' live-list
        // reads all use this doctor id.
        StartPath.user(stub.server, "7", "919800000007", "Meera", "Cardiology");
        StartPath.signedIn("7");
        // Constants fields are static and outlive a single test, so setUp writes them again each
        // time.
        Constants.fName = "Meera";
        Constants.lName = "Rao";
        Constants.specialty = "Cardiology";
        // the sign-in screens keep the doctor's record on the device
        Userdata me = new Userdata();
        me.setUserid("7");
        me.setFirstname("Meera");
        me.setLastname("Rao");
        me.setSpeciality("Cardiology");
        me.setCliniccity("Pune");
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(me);
    }

    /**
     * Synchronously reads one page of live cases of type cp for doctor 7 in Cardiology (arguments
     * 0 and 200).
     */
    private static List<GroupDetails> liveCases() throws Exception {
        return ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, "7",
                "Cardiology", "0", "200", "", "cp").execute().body().getData();
    }

    /**
     * Clicks each of the seven term checkboxes once; performClick toggles a checkbox, so boxes
     * that start unticked all end ticked.
     */
    private static void tickAllTerms(Dialog terms) {
        for (int id : new int[]{R.id.term1_check, R.id.term2_check, R.id.term3_check, R.id.term4_check,
                R.id.term5_check, R.id.term6_check, R.id.term7_check}) {
            terms.findViewById(id).performClick();
        }
    }

    @Test
    public void createdCaseIsListedWithItsAdmin() throws Exception {
        // StartPath.open builds the screen from the intent; the diagnosis is typed with three
        // spaces between its first two words.
        CreateNewCaseActivity screen = StartPath.open(
                new Intent(RuntimeEnvironment.getApplication(), CreateNewCaseActivity.class), CreateNewCaseActivity.class);
        ((EditText) screen.findViewById(R.id.etProvisionalDiagnosis)).setText("Fever   with joint pain");
        // Pressing create shows the terms dialog instead of sending at once.
        screen.findViewById(R.id.btnCreateNewCase).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        // Accept stays disabled until all seven terms are ticked.
        assertFalse(terms.findViewById(R.id.btn_accept).isEnabled());
        tickAllTerms(terms);
        assertTrue(terms.findViewById(R.id.btn_accept).isEnabled());
        terms.findViewById(R.id.btn_accept).performClick();

        // The screen finishing marks the case as sent; only then is the server's list read.
        assertTrue(StartPath.waitFor(screen::isFinishing));
        GroupDetails created = null;
        // A match on the single-spaced name shows the typed run of spaces was collapsed before
        // sending; if several match, the last one wins.
        for (GroupDetails g : liveCases()) {
            if ("Fever with joint pain".equals(g.getGName())) created = g;
        }
        // If no case matched, created is null and this line throws a NullPointerException.
        assertEquals("7", created.getAdminUid());
        assertEquals("Cardiology", created.getDoctorSpecialty());
        // The server gave the case a non-empty group id.
        assertTrue(created.getGroupId().length() > 0);
    }

    @Test
    public void aLearningCaseChosenOnTheScreenIsSentAsOne() throws Exception {
        Userdata subscribed = new Userdata(); // a doctor whose subscription runs, as the sign-in stored it
        subscribed.setUserid("7");
        subscribed.setFirstname("Meera");
        // With articles unlocked and a validity far in the future, this doctor counts as
        // subscribed whenever the test runs.
        subscribed.setArticles_unlocked("1");
        subscribed.setSubscription_valid_upto("2999-01-01 00:00:00");
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(subscribed);
        CreateNewCaseActivity screen = StartPath.open(
                new Intent(RuntimeEnvironment.getApplication(), CreateNewCaseActivity.class), CreateNewCaseActivity.class);
        // btnLS picks the learning-case type for the case about to be created.
        screen.findViewById(R.id.btnLS).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        ((EditText) screen.findViewById(R.id.etProvisionalDiagnosis)).setText("Approach to syncope");
        screen.findViewById(R.id.btnCreateNewCase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog terms = ShadowDialog.getLatestDialog();
        tickAllTerms(terms);
        terms.findViewById(R.id.btn_accept).performClick();

        assertTrue(StartPath.waitFor(screen::isFinishing));
        boolean listedAsLearning = false;
        // Listing with type ls in place of cp returns learning cases, so finding the name here
        // shows the case was sent as type ls.
        for (GroupDetails g : ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, "7",
                "Cardiology", "0", "200", "", "ls").execute().body().getData()) {
            listedAsLearning |= "Approach to syncope".equals(g.getGName());
        }
        assertTrue(listedAsLearning);
    }

    @Test
    public void caseWithoutDiagnosisIsNotSent() throws Exception {
        // Live-case count before the attempt, so an unsent case shows up as an unchanged count.
        int before = liveCases().size();
        CreateNewCaseActivity screen = StartPath.open(
                new Intent(RuntimeEnvironment.getApplication(), CreateNewCaseActivity.class), CreateNewCaseActivity.class);
        // Create is pressed with the diagnosis left empty.
        screen.findViewById(R.id.btnCreateNewCase).performClick();

        // No dialog at all appears, not even the terms dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The condition never holds, so its result is ignored; the wait only gives any stray
        // request time to reach the server before the count is compared.
        StartPath.waitFor(() -> false);
        assertEquals(before, liveCases().size());
    }

    @Test
    public void membersOfACaseAreThoseWhoWroteBesideTheHost() throws Exception {
        // Posting a message as doctor 7 into -LiveCase0001, synchronously, makes this doctor one
        // of the case's writers before the screen opens.
        ApiManager.getServicegtd().sendMessageNew(part("Any travel history?"), part(""), part(""), part("Meera Rao"),
                part("7"), part("Cardiology"), part("0"), part("-LiveCase0001"), part("10:00"), part("chat"), part(""),
                part("cp"), part(""), part(""), part(""), part(""), null, null, part("0")).execute();
        // The extras name the admin as user 9001, a host other than the writer, together with the
        // case's name, live flag l and specialties.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("group_id", "-LiveCase0001").putExtra("allspcl", "Pediatrics,Dermatology")
                .putExtra("admin", "Dr. Asha Rao").putExtra("admin_id", "9001").putExtra("gname", "Fever with rash")
                .putExtra("liveOrPast", "l").putExtra("speciality", new String[]{"Cardiology", "Dermatology"});
        GroupInfoActivity screen = StartPath.open(open, GroupInfoActivity.class);
        RecyclerView members = screen.findViewById(R.id.recy_grpmembers);

        // The adapter appears only once the members have loaded.
        assertTrue(StartPath.waitFor(() -> members.getAdapter() != null));
        // One listed row, the writer, while the count reads 2 members: the host is counted but has
        // no row.
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("2 members", ((TextView) screen.findViewById(R.id.txt_members)).getText().toString());
        // Measuring and laying the list out at 1080 by 1920 creates the view holder for row 0 that
        // the next lines read.
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1920);
        TextView writer = members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name);
        // The row shows the writer's first name.
        assertTrue(writer.getText().toString().contains("Meera"));
    }

    /**
     * Wraps a string as a text/plain request body, the form sendMessageNew takes for each of its
     * text fields.
     */
    private static okhttp3.RequestBody part(String value) {
        return okhttp3.RequestBody.create(value, okhttp3.MediaType.parse("text/plain"));
    }
}
