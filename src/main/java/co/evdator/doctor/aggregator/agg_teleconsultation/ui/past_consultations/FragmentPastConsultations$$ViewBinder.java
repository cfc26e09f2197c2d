/*
 * Binds the three view fields of a FragmentPastConsultations to the views with matching ids in the
 * given source, and clears those fields again on unbind.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class FragmentPastConsultations$$ViewBinder<T extends FragmentPastConsultations> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the layout has no view with
    // this id, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.sf_fragPastConsult, "field 'sfFragPastConsult'");
    target.sfFragPastConsult = finder.castView(view, R.id.sf_fragPastConsult, "field 'sfFragPastConsult'");
    view = finder.findRequiredView(source, R.id.rv_fragPastConsult, "field 'rvFragPastConsult'");
    target.rvFragPastConsult = finder.castView(view, R.id.rv_fragPastConsult, "field 'rvFragPastConsult'");
    view = finder.findRequiredView(source, R.id.ll_fragPastConsult_noData, "field 'llFragPastConsultNoData'");
    target.llFragPastConsultNoData = finder.castView(view, R.id.ll_fragPastConsult_noData, "field 'llFragPastConsultNoData'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null, so fragment code must not touch them until bind runs again.
    target.sfFragPastConsult = null;
    target.rvFragPastConsult = null;
    target.llFragPastConsultNoData = null;
  }
}
