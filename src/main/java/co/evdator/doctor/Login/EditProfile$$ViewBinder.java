/*
 * Connects the views in the EditProfile layout to the activity's fields and click handlers.
 * ButterKnife.bind(this) in EditProfile.onCreate reaches bind, which looks up each view by id,
 * casts it to its field's type and stores it on the target. Five views also get click listeners
 * that call the activity's handler methods, so those handlers run only after bind has run. unbind
 * clears every field it set, leaving the activity holding no views.
 */
package co.evdator.doctor.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class EditProfile$$ViewBinder<T extends EditProfile> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the layout lacks that id, and castView throws if the view
   * is not the field's type; the quoted description names the failing field or method in the
   * error. One local view variable is reused, so each listener is attached to the view found just
   * before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
    target.user_img = (ImageView) finder.castView(view, R.id.user_img, "field 'user_img'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (EditText) finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.edtFNamePrefix, "field 'edtFNamePrefix'");
    target.edtFNamePrefix = (EditText) finder.castView(view, R.id.edtFNamePrefix, "field 'edtFNamePrefix'");
    // The id and the field name differ here: the view with id edtFName is stored in the field
    // FName.
    view = finder.findRequiredView(source, R.id.edtFName, "field 'FName'");
    target.FName = (EditText) finder.castView(view, R.id.edtFName, "field 'FName'");
    view = finder.findRequiredView(source, R.id.LName, "field 'LName'");
    target.LName = (EditText) finder.castView(view, R.id.LName, "field 'LName'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (EditText) finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.locality, "field 'locality' and method 'localityClick'");
    target.locality = (TextView) finder.castView(view, R.id.locality, "field 'locality'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on locality calls
    // localityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.localityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.speciality, "field 'speciality'");
    target.speciality = (EditText) finder.castView(view, R.id.speciality, "field 'speciality'");
    view = finder.findRequiredView(source, R.id.radiomale, "field 'radiomale'");
    target.radiomale = (RadioButton) finder.castView(view, R.id.radiomale, "field 'radiomale'");
    view = finder.findRequiredView(source, R.id.radiofemale, "field 'radiofemale'");
    target.radiofemale = (RadioButton) finder.castView(view, R.id.radiofemale, "field 'radiofemale'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = (RelativeLayout) finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // The picture container, not the image view, is the tap target that opens the picture-changing
    // screen.
    view = finder.findRequiredView(source, R.id.rel_img, "field 'rel_img' and method 'rel_imgClick'");
    target.rel_img = (RelativeLayout) finder.castView(view, R.id.rel_img, "field 'rel_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rel_imgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = (Button) finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = (Button) finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    // The save handler is attached to btn_save_profile, not to the btn_save layout, which only
    // gets a field and no listener.
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile' and method 'btn_saveClick'");
    target.btn_save_profile = (Button) finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_saveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = (Button) finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.btn_changepass, "field 'btn_changepass'");
    target.btn_changepass = (Button) finder.castView(view, R.id.btn_changepass, "field 'btn_changepass'");
    view = finder.findRequiredView(source, R.id.btn_settings, "field 'btn_settings' and method 'btn_settingsClick'");
    target.btn_settings = (Button) finder.castView(view, R.id.btn_settings, "field 'btn_settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_settingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // EditProfile.onCreate later sets its own listener on tv_back, which replaces this one; both
    // paths end in onBackPressed.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'tv_backClick'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (EditText) finder.castView(view, R.id.email, "field 'email'");
  }

  /**
   * Only the fields are cleared; listeners set in bind stay on the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.user_img = null;
    target.mobile = null;
    target.edtFNamePrefix = null;
    target.FName = null;
    target.LName = null;
    target.age = null;
    target.locality = null;
    target.speciality = null;
    target.radiomale = null;
    target.radiofemale = null;
    target.btn_save = null;
    target.rel_img = null;
    target.tvActivityTitle = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.btn_changepass = null;
    target.btn_settings = null;
    target.img_back = null;
    target.tv_back = null;
    target.email = null;
  }
}
