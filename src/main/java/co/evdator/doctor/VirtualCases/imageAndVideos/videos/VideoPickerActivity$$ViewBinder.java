/*
 * Generated ButterKnife binder for VideoPickerActivity. bind looks up each required view in the
 * source, casts it and assigns it to the activity's package-visible field. It also attaches click
 * listeners that call the activity's back handlers. unbind clears those fields again.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class VideoPickerActivity$$ViewBinder<T extends VideoPickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'img_info'");
    target.img_info = finder.castView(view, R.id.img_info, "field 'img_info'");
    // img_back is both stored in a field and given a click handler, so the same looked-up view
    // serves both purposes.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'img_backClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted before the current one
    // finishes dispatching, so a rapid double tap calls img_backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'btn_backClicked'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_backClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners set in bind remain attached to the
    // views.
    target.tvActivityTitle = null;
    target.img_info = null;
    target.img_back = null;
    target.img_back_arrow = null;
  }
}
