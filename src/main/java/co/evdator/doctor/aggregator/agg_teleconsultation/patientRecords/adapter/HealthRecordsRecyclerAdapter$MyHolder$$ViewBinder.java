/*
 * ButterKnife view binder for HealthRecordsRecyclerAdapter.MyHolder. bind looks up each of ten
 * views in the row by id, casts it to the field's declared type and assigns it to the holder, and
 * unbind leaves those fields in place. findRequiredView throws when an id is missing from the
 * inflated row, and its message includes the quoted field description. The row layout must
 * therefore contain every id listed here.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.adapter;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/** Binds the row holder's @Bind fields by id (ButterKnife 7 finds this class by name); each view is required. */
public class HealthRecordsRecyclerAdapter$MyHolder$$ViewBinder<T extends HealthRecordsRecyclerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * The target is the holder itself, and each line writes straight into one of its fields, so
     * those fields must stay non-private.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted text only names the field in error messages and plays no part in the lookup.
        // castView throws, naming the same field, when the found view does not match the field's
        // type.
        target.cvItemHRList = finder.castView((View) finder.findRequiredView(source, R.id.cv_itemHRList, "field 'cvItemHRList'"), R.id.cv_itemHRList, "field 'cvItemHRList'");
        target.mTvItemHRListRecordType = finder.castView((View) finder.findRequiredView(source, R.id.mTv_itemHRList_recordType, "field 'mTvItemHRListRecordType'"), R.id.mTv_itemHRList_recordType, "field 'mTvItemHRListRecordType'");
        target.mTvItemHRListRecordName = finder.castView((View) finder.findRequiredView(source, R.id.mTv_itemHRList_recordName, "field 'mTvItemHRListRecordName'"), R.id.mTv_itemHRList_recordName, "field 'mTvItemHRListRecordName'");
        target.mTvItemHRListRecordDate = finder.castView((View) finder.findRequiredView(source, R.id.mTv_itemHRList_recordDate, "field 'mTvItemHRListRecordDate'"), R.id.mTv_itemHRList_recordDate, "field 'mTvItemHRListRecordDate'");
        target.mTvItemHRListRecordDescription = finder.castView((View) finder.findRequiredView(source, R.id.mTv_itemHRList_recordDescription, "field 'mTvItemHRListRecordDescription'"), R.id.mTv_itemHRList_recordDescription, "field 'mTvItemHRListRecordDescription'");
        target.ivItemHRListRecordPreview = finder.castView((View) finder.findRequiredView(source, R.id.iv_itemHRList_recordPreview, "field 'ivItemHRListRecordPreview'"), R.id.iv_itemHRList_recordPreview, "field 'ivItemHRListRecordPreview'");
        target.ivItemHRListRecordOptions = finder.castView((View) finder.findRequiredView(source, R.id.iv_itemHRList_recordOptions, "field 'ivItemHRListRecordOptions'"), R.id.iv_itemHRList_recordOptions, "field 'ivItemHRListRecordOptions'");
        target.viewPagerItemHRListRecordGallery = finder.castView((View) finder.findRequiredView(source, R.id.viewPager_itemHRList_recordGallery, "field 'viewPagerItemHRListRecordGallery'"), R.id.viewPager_itemHRList_recordGallery, "field 'viewPagerItemHRListRecordGallery'");
        target.mTvItemHRListMediaIndicator = finder.castView((View) finder.findRequiredView(source, R.id.mTv_itemHRList_mediaIndicator, "field 'mTvItemHRListMediaIndicator'"), R.id.mTv_itemHRList_mediaIndicator, "field 'mTvItemHRListMediaIndicator'");
        // The last binding; a view field added to the holder needs its own line here with a
        // matching id.
        target.llItemHRListConsentShared = finder.castView((View) finder.findRequiredView(source, R.id.ll_itemHRList_consentShared, "field 'llItemHRListConsentShared'"), R.id.ll_itemHRList_consentShared, "field 'llItemHRListConsentShared'");
    }

    @Override
    public void unbind(T target) {
        // The view fields are lateinit (never null): they stay set and go with their owner.
    }
}
