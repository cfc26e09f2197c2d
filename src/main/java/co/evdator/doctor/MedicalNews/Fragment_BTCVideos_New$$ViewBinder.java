/*
 * Generated ButterKnife binder that fills the six view fields of Fragment_BTCVideos_New from the
 * inflated layout by resource id and clears them again on unbind. bind must run before the
 * fragment touches any of these fields, and unbind leaves them null.
 */
package co.evdator.doctor.MedicalNews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class Fragment_BTCVideos_New$$ViewBinder<T extends Fragment_BTCVideos_New> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a layout missing any of these ids fails at
   * bind time instead of leaving a null field. castView then casts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRfrsh, "field 'swipeRefreshLayout'"), R.id.swipeRfrsh, "field 'swipeRefreshLayout'");
    target.recy = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    target.videoViewLayout = finder.castView((View) finder.findRequiredView(source, R.id.VideoViewLayout1, "field 'videoViewLayout'"), R.id.VideoViewLayout1, "field 'videoViewLayout'");
    target.tvPlayingVideo = finder.castView((View) finder.findRequiredView(source, R.id.tvPlayingVideo1, "field 'tvPlayingVideo'"), R.id.tvPlayingVideo1, "field 'tvPlayingVideo'");
    target.videoView = finder.castView((View) finder.findRequiredView(source, R.id.videoView1, "field 'videoView'"), R.id.videoView1, "field 'videoView'");
    target.relSearch = finder.castView((View) finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'"), R.id.relSearch, "field 'relSearch'");
  }

  /**
   * Nulls each bound field so the fragment no longer holds references to views of a layout that
   * has gone.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recy = null;
    target.videoViewLayout = null;
    target.tvPlayingVideo = null;
    target.videoView = null;
    target.relSearch = null;
  }
}
