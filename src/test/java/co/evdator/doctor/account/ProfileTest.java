/*
 * Covers the newer profile screen, reached from the home screen's name icon. A last-name edit
 * saved with the settings icon must reach the server and the local database, with the first name
 * unchanged. The photo screen must not finish until an avatar is chosen; after that, the uploaded
 * URL appears on the server, in Constants, in the database and in a toast. The second test holds
 * the server's update answer until the screen is destroyed, then expects the edit to be written
 * locally anyway.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.ChangeProfileImageActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.profileUI.ProfileActivity;

/** Home → the user's name → the profile: an edit is saved on the server and on the device; the photo is changed to an avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void editedProfileIsSavedAndAnAvatarBecomesThePhoto() throws Exception {
        AccountUser.signIn(stub.server, "9", "919800000009");
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.user_name_iv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        ProfileActivity profile = StartPath.open(next, ProfileActivity.class);
        assertEquals("Rao", ((EditText) profile.findViewById(R.id.lastName)).getText().toString());
        ((EditText) profile.findViewById(R.id.lastName)).setText("Iyer");
        // On this screen, settings_iv is what sends the edited profile to the server.
        profile.findViewById(R.id.settings_iv).performClick();
        // Polls the database until the edit is stored, then reads the server record directly.
        assertTrue(StartPath.waitFor(() -> "Iyer".equals(new DBHelper(profile).retriveUserData().getLastname())));
        assertEquals("Iyer", stub.server.users.get("9").get("lastname").getAsString());
        assertEquals("Dr. Meera", stub.server.users.get("9").get("firstname").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.profileImage).performClick();
        Intent change = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangeProfileImageActivity.class.getName(), change.getComponent().getClassName());
        ChangeProfileImageActivity photo = StartPath.open(change, ChangeProfileImageActivity.class);
        // Pressing next before any avatar is chosen must leave the photo screen open.
        photo.findViewById(R.id.btn_nextstep).performClick();
        assertEquals(false, photo.isFinishing());
        RecyclerView avatars = photo.findViewById(R.id.recyAvtar);
        avatars.measure(0, 0);
        avatars.layout(0, 0, 2000, 200);
        avatars.getChildAt(0).findViewById(R.id.img_avtar).performClick();
        // Runs the work queued by the avatar tap before next is pressed again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        photo.findViewById(R.id.btn_nextstep).performClick();
        assertTrue(StartPath.waitFor(photo::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        String url = stub.server.users.get("9").get("profileimage").getAsString();
        assertTrue(url.contains("/media/"));
        assertEquals(url, Constants.User_ImgUrl);
        assertEquals(url, new DBHelper(photo).retriveUserData().getProfileimage());
        // The toast confirms the upload once the screen has finished.
        assertEquals("Profile image updated successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditAnsweredAfterTheProfileIsLeftIsKeptOnTheDevice() throws Exception {
        AccountUser.signIn(stub.server, "9", "919800000009");
        CountDownLatch left = new CountDownLatch(1);
        // The handler blocks on the latch, so the update answer cannot arrive before countDown(),
        // which runs only after the screen has been destroyed.
        stub.server.on("DoctorProfile/doctor/UpdateDoctor", r -> { left.await(); return stub.server.userAnswer(stub.server.users.get("9"), "Profile updated"); });
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.lastName)).setText("Iyer");
        screen.get().findViewById(R.id.settings_iv).performClick();
        // Pause, stop and destroy run in lifecycle order while the save request is still
        // unanswered.
        screen.pause().stop().destroy();
        left.countDown();
        // Even though the screen is gone, the late answer must still write the new last name to
        // the local database.
        assertTrue(StartPath.waitFor(() -> "Iyer".equals(new DBHelper(RuntimeEnvironment.getApplication()).retriveUserData().getLastname())));
    }
}
