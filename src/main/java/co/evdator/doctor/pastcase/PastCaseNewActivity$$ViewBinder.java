/*
 * Connects the activity's view fields to the views of its layout: bind looks up each of thirteen
 * fields by resource id and casts it to the field's type, and unbind sets the same thirteen fields
 * back to null. PastCaseNewActivity reads these fields directly in onCreate without looking them
 * up, so bind must have run on the inflated layout before that.
 */
package co.evdator.doctor.pastcase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class PastCaseNewActivity$$ViewBinder<T extends PastCaseNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view by id under source and casts it to the field's declared
     * type. findRequiredView fails instead of returning null when the id is absent, so a layout
     * missing any of these ids stops binding with an exception that names the field from the
     * description string.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The target's fields are assigned here from outside their class, so none of them may be
        // private.
        view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
        target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'");
        target.rv_data = finder.castView(view, R.id.rv_data, "field 'rv_data'");
        view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.trnding_tv_error, "field 'trnding_tv_error'");
        target.trnding_tv_error = finder.castView(view, R.id.trnding_tv_error, "field 'trnding_tv_error'");
        view = finder.findRequiredView(source, R.id.cp_tv_error, "field 'cp_tv_error'");
        target.cp_tv_error = finder.castView(view, R.id.cp_tv_error, "field 'cp_tv_error'");
        view = finder.findRequiredView(source, R.id.ls_tv_error, "field 'ls_tv_error'");
        target.ls_tv_error = finder.castView(view, R.id.ls_tv_error, "field 'ls_tv_error'");
        view = finder.findRequiredView(source, R.id.bst_tv_error, "field 'bst_tv_error'");
        target.bst_tv_error = finder.castView(view, R.id.bst_tv_error, "field 'bst_tv_error'");
        view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear'");
        target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
        view = finder.findRequiredView(source, R.id.rv_no, "field 'rv_no'");
        target.rv_no = finder.castView(view, R.id.rv_no, "field 'rv_no'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
        target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
        target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity no longer holds its views; any use
     * of them after this sees null.
     */
    @Override public void unbind(T target) {
        target.swipeToRefresh = null;
        target.rv_data = null;
        target.mViewPager = null;
        target.trnding_tv_error = null;
        target.cp_tv_error = null;
        target.ls_tv_error = null;
        target.bst_tv_error = null;
        target.img_clear = null;
        target.rv_no = null;
        target.img_back = null;
        target.recyRecentSearch = null;
        target.etSearch = null;
        target.relSearch = null;
    }
}
