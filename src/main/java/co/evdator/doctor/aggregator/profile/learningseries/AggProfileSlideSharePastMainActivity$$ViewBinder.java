/*
 * Attaches the activity's views to its fields and routes their clicks to its handler methods,
 * using ButterKnife's generated-binder contract. bind looks up each view by id in the source,
 * casts it to the field's type, stores it on the target and, for clickable views, installs a
 * listener that calls one of the activity's methods. unbind clears the same fields afterwards. A
 * lookup or cast that fails makes bind throw, and the quoted description string names the field or
 * method involved.
 */
package co.evdator.doctor.aggregator.profile.learningseries;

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
 * Typed to AggProfileSlideSharePastMainActivity so bind and unbind can write its package-private
 * fields directly.
 */
public class AggProfileSlideSharePastMainActivity$$ViewBinder<T extends co.evdator.doctor.aggregator.profile.learningseries.AggProfileSlideSharePastMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused: each lookup overwrites it before the next listener is
    // attached.
    View view;
    view = finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    target.textViewCommentsCount = (TextView) finder.castView(view, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    // The btn_info field is filled from the view whose id is btn_filter, so both the field and
    // btn_infoClick depend on that id being present in the layout.
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_info' and method 'btn_infoClick'");
    target.btn_info = (ImageView) finder.castView(view, R.id.btn_filter, "field 'btn_info'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_infoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // The activity's onCreate later sets its own click listener on img_back, which replaces this
    // one; both paths end in onBackPressed.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'tv_backClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_backClick();
      }
    });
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
    view = finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = (ImageView) finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentSendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Comment, "field 'tv_Comment'");
    target.tv_Comment = (TextView) finder.castView(view, R.id.tv_Comment, "field 'tv_Comment'");
    view = finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'");
    target.commentsLayout = (RelativeLayout) finder.castView(view, R.id.commentsLayout, "field 'commentsLayout'");
    view = finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    target.llLoadingIndicatorComments = (LinearLayout) finder.castView(view, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    // Views bound only for a method get a listener but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rel_likes, "method 'rel_likesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_likesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_comments, "method 'rel_commentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_commentsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCloseComments, "method 'ivCloseCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseCommentsClick();
      }
    });
  }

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
