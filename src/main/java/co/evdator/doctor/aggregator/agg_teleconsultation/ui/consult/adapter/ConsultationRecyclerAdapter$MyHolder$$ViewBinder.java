/*
 * Connects the views of a consultation list row to the five fields of
 * ConsultationRecyclerAdapter.MyHolder, whose constructor calls ButterKnife.bind. bind looks up
 * each view by resource id in the source and casts it to the field's type. unbind clears the same
 * fields to null, so the holder stops referring to the views.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.adapter;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class ConsultationRecyclerAdapter$MyHolder$$ViewBinder<T extends ConsultationRecyclerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is fetched with findRequiredView and then cast. A missing id or a view of the
        // wrong type therefore makes binding fail with an error that names the quoted field,
        // rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.cv_itemConsultList, "field 'cvItemConsultList'");
        target.cvItemConsultList = finder.<MaterialCardView>castView(view, R.id.cv_itemConsultList, "field 'cvItemConsultList'");
        view = finder.findRequiredView(source, R.id.mTv_itemConsultList_consultationTopic, "field 'mTvItemConsultListConsultationTopic'");
        target.mTvItemConsultListConsultationTopic = finder.<MaterialTextView>castView(view, R.id.mTv_itemConsultList_consultationTopic, "field 'mTvItemConsultListConsultationTopic'");
        view = finder.findRequiredView(source, R.id.mTv_itemConsultList_date, "field 'mTvItemConsultListDate'");
        target.mTvItemConsultListDate = finder.<MaterialTextView>castView(view, R.id.mTv_itemConsultList_date, "field 'mTvItemConsultListDate'");
        view = finder.findRequiredView(source, R.id.mTv_itemConsultList_patientName, "field 'mTvItemConsultListPatientName'");
        target.mTvItemConsultListPatientName = finder.<MaterialTextView>castView(view, R.id.mTv_itemConsultList_patientName, "field 'mTvItemConsultListPatientName'");
        view = finder.findRequiredView(source, R.id.mTv_itemConsultList_sessionStatus, "field 'mTvItemConsultListSessionStatus'");
        target.mTvItemConsultListSessionStatus = finder.<MaterialTextView>castView(view, R.id.mTv_itemConsultList_sessionStatus, "field 'mTvItemConsultListSessionStatus'");
    }

    /**
     * Sets every field that bind filled back to null; the holder's fields cannot be used again
     * until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.cvItemConsultList = null;
        target.mTvItemConsultListConsultationTopic = null;
        target.mTvItemConsultListDate = null;
        target.mTvItemConsultListPatientName = null;
        target.mTvItemConsultListSessionStatus = null;
    }
}
