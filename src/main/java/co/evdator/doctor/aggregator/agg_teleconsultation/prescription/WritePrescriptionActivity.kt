/*
 * Drives the prescription form through WritePrescriptionViewModel. onCreate reads the patient and
 * session ids from the intent, can prefill from a saved record, registers the LiveData observers,
 * and then asks the view model for the doctor's data and the tests list. In this class, medicines
 * and tests are added and removed only through the view model, and the observers redraw the rows
 * and the empty-state labels. Saving is a fixed chain: checkValidation, then the signature dialog,
 * then saveSignature writes a PNG to the cache, and savePrescription serializes both lists to JSON
 * for the add or the update request.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MedicineDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.TestsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.viewModel.WritePrescriptionViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.SignatureView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream

/**
 * Writes a digital prescription for a patient (or updates one, extra "fromUpdateHealthRecord" with
 * "recordModel"): the doctor's details are fetched and confirmed, medicines are searched in the
 * drug list (an unknown name may be added as typed), medical tests come from the tests list, and
 * the record is saved with the doctor's signature drawn on a pad.
 */
class WritePrescriptionActivity : BaseActivity() {
    // Views are bound by WritePrescriptionActivity$$ViewBinder
    lateinit var clWritePrescriptionMain: CoordinatorLayout
    lateinit var ivWritePrescriptionBack: AppCompatImageView
    lateinit var mTvWritePrescriptionTitle: MaterialTextView
    lateinit var edtWritePrescriptionPatientName: TextInputEditText
    lateinit var edtWritePrescriptionPatientAge: TextInputEditText
    lateinit var acTvWritePrescriptionSelectGender: AutoCompleteTextView
    lateinit var ivWritePrescriptionAddMedicines: AppCompatImageView
    lateinit var mTvWritePrescriptionNoMedicinesAdded: MaterialTextView
    lateinit var llWritePrescriptionAddMedicines: LinearLayoutCompat
    lateinit var ivWritePrescriptionAddMedicalTests: AppCompatImageView
    lateinit var tilWritePrescriptionTestName: TextInputLayout
    lateinit var acTvWritePrescriptionEnterTestName: AutoCompleteTextView
    lateinit var tilWritePrescriptionMedicineName: TextInputLayout
    lateinit var acTvWritePrescriptionMedicineName: AutoCompleteTextView
    lateinit var llWritePrescriptionAddMedicalTests: LinearLayoutCompat
    lateinit var mTvWritePrescriptionNoMedicalTestsAdded: MaterialTextView
    lateinit var edtWritePrescriptionAdditionalNotes: TextInputEditText
    lateinit var mTvWritePrescriptionDoctorsName: MaterialTextView
    lateinit var mTvWritePrescriptionDoctorsDegree: MaterialTextView
    lateinit var mTvWritePrescriptionDoctorsAddress: MaterialTextView
    lateinit var mBtnWritePrescriptionSaveRecord: MaterialButton
    lateinit var tvPbLoadingMsg: AppCompatTextView
    lateinit var llPbLayout: MaterialCardView

    /**
     * Obtained through ViewModelProvider, so the same instance and the lists it holds survive a
     * configuration change of this activity.
     */
    private lateinit var viewModel: WritePrescriptionViewModel
    /**
     * Set only in onCreate from the intent; savePrescription takes the update path only when this
     * flag is true and recordDataModel is non-null.
     */
    private var fromUpdateHealthRecord = false
    private var recordDataModel: HealthRecordsDataModel? = null
    /**
     * Both are overwritten in onCreate from the intent before any use; patientId goes into each
     * test added here, and both go into the save request.
     */
    private var patientId = "0"
    private var sessionId = ""

    override fun getContentView(): Int = R.layout.activity_write_prescription

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WritePrescriptionViewModel::class.java)
        patientId = intent.getStringExtra("patientId").toString()
        sessionId = intent.getStringExtra("sessionId").toString()
        // An absent extra gives an empty name; in update mode the record's patient name then
        // replaces it.
        edtWritePrescriptionPatientName.setText(intent.getStringExtra("patientUsername") ?: "")
        // The tele_genders array only supplies suggestions; the field still accepts free text.
        acTvWritePrescriptionSelectGender.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.tele_genders))
        )
        fromUpdateHealthRecord = intent.getBooleanExtra("fromUpdateHealthRecord", false)
        // The saved record is pushed into the views and the view model before observe() registers
        // the observers, so the observers receive the prefilled lists once they become active.
        if (fromUpdateHealthRecord) {
            recordDataModel = intent.getSerializableExtra("recordModel") as HealthRecordsDataModel
            recordDataModel?.let {
                mTvWritePrescriptionTitle.text = getString(R.string.update_prescription)
                mBtnWritePrescriptionSaveRecord.text = getString(R.string.update_record)
                edtWritePrescriptionPatientName.setText(it.patientName)
                edtWritePrescriptionPatientAge.setText(it.patientAge)
                acTvWritePrescriptionSelectGender.setText(it.patientSex, false)
                edtWritePrescriptionAdditionalNotes.setText(it.specialNote)
                viewModel.updateDoctorData(it.doctorDegree, it.speciality, it.doctorClinicAddress)
                viewModel.addMedicineModelArray(it.medicineArray)
                viewModel.addTestsModelArray(it.testArray)
            }
        }
        observe()
        ivWritePrescriptionBack.setOnClickListener { onBackPressed() }
        // Input is trimmed first: "para  " is searched as "para", while "   " becomes empty and
        // only sets the field error. The search result arrives through the drug observer, which
        // fills and opens the suggestions.
        ivWritePrescriptionAddMedicines.setOnClickListener {
            val key = acTvWritePrescriptionMedicineName.text.toString().trim()
            tilWritePrescriptionMedicineName.error = if (key.isEmpty()) getString(R.string.enter_medicine_name) else null
            if (key.isNotEmpty()) {
                viewModel.initGetNRCSDrugData(this, key)
            }
        }
        // Picking a suggestion opens the dosage dialog for that name and clears the field at once,
        // so a dialog closed without Add leaves the field empty and adds nothing.
        acTvWritePrescriptionMedicineName.setOnItemClickListener { parent, _, position, _ ->
            addMedicineRecord(parent.getItemAtPosition(position).toString())
            acTvWritePrescriptionMedicineName.setText("")
        }
        // Tests are added straight from the typed text, with no check against the suggestion list,
        // and are tagged with this patient's id; a non-empty entry also clears the field error.
        ivWritePrescriptionAddMedicalTests.setOnClickListener {
            val testName = acTvWritePrescriptionEnterTestName.text.toString().trim()
            tilWritePrescriptionTestName.error = if (testName.isEmpty()) getString(R.string.enter_test_name) else null
            if (testName.isNotEmpty()) {
                viewModel.addTestsModelData(TestsDataModel(patientId = patientId, testName = testName))
                acTvWritePrescriptionEnterTestName.setText("")
            }
        }
        mBtnWritePrescriptionSaveRecord.setOnClickListener { checkValidation() }
        // Both requests start only after the observers are registered, so their results reach the
        // screen; the doctor is looked up by Constants.User_id.
        viewModel.initGetDoctorData(this, Constants.User_id)
        viewModel.initGetMedicalTestsData(this)
    }

    private fun observe() {
        viewModel.getProgressBarIsLoading().observe(this) { loading ->
            tvPbLoadingMsg.setText(R.string.please_wait)
            // Any value other than true, including null, hides the loading card.
            llPbLayout.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.getDoctorsName().observe(this) { mTvWritePrescriptionDoctorsName.text = it }
        viewModel.getDoctorsDegree().observe(this) { mTvWritePrescriptionDoctorsDegree.text = it }
        viewModel.getDoctorsClinicAddress().observe(this) { mTvWritePrescriptionDoctorsAddress.text = it }
        // Each search result replaces the adapter with the drug names and opens the dropdown right
        // away, without waiting for more typing.
        viewModel.getDrugDataModel().observe(this) { drugs ->
            acTvWritePrescriptionMedicineName.setAdapter(
                ArrayAdapter(this, android.R.layout.simple_list_item_1, drugs.map { it.drugName })
            )
            acTvWritePrescriptionMedicineName.showDropDown()
        }
        viewModel.getInfedisTestsDataModel().observe(this) { tests ->
            acTvWritePrescriptionEnterTestName.setAdapter(
                ArrayAdapter(this, android.R.layout.simple_list_item_1, tests.map { it.testName })
            )
        }
        // On every change the rows are removed and rebuilt from the whole list, so the row order
        // follows the list order. The dosage line shows the three flags as numbers: with morning
        // and evening ticked, "1", "0" and "1" are passed to concat_medicine_dosage.
        viewModel.getMedicineModelData().observe(this) { medicines ->
            llWritePrescriptionAddMedicines.removeAllViews()
            for (medicine in medicines) {
                val row = layoutInflater.inflate(R.layout.layout_medicine_dosage, llWritePrescriptionAddMedicines, false)
                row.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_medicineName).text = medicine.medicineName
                row.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_dosage).text = getString(R.string.concat_medicine_dosage,
                    medicine.isMorning.toString(), medicine.isAfternoon.toString(), medicine.isEvening.toString())
                row.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_qty).text = getString(R.string.concat_medicine_quantity, medicine.quantity)
                row.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_days).text = getString(R.string.concat_medicine_days, medicine.days)
                // a long press takes the medicine off the prescription
                row.setOnLongClickListener { viewModel.removeMedicineModelDataAtIndex(medicine); true }
                llWritePrescriptionAddMedicines.addView(row)
            }
        }
        // Zero shows the "no medicines" label and hides the list, and any positive count does the
        // opposite; the count comes from its own LiveData, not from the list's size.
        viewModel.getMedicineDataCount().observe(this) { count ->
            llWritePrescriptionAddMedicines.visibility = if (count > 0) View.VISIBLE else View.GONE
            mTvWritePrescriptionNoMedicinesAdded.visibility = if (count > 0) View.GONE else View.VISIBLE
        }
        // Rebuilt in the same way as the medicine rows; a long press passes that test's model to
        // the view model for removal.
        viewModel.getTestsModelData().observe(this) { tests ->
            llWritePrescriptionAddMedicalTests.removeAllViews()
            for (test in tests) {
                val row = layoutInflater.inflate(R.layout.layout_medical_tests, llWritePrescriptionAddMedicalTests, false)
                row.findViewById<MaterialTextView>(R.id.mTv_medicalTests_testName).text = test.testName
                row.setOnLongClickListener { viewModel.removeTestsModelDataAtIndex(test); true }
                llWritePrescriptionAddMedicalTests.addView(row)
            }
        }
        viewModel.getTestsDataCount().observe(this) { count ->
            llWritePrescriptionAddMedicalTests.visibility = if (count > 0) View.VISIBLE else View.GONE
            mTvWritePrescriptionNoMedicalTestsAdded.visibility = if (count > 0) View.GONE else View.VISIBLE
        }
        // Seeds both counts from the current list sizes, or 0 when a list has no value yet, so the
        // lists and empty labels show correctly before the first add or remove, including in
        // update mode.
        viewModel.updateMedicineDataCount(viewModel.getMedicineModelData().value?.size ?: 0)
        viewModel.updateTestsDataCount(viewModel.getTestsModelData().value?.size ?: 0)
    }

    /** The doctor confirms (or corrects) the degree, speciality and clinic address printed on the prescription. */
    fun showConfirmDoctorDetailsAlertDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_doctor_details, null)
        // Not cancelable, so a back press or a touch outside does not close it; Confirm dismisses
        // it.
        val alertDialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        val edtDegree = view.findViewById<TextInputEditText>(R.id.edt_confirmDoctor_degree)
        val acTvSpeciality = view.findViewById<AutoCompleteTextView>(R.id.acTv_confirmDoctor_speciality)
        val edtAddress = view.findViewById<TextInputEditText>(R.id.edt_confirmDoctor_clinicAddress)
        // Each field is prefilled from the view model's current value, and a value not yet loaded
        // leaves its field empty.
        view.findViewById<MaterialTextView>(R.id.mTv_confirmDoctor_name).text = viewModel.getDoctorsName().value
        edtDegree.setText(viewModel.getDoctorsDegree().value)
        acTvSpeciality.setText(viewModel.getDoctorSpeciality().value)
        // When no speciality list has loaded, an empty list is used, and free text is still
        // accepted.
        acTvSpeciality.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1,
            viewModel.getSpecialityArray().value ?: ArrayList()))
        edtAddress.setText(viewModel.getDoctorsClinicAddress().value)
        view.findViewById<AppCompatImageView>(R.id.iv_confirmDoctor_close)
            .setOnClickListener(WritePrescriptionActivityShowConfirmDoctorDetailsCloseListener(alertDialog))
        // Confirm writes all three trimmed values back through updateDoctorData, empty ones
        // included, with no validation.
        view.findViewById<MaterialButton>(R.id.mBtn_confirmDoctor_confirm).setOnClickListener {
            viewModel.updateDoctorData(edtDegree.text.toString().trim(), acTvSpeciality.text.toString().trim(),
                edtAddress.text.toString().trim())
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /** The searched drug is not in the list: the doctor may add the name as typed (or corrected). */
    fun showAddDrugNameDialog(searchKey: String) {
        // Reuses the generic layout_write_prescription dialog and replaces its title.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_write_prescription, null)
        val alertDialog = AlertDialog.Builder(this).setView(view).create()
        alertDialog.setOnDismissListener(WritePrescriptionActivityShowAddDrugNameDialogDismissListener)
        view.findViewById<MaterialTextView>(R.id.mTv_writePrescription_title).setText(R.string.add_drug_name)
        val edtName = view.findViewById<TextInputEditText>(R.id.edt_writePrescription_description)
        edtName.setText(searchKey)
        view.findViewById<AppCompatImageView>(R.id.iv_writePrescription_close).setOnClickListener { alertDialog.dismiss() }
        view.findViewById<MaterialButton>(R.id.mBtn_writePrescription_save).setOnClickListener {
            val name = edtName.text.toString().trim()
            // A blank name leaves the dialog open and adds nothing. A non-empty name closes this
            // dialog first, then opens the dosage dialog and clears the search field.
            if (name.isNotEmpty()) {
                alertDialog.dismiss()
                addMedicineRecord(name)
                acTvWritePrescriptionMedicineName.setText("")
            }
        }
        alertDialog.show()
    }

    /** Asks the dosage of the chosen medicine (quantity, days, morning/afternoon/evening) and lists it. */
    fun addMedicineRecord(medicineName: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_medicine_dosage, null)
        // Cancelable by default, so a back press or a touch outside closes it without adding the
        // medicine.
        val alertDialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_medicineName).text = medicineName
        view.findViewById<MaterialButton>(R.id.mBtn_medicineDosage_add).setOnClickListener {
            // Each Add press builds a fresh model from the dialog's current inputs.
            val model = MedicineDataModel(doctorUserId = Constants.User_id, medicineName = medicineName)
            // Quantity and days are set only when non-empty, so a blank entry keeps the model's
            // default. For example, quantity "10" with days blank and morning and evening ticked
            // gives quantity "10", the default days, and flags 1, 0, 1.
            view.findViewById<TextInputEditText>(R.id.edt_medicineDosage_qty).text.toString().trim()
                .takeIf { it.isNotEmpty() }?.let { model.quantity = it }
            view.findViewById<TextInputEditText>(R.id.edt_medicineDosage_days).text.toString().trim()
                .takeIf { it.isNotEmpty() }?.let { model.days = it }
            model.isMorning = if (view.findViewById<CheckBox>(R.id.cb_medicineDosage_morning).isChecked) 1 else 0
            model.isAfternoon = if (view.findViewById<CheckBox>(R.id.cb_medicineDosage_afternoon).isChecked) 1 else 0
            model.isEvening = if (view.findViewById<CheckBox>(R.id.cb_medicineDosage_evening).isChecked) 1 else 0
            viewModel.addMedicineModelData(model)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun checkValidation() {
        // Unset counts are treated as 0. Checks run in order and stop at the first failure: age
        // "45" with 0 medicines and 2 tests gives a count of 2 and opens the signature dialog,
        // while an empty age only sets the field error, whatever the counts.
        val count = (viewModel.getMedicineDataCount().value ?: 0) + (viewModel.getTestsDataCount().value ?: 0)
        when {
            edtWritePrescriptionPatientAge.text.toString().trim().isEmpty() ->
                edtWritePrescriptionPatientAge.error = getString(R.string.enter_patient_age)
            count == 0 -> viewModel.showSnackBar(this, getString(R.string.add_medicine_or_test))
            else -> showDigitalSignDialog()
        }
    }

    /** The doctor signs on a pad; the signature is saved as a PNG and sent with the prescription. */
    private fun showDigitalSignDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_digital_sign, null)
        // Not cancelable, so a back press or a touch outside cannot skip the signature step.
        val alertDialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        val signatureView = view.findViewById<SignatureView>(R.id.sv_digitalSign_pad)
        view.findViewById<MaterialButton>(R.id.mBtn_digitalSign_clear)
            .setOnClickListener(WritePrescriptionActivityShowDigitalSignClearListener(signatureView))
        view.findViewById<AppCompatImageView>(R.id.iv_digitalSign_close)
            .setOnClickListener(WritePrescriptionActivityShowDigitalSignClearAndDismissListener(signatureView, alertDialog))
        // savePrescription runs only after saveSignature has returned the file's path.
        view.findViewById<MaterialButton>(R.id.mBtn_digitalSign_save).setOnClickListener {
            val path = saveSignature(signatureView)
            alertDialog.dismiss()
            savePrescription(path)
        }
        alertDialog.show()
    }

    private fun saveSignature(signatureView: SignatureView): String {
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured pad falls back to
        // 1x1. Otherwise the image matches the pad in pixels: a 900x400 pad gives a 900x400
        // ARGB_8888 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(signatureView.width, 1), maxOf(signatureView.height, 1), Bitmap.Config.ARGB_8888)
        signatureView.draw(Canvas(bitmap))
        // The name includes the current time in milliseconds, so each save writes a new file in
        // the cache instead of overwriting an earlier signature.
        val file = File(cacheDir, "signature_" + System.currentTimeMillis() + ".png")
        // PNG is lossless, so the quality value of 100 does not change the output; use closes the
        // stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    private fun savePrescription(signaturePath: String) {
        // One JSON object per model, in list order, with the keys shown here; an unset list gives
        // an empty array.
        val medicineArray = JSONArray()
        for (m in viewModel.getMedicineModelData().value ?: ArrayList()) {
            medicineArray.put(JSONObject().put("id", m.id).put("recordId", m.recordId).put("doctorUserId", m.doctorUserId)
                .put("medicineName", m.medicineName).put("quantity", m.quantity).put("days", m.days)
                .put("isMedicalTest", m.isMedicalTest).put("isMorning", m.isMorning)
                .put("isAfternoon", m.isAfternoon).put("isEvening", m.isEvening))
        }
        val testArray = JSONArray()
        for (t in viewModel.getTestsModelData().value ?: ArrayList()) {
            testArray.put(JSONObject().put("id", t.id).put("recordId", t.recordId).put("patientId", t.patientId)
                .put("testName", t.testName))
        }
        val age = edtWritePrescriptionPatientAge.text.toString().trim()
        val note = edtWritePrescriptionAdditionalNotes.text.toString().trim()
        // Degree and address come from the view model and are empty when they were never loaded or
        // confirmed.
        val degree = viewModel.getDoctorsDegree().value ?: ""
        val address = viewModel.getDoctorsClinicAddress().value ?: ""
        val record = recordDataModel
        // The update request also needs the saved record's id; when there is no record, a new
        // prescription is added even if the update flag is set.
        if (fromUpdateHealthRecord && record != null) {
            viewModel.initUpdateSpecialPrescription(this, record.id, sessionId, patientId, age, note, degree, address,
                Constants.User_id, "1", "0", medicineArray, testArray, signaturePath)
        } else {
            viewModel.initAddSpecialPrescription(this, sessionId, patientId, age, note, degree, address,
                Constants.User_id, "1", "0", medicineArray, testArray, signaturePath)
        }
    }
}
