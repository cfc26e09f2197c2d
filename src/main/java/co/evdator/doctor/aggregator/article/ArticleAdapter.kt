/*
 * Shows articles in a RecyclerView, picking one of two row layouts per article from its postType
 * string. getItemViewType maps "0" and "1" to view type ints, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder sends each article to that holder's bind. Type
 * "1" rows show a source header where the source changes, cycle four background colours and report
 * clicks to the modular analytics call. Type "0" rows only get a placeholder image.
 */
package co.evdator.doctor.aggregator.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView
import com.bumptech.glide.Glide

class ArticleAdapter(private val context: Context, articlesList: List<Articles>)
    : RecyclerView.Adapter<ArticleAdapter.BaseViewHolder<*>>() {

    /**
     * Every position the adapter receives indexes into this list, which is set once in init.
     */
    val articlesList: List<Articles>

    /**
     * viewType comes from getItemViewType, so only its two values are expected; any other throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val holder: BaseViewHolder<*>
        when (viewType) {
            TYPE_ONE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.agg_articles_list_items_zero, parent, false)
                holder = FamilyViewHolder(view, 0)
            }
            TYPE_TWO -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.agg_articles_list_new, parent, false)
                holder = FriendViewHolder(view, 0)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
        return holder
    }

    override fun getItemCount(): Int {
        return articlesList.size
    }

    /**
     * The holder's class was fixed by this position's view type, so the article's postType decides
     * which bind runs.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val articles = articlesList[position]

        when (holder) {
            is FamilyViewHolder -> holder.bind(articles, position)
            is FriendViewHolder -> holder.bind(articles, position)

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Any other postType, null included, throws when RecyclerView asks for that position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (articlesList[position].postType) {
            "0" -> TYPE_ONE
            "1" -> TYPE_TWO
            else -> throw IllegalArgumentException("Invalid type of data " + position)
        }
    }

    abstract class BaseViewHolder<in T>(itemView: View, position: Int) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, position: Int)
    }

    inner class ColleagueViewHolder(itemView: View, position: Int) : BaseViewHolder<Articles>(itemView, position) {

        var view: View = itemView
        override fun bind(articles: Articles, position: Int) {
            view.findViewById<OpenSansRegularTextView>(R.id.title).text = articles.title
            view.findViewById<OpenSansRegularTextView>(R.id.date_time).text = articles.date
        }
    }

    inner class FViewHolder(itemView: View, position: Int) : BaseViewHolder<Articles>(itemView, position) {


        var view: View = itemView

        override fun bind(articles: Articles, position: Int) {
            view.findViewById<OpenSansRegularTextView>(R.id.title).text = articles.title
            view.findViewById<OpenSansRegularTextView>(R.id.date_time).text = articles.date
        }
    }

    inner class FamilyViewHolder(itemView: View, position: Int) : BaseViewHolder<Articles>(itemView, position) {

        var view: View = itemView

        override fun bind(articles: Articles, position: Int) {
            // Every article gets the same bundled placeholder drawable; no text is set for this
            // layout.
            Glide.with(context).load(R.drawable.ic_agg_articles_placeholder).into(view.findViewById<ImageView>(R.id.list_image))
        }
    }


    inner class FriendViewHolder(itemView: View, position: Int)
        : BaseViewHolder<Articles>(itemView, position) {

        var view: View = itemView
        var colours = intArrayOf(R.color.color_one, R.color.color_two, R.color.color_three, R.color.color_four)

        override fun bind(articles: Articles, position: Int) {
            // The source header is shown only on the first article of each source
            if (position == 0) {
                // Holders are reused, so each bind sets the header visible or gone. With sources
                // A, A, B, headers appear at positions 0 and 2. Only the previous entry is
                // compared, so a source that returns after another gets a second header.
                view.findViewById<OpenSansSemiBoldTextView>(R.id.tvHeader).visibility = View.VISIBLE
                view.findViewById<OpenSansSemiBoldTextView>(R.id.tvHeader).text = articles.from
            } else if (articles.from != articlesList[position - 1].from) {
                view.findViewById<OpenSansSemiBoldTextView>(R.id.tvHeader).visibility = View.VISIBLE
                view.findViewById<OpenSansSemiBoldTextView>(R.id.tvHeader).text = articles.from
            } else
                view.findViewById<OpenSansSemiBoldTextView>(R.id.tvHeader).visibility = View.GONE

            view.findViewById<OpenSansRegularTextView>(R.id.title).text = articles.title
            view.findViewById<OpenSansRegularTextView>(R.id.date_time).text = articles.date
            // Reset first because a recycled row may still have it hidden by the author check
            // below.
            view.findViewById<OpenSansRegularBlackTextView>(R.id.date).visibility = View.VISIBLE

            // "NA", null or empty hides the date view and blanks the author text, so a reused row
            // keeps no old author.
            if (articles.author.equals("NA") || articles.author.isNullOrEmpty()) {
                view.findViewById<OpenSansRegularBlackTextView>(R.id.date).visibility = View.GONE
                view.findViewById<OpenSansRegularTextView>(R.id.author).text = ""
            } else
                view.findViewById<OpenSansRegularTextView>(R.id.author).text = articles.author


            // Position modulo 4 picks the colour: position 5 gives index 1, color_two.
            view.findViewById<View>(R.id.viewBg).
                    setBackgroundColor(context.resources.getColor(colours[position % colours.size]))

            // Set again on each bind, so the listener refers to the article now bound.
            // categoryType "0" and atHomeOrSearch "1" are the same for every article here.
            view.findViewById<RelativeLayout>(R.id.articleRv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val response = ModularResponse()
                    response.webLink = articles.webLink
                    response.title = articles.title
                    response.categoryType = "0"
                    response.atHomeOrSearch = "1"
                    ModularAnalyticsApi.modularAnalytics(response)
                }
            })
        }
    }

    companion object {
        /**
         * Must match the values getItemViewType returns and onCreateViewHolder checks.
         */
        private val TYPE_ONE = 0
        private val TYPE_TWO = 1
    }

    init {
        this.articlesList = articlesList
    }
}
