/*
 * Fills the twelve view fields of AddPatientActivity from its layout and clears them again. bind
 * looks up each resource id in source through the ButterKnife Finder. It requires the view to be
 * present and casts it to the field's declared type, using the quoted field name in the failure
 * message. unbind sets the same twelve fields back to null. ButterKnife.bind(this) in the
 * activity's onCreate is what drives bind, so the activity's lateinit fields hold views only after
 * that call.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.addPatient;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/**
 * T is bounded by AddPatientActivity so the binder can assign the activity's fields directly.
 * Those fields must therefore stay non-private, which the Kotlin side does by declaring them as
 * public lateinit vars.
 */
public class AddPatientActivity$$ViewBinder<T extends AddPatientActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an exception when the id is absent from source, rather than
        // leaving the field unset. castView then fails if the found view is not assignable to the
        // field's type, here CoordinatorLayout.
        target.clAddPatientMain =
            finder.castView(
                finder.findRequiredView(source, R.id.cl_addPatientMain, "field 'clAddPatientMain'"),
                R.id.cl_addPatientMain,
                "field 'clAddPatientMain'"
            );
        target.ivAddPatientBack =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.iv_addPatient_back,
                    "field 'ivAddPatientBack'"
                ),
                R.id.iv_addPatient_back,
                "field 'ivAddPatientBack'"
            );
        target.mTvAddPatientTitle =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.mTv_addPatient_title,
                    "field 'mTvAddPatientTitle'"
                ),
                R.id.mTv_addPatient_title,
                "field 'mTvAddPatientTitle'"
            );
        target.edtAddPatientPatientName =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.edt_addPatient_patientName,
                    "field 'edtAddPatientPatientName'"
                ),
                R.id.edt_addPatient_patientName,
                "field 'edtAddPatientPatientName'"
            );
        target.edtAddPatientPatientMobile =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.edt_addPatient_patientMobile,
                    "field 'edtAddPatientPatientMobile'"
                ),
                R.id.edt_addPatient_patientMobile,
                "field 'edtAddPatientPatientMobile'"
            );
        target.edtAddPatientPatientEmail =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.edt_addPatient_patientEmail,
                    "field 'edtAddPatientPatientEmail'"
                ),
                R.id.edt_addPatient_patientEmail,
                "field 'edtAddPatientPatientEmail'"
            );
        target.edtAddPatientBirthDate =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.edt_addPatient_birthDate,
                    "field 'edtAddPatientBirthDate'"
                ),
                R.id.edt_addPatient_birthDate,
                "field 'edtAddPatientBirthDate'"
            );
        // Bound as an AutoCompleteTextView, which the activity fills with a fixed gender list and
        // reads through item clicks.
        target.acTvAddPatientSelectGender =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.acTv_addPatient_selectGender,
                    "field 'acTvAddPatientSelectGender'"
                ),
                R.id.acTv_addPatient_selectGender,
                "field 'acTvAddPatientSelectGender'"
            );
        target.edtAddPatientPatientAddress =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.edt_addPatient_patientAddress,
                    "field 'edtAddPatientPatientAddress'"
                ),
                R.id.edt_addPatient_patientAddress,
                "field 'edtAddPatientPatientAddress'"
            );
        target.mBtnAddPatientSaveRecord =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.mBtn_addPatient_saveRecord,
                    "field 'mBtnAddPatientSaveRecord'"
                ),
                R.id.mBtn_addPatient_saveRecord,
                "field 'mBtnAddPatientSaveRecord'"
            );
        // The field names here drop the addPatient part that the ids carry. The quoted string must
        // name the field, because it only appears in the error when the lookup or cast fails.
        target.tvPbLoadingMsg =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.tv_addPatientPbLoadingMsg,
                    "field 'tvPbLoadingMsg'"
                ),
                R.id.tv_addPatientPbLoadingMsg,
                "field 'tvPbLoadingMsg'"
            );
        target.llPbLayout =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.ll_addPatientPbLayout,
                    "field 'llPbLayout'"
                ),
                R.id.ll_addPatientPbLayout,
                "field 'llPbLayout'"
            );
    }

    @Override
    public void unbind(T target) {
        target.clAddPatientMain = null;
        target.ivAddPatientBack = null;
        target.mTvAddPatientTitle = null;
        target.edtAddPatientPatientName = null;
        target.edtAddPatientPatientMobile = null;
        target.edtAddPatientPatientEmail = null;
        target.edtAddPatientBirthDate = null;
        target.acTvAddPatientSelectGender = null;
        target.edtAddPatientPatientAddress = null;
        target.mBtnAddPatientSaveRecord = null;
        target.tvPbLoadingMsg = null;
        target.llPbLayout = null;
    }
}
