/*
 * Shows a patient's prescription records in a RecyclerView, binding each row either as a record
 * with a media gallery (prescriptionType 1) or as a written prescription (prescriptionType 2) and
 * hiding the layout of the other kind. Row buttons open a delete confirmation that calls the
 * delete API, open an edit screen or a rename dialog that calls the update API without media, or
 * start sharing the record's media files. Retrofit callbacks report results as snack bars, remove
 * a deleted record from itemArrayList, or call onResume on a PrescriptionListingActivity host
 * after an update. Sharing first settles storage permission by API level, then gathers one local
 * path per media, downloading missing files, and starts the share once the list is full.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.Bind as BindView
import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.AddPrescriptionActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.PrescriptionListingActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.WritePrescriptionActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonObject

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context must be an AppCompatActivity because the adapter uses its layoutInflater, runOnUiThread,
 * externalMediaDirs and localClassName, and starts activities from it. patientId, sessionId and
 * patientUsername are only forwarded as intent extras, and sessionId is also sent with the update
 * request.
 */
class PrescriptionsRecyclerAdapter(var context: AppCompatActivity, var itemArrayList: ArrayList<HealthRecordsDataModel>?, var patientId: String, var sessionId: String, var patientUsername: String) : RecyclerView.Adapter<PrescriptionsRecyclerAdapter.MyHolder>() {

    /**
     * Highest adapter position that has already played the slide-in animation, so each position
     * animates only the first time it comes into view while scrolling down.
     */
    private var lastPosition = -1
    private val anim: Animations = Animations()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_layout_prescription, parent, false)
        return MyHolder(view)
    }

    /**
     * The position captured here is used by the click listeners below. Deletion later finds the
     * record again by indexOf(model), so it does not depend on this value still being current.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        setAnimation(holder.cvItemPrescription, position)
        // The !! holds because getItemCount returns 0 for a null list, so no bind happens in that
        // case. A prescriptionType other than 1 or 2 matches neither branch, so the holder keeps
        // whatever its previous binding set.
        val model = itemArrayList!![position]
        if (model.prescriptionType == 1) {
            holder.mTvItemPrescriptionPrescriptionVersion.text = context.getString(R.string.str_concat_version, model.version)
            holder.mTvItemPrescriptionPrescriptionName.text = model.recordName
            holder.mTvItemPrescriptionPrescriptionDate.text = Helper.getDateFromDateTimeString(model.createdAt)
            // A name that is blank or only whitespace hides the name view instead of showing an
            // empty line.
            holder.mTvItemPrescriptionPrescriptionName.setVisibility(if (model.recordName.trim().isNotEmpty()) View.VISIBLE else View.GONE)
            // Glide is only called when Helper.isValidContextForGlide approves the activity. The
            // preview icon is filled with a plain colour resource, not with an image of the
            // record.
            if (Helper.isValidContextForGlide(context)) {
                Glide.with(context)
                        .load(R.color.main_light_grey)
                        .into(holder.ivItemPrescriptionPreviewIcon!!)
            }

            if (model.mediaArray.size > 0) {
                // Total count kept as text and captured by the page listener. For example, with 3
                // media the indicator starts as "1" of "3", and swiping to page index 2 shows "3"
                // of "3".
                val totalSize: String = model.mediaArray.size.toString()
                val adapter = CustomPagerAdapter(context, model.mediaArray)
                holder.viewPagerItemPrescriptionRecordGallery.adapter = adapter
                holder.mTvItemPrescriptionMediaIndicator.text = context.getString(R.string.str_concat_media_indicator, "1", totalSize)
                // Recycled holders still carry the listener from an earlier binding, which would
                // keep writing that record's page count. Clearing first leaves exactly one
                // listener for the current record.
                holder.viewPagerItemPrescriptionRecordGallery.clearOnPageChangeListeners()
                holder.viewPagerItemPrescriptionRecordGallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        Log.i(context.localClassName, "onPageSelected: pos $position")
                        // ViewPager positions start at 0, hence the +1 for the position shown to
                        // the user.
                        holder.mTvItemPrescriptionMediaIndicator.text = context.getString(R.string.str_concat_media_indicator, (position + 1).toString(), totalSize)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                holder.clItemPrescriptionMedia.setVisibility(View.VISIBLE)
            } else {
                holder.clItemPrescriptionMedia.setVisibility(View.GONE)
            }

            holder.ivItemPrescriptionDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDeleteRecordAlertDialog(model, position)
                }
            })

            holder.ivItemPrescriptionEdit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Records that have media open the full AddPrescriptionActivity editor with
                    // the model attached. Records without media only get a dialog that edits the
                    // record name.
                    if (model.mediaArray.size > 0) {
                        context!!.startActivity(Intent(context, AddPrescriptionActivity::class.java)
                                .putExtra("recordModel", model)
                                .putExtra("fromUpdateHealthRecord", true)
                                .putExtra("patientId", patientId)
                                .putExtra("sessionId", sessionId))
                    } else {
                        showWriteUpdatePrescriptionAlertDialog(model, position)
                    }
                }
            })

            holder.ivItemPrescriptionShare.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Sharing is offered only on gallery records. It may stop at a permission
                    // request instead of sharing.
                    checkSelfPermissionForBuildVersion(model)
                }
            })

            holder.llItemPrescriptionTypeAddPrescription.setVisibility(View.VISIBLE)
            holder.llItemPrescriptionTypeWrittenPrescription.setVisibility(View.GONE)
        } else if (model.prescriptionType == 2) {

            //Set Prescription written values

            holder.mTvItemPrescriptionPrescriptionWriteDate.text = Helper.getDateFromDateTimeString(model.createdAt)
            holder.mTvItemPrescriptionPrescriptionWriteVersion.text = context.getString(R.string.str_concat_version, model.version)
            holder.mTvItemPrescriptionDoctorName.text = model.doctorName
            holder.mTvItemPrescriptionDoctorNameFooter.text = model.doctorName
            holder.mTvItemPrescriptionDoctorDegreeSpecialisation.text = model.doctorDegree
            holder.mTvItemPrescriptionDoctorClinicAddress.text = model.doctorClinicAddress
            holder.mTvItemPrescriptionPatientName.text = model.patientName
            holder.mTvItemPrescriptionPatientAge.text = model.patientAge
            holder.mTvItemPrescriptionPatientGender.text = model.patientSex
            holder.mTvItemPrescriptionAdditionalNote.text = if (model.specialNote.trim().isEmpty()) "No additional notes are given!" else model.specialNote

            if (Helper.isValidContextForGlide(context)) {
                Glide.with(context)
                        .load(model.signatureLink)
                        .into(holder.ivItemPrescriptionDocSign!!)
            }

            //Set medicines Dynamically
            if (model.medicineArray.size > 0) {
                // Rows are inflated into a recycled container, so earlier rows must be removed
                // first or they would pile up under the new ones. The empty branch below only
                // hides the container without clearing it.
                holder.llItemPrescriptionAddMedicines.removeAllViews()
                for (i in 0 until model.medicineArray.size) {
                    val medicinesList = context.layoutInflater.inflate(R.layout.layout_medicine_dosage, null)
                    val mTvMedicineName = medicinesList.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_medicineName)
                    val mTvMedicineDosage = medicinesList.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_dosage)
                    val mTvMedicineQty = medicinesList.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_qty)
                    val mTvMedicineDays = medicinesList.findViewById<MaterialTextView>(R.id.mTv_medicineDosage_days)
                    mTvMedicineName.text = model.medicineArray[i].medicineName
                    // The three flags of a medicine are turned into text and placed into one
                    // formatted dosage string, in the order morning, afternoon, evening.
                    mTvMedicineDosage.text = context.getString(R.string.concat_medicine_dosage,
                            model.medicineArray[i].isMorning.toString(),
                            model.medicineArray[i].isAfternoon.toString(),
                            model.medicineArray[i].isEvening.toString())
                    mTvMedicineQty.text = context.getString(R.string.concat_medicine_quantity, model.medicineArray[i].quantity)
                    mTvMedicineDays.text = context.getString(R.string.concat_medicine_days, model.medicineArray[i].days)
                    holder.llItemPrescriptionAddMedicines.addView(medicinesList)
                }
                holder.llItemPrescriptionAddMedicines.setVisibility(View.VISIBLE)
                holder.mTvItemPrescriptionNoMedicinesGiven.setVisibility(View.GONE)
            } else {
                holder.llItemPrescriptionAddMedicines.setVisibility(View.GONE)
                holder.mTvItemPrescriptionNoMedicinesGiven.setVisibility(View.VISIBLE)
            }

            //Set medical tests Dynamically
            if (model.testArray.size > 0) {
                holder.llItemPrescriptionAddTests.removeAllViews()
                for (i in 0 until model.testArray.size) {
                    val medicalTestsList = context.layoutInflater.inflate(R.layout.layout_medical_tests, null)
                    val mTvMedicalTestName = medicalTestsList.findViewById<MaterialTextView>(R.id.mTv_medicalTests_testName)
                    mTvMedicalTestName.text = model.testArray[i].testName
                    holder.llItemPrescriptionAddTests.addView(medicalTestsList)
                }
                holder.llItemPrescriptionAddTests.setVisibility(View.VISIBLE)
                holder.mTvItemPrescriptionNoMedicalTestGiven.setVisibility(View.GONE)
            } else {
                holder.llItemPrescriptionAddTests.setVisibility(View.GONE)
                holder.mTvItemPrescriptionNoMedicalTestGiven.setVisibility(View.VISIBLE)
            }

            //Set Session comments Dynamically
            if (model.sessionCommentsModelArrayList.size > 0) {
                holder.llItemPrescriptionAddSessionComments.removeAllViews()
                for (i in 0 until model.sessionCommentsModelArrayList.size) {
                    val sessionComments = context.layoutInflater.inflate(R.layout.item_layout_comment_preview, null)
                    val mTvSessionComment = sessionComments.findViewById<MaterialTextView>(R.id.mTv_itemCommentsPreview_sessionComment)
                    // Comments are numbered from 1, so the first comment appears as "1. " followed
                    // by its text.
                    mTvSessionComment.text = (i + 1).toString() + ". " + model.sessionCommentsModelArrayList[i].commentText
                    holder.llItemPrescriptionAddSessionComments.addView(sessionComments)
                }
                holder.llItemPrescriptionAddSessionComments.setVisibility(View.VISIBLE)
                holder.mTvItemPrescriptionNoSessionComments.setVisibility(View.GONE)
            } else {
                holder.llItemPrescriptionAddSessionComments.setVisibility(View.GONE)
                holder.mTvItemPrescriptionNoSessionComments.setVisibility(View.VISIBLE)
            }

            holder.ivItemPrescriptionDeleteWrittenPrescription.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDeleteRecordAlertDialog(model, position)
                }
            })

            holder.ivItemPrescriptionEditWrittenPrescription.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Written prescriptions always open WritePrescriptionActivity for editing.
                    // Unlike the gallery editor, it also receives patientUsername.
                    context!!.startActivity(Intent(context, WritePrescriptionActivity::class.java)
                            .putExtra("recordModel", model)
                            .putExtra("fromUpdateHealthRecord", true)
                            .putExtra("patientId", patientId)
                            .putExtra("patientUsername", patientUsername)
                            .putExtra("sessionId", sessionId))
                }
            })

            holder.llItemPrescriptionTypeWrittenPrescription.setVisibility(View.VISIBLE)
            holder.llItemPrescriptionTypeAddPrescription.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return itemArrayList?.size ?: 0
    }

    /**
     * Animates only positions above the highest one animated so far. For example, after scrolling
     * through positions 0 to 5, scrolling back to 3 shows it without animation. The view must be
     * non-null here.
     */
    private fun setAnimation(v: View?, p: Int) {
        if (p > lastPosition) {
            anim.slideInBottom(v!!)
            lastPosition = p
        }
    }

    /**
     * Swaps in the new list reference and redraws every row. lastPosition is not reset, so rows at
     * or below it do not animate again.
     */
    fun updateList(arrayList: ArrayList<HealthRecordsDataModel>) {
        itemArrayList = arrayList
        notifyDataSetChanged()
    }

    /**
     * Inner class so that holders can reach the adapter's members. Every field is a lateinit view
     * filled by ButterKnife from the annotations.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cv_itemPrescription)
        lateinit var cvItemPrescription: MaterialCardView

        @BindView(R.id.mTv_itemPrescription_prescriptionVersion)
        lateinit var mTvItemPrescriptionPrescriptionVersion: MaterialTextView

        @BindView(R.id.iv_itemPrescription_delete)
        lateinit var ivItemPrescriptionDelete: AppCompatImageView

        @BindView(R.id.mTv_itemPrescription_prescriptionName)
        lateinit var mTvItemPrescriptionPrescriptionName: MaterialTextView

        @BindView(R.id.cl_itemPrescription_media)
        lateinit var clItemPrescriptionMedia: CoordinatorLayout

        @BindView(R.id.viewPager_itemPrescription_recordGallery)
        lateinit var viewPagerItemPrescriptionRecordGallery: ViewPager

        @BindView(R.id.iv_itemPrescription_share)
        lateinit var ivItemPrescriptionShare: AppCompatImageView

        @BindView(R.id.iv_itemPrescription_edit)
        lateinit var ivItemPrescriptionEdit: AppCompatImageView

        @BindView(R.id.mTv_itemPrescription_prescriptionDate)
        lateinit var mTvItemPrescriptionPrescriptionDate: MaterialTextView

        @BindView(R.id.iv_itemPrescription_previewIcon)
        lateinit var ivItemPrescriptionPreviewIcon: AppCompatImageView

        @BindView(R.id.mTv_itemPrescription_mediaIndicator)
        lateinit var mTvItemPrescriptionMediaIndicator: MaterialTextView

        @BindView(R.id.ll_itemPrescription_typeAddPrescription)
        lateinit var llItemPrescriptionTypeAddPrescription: LinearLayoutCompat

        @BindView(R.id.iv_itemPrescription_deleteWrittenPrescription)
        lateinit var ivItemPrescriptionDeleteWrittenPrescription: AppCompatImageView

        @BindView(R.id.mTv_itemPrescription_prescriptionWriteVersion)
        lateinit var mTvItemPrescriptionPrescriptionWriteVersion: MaterialTextView

        @BindView(R.id.iv_itemPrescription_editWrittenPrescription)
        lateinit var ivItemPrescriptionEditWrittenPrescription: AppCompatImageView

        @BindView(R.id.mTv_itemPrescription_prescriptionWriteDate)
        lateinit var mTvItemPrescriptionPrescriptionWriteDate: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_doctorName)
        lateinit var mTvItemPrescriptionDoctorName: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_doctorNameFooter)
        lateinit var mTvItemPrescriptionDoctorNameFooter: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_doctorDegreeSpecialisation)
        lateinit var mTvItemPrescriptionDoctorDegreeSpecialisation: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_doctorClinicAddress)
        lateinit var mTvItemPrescriptionDoctorClinicAddress: MaterialTextView

        @BindView(R.id.iv_itemPrescription_docSign)
        lateinit var ivItemPrescriptionDocSign: AppCompatImageView

        @BindView(R.id.mTv_itemPrescription_patientName)
        lateinit var mTvItemPrescriptionPatientName: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_patientAge)
        lateinit var mTvItemPrescriptionPatientAge: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_patientGender)
        lateinit var mTvItemPrescriptionPatientGender: MaterialTextView

        @BindView(R.id.ll_itemPrescription_addMedicines)
        lateinit var llItemPrescriptionAddMedicines: LinearLayoutCompat

        @BindView(R.id.mTv_itemPrescription_noMedicinesGiven)
        lateinit var mTvItemPrescriptionNoMedicinesGiven: MaterialTextView

        @BindView(R.id.ll_itemPrescription_addTests)
        lateinit var llItemPrescriptionAddTests: LinearLayoutCompat

        @BindView(R.id.mTv_itemPrescription_noMedicalTestGiven)
        lateinit var mTvItemPrescriptionNoMedicalTestGiven: MaterialTextView

        @BindView(R.id.ll_itemPrescription_addSessionComments)
        lateinit var llItemPrescriptionAddSessionComments: LinearLayoutCompat

        @BindView(R.id.mTv_itemPrescription_noSessionComments)
        lateinit var mTvItemPrescriptionNoSessionComments: MaterialTextView

        @BindView(R.id.mTv_itemPrescription_additionalNote)
        lateinit var mTvItemPrescriptionAdditionalNote: MaterialTextView

        @BindView(R.id.ll_itemPrescription_typeWrittenPrescription)
        lateinit var llItemPrescriptionTypeWrittenPrescription: LinearLayoutCompat

        init {
            // Fills every annotated lateinit field from itemView. It has to run before
            // onBindViewHolder reads any field, because reading an unset lateinit throws.
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Confirmation dialog built from a custom layout. Only the positive button leads to the delete
     * request, and it dismisses the dialog first. The dialog can be closed by back or an outside
     * tap.
     */
    private fun showDeleteRecordAlertDialog(model: HealthRecordsDataModel, position: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.layoutInflater
        val layout = inflater.inflate(R.layout.layout_custom_alert_popup, null)
        builder.setView(layout)
        builder.setCancelable(true)
        //Find views
        val mTvHeading = layout.findViewById<MaterialTextView>(R.id.mTv_layoutCustomAlert_message)
        val mBtnNegative = layout.findViewById<MaterialButton>(R.id.mBtn_layoutCustomPopup_negativeButton)
        val mBtnPositive = layout.findViewById<MaterialButton>(R.id.mBtn_layoutCustomPopup_positiveButton)
        //Set required fields data
        mTvHeading.text = context.getString(R.string.msg_delete_health_record)

        val dialog = builder.create()
        // The title feature is removed before show so that only the custom layout appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()


        //Button click actions
        mBtnNegative.setOnClickListener { dialog.dismiss() }
        mBtnPositive.setOnClickListener {
            dialog.dismiss()
            callDeleteHealthRecord(model, position)
        }

        //Dialog window layout
        val displayMetrics = Resources.getSystem().displayMetrics
        val displaywidth = displayMetrics.widthPixels
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        if (layoutParams != null) {
            layoutParams.width = displaywidth - 90
        }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes = layoutParams
    }

    /**
     * Rename dialog for gallery records without media, prefilled with the current record name. It
     * cannot be cancelled by back or an outside tap, so it closes only through the close icon or a
     * non-blank save.
     */
    private fun showWriteUpdatePrescriptionAlertDialog(model: HealthRecordsDataModel, position: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.layoutInflater
        val layout = inflater.inflate(R.layout.layout_write_prescription, null)
        builder.setView(layout)
        builder.setCancelable(false)
        //Find views
        val mTvHeading = layout.findViewById<MaterialTextView>(R.id.mTv_writePrescription_title)
        val edtPrescriptionDescriptionEditText = layout.findViewById<TextInputEditText>(R.id.edt_writePrescription_description)
        val mBtnSave = layout.findViewById<MaterialButton>(R.id.mBtn_writePrescription_save)
        val ivCloseDialog = layout.findViewById<AppCompatImageView>(R.id.iv_writePrescription_close)
        //Set required fields data
        mTvHeading.text = context.getString(R.string.update_prescription)
        edtPrescriptionDescriptionEditText.setText(model.recordName)

        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()

        //Button click actions
        ivCloseDialog.setOnClickListener { dialog.dismiss() }
        mBtnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The empty check and the value sent both use the trimmed text.
                if (edtPrescriptionDescriptionEditText.text.toString().trim().isEmpty()) {
                    // A blank entry keeps the dialog open and only shows the toast.
                    Toast.makeText(context, "Please write prescription!", Toast.LENGTH_SHORT).show()
                } else {
                    // The dialog is closed before the network check, so when offline the entered
                    // text is discarded and only the network error is shown.
                    dialog.dismiss()
                    if (Helper.isNetworkAvailable(context)) {
                        val recordName = edtPrescriptionDescriptionEditText.text.toString().trim()
                        val recordId = model.id
                        val createdAt = model.createdAt
                        val doctorUserId = Constants.User_id
                        val recordDescription = ""
                        val recordType = 1
                        val consentOptIn = 0
                        val s3linkKeep = ""
                        // The record keeps its id and createdAt from the model. The fixed
                        // recordType, consentOptIn, description and s3linkKeep are passed
                        // unchanged to the update request, together with the logged-in doctor's
                        // id.
                        callUpdateHealthRecord(recordName, recordDescription, recordType, consentOptIn, recordId, createdAt, s3linkKeep, doctorUserId)
                    } else {
                        Helper.NetworkError(context)
                    }
                }
            }

        })

        //Dialog window layout
        val displayMetrics = Resources.getSystem().displayMetrics
        val displaywidth = displayMetrics.widthPixels
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        if (layoutParams != null) {
            layoutParams.width = displaywidth - 90
        }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes = layoutParams
    }

    /**
     * Sends the delete action, the doctor id from Constants and the record id. A reply counts as
     * success only when its body carries "success" equal to 1. Anything else ends in a snack bar
     * or an error message, and the list is left unchanged.
     */
    internal fun callDeleteHealthRecord(model: HealthRecordsDataModel, position: Int) {
        val call = ApiManager.getServiceTeleMedicinePrescription().deleteHealthRecord(EnumActions.ACTION_DELETE_PRESCRIPTION.action, Constants.User_id, model.id)
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.has("success")) {
                        val success = response.body()!!["success"]?.asInt
                        // A missing or JSON-null "message" becomes null here, so asString is never
                        // called on a null element.
                        val message = response.body()!!["message"]?.takeIf { !it.isJsonNull }?.asString
                        if (success == 1) {
                            // The record is located by equality at the time of the reply, not by
                            // the bound position, so deletions or refreshes since binding do not
                            // remove the wrong row. -1 means it is no longer present.
                            notifyRecordsList(itemArrayList?.indexOf(model) ?: -1)
                        } else {
                            // If "message" is absent, the generic message is shown instead.
                            showSnackBar(message ?: context.getString(R.string.something_went_wrong_try_again))
                        }
                    } else {
                        showSnackBar(context!!.getString(R.string.something_went_wrong_try_again))
                    }
                } else {
                    // Unsuccessful HTTP replies are reported by status code only: 404 and 500 get
                    // their own messages, and every other code shares one generic text.
                    when (response.code()) {
                        404 -> showErrorLog(context!!.getString(R.string.api_not_found))
                        500 -> showErrorLog(context!!.getString(R.string.server_error_msg))
                        else -> showErrorLog(context!!.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(context.localClassName, "onError: $t")
                // SocketTimeoutException is a subclass of IOException, so it must be tested first,
                // or every timeout would be reported as a weak connection.
                if (t is SocketTimeoutException) {
                    showErrorLog(context!!.getString(R.string.connection_time_out))
                } else if (t is IOException) {
                    showErrorLog(context!!.getString(R.string.weak_connection))
                } else {
                    showErrorLog(t.toString())
                }
            }
        })
    }

    /**
     * Runs on the UI thread because both the list change and notifyDataSetChanged touch adapter
     * state that RecyclerView reads during layout.
     */
    private fun notifyRecordsList(position: Int) {
        context!!.runOnUiThread(object : Runnable {
            override fun run() {
                if (itemArrayList != null && position in itemArrayList!!.indices) {
                    // position is the record's index when the response arrived, or -1 if it is
                    // no longer in the list. The whole list is refreshed afterwards.
                    itemArrayList!!.removeAt(position)
                }
                // The list is redrawn and the success message shown even when nothing was removed.
                notifyDataSetChanged()
                Helper().onSnackForHome(context, "Prescription deleted successfully!")
            }
        })
    }

    /**
     * Every field is sent as a separate text/plain request body, numbers included as their decimal
     * text. sessionId comes from the adapter, not from the parameters.
     */
    private fun callUpdateHealthRecord(recordName: String, recordDescription: String, recordType: Int, consentOptIn: Int, recordId: String, createdAt: String, s3linkKeep: String, doctorUserId: String) {
        val action = EnumActions.ACTION_UPDATE_PRESCRIPTION.action.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyRecordName = recordName.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyRecordDescription = recordDescription.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyRecordType = recordType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyConsentOptIn = consentOptIn.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyDoctorUserId = doctorUserId.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyRecordId = recordId.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyCreatedAt = createdAt.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyS3LinkKeep = s3linkKeep.toRequestBody("text/plain".toMediaTypeOrNull())
        val bodySessionId = sessionId.toRequestBody("text/plain".toMediaTypeOrNull())

        val call = ApiManager.getServiceTeleMedicinePrescription().updatePrescriptionWOMedia(action,
                bodyRecordId,
                bodyRecordName,
                bodyRecordDescription,
                bodyRecordType,
                bodyConsentOptIn,
                bodyDoctorUserId,
                bodyCreatedAt,
                bodyS3LinkKeep,
                bodySessionId
        )

        // The call is allowed to be null here, and then nothing is sent and nothing is reported.
        // Reply handling follows the same rules as the delete request.
        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.has("success")) {
                        val success = response.body()!!["success"]?.asInt
                        val message = response.body()!!["message"]?.takeIf { !it.isJsonNull }?.asString
                        if (success == 1) {
                            onUpdateRecordSuccess()
                        } else {
                            showSnackBar(message ?: context.getString(R.string.something_went_wrong_try_again))
                        }
                    } else {
                        showSnackBar(context!!.getString(R.string.something_went_wrong_try_again))
                    }
                } else {
                    when (response.code()) {
                        404 -> showErrorLog(context!!.getString(R.string.api_not_found))
                        500 -> showErrorLog(context!!.getString(R.string.server_error_msg))
                        else -> showErrorLog(context!!.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(context.localClassName, "onError: $t")
                if (t is SocketTimeoutException) {
                    showErrorLog(context!!.getString(R.string.connection_time_out))
                } else if (t is IOException) {
                    showErrorLog(context!!.getString(R.string.weak_connection))
                } else {
                    showErrorLog(t.toString())
                }
            }
        })
    }

    /**
     * No list item is changed locally. A refresh relies on calling onResume of the host when it is
     * a PrescriptionListingActivity, and with any other host only the message appears.
     */
    private fun onUpdateRecordSuccess() {
        context!!.runOnUiThread(object : Runnable {
            override fun run() {
                Helper().onSnackForHome(context, "Prescription updated successfully!")
                (context as? PrescriptionListingActivity)?.onResume()
            }
        })
    }

    /**
     * Unlike showErrorLog, this does not switch to the UI thread, so it relies on being called
     * from the thread the Retrofit callback runs on.
     */
    private fun showSnackBar(message: String) {
        Helper().onSnackForHome(context, message)
    }

    /**
     * Posts the error message to the UI thread, so it may be called from any thread.
     */
    internal fun showErrorLog(message: String) {
        context!!.runOnUiThread(object : Runnable {
            override fun run() {
                Helper.onErrorSnack(context, message)
            }
        })
    }

    //Download and share files
    companion object {
        /**
         * Request code passed with the storage permission request so the activity can match the
         * result.
         */
        const val RC_STORAGE_PERM = 102
        /**
         * Checked by index in requestPermission: perms[0] is write access and perms[1] is read
         * access, and both must be granted.
         */
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Covers API levels 23 to 29. Anything older or newer goes directly to the file step.
     */
    private fun checkSelfPermissionForBuildVersion(model: HealthRecordsDataModel) {
        // Permission is automatically granted on sdk<23 upon installation; from R the files go to the
        // app's own external media folder, which needs none
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestPermission(model)
        } else {
            isStoragePermissionGranted(model)
        }
    }

    /**
     * When either permission is missing this only asks for them and returns, so nothing is shared
     * from this tap.
     */
    private fun requestPermission(model: HealthRecordsDataModel) {
        if (PermissionUtils.checkHasPermission(perms[0], context) && PermissionUtils.checkHasPermission(perms[1], context)) {
            isStoragePermissionGranted(model)
        } else {
            PermissionUtils.askPermission(context, perms, RC_STORAGE_PERM)
        }
    }


    /**
     * Decides the target folder, then gathers a local path for each media and starts the share
     * when the count matches. On API 30 and later the folder is under the first external media
     * directory, otherwise under the shared external storage root. The doubled separator in the
     * path text is collapsed by File.
     */
    private fun isStoragePermissionGranted(model: HealthRecordsDataModel) {
        val folder: File
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var mkFolderOne = context.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/"
            File(mkFolderOne).apply {
                if (!exists()) mkdirs()
            }
            mkFolderOne = context.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/Prescriptions/"
            folder = File(mkFolderOne)
        } else {
            val mkFolderOne = Environment.getExternalStorageDirectory().toString() + File.separator + "/EvdatorApp/"
            // mkdir makes only this one level, so it depends on the storage root already existing.
            // The Prescriptions subfolder is created later in the loop.
            File(mkFolderOne).mkdir()
            val mkFolder = Environment.getExternalStorageDirectory().toString() + File.separator + "/EvdatorApp/Prescriptions/"
            folder = File(mkFolder)
        }

        //List to store filePaths to share
        val filesList: ArrayList<String> = ArrayList()
        filesList.clear()

        // With no media the loop does nothing, so only this toast appears and no share starts.
        Helper().showCustomToast(context, "Please wait...")
        for (i in 0 until model.mediaArray.size) {
            // The local name is taken from the media path, so a file already saved under that name
            // is reused without downloading it.
            val recordFile = File(folder.path, Helper.getFileName_from_filePath(model.mediaArray[i].mediaPath))
            if (!folder.exists()) {
                folder.mkdirs()
            }
            if (recordFile.exists()) {
                // Example with 3 media where 2 are already cached and 1 is missing: the loop adds
                // 2 paths and starts the download, and its saveFile adds the third path, reaching
                // 3 and starting the share. If every file is cached, the share starts inside the
                // loop at the last one.
                filesList.add(recordFile.path)
                // The share intent is started by whichever path adds the last missing path, once
                // filesList holds a path for every media. Downloads add their paths only when
                // their responses arrive.
                if (filesList.size == model.mediaArray.size) {
                    Helper().shareMultipleFilesIntent(context, filesList)
                }
            } else {
                // A download that fails never adds its path, so the count is never reached and no
                // share starts for this tap.
                downloadFile(model.mediaArray[i].mediaPath, recordFile, filesList, i, model)
            }
        }
    }

    /**
     * Downloads one media file asynchronously into localFile and passes the body to saveFile.
     * Offline, it shows the network error and never adds a path.
     */
    private fun downloadFile(mediaUrl: String, localFile: File, arrayList: ArrayList<String>, position: Int, model: HealthRecordsDataModel) {
        //check for internet connection
        if (Helper.isNetworkAvailable(context)) {
            try {
                val downloadService = ApiManager.getServiceTeleMedicinePrescription()
                val call = downloadService.downloadFile(mediaUrl)
                //asynchronous call
                call!!.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Retrofit gives a null body for unsuccessful HTTP replies, so error
                        // statuses land here as well.
                        if (response.body() != null) {
                            try {
                                saveFile(response.body()!!, localFile, arrayList, position, model)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Helper().showCustomToast(context, "Error! Something went wrong!")
                            }
                        } else {
                            Helper().showCustomToast(context, "Error! Something went wrong!")
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) { //Show toast if connection fails
                        Helper().showCustomToast(context, "Error! Something went wrong!")
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                Helper().showCustomToast(context, "Error! Media not found!")
            }
        } else {
            Helper.NetworkError(context)
        }
    }

    /**
     * Streams the body into localFile in 4 KB chunks read through an 8 KB buffer, then records the
     * path. Both streams are closed by use even when the copy fails.
     */
    @Throws(IOException::class)
    internal fun saveFile(body: ResponseBody, localFile: File, arrayList: ArrayList<String>, position: Int, model: HealthRecordsDataModel) {
        val bytesFile = ByteArray(4 * 1024)
        val bis: BufferedInputStream = BufferedInputStream(
                body.byteStream(),
                8 * 1024
        )
        try {
            bis.use {
                val fos: FileOutputStream = FileOutputStream(localFile)
                fos.use {
                    var count: Int = bis.read(bytesFile)
                    // read returns -1 only at the end of the stream, and each write covers just
                    // the count bytes actually read.
                    while (count != -1) {
                        fos.write(bytesFile, 0, count)
                        count = bis.read(bytesFile)
                    }
                    fos.flush()
                }
            }
        } catch (e: IOException) {
            // A partly written file is deleted before the error is rethrown. Otherwise a later
            // share would find it present and reuse the truncated file without downloading it
            // again.
            localFile.delete()
            throw e
        }
        // The path is added only after a complete copy, so the list never holds a file that failed
        // to save.
        arrayList.add(localFile.path)
        // Same rule as the cached path: the share starts once the shared list holds a path for
        // every media.
        if (arrayList.size == model.mediaArray.size) {
            Helper().shareMultipleFilesIntent(context, arrayList)
        }
    }
}
