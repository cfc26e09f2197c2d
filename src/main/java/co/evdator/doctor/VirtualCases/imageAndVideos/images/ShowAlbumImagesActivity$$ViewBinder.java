/*
 * ButterKnife binder that fills a ShowAlbumImagesActivity's title, info and back views from its
 * inflated layout and hooks the back arrow to img_backClicked. bind assigns each field from a
 * required view looked up by id and cast to the field's type. unbind sets all four fields back to
 * null, so it must only follow a successful bind.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.images;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class ShowAlbumImagesActivity$$ViewBinder<T extends ShowAlbumImagesActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
        target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_info, "field 'img_info'");
        target.img_info = finder.castView(view, R.id.img_info, "field 'img_info'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // The description names both the field and the click method, so the error for a missing
        // view reports both bindings.
        view = (View) finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'img_backClicked'");
        target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");

        // The variable still holds the back-arrow view here, so the listener is attached to
        // img_back_arrow. Debouncing drops a repeat click that comes before the last one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.img_backClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {

        target.tvActivityTitle = null;
        target.img_info = null;
        target.img_back = null;
        target.img_back_arrow = null;
    }
}
