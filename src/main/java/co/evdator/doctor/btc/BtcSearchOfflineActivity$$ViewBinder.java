/*
 * Binds the views of BtcSearchOfflineActivity for ButterKnife. bind looks up each required view in
 * the source by resource id and casts it into the matching field of the target. unbind clears
 * those same fields. Both methods must list the same fields, or a field left out of unbind keeps
 * holding its view after unbinding.
 */
package co.evdator.doctor.btc;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/**
 * The binder is generic over T so it also serves subclasses of the activity. It assigns the
 * target's fields directly, so those fields must stay visible to this package and must not be
 * private.
 */
public class BtcSearchOfflineActivity$$ViewBinder<T extends BtcSearchOfflineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the source has no view with the given id, so the layout must
   * contain every id listed here. The quoted string names the field in that failure message.
   * castView converts the found view to the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Some ids here are literal integers rather than R.id constants. Each literal must match the
    // id in the castView call that follows it, and the id in the layout.
    view = finder.findRequiredView(source, 2131362565, "field 'img_back'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, 2131363304, "field 'recy'");
    target.recy = finder.castView(view, 2131363304, "field 'recy'");
    view = finder.findRequiredView(source, R.id.textViewEmpty, "field 'textViewEmpty'");
    target.textViewEmpty = finder.castView(view, R.id.textViewEmpty, "field 'textViewEmpty'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
    target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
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
    view = finder.findRequiredView(source, 2131363937, "field 'videoView'");
    target.videoView = finder.castView(view, 2131363937, "field 'videoView'");
  }

  /**
   * Nulls every field that bind assigned, fourteen in both methods, so the target no longer
   * references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.img_back_arrow = null;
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
