package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.ui;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/** Binds the fragment's @Bind fields by id (ButterKnife 7 finds this class by name); each view is required. */
public class FragmentPatientPastSessions$$ViewBinder<T extends FragmentPatientPastSessions> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.sfFragPastConsult = finder.castView((View) finder.findRequiredView(source, R.id.sf_fragPastSessions, "field 'sfFragPastConsult'"), R.id.sf_fragPastSessions, "field 'sfFragPastConsult'");
        target.rvFragPastConsult = finder.castView((View) finder.findRequiredView(source, R.id.rv_fragPastSessions, "field 'rvFragPastConsult'"), R.id.rv_fragPastSessions, "field 'rvFragPastConsult'");
        target.llFragPastConsultNoData = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragPastSessions_noData, "field 'llFragPastConsultNoData'"), R.id.ll_fragPastSessions_noData, "field 'llFragPastConsultNoData'");
        target.searchViewFragPastSession = finder.castView((View) finder.findRequiredView(source, R.id.searchView_fragPastSession, "field 'searchViewFragPastSession'"), R.id.searchView_fragPastSession, "field 'searchViewFragPastSession'");
    }

    @Override
    public void unbind(T target) {
        // The view fields are lateinit (never null): they stay set and go with their owner.
    }
}
