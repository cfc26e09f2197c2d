/*
 * Connects SearchListPastCasesActivity's views to its fields. bind finds each required view by id
 * in the source, casts it to the field's type and stores it on the target. It also gives the back
 * image a debounced listener that calls img_backClick. unbind clears the same four fields so the
 * activity stops holding the views.
 */
package co.evdator.doctor.PastCases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class SearchListPastCasesActivity$$ViewBinder<T extends SearchListPastCasesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so the layout must contain all four ids.
        view = (View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'");
        target.tvActivityTitle = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'tvActivityTitle'");
        view = (View) finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = (RecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'img_backClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops clicks until the previous one has been handled, so a
        // fast double tap produces one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.img_backClick(
                );
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvActivityTitle = null;
        target.recy = null;
        target.tv_no_data = null;
        target.img_back = null;
    }
}
