/*
 * Adapter that draws each case as one of two row kinds chosen by its postType string. Type "1"
 * gives a category row that opens a past-cases search screen for that category when tapped. Type
 * "2" gives a row holding an auto-scrolling pager of trending articles. getItemViewType maps
 * postType to a constant, onCreateViewHolder inflates the layout for that constant, and
 * onBindViewHolder dispatches by holder class. Any other postType value throws, which stops the
 * list from laying out.
 */
package co.evdator.doctor.aggregator.casedatabase.ls

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import co.evdator.doctor.PastCases.SearchListPastCasesActivity
import co.evdator.doctor.R
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.aggregator.casedatabase.cp.CasePresentationTrendingPagerAdapter
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.pastcase.AutoScrollViewPager

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

class LsViewAllAdapter(
    val mContext: Context,
    private val casesList: List<Cases>,
) : RecyclerView.Adapter<LsViewAllAdapter.BaseViewHolder<*>>() {

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_TRENDING = 2
    }

    /**
     * Example: postType "2" gives TYPE_TRENDING (2), so btc_trending_item is inflated into a
     * TrendingViewHolder. A null or unknown value throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (casesList[position].postType) {
            "1" -> TYPE_NORMAL
            "2" -> TYPE_TRENDING
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return casesList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = casesList[position]
        // Dispatches on the holder's class, not the view type; both holders take a Cases, so the
        // same item goes to either.
        when (holder) {
            is TrendingViewHolder -> {
                holder.bindItem(item)
            }
            is NormalViewHolder -> {
                holder.bindItem(item)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        when (viewType) {
            TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_past_case_ls_category, parent, false)
                return NormalViewHolder(view)
            }
            TYPE_TRENDING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.btc_trending_item, parent, false)
                return TrendingViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * Acts only when the pager is an AutoScrollViewPager; any other ViewPager is left as it is.
     * scrollTime is passed through as the interval, and cycling is turned on.
     */
    private fun setViewPagerScroll(mViewPager: ViewPager, scrollTime: Long) {
        if (mViewPager is AutoScrollViewPager) {
            mViewPager.startAutoScroll()
            mViewPager.interval = scrollTime
            mViewPager.setCycle(true)
        }
    }


    /**
     * The shared generic base lets onCreateViewHolder return either row kind through one return
     * type.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: T)
    }

    /**
     * Declared inner so bindItem can use the adapter's mContext for Glide and for starting
     * activities.
     */
    inner class NormalViewHolder(var view: View) : BaseViewHolder<Cases>(view) {

        override fun bindItem(item: Cases) {

            view.findViewById<OpenSansRegularTextView>(R.id.tvCategoryName).text =
                item.categoryName
            Glide.with(mContext).load(item.categoryUrl).dontAnimate()
                .into(view.findViewById<CircularImageView>(R.id.ivCategoryImage))
            // The listener is set again on each bind, replacing the old one, so a recycled row
            // opens the category of the item it now shows.
            view.findViewById<LinearLayout>(R.id.clParent).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    val intent =
                        Intent(mContext, SearchListPastCasesActivity::class.java)
                    // The category id is sent as a String extra, so the receiving screen must read
                    // it as a String.
                    intent.putExtra("categoryId", item.categoryId.toString())
                    intent.putExtra("categoryName", item.categoryName)
                    mContext.startActivity(intent)
                }

            })
        }
    }

    inner class TrendingViewHolder(var view: View) : BaseViewHolder<Cases>(view) {

        override fun bindItem(item: Cases) {

            // trendingArticleList is passed as both list arguments of the pager adapter.
            val casePresentationTrendingPagerAdapter = CasePresentationTrendingPagerAdapter(
                mContext,
                item.trendingArticleList, item.trendingArticleList
            )

            view.findViewById<AutoScrollViewPager>(R.id.learningviewPager).adapter =
                casePresentationTrendingPagerAdapter
            // Runs on every bind, so each rebind builds a new pager adapter and restarts scrolling
            // with 3000 as the interval.
            setViewPagerScroll(view.findViewById<AutoScrollViewPager>(R.id.learningviewPager), 3000)
        }
    }
}
