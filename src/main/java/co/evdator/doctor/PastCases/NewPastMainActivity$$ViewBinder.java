/*
 * Connects the past-case screen's layout views to fields on its activity and sends taps on some of
 * them to the activity's handler methods. bind looks up each view by resource id in the given
 * source through ButterKnife's Finder, stores it in the matching field, and attaches click
 * listeners where a handler exists. It has to run after the activity's layout is set, which
 * NewPastMainActivity.onCreate does, or the required lookups fail. unbind then clears the stored
 * fields.
 */
package co.evdator.doctor.PastCases;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class NewPastMainActivity$$ViewBinder<T extends NewPastMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the description string names
   * the field or method in that error. The one local view is reused for every lookup, so each
   * setOnClickListener call attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    target.textViewCommentsCount = finder.castView(view, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    // The view with id btn_filter is stored in the btn_info field, and a tap on it calls
    // btn_infoClick.
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_info' and method 'btn_infoClick'");
    target.btn_info = finder.castView(view, R.id.btn_filter, "field 'btn_info'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_infoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The arrow calls tv_backClick, which goes through onBackPressed. The arrow therefore closes
    // an open comments panel before it leaves the screen.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'tv_backClick'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'");
    target.tv_views = finder.castView(view, R.id.tv_views, "field 'tv_views'");
    view = finder.findRequiredView(source, R.id.btn_views, "field 'btn_views'");
    target.btn_views = finder.castView(view, R.id.btn_views, "field 'btn_views'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btn_like'");
    target.btn_like = finder.castView(view, R.id.btn_like, "field 'btn_like'");
    view = finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'");
    target.commentsListView = finder.castView(view, R.id.commentsListView, "field 'commentsListView'");
    view = finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'");
    target.writeComment = finder.castView(view, R.id.writeComment, "field 'writeComment'");
    // The send icon calls commentSendClicked, which disables the icon while the post request is
    // running.
    view = finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commentSendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Comment, "field 'tv_Comment'");
    target.tv_Comment = finder.castView(view, R.id.tv_Comment, "field 'tv_Comment'");
    view = finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'");
    target.commentsLayout = finder.castView(view, R.id.commentsLayout, "field 'commentsLayout'");
    view = finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    target.llLoadingIndicatorComments = finder.castView(view, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    // rel_likes, rel_comments and ivCloseComments get no field. Only their click handlers are
    // bound.
    view = finder.findRequiredView(source, R.id.rel_likes, "method 'rel_likesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rel_likesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_comments, "method 'rel_commentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rel_commentsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCloseComments, "method 'ivCloseCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ivCloseCommentsClick();
      }
    });
  }

  /**
   * Only the fields assigned in bind are set to null here. Listeners already attached to the views
   * stay on them.
   */
  @Override public void unbind(T target) {
    target.textViewCommentsCount = null;
    target.btn_info = null;
    target.tvActivityTitle = null;
    target.img_back = null;
    target.img_back_arrow = null;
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
  }
}
