/*
 * ButterKnife binder for AggregatorFragmentPastCaseDiscussion. bind finds the view with id
 * recy_past_chatmsg in the source and stores it, cast, in recy_past_chat; unbind sets that field
 * back to null.
 */
package co.evdator.doctor.aggregator.pastcases;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class AggregatorFragmentPastCaseDiscussion$$ViewBinder<T extends co.evdator.doctor.aggregator.pastcases.AggregatorFragmentPastCaseDiscussion> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_past_chatmsg, "field 'recy_past_chat'");
    target.recy_past_chat = finder.castView(view, R.id.recy_past_chatmsg, "field 'recy_past_chat'");
  }

  @Override public void unbind(T target) {
    target.recy_past_chat = null;
  }
}
