/*
 * Gives the activity's view fields their views from the layout and clears them again. bind looks
 * up each view by resource id through the ButterKnife finder, casts it to the field's type and
 * assigns it to the target. unbind sets the same eight fields back to null. The activity's code
 * reads these fields, so bind has to run before them, and after unbind they are null.
 */
package co.evdator.doctor.pastcase.viewAll;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class NewLsViewAllActivity$$ViewBinder<T extends NewLsViewAllActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is a required one. The quoted field description is passed along so that a
        // failed lookup or cast can name the field it was meant for.
        target.tv_nodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.recy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
        target.tvEmpty = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        target.tvActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'");
        // The field name and the resource id differ here: imageView is filled from the view with
        // id ic_sort.
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ic_sort, "field 'imageView'"), R.id.ic_sort, "field 'imageView'");
        target.img_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        // past_rv is the container that onCreate later gives a gradient background.
        target.past_rv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.past_rv, "field 'past_rv'"), R.id.past_rv, "field 'past_rv'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field back to null means the activity no longer holds references to the
        // views after unbinding.
        target.tv_nodata = null;
        target.swipeRefreshLayout = null;
        target.recy = null;
        target.tvEmpty = null;
        target.tvActivityTitle = null;
        target.imageView = null;
        target.img_back = null;
        target.past_rv = null;
    }
}
