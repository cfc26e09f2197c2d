/*
 * Binds the views of a post-details layout to the fields of a SinglePostDetailsActivity, or a
 * subclass, wires two click handlers, and clears those fields again on unbind. bind takes each
 * view from source through the ButterKnife Finder, requires it to exist and casts it to the
 * field's type. The close icon and the send icon also get debounced listeners that call
 * closeComments and commentSendClicked on the target. bind must run before the activity reads any
 * of these fields, and unbind makes them null again.
 */
package co.evdator.doctor.Social;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * Generic over T so the same binder serves the activity and any subclass, and bind can reach the
 * fields and methods that T declares.
 */
public class SinglePostDetailsActivity$$ViewBinder<T extends SinglePostDetailsActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is not in source, and
    // castView reports the same description when the view is of another class, so each view listed
    // here must exist in the layout with a matching type.
    target.layoutComment = ((LinearLayout)finder.castView(finder.findRequiredView(source, 2131362746, "field 'layoutComment'"), 2131362746, "field 'layoutComment'"));
    // The view is kept in a local because it is needed twice: once cast into the field and once to
    // receive the click listener.
    View view = finder.findRequiredView(source, R.id.ivCloseComments, "field 'ivCloseComments' and method 'closeComments'");
    target.ivCloseComments = ((ImageView)finder.castView(view, R.id.ivCloseComments, "field 'ivCloseComments'"));
    // target is final so this anonymous listener can capture it; DebouncingOnClickListener drops
    // clicks that follow one another too quickly and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // The listener holds the activity through target for as long as the view keeps the
        // listener.
        target.closeComments();
      }
    });
    target.commentsLayout = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'"), R.id.commentsLayout, "field 'commentsLayout'"));
    target.textViewCommentsCount = ((TextView)finder.castView(finder.findRequiredView(source, 2131363633, "field 'textViewCommentsCount'"), 2131363633, "field 'textViewCommentsCount'"));
    target.ivComments = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.ivComments, "field 'ivComments'"), R.id.ivComments, "field 'ivComments'"));
    target.tvNoComments = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tvNoComments, "field 'tvNoComments'"), R.id.tvNoComments, "field 'tvNoComments'"));
    target.writeComment = ((EditText)finder.castView(finder.findRequiredView(source, 2131363995, "field 'writeComment'"), 2131363995, "field 'writeComment'"));
    target.commentsListView = ((RecyclerView)finder.castView(finder.findRequiredView(source, 2131362177, "field 'commentsListView'"), 2131362177, "field 'commentsListView'"));
    target.txt_load = ((TextView)finder.castView(finder.findRequiredView(source, R.id.txt_load, "field 'txt_load'"), R.id.txt_load, "field 'txt_load'"));
    target.llLoadingIndicatorComments = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'"), R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'"));
    target.tvActivityTitle = ((TextView)finder.castView(finder.findRequiredView(source, 2131363685, "field 'tvActivityTitle'"), 2131363685, "field 'tvActivityTitle'"));
    target.img_back = ((ImageView)finder.castView(finder.findRequiredView(source, 2131362565, "field 'img_back'"), 2131362565, "field 'img_back'"));
    target.follow_btn = ((Button)finder.castView(finder.findRequiredView(source, R.id.follow_btn, "field 'follow_btn'"), R.id.follow_btn, "field 'follow_btn'"));
    target.single_rv = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.single_rv, "field 'single_rv'"), R.id.single_rv, "field 'single_rv'"));
    target.total_view = ((TextView)finder.castView(finder.findRequiredView(source, R.id.total_view, "field 'total_view'"), R.id.total_view, "field 'total_view'"));
    target.shre_tv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.shre_tv, "field 'shre_tv'"), R.id.shre_tv, "field 'shre_tv'"));
    target.followIv = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.followIv, "field 'followIv'"), R.id.followIv, "field 'followIv'"));
    target.followTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.followTv, "field 'followTv'"), R.id.followTv, "field 'followTv'"));
    target.shre_btn = ((ImageButton)finder.castView(finder.findRequiredView(source, R.id.shre_btn, "field 'shre_btn'"), R.id.shre_btn, "field 'shre_btn'"));
    // Same pattern as the close icon: one lookup feeds both the ivCommentSend field and the
    // commentSendClicked handler.
    View sendView = finder.findRequiredView(source, 2131362618, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = ((ImageView)finder.castView(sendView, 2131362618, "field 'ivCommentSend'"));
    sendView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.commentSendClicked();
      }
    });
    target.rv = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'"));
  }
  
  /**
   * Nulls the same fields bind set, in the same order, so the activity stops holding its views;
   * the two click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target)
  {
    target.layoutComment = null;
    target.ivCloseComments = null;
    target.commentsLayout = null;
    target.textViewCommentsCount = null;
    target.ivComments = null;
    target.tvNoComments = null;
    target.writeComment = null;
    target.commentsListView = null;
    target.txt_load = null;
    target.llLoadingIndicatorComments = null;
    target.tvActivityTitle = null;
    target.img_back = null;
    target.follow_btn = null;
    target.single_rv = null;
    target.total_view = null;
    target.shre_tv = null;
    target.followIv = null;
    target.followTv = null;
    target.shre_btn = null;
    target.ivCommentSend = null;
    target.rv = null;
  }
}
