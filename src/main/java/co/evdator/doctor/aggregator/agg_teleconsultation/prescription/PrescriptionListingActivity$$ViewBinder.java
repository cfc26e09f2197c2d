/*
 * Copies seven views from the prescription listing layout into the activity's view fields, and
 * clears them again later. bind asks the ButterKnife Finder for each id in source through
 * findRequiredView, which throws instead of returning null when the id is absent. castView then
 * checks the found view against the field's declared type, and the quoted field name is used only
 * in the error message. unbind sets the same seven fields back to null, so both methods must cover
 * the same fields.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * T is bounded by PrescriptionListingActivity so the binder can write that class's fields
 * directly, which means those fields must stay non-private.
 */
public class PrescriptionListingActivity$$ViewBinder<T extends PrescriptionListingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id and field name are passed twice, once to find the view and once to castView, so a
        // lookup failure and a cast failure both report the same field.
        target.ivPrescriptionListingBack = (AppCompatImageView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.iv_prescriptionListing_back, "field 'ivPrescriptionListingBack'"
                ), R.id.iv_prescriptionListing_back, "field 'ivPrescriptionListingBack'"
        );
        target.mTvPrescriptionListingTitle = (MaterialTextView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.mTv_prescriptionListing_title, "field 'mTvPrescriptionListingTitle'"
                ), R.id.mTv_prescriptionListing_title, "field 'mTvPrescriptionListingTitle'"
        );
        target.mTvPrescriptionListingTotalRecords = (MaterialTextView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.mTv_prescriptionListing_totalRecords, "field 'mTvPrescriptionListingTotalRecords'"
                ), R.id.mTv_prescriptionListing_totalRecords, "field 'mTvPrescriptionListingTotalRecords'"
        );
        target.sfPrescriptionListing = (SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.sf_prescriptionListing, "field 'sfPrescriptionListing'"
                ), R.id.sf_prescriptionListing, "field 'sfPrescriptionListing'"
        );
        target.rvPrescriptionListing = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.rv_prescriptionListing, "field 'rvPrescriptionListing'"
                ), R.id.rv_prescriptionListing, "field 'rvPrescriptionListing'"
        );
        target.llPrescriptionListingNoData = (LinearLayoutCompat) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.ll_prescriptionListing_noData, "field 'llPrescriptionListingNoData'"
                ), R.id.ll_prescriptionListing_noData, "field 'llPrescriptionListingNoData'"
        );
        target.fabPrescriptionListingAddRecord = (FloatingActionButton) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.fab_prescriptionListing_addRecord, "field 'fabPrescriptionListingAddRecord'"
                ), R.id.fab_prescriptionListing_addRecord, "field 'fabPrescriptionListingAddRecord'"
        );
    }

    /**
     * After unbind the activity's lateinit view fields hold null, so any Kotlin read of them then
     * throws instead of reaching a detached view.
     */
    @Override
    public void unbind(T target) {
        target.ivPrescriptionListingBack = null;
        target.mTvPrescriptionListingTitle = null;
        target.mTvPrescriptionListingTotalRecords = null;
        target.sfPrescriptionListing = null;
        target.rvPrescriptionListing = null;
        target.llPrescriptionListingNoData = null;
        target.fabPrescriptionListingAddRecord = null;
    }
}
