/*
 * Looks up each required view of a QnAChatActivity by resource id, casts it to the widget type of
 * the matching field and stores it on the target. It also attaches debounced click listeners that
 * forward taps to the activity's handler methods. The activity must not read these fields before
 * bind has run. unbind nulls the same fields again but leaves the click listeners attached to
 * their views. Each lookup carries a description naming the field or method, which ButterKnife
 * reports when a required view is absent.
 */
package co.evdator.doctor.qnasection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class QnAChatActivity$$ViewBinder<T extends QnAChatActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * target is declared final so the anonymous listeners below can call back into it after bind
   * returns.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The field name and the view id differ here: lay_send is filled from the view with id lnr,
    // and the description keeps the field name for error reporting.
    target.lay_send = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.lnr, "field 'lay_send'"), R.id.lnr, "field 'lay_send'"));
    target.scrollvw = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scrollvw, "field 'scrollvw'"), R.id.scrollvw, "field 'scrollvw'"));
    target.lnr_msg = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.lnr_msg, "field 'lnr_msg'"), R.id.lnr_msg, "field 'lnr_msg'"));
    // The title view is looked up once and reused both for the field cast and for the listener, so
    // one lookup serves both.
    View titleView = (View)finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle', method 'tvActivityTitleClick', and method 'tvActivityTimeClick'");
    target.tvActivityTitle = ((TextView)finder.castView(titleView, R.id.tvActivityTitle, "field 'tvActivityTitle'"));
    // A single tap on the title runs tvActivityTitleClick first and then tvActivityTimeClick,
    // always in that order. DebouncingOnClickListener suppresses rapid repeated taps.
    titleView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.tvActivityTitleClick();
        target.tvActivityTimeClick();
      }
    });
    target.recycler_view_chat = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view_chat, "field 'recycler_view_chat'"), R.id.recycler_view_chat, "field 'recycler_view_chat'"));
    target.llInternetCheck = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llInternetCheck, "field 'llInternetCheck'"), R.id.llInternetCheck, "field 'llInternetCheck'"));
    View likeView = (View)finder.findRequiredView(source, R.id.like_live_case, "field 'like_live_case' and method 'like_live_caseClick'");
    target.like_live_case = ((ImageView)finder.castView(likeView, R.id.like_live_case, "field 'like_live_case'"));
    likeView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.like_live_caseClick();
      }
    });
    target.ivScrollDown = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivScrollDown, "field 'ivScrollDown'"), R.id.ivScrollDown, "field 'ivScrollDown'"));
    target.txt_admindetail_cp = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_admindetail_cp, "field 'txt_admindetail_cp'"), R.id.txt_admindetail_cp, "field 'txt_admindetail_cp'"));
    // The view with id btn_filter is stored in btn_view_offline_health_tips, and a tap on it calls
    // btn_ExitClicked.
    View filterView = (View)finder.findRequiredView(source, R.id.btn_filter, "field 'btn_view_offline_health_tips' and method 'btn_ExitClicked'");
    target.btn_view_offline_health_tips = ((ImageView)finder.castView(filterView, R.id.btn_filter, "field 'btn_view_offline_health_tips'"));
    filterView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.btn_ExitClicked();
      }
    });
    target.qna_btn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.qna_btn, "field 'qna_btn'"), R.id.qna_btn, "field 'qna_btn'"));
    // This lookup uses a numeric id literal instead of an R.id constant, but the required-view
    // check works the same way.
    target.img_back = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131362565, "field 'img_back'"), 2131362565, "field 'img_back'"));
    View backArrowView = (View)finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'img_backClick'");
    target.img_back_arrow = ((ImageView)finder.castView(backArrowView, R.id.img_back_arrow, "field 'img_back_arrow'"));
    backArrowView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.img_backClick();
      }
    });
    target.tv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'"));
    ((View)finder.findRequiredView(source, R.id.tvInternetCheckRetry, "method 'tvInternetCheckRetryClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The retry view is never stored on the target; it only receives this listener, so unbind
      // has no field to clear for it.
      public void doClick(View view)
      {
        target.tvInternetCheckRetryClick();
      }
    });
  }
  
  /**
   * Nulls every field that bind assigned. The click listeners set in bind stay on their views and
   * still reference the target.
   */
  public void unbind(T target)
  {
    target.lay_send = null;
    target.scrollvw = null;
    target.lnr_msg = null;
    target.tvActivityTitle = null;
    target.recycler_view_chat = null;
    target.llInternetCheck = null;
    target.like_live_case = null;
    target.ivScrollDown = null;
    target.txt_admindetail_cp = null;
    target.btn_view_offline_health_tips = null;
    target.qna_btn = null;
    target.img_back = null;
    target.img_back_arrow = null;
    target.tv = null;
  }
}
