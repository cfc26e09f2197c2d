/*
 * Looks up five required views by id in the given source and assigns each, cast to its widget
 * type, to the matching field of a FragmentPatientPrescriptions instance; unbind later resets the
 * same five fields to null. The fragment calls ButterKnife.bind(this, view) right after inflating
 * its layout, so these fields are filled before its init code reads them.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.fragments;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class FragmentPatientPrescriptions$$ViewBinder<T extends FragmentPatientPrescriptions>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes the layout id together with a description of the target field, so a view
     * that is absent from the layout, or has the wrong type, is reported against that field name
     * rather than failing later with a bare cast error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T object, Object source) {
        object.sfFragPrescription = (SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.sf_fragPrescription, "field 'sfFragPrescription'"),
                R.id.sf_fragPrescription,
                "field 'sfFragPrescription'"
        );
        object.rvFragPrescriptions = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.rv_fragPrescriptions,
                        "field 'rvFragPrescriptions'"
                ),
                R.id.rv_fragPrescriptions,
                "field 'rvFragPrescriptions'"
        );
        object.llFragPrescriptionsNoData = (LinearLayoutCompat) finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.ll_fragPrescriptions_noData,
                        "field 'llFragPrescriptionsNoData'"
                ),
                R.id.ll_fragPrescriptions_noData,
                "field 'llFragPrescriptionsNoData'"
        );
        object.mBtnFragPrescriptionsAddNewRecord = (MaterialButton) finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.mBtn_fragPrescriptions_addNewRecord,
                        "field 'mBtnFragPrescriptionsAddNewRecord'"
                ),
                R.id.mBtn_fragPrescriptions_addNewRecord,
                "field 'mBtnFragPrescriptionsAddNewRecord'"
        );
        object.mTvFragPrescriptionsTotalRecords = (MaterialTextView) finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.mTv_fragPrescriptions_totalRecords,
                        "field 'mTvFragPrescriptionsTotalRecords'"
                ),
                R.id.mTv_fragPrescriptions_totalRecords,
                "field 'mTvFragPrescriptionsTotalRecords'"
        );
    }

    /**
     * The target fields are Kotlin lateinit properties, so once they are reset to null here, any
     * later read of one of them throws instead of reaching a view that has gone.
     */
    @Override
    public void unbind(T object) {
        object.sfFragPrescription = null;
        object.rvFragPrescriptions = null;
        object.llFragPrescriptionsNoData = null;
        object.mBtnFragPrescriptionsAddNewRecord = null;
        object.mTvFragPrescriptionsTotalRecords = null;
    }
}
