/*
 * Connects ChallengeActivity's six fields to their views by id and casts each one. img_back_arrow
 * also gets a debounced click listener that calls imgBackClicked. unbind nulls all six fields.
 */
package co.evdator.doctor.onlinecme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class ChallengeActivity$$ViewBinder<T extends co.evdator.doctor.onlinecme.ChallengeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_toolbar, "field 'relToolbar'");
    target.relToolbar = finder.castView(view, R.id.rel_toolbar, "field 'relToolbar'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.challnge_rv, "field 'challnge_rv'");
    target.challnge_rv = finder.castView(view, R.id.challnge_rv, "field 'challnge_rv'");
    // This one lookup supplies both the field and the click handler, so the same view fills both
    // roles.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'imgBackClicked'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClicked();
      }
    });
    // The img_back field is bound to the btn_back_arrow id and gets no click listener.
    // ChallengeActivity hides it as soon as it is created.
    view = finder.findRequiredView(source, R.id.btn_back_arrow, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.btn_back_arrow, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    target.relToolbar = null;
    target.tvActivityTitle = null;
    target.progressbar = null;
    target.challnge_rv = null;
    target.img_back_arrow = null;
    target.img_back = null;
  }
}
