/*
 * Binds the activity's title text and two back images, looking each view up by id as required and
 * casting it to the field's type. It also wires the arrow image to call img_backClicked through a
 * debouncing click listener. unbind clears the same three fields so the activity no longer holds
 * the views.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class ShowAlbumVideosActivity$$ViewBinder<T extends co.evdator.doctor.VirtualCases.imageAndVideos.videos.ShowAlbumVideosActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'img_backClicked'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.img_backClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvActivityTitle = null;
    target.img_back = null;
    target.img_back_arrow = null;
  }
}
