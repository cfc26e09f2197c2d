/*
 * Binds every view property of the prescription list item holder. Each resource id is looked up in
 * the given source and the cast result is assigned to the matching holder property. Each lookup
 * pairs findRequiredView, which throws when the id is absent, with castView, which throws when the
 * found view does not fit the property's type; the quoted field name is the text used in those
 * errors. bind must finish before the holder reads these properties, and unbind leaves them
 * assigned.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import butterknife.ButterKnife

import co.evdator.doctor.R

/**
 * Binds the item views of [PrescriptionsRecyclerAdapter.MyHolder].
 * ButterKnife finds this class by its name.
 *
 * @param <T> holder type to bind
 */
class `PrescriptionsRecyclerAdapter$MyHolder$$ViewBinder`<T : PrescriptionsRecyclerAdapter.MyHolder> : ButterKnife.ViewBinder<T> {

    /**
     * The finder decides how the source is searched for each id, so one binder serves any source
     * kind the finder supports.
     */
    override fun bind(finder: ButterKnife.Finder, holder: T, source: Any) {
        // The first missing or mistyped view aborts bind with an exception, leaving every property
        // after it unassigned.
        holder.cvItemPrescription = finder.castView(finder
            .findRequiredView(source, R.id.cv_itemPrescription, "field 'cvItemPrescription'"), R.id.cv_itemPrescription, "field 'cvItemPrescription'")
        // The id is passed again to castView so that a cast error can name the resource as well as
        // the field.
        holder.llItemPrescriptionTypeAddPrescription = finder.castView(finder
            .findRequiredView(source, R.id.ll_itemPrescription_typeAddPrescription, "field 'llItemPrescriptionTypeAddPrescription'"),
                R.id.ll_itemPrescription_typeAddPrescription, "field 'llItemPrescriptionTypeAddPrescription'")
        // Both prescription-type containers are bound unconditionally, so the item layout must
        // contain each of them even when a row shows only one.
        holder.llItemPrescriptionTypeWrittenPrescription = finder.castView(finder
            .findRequiredView(source, R.id.ll_itemPrescription_typeWrittenPrescription, "field 'llItemPrescriptionTypeWrittenPrescription'"),
            R.id.ll_itemPrescription_typeWrittenPrescription, "field 'llItemPrescriptionTypeWrittenPrescription'")
        // The add sections for medicines, tests and session comments are required containers too;
        // removing any of them from the layout makes bind throw.
        holder.llItemPrescriptionAddMedicines = finder.castView(finder
            .findRequiredView(source, R.id.ll_itemPrescription_addMedicines, "field 'llItemPrescriptionAddMedicines'"),
                R.id.ll_itemPrescription_addMedicines, "field 'llItemPrescriptionAddMedicines'")
        holder.llItemPrescriptionAddTests = finder.castView(finder
            .findRequiredView(source, R.id.ll_itemPrescription_addTests, "field 'llItemPrescriptionAddTests'"), R.id.ll_itemPrescription_addTests, "field 'llItemPrescriptionAddTests'")
        // Like every lookup here, this one has no optional form, so the view cannot be left out of
        // a layout variant.
        holder.llItemPrescriptionAddSessionComments = finder.castView(finder
            .findRequiredView(source, R.id.ll_itemPrescription_addSessionComments, "field 'llItemPrescriptionAddSessionComments'"),
                R.id.ll_itemPrescription_addSessionComments, "field 'llItemPrescriptionAddSessionComments'")
        // Text views follow; castView's target type is inferred from each holder property, so
        // changing a property's declared type changes the cast.
        holder.mTvItemPrescriptionPrescriptionVersion = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_prescriptionVersion, "field 'mTvItemPrescriptionPrescriptionVersion'"),
                R.id.mTv_itemPrescription_prescriptionVersion, "field 'mTvItemPrescriptionPrescriptionVersion'")
        // This no-comments text view is required regardless of whether a given row has any session
        // comments.
        holder.mTvItemPrescriptionNoSessionComments = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_noSessionComments, "field 'mTvItemPrescriptionNoSessionComments'"),
                R.id.mTv_itemPrescription_noSessionComments, "field 'mTvItemPrescriptionNoSessionComments'")
        // Name and date views for the prescription; the write-date and write-version views below
        // have their own ids and must exist as separate views.
        holder.mTvItemPrescriptionPrescriptionName = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_prescriptionName, "field 'mTvItemPrescriptionPrescriptionName'"),
                R.id.mTv_itemPrescription_prescriptionName, "field 'mTvItemPrescriptionPrescriptionName'")
        holder.mTvItemPrescriptionPrescriptionDate = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_prescriptionDate, "field 'mTvItemPrescriptionPrescriptionDate'"),
                R.id.mTv_itemPrescription_prescriptionDate, "field 'mTvItemPrescriptionPrescriptionDate'")
        holder.mTvItemPrescriptionPrescriptionWriteDate = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_prescriptionWriteDate, "field 'mTvItemPrescriptionPrescriptionWriteDate'"),
                R.id.mTv_itemPrescription_prescriptionWriteDate, "field 'mTvItemPrescriptionPrescriptionWriteDate'")
        holder.mTvItemPrescriptionPrescriptionWriteVersion = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_prescriptionWriteVersion, "field 'mTvItemPrescriptionPrescriptionWriteVersion'"),
                R.id.mTv_itemPrescription_prescriptionWriteVersion, "field 'mTvItemPrescriptionPrescriptionWriteVersion'")
        // Doctor details use separate ids, including a footer name view distinct from the header
        // name view, and each is a required lookup.
        holder.mTvItemPrescriptionDoctorName = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_doctorName, "field 'mTvItemPrescriptionDoctorName'"),
                R.id.mTv_itemPrescription_doctorName, "field 'mTvItemPrescriptionDoctorName'")
        holder.mTvItemPrescriptionDoctorNameFooter = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_doctorNameFooter, "field 'mTvItemPrescriptionDoctorNameFooter'"),
                R.id.mTv_itemPrescription_doctorNameFooter, "field 'mTvItemPrescriptionDoctorNameFooter'")
        holder.mTvItemPrescriptionDoctorDegreeSpecialisation = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_doctorDegreeSpecialisation, "field 'mTvItemPrescriptionDoctorDegreeSpecialisation'"),
                R.id.mTv_itemPrescription_doctorDegreeSpecialisation, "field 'mTvItemPrescriptionDoctorDegreeSpecialisation'")
        holder.mTvItemPrescriptionDoctorClinicAddress = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_doctorClinicAddress, "field 'mTvItemPrescriptionDoctorClinicAddress'"),
                R.id.mTv_itemPrescription_doctorClinicAddress, "field 'mTvItemPrescriptionDoctorClinicAddress'")
        // Patient name, age and gender each map to their own text view id.
        holder.mTvItemPrescriptionPatientName = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_patientName, "field 'mTvItemPrescriptionPatientName'"),
                R.id.mTv_itemPrescription_patientName, "field 'mTvItemPrescriptionPatientName'")
        holder.mTvItemPrescriptionPatientAge = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_patientAge, "field 'mTvItemPrescriptionPatientAge'"),
                R.id.mTv_itemPrescription_patientAge, "field 'mTvItemPrescriptionPatientAge'")
        holder.mTvItemPrescriptionPatientGender = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_patientGender, "field 'mTvItemPrescriptionPatientGender'"),
                R.id.mTv_itemPrescription_patientGender, "field 'mTvItemPrescriptionPatientGender'")
        holder.mTvItemPrescriptionAdditionalNote = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_additionalNote, "field 'mTvItemPrescriptionAdditionalNote'"),
                R.id.mTv_itemPrescription_additionalNote, "field 'mTvItemPrescriptionAdditionalNote'")
        // A missing id here throws when bind runs, not later when the row is first displayed.
        holder.mTvItemPrescriptionNoMedicinesGiven = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_noMedicinesGiven, "field 'mTvItemPrescriptionNoMedicinesGiven'"),
                R.id.mTv_itemPrescription_noMedicinesGiven, "field 'mTvItemPrescriptionNoMedicinesGiven'")
        holder.mTvItemPrescriptionNoMedicalTestGiven = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_noMedicalTestGiven, "field 'mTvItemPrescriptionNoMedicalTestGiven'"),
                R.id.mTv_itemPrescription_noMedicalTestGiven, "field 'mTvItemPrescriptionNoMedicalTestGiven'")
        // Image views start here; each id must name a view whose class fits the property type, or
        // castView throws.
        holder.ivItemPrescriptionPreviewIcon = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_previewIcon, "field 'ivItemPrescriptionPreviewIcon'"),
                R.id.iv_itemPrescription_previewIcon, "field 'ivItemPrescriptionPreviewIcon'")
        holder.ivItemPrescriptionDocSign = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_docSign, "field 'ivItemPrescriptionDocSign'"), R.id.iv_itemPrescription_docSign, "field 'ivItemPrescriptionDocSign'")
        // Delete and edit each have two ids, a plain one and one for written prescriptions, and
        // both variants are required in the same layout.
        holder.ivItemPrescriptionDelete = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_delete, "field 'ivItemPrescriptionDelete'"), R.id.iv_itemPrescription_delete, "field 'ivItemPrescriptionDelete'")
        holder.ivItemPrescriptionDeleteWrittenPrescription = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_deleteWrittenPrescription, "field 'ivItemPrescriptionDeleteWrittenPrescription'"),
                R.id.iv_itemPrescription_deleteWrittenPrescription, "field 'ivItemPrescriptionDeleteWrittenPrescription'")
        holder.ivItemPrescriptionEdit = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_edit, "field 'ivItemPrescriptionEdit'"), R.id.iv_itemPrescription_edit, "field 'ivItemPrescriptionEdit'")
        holder.ivItemPrescriptionEditWrittenPrescription = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_editWrittenPrescription, "field 'ivItemPrescriptionEditWrittenPrescription'"),
                R.id.iv_itemPrescription_editWrittenPrescription, "field 'ivItemPrescriptionEditWrittenPrescription'")
        holder.ivItemPrescriptionShare = finder.castView(finder
            .findRequiredView(source, R.id.iv_itemPrescription_share, "field 'ivItemPrescriptionShare'"), R.id.iv_itemPrescription_share, "field 'ivItemPrescriptionShare'")
        // The gallery pager and its media indicator are only assigned here; bind sets no adapter,
        // listener or text on them.
        holder.viewPagerItemPrescriptionRecordGallery = finder.castView(finder
            .findRequiredView(source, R.id.viewPager_itemPrescription_recordGallery, "field 'viewPagerItemPrescriptionRecordGallery'"),
                R.id.viewPager_itemPrescription_recordGallery, "field 'viewPagerItemPrescriptionRecordGallery'")
        holder.mTvItemPrescriptionMediaIndicator = finder.castView(finder
            .findRequiredView(source, R.id.mTv_itemPrescription_mediaIndicator, "field 'mTvItemPrescriptionMediaIndicator'"),
                R.id.mTv_itemPrescription_mediaIndicator, "field 'mTvItemPrescriptionMediaIndicator'")
        // This is the last required lookup; if bind reaches the end, every listed view was found
        // and cast.
        holder.clItemPrescriptionMedia = finder.castView(finder
            .findRequiredView(source, R.id.cl_itemPrescription_media, "field 'clItemPrescriptionMedia'"),
                R.id.cl_itemPrescription_media, "field 'clItemPrescriptionMedia'")
    }

    /**
     * Calling unbind any number of times has no effect.
     */
    override fun unbind(holder: T) {
        // The holder's view fields are lateinit (never null): they stay set and go with the holder.
    }
}
