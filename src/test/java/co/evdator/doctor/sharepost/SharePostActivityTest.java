/*
 * Simulates a picture shared from another app arriving at the share screen, then posts it as a
 * social or Guess-the-Diagnosis post. After posting, it checks that the next started screen is the
 * home dashboard at its social position and reads the user's newest post back from the stub. Setup
 * grants storage and camera permissions and mounts an external directory before each test.
 * shareAPicture writes real JPEG files and fills the static Constants.imageUri2 list, clearing it
 * first so no paths are left over from another test. A failing server reply must leave the post
 * button ready for a retry.
 */
package co.evdator.doctor.sharepost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** A picture shared into the app from another one becomes the user's social or Guess-the-Diagnosis post, and the social section opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharePostActivityTest {

    /**
     * Fresh stub per test; the failure test overrides the add-social-post path on it before
     * sharing.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // User "7" is both the signed-in id and the id sentAndBackOnTheFeed reads posts for.
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        StartPath.signedIn("7");
        // the user let the app use storage and the camera at its first share
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A mounted state plus an added external directory under the cache dir give the screen
        // external storage to work with during the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir() + "/sdcard");
    }

    /** The share screen as ShareActivityDialog starts it: the picture's local copy in Constants.imageUri2, the share intent under EXTRA_INTENT. */
    private static SharePostActivity shareAPicture(String... more) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ecg.jpg");
        // Constants.imageUri2 is static and outlives a single test, so it is emptied before new
        // paths are appended.
        Constants.imageUri2.clear();
        // Extra pictures are written before ecg.jpg, so the list ends with ecg.jpg; for example,
        // shareAPicture("xray.jpg") leaves [xray.jpg, ecg.jpg], and removing position 0 leaves
        // only ecg.jpg.
        for (String name : more) {
            writePicture(new File(picture.getParent(), name));
        }
        writePicture(picture);
        // Only ecg.jpg travels in the share intent's stream; any extra pictures reach the screen
        // through imageUri2 alone.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SharePostActivity.class)
                .putExtra("action", shared.getAction()).putExtra("type", shared.getType()).putExtra(Intent.EXTRA_INTENT, shared);
        return StartPath.open(open, SharePostActivity.class);
    }

    /**
     * A 40 by 30 bitmap compressed to JPEG at quality 90 gives a file that decodes as a real
     * image, and its absolute path is appended to imageUri2.
     */
    private static void writePicture(File picture) throws Exception {
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Constants.imageUri2.add(picture.getAbsolutePath());
    }

    /**
     * Checks that the screen started after posting is the home dashboard opened at its social
     * position; the -1 default makes a missing extra fail. It then returns the first post the stub
     * lists for user "7".
     */
    private static Post sentAndBackOnTheFeed() throws Exception {
        Intent back = StartPath.nextStarted();
        assertEquals(HomeDashBoardActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(HomeDashBoardActivity.SOCIAL_NETWORK_POS, back.getIntExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, -1));
        return ApiManager.getServicegtd().getPostByUserId("7", "0").execute().body().getData().get(0);
    }

    @Test
    public void sharedPictureIsPostedAndListedAsTheUsersPost() throws Exception {
        // check_two switches away from the screen's default Guess-the-Diagnosis choice, and the
        // post is then expected back with type "1" and the picture's file name.
        SharePostActivity share = shareAPicture();
        ((CompoundButton) share.findViewById(R.id.check_two)).setChecked(true);
        ((EditText) share.findViewById(R.id.add_desc_et)).setText("ECG from today's clinic: what is the rhythm?");
        share.findViewById(R.id.btn_post).performClick();

        Post mine = sentAndBackOnTheFeed();
        assertEquals("ECG from today's clinic: what is the rhythm?", mine.getPostMessage());
        assertEquals("1", mine.getPostType());
        assertTrue(mine.getMedia_path().endsWith("ecg.jpg"));
    }

    @Test
    public void removingOneOfTwoSharedPicturesPostsTheOtherAndClosesTheScreen() throws Exception {
        SharePostActivity share = shareAPicture("xray.jpg");
        ((CompoundButton) share.findViewById(R.id.check_two)).setChecked(true);
        ((EditText) share.findViewById(R.id.add_desc_et)).setText("Two views");
        // Idling lets the recycler bind its rows, so the holder at position 0 exists before its
        // clear button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) share.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_clr).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed removal is applied before posting, so only ecg.jpg is sent.
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.btn_post).performClick();

        Post mine = sentAndBackOnTheFeed();
        assertEquals("1", mine.getPostType());
        assertTrue(mine.getMedia_path().endsWith("ecg.jpg"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void socialPostTheServerFailsLeavesThePostButtonForARetry() throws Exception {
        // The add-social-post handler throws, so that one call fails while other stub paths keep
        // answering.
        stub.server.on("SocialJavaApi/social/addSocialPost", r -> { throw new IllegalStateException("down"); });
        SharePostActivity share = shareAPicture();
        ((CompoundButton) share.findViewById(R.id.check_two)).setChecked(true);
        ((EditText) share.findViewById(R.id.add_desc_et)).setText("ECG from today's clinic");
        share.findViewById(R.id.btn_post).performClick();

        // Polls until the post button is visible again after the failed send.
        assertTrue(StartPath.waitFor(() -> share.findViewById(R.id.btn_post).getVisibility() == View.VISIBLE));
        // The window must not be left with FLAG_NOT_TOUCHABLE set, or the visible button could not
        // be tapped for the retry.
        assertEquals(0, share.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void sharedPictureAsGuessTheDiagnosisCarriesItsAnswer() throws Exception {
        // Guess the Diagnosis is the screen's first choice
        SharePostActivity share = shareAPicture();
        ((EditText) share.findViewById(R.id.add_desc_et)).setText("Guess the rhythm");
        ((EditText) share.findViewById(R.id.answer_et)).setText("Atrial flutter");
        // No choice is clicked, so the default Guess-the-Diagnosis post is sent with answer_et's
        // text as its answer, and the single shared picture becomes its one diagnosis image.
        share.findViewById(R.id.btn_post).performClick();

        Post mine = sentAndBackOnTheFeed();
        assertEquals("Guess the rhythm", mine.getPostMessage());
        assertEquals("1", mine.getIs_diagnosis_post());
        assertEquals("Atrial flutter", mine.getAnswer());
        assertEquals(1, mine.getDiagnosisImages().size());
    }
}
