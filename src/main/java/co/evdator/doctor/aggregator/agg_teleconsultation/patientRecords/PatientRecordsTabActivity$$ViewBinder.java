package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/** Binds the screen's @Bind fields by id (ButterKnife 7 finds this class by name); each view is required. */
public class PatientRecordsTabActivity$$ViewBinder<T extends PatientRecordsTabActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivPatientRecordsBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_patientRecords_back, "field 'ivPatientRecordsBack'"), R.id.iv_patientRecords_back, "field 'ivPatientRecordsBack'");
        target.viewPagerPatientRecords = finder.castView((View) finder.findRequiredView(source, R.id.view_pager_patientRecords, "field 'viewPagerPatientRecords'"), R.id.view_pager_patientRecords, "field 'viewPagerPatientRecords'");
        target.tabLayoutPatientRecords = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout_patientRecords, "field 'tabLayoutPatientRecords'"), R.id.tabLayout_patientRecords, "field 'tabLayoutPatientRecords'");
    }

    @Override
    public void unbind(T target) {
        // The view fields are lateinit (never null): they stay set and go with their owner.
    }
}
