/*
 * Binds six views of a notifications layout to the fields of a SocialNotificationActivity, or a
 * subclass, and clears them again on unbind. bind takes each view from source through the
 * ButterKnife Finder, requires it to exist, casts it to the field's type, and wires no listeners.
 */
package co.evdator.doctor.Social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class SocialNotificationActivity$$ViewBinder<T extends SocialNotificationActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // A missing id, or a view of another class, fails here with the quoted field description as
    // the message.
    target.rvSocialNotifications = ((RecyclerView)finder.castView(finder.findRequiredView(source, R.id.rvSocialNotifications, "field 'rvSocialNotifications'"), R.id.rvSocialNotifications, "field 'rvSocialNotifications'"));
    target.tvActivityTitle = ((TextView)finder.castView(finder.findRequiredView(source, 2131363685, "field 'tvActivityTitle'"), 2131363685, "field 'tvActivityTitle'"));
    target.img_back = ((ImageView)finder.castView(finder.findRequiredView(source, 2131362565, "field 'img_back'"), 2131362565, "field 'img_back'"));
    target.tvSocialNoNotifications = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tvSocialNoNotifications, "field 'tvSocialNoNotifications'"), R.id.tvSocialNoNotifications, "field 'tvSocialNoNotifications'"));
    target.notification_rv = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.notification_rv, "field 'notification_rv'"), R.id.notification_rv, "field 'notification_rv'"));
    target.swipeToRefresh = ((SwipeRefreshLayout)finder.castView(finder.findRequiredView(source, 2131363591, "field 'swipeToRefresh'"), 2131363591, "field 'swipeToRefresh'"));
  }
  
  /**
   * Sets each field that bind filled back to null, so the activity must not use them after this
   * call.
   */
  @Override
  public void unbind(T target)
  {
    target.rvSocialNotifications = null;
    target.tvActivityTitle = null;
    target.img_back = null;
    target.tvSocialNoNotifications = null;
    target.notification_rv = null;
    target.swipeToRefresh = null;
  }
}
