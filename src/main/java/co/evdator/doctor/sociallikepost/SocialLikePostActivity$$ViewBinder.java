/*
 * Connects the views of the followed-posts screen to fields of a SocialLikePostActivity, and later
 * releases them. bind looks up each view by resource id in the given source through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. It also
 * wires the send and close icons to the activity's commentSendClicked and closeComments methods.
 * unbind sets every field that bind filled back to null, so the two must list the same fields. The
 * activity reads these fields right after super.onCreate, so they must be filled by then.
 */
package co.evdator.doctor.sociallikepost;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it; ButterKnife calls
 * bind and unbind through the ButterKnife.ViewBinder contract.
 */
public class SocialLikePostActivity$$ViewBinder<T extends SocialLikePostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is missing from the
    // source, so every id used here must exist in the layout. castView then casts to the field's
    // declared type, and the description string only feeds those error messages.
    target.txt_load = finder.castView((View) finder.findRequiredView(source, R.id.txt_load, "field 'txt_load'"), R.id.txt_load, "field 'txt_load'");
    target.layoutComment = finder.castView((View) finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'"), R.id.layoutComment, "field 'layoutComment'");
    target.llLoadingIndicatorComments = finder.castView((View) finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'"), R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    target.llLoadingIndicator = finder.castView((View) finder.findRequiredView(source, R.id.llLoadingIndicator, "field 'llLoadingIndicator'"), R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
    // Reused for the two views that carry both a field and a click handler, so the listener goes
    // on the same view instance that was stored.
    View view;
    view = finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled on the main thread, so a quick double tap on send calls commentSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.commentSendClicked();
      }
    });
    // Both comment lists and the swipe container are plain required lookups; the activity sets
    // their adapters and listeners itself in onCreate.
    target.commentsListView = finder.castView((View) finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'"), R.id.commentsListView, "field 'commentsListView'");
    target.commentsLayout = finder.castView((View) finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'"), R.id.commentsLayout, "field 'commentsLayout'");
    target.error_tv = finder.castView((View) finder.findRequiredView(source, R.id.error_tv, "field 'error_tv'"), R.id.error_tv, "field 'error_tv'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.swipeContainer = finder.castView((View) finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'"), R.id.swipeContainer, "field 'swipeContainer'");
    // Same pattern as the send icon: the close icon is stored and its debounced click calls
    // closeComments on the activity.
    view = finder.findRequiredView(source, R.id.ivCloseComments, "field 'ivCloseComments' and method 'closeComments'");
    target.ivCloseComments = finder.castView(view, R.id.ivCloseComments, "field 'ivCloseComments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.closeComments();
      }
    });
    target.textViewCommentsCount = finder.castView((View) finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'"), R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    target.ivComments = finder.castView((View) finder.findRequiredView(source, R.id.ivComments, "field 'ivComments'"), R.id.ivComments, "field 'ivComments'");
    target.tvNoComments = finder.castView((View) finder.findRequiredView(source, R.id.tvNoComments, "field 'tvNoComments'"), R.id.tvNoComments, "field 'tvNoComments'");
    target.tvActivityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.writeComment = finder.castView((View) finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'"), R.id.writeComment, "field 'writeComment'");
    // The layout id VideoViewLayout differs in case from the field videoViewLayout; only the id
    // has to match the layout, and the field name appears only in error text.
    target.videoViewLayout = finder.castView((View) finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'"), R.id.VideoViewLayout, "field 'videoViewLayout'");
    target.tvPlayingVideo = finder.castView((View) finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'"), R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    target.videoView = finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
    target.img_back = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
    target.social_rv = finder.castView((View) finder.findRequiredView(source, R.id.social_rv, "field 'social_rv'"), R.id.social_rv, "field 'social_rv'");
  }

  /**
   * Drops the activity's references to its views; the click listeners are not removed and stay on
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.txt_load = null;
    target.layoutComment = null;
    target.llLoadingIndicatorComments = null;
    target.llLoadingIndicator = null;
    target.ivCommentSend = null;
    target.commentsListView = null;
    target.commentsLayout = null;
    target.error_tv = null;
    target.recyclerView = null;
    target.swipeContainer = null;
    target.ivCloseComments = null;
    target.textViewCommentsCount = null;
    target.ivComments = null;
    target.tvNoComments = null;
    target.tvActivityTitle = null;
    target.writeComment = null;
    target.videoViewLayout = null;
    target.tvPlayingVideo = null;
    target.videoView = null;
    target.img_back = null;
    target.social_rv = null;
  }
}
