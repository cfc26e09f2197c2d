/*
 * Renders each News as a row with its title and date. Tapping a row records an analytics event for
 * the item and opens its link in LoadWebPageActivity. The adapter reads the list passed in by the
 * activity without copying it, so the activity's changes appear once it calls
 * notifyDataSetChanged.
 */
package co.evdator.doctor.aggregator.news

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView

import co.evdator.doctor.aggregator.LoadWebPageActivity
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse

class NewsAdapter(internal val context: Context, private val newsList: List<News>) :  RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val news = newsList[position]
        (holder as ClinicalViewHolder).bind(news)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.agg_news_item, parent, false)
        return ClinicalViewHolder(view)
    }

    inner class ClinicalViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looks up the views on every bind and sets a new click listener, so a recycled row always
         * opens the item it currently shows.
         */
        fun bind(item: News) {
            val title = view.findViewById<OpenSansRegularTextView>(R.id.title)
            title.text = item.title

            val dateTime = view.findViewById<OpenSansRegularTextView>(R.id.date_time)
            dateTime.text = item.date

            view.findViewById<RelativeLayout>(R.id.rvNews).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // The analytics event is sent before the web page is started, carrying fixed
                    // category and source codes alongside the item's link and title.
                    val modularAnalyticsResponse = ModularResponse()
                    modularAnalyticsResponse.webLink = item.link
                    modularAnalyticsResponse.title = item.title
                    modularAnalyticsResponse.categoryType = "3"
                    modularAnalyticsResponse.atHomeOrSearch ="1"
                    ModularAnalyticsApi.modularAnalytics(modularAnalyticsResponse)
                    val intent = Intent(context, LoadWebPageActivity::class.java)
                    intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, item.link)
                    // The context here is the one handed to the adapter, the activity itself, so
                    // the new screen starts in the same task.
                    context.startActivity(intent)
                }

            })

        }
    }
}
