/*
 * Follows media from a case's chat to the stub server: an image or video picked through the attach
 * menu, a dropped or refused upload, and the Q&A and slide-share upload tasks. Setup signs the
 * doctor in, grants camera and storage permissions and writes a small JPEG under the app's
 * external files. It registers PhoneMedia as the media provider so the pickers find that file, and
 * records every updateMessageSentFail local broadcast in broadcasts. pick walks the chat, picker
 * and album screens and hands each result back by hand. Tests then read the server's messages, the
 * recorded broadcasts and the local message table.
 */
package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static co.evdator.doctor.VirtualCases.CaseChatTest.part;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import co.evdator.doctor.AsyncMediaMessageSendQnA;
import co.evdator.doctor.AsyncMediaSlideShare;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ShowAlbumImagesActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.ShowAlbumVideosActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.VideoPickerActivity;
import co.evdator.doctor.vcgallery.VcGalleryViewActivity;
import co.evdator.doctor.qnasection.adapter.TestSeriesAdapter;

/** Images picked in a case's chat are uploaded to the case; a failed upload is told and left unsent; Q&A and slide uploads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaUploadTest {

    /**
     * JUnit builds a new rule for each test method; one test points the API past it to force
     * failures.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The file PhoneMedia reports; it is static because Robolectric builds the provider itself,
     * and the video tests rename and replace it.
     */
    private static File photo;

    /** The phone's media store (MediaStore's provider): one photo in the camera folder. */
    public static class PhoneMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row whatever is asked: DATA gets the photo's path, _ID gets 1, and any other
         * column gets null; the loop reads the projection, so it must not be null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                row.add(MediaStore.MediaColumns.DATA.equals(column) ? photo.getAbsolutePath() : MediaStore.MediaColumns._ID.equals(column) ? 1 : null);
            }
            c.addRow(row);
            return c;
        }
        /**
         * Every uri is reported as JPEG, even after the file is renamed to .mp4 for the video
         * test.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes change nothing: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The updateMessageSentFail intents received, in arrival order; tests count them to know an
     * upload has ended, whether it succeeded or failed.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        CaseChatTest.signedInDoctor(stub);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        // Granted up front so the attach flow meets no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's shared storage, where the app keeps its media copies (getExternalMediaDirs)
        new File(ShadowEnvironment.addExternalDir("sdcard"), "Android/media/" + app.getPackageName()).mkdirs();
        // A 64 by 48 JPEG in the app's external DCIM folder, the only file the media provider
        // lists.
        photo = new File(app.getExternalFilesDir("DCIM"), "ecg.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers PhoneMedia under the media authority, which MediaStore content uris use, so
        // the pickers' queries reach it.
        Robolectric.setupContentProvider(PhoneMedia.class, "media");
        // Registered before any chat opens, so no status broadcast is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { broadcasts.add(i); }
        }, new IntentFilter("updateMessageSentFail"));
    }

    /** Attach, Image (or Video), the camera folder, the file, Done: as a user picks it. */
    private static void pick(ChatActivity chat, int menu, int requestCode, Class<? extends Activity> pickerType,
                             Class<? extends Activity> albumType) throws Exception {
        chat.findViewById(R.id.btn_attach).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick(); // consent
        // The chosen option starts the picker for a result, with request code 100 for images and
        // 200 for videos.
        chat.findViewById(menu).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(requestCode, toPicker.requestCode);
        // The picker is built from the recorded intent, and its first album is tapped with touch
        // events through CaseEndTest.tap.
        Activity picker = StartPath.open(toPicker.intent, pickerType);
        RecyclerView albums = picker.findViewById(R.id.my_recycler_view);
        StartPath.waitFor(() -> albums.getLayoutManager().findViewByPosition(0) != null);
        CaseEndTest.tap(albums, 0);

        // The album screen was started for a result from the picker; clicking its first file and
        // then btnShow finishes it with that file as the result.
        ShadowActivity.IntentForResult toAlbum = shadowOf(picker).getNextStartedActivityForResult();
        Activity album = StartPath.open(toAlbum.intent, albumType);
        RecyclerView files = album.findViewById(R.id.my_recycler_view);
        StartPath.waitFor(() -> files.findViewHolderForAdapterPosition(0) != null);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        album.findViewById(R.id.btnShow).performClick();
        assertTrue(StartPath.waitFor(album::isFinishing));

        // Results are passed back by hand: first the album's result to the picker, then the
        // picker's to the chat.
        shadowOf(picker).receiveResult(toAlbum.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // the picker finishes with the album's result (Android hands back the result set when finish() is called)
        assertTrue(picker.isFinishing());
        // The chat receiving the picker's result is what starts the upload the tests check.
        shadowOf(chat).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static void pickPhoto(ChatActivity chat) throws Exception {
        // Image flow: imageMenu, request code 100, the image picker and the image album.
        pick(chat, R.id.imageMenu, 100, ImagePickerActivity.class, ShowAlbumImagesActivity.class);
    }

    @Test
    public void aPickedImageIsUploadedToTheCaseAndAFailedOneIsLeftUnsent() throws Exception {
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        pickPhoto(chat);

        // One message reaches the server, an image (is_img 1) whose text is a URL.
        assertTrue(CaseChatTest.serverHas(1));
        ChatMessage sent = CaseChatTest.messages().get(0);
        assertEquals("1", sent.getIs_img());
        assertTrue(sent.getMsg().startsWith("http"));
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // A successful upload is still announced on updateMessageSentFail, with status Uploaded
        // and the same message key as the server's copy.
        assertTrue(StartPath.waitFor(() -> broadcasts.size() == 1));
        assertEquals("Uploaded", broadcasts.get(0).getStringExtra("messageStatus"));
        assertEquals(sent.getMsg_key(), ((ChatMessage) broadcasts.get(0).getSerializableExtra("messageObject")).getMsg_key());
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        StartPath.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Clicking the sent image starts activities; the loop skips intents until the gallery's,
        // and the gallery shows that one image as its only page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSendImg).performClick(); // the gallery
        Intent gallery;
        do gallery = StartPath.nextStarted(); while (!gallery.getComponent().getClassName().equals(VcGalleryViewActivity.class.getName()));
        VcGalleryViewActivity pages = StartPath.open(gallery, VcGalleryViewActivity.class);
        assertEquals(1, ((ViewPager) pages.findViewById(R.id.pager)).getAdapter().getCount());

        // With the API pointed at port 1 on localhost, the next upload cannot connect.
        ApiManager.setBaseUrl("http://localhost:1/"); // the network drops
        pickPhoto(chat);
        // The failure sends a second broadcast whose message has sent status -3, and the local
        // table keeps a row with -3, so the image stays unsent.
        assertTrue(StartPath.waitFor(() -> broadcasts.size() == 2));
        ChatMessage failed = (ChatMessage) broadcasts.get(1).getSerializableExtra("messageObject");
        assertEquals("-3", failed.getSent_status());
        boolean unsentKept = false;
        for (ChatMessage m : db.getAllMessagesFromGroupID(CaseChatTest.CASE)) unsentKept |= "-3".equals(m.getSent_status());
        assertTrue(unsentKept);
    }

    @Test
    public void anImageTheServerRefusesIsLeftUnsent() throws Exception {
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        ApiManager.setBaseUrl(stub.server.url() + "gone/"); // every request answers 404
        pickPhoto(chat);

        // A refused upload is reported like a dropped one, with sent status -3.
        assertTrue(StartPath.waitFor(() -> broadcasts.size() == 1));
        assertEquals("-3", ((ChatMessage) broadcasts.get(0).getSerializableExtra("messageObject")).getSent_status());
    }

    @Test
    public void aPickedVideoIsQueuedInTheChat() throws Exception {
        // The photo is renamed to echo.mp4 and photo follows it, so PhoneMedia reports the .mp4
        // path to the video picker.
        File clip = new File(photo.getParentFile(), "echo.mp4");
        photo.renameTo(clip);
        photo = clip;
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        // Video flow: videoMenu, request code 200, the video picker and the video album.
        pick(chat, R.id.videoMenu, 200, VideoPickerActivity.class, ShowAlbumVideosActivity.class);
        // (its upload needs a real video's thumbnail, which this JVM cannot decode)
        List<ChatMessage> rows = new DBHelper(chat).getAllMessagesFromGroupID(CaseChatTest.CASE);
        // The local row stores the video as is_img 2, with the local .mp4 path as its text.
        assertEquals("2", rows.get(0).getIs_img());
        assertTrue(rows.get(0).getMsg().endsWith(".mp4"));
    }

    @Test
    public void qnaAndSlideUploadsReachTheCase() throws Exception {
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        DBHelper db = new DBHelper(chat);
        List<ChatMessage> list = new ArrayList<>();
        // Two local messages built with the same fields, one for each task; each is stored and
        // given the id insertInGroupMessage returns.
        for (String text : new String[]{"qna", "slide"}) {
            ChatMessage m = new ChatMessage(null, "7", "Meera Rao", CaseChatTest.CASE, "Fever", "1", "", photo.getPath(), "10:00 am", "Cardiology", "-2", "", "1");
            m.setMsgReadStatus("0");
            m.setId(db.insertInGroupMessage(m));
            list.add(m);
        }
        // Each task runs on the thread-pool executor, and the test waits for the server after
        // each, so the Q&A message comes first on the server and the slide second.
        new AsyncMediaMessageSendQnA(chat, "details", "Cardiology", list.get(0), photo, photo,
                new TestSeriesAdapter(chat, list, "details", "Cardiology"), 0, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        assertTrue(CaseChatTest.serverHas(1));
        new AsyncMediaSlideShare(chat, "details", "Cardiology", list.get(1), photo, photo, null, 0, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        assertTrue(CaseChatTest.serverHas(2));
        // The slide's message on the server holds the uploaded URL.
        assertTrue(CaseChatTest.messages().get(1).getMsg().startsWith("http"));
        // Only one broadcast is expected, because the slide task does not send one.
        assertTrue(StartPath.waitFor(() -> broadcasts.size() == 1)); // the Q&A task tells the chat
    }

    @Test
    public void aSentVideoPlaysThroughTheFileProvider() throws Exception {
        // The copy goes under the first external media dir, in the folder named by
        // Constants.directoryStorage, with the same file name as the remote video.
        File copy = new File(RuntimeEnvironment.getApplication().getExternalMediaDirs()[0], Constants.directoryStorage + "/echo.mp4");
        copy.getParentFile().mkdirs();
        photo.renameTo(copy); // the app's own copy of a video this doctor sent
        // A message whose remote URL ends in echo.mp4 is put on the server, with the value 2 in
        // the field where video rows carry it, before the chat opens and lists it.
        ApiManager.getServicegtd().sendMessageNew(part("http://media.example/echo.mp4"), part(""), part(""), part("Meera Rao"), part("7"), part("Cardiology"),
                part("2"), part(CaseChatTest.CASE), part("10:00 am"), part("chat"), part(""), part("cp"), part(""), part(""), part(""), part(""), null, null, part("0")).execute();
        ChatActivity chat = CaseChatTest.openCase(CaseChatTest.CASE);
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        StartPath.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping play on the sent video row starts an intent to view it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPlayVideoSend).performClick();
        Intent play = StartPath.nextStarted();
        // The video is handed over as a content uri rather than a file path.
        assertEquals("content", play.getData().getScheme());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0); // the player may read it
    }
}
