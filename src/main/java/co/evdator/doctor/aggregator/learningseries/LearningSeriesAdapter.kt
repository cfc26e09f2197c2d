/*
 * Shows learning-series entries in a RecyclerView and opens a slide-share screen for the tapped
 * entry. Each row gets the same item layout and a ClinicalViewHolder. Binding fills the title,
 * author and date text and loads the image with Glide. A click packs several group fields, plus
 * the whole entry, into Intent extras and starts AggregatorSlideShareActivity.
 */
package co.evdator.doctor.aggregator.learningseries

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

/**
 * The list is kept by reference, so the caller's later changes show up here, but the caller must
 * still notify the adapter.
 */
class LearningSeriesAdapter(
    private val context: Context,
    private val learningSeriesList: MutableList<LearningSeries>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return learningSeriesList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.agg_learning_series_item, parent, false)

        return ClinicalViewHolder(view)
    }

    /**
     * The cast cannot fail, because onCreateViewHolder builds only ClinicalViewHolder for every
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ClinicalViewHolder).bind(learningSeriesList[position])
    }


    inner class ClinicalViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Rows and extras read different fields. The row shows name/admin/image (keys "name",
         * "admin", "image"), while the extras carry GName (key "Name") and other group fields.
         */
        fun bind(items: LearningSeries) {
            view.findViewById<OpenSansSemiBoldTextView>(R.id.txt_grpname).text = items.name
            view.findViewById<OpenSansRegularTextView>(R.id.author).text = items.admin
            view.findViewById<OpenSansRegularTextView>(R.id.date_time).text = items.caseDate
            Glide.with(context).load(items.image)
                .dontAnimate()
                .into(view.findViewById<CircularImageView>(R.id.img_group))
            // The listener is replaced on every bind. A recycled row therefore opens the entry it
            // shows now, not the one it first held.
            view.findViewById<RelativeLayout>(R.id.row_group)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val i = Intent(
                            context,
                            AggregatorSlideShareActivity::class.java
                        )
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        i.putExtra("group_name", items.GName)
                        i.putExtra("group_details", items.gDetails)
                        i.putExtra("admin_id", items.adminUid)
                        i.putExtra("live_since", items.livestat)
                        i.putExtra("status", items.status)
                        i.putExtra("groupID", items.groupId)
                        i.putExtra("specialty", items.doctorSpecialty)
                        // This extra is always the fixed string "0" for this list.
                        i.putExtra("advisoryBoard", "0")
                        // This works only because LearningSeries is Serializable, so the receiver
                        // gets a copy of the whole entry.
                        i.putExtra("obj_data", items)
                        context.startActivity(i)
                    }
                })
        }

    }
}
