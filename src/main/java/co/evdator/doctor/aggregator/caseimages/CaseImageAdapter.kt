/*
 * Shows a list of CategoryData as rows that each carry an image, a name and a tap target.
 * getItemCount sizes the list, onCreateViewHolder inflates the row layout and onBindViewHolder
 * fills it from the item at that position. Glide loads each image from categoryUrl and shows a
 * placeholder until it arrives. A tap on a row opens CaseImageDetailsActivity for that row's item.
 */
package co.evdator.doctor.aggregator.caseimages

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Views.OpenSansRegularTextView

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

class CaseImageAdapter (val context: Context, val caseImageList: List<CategoryData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // The when has only an else branch, so every view type inflates the same row layout.
        when (viewType) {
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.row_past_case_image_category, parent, false)
                return CaseImageViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return caseImageList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever returns a CaseImageViewHolder.
        val caseImageViewHolder = viewHolder as CaseImageViewHolder
        caseImageViewHolder.bindItem(caseImageList[i])

    }

    /**
     * The class is inner so it can use the adapter's context for Glide and for starting the
     * activity.
     */
    inner class CaseImageViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(item: CategoryData) {
            Glide.with(context).load(item.categoryUrl)
                .dontAnimate()
                .placeholder(R.drawable.past_cases_palceholder)
                .into(view.findViewById<CircularImageView>(R.id.ivCategoryImage))
            val tvCategoryName = view.findViewById<OpenSansRegularTextView>(R.id.tvCategoryName)
            tvCategoryName.text = item.categoryName
            val clParent = view.findViewById<LinearLayout>(R.id.clParent)
            // The listener is set again on each bind, so a recycled row opens the item it shows
            // now rather than the one it first held.
            clParent.setOnClickListener {
                val intent = Intent(context, CaseImageDetailsActivity::class.java)
                // The receiving screen gets the category name under "search" and the item id under
                // "id".
                intent.putExtra("search", item.categoryName)
                intent.putExtra("id", item.id)
                context.startActivity(intent) }
        }


    }


}
