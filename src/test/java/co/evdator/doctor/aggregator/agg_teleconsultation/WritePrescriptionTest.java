/*
 * Follows a written prescription from the past-consultation hub to the listing, the write screen,
 * the saved record and an edit of it. The write screen first asks the doctor to confirm their
 * details, then takes one drug picked from search suggestions, one unlisted drug, a test, the
 * patient's age and a signature. Saving is expected to fail without an age and to succeed after
 * it. Editing from the listing row reloads the medicines and updates the stored record in place as
 * version 2. The static open, laidOut and dialog helpers are shared with UploadPrescriptionTest.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.PrescriptionListingActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.WritePrescriptionActivity;

/** A past consultation's records: the doctor writes a prescription (a listed drug, an unlisted one, a test, a signature); it is kept, listed and can be edited. */
@RunWith(RobolectricTestRunner.class)
public class WritePrescriptionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Builds the activity with the given intent, applies TeleTheme before setup runs create, start
     * and resume, so the layout is inflated under that theme.
     */
    static <T extends android.app.Activity> ActivityController<T> open(Intent intent, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        c.get().setTheme(R.style.TeleTheme);
        return c.setup();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measures exactly 1080 by 1920 and lays out the list so view holders are bound for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static Dialog dialog() throws Exception {
        // Waits for the newest dialog to be showing; the wait's result is ignored, so after a
        // timeout this returns whatever the latest dialog is, possibly null or hidden.
        StartPath.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void writtenPrescriptionIsKeptAndListed() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        TeleHubTest.session("5", "Asha Rao", "919876543210", "Fever follow-up");
        JsonObject session = stub.server.table("teleSessions").get(0);
        // Marks the stored session expired so that it is listed among past consultations, as the
        // wait on rv_fragPastConsult below expects.
        session.addProperty("isSessionExpired", 1);

        ActivityController<ConsultingTabActivity> hub = open(new Intent().putExtra("notifySessionStop", true), ConsultingTabActivity.class);
        RecyclerView past = hub.get().findViewById(R.id.rv_fragPastConsult);
        assertTrue(StartPath.waitFor(() -> past.getAdapter().getItemCount() == 1));
        laidOut(past).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mBtn_itemPastConsultList_addViewRecords).performClick();
        Intent listingIntent = StartPath.nextStarted();
        // The records button must pass the session's patientId through to the listing.
        assertEquals(session.get("patientId").getAsString(), listingIntent.getStringExtra("patientId"));
        ActivityController<PrescriptionListingActivity> listing = open(listingIntent, PrescriptionListingActivity.class);
        listing.get().findViewById(R.id.fab_prescriptionListing_addRecord).performClick();
        dialog().findViewById(R.id.ll_selectPrescription_optionWritePrescription).performClick();
        Intent writeIntent = StartPath.nextStarted();
        listing.pause().stop();

        ActivityController<WritePrescriptionActivity> write = open(writeIntent, WritePrescriptionActivity.class);
        WritePrescriptionActivity w = write.get();
        // the doctor confirms the details printed on the prescription
        Dialog confirm = dialog();
        ((EditText) confirm.findViewById(R.id.edt_confirmDoctor_degree)).setText("MBBS, MD");
        ((EditText) confirm.findViewById(R.id.edt_confirmDoctor_clinicAddress)).setText("12 Park Road, Pune");
        confirm.findViewById(R.id.mBtn_confirmDoctor_confirm).performClick();
        assertEquals("MBBS, MD", w.mTvWritePrescriptionDoctorsDegree.getText().toString());

        // a listed drug is picked from the search's suggestions, then its dosage
        w.acTvWritePrescriptionMedicineName.setText("paracetamol");
        // The add icon starts the drug search; its suggestions arrive as the text view's adapter,
        // awaited until it holds one entry.
        w.ivWritePrescriptionAddMedicines.performClick();
        AutoCompleteTextView drug = w.acTvWritePrescriptionMedicineName;
        assertTrue(StartPath.waitFor(() -> drug.getAdapter() != null && drug.getAdapter().getCount() == 1));
        // The dropdown popup is never shown here, so the item click listener is called directly
        // with a throwaway ListView holding the same adapter; position 0 picks the only
        // suggestion.
        ListView suggestions = new ListView(w);
        suggestions.setAdapter(drug.getAdapter());
        drug.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        Dialog dosage = dialog();
        ((EditText) dosage.findViewById(R.id.edt_medicineDosage_qty)).setText("10");
        ((EditText) dosage.findViewById(R.id.edt_medicineDosage_days)).setText("5");
        ((CheckBox) dosage.findViewById(R.id.cb_medicineDosage_morning)).setChecked(true);
        // Quantity 10, days 5 and morning checked become the "10 5 1 0" traced in the record
        // below.
        dosage.findViewById(R.id.mBtn_medicineDosage_add).performClick();
        // an unlisted drug is offered to be added as typed
        w.acTvWritePrescriptionMedicineName.setText("Zinc syrup");
        w.ivWritePrescriptionAddMedicines.performClick();
        // The dosage dialog is still the latest one, so dialog() would return it at once; this
        // waits for the next dialog to replace it first.
        assertTrue(StartPath.waitFor(() -> ShadowDialog.getLatestDialog() != dosage));
        // The save on the unlisted-drug dialog accepts the typed name, which then opens a fresh
        // dosage dialog whose add completes the second medicine row.
        dialog().findViewById(R.id.mBtn_writePrescription_save).performClick();
        dialog().findViewById(R.id.mBtn_medicineDosage_add).performClick();
        assertEquals(2, w.llWritePrescriptionAddMedicines.getChildCount());

        w.acTvWritePrescriptionEnterTestName.setText("Chest X-ray");
        w.ivWritePrescriptionAddMedicalTests.performClick();
        w.mBtnWritePrescriptionSaveRecord.performClick();
        // Checked immediately after the tap: saving with no patient age must not reach the stub
        // server.
        assertTrue("saved without the patient's age", stub.server.table("teleRecords").isEmpty());
        w.edtWritePrescriptionPatientAge.setText("34");
        w.mBtnWritePrescriptionSaveRecord.performClick();
        // With an age present, saving opens the signature dialog, and its save triggers the
        // upload.
        dialog().findViewById(R.id.mBtn_digitalSign_save).performClick();

        // The wait needs the record, a non-empty prescriptionSignature and the write screen
        // finishing all at once.
        assertTrue("not kept with its signature", StartPath.waitFor(() -> stub.server.table("teleRecords").size() == 1
                && !stub.server.table("teleRecords").get(0).get("prescriptionSignature").getAsString().isEmpty() && w.isFinishing()));
        JsonObject record = stub.server.table("teleRecords").get(0);
        assertEquals(2, record.get("prescriptionType").getAsInt());
        assertEquals(session.get("sessionId").getAsString(), record.get("sessionId").getAsString());
        JsonObject first = record.getAsJsonArray("medicineArray").get(0).getAsJsonObject();
        // The typed "paracetamol" is stored under the suggestion's full name; joined with quantity
        // 10, days 5, isMorning 1 and isEvening 0 it reads "Paracetamol 500 mg tablet 10 5 1 0".
        assertEquals("Paracetamol 500 mg tablet 10 5 1 0", first.get("medicineName").getAsString() + " " + first.get("quantity").getAsString()
                + " " + first.get("days").getAsString() + " " + first.get("isMorning").getAsInt() + " " + first.get("isEvening").getAsInt());
        assertEquals("Zinc syrup", record.getAsJsonArray("medicineArray").get(1).getAsJsonObject().get("medicineName").getAsString());
        assertEquals("Chest X-ray", record.getAsJsonArray("testArray").get(0).getAsJsonObject().get("testName").getAsString());

        listing.restart().start().resume();
        RecyclerView rows = listing.get().findViewById(R.id.rv_prescriptionListing);
        assertTrue("not listed", StartPath.waitFor(() -> rows.getAdapter().getItemCount() == 1));

        // the row's edit opens it again with its medicines; a changed age is saved as version 2 of the same record
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_itemPrescription_editWrittenPrescription).performClick();
        WritePrescriptionActivity edit = open(StartPath.nextStarted(), WritePrescriptionActivity.class).get();
        // Reopening also shows the doctor-details confirmation first, which must be dismissed
        // before editing.
        dialog().findViewById(R.id.mBtn_confirmDoctor_confirm).performClick();
        assertEquals(2, edit.llWritePrescriptionAddMedicines.getChildCount());
        edit.edtWritePrescriptionPatientAge.setText("35");
        edit.mBtnWritePrescriptionSaveRecord.performClick();
        dialog().findViewById(R.id.mBtn_digitalSign_save).performClick();
        // Waits on the JsonObject captured earlier, so the update has to change the stored record
        // in place rather than replace it.
        assertTrue("not updated", StartPath.waitFor(() -> "2".equals(record.get("version").getAsString())));
        // Age and table size are joined into "35 1": the edit changed the age and did not add a
        // second record.
        assertEquals("35 1", record.getAsJsonObject("patientData").get("age").getAsString() + " " + stub.server.table("teleRecords").size());
    }
}
