/*
 * Binds a list of health-record models into cards that show a type label, name, description, date,
 * a consent marker and a swipeable media gallery with a "current of total" indicator. Tapping the
 * options icon downloads the media item currently shown. The download first passes through a
 * storage-permission check and then goes to the download manager. A page-change listener,
 * re-attached on every bind, keeps the tap target and the indicator in step with the selected
 * page. Rows slide in only the first time scrolling reaches them, which `lastPosition` tracks.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.Bind
import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList

class HealthRecordsRecyclerAdapter(
    var context: AppCompatActivity,
    var itemArrayList: ArrayList<HealthRecordsDataModel>?
) :
    RecyclerView.Adapter<HealthRecordsRecyclerAdapter.MyHolder>() {

    /**
     * Shared animation helper used by setAnimation for every row.
     */
    private val anim = Animations()
    /**
     * Highest adapter position animated so far; starting at -1 lets position 0 animate on first
     * bind.
     */
    private var lastPosition = -1

    companion object {
        /**
         * Request code handed to PermissionUtils.askPermission together with perms when either
         * storage permission is missing.
         */
        const val RC_STORAGE_PERM = 102
        val perms =
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_layout_health_record_list,
                    parent,
                    false
                )
        return MyHolder(view)
    }

    override fun onBindViewHolder(
        holder: MyHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Only positions beyond lastPosition animate, so scrolling back up or rebinding a seen row
        // shows no slide-in.
        setAnimation(holder.cvItemHRList, position)
        val healthRecordsDataModel = itemArrayList?.get(position)
        val requestType = healthRecordsDataModel?.recordType
        // A null model or record type, or any value other than 0, 1 or 2, falls back to the
        // generic label.
        holder.mTvItemHRListRecordType.text = when (requestType) {
            0 -> "Health Record"
            1 -> "Prescription"
            2 -> "Bill"
            else -> "Record"
        }
        holder.mTvItemHRListRecordName.text = healthRecordsDataModel?.recordName ?: ""
        holder.mTvItemHRListRecordDescription.text =
            healthRecordsDataModel?.recordDescription ?: ""
        holder.mTvItemHRListRecordDate.text =
            Helper.getDateFromDateTimeString(healthRecordsDataModel?.createdAt)
        holder.llItemHRListConsentShared.visibility =
            if (healthRecordsDataModel?.consentOptIn == 1) View.VISIBLE else View.GONE
        // A name of only spaces trims to empty, so its view is hidden rather than shown blank; the
        // description below follows the same rule.
        holder.mTvItemHRListRecordName.visibility =
            if (healthRecordsDataModel?.recordName.orEmpty().trim().isNotEmpty()) View.VISIBLE else View.GONE
        holder.mTvItemHRListRecordDescription.visibility =
            if (healthRecordsDataModel?.recordDescription.orEmpty().trim()
                    .isNotEmpty()
            ) View.VISIBLE else View.GONE

        // The grey placeholder is loaded only when the helper accepts the activity as usable by
        // Glide; otherwise the preview keeps whatever the recycled view last held.
        if (Helper.isValidContextForGlide(this.context)) {
            Glide.with(context)
                .load(R.color.main_light_grey)
                .into(holder.ivItemHRListRecordPreview)
        }

        // Counted once per bind; a null media list gives "0", so the indicator reads with "1" and
        // "0" even though there is no page.
        val mediaSize = (healthRecordsDataModel?.mediaArray?.size ?: 0).toString()
        val adapter =
            CustomPagerAdapter(
                context,
                healthRecordsDataModel?.mediaArray
            )
        // A fresh pager adapter per bind, because the holder may have shown another record's media
        // before.
        holder.viewPagerItemHRListRecordGallery.adapter =
            adapter
        holder.mTvItemHRListMediaIndicator.text = context.getString(
            R.string.str_concat_media_indicator,
            "1",
            mediaSize
        )

        // The first page's tap handler; a page change re-attaches it for the page selected.
        if (healthRecordsDataModel?.mediaArray?.isNotEmpty() == true) {
            holder.ivItemHRListRecordOptions.setOnClickListener {
                checkSelfPermissionForBuildVersion(healthRecordsDataModel.recordName, healthRecordsDataModel.mediaArray[0].mediaPath)
            }
        } else {
            // Clears any handler left by a previous record on this recycled holder, so an empty
            // record cannot download another record's file.
            holder.ivItemHRListRecordOptions.setOnClickListener(null)
        }
        // Without this, a recycled holder would keep listeners from earlier records, and each page
        // change would also run their handlers and indicator updates.
        holder.viewPagerItemHRListRecordGallery.clearOnPageChangeListeners()
        holder.viewPagerItemHRListRecordGallery.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                arg0: Int,
                arg1: Float,
                arg2: Int
            ) {
            }

            override fun onPageSelected(pos: Int) {

                Log.e(
                    context.localClassName,
                    "onPageSelected: pos $pos"
                )
                // Reads the media through `itemArrayList` at the position captured when this row
                // was bound. `pos` is 0-based, so selecting the third page downloads
                // `mediaArray[2]`.
                holder.ivItemHRListRecordOptions.setOnClickListener {
                    checkSelfPermissionForBuildVersion(
                        healthRecordsDataModel!!.recordName,
                        itemArrayList!![position].mediaArray!![pos].mediaPath
                    )
                }
                // Converts the 0-based page to 1-based: pos 2 with 5 items shows "3" and "5".
                holder.mTvItemHRListMediaIndicator.text = context.getString(
                    R.string.str_concat_media_indicator,
                    pos.plus(1).toString(),
                    mediaSize
                )
            }

            override fun onPageScrollStateChanged(
                arg0: Int
            ) {
            }
        })
    }

    /**
     * Raises lastPosition as rows animate, so each position slides in at most once until the
     * adapter is recreated.
     */
    private fun setAnimation(v: View, p: Int) {
        if (p > lastPosition) {
            anim.slideInBottom(v)
            lastPosition = p
        }
    }

    override fun getItemCount(): Int {
        // A null list gives an empty adapter rather than failing.
        return this.itemArrayList?.size ?: 0
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @Bind(R.id.cv_itemHRList)
        lateinit var cvItemHRList: MaterialCardView

        @Bind(R.id.mTv_itemHRList_recordType)
        lateinit var mTvItemHRListRecordType: MaterialTextView

        @Bind(R.id.mTv_itemHRList_recordName)
        lateinit var mTvItemHRListRecordName: MaterialTextView

        @Bind(R.id.mTv_itemHRList_recordDate)
        lateinit var mTvItemHRListRecordDate: MaterialTextView

        @Bind(R.id.mTv_itemHRList_recordDescription)
        lateinit var mTvItemHRListRecordDescription: MaterialTextView

        @Bind(R.id.iv_itemHRList_recordPreview)
        lateinit var ivItemHRListRecordPreview: AppCompatImageView

        @Bind(R.id.iv_itemHRList_recordOptions)
        lateinit var ivItemHRListRecordOptions: AppCompatImageView

        @Bind(R.id.viewPager_itemHRList_recordGallery)
        lateinit var viewPagerItemHRListRecordGallery: ViewPager

        @Bind(R.id.mTv_itemHRList_mediaIndicator)
        lateinit var mTvItemHRListMediaIndicator: MaterialTextView

        @Bind(R.id.ll_itemHRList_consentShared)
        lateinit var llItemHRListConsentShared: LinearLayoutCompat

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Replaces the whole list and rebinds every row; lastPosition is not reset, so rows at
     * already-seen positions do not animate again.
     */
    fun updateList(arrayList: ArrayList<HealthRecordsDataModel>) {
        this.itemArrayList = arrayList
        notifyDataSetChanged()
    }

    internal fun checkSelfPermissionForBuildVersion(
        recordName: String?,
        mediaPathUrl: String?
    ) {
        // From API 23 (M) the runtime grant is checked first; older versions go straight to the
        // download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //require to add permission in manifest
            requestPermission(recordName, mediaPathUrl)
        } else {
            //permission automatically_granted, ok to write stuff
            checkManageExternalStorage(recordName, mediaPathUrl)
        }
    }

    private fun requestPermission(recordName: String?, mediaPathUrl: String?) {
        // Both permissions must already be granted. If either is missing, the user is only asked,
        // and this tap starts no download.
        if (PermissionUtils.checkHasPermission(perms[0], context)
            && PermissionUtils.checkHasPermission(perms[1], context)
        ) {
            //permission granted
            //ok can write stuff
            checkManageExternalStorage(recordName, mediaPathUrl)
        } else {
            //not granted, ask the user for it
            PermissionUtils.askPermission(
                context,
                perms,
                RC_STORAGE_PERM
            )
        }
    }

    private fun checkManageExternalStorage(recordName: String?, mediaPathUrl: String?) {
        // The file name is taken from the media path by the helper. A null record name is rendered
        // as "null" in the title by the string template.
        Helper().downloadFileByDownloadManager(
            context,
            Helper.getFileName_from_filePath(mediaPathUrl),
            "Patient Record: $recordName!",
            mediaPathUrl
        )
    }
}
