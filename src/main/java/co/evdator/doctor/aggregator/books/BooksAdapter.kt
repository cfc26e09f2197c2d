/*
 * Renders each Books entry in the clinical-trial row layout and makes the row open the book's
 * canonical volume link. A tap first reports the item to ModularAnalyticsApi, then starts
 * LoadWebPageActivity with the same link. The list is read through the reference the caller passes
 * in, so rows change only when the owner changes that list and notifies the adapter.
 */
package co.evdator.doctor.aggregator.books

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.aggregator.LoadWebPageActivity
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse
import kotlinx.android.synthetic.main.agg_clinical_trial_item.view.*

class BooksAdapter(internal val context: Context, private val booksList: List<Books>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return booksList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val books = booksList[position]
        (holder as BooksViewHolder).bind(books)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.agg_clinical_trial_item, parent, false)
        return BooksViewHolder(view)
    }

    // The class is inner so the click handler can use the adapter's context to start the activity.
    inner class BooksViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Books) {
            view.title.text = item.title
            view.author.text = item.author
            view.date_time.text = item.date
            view.lv_clinical.setOnClickListener {
                val modularResponse = ModularResponse()

                modularResponse.setWebLink(item.getCanonicalVolumeLink())

                modularResponse.setTitle(item.getTitle())
                // The category and home-or-search values are passed as fixed string codes.
                modularResponse.setCategoryType("4")

                modularResponse.setAtHomeOrSearch("1")
                ModularAnalyticsApi.modularAnalytics(modularResponse)
                val intent = Intent(context, LoadWebPageActivity::class.java)
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, item.getCanonicalVolumeLink())
                context.startActivity(intent)
            }

        }
    }
}
