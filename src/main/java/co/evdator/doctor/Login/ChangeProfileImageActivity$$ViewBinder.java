/*
 * Binds ChangeProfileImageActivity's views and click handlers from its inflated layout. bind looks
 * up each required view by id and casts it into the matching activity field. It also attaches
 * debounced click listeners that call back into the activity. unbind nulls the same five fields,
 * so the activity stops holding the views.
 */
package co.evdator.doctor.Login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class ChangeProfileImageActivity$$ViewBinder<T extends ChangeProfileImageActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        T t = target;
        // findRequiredView gets a description naming the field, and sometimes the method too.
        // ButterKnife puts that description in its error when the id is absent from the layout,
        // and castView reports a wrong view type the same way.
        View view = (View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
        t.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
        view = (View) finder.findRequiredView(source, R.id.recyAvtar, "field 'recyAvtar'");
        t.recyAvtar = (RecyclerView) finder.castView(view, R.id.recyAvtar, "field 'recyAvtar'");
        view = (View) finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
        t.user_img = (ImageView) finder.castView(view, R.id.user_img, "field 'user_img'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        t.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        view = (View) finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'tv_backClick'");
        t.img_back_arrow = (ImageView) finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
        // This listener goes on the same view just cast into img_back_arrow.
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls tv_backClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_backClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.rel_img, "method 'userImgClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userImgClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_nextstep, "method 'btn_sendClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_sendClick();
            }
        });
    }


    /**
     * Only the five view fields are nulled; the listeners stay attached to views that belong to
     * the activity's own layout.
     */
    @Override
    public void unbind(T target) {
        target.tvActivityTitle = null;
        target.recyAvtar = null;
        target.user_img = null;
        target.img_back = null;
        target.img_back_arrow = null;
    }
}
