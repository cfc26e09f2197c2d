/*
 * Wires the settings fragment's two view fields to its inflated layout. bind looks up each view by
 * resource id through the ButterKnife finder, which fails with an error naming the field if the id
 * is absent, and casts it to the field's type. unbind clears both fields so the fragment stops
 * holding the old views.
 */
package co.evdator.doctor.Settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class FragmentSettings$$ViewBinder<T extends FragmentSettings> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_settings, "field 'recycler_view_settings'");
    target.recycler_view_settings = finder.castView(view, R.id.recycler_view_settings, "field 'recycler_view_settings'");
    view = finder.findRequiredView(source, R.id.settings_lv, "field 'settings_lv'");
    target.settings_lv = finder.castView(view, R.id.settings_lv, "field 'settings_lv'");
  }

  @Override public void unbind(T target) {
    target.recycler_view_settings = null;
    target.settings_lv = null;
  }
}
