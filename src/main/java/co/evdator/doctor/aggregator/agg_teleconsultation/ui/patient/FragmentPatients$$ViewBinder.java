/*
 * Connects the patients screen's view fields to the views in its inflated layout and releases them
 * again. bind looks up each view by its resource id in the source and assigns it to the target,
 * cast to the field's type. unbind sets the same eight fields to null, so the target no longer
 * holds those views.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class FragmentPatients$$ViewBinder<T extends FragmentPatients> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // layout, so the layout must contain every id used here. castView then casts the found view to
    // the field's declared type.
    target.sfFragPatient = finder.castView(finder.findRequiredView(source, R.id.sf_fragPatient, "field 'sfFragPatient'"), R.id.sf_fragPatient, "field 'sfFragPatient'");
    target.rvFragPatient = finder.castView(finder.findRequiredView(source, R.id.rv_fragPatient, "field 'rvFragPatient'"), R.id.rv_fragPatient, "field 'rvFragPatient'");
    target.fabFragPatientAddPatient = finder.castView(finder.findRequiredView(source, R.id.fab_fragPatient_addPatient, "field 'fabFragPatientAddPatient'"), R.id.fab_fragPatient_addPatient, "field 'fabFragPatientAddPatient'");
    target.llFragPatientNoData = finder.castView(finder.findRequiredView(source, R.id.ll_fragPatient_noData, "field 'llFragPatientNoData'"), R.id.ll_fragPatient_noData, "field 'llFragPatientNoData'");
    target.ll_fragPatient_addPatient = finder.castView(finder.findRequiredView(source, R.id.ll_fragPatient_addPatient, "field 'll_fragPatient_addPatient'"), R.id.ll_fragPatient_addPatient, "field 'll_fragPatient_addPatient'");
    target.ll_fragPatientSearch = finder.castView(finder.findRequiredView(source, R.id.ll_fragPatientSearch, "field 'll_fragPatientSearch'"), R.id.ll_fragPatientSearch, "field 'll_fragPatientSearch'");
    target.mBtnFragPatientAddNewPatient = finder.castView(finder.findRequiredView(source, R.id.mBtn_fragPatient_addNewPatient, "field 'mBtnFragPatientAddNewPatient'"), R.id.mBtn_fragPatient_addNewPatient, "field 'mBtnFragPatientAddNewPatient'");
    target.searchViewFragPatient = finder.castView(finder.findRequiredView(source, R.id.searchView_fragPatient, "field 'searchViewFragPatient'"), R.id.searchView_fragPatient, "field 'searchViewFragPatient'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields by the target throws NullPointerException until bind
    // runs again.
    target.sfFragPatient = null;
    target.rvFragPatient = null;
    target.fabFragPatientAddPatient = null;
    target.llFragPatientNoData = null;
    target.ll_fragPatient_addPatient = null;
    target.ll_fragPatientSearch = null;
    target.mBtnFragPatientAddNewPatient = null;
    target.searchViewFragPatient = null;
  }
}
