/*
 * Connects the settings activity's container, title and back-image fields to views by resource id,
 * and routes back-image clicks to tv_backClick. Each lookup is required, so a missing id fails the
 * bind with an error naming the field. unbind clears the three fields but leaves the click
 * listener on the view.
 */
package co.evdator.doctor.Settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'tv_backClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has already
    // handled, so a quick double tap triggers a single back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_backClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.tvActivityTitle = null;
    target.img_back = null;
  }
}
