/*
 * Opens the drawer dashboard and uses its navigation header. The points button should start the
 * point box with the profile image URL. The point box should show the wallet points, the full
 * name, counts of likes, comments and messages, and a ranking. Two tests check how points are
 * formatted in a German locale and with a fraction. The last test taps the name, edits the last
 * name in the older editor, and expects the change on the server and in the local database while
 * the first name stays the same.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.EditProfile;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.profilepointbox.PointBoxActivity;

/** The drawer home's header: the points open the point box (points and ranking), the name opens the older profile editor. */
@RunWith(RobolectricTestRunner.class)
public class DrawerHeaderTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private View header() {
        Context app = RuntimeEnvironment.getApplication();
        // The disclaimer preference is stored as "0" before the dashboard opens. Social Post is
        // passed as the pendingIntentType extra.
        app.getSharedPreferences("pref_doc_disclaimer_popup_showed", Context.MODE_PRIVATE).edit().putString("pref_doc_disclaimer_popup_showed_key", "0").commit();
        DashboardActivity drawer = StartPath.open(new Intent(app, DashboardActivity.class).putExtra("pendingIntentType", "Social Post"), DashboardActivity.class);
        // The navigation view holds a single header, at index 0.
        return ((NavigationView) drawer.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    @Test
    public void pointsOpenThePointBoxWithRanking() throws Exception {
        // The 300 is added to the server record after sign-in, so the point box can only get it
        // from the server. Below a thousand it is expected unabbreviated, as "300 Points".
        AccountUser.signIn(stub.server, "13", "919800000013").addProperty("wallet_points", "300");
        // A second doctor with 1500 points is expected at the top of the two-row ranking, above
        // the signed-in doctor's 300.
        StartPath.user(stub.server, "14", "919800000014", "Dr. Kiran", "Dermatology").addProperty("wallet_points", "1500");
        // she liked and commented on a post and wrote in a live case's chat
        ApiManager.getServicegtd().postLike("postLike", "13", "501").execute();
        ApiManager.getServicegtd().addComment("addComment", "13", "501", "Was the ECG normal?").execute();
        ApiManager.getServicegtd().sendMessageNew(Utility.getRetroRequestString("Any travel history?"), null, null, null, Utility.getRetroRequestString("13"),
                null, null, Utility.getRetroRequestString("-LiveCase0001"), null, null, null, null, null, null, null, null, null, null, null).execute();
        header().findViewById(R.id.btn_points_fl).performClick();
        Intent i = StartPath.nextStarted();
        assertEquals(PointBoxActivity.class.getName(), i.getComponent().getClassName());
        // The extra carries the profile image URL that AccountUser.signIn built from the server
        // URL and id 13.
        assertEquals(stub.server.url() + "media/profile13.png", i.getStringExtra(PointBoxActivity.INTENT_DATA));
        PointBoxActivity box = StartPath.open(i, PointBoxActivity.class);
        TextView points = box.findViewById(R.id.user_points_tv);
        assertTrue(StartPath.waitFor(() -> points.getText().toString().equals("300 Points")));
        assertEquals("Dr. Meera Rao", ((TextView) box.findViewById(R.id.user_name_tv)).getText().toString());
        for (int count : new int[]{R.id.like_tv, R.id.comments_tv, R.id.message_tv}) {
            assertEquals("1", ((TextView) box.findViewById(count)).getText().toString());
        }
        RecyclerView ranking = box.findViewById(R.id.recycelr_view);
        assertEquals(2, ranking.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, so rows take their natural size. Laying out at
        // 1000×2000 then creates the children read through getChildAt.
        ranking.measure(0, 0);
        ranking.layout(0, 0, 1000, 2000);
        assertEquals("Dr. Kiran Rao", ((TextView) ranking.getChildAt(0).findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void pointBoxShowsThousandsInACommaLocale() throws Exception {
        AccountUser.signIn(stub.server, "13", "919800000013").addProperty("wallet_points", "1500");
        PointBoxActivity box = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), PointBoxActivity.class), PointBoxActivity.class);
        TextView points = box.findViewById(R.id.user_points_tv);
        assertTrue(StartPath.waitFor(() -> points.getText().toString().equals("1.5k Points")));
        RecyclerView ranking = box.findViewById(R.id.recycelr_view);
        ranking.measure(0, 0);
        ranking.layout(0, 0, 1000, 2000);
        assertEquals("1.5k Points", ((TextView) ranking.getChildAt(0).findViewById(R.id.user_points_tv)).getText().toString());
    }

    @Test
    public void pointBoxShowsPointsWithAFraction() throws Exception {
        AccountUser.signIn(stub.server, "13", "919800000013");
        // Overrides the point-box answer with a fractional 12.5 and no rankers. Below a thousand
        // the fraction is expected to stay, as "12.5 Points".
        stub.server.on("DoctorProfile/doctor/pointBox", r -> "{\"success\":1,\"username\":\"Dr. Meera Rao\",\"wallet_points\":\"12.5\",\"rankers\":[]}");
        PointBoxActivity box = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), PointBoxActivity.class), PointBoxActivity.class);
        TextView points = box.findViewById(R.id.user_points_tv);
        assertTrue(StartPath.waitFor(() -> points.getText().toString().equals("12.5 Points")));
    }

    @Test
    public void nameOpensTheOlderProfileEditorWhichSavesAnEdit() throws Exception {
        AccountUser.signIn(stub.server, "17", "919800000017");
        header().findViewById(R.id.user_name_tv).performClick();
        Intent i = StartPath.nextStarted();
        assertEquals(EditProfile.class.getName(), i.getComponent().getClassName());
        EditProfile edit = StartPath.open(i, EditProfile.class);
        EditText last = edit.findViewById(R.id.LName);
        assertEquals("Rao", last.getText().toString());
        last.setText("Iyer");
        edit.findViewById(R.id.btn_save_profile).performClick();
        // The save runs in the background, so the server record and the database row are each
        // polled until they show the new last name.
        assertTrue(StartPath.waitFor(() -> "Iyer".equals(stub.server.users.get("17").get("lastname").getAsString())));
        assertTrue(StartPath.waitFor(() -> "Iyer".equals(new DBHelper(edit).retriveUserData().getLastname())));
        assertEquals("Dr. Meera", stub.server.users.get("17").get("firstname").getAsString());
    }
}
