/*
 * Wires a past-consultation row's views into a MyHolder. bind looks up each of seven views by
 * resource id in the row layout, casts it to the field's widget type and stores it in the holder's
 * package-private field; unbind clears those same fields. ButterKnife.bind, called from the
 * MyHolder constructor, finds this binder by the holder's class name, so bind runs once per
 * inflated row before the adapter touches any field.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type bound T lets this binder serve MyHolder or any subclass, since it assigns only fields
 * declared on MyHolder.
 */
public class PastConsultationRecyclerAdapter$MyHolder$$ViewBinder<T extends PastConsultationRecyclerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the layout. Removing or renaming a view in item_layout_past_consult_list therefore
        // breaks row creation rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.cv_itemPastConsultList, "field 'cvItemPastConsultList'");
        // castView fails if the found view is not a MaterialCardView, so the layout's widget type
        // has to match the field's declared type; the same holds for each pair below.
        target.cvItemPastConsultList = finder.<MaterialCardView>castView(view, R.id.cv_itemPastConsultList,
                "field 'cvItemPastConsultList'");
        view = finder.findRequiredView(source, R.id.mTv_itemPastConsultList_consultationTopic, "field 'mTvItemPastConsultListConsultationTopic'");
        target.mTvItemPastConsultListConsultationTopic = finder.<MaterialTextView>castView(view, R.id.mTv_itemPastConsultList_consultationTopic,
                "field 'mTvItemPastConsultListConsultationTopic'");
        view = finder.findRequiredView(source, R.id.mTv_itemPastConsultList_date, "field 'mTvItemPastConsultListDate'");
        target.mTvItemPastConsultListDate = finder.<MaterialTextView>castView(view, R.id.mTv_itemPastConsultList_date,
                "field 'mTvItemPastConsultListDate'");
        view = finder.findRequiredView(source, R.id.mTv_itemPastConsultList_patientName, "field 'mTvItemPastConsultListPatientName'");
        target.mTvItemPastConsultListPatientName = finder.<MaterialTextView>castView(view, R.id.mTv_itemPastConsultList_patientName,
                "field 'mTvItemPastConsultListPatientName'");
        view = finder.findRequiredView(source, R.id.iv_itemPastConsultList_commentsInfo, "field 'ivItemPastConsultListCommentsInfo'");
        target.ivItemPastConsultListCommentsInfo = finder.<AppCompatImageView>castView(view, R.id.iv_itemPastConsultList_commentsInfo,
                "field 'ivItemPastConsultListCommentsInfo'");
        view = finder.findRequiredView(source, R.id.mTv_itemPastConsultList_recordCount, "field 'mTvItemPastConsultListRecordCount'");
        target.mTvItemPastConsultListRecordCount = finder.<MaterialTextView>castView(view, R.id.mTv_itemPastConsultList_recordCount,
                "field 'mTvItemPastConsultListRecordCount'");
        view = finder.findRequiredView(source, R.id.mBtn_itemPastConsultList_addViewRecords, "field 'mBtnItemPastConsultListAddViewRecords'");
        target.mBtnItemPastConsultListAddViewRecords = finder.<MaterialButton>castView(view, R.id.mBtn_itemPastConsultList_addViewRecords,
                "field 'mBtnItemPastConsultListAddViewRecords'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the seven fields releases the holder's references to the row's views; any
        // adapter access to them after this would throw NullPointerException.
        target.cvItemPastConsultList = null;
        target.mTvItemPastConsultListConsultationTopic = null;
        target.mTvItemPastConsultListDate = null;
        target.mTvItemPastConsultListPatientName = null;
        target.ivItemPastConsultListCommentsInfo = null;
        target.mTvItemPastConsultListRecordCount = null;
        target.mBtnItemPastConsultListAddViewRecords = null;
    }
}
