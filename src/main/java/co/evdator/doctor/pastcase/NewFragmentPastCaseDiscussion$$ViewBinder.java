/*
 * bind looks up the view with id recy_past_chatmsg in source and stores it in recy_past_chat;
 * unbind clears that field again.
 */
package co.evdator.doctor.pastcase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class NewFragmentPastCaseDiscussion$$ViewBinder<T extends NewFragmentPastCaseDiscussion> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: ButterKnife throws if the layout lacks this id, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.recy_past_chatmsg, "field 'recy_past_chat'");
    target.recy_past_chat = (RecyclerView) finder.castView(view, R.id.recy_past_chatmsg, "field 'recy_past_chat'");
  }

  @Override
  public void unbind(T target) {
    target.recy_past_chat = null;
  }
}
