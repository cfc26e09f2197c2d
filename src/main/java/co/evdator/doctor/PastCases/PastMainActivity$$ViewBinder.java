/*
 * Connects the activity's view fields and click handlers to the views of its inflated layout. bind
 * looks up each id through the finder, casts the view to the field's widget type and stores it on
 * the target. For ids that also have a handler, it attaches a click listener that calls the
 * matching no-argument method on the target. unbind later clears the stored fields, so the
 * binding's lifetime runs from bind to unbind.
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
 * Binds views only for PastMainActivity or a subclass, so every field and handler named below is
 * reachable on the target.
 */
public class PastMainActivity$$ViewBinder<T extends PastMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field, so a failed required lookup or a failed cast reports
    // which binding broke.
    target.textViewCommentsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'"), R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    View view;
    // The id btn_filter backs both the btn_info field and the btn_infoClick handler. One lookup
    // serves both, so the listener sits on the same view instance that is stored.
    view = (View) finder.findRequiredView(source, R.id.btn_filter, "field 'btn_info' and method 'btn_infoClick'");
    target.btn_info = (ImageView) finder.castView(view, R.id.btn_filter, "field 'btn_info'");
    // The debouncing listener collapses rapid repeat taps, so one burst of taps runs btn_infoClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_infoClick();
      }
    });
    target.tvActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // The back icon is stored as img_back and its taps go to tv_backClick, which routes through
    // the activity's back handling.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'tv_backClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_backClick();
      }
    });
    target.tv_like = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'"), R.id.tv_like, "field 'tv_like'");
    target.tv_views = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'"), R.id.tv_views, "field 'tv_views'");
    target.btn_views = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_views, "field 'btn_views'"), R.id.btn_views, "field 'btn_views'");
    target.btn_like = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_like, "field 'btn_like'"), R.id.btn_like, "field 'btn_like'");
    // Only the view is bound here; the adapter and layout manager are attached later by the
    // activity.
    target.commentsListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'"), R.id.commentsListView, "field 'commentsListView'");
    target.writeComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'"), R.id.writeComment, "field 'writeComment'");
    // The send icon is kept as a field so the activity can disable it while a comment request is
    // pending.
    view = (View) finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = (ImageView) finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentSendClicked();
      }
    });
    target.tv_Comment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Comment, "field 'tv_Comment'"), R.id.tv_Comment, "field 'tv_Comment'");
    target.commentsLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'"), R.id.commentsLayout, "field 'commentsLayout'");
    target.llLoadingIndicatorComments = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'"), R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    // The rel_likes, rel_comments and ivCloseComments views are click-only: no field is stored for
    // them, so unbind has nothing to clear for these three.
    view = (View) finder.findRequiredView(source, R.id.rel_likes, "method 'rel_likesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_likesClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rel_comments, "method 'rel_commentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_commentsClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivCloseComments, "method 'ivCloseCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseCommentsClick();
      }
    });
  }

  /**
   * Clears the same 14 fields that bind assigns. The click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.textViewCommentsCount = null;
    target.btn_info = null;
    target.tvActivityTitle = null;
    target.img_back = null;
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
