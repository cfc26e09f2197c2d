package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/**
 * Fills MyHolder's fields from the item layout. T may be any MyHolder subclass.
 */
public class PatientRecyclerAdapter$MyHolder$$ViewBinder<T extends PatientRecyclerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated row. The quoted field text names the field in the error
    // when it is missing.
    view = finder.findRequiredView(source, R.id.cv_itemPatientList, "field 'cvItemPatientList'");
    // The cast is checked against the field's type, so the layout view must match MaterialCardView
    // or MaterialTextView.
    target.cvItemPatientList = finder.castView(view, R.id.cv_itemPatientList, "field 'cvItemPatientList'");
    view = finder.findRequiredView(source, R.id.mTv_itemPatientList_patientName, "field 'mTvItemPatientListPatientName'");
    target.mTvItemPatientListPatientName = finder.castView(view, R.id.mTv_itemPatientList_patientName, "field 'mTvItemPatientListPatientName'");
    view = finder.findRequiredView(source, R.id.mTv_itemPatientList_patientMobile, "field 'mTvItemPatientListPatientMobile'");
    target.mTvItemPatientListPatientMobile = finder.castView(view, R.id.mTv_itemPatientList_patientMobile, "field 'mTvItemPatientListPatientMobile'");
    view = finder.findRequiredView(source, R.id.mTv_itemPatientList_consultationCalls, "field 'mTvItemPatientListConsultationCalls'");
    target.mTvItemPatientListConsultationCalls = finder.castView(view, R.id.mTv_itemPatientList_consultationCalls, "field 'mTvItemPatientListConsultationCalls'");
    view = finder.findRequiredView(source, R.id.mTv_itemPatientList_healthRecords, "field 'mTvItemPatientListHealthRecords'");
    target.mTvItemPatientListHealthRecords = finder.castView(view, R.id.mTv_itemPatientList_healthRecords, "field 'mTvItemPatientListHealthRecords'");
    view = finder.findRequiredView(source, R.id.mTv_itemPatientList_chat, "field 'mTvItemPatientListChat'");
    target.mTvItemPatientListChat = finder.castView(view, R.id.mTv_itemPatientList_chat, "field 'mTvItemPatientListChat'");
    view = finder.findRequiredView(source, R.id.mTv_itemPatientList_unreadMsgCount, "field 'mTvItemPatientListUnreadMsgCount'");
    target.mTvItemPatientListUnreadMsgCount = finder.castView(view, R.id.mTv_itemPatientList_unreadMsgCount, "field 'mTvItemPatientListUnreadMsgCount'");
  }

  /**
   * Clears the same seven fields that bind sets, dropping the holder's view references. Keep both
   * lists in step when adding a field.
   */
  @Override
  public void unbind(T target) {
    target.cvItemPatientList = null;
    target.mTvItemPatientListPatientName = null;
    target.mTvItemPatientListPatientMobile = null;
    target.mTvItemPatientListConsultationCalls = null;
    target.mTvItemPatientListHealthRecords = null;
    target.mTvItemPatientListChat = null;
    target.mTvItemPatientListUnreadMsgCount = null;
  }
}
