/*
 * Fills each view property of AddPrescriptionActivity by looking up its id in the given source and
 * casting the view to the declared type. findRequiredView fails when an id is absent, and castView
 * fails when the view has another type. In either failure the quoted field name identifies the
 * property. bind runs ten lookups in a fixed order, each reusing the local view variable. It must
 * finish before the activity touches any of its lateinit views.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.util.FlowLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * Being open and generic over T, the binder accepts AddPrescriptionActivity or any subclass of it
 * as the target.
 */
open class `AddPrescriptionActivity$$ViewBinder`<T : AddPrescriptionActivity> :
    ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids fails here at bind time
     * rather than when the view is first used.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        var view: View
        view = finder.findRequiredView(source, R.id.iv_addPrescription_back, "field 'ivAddPrescriptionBack'")
        target.ivAddPrescriptionBack = finder.castView<AppCompatImageView>(
            view,
            R.id.iv_addPrescription_back,
            "field 'ivAddPrescriptionBack'"
        )
        view = finder.findRequiredView(source, R.id.mTv_addPrescription_title, "field 'mTvAddPrescriptionTitle'")
        target.mTvAddPrescriptionTitle = finder.castView<MaterialTextView>(
            view,
            R.id.mTv_addPrescription_title,
            "field 'mTvAddPrescriptionTitle'"
        )
        view = finder.findRequiredView(source, R.id.edt_addPrescription_name, "field 'edtAddPrescriptionName'")
        target.edtAddPrescriptionName = finder.castView<TextInputEditText>(
            view,
            R.id.edt_addPrescription_name,
            "field 'edtAddPrescriptionName'"
        )
        view = finder.findRequiredView(
            source,
            R.id.iv_addPrescription_attachRecord,
            "field 'ivAddPrescriptionAttachRecord'"
        )
        target.ivAddPrescriptionAttachRecord = finder.castView<AppCompatImageView>(
            view,
            R.id.iv_addPrescription_attachRecord,
            "field 'ivAddPrescriptionAttachRecord'"
        )
        view =
            finder.findRequiredView(source, R.id.mTv_addPrescription_noFilesChosen, "field 'mTvAddPrescriptionNoFilesChosen'")
        target.mTvAddPrescriptionNoFilesChosen = finder.castView<MaterialTextView>(
            view,
            R.id.mTv_addPrescription_noFilesChosen,
            "field 'mTvAddPrescriptionNoFilesChosen'"
        )
        view = finder.findRequiredView(source, R.id.mTv_addPrescription_maxSize, "field 'mTvAddPrescriptionMaxSize'")
        target.mTvAddPrescriptionMaxSize = finder.castView<MaterialTextView>(
            view,
            R.id.mTv_addPrescription_maxSize,
            "field 'mTvAddPrescriptionMaxSize'"
        )
        view = finder.findRequiredView(source, R.id.fl_addPrescription_records, "field 'flAddPrescriptionRecords'")
        target.flAddPrescriptionRecords = finder.castView<FlowLayout>(
            view,
            R.id.fl_addPrescription_records,
            "field 'flAddPrescriptionRecords'"
        )
        view = finder.findRequiredView(source, R.id.mBtn_addPrescription_submit, "field 'mBtnAddPrescriptionSubmit'")
        target.mBtnAddPrescriptionSubmit = finder.castView<MaterialButton>(
            view,
            R.id.mBtn_addPrescription_submit,
            "field 'mBtnAddPrescriptionSubmit'"
        )
        // These two progress views are the ones showProgressBar and hideProgressBar toggle in the
        // activity, so their ids must exist in the same layout as the form.
        view =
            finder.findRequiredView(source, R.id.tv_addPrescriptionPbLoadingMsg, "field 'tvPbLoadingMsg'")
        target.tvPbLoadingMsg = finder.castView<AppCompatTextView>(
            view,
            R.id.tv_addPrescriptionPbLoadingMsg,
            "field 'tvPbLoadingMsg'"
        )
        view =
            finder.findRequiredView(source, R.id.ll_addPrescriptionPbLayout, "field 'llPbLayout'")
        target.llPbLayout = finder.castView<MaterialCardView>(
            view,
            R.id.ll_addPrescriptionPbLayout,
            "field 'llPbLayout'"
        )
    }

    override fun unbind(target: T) {
        // The bound views are lateinit properties and cannot be reset to null
    }
}
