/*
 * Connects the trending past-case activity's fields and click handlers to the views in its layout,
 * and releases those fields again. bind looks up each view by resource id and casts it into the
 * matching field. For clickable views it also installs a debouncing listener that calls the
 * activity's handler method. unbind nulls the same fields. bind must run before the activity
 * touches any of these fields.
 */
package co.evdator.doctor.aggregator.casedatabase.ls.trending;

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
 * The class sits in the activity's package, so it can write the activity's package-private fields
 * and call its package-private handlers directly through target.
 */
public class AggLsTrendingPastMainActivity$$ViewBinder<T extends AggLsTrendingPastMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws an exception carrying the quoted description
   * when the id is absent from source. So every id here must exist in the layout. Some ids appear
   * as plain numbers, and these must match the layout just as the R.id constants do.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131363633, "field 'textViewCommentsCount'");
    target.textViewCommentsCount = finder.castView(view, 2131363633, "field 'textViewCommentsCount'");
    // The btn_info field is wired to the btn_filter id, matching its @Bind annotation in the
    // activity.
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_info' and method 'btn_infoClick'");
    target.btn_info = finder.castView(view, R.id.btn_filter, "field 'btn_info'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs btn_infoClick, and
    // the dialog it opens, once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btn_infoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, 2131362565, "field 'img_back' and method 'tv_backClick'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
    // The activity's onCreate later sets its own click listener on img_back, which replaces this
    // one; both paths end in onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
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
    view = finder.findRequiredView(source, 2131362177, "field 'commentsListView'");
    target.commentsListView = finder.castView(view, 2131362177, "field 'commentsListView'");
    view = finder.findRequiredView(source, 2131363995, "field 'writeComment'");
    target.writeComment = finder.castView(view, 2131363995, "field 'writeComment'");
    view = finder.findRequiredView(source, 2131362618, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = finder.castView(view, 2131362618, "field 'ivCommentSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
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
    // rel_likes, rel_comments and ivCloseComments get only a click listener; the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.rel_likes, "method 'rel_likesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.rel_likesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_comments, "method 'rel_commentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.rel_commentsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCloseComments, "method 'ivCloseCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ivCloseCommentsClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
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
