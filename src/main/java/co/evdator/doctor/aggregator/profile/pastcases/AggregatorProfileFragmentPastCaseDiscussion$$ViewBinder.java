/*
 * Sets the fragment's recy_past_chat field to the view with id recy_past_chatmsg when binding, and
 * clears that field on unbind so the fragment keeps no reference to the view afterwards.
 */
package co.evdator.doctor.aggregator.profile.pastcases;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class AggregatorProfileFragmentPastCaseDiscussion$$ViewBinder<T extends co.evdator.doctor.aggregator.profile.pastcases.AggregatorProfileFragmentPastCaseDiscussion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated view, so the fragment's layout
    // must contain this RecyclerView.
    view = finder.findRequiredView(source, R.id.recy_past_chatmsg, "field 'recy_past_chat'");
    target.recy_past_chat = (RecyclerView) finder.castView(view, R.id.recy_past_chatmsg, "field 'recy_past_chat'");
  }

  @Override public void unbind(T target) {
    target.recy_past_chat = null;
  }
}
