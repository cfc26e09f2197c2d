/*
 * Binds the splash image for a SplashActivity: bind finds the required view with id img_splash in
 * the source and casts it into the activity's img_splash field, and unbind sets that field back to
 * null.
 */
package co.evdator.doctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_splash, "field 'img_splash'");
    // castView gets the same id and description as the lookup, so an error for either step names
    // the same field.
    target.img_splash = finder.castView(view, R.id.img_splash, "field 'img_splash'");
  }

  @Override public void unbind(T target) {
    target.img_splash = null;
  }
}
