/*
 * Wires the profile screen's views into a ProfileActivity. bind looks up each of twelve views by
 * resource id in the given source, casts it to its field's type and stores it on the target.
 * unbind sets those same twelve fields back to null. The locality view also gets a click listener
 * that forwards to the activity's localityClick.
 */
package co.evdator.doctor.aggregator.profileUI;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Typed on T so the same binder serves ProfileActivity or any subclass, writing straight into its
 * package-visible fields.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a layout lacking any of these views stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.firstName, "field 'FName'");
    target.FName = finder.<EditText>castView(view, R.id.firstName, "field 'FName'");
    view = finder.findRequiredView(source, R.id.lastName, "field 'LName'");
    target.LName = finder.<EditText>castView(view, R.id.lastName, "field 'LName'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.<EditText>castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.NamePrefix, "field 'edtFNamePrefix'");
    target.edtFNamePrefix = finder.<EditText>castView(view, R.id.NamePrefix, "field 'edtFNamePrefix'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.<EditText>castView(view, R.id.email, "field 'email'");
    // One lookup serves both the field and the click method, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.locality, "field 'locality' and method 'localityClick'");
    target.locality = finder.<TextView>castView(view, R.id.locality, "field 'locality'");
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so a quick double tap calls localityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.localityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.speciality, "field 'speciality'");
    target.speciality = finder.<EditText>castView(view, R.id.speciality, "field 'speciality'");
    view = finder.findRequiredView(source, R.id.profileImage, "field 'user_img'");
    target.user_img = finder.<CircularImageView>castView(view, R.id.profileImage, "field 'user_img'");
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = finder.<ImageView>castView(view, R.id.camera, "field 'camera'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.<ImageView>castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.settings_iv, "field 'settings_iv'");
    target.settings_iv = finder.<ImageView>castView(view, R.id.settings_iv, "field 'settings_iv'");
    view = finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn'");
    target.upgrade_btn = finder.<Button>castView(view, R.id.upgrade_btn, "field 'upgrade_btn'");
  }

  /**
   * Clears only the field references; the click listener set on the locality view in bind stays
   * attached to that view.
   */
  @Override
  public void unbind(T target) {
    target.FName = null;
    target.LName = null;
    target.mobile = null;
    target.edtFNamePrefix = null;
    target.email = null;
    target.locality = null;
    target.speciality = null;
    target.user_img = null;
    target.camera = null;
    target.back_iv = null;
    target.settings_iv = null;
    target.upgrade_btn = null;
  }
}
