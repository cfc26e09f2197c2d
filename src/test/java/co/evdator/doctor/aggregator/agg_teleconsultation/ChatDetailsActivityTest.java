/*
 * Drives the patient chat screen and its media viewer under Robolectric, checking results in the
 * stub server's tables and in the device database. The first test seeds a patient with an empty
 * chatId and waits until the screen fills one in. It then sends a typed message and a photo picked
 * from the gallery, and after each send it checks the list count, the teleMessages rows and
 * DatabaseHelper's count for the chat. The second test seeds a chat with one incoming photo and
 * checks that the download button writes the file without asking for a permission, then hands the
 * file's path to the next screen. The third runs GalleryActivity through leaving and returning,
 * and checks that it plays with a new player.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import co.evdator.doctor.R;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.gallery.GalleryActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.ImageFile;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;

/** Patient chat: the chat is opened on the server, a typed message and a photo are sent, listed and kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatDetailsActivityTest {

    /**
     * A new rule, and so a new stub server, is made for each test; the tests add rows to its
     * tables and read them back to see what the app sent.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set once a test has set the activity up; list() reads through it, so list() is only usable
     * after setup.
     */
    private ChatDetailsActivity activity;

    /**
     * The chat's message list; both chat tests wait on its adapter's item count to know that a
     * message has been shown.
     */
    private RecyclerView list() {
        return activity.findViewById(R.id.rv_chatDetails);
    }

    @Test
    public void sentMessageIsListedAndKept() throws Exception {
        // Static user id shared with the app code; 7 matches the doctorUserId on the seeded
        // patient row.
        Constants.User_id = "7";
        JsonObject patient = new JsonObject();
        // Every field is added as a string. chatId starts empty, so the screen must get a chat
        // from the server; the wait after setup polls this object until chatId is non-empty.
        for (String[] kv : new String[][]{{"patientId", "41"}, {"doctorUserId", "7"}, {"username", "Asha Rao"},
                {"mobile", "9876543210"}, {"chatId", ""}, {"gender", "F"}, {"locality", ""}, {"birthDate", ""}, {"email", ""}}) {
            patient.addProperty(kv[0], kv[1]);
        }
        stub.server.table("telePatients").add(patient);
        // The parcelled model carries the same name, mobile and gender as the server row, and an
        // empty chat id.
        PatientDataModel model = new PatientDataModel("F", "41", "", "9876543210", "", "", "Asha Rao", "", 1, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailsActivity.class)
                .putExtra("patientId", "41").putExtra("patientDataModel", model);
        ActivityController<ChatDetailsActivity> c = Robolectric.buildActivity(ChatDetailsActivity.class, intent);
        // The theme is set on the activity that is not yet created, so setup() inflates its layout
        // under TeleTheme.
        c.get().setTheme(R.style.TeleTheme);
        activity = c.setup().get();
        // idleUntil returns whether the condition came true; the message says which step failed.
        assertTrue("no chat opened", StubServerRule.idleUntil(() -> !patient.get("chatId").getAsString().isEmpty()));

        // a sent message rings the app's "sent" tone: the host's media player is given it, as a phone has it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/"
                + R.raw.notificaiton_sending)), new ShadowMediaPlayer.MediaInfo(500, 0));
        ((EditText) activity.findViewById(R.id.edt_chatDetails_sendMessage)).setText("Take the tablets after food");
        activity.findViewById(R.id.fab_chatDetails_sendChatMessage).performClick();
        // Exactly one item, because the chat was new and empty before this send.
        assertTrue("message not listed", StubServerRule.idleUntil(() -> list().getAdapter().getItemCount() == 1));
        // Exactly one server row, so sending the message twice would also fail here.
        assertEquals("message not sent", 1, stub.server.table("teleMessages").size());
        // Read only after the chat was opened; the same id keys the local database count and the
        // photo's server row.
        String chatId = patient.get("chatId").getAsString();
        // A new DatabaseHelper reads the count back from the device database for this chat.
        assertEquals(1, new DatabaseHelper(activity).getMessageCountByChatId(chatId));

        // a photo from the gallery is sent as a message of the chat, its file kept by the server
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // External storage is reported as mounted so that the screen's storage path can be used in
        // the test sandbox.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(activity.getCacheDir() + "/sdcard"); // where the thumbnail is written
        // The attachment icon shows a popup of sources; the latest dialog is that popup, and its
        // gallery option starts the picker for a result.
        activity.findViewById(R.id.iv_chatDetails_optionAttachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_chatAttachmentPopup_optionGallery).performClick();
        // The picker intent is kept so that receiveResult can route the reply back to the request
        // that started it.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 40x40 PNG is written so the bytes the server stored can be compared with the file
        // on disk.
        File photo = new File(activity.getCacheDir(), "rash.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with a one-element ImageFile list under ResultPickImage, so no picker
        // screen ever runs.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage",
                new ArrayList<>(List.of(new ImageFile(photo.getPath())))));
        // The photo goes out through the media preview's own send button, not the text send
        // button.
        activity.findViewById(R.id.fab_chatDetailsMedia_sendChatMessage).performClick();
        // Two items: the text message and then the photo.
        assertTrue("photo not listed", StubServerRule.idleUntil(() -> list().getAdapter().getItemCount() == 2));
        // Index 1 is the second row added to teleMessages, which is the photo.
        JsonObject sent = stub.server.table("teleMessages").get(1);
        assertEquals(chatId, sent.get("chatId").getAsString());
        assertEquals(1, sent.get("msgType").getAsInt());
        // The greedy regex strips everything up to the last slash. For example, a media value
        // ending in "/files/a.png" becomes "a.png", the key of the upload in the server's media
        // map, and those bytes must equal the PNG.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stub.server.media.get(sent.get("media").getAsString().replaceAll(".*/", "")).bytes);
        // Both messages are now kept on the device under the same chat.
        assertEquals(2, new DatabaseHelper(activity).getMessageCountByChatId(chatId));
    }

    @Test
    public void patientsPhotoIsDownloadedWithoutStoragePermission() throws Exception {
        Constants.User_id = "7";
        JsonObject patient = new JsonObject();
        // This patient already has chat c1, so the screen loads that chat's messages instead of
        // opening a new one.
        for (String[] kv : new String[][]{{"patientId", "41"}, {"doctorUserId", "7"}, {"username", "Asha Rao"},
                {"mobile", "9876543210"}, {"chatId", "c1"}, {"gender", "F"}, {"locality", ""}, {"birthDate", ""}, {"email", ""}}) {
            patient.addProperty(kv[0], kv[1]);
        }
        stub.server.table("telePatients").add(patient);
        // The file's URL answers with the text "photo bytes", which the last assertion reads back
        // from the downloaded file.
        stub.server.on("files/rash-1.png", r -> "photo bytes");
        JsonObject photo = new JsonObject();
        // The media URL is built on the stub server's own base URL, so the download reaches the
        // handler registered above.
        for (String[] kv : new String[][]{{"messageId", "1"}, {"createdAt", "2024-05-01 10:00:00"}, {"chatId", "c1"}, {"senderUserId", "41"},
                {"userName", "Asha Rao"}, {"message", ""}, {"media", stub.server.url() + "files/rash-1.png"}, {"thumb", ""}}) {
            photo.addProperty(kv[0], kv[1]);
        }
        // msgType and sentBy are added as numbers, unlike the string fields above.
        photo.addProperty("msgType", 1);
        photo.addProperty("sentBy", 2);
        stub.server.table("teleMessages").add(photo);
        // Storage is mounted, but this test never grants a storage permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir() + "/sdcard");
        PatientDataModel model = new PatientDataModel("F", "41", "", "9876543210", "", "", "Asha Rao", "c1", 1, 0);
        ActivityController<ChatDetailsActivity> c = Robolectric.buildActivity(ChatDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatDetailsActivity.class).putExtra("patientId", "41").putExtra("patientDataModel", model));
        c.get().setTheme(R.style.TeleTheme);
        activity = c.setup().get();
        // One item: the seeded incoming photo.
        assertTrue("photo not listed", StubServerRule.idleUntil(() -> list().getAdapter().getItemCount() == 1));
        // no storage permission is granted: the photo goes to the app's own media folder
        WritePrescriptionTest.laidOut(list()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_itemChat_LHS_imgDownloadButton).performClick();
        // getLastRequestedPermission stays null only if the screen asked for no permission at all.
        assertNull("a storage permission is asked", shadowOf(activity).getLastRequestedPermission());
        // Waits until the finished download starts the next screen; peek leaves the intent queued
        // for the following line.
        assertTrue("not downloaded", StubServerRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the saved file's path in localMedia, and the file must hold
        // exactly what the server served.
        assertEquals("photo bytes", new String(Files.readAllBytes(new File(gallery.getStringExtra("localMedia")).toPath())));
    }

    @Test
    public void videoPlaysAgainWhenTheDoctorComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Only msgType 2 is set on the model. The clip path names a file the test never writes, so
        // the checks are on the player objects, not on playback.
        MessageDataModel video = new MessageDataModel();
        video.setMsgType(2);
        ActivityController<GalleryActivity> c = Robolectric.buildActivity(GalleryActivity.class, new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("messageModel", video).putExtra("localMedia", new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getPath()));
        c.get().setTheme(R.style.TeleTheme);
        GalleryActivity gallery = c.setup().get();
        // The player attached before leaving, kept to compare by reference.
        com.google.android.exoplayer2.Player before = gallery.getPlayerView().getPlayer();
        c.pause().stop().restart().resume(); // the app is left and opened again
        // assertNotSame compares references, so the view must hold a new Player after restart, not
        // the one from before.
        assertNotSame("the player released on leaving is kept", before, gallery.getPlayerView().getPlayer());
        // The new player is also set to start as soon as it is ready.
        assertTrue(gallery.getPlayerView().getPlayer().getPlayWhenReady());
    }
}
