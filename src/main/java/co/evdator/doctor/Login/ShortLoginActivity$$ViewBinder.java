/*
 * Connects ShortLoginActivity's fields and click handlers to the views of its inflated layout
 * using ButterKnife. bind looks up each view by id in source and casts it into the matching
 * activity field. Where a handler is named, it also attaches a debouncing click listener that
 * calls that activity method. unbind later clears the same fields. bind must run before the
 * activity touches any of these fields, and onCreate ensures this by calling ButterKnife.bind
 * right after setContentView.
 */
package co.evdator.doctor.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class ShortLoginActivity$$ViewBinder<T extends ShortLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from source, so every
   * listed view must exist in the layout. castView then casts the view to the field's declared
   * type. The view variable is reused, so each listener attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbPractitioner, "field 'cbPractitioner'");
    target.cbPractitioner = finder.castView(view, R.id.cbPractitioner, "field 'cbPractitioner'");
    view = finder.findRequiredView(source, R.id.cbStudent, "field 'cbStudent'");
    target.cbStudent = finder.castView(view, R.id.cbStudent, "field 'cbStudent'");
    view = finder.findRequiredView(source, R.id.etFirstName, "field 'etFirstName'");
    target.etFirstName = finder.castView(view, R.id.etFirstName, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.etLastName, "field 'etLastName'");
    target.etLastName = finder.castView(view, R.id.etLastName, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.tvSpeciality, "field 'tvSpeciality' and method 'tvSpecialityClicked'");
    target.tvSpeciality = finder.castView(view, R.id.tvSpeciality, "field 'tvSpeciality'");
    // DebouncingOnClickListener ignores a click that arrives before a previous click has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSpecialityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rlSpeciality, "field 'rlSpeciality'");
    target.rlSpeciality = finder.castView(view, R.id.rlSpeciality, "field 'rlSpeciality'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'tvCityClicked'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ivProfilePic, "field 'ivProfilePic' and method 'changeProfilePic'");
    target.ivProfilePic = finder.castView(view, R.id.ivProfilePic, "field 'ivProfilePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfilePic();
      }
    });
    // The photo and its edit badge share changeProfilePic, so tapping either one opens the same
    // picker.
    view = finder.findRequiredView(source, R.id.ivEditProfilePic, "field 'ivEditProfilePic' and method 'changeProfilePic'");
    target.ivEditProfilePic = finder.castView(view, R.id.ivEditProfilePic, "field 'ivEditProfilePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfilePic();
      }
    });
    view = finder.findRequiredView(source, R.id.btnGo, "field 'btnGo' and method 'btnGoClicked'");
    target.btnGo = finder.castView(view, R.id.btnGo, "field 'btnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGoClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etRefSubsCode, "field 'etRefSubsCode'");
    target.etRefSubsCode = finder.castView(view, R.id.etRefSubsCode, "field 'etRefSubsCode'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etMRN, "field 'etMRN'");
    target.etMRN = finder.castView(view, R.id.etMRN, "field 'etMRN'");
    // The last three views only get listeners and keep no field. Both ivOpenArrow and tvRefSubCode
    // toggle the referral field through addRefCode.
    view = finder.findRequiredView(source, R.id.tvTermsConditions, "method 'tvTermsConditionsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTermsConditionsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ivOpenArrow, "method 'addRefCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRefCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRefSubCode, "method 'addRefCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRefCode();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned, releasing those views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.cbPractitioner = null;
    target.cbStudent = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.tvSpeciality = null;
    target.rlSpeciality = null;
    target.tvCity = null;
    target.ivProfilePic = null;
    target.ivEditProfilePic = null;
    target.btnGo = null;
    target.etRefSubsCode = null;
    target.etEmail = null;
    target.etMRN = null;
  }
}
