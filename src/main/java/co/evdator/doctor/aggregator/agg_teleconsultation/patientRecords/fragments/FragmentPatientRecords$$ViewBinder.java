/*
 * Connects the patient records fragment to three views in its layout by id, and detaches them
 * again. Each lookup is a required-view lookup carrying the field's name, so a layout without one
 * of these ids fails at bind time and names the missing field.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.fragments;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class FragmentPatientRecords$$ViewBinder<T extends FragmentPatientRecords> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.sfFragPatientRecords =
                finder.castView((View) finder.findRequiredView(source, R.id.sf_fragPatientRecords, "field 'sfFragPatientRecords'"), R.id.sf_fragPatientRecords, "field 'sfFragPatientRecords'");
        target.rvFragPatientRecords =
                finder.castView((View) finder.findRequiredView(source, R.id.rv_fragPatientRecords, "field 'rvFragPatientRecords'"), R.id.rv_fragPatientRecords, "field 'rvFragPatientRecords'");
        target.llFragPatientRecordsNoData =
                finder.castView((View) finder.findRequiredView(source, R.id.ll_fragPatientRecords_noData, "field 'llFragPatientRecordsNoData'"), R.id.ll_fragPatientRecords_noData, "field 'llFragPatientRecordsNoData'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all three fields drops the fragment's references to the old view tree.
        target.sfFragPatientRecords = null;
        target.rvFragPatientRecords = null;
        target.llFragPatientRecordsNoData = null;
    }
}
