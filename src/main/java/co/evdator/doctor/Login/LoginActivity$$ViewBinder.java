/*
 * Connects the login screen's views and listeners to a LoginActivity instance. bind looks up each
 * view by id in source, casts it, and stores it in the matching field of target. While doing so it
 * attaches click listeners and text watchers that call the target's handler methods. unbind clears
 * those fields again, so bind has to run before any of the fields are read.
 */
package co.evdator.doctor.Login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // findRequiredView and before view is reassigned.
    View view;
    // findRequiredView throws when the id is missing from source. The quoted text names the field
    // in that error, so a layout without one of these ids fails here, at bind time.
    view = finder.findRequiredView(source, R.id.edit_mobilenumber, "field 'editTextMobile'");
    target.editTextMobile = finder.castView(view, R.id.edit_mobilenumber, "field 'editTextMobile'");
    view = finder.findRequiredView(source, R.id.lnr_edtotp, "field 'lnr_edtotp'");
    target.lnr_edtotp = finder.castView(view, R.id.lnr_edtotp, "field 'lnr_edtotp'");
    view = finder.findRequiredView(source, R.id.btn_get_login, "field 'btnLogin' and method 'btn_get_loginClick'");
    target.btnLogin = finder.castView(view, R.id.btn_get_login, "field 'btnLogin'");
    // The debouncing listener drops extra clicks that arrive before the previous click has been
    // handled, so a double tap on login starts only one verification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_get_loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_otp, "field 'btngetOTP' and method 'btn_get_otpClick'");
    target.btngetOTP = finder.castView(view, R.id.btn_get_otp, "field 'btngetOTP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_get_otpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_register, "field 'btnregister'");
    target.btnregister = finder.castView(view, R.id.btn_get_register, "field 'btnregister'");
    view = finder.findRequiredView(source, R.id.edt_otp1, "field 'edt_otp1' and method 'edt_otp1Click'");
    target.edt_otp1 = finder.castView(view, R.id.edt_otp1, "field 'edt_otp1'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam turns the CharSequence into an Editable before passing it to the handler,
        // which then moves focus to the next OTP box.
        target.edt_otp1Click(finder.<Editable>castParam(s, "onTextChanged", 0, "edt_otp1Click", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edt_otp2, "field 'edt_otp2' and method 'edt_otp2Click'");
    target.edt_otp2 = finder.castView(view, R.id.edt_otp2, "field 'edt_otp2'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.edt_otp2Click(finder.<Editable>castParam(s, "onTextChanged", 0, "edt_otp2Click", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edt_otp3, "field 'edt_otp3' and method 'edt_otp3Click'");
    target.edt_otp3 = finder.castView(view, R.id.edt_otp3, "field 'edt_otp3'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.edt_otp3Click(finder.<Editable>castParam(s, "onTextChanged", 0, "edt_otp3Click", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edt_otp4, "field 'edt_otp4' and method 'edt_otp4Click'");
    target.edt_otp4 = finder.castView(view, R.id.edt_otp4, "field 'edt_otp4'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.edt_otp4Click(finder.<Editable>castParam(s, "onTextChanged", 0, "edt_otp4Click", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_resendOTP, "field 'btn_resendOTP' and method 'btn_resendOTPClick'");
    target.btn_resendOTP = finder.castView(view, R.id.btn_resendOTP, "field 'btn_resendOTP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_resendOTPClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_email, "field 'edit_email'");
    target.edit_email = finder.castView(view, R.id.edit_email, "field 'edit_email'");
    view = finder.findRequiredView(source, R.id.txt1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.login_title, "field 'login_title'");
    target.login_title = finder.castView(view, R.id.login_title, "field 'login_title'");
    view = finder.findRequiredView(source, R.id.tv_mobileCountry, "field 'tv_mobileCountry' and method 'openCountryPopUp'");
    target.tv_mobileCountry = finder.castView(view, R.id.tv_mobileCountry, "field 'tv_mobileCountry'");
    // The clicked view p0 is passed on so that openCountryPopUp can disable and later re-enable
    // that same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCountryPopUp(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners and text watchers set in bind
   * stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.editTextMobile = null;
    target.lnr_edtotp = null;
    target.btnLogin = null;
    target.btngetOTP = null;
    target.btnregister = null;
    target.edt_otp1 = null;
    target.edt_otp2 = null;
    target.edt_otp3 = null;
    target.edt_otp4 = null;
    target.btn_resendOTP = null;
    target.edit_email = null;
    target.txt1 = null;
    target.login_title = null;
    target.tv_mobileCountry = null;
  }
}
