/*
 * Fills the live-sessions fragment's view fields from its inflated layout: ButterKnife calls bind
 * with a finder and a source, and each of the five fields is looked up by its resource id and then
 * cast to the type the fragment declares for it.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.ui;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/** Binds the fragment's @Bind fields by id (ButterKnife 7 finds this class by name); each view is required. */
public class FragmentPatientLiveSessions$$ViewBinder<T extends FragmentPatientLiveSessions> implements ButterKnife.ViewBinder<T> {

    /**
     * The quoted field name only goes into the error ButterKnife raises when an id is not found in
     * the source, so a layout without one of these ids fails here at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView casts to the target field's declared type, so a field's type and the view with
        // that id in the layout must stay in step.
        target.llSessionListConsultingListMain = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragLiveSessions_consultingListMain, "field 'llSessionListConsultingListMain'"), R.id.ll_fragLiveSessions_consultingListMain, "field 'llSessionListConsultingListMain'");
        target.mBtnSessionListCreateMessage = finder.castView((View) finder.findRequiredView(source, R.id.mBtn_fragLiveSessions_createMessage, "field 'mBtnSessionListCreateMessage'"), R.id.mBtn_fragLiveSessions_createMessage, "field 'mBtnSessionListCreateMessage'");
        target.sfSessionList = finder.castView((View) finder.findRequiredView(source, R.id.sf_fragLiveSessions, "field 'sfSessionList'"), R.id.sf_fragLiveSessions, "field 'sfSessionList'");
        target.rvSessionList = finder.castView((View) finder.findRequiredView(source, R.id.rv_fragLiveSessions, "field 'rvSessionList'"), R.id.rv_fragLiveSessions, "field 'rvSessionList'");
        target.llSessionListNoData = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragLiveSessions_noData, "field 'llSessionListNoData'"), R.id.ll_fragLiveSessions_noData, "field 'llSessionListNoData'");
    }

    @Override
    public void unbind(T target) {
        // The view fields are lateinit (never null): they stay set and go with their owner.
    }
}
