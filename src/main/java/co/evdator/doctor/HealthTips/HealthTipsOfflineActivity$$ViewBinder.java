/*
 * Connects the activity's fields to views in its layout, attaches three click handlers, and clears
 * those fields again on unbind. bind looks up each id in source through the Finder, casts the view
 * to the field's type and stores it on target. unbind nulls the same nineteen fields. bind has to
 * run before the activity reads any of these fields, and the activity's onCreate does this by
 * calling ButterKnife.bind right after setContentView.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class HealthTipsOfflineActivity$$ViewBinder<T extends HealthTipsOfflineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and is replaced by the next findRequiredView. That is
    // why each click listener is attached immediately after its own view is found.
    View view;
    // findRequiredView fails with the quoted description when the id is not in source. A layout
    // missing any of these ids therefore stops binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'img_read_laterClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled. A
    // quick double tap on the back icon therefore calls img_read_laterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_read_laterClick();
      }
    });
    // The back text and the back icon both route to handlers with the same logic, so either view
    // closes the search panel or leaves the screen.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'tv_read_laterClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_read_laterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.textViewEmpty, "field 'textViewEmpty'");
    target.textViewEmpty = finder.castView(view, R.id.textViewEmpty, "field 'textViewEmpty'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips' and method 'clearHealthTips'");
    target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
    // Tapping the clear icon empties edt_search. The activity's text watcher then hides this same
    // icon, because the text length has dropped to zero.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHealthTips();
      }
    });
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'");
    target.videoViewLayout = finder.castView(view, R.id.VideoViewLayout, "field 'videoViewLayout'");
    view = finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    target.tvPlayingVideo = finder.castView(view, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
  }

  /**
   * Each of the nineteen references is set to null, so any field read after unbind returns null.
   * The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.btn_back = null;
    target.img_back = null;
    target.tv_back = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.tvActivityTitle = null;
    target.recy = null;
    target.textViewEmpty = null;
    target.edt_search = null;
    target.relSearch = null;
    target.img_clearHealthTips = null;
    target.recyRecentSearch = null;
    target.tv_no_searches = null;
    target.ll = null;
    target.videoViewLayout = null;
    target.tvPlayingVideo = null;
    target.videoView = null;
  }
}
