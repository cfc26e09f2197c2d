/*
 * Binds the views of the past-case Q&A screen to fields on the activity, using ButterKnife's
 * finder. For each id, bind looks up the view in the given source, casts it to the field's
 * declared type and stores it on the target. Some views also get debounced click listeners that
 * forward to handler methods on the activity, and three views get a listener only, with no field.
 * unbind clears every field that bind set, so the activity stops holding those views; the
 * listeners stay attached to the views themselves.
 */
package co.evdator.doctor.PastCases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * The type parameter accepts the activity or any subclass of it. The fields and handlers are
 * assigned and called directly on the target, so they cannot be private on the activity.
 */
public class PastMainActivityForQna$$ViewBinder<T extends PastMainActivityForQna> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the steps in layout order and reuses one local view variable throughout. A missing id or
   * a view of the wrong type makes the finder throw, and the descriptive string names the field or
   * method that needed it. If bind fails partway, only the fields before the failing one have been
   * assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looking up a required view fails at once when the id is not in the source, so the field is
    // never left null after a successful bind.
    view = finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    target.textViewCommentsCount = (TextView) finder.castView(view, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    // The description names both the field and the click handler, because one lookup serves both
    // the assignment and the listener below.
    view = finder.findRequiredView(source, R.id.btn_info, "field 'btn_info' and method 'btn_infoClick'");
    target.btn_info = (Button) finder.castView(view, R.id.btn_info, "field 'btn_info'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap on the info button opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_infoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = (TextView) finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = (TextView) finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = (TextView) finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = (TextView) finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.btn_sort, "field 'btn_sort'");
    target.btn_sort = (Button) finder.castView(view, R.id.btn_sort, "field 'btn_sort'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = (TextView) finder.castView(view, R.id.tv_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'");
    target.tv_views = (TextView) finder.castView(view, R.id.tv_views, "field 'tv_views'");
    view = finder.findRequiredView(source, R.id.btn_views, "field 'btn_views'");
    target.btn_views = (Button) finder.castView(view, R.id.btn_views, "field 'btn_views'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btn_like'");
    target.btn_like = (Button) finder.castView(view, R.id.btn_like, "field 'btn_like'");
    view = finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'");
    target.commentsListView = (RecyclerView) finder.castView(view, R.id.commentsListView, "field 'commentsListView'");
    view = finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'");
    target.writeComment = (EditText) finder.castView(view, R.id.writeComment, "field 'writeComment'");
    // The send icon is both stored on the activity, which enables and disables it around a post,
    // and wired to the send handler.
    view = finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = (ImageView) finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commentSendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Comment, "field 'tv_Comment'");
    target.tv_Comment = (TextView) finder.castView(view, R.id.tv_Comment, "field 'tv_Comment'");
    view = finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'");
    target.commentsLayout = (RelativeLayout) finder.castView(view, R.id.commentsLayout, "field 'commentsLayout'");
    view = finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    target.llLoadingIndicatorComments = (LinearLayout) finder.castView(view, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    view = finder.findRequiredView(source, R.id.txt_admindetail_cp, "field 'txt_admindetail_cp'");
    target.txt_admindetail_cp = (TextView) finder.castView(view, R.id.txt_admindetail_cp, "field 'txt_admindetail_cp'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The back label is bound to two handlers, and one listener calls them in the order listed.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back', method 'tv_backClick', and method 'tv_backClickO'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // tv_backClick runs first and tv_backClickO runs second, on the same click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_backClick();
        target.tv_backClickO();
      }
    });
    // These three views have no field on the activity, so bind only attaches a listener, and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rel_likes, "method 'rel_likesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rel_likesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_comments, "method 'rel_commentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rel_commentsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCloseComments, "method 'ivCloseCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivCloseCommentsClick();
      }
    });
  }

  /**
   * Sets to null exactly the 21 fields that bind assigned, so the activity no longer refers to
   * those views once unbound.
   */
  @Override public void unbind(T target) {
    target.textViewCommentsCount = null;
    target.btn_info = null;
    target.tvActivityTitle = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.btn_sort = null;
    target.tv_like = null;
    target.tv_views = null;
    target.btn_views = null;
    target.btn_like = null;
    target.commentsListView = null;
    target.writeComment = null;
    target.ivCommentSend = null;
    target.tv_Comment = null;
    target.commentsLayout = null;
    target.llLoadingIndicatorComments = null;
    target.txt_admindetail_cp = null;
    target.img_back = null;
    target.tv_back = null;
  }
}
