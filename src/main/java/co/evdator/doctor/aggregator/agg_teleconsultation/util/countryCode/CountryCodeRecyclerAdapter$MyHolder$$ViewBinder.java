/*
 * Wires the three views of a country-code list row into a holder's fields and clears them again.
 * bind looks each view up by resource id in the source, casts it to its Material widget type and
 * stores it in the matching field of the target holder. unbind nulls the same three fields so the
 * holder stops referencing the row's views.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.countryCode;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class CountryCodeRecyclerAdapter$MyHolder$$ViewBinder<T extends CountryCodeRecyclerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the string names
    // the target field for that error message.
    view = finder.findRequiredView(source, R.id.cv_itemCountryCodeList, "field 'cvItemCountryCodeList'");
    target.cvItemCountryCodeList = (MaterialCardView) finder.castView(view, R.id.cv_itemCountryCodeList, "field 'cvItemCountryCodeList'");
    view = finder.findRequiredView(source, R.id.mTv_itemCountryCodeList_countryName, "field 'mTvItemCountryCodeListCountryName'");
    target.mTvItemCountryCodeListCountryName = (MaterialTextView) finder.castView(view, R.id.mTv_itemCountryCodeList_countryName, "field 'mTvItemCountryCodeListCountryName'");
    view = finder.findRequiredView(source, R.id.mTv_itemCountryCodeList_countryCode, "field 'mTvItemCountryCodeListCountryCode'");
    target.mTvItemCountryCodeListCountryCode = (MaterialTextView) finder.castView(view, R.id.mTv_itemCountryCodeList_countryCode, "field 'mTvItemCountryCodeListCountryCode'");
  }

  @Override
  public void unbind(T target) {
    // Only the three fields set in bind are cleared.
    target.cvItemCountryCodeList = null;
    target.mTvItemCountryCodeListCountryName = null;
    target.mTvItemCountryCodeListCountryCode = null;
  }
}
