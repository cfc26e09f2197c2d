/*
 * Connects the five view fields of the patient sessions activity to views looked up by resource
 * id, and unbind releases the same five fields, so the two methods must stay in step.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions;

import butterknife.ButterKnife;
import co.evdator.doctor.R;

/**
 * Bounding T by the activity type lets this binder fill those fields on the activity or on any
 * subclass of it.
 */
public class PatientSessionsTabActivity$$ViewBinder<T extends PatientSessionsTabActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, quoting the field description, when source has no view with this
        // id; castView then converts the view to the field's declared type, so a layout mismatch
        // shows up at bind time.
        target.ivPatientSessionsTabBack = finder.castView(finder.findRequiredView(source, R.id.iv_patientSessionsTab_back, "field 'ivPatientSessionsTabBack'"), R.id.iv_patientSessionsTab_back, "field 'ivPatientSessionsTabBack'");
        target.viewPagerPatientSessions = finder.castView(finder.findRequiredView(source, R.id.view_pager_patientSessionsTab, "field 'viewPagerPatientSessions'"), R.id.view_pager_patientSessionsTab, "field 'viewPagerPatientSessions'");
        target.tabLayoutPatientSessions = finder.castView(finder.findRequiredView(source, R.id.tabLayout_patientSessionsTab, "field 'tabLayoutPatientSessions'"), R.id.tabLayout_patientSessionsTab, "field 'tabLayoutPatientSessions'");
        target.mTvPatientSessionsTabPatientName = finder.castView(finder.findRequiredView(source, R.id.mTv_patientSessionsTab_patientName, "field 'mTvPatientSessionsTabPatientName'"), R.id.mTv_patientSessionsTab_patientName, "field 'mTvPatientSessionsTabPatientName'");
        target.mTvPatientSessionsTabPatientMobile = finder.castView(finder.findRequiredView(source, R.id.mTv_patientSessionsTab_patientMobile, "field 'mTvPatientSessionsTabPatientMobile'"), R.id.mTv_patientSessionsTab_patientMobile, "field 'mTvPatientSessionsTabPatientMobile'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field bound above drops the target's references to its views.
        target.ivPatientSessionsTabBack = null;
        target.viewPagerPatientSessions = null;
        target.tabLayoutPatientSessions = null;
        target.mTvPatientSessionsTabPatientName = null;
        target.mTvPatientSessionsTabPatientMobile = null;
    }
}
