/*
 * Binds a list of GuideLine items to row_past_case_ls_category rows, each showing a speciality
 * image and name; tapping a row starts GuideLineDetailsActivity with that GuideLine as an extra.
 */
package co.evdator.doctor.aggregator.guidelines

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.row_past_case_ls_category.view.*

class GuideLinesAdapter(val context: Context?, val guidelinesList: List<GuideLine>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_past_case_ls_category, parent, false)
        return GuideLineViewHolder(view)
    }

    override fun getItemCount(): Int {
        return guidelinesList.size
    }

    // onCreateViewHolder only ever builds GuideLineViewHolder, so this cast always succeeds.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideLineViewHolder).bindItem(guidelinesList[position])
    }

    inner class GuideLineViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        fun bindItem(item: GuideLine) {
            // Glide shows the placeholder until the URL loads, and dontAnimate skips the fade-in.
            Glide.with(context)
                .load(item.specialityUrl)
                .dontAnimate()
                .placeholder(R.drawable.prof_placeholder)
                .into(view.ivCategoryImage)
            view.tvCategoryName.text = item.medicalSpeciality

            // The listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            view.clParent.setOnClickListener {
                val intent = Intent(context,GuideLineDetailsActivity::class.java)
                // Reuses the search screen's key constant for this extra.
                intent.putExtra(GuideLineSearchActivity.GUIDELINE_INTENT, item)
                context!!.startActivity(intent)
            }
        }
    }
}
