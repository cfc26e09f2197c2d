/*
 * Drives the prescription upload path under Robolectric against a stub server: a teleconsultation
 * session is seeded, the listing screen's add button and dialog start the add screen, a generated
 * PNG is fed back as the gallery picker's result, and submitting stores a record in the stub's
 * teleRecords table. The listing is paused and stopped while the add screen runs, then restarted
 * so that the new row can be awaited and deleted through its confirm dialog. The second test picks
 * the image before the add screen is recreated and expects the upload to still carry it. Activity
 * setup, dialog lookup and row layout come from WritePrescriptionTest's static helpers.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.AddPrescriptionActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.PrescriptionListingActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.ImageFile;

/** A session's prescriptions: a picked image is uploaded as a prescription, listed, and deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class UploadPrescriptionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void uploadedPrescriptionIsListedAndDeleted() throws Exception {
        // Seeds a doctor account in the stub server and marks it signed in; the session call then
        // adds the teleSessions row read just below.
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        TeleHubTest.session("5", "Asha Rao", "919876543210", "Fever follow-up");
        JsonObject session = stub.server.table("teleSessions").get(0);
        // as the past consultation's "records" button opens the session's prescriptions
        Intent listingIntent = new Intent().putExtra("recordCount", "0").putExtra("sessionId", session.get("sessionId").getAsString())
                .putExtra("patientUsername", "Asha Rao").putExtra("patientId", session.get("patientId").getAsString());
        // The listing is opened directly from a hand-built intent rather than through the
        // consultation hub, so only the extras set above reach it.
        ActivityController<PrescriptionListingActivity> listing = WritePrescriptionTest.open(listingIntent, PrescriptionListingActivity.class);
        listing.get().findViewById(R.id.fab_prescriptionListing_addRecord).performClick();
        WritePrescriptionTest.dialog().findViewById(R.id.ll_selectPrescription_optionAddPrescription).performClick();
        // Robolectric only records started activities, so the intent the option click started is
        // taken here and replayed by opening the add screen by hand.
        Intent addIntent = StartPath.nextStarted();
        // Moves the listing to the background as a real launch would; restart, start and resume
        // later bring it back the way returning from the add screen does.
        listing.pause().stop();

        // Permissions are granted on the shadow application before the add screen is created, so
        // the screen and its attach flow see them as already held.
        shadowOf(listing.get().getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddPrescriptionActivity add = WritePrescriptionTest.open(addIntent, AddPrescriptionActivity.class).get();
        ((EditText) add.findViewById(R.id.edt_addPrescription_name)).setText("Lab report");
        pickImageFromGallery(add);
        add.findViewById(R.id.mBtn_addPrescription_submit).performClick();
        // Polls until the stub holds one record and the add screen has called finish; if the wait
        // gives up, the assertion fails with the message.
        assertTrue("not uploaded", StartPath.waitFor(() -> stub.server.table("teleRecords").size() == 1 && add.isFinishing()));
        JsonObject record = stub.server.table("teleRecords").get(0);
        assertEquals("Lab report", record.get("recordName").getAsString());
        // One picked image yields exactly one entry in the record's media array.
        assertEquals(1, record.getAsJsonArray("media").size());

        listing.restart().start().resume();
        RecyclerView rows = listing.get().findViewById(R.id.rv_prescriptionListing);
        assertTrue("not listed", StartPath.waitFor(() -> rows.getAdapter().getItemCount() == 1));
        // laidOut forces a measure and layout pass so that position 0 has a view holder; without
        // it the lookup would return null.
        WritePrescriptionTest.laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_itemPrescription_delete).performClick();
        WritePrescriptionTest.dialog().findViewById(R.id.mBtn_layoutCustomPopup_positiveButton).performClick();
        assertTrue("not deleted", StartPath.waitFor(() -> stub.server.table("teleRecords").isEmpty()));
    }

    /** The attach icon, the gallery choice, and the picker answering with one PNG. */
    private static void pickImageFromGallery(AddPrescriptionActivity add) throws Exception {
        add.findViewById(R.id.iv_addPrescription_attachRecord).performClick();
        WritePrescriptionTest.dialog().findViewById(R.id.ll_selectMediaPopup_optionGallery).performClick();
        // The recorded request carries the request code that receiveResult needs to route the
        // answer back into the screen's result handling.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File image = new File(add.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 20 by 20 PNG is written into the cache directory so that the path handed back
            // points at a file that exists and decodes.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageFile> picked = new ArrayList<>();
        picked.add(new ImageFile(image.getAbsolutePath()));
        // The picker's answer is a parcelable list of ImageFile under the "ResultPickImage" extra,
        // sent with RESULT_OK.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
    }

    @Test
    public void attachmentPickedBeforeRotationIsUploaded() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        TeleHubTest.session("5", "Asha Rao", "919876543210", "Fever follow-up");
        JsonObject session = stub.server.table("teleSessions").get(0);
        // The add screen is opened directly with only the session and patient ids; no listing is
        // involved in this test.
        ActivityController<AddPrescriptionActivity> screen = WritePrescriptionTest.open(new Intent().putExtra("sessionId", session.get("sessionId").getAsString())
                .putExtra("patientId", session.get("patientId").getAsString()), AddPrescriptionActivity.class);
        AddPrescriptionActivity add = screen.get();
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickImageFromGallery(add);

        // recreate destroys and rebuilds the activity as a rotation does; the name and submit go
        // to the new instance, so the later media count of 1 requires the attachment picked on the
        // old instance to survive.
        AddPrescriptionActivity rotated = screen.recreate().get();
        ((EditText) rotated.findViewById(R.id.edt_addPrescription_name)).setText("Lab report");
        rotated.findViewById(R.id.mBtn_addPrescription_submit).performClick();
        assertTrue("not uploaded", StartPath.waitFor(() -> stub.server.table("teleRecords").size() == 1));
        assertEquals(1, stub.server.table("teleRecords").get(0).getAsJsonArray("media").size());
    }
}
