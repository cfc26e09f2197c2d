/*
 * Tests the two ways a post is written from the Social tab of the home dashboard. The image post
 * goes through AddGtdPostActivity: a consent dialog, a checkbox, the description and two photos
 * that reach the screen through Constants.imageUri when the picker returns. The server's post list
 * is then read back through the app's own API client. Another test stops the server before posting
 * and checks that the text stays and the screen stays open. The text post goes through
 * PostAddNewActivity, and the feed, kept across pause and restart, shows one more item on return.
 */
package co.evdator.doctor.addpostgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.PostAddNewActivity;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** A post written from the feed ("write a post", or the Social choice) reaches the server and the feed shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddGtdPostActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // User "7" exists on the stub server and is signed in before any screen starts, so every
        // test opens the dashboard as that user.
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        StartPath.signedIn("7");
        // a phone has shared storage: the screen caches the user's picture there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The external directory is placed under the app's cache directory, so shared-storage
        // writes land in a real folder.
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir() + "/sdcard");
        // With storage and camera granted up front, no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A photo in the phone's media store, as the image picker hands it over. */
    private static Uri photo(String name) throws Exception {
        // Writes a real 40 by 30 JPEG at quality 90 so the path the cursor returns points to a
        // decodable image.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // One row whose MediaStore DATA column holds the file path, so a query on the content URI
        // yields that path.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{f.getAbsolutePath()}});
        // The URI ends with the file name, so scan.jpg and smear.jpg each get their own URI and
        // cursor.
        Uri uri = Uri.parse("content://phone.gallery/images/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, row);
        return uri;
    }

    @Test
    public void socialPostIsSentAndListedAsTheUsersPost() throws Exception {
        Intent social = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.SOCIAL_NETWORK_POS);
        HomeDashBoardActivity home = StartPath.open(social, HomeDashBoardActivity.class);
        home.findViewById(R.id.btn_post).performClick();
        // the first post asks for the patients' consent once
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.buttonOK).performClick();
        Intent write = StartPath.nextStarted();
        assertEquals(AddGtdPostActivity.class.getName(), write.getComponent().getClassName());

        AddGtdPostActivity add = StartPath.open(write, AddGtdPostActivity.class);
        ((CompoundButton) add.findViewById(R.id.check_two)).setChecked(true);
        ((EditText) add.findViewById(R.id.add_desc_et)).setText("Case of the week: a painless jaundice");
        // two pictures: the sheet's Image, the consent, the picker's choice
        add.findViewById(R.id.plus_iv).performClick();
        // Each lookup takes the latest dialog, so each must follow the click that opened that
        // dialog: image_lv on the sheet, then buttonOK on the consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_lv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        // The returned intent is empty, so the two photo URIs must be in Constants.imageUri before
        // the result is delivered.
        Constants.imageUri.addAll(List.of(photo("scan.jpg"), photo("smear.jpg")));
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        add.findViewById(R.id.btn_post).performClick();

        Intent back = StartPath.nextStarted();
        assertEquals(HomeDashBoardActivity.class.getName(), back.getComponent().getClassName());
        // The dashboard is restarted on the social tab; -1 would mean the extra is missing.
        assertEquals(HomeDashBoardActivity.SOCIAL_NETWORK_POS, back.getIntExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, -1));
        // Reads page "0" of user 7's posts through the API client the app uses. Element 0 is
        // expected to be the new post.
        Post mine = ApiManager.getServicegtd().getPostByUserId("7", "0").execute().body().getData().get(0);
        assertEquals("Case of the week: a painless jaundice", mine.getPostMessage());
        // Both picked photos were sent as diagnosis images.
        assertEquals(2, mine.getDiagnosisImages().size());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aSocialPostThatCouldNotBeSentStaysOnScreen() throws Exception {
        Intent social = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.SOCIAL_NETWORK_POS);
        HomeDashBoardActivity home = StartPath.open(social, HomeDashBoardActivity.class);
        home.findViewById(R.id.btn_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        AddGtdPostActivity add = StartPath.open(StartPath.nextStarted(), AddGtdPostActivity.class);
        ((CompoundButton) add.findViewById(R.id.check_two)).setChecked(true);
        ((EditText) add.findViewById(R.id.add_desc_et)).setText("Case of the week: a painless jaundice");

        stub.server.stop(); // the connection drops
        add.findViewById(R.id.btn_post).performClick();
        // The post button being shown again marks the failed send as handled. The screen must then
        // stay open and keep the typed text.
        assertTrue(StartPath.waitFor(() -> add.findViewById(R.id.btn_post).isShown()));
        assertFalse(add.isFinishing());
        assertEquals("Case of the week: a painless jaundice", ((EditText) add.findViewById(R.id.add_desc_et)).getText().toString());
    }

    @Test
    public void socialChoiceWritesATextPostThatTheFeedListsOnReturn() throws Exception {
        Intent social = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.SOCIAL_NETWORK_POS);
        ActivityController<HomeDashBoardActivity> home = Robolectric.buildActivity(HomeDashBoardActivity.class, social).setup();
        RecyclerView feed = home.get().findViewById(R.id.recyclerView);
        // the feed loads on create and on resume: both answers are in before the user goes on
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3));
        // Runs what is still pending, so no feed load is in flight when the user moves on.
        StartPath.settle();
        home.get().findViewById(R.id.rad_social).performClick();
        Intent write = StartPath.nextStarted();
        assertEquals(PostAddNewActivity.class.getName(), write.getComponent().getClassName());
        // The dashboard is paused and stopped while the writer is open, so the restart and resume
        // below trigger the reload.
        home.pause().stop();

        PostAddNewActivity add = StartPath.open(write, PostAddNewActivity.class);
        ((EditText) add.findViewById(R.id.etPostText)).setText("Journal club on Friday: SGLT2 inhibitors in HFpEF");
        add.findViewById(R.id.btn_post).performClick();
        // The writer finishes once the post is accepted, and the stored message is then read back
        // from the server.
        assertTrue(StartPath.waitFor(add::isFinishing));
        assertEquals("Journal club on Friday: SGLT2 inhibitors in HFpEF",
                ApiManager.getServicegtd().getPostByUserId("7", "0").execute().body().getData().get(0).getPostMessage());

        home.restart().resume();
        // The feed held 3 posts. After restart and resume it reloads and shows 4, the new post
        // included.
        assertTrue(StartPath.waitFor(() -> feed.getAdapter().getItemCount() == 4));
        home.pause();
    }
}
