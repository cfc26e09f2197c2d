/*
 * Binds six views of QnASectionActivity by id into its package-visible fields: txt_no_search,
 * swipeRefreshLayout, img_back, tvActivityTitle, btn_view_offline_health_tips and abo.
 * QnASectionActivity.onCreate and onResume use these fields directly, so they must be bound by
 * then. No listeners are attached here; unbind nulls the same six fields.
 */
package co.evdator.doctor.qnasection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class QnASectionActivity$$ViewBinder<T extends QnASectionActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Most ids here are numeric literals; only abo uses an R.id constant. Either way, a missing
    // view fails the required check.
    target.txt_no_search = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131363894, "field 'txt_no_search'"), 2131363894, "field 'txt_no_search'"));
    target.swipeRefreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, 2131363591, "field 'swipeRefreshLayout'"), 2131363591, "field 'swipeRefreshLayout'"));
    target.img_back = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131362565, "field 'img_back'"), 2131362565, "field 'img_back'"));
    target.tvActivityTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131363685, "field 'tvActivityTitle'"), 2131363685, "field 'tvActivityTitle'"));
    target.btn_view_offline_health_tips = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131362015, "field 'btn_view_offline_health_tips'"), 2131362015, "field 'btn_view_offline_health_tips'"));
    target.abo = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.abo, "field 'abo'"), R.id.abo, "field 'abo'"));
  }
  
  /**
   * Clears exactly the fields that bind set.
   */
  public void unbind(T target)
  {
    target.txt_no_search = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.tvActivityTitle = null;
    target.btn_view_offline_health_tips = null;
    target.abo = null;
  }
}
