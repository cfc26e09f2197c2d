/*
 * Connects the activity's view fields and its three back controls to the inflated layout, then
 * clears the fields again. bind looks up each id in source through the finder, casts the view to
 * the field's type and stores it on the target. It then gives the three back views click listeners
 * that call the target's matching methods. unbind only nulls the eight field references and leaves
 * the click listeners set by bind in place.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * The type parameter ties the binder to the activity, so it can write the activity's
 * package-visible fields and call its back methods directly.
 */
public class SingleViewImgVdo$$ViewBinder<T extends co.evdator.doctor.HealthTips.SingleViewImgVdo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: when source has no view with this id, ButterKnife throws, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = (Button) finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = (Button) finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = (Button) finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = (Button) finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'");
    target.videoViewLayout = (RelativeLayout) finder.castView(view, R.id.VideoViewLayout, "field 'videoViewLayout'");
    view = finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    target.tvPlayingVideo = (TextView) finder.castView(view, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = (VideoView) finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'btn_backClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not navigate back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imgarrow, "method 'img_backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'tv_backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_backClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them, so after this call the activity holds
    // none of these view references.
    target.tvActivityTitle = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.videoViewLayout = null;
    target.tvPlayingVideo = null;
    target.videoView = null;
  }
}
