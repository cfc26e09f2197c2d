/*
 * Connects FragmentPastCaseSummery's text view and web view fields to views in the inflated
 * layout, and clears them again, so the fields hold views only between bind and unbind.
 */
package co.evdator.doctor.PastCases;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class FragmentPastCaseSummery$$ViewBinder <T extends co.evdator.doctor.PastCases.FragmentPastCaseSummery> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment release its view references once its view is
        // destroyed.
        target.txt_nodata = null;
        target.wvSummary = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        // If the ID is absent, findRequiredView fails with a message naming the field; castView
        // then checks that the view has the expected type.
        view = finder.findRequiredView(source, R.id.txt_nodata, "field 'txt_nodata'");
        target.txt_nodata = (TextView) finder.castView(view, R.id.txt_nodata, "field 'txt_nodata'");

        view = finder.findRequiredView(source, R.id.wvSummary, "field 'wvSummary'");
        target.wvSummary = (WebView) finder.castView(view, R.id.wvSummary, "field 'wvSummary'");


    }
}
