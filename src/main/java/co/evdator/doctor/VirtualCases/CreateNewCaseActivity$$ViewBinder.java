/*
 * Wires the views of CreateNewCaseActivity for ButterKnife. bind finds each required view in the
 * given source by its resource id and stores it in the matching field of the target. For six of
 * those views it also attaches a click listener that forwards to a handler method on the target.
 * unbind clears the same fourteen fields. bind must run before any code reads these fields, as
 * ButterKnife.bind does in onCreate.
 */
package co.evdator.doctor.VirtualCases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * Generic over T, so one binder serves the activity or any subclass of it. It assigns the fields
 * directly, so those fields cannot be private.
 */
public class CreateNewCaseActivity$$ViewBinder<T extends co.evdator.doctor.VirtualCases.CreateNewCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each castView and setOnClickListener must follow
    // its own findRequiredView before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from the layout instead of returning null. The
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btnCreateNewCase, "field 'btnCreateNewCase' and method 'validateAndCreateCaseOnServer'");
    target.btnCreateNewCase = finder.castView(view, R.id.btnCreateNewCase, "field 'btnCreateNewCase'");
    // The debouncing listener drops further taps until the main thread has handled the first one.
    // A quick double tap on create therefore starts validation once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.validateAndCreateCaseOnServer();
        }
      });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.tvSpinnerError, "field 'tvSpinnerError'");
    target.tvSpinnerError = finder.castView(view, R.id.tvSpinnerError, "field 'tvSpinnerError'");
    view = finder.findRequiredView(source, R.id.etProvisionalDiagnosis, "field 'etProvisionalDiagnosis'");
    target.etProvisionalDiagnosis = finder.castView(view, R.id.etProvisionalDiagnosis, "field 'etProvisionalDiagnosis'");
    // The date field opens a picker on tap rather than relying on typed input.
    view = finder.findRequiredView(source, R.id.etLiveDate, "field 'etLiveDate' and method 'showDateDialogue'");
    target.etLiveDate = finder.castView(view, R.id.etLiveDate, "field 'etLiveDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showDateDialogue();
        }
      });
    // The time field is wired the same way, but to the time picker.
    view = finder.findRequiredView(source, R.id.etLiveTime, "field 'etLiveTime' and method 'showTimeDialogue'");
    target.etLiveTime = finder.castView(view, R.id.etLiveTime, "field 'etLiveTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showTimeDialogue();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSpeciality, "field 'tvSpeciality'");
    target.tvSpeciality = finder.castView(view, R.id.tvSpeciality, "field 'tvSpeciality'");
    view = finder.findRequiredView(source, R.id.rvSpecialty, "field 'rvSpecialty'");
    target.rvSpecialty = finder.castView(view, R.id.rvSpecialty, "field 'rvSpecialty'");
    view = finder.findRequiredView(source, R.id.tvWhenCaseWillGoLive, "field 'tvWhenCaseWillGoLive'");
    target.tvWhenCaseWillGoLive = finder.castView(view, R.id.tvWhenCaseWillGoLive, "field 'tvWhenCaseWillGoLive'");
    // The back image goes through imgBackClicked, which shows the same discard dialog as the
    // system back key.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'imgBackClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.imgBackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.case_lv, "field 'case_lv'");
    target.case_lv = finder.castView(view, R.id.case_lv, "field 'case_lv'");
    // btnCP and btnLS switch the case type kept in the activity's selectedType.
    view = finder.findRequiredView(source, R.id.btnCP, "field 'btnCP' and method 'btnCPClicked'");
    target.btnCP = finder.castView(view, R.id.btnCP, "field 'btnCP'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnCPClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btnLS, "field 'btnLS' and method 'btnLSClicked'");
    target.btnLS = finder.castView(view, R.id.btnLS, "field 'btnLS'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnLSClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddDoctors, "field 'tvAddDoctors'");
    target.tvAddDoctors = finder.castView(view, R.id.tvAddDoctors, "field 'tvAddDoctors'");
  }

  /**
   * Nulling the fields drops the activity's references to the view tree. The listeners attached in
   * bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.btnCreateNewCase = null;
    target.tvActivityTitle = null;
    target.tvSpinnerError = null;
    target.etProvisionalDiagnosis = null;
    target.etLiveDate = null;
    target.etLiveTime = null;
    target.tvSpeciality = null;
    target.rvSpecialty = null;
    target.tvWhenCaseWillGoLive = null;
    target.img_back = null;
    target.case_lv = null;
    target.btnCP = null;
    target.btnLS = null;
    target.tvAddDoctors = null;
  }
}
