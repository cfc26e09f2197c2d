/*
 * Runs the share-in flow end to end. Each test builds an ACTION_SEND intent, opens the share
 * screen with it and clicks OK on the consent dialog. It then follows one branch: to the live-case
 * picker and into that case's chat, or to the social post composer. The setup signs a doctor in
 * through CaseChatTest and stores the terms preference before any screen opens. The sheet field
 * carries the share screen from shared() to whichever branch comes next, so shared() must run
 * first in every test.
 */
package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.ShareActivityDialog;
import co.evdator.doctor.ShareMediaActivity;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.sharepost.SharePostActivity;

/** Text or an image shared from another app: after consent it goes to a live case (sent there) or to a social post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG bytes, as the sharing app hands over
public class ShareInTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by shared() and used afterwards by sendToTheCase() and the social test; it is null until
     * shared() has run.
     */
    private ShareActivityDialog sheet;

    @Before
    public void signedIn() {
        CaseChatTest.signedInDoctor(stub);
        // Written with commit(), which is synchronous, so the preference is already stored when a
        // test body starts an activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
    }

    /** Another app shares to this one: the share sheet starts ShareActivityDialog; the doctor consents. */
    private void shared(Intent send) {
        // Naming the class turns the implicit send intent into an explicit one. StartPath.open
        // then lands on ShareActivityDialog, as if the user had picked this app in the system
        // share sheet.
        send.setClassName(RuntimeEnvironment.getApplication(), ShareActivityDialog.class.getName());
        sheet = StartPath.open(send, ShareActivityDialog.class);
        // The consent dialog is taken as the latest dialog shown. Clicking its buttonOK is the
        // doctor's consent, which the text test later expects as consent "1" on the chat intent.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.buttonOK).performClick();
    }

    private void sharedText() {
        // The same text is asserted word for word as the first chat message, so both strings must
        // change together.
        shared(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "ST elevation in V1-V4"));
    }

    /** Picks the example case in the list of live cases to send to. */
    private Intent sendToTheCase() throws Exception {
        // The cp_iv icon starts the live-case picker, and nextStarted() returns the intent that
        // click produced.
        sheet.findViewById(R.id.cp_iv).performClick();
        ShareMediaActivity pick = StartPath.open(StartPath.nextStarted(), ShareMediaActivity.class);
        RecyclerView cases = pick.findViewById(R.id.recyleview);
        // Waits until the adapter holds exactly two cases. Their order is not fixed, so the next
        // lines find the right row: if row 0's group id equals CaseChatTest.CASE, at is 0,
        // otherwise at is 1.
        assertTrue(StartPath.waitFor(() -> cases.getAdapter() != null && cases.getAdapter().getItemCount() == 2));
        LiveCaseAdapter rows = (LiveCaseAdapter) cases.getAdapter();
        int at = rows.items.get(0).getGroupId().equals(CaseChatTest.CASE) ? 0 : 1;
        // The chosen row must have a laid-out view before CaseEndTest.tap can click it.
        StartPath.waitFor(() -> cases.getLayoutManager().findViewByPosition(at) != null);
        CaseEndTest.tap(cases, at);
        // Tapping the case starts the chat. Its intent is returned unopened so callers can check
        // shareType and consent before opening it.
        return StartPath.nextStarted();
    }

    @Test
    public void toALiveCaseTheTextIsSentThere() throws Exception {
        sharedText();
        Intent chat = sendToTheCase();
        assertEquals("text", chat.getStringExtra("shareType"));
        assertEquals("1", chat.getStringExtra("consent"));
        // Opening ChatActivity with the share intent is what delivers the text. The server is then
        // expected to hold one message whose text is the shared string.
        StartPath.open(chat, ChatActivity.class);
        assertTrue(CaseChatTest.serverHas(1));
        assertEquals("ST elevation in V1-V4", CaseChatTest.messages().get(0).getMsg());
    }

    /** A photo from the gallery app, on a phone where the app has not saved a picture yet. */
    private void sharedImage() throws Exception {
        // Registers an external storage directory so getExternalFilesDir("DCIM") gives a folder
        // the photo can be written to.
        ShadowEnvironment.addExternalDir("sdcard");
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "xray.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shared(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
    }

    @Test
    public void anImageGoesToTheCaseAndIsUploaded() throws Exception {
        sharedImage();
        Intent chat = sendToTheCase();
        assertEquals("image", chat.getStringExtra("shareType"));
        StartPath.open(chat, ChatActivity.class);
        assertTrue(CaseChatTest.serverHas(1));
        // An is_img of "1" marks an image message. Its msg then holds the uploaded file's URL
        // instead of text, which is why only the http prefix is checked.
        assertEquals("1", CaseChatTest.messages().get(0).getIs_img());
        assertTrue(CaseChatTest.messages().get(0).getMsg().startsWith("http"));
    }

    @Test
    public void anImageBecomesASocialPostWithThePicture() throws Exception {
        sharedImage();
        // The social_iv icon takes the shared image to the social post composer instead of a live
        // case.
        sheet.findViewById(R.id.social_iv).performClick();
        // Permissions are granted after the click but before the composer is created, so
        // SharePostActivity finds storage and camera access already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SharePostActivity share = StartPath.open(StartPath.nextStarted(), SharePostActivity.class);
        ((CompoundButton) share.findViewById(R.id.check_two)).setChecked(true);
        ((EditText) share.findViewById(R.id.add_desc_et)).setText("Chest film: what do you see?");
        share.findViewById(R.id.btn_post).performClick();
        // A successful post is expected to return to the dashboard.
        assertEquals(HomeDashBoardActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
        // Reads the posts back through the same API the app uses. The first post returned for this
        // user is expected to carry the typed description and a media path ending in .jpg, taken
        // from the shared file.
        Post mine = ApiManager.getServicegtd().getPostByUserId("7", "0").execute().body().getData().get(0);
        assertEquals("Chest film: what do you see?", mine.getPostMessage());
        assertTrue(mine.getMedia_path().endsWith(".jpg"));
    }
}
