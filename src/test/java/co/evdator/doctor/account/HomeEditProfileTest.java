/*
 * Follows the home screen's name to the profile hub. The first test checks that the hub shows the
 * points from the server and opens Settings and the points page. It then checks that the settings
 * icon, after a field has changed, saves the edit to the server and to the local database. The
 * second test opens the photo screen for a result, picks the first avatar, and checks the uploaded
 * URL on the server and in the database. It then delivers the result back so the hub updates
 * Constants.User_ImgUrl.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.ChangeProfileImageActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Settings.SettingsActivity;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.HomeEditProfileActivty;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

/** Home → the user's name → the profile hub: points from the point box, Settings, the points page, and a saved edit. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditProfileTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void hubShowsPointsOpensSettingsAndSavesAnEdit() throws Exception {
        JsonObject me = AccountUser.signIn(stub.server, "15", "919800000015");
        me.addProperty("wallet_points", "250");
        me.addProperty("profileimage", ""); // no picture yet
        // Cleared first, so the wait below can only pass once the home screen has written the
        // value itself.
        Constants.User_ImgUrl = "";
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        // With no picture stored, the home screen is expected to set User_ImgUrl to the server URL
        // followed by register/profileimages/ and no file name.
        assertTrue(StartPath.waitFor(() -> Constants.User_ImgUrl.equals(stub.server.url() + "register/profileimages/")));
        home.findViewById(R.id.user_name_tv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeEditProfileActivty.class.getName(), next.getComponent().getClassName());

        HomeEditProfileActivty hub = StartPath.open(next, HomeEditProfileActivty.class);
        TextView points = hub.findViewById(R.id.user_points_tv);
        // Only the leading number is checked, so the wording after 250 does not affect the test.
        assertTrue(StartPath.waitFor(() -> points.getText().toString().startsWith("250")));
        hub.findViewById(R.id.settings_iv).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btn_redeem).performClick();
        Intent redeem = shadowOf(hub).getNextStartedActivity();
        assertEquals(PointOptimizationActivity.class.getName(), redeem.getComponent().getClassName());
        // The points page is only opened to show it starts. The hub stays the screen under test
        // below.
        StartPath.open(redeem, PointOptimizationActivity.class);

        // Drains queued main-thread work before the name is edited.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) hub.findViewById(R.id.edtFName)).setText("Anita");
        // The same settings_iv that opened Settings earlier is expected to save once a field has
        // changed. The typed "Anita" is expected to be stored with a "Dr. " prefix.
        hub.findViewById(R.id.settings_iv).performClick();
        assertTrue(StartPath.waitFor(() -> "Dr. Anita".equals(stub.server.users.get("15").get("firstname").getAsString())));
        assertTrue(StartPath.waitFor(() -> "Dr. Anita".equals(new DBHelper(hub).retriveUserData().getFirstname())));
    }

    @Test
    public void photoChangedFromTheHubIsUploadedAndReturned() throws Exception {
        AccountUser.signIn(stub.server, "16", "919800000016");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeEditProfileActivty hub = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), HomeEditProfileActivty.class), HomeEditProfileActivty.class);
        hub.findViewById(R.id.user_img).performClick();
        // The photo screen is started for a result, so the request intent is kept to hand the
        // result back later.
        org.robolectric.shadows.ShadowActivity.IntentForResult change = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(ChangeProfileImageActivity.class.getName(), change.intent.getComponent().getClassName());

        ChangeProfileImageActivity photo = StartPath.open(change.intent, ChangeProfileImageActivity.class);
        RecyclerView avatars = photo.findViewById(R.id.recyAvtar);
        // UNSPECIFIED measure and a 2000-wide layout create the avatar rows, so getChildAt(0)
        // returns the first one.
        avatars.measure(0, 0);
        avatars.layout(0, 0, 2000, 200);
        avatars.getChildAt(0).findViewById(R.id.img_avtar).performClick();
        // Runs the work queued by the avatar tap before next is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        photo.findViewById(R.id.btn_nextstep).performClick();
        assertTrue(StartPath.waitFor(photo::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // The result intent is expected to name the hub's class.
        assertEquals(HomeEditProfileActivty.class.getName(), shadowOf(photo).getResultIntent().getComponent().getClassName());
        String url = stub.server.users.get("16").get("profileimage").getAsString();
        assertTrue(url.contains("/media/"));
        assertEquals(url, new DBHelper(hub).retriveUserData().getProfileimage());
        // Robolectric does not deliver activity results on its own, so the result is handed to the
        // hub with the original request intent. The hub then sets User_ImgUrl to the uploaded URL.
        shadowOf(hub).receiveResult(change.intent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        assertEquals(url, Constants.User_ImgUrl);
    }
}
