/*
 * Connects TopicActivity's view fields to the views in its layout and wires the back arrow's click
 * to imgBackClicked. bind must run before the activity touches any of those fields, and unbind
 * clears them again.
 */
package co.evdator.doctor.onlinecme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with a message naming the field when the id is absent from the
    // layout. castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.tvTopicName, "field 'tvTopicName'");
    target.tvTopicName = finder.castView(view, R.id.tvTopicName, "field 'tvTopicName'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_to_refresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.swipe_to_refresh, "field 'swipeToRefresh'");
    view = finder.findRequiredView(source, R.id.tvCompletion, "field 'tvCompletion'");
    target.tvCompletion = finder.castView(view, R.id.tvCompletion, "field 'tvCompletion'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'img_info'");
    target.img_info = finder.castView(view, R.id.img_info, "field 'img_info'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.topic_rv, "field 'topic_rv'");
    target.topic_rv = finder.castView(view, R.id.topic_rv, "field 'topic_rv'");
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'imgBackClicked'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    // The listener is attached to the arrow view just found, before the shared view variable is
    // reused for img_back. Debouncing drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
  }

  /**
   * Setting every field to null lets the activity drop its references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.tvTopicName = null;
    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.tvCompletion = null;
    target.img_info = null;
    target.tvActivityTitle = null;
    target.topic_rv = null;
    target.img_back_arrow = null;
    target.img_back = null;
  }
}
