/*
 * Connects the views of a PlayVideoActivity layout to the activity's fields and sends back-arrow
 * clicks to its img_backClick method. bind must run before the activity touches those fields, and
 * unbind clears them again afterwards. Each lookup uses findRequiredView, so a view id missing
 * from the layout fails the bind with the quoted description, and castView converts each view to
 * the field's declared type.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'img_backClick'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    // A click on the back arrow goes to img_backClick, which stops playback, reports the watch
    // time and leaves the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.img_backClick();
      }
    });
    // These lookups pass the id as a literal number rather than an R constant, so this line must
    // be kept in step by hand if the layout's ids change.
    target.img_back = finder.castView(finder.<View>findRequiredView(source, 2131362565, "field 'img_back'"), 2131362565, "field 'img_back'");
    target.videoViewLayout = finder.castView(finder.<View>findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'"), R.id.VideoViewLayout, "field 'videoViewLayout'");
    target.videoView = finder.castView(finder.<View>findRequiredView(source, 2131363937, "field 'videoView'"), 2131363937, "field 'videoView'");
    target.tvPlayingVideo = finder.castView(finder.<View>findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'"), R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references after teardown.
   */
  @Override public void unbind(T target) {
    target.tvActivityTitle = null;
    target.img_back_arrow = null;
    target.img_back = null;
    target.videoViewLayout = null;
    target.videoView = null;
    target.tvPlayingVideo = null;
  }
}
