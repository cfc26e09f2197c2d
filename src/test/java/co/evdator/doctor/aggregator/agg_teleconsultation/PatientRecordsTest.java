/*
 * Checks that one patient row in the hub opens both the patient's records screen and the patient's
 * sessions screen. The data is seeded through the app's own ApiManager calls, run synchronously.
 * Two sessions for one patient are created and the first is marked expired; then a prescription
 * with one test and a health record with a scan are posted. The hub's second tab is opened and its
 * single row is tapped twice. The records side is checked by list counts, the shown name and age,
 * and the download request's URI. The sessions side is checked by one live row, one past row, and
 * a new session made from the live tab that lands as the third teleSessions row.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.PatientRecordsTabActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.PatientSessionsTabActivity;

/** A patient's row in the hub opens the patient's records (prescriptions, health records) and sessions (live, past, a new one). */
@RunWith(RobolectricTestRunner.class)
public class PatientRecordsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void patientRowOpensRecordsAndSessions() throws Exception {
        // Sets up user 5 on the stub server and marks 5 as signed in; every call below uses doctor
        // id 5.
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        // Both sessions use the same name and mobile, so the patients tab shows a single row.
        TeleHubTest.session("5", "Asha Rao", "919876543210", "Fever follow-up");
        TeleHubTest.session("5", "Asha Rao", "919876543210", "Review");
        // Marking the first session expired moves it to the past list, while the second session
        // stays live.
        JsonObject ended = stub.server.table("teleSessions").get(0);
        ended.addProperty("isSessionExpired", 1);
        // The patient id comes from the server row that the session call created.
        String patientId = ended.get("patientId").getAsString();
        // The prescription is tied to the ended session and to this patient; its age of "34" is
        // checked later on the prescription row.
        JsonObject prescription = new JsonObject();
        prescription.addProperty("sessionId", ended.get("sessionId").getAsString());
        prescription.addProperty("patientId", patientId);
        prescription.addProperty("age", "34");
        prescription.addProperty("doctorUserId", "5");
        JsonArray tests = new JsonArray();
        JsonObject test = new JsonObject();
        test.addProperty("testName", "Chest X-ray");
        tests.add(test);
        prescription.add("medicineArray", new JsonArray());
        prescription.add("testArray", tests);
        // A success of 1 in the reply means the server accepted the prescription.
        assertEquals(1, ApiManager.getServiceTeleMedicinePrescription().addSpecialPrescription(prescription).execute().body().get("success").getAsInt());
        // a health record (record type 0) with its scan, as the patient shares one
        okhttp3.MultipartBody.Part scan = okhttp3.MultipartBody.Part.createFormData("media", "cbc.png",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png")));
        // Sent as multipart with a single PNG part named media; the record is titled "Blood
        // report", and that title, not "CBC", is what the row shows later.
        assertEquals(1, ApiManager.getServiceTeleMedicinePrescription().addPrescriptionWithMedia("addRecord", patientId,
                "Blood report", "CBC", 0, new okhttp3.MultipartBody.Part[]{scan}, 1, "5", "").execute().body().get("success").getAsInt());

        ActivityController<ConsultingTabActivity> hub = WritePrescriptionTest.open(new Intent(), ConsultingTabActivity.class);
        ((com.google.android.material.tabs.TabLayout) hub.get().findViewById(R.id.tabLayout_consultingTab)).getTabAt(1).select();
        RecyclerView patients = hub.get().findViewById(R.id.rv_fragPatient);
        // One row, although the patient has two sessions.
        assertTrue(StartPath.waitFor(() -> patients.getAdapter().getItemCount() == 1));
        // laidOut is used so the list has view holders to look up, as the call-screen test does by
        // hand with measure and layout.
        WritePrescriptionTest.laidOut(patients);

        patients.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTv_itemPatientList_healthRecords).performClick();
        // The health-records link starts the records screen; its intent is opened in a new
        // controller.
        PatientRecordsTabActivity records = WritePrescriptionTest.open(StartPath.nextStarted(), PatientRecordsTabActivity.class).get();
        RecyclerView prescriptions = records.findViewById(R.id.rv_fragPrescriptions);
        RecyclerView healthRecords = records.findViewById(R.id.rv_fragPatientRecords);
        // The failure message prints both counts so a partial load can be told apart.
        assertTrue("records: " + prescriptions.getAdapter().getItemCount() + " " + healthRecords.getAdapter().getItemCount(),
                StartPath.waitFor(() -> prescriptions.getAdapter().getItemCount() == 1 && healthRecords.getAdapter().getItemCount() == 1));
        android.view.View recordRow = WritePrescriptionTest.laidOut(healthRecords).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Blood report", ((android.widget.TextView) recordRow.findViewById(R.id.mTv_itemHRList_recordName)).getText().toString());
        // the record's download button fetches its scan
        org.robolectric.Shadows.shadowOf(records.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permissions were granted just before, so the options icon goes straight to the
        // download.
        recordRow.findViewById(R.id.iv_itemHRList_recordOptions).performClick();
        org.robolectric.shadows.ShadowDownloadManager downloads = org.robolectric.Shadows.shadowOf(
                (android.app.DownloadManager) records.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        // The enqueued request's URI must equal the mediaPath of the first media item on row 1 of
        // teleRecords.
        assertEquals(stub.server.table("teleRecords").get(1).getAsJsonArray("media").get(0).getAsJsonObject().get("mediaPath").getAsString(),
                org.robolectric.Shadows.shadowOf(downloads.getRequest(0)).getUri().toString());
        // The age posted with the prescription shows on its row.
        assertEquals("34", ((android.widget.TextView) WritePrescriptionTest.laidOut(prescriptions).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.mTv_itemPrescription_patientAge)).getText().toString());

        // The same patient row's consultation-calls link starts the sessions screen.
        patients.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTv_itemPatientList_consultationCalls).performClick();
        PatientSessionsTabActivity sessions = WritePrescriptionTest.open(StartPath.nextStarted(), PatientSessionsTabActivity.class).get();
        RecyclerView live = sessions.findViewById(R.id.rv_fragLiveSessions);
        RecyclerView past = sessions.findViewById(R.id.rv_fragPastSessions);
        // One live and one past row, split by the isSessionExpired flag set earlier.
        assertTrue("sessions: " + live.getAdapter().getItemCount() + " " + past.getAdapter().getItemCount(),
                StartPath.waitFor(() -> live.getAdapter().getItemCount() == 1 && past.getAdapter().getItemCount() == 1));
        // a new session for this patient from the patient's live sessions
        sessions.findViewById(R.id.mBtn_fragLiveSessions_createMessage).performClick();
        android.app.Dialog create = WritePrescriptionTest.dialog();
        ((android.widget.EditText) create.findViewById(R.id.edt_createSession_consultationTopic)).setText("Report review");
        // Only the topic is typed, so the patient must come from the screen it was opened from.
        create.findViewById(R.id.mBtn_createSession_sendMessage).performClick();
        // Two live rows: the earlier session and the new one.
        assertTrue("new session not listed", StartPath.waitFor(() -> live.getAdapter().getItemCount() == 2));
        // Index 2 is the third session created, and it must belong to this patient.
        assertEquals(patientId, stub.server.table("teleSessions").get(2).get("patientId").getAsString());
    }
}
