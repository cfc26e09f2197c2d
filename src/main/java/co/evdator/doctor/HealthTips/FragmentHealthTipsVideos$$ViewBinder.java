/*
 * Connects a FragmentHealthTipsVideos to its inflated layout. bind looks up each view by id in
 * source through the Finder, casts it to the field's type and stores it in the target, and unbind
 * sets the same eleven fields back to null. The clear-search image is the only view that also gets
 * a click handler, which forwards to the fragment's clearHealthTips. bind must run before the
 * fragment touches any of these fields.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class FragmentHealthTipsVideos$$ViewBinder<T extends FragmentHealthTipsVideos> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error. A layout missing any of these views therefore
    // stops binding at that point, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.btn_read_later, "field 'btn_read_later'");
    target.btn_read_later = finder.castView(view, R.id.btn_read_later, "field 'btn_read_later'");
    view = finder.findRequiredView(source, 2131363304, "field 'recy'");
    target.recy = finder.castView(view, 2131363304, "field 'recy'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips' and method 'clearHealthTips'");
    target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
    // The listener goes on the same view just stored in img_clearHealthTips. The debouncing base
    // class ignores a second click that arrives while the first is still being dispatched, so one
    // tap runs clearHealthTips once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clearHealthTips();
      }
    });
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, 2131363590, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131363590, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'");
    target.videoViewLayout = finder.castView(view, R.id.VideoViewLayout, "field 'videoViewLayout'");
    view = finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    target.tvPlayingVideo = finder.castView(view, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    view = finder.findRequiredView(source, 2131363937, "field 'videoView'");
    target.videoView = finder.castView(view, 2131363937, "field 'videoView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view. The
    // fragment must not use these fields again until bind runs.
    target.btn_read_later = null;
    target.recy = null;
    target.edt_search = null;
    target.relSearch = null;
    target.img_clearHealthTips = null;
    target.recyRecentSearch = null;
    target.tv_no_searches = null;
    target.swipeRefreshLayout = null;
    target.videoViewLayout = null;
    target.tvPlayingVideo = null;
    target.videoView = null;
  }
}
