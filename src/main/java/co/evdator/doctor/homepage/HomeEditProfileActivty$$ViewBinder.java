/*
 * Connects the profile screen's layout to HomeEditProfileActivty. bind looks up each required view
 * by resource id and casts it into the matching field of the target. For three views it also
 * installs debounced click handlers that call the target's localityClick, rel_imgClick and
 * btn_settingsClick. unbind sets the same fields back to null. Every lookup is required, so bind
 * must run against a source whose layout already contains all of these ids.
 */
package co.evdator.doctor.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class HomeEditProfileActivty$$ViewBinder<T extends HomeEditProfileActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. Each pair of lines first finds the view,
   * throwing with the quoted description if the id is absent, and then casts it to the field's
   * declared type. A layout that uses a different view class for an id therefore fails here rather
   * than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rv, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.save_profile_iv, "field 'save_profile_iv'");
    target.save_profile_iv = finder.castView(view, R.id.save_profile_iv, "field 'save_profile_iv'");
    view = finder.findRequiredView(source, R.id.like_lv, "field 'like_lv'");
    target.like_lv = finder.castView(view, R.id.like_lv, "field 'like_lv'");
    view = finder.findRequiredView(source, R.id.user_points_tv, "field 'user_points_tv'");
    target.user_points_tv = finder.castView(view, R.id.user_points_tv, "field 'user_points_tv'");
    view = finder.findRequiredView(source, R.id.btn_redeem, "field 'btn_redeem'");
    target.btn_redeem = finder.castView(view, R.id.btn_redeem, "field 'btn_redeem'");
    view = finder.findRequiredView(source, R.id.reedem_rv, "field 'reedem_rv'");
    target.reedem_rv = finder.castView(view, R.id.reedem_rv, "field 'reedem_rv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
    target.user_name_tv = finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.like_tv, "field 'like_tv'");
    target.like_tv = finder.castView(view, R.id.like_tv, "field 'like_tv'");
    view = finder.findRequiredView(source, R.id.comments_tv, "field 'comments_tv'");
    target.comments_tv = finder.castView(view, R.id.comments_tv, "field 'comments_tv'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.edtFNamePrefix, "field 'edtFNamePrefix'");
    target.edtFNamePrefix = finder.castView(view, R.id.edtFNamePrefix, "field 'edtFNamePrefix'");
    // The id edtFName feeds the field FName, and the description names the field. An error for
    // this view is reported as field 'FName', not under the id's name.
    view = finder.findRequiredView(source, R.id.edtFName, "field 'FName'");
    target.FName = finder.castView(view, R.id.edtFName, "field 'FName'");
    view = finder.findRequiredView(source, R.id.LName, "field 'LName'");
    target.LName = finder.castView(view, R.id.LName, "field 'LName'");
    // One lookup serves both the field and its click method, which is why the description names
    // both. A missing id therefore reports the method as well.
    view = finder.findRequiredView(source, R.id.locality, "field 'locality' and method 'localityClick'");
    target.locality = finder.castView(view, R.id.locality, "field 'locality'");
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself. A
    // quick double tap on the locality field therefore calls localityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.localityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.speciality, "field 'speciality'");
    target.speciality = finder.castView(view, R.id.speciality, "field 'speciality'");
    view = finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn'");
    target.upgrade_btn = finder.castView(view, R.id.upgrade_btn, "field 'upgrade_btn'");
    // Tapping the profile image goes to rel_imgClick, which opens the image screen only after a
    // permission check.
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img' and method 'rel_imgClick'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.rel_imgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.info_iv, "field 'info_iv'");
    target.info_iv = finder.castView(view, R.id.info_iv, "field 'info_iv'");
    // The settings icon's handler calls btn_settingsClick. That method either saves pending edits
    // or opens settings, depending on the target's edit state.
    view = finder.findRequiredView(source, R.id.settings_iv, "field 'settings_iv' and method 'btn_settingsClick'");
    target.settings_iv = finder.castView(view, R.id.settings_iv, "field 'settings_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btn_settingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.articles_tv, "field 'articles_tv'");
    target.articles_tv = finder.castView(view, R.id.articles_tv, "field 'articles_tv'");
    view = finder.findRequiredView(source, R.id.learning_series_tv, "field 'learning_series_tv'");
    target.learning_series_tv = finder.castView(view, R.id.learning_series_tv, "field 'learning_series_tv'");
    view = finder.findRequiredView(source, R.id.lsLv, "field 'lsLv'");
    target.lsLv = finder.castView(view, R.id.lsLv, "field 'lsLv'");
    view = finder.findRequiredView(source, R.id.cpLv, "field 'cpLv'");
    target.cpLv = finder.castView(view, R.id.cpLv, "field 'cpLv'");
    view = finder.findRequiredView(source, R.id.social_tv, "field 'social_tv'");
    target.social_tv = finder.castView(view, R.id.social_tv, "field 'social_tv'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
  }

  /**
   * Clears exactly the 27 fields that bind assigns, so the target no longer references its views.
   * The click listeners attached in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.relativeLayout = null;
    target.save_profile_iv = null;
    target.like_lv = null;
    target.user_points_tv = null;
    target.btn_redeem = null;
    target.reedem_rv = null;
    target.user_name_tv = null;
    target.back_iv = null;
    target.like_tv = null;
    target.comments_tv = null;
    target.mobile = null;
    target.edtFNamePrefix = null;
    target.FName = null;
    target.LName = null;
    target.locality = null;
    target.speciality = null;
    target.upgrade_btn = null;
    target.user_img = null;
    target.info_iv = null;
    target.settings_iv = null;
    target.tvActivityTitle = null;
    target.articles_tv = null;
    target.learning_series_tv = null;
    target.lsLv = null;
    target.cpLv = null;
    target.social_tv = null;
    target.email = null;
  }
}
