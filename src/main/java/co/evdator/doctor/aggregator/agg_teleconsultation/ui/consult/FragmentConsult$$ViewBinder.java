/*
 * Connects the consult screen's layout to the fragment's view fields and releases them again. bind
 * looks up each view id in the source, casts it to the field's declared type and stores it on the
 * target; unbind sets the same fourteen fields back to null. The fields are package-private on
 * FragmentConsult, which is why this binder sits in the same package and bounds T to that class.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Bounding T to FragmentConsult lets both methods assign its fields directly; a subclass of the
 * fragment can reuse this binder as long as it keeps those fields.
 */
public class FragmentConsult$$ViewBinder<T extends FragmentConsult> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout given as source must contain all fourteen ids; one
   * missing id aborts binding, and the fields assigned before it stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holder is reused for each lookup; its value only matters from a findRequiredView
    // call to the castView right after it.
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type; the quoted description only feeds those error messages, so
    // it should name the field.
    view = finder.findRequiredView(source, R.id.sf_fragConsult, "field 'sfFragConsult'");
    target.sfFragConsult = (SwipeRefreshLayout) finder.castView(view, R.id.sf_fragConsult, "field 'sfFragConsult'");
    view = finder.findRequiredView(source, R.id.rv_fragConsult, "field 'rvFragConsult'");
    target.rvFragConsult = (RecyclerView) finder.castView(view, R.id.rv_fragConsult, "field 'rvFragConsult'");
    view = finder.findRequiredView(source, R.id.ll_fragConsult_noData, "field 'llFragConsultNoData'");
    target.llFragConsultNoData = (LinearLayoutCompat) finder.castView(view, R.id.ll_fragConsult_noData, "field 'llFragConsultNoData'");
    view = finder.findRequiredView(source, R.id.mBtn_fragConsult_sendMessage, "field 'mBtnFragConsultSendMessage'");
    target.mBtnFragConsultSendMessage = (MaterialButton) finder.castView(view, R.id.mBtn_fragConsult_sendMessage, "field 'mBtnFragConsultSendMessage'");
    view = finder.findRequiredView(source, R.id.mBtn_fragConsult_cancelSendMessage, "field 'mBtnFragConsultCancelSendMessage'");
    target.mBtnFragConsultCancelSendMessage = (MaterialButton) finder.castView(view, R.id.mBtn_fragConsult_cancelSendMessage, "field 'mBtnFragConsultCancelSendMessage'");
    view = finder.findRequiredView(source, R.id.mBtn_fragConsult_createMessage, "field 'mBtnFragConsultCreateMessage'");
    target.mBtnFragConsultCreateMessage = (MaterialButton) finder.castView(view, R.id.mBtn_fragConsult_createMessage, "field 'mBtnFragConsultCreateMessage'");
    view = finder.findRequiredView(source, R.id.ll_fragConsult_consultingListMain, "field 'llFragConsultConsultingListMain'");
    target.llFragConsultConsultingListMain = (LinearLayoutCompat) finder.castView(view, R.id.ll_fragConsult_consultingListMain, "field 'llFragConsultConsultingListMain'");
    view = finder.findRequiredView(source, R.id.ll_fragConsult_createMessageMain, "field 'llFragConsultCreateMessageMain'");
    target.llFragConsultCreateMessageMain = (LinearLayoutCompat) finder.castView(view, R.id.ll_fragConsult_createMessageMain, "field 'llFragConsultCreateMessageMain'");
    view = finder.findRequiredView(source, R.id.acTv_fragConsult_searchPatient, "field 'acTvFragConsultSearchPatient'");
    target.acTvFragConsultSearchPatient = (AutoCompleteTextView) finder.castView(view, R.id.acTv_fragConsult_searchPatient, "field 'acTvFragConsultSearchPatient'");
    view = finder.findRequiredView(source, R.id.edt_fragConsult_consultationTopic, "field 'edtFragConsultConsultationTopic'");
    target.edtFragConsultConsultationTopic = (EditText) finder.castView(view, R.id.edt_fragConsult_consultationTopic, "field 'edtFragConsultConsultationTopic'");
    view = finder.findRequiredView(source, R.id.edt_fragConsult_patientMobile, "field 'edtFragConsultPatientMobile'");
    target.edtFragConsultPatientMobile = (EditText) finder.castView(view, R.id.edt_fragConsult_patientMobile, "field 'edtFragConsultPatientMobile'");
    view = finder.findRequiredView(source, R.id.edt_fragConsult_patientName, "field 'edtFragConsultPatientName'");
    target.edtFragConsultPatientName = (EditText) finder.castView(view, R.id.edt_fragConsult_patientName, "field 'edtFragConsultPatientName'");
    // These two fields keep underscores in their names; the description text mirrors each field
    // name exactly as declared.
    view = finder.findRequiredView(source, R.id.ll_pbLayout, "field 'll_pbLayout'");
    target.ll_pbLayout = (MaterialCardView) finder.castView(view, R.id.ll_pbLayout, "field 'll_pbLayout'");
    view = finder.findRequiredView(source, R.id.tv_pbLoadingMsg, "field 'tv_pbLoadingMsg'");
    target.tv_pbLoadingMsg = (AppCompatTextView) finder.castView(view, R.id.tv_pbLoadingMsg, "field 'tv_pbLoadingMsg'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the fragment stops holding references
   * to the views; any code touching these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.sfFragConsult = null;
    target.rvFragConsult = null;
    target.llFragConsultNoData = null;
    target.mBtnFragConsultSendMessage = null;
    target.mBtnFragConsultCancelSendMessage = null;
    target.mBtnFragConsultCreateMessage = null;
    target.llFragConsultConsultingListMain = null;
    target.llFragConsultCreateMessageMain = null;
    target.acTvFragConsultSearchPatient = null;
    target.edtFragConsultConsultationTopic = null;
    target.edtFragConsultPatientMobile = null;
    target.edtFragConsultPatientName = null;
    target.ll_pbLayout = null;
    target.tv_pbLoadingMsg = null;
  }
}
