/*
 * Robolectric tests for the conference section of HomeDashBoardActivity, opened at CONFRENCES_POS
 * with user 5 signed in. The first test goes from the loaded lists to the detail screen, and then
 * from a speciality to its list and on to the detail again. At each step it checks the Intent that
 * StartPath.nextStarted hands back, and opens a screen from it only where the next step needs a
 * live screen. The second test removes the network and recreates the activity, then checks that
 * confirming every offline notice finishes the screen.
 */
package co.evdator.doctor.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.conference.response.Details;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** The home's conference section lists specialities and upcoming conferences and opens both. */
@RunWith(RobolectricTestRunner.class)
public class FragmentConferenceTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.signedIn("5");
    }

    @Test
    public void conferenceSectionOpensASpecialityAndAConference() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.CONFRENCES_POS);
        HomeDashBoardActivity home = StartPath.open(i, HomeDashBoardActivity.class);
        RecyclerView specialities = home.findViewById(R.id.recycelr_view);
        RecyclerView upcoming = home.findViewById(R.id.recycelr_view_one);
        // specialities is checked by laid-out child count and upcoming by adapter count. Both must
        // reach 2 before any clicks, since getChildAt(0) below needs a bound row view.
        assertTrue(StartPath.waitFor(() -> specialities.getChildCount() == 2 && upcoming.getAdapter() != null
                && upcoming.getAdapter().getItemCount() == 2));

        upcoming.getChildAt(0).performClick();
        Intent detail = StartPath.nextStarted();
        assertEquals(DetailsSpecialityActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked conference travels to the detail screen as a serializable Details under the
        // key intent_obj.
        assertEquals("National Cardiology Summit", ((Details) detail.getSerializableExtra("intent_obj")).getConferenceName());

        // Clicking the row's title view must start the speciality list with the speciality name
        // under INTENT_CONFERENCE_CATEGORY.
        specialities.getChildAt(0).findViewById(R.id.list_title).performClick();
        Intent category = StartPath.nextStarted();
        assertEquals("Cardiology", category.getStringExtra(FragmentConference.INTENT_CONFERENCE_CATEGORY));
        SpecialityActivity list = StartPath.open(category, SpecialityActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Only one conference is expected under Cardiology in the server's data, so the list
        // should show exactly one row.
        assertTrue(StartPath.waitFor(() -> rows.getChildCount() == 1));
        assertEquals("National Cardiology Summit", ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.details_btn).performClick();
        assertEquals(DetailsSpecialityActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineNoticesAfterRotationGoBack() throws Exception {
        // With no active network info set, the app's connectivity check sees the phone as offline
        // from the first load of the section.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.CONFRENCES_POS);
        ActivityController<HomeDashBoardActivity> screen = Robolectric.buildActivity(HomeDashBoardActivity.class, i).setup();
        // Clearing the recorded dialogs after setup leaves only those shown around recreation for
        // the loop below to confirm.
        ShadowDialog.reset();
        HomeDashBoardActivity rotated = screen.recreate().get();
        // the restored section and the new one each tell that the phone is offline; each OK goes back
        for (Dialog notice : ShadowDialog.getShownDialogs()) notice.findViewById(R.id.ok_btn).performClick();
        // The check is on the recreated instance, the one still live when the notices' OK buttons
        // are clicked.
        assertTrue(rotated.isFinishing());
    }
}
