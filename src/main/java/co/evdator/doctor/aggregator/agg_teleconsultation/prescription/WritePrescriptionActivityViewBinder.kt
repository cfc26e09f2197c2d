/*
 * Fills the view fields of a WritePrescriptionActivity, or of a subclass, during ButterKnife's
 * binding pass, with one required lookup per field. bind goes through the fields in a fixed order.
 * Each block finds the view with a resource id in source, casts it to the type of the field it is
 * assigned to, and stores it on the activity. The quoted field description appears only in the
 * error thrown when a view is missing or has the wrong type. bind keeps no state between calls.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.view.View
import android.widget.AutoCompleteTextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.ButterKnife

import co.evdator.doctor.R

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

// ButterKnife finds this binder by the activity's class name plus "$$ViewBinder".
@Suppress("SpellCheckingInspection")
class `WritePrescriptionActivity$$ViewBinder`<T : WritePrescriptionActivity> : ButterKnife.ViewBinder<T> {

    /**
     * source is what the finder searches, while activity only receives the results; a missing id
     * or a wrongly typed view throws, and any field after that point stays unassigned.
     */
    override fun bind(finder: ButterKnife.Finder, activity: T, source: Any) {
        // This is the first lookup, so if it throws, none of the activity's view fields are
        // assigned.
        activity.clWritePrescriptionMain = finder.castView(
            finder.findRequiredView(
                source,
                R.id.cl_writePrescription_main,
                "field 'clWritePrescriptionMain'"
            ),
            R.id.cl_writePrescription_main,
            "field 'clWritePrescriptionMain'"
        )
        // Each block passes the id twice: once to find the view and once to name it if the cast
        // fails.
        activity.ivWritePrescriptionBack = finder.castView(
            finder.findRequiredView(
                source,
                R.id.iv_writePrescription_back,
                "field 'ivWritePrescriptionBack'"
            ),
            R.id.iv_writePrescription_back,
            "field 'ivWritePrescriptionBack'"
        )
        // The quoted text appears only in error messages, so a mismatch with the assigned field
        // makes errors misleading but does not change binding.
        activity.mTvWritePrescriptionTitle = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mTv_writePrescription_title,
                "field 'mTvWritePrescriptionTitle'"
            ),
            R.id.mTv_writePrescription_title,
            "field 'mTvWritePrescriptionTitle'"
        )
        // The target type of castView is inferred from the declared type of this field in the
        // activity.
        activity.edtWritePrescriptionPatientName = finder.castView(
            finder.findRequiredView(
                source,
                R.id.edt_writePrescription_patientName,
                "field 'edtWritePrescriptionPatientName'"
            ),
            R.id.edt_writePrescription_patientName,
            "field 'edtWritePrescriptionPatientName'"
        )
        // Ids come from R, so renaming this id in the layout XML breaks compilation here rather
        // than at run time.
        activity.edtWritePrescriptionPatientAge = finder.castView(
            finder.findRequiredView(
                source,
                R.id.edt_writePrescription_patientAge,
                "field 'edtWritePrescriptionPatientAge'"
            ),
            R.id.edt_writePrescription_patientAge,
            "field 'edtWritePrescriptionPatientAge'"
        )
        // If the class of this widget in the layout changes, the field type must change with it,
        // or the cast throws during bind.
        activity.acTvWritePrescriptionSelectGender = finder.castView(
            finder.findRequiredView(
                source,
                R.id.acTv_writePrescription_selectGender,
                "field 'acTvWritePrescriptionSelectGender'"
            ),
            R.id.acTv_writePrescription_selectGender,
            "field 'acTvWritePrescriptionSelectGender'"
        )
        // Every field here is required, with no optional lookup, so a layout without any one of
        // these ids cannot be bound.
        activity.ivWritePrescriptionAddMedicines = finder.castView(
            finder.findRequiredView(
                source,
                R.id.iv_writePrescription_addMedicines,
                "field 'ivWritePrescriptionAddMedicines'"
            ),
            R.id.iv_writePrescription_addMedicines,
            "field 'ivWritePrescriptionAddMedicines'"
        )
        // Fields are assigned in this order; on a throw, this field and every later one stay
        // unassigned.
        activity.mTvWritePrescriptionNoMedicinesAdded = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mTv_writePrescription_noMedicinesAdded,
                "field 'mTvWritePrescriptionNoMedicinesAdded'"
            ),
            R.id.mTv_writePrescription_noMedicinesAdded,
            "field 'mTvWritePrescriptionNoMedicinesAdded'"
        )
        // Binding only assigns the reference; bind sets no listener or visibility on this
        // container.
        activity.llWritePrescriptionAddMedicines = finder.castView(
            finder.findRequiredView(
                source,
                R.id.ll_writePrescription_addMedicines,
                "field 'llWritePrescriptionAddMedicines'"
            ),
            R.id.ll_writePrescription_addMedicines,
            "field 'llWritePrescriptionAddMedicines'"
        )
        // The medical-test views are bound in two groups with the medicine-name views between
        // them; this order only decides which fields are set when a lookup fails.
        activity.ivWritePrescriptionAddMedicalTests = finder.castView(
            finder.findRequiredView(
                source,
                R.id.iv_writePrescription_addMedicalTests,
                "field 'ivWritePrescriptionAddMedicalTests'"
            ),
            R.id.iv_writePrescription_addMedicalTests,
            "field 'ivWritePrescriptionAddMedicalTests'"
        )
        // The arguments are the same as in the other blocks despite the different line layout,
        // with the id and description each given twice.
        activity.tilWritePrescriptionTestName = finder.castView(
            finder.findRequiredView(
                source,
                R.id.til_writePrescription_testName,
                "field 'tilWritePrescriptionTestName'"
            ),
            R.id.til_writePrescription_testName, "field 'tilWritePrescriptionTestName'"
        )
        // The input layout and its text view are separate ids and separate fields, each found on
        // its own.
        activity.acTvWritePrescriptionEnterTestName = finder.castView(
            finder.findRequiredView(
                source,
                R.id.acTv_writePrescription_enterTestName,
                "field 'acTvWritePrescriptionEnterTestName'"
            ),
            R.id.acTv_writePrescription_enterTestName,
            "field 'acTvWritePrescriptionEnterTestName'"
        )
        // Nothing in bind reads back an assigned field, so reordering these blocks does not change
        // a successful bind.
        activity.tilWritePrescriptionMedicineName = finder.castView(
            finder.findRequiredView(
                source,
                R.id.til_writePrescription_medicineName,
                "field 'tilWritePrescriptionMedicineName'"
            ),
            R.id.til_writePrescription_medicineName,
            "field 'tilWritePrescriptionMedicineName'"
        )
        // Both this id and the medicine input layout id must be present in the same source.
        activity.acTvWritePrescriptionMedicineName = finder.castView(
            finder.findRequiredView(
                source,
                R.id.acTv_writePrescription_medicineName,
                "field 'acTvWritePrescriptionMedicineName'"
            ),
            R.id.acTv_writePrescription_medicineName,
            "field 'acTvWritePrescriptionMedicineName'"
        )
        activity.llWritePrescriptionAddMedicalTests = finder.castView(
            finder.findRequiredView(
                source,
                R.id.ll_writePrescription_addMedicalTests,
                "field 'llWritePrescriptionAddMedicalTests'"
            ),
            R.id.ll_writePrescription_addMedicalTests,
            "field 'llWritePrescriptionAddMedicalTests'"
        )
        // No lookup result is cached, so a second call to bind repeats every lookup and reassigns
        // every field.
        activity.mTvWritePrescriptionNoMedicalTestsAdded = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mTv_writePrescription_noMedicalTestsAdded,
                "field 'mTvWritePrescriptionNoMedicalTestsAdded'"
            ),
            R.id.mTv_writePrescription_noMedicalTestsAdded,
            "field 'mTvWritePrescriptionNoMedicalTestsAdded'"
        )
        // bind writes into the activity directly and replaces whatever this field held before.
        activity.edtWritePrescriptionAdditionalNotes = finder.castView(
            finder.findRequiredView(
                source,
                R.id.edt_writePrescription_additionalNotes,
                "field 'edtWritePrescriptionAdditionalNotes'"
            ),
            R.id.edt_writePrescription_additionalNotes,
            "field 'edtWritePrescriptionAdditionalNotes'"
        )
        // The doctor name, degree and address views are three separate ids; bind does not fill in
        // their text.
        activity.mTvWritePrescriptionDoctorsName = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mTv_writePrescription_doctorsName,
                "field 'mTvWritePrescriptionDoctorsName'"
            ),
            R.id.mTv_writePrescription_doctorsName,
            "field 'mTvWritePrescriptionDoctorsName'"
        )
        activity.mTvWritePrescriptionDoctorsDegree = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mTv_writePrescription_doctorsDegree,
                "field 'mTvWritePrescriptionDoctorsDegree'"
            ),
            R.id.mTv_writePrescription_doctorsDegree,
            "field 'mTvWritePrescriptionDoctorsDegree'"
        )
        activity.mTvWritePrescriptionDoctorsAddress = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mTv_writePrescription_doctorsAddress,
                "field 'mTvWritePrescriptionDoctorsAddress'"
            ),
            R.id.mTv_writePrescription_doctorsAddress,
            "field 'mTvWritePrescriptionDoctorsAddress'"
        )
        // The save button is only located here; bind attaches no click listener to it.
        activity.mBtnWritePrescriptionSaveRecord = finder.castView(
            finder.findRequiredView(
                source,
                R.id.mBtn_writePrescription_saveRecord,
                "field 'mBtnWritePrescriptionSaveRecord'"
            ),
            R.id.mBtn_writePrescription_saveRecord,
            "field 'mBtnWritePrescriptionSaveRecord'"
        )
        // This field name lacks the writePrescription prefix that the others use, and the
        // description string names it as it stands.
        activity.tvPbLoadingMsg = finder.castView(
            finder.findRequiredView(
                source,
                R.id.tv_writePrescriptionPbLoadingMsg,
                "field 'tvPbLoadingMsg'"
            ),
            R.id.tv_writePrescriptionPbLoadingMsg,
            "field 'tvPbLoadingMsg'"
        )
        // This is the last required view. Any view added to the layout needs its own block here.
        activity.llPbLayout = finder.castView(
            finder.findRequiredView(
                source,
                R.id.ll_writePrescriptionPbLayout,
                "field 'llPbLayout'"
            ), R.id.ll_writePrescriptionPbLayout, "field 'llPbLayout'"
        )
    }

    /**
     * The activity's view fields are lateinit (never null): they stay set and go with the activity.
     */
    override fun unbind(activity: T) {
    }
}
