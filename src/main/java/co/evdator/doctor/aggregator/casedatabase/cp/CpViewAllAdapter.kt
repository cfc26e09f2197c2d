/*
 * A RecyclerView adapter that shows a list of Cases in one of two row layouts, chosen by each
 * item's postType string. getItemViewType maps postType to a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder hands the item to that holder's
 * bindItem. Normal rows show case details and have share and open actions, while trending rows
 * host an auto-scrolling pager of articles. The public casesList is read during binding and
 * written by the row click handler, which bumps the view count before opening
 * AggregatorPastMainActivity.
 */
package co.evdator.doctor.aggregator.casedatabase.cp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import co.evdator.doctor.R
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView
import co.evdator.doctor.pastcase.AutoScrollViewPager
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mikhaellopez.circularimageview.CircularImageView

/**
 * mContext is used for Glide, the trending pager adapter and starting activities; row inflation
 * uses the parent's context instead.
 */
class CpViewAllAdapter (
    private val mContext: Context,
    var casesList: ArrayList<Cases>
) :
    RecyclerView.Adapter<CpViewAllAdapter.BaseViewHolder<*>>() {

    /**
     * These view type ids link getItemViewType to onCreateViewHolder, so both must use the same
     * constants.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_TRENDING = 2
    }

    override fun getItemViewType(position: Int): Int {
        // The match is on exact strings, so postType "2" gives TYPE_TRENDING and the
        // btc_trending_new layout. Any other value, including null, throws
        // IllegalArgumentException while the list is laid out, so every item must have "1" or "2".
        return when (casesList[position].postType) {
            "1" -> {
                TYPE_NORMAL
            }
            "2" -> {
                TYPE_TRENDING
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemCount(): Int {
        return casesList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val question = casesList[position]
        // Several Different kinds of list items can be in this RecyclerView
        // we need to check which one the specific item is and display
        // the information accordingly

        when (holder) {
            is TrendingViewHolder -> {
                holder.bindItem(question, position)
            }
            is NormalViewHolder -> {
                holder.bindItem(question, position)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // The else branch can only be reached if a view type comes from somewhere other than
        // getItemViewType.
        return when (viewType) {
            TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.agg_cd_case_presentation_item, parent, false)

                NormalViewHolder(view)
            }

            TYPE_TRENDING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.btc_trending_new, parent, false)

                TrendingViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * The generic base lets onBindViewHolder accept either holder; both subclasses fix T to Cases.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: T, position: Int)
    }

    /**
     * It is an inner class so it can use mContext and setViewPagerScroll from the adapter.
     */
    inner class TrendingViewHolder(var view: View) : BaseViewHolder<Cases>(view) {
        override fun bindItem(item: Cases, position: Int) {
            // A new pager adapter is built on every bind, from the item's trendingArticleList,
            // which is passed for both list arguments.
            val casePresentationTrendingPagerAdapter =
                CasePresentationTrendingPagerAdapter(
                    mContext,
                    item.trendingArticleList,
                    item.trendingArticleList
                )

            view.findViewById<AutoScrollViewPager>(R.id.learningviewPager).adapter = casePresentationTrendingPagerAdapter
            // The pager is looked up by id again and set to move every 3000 ms.
            setViewPagerScroll(view.findViewById<AutoScrollViewPager>(R.id.learningviewPager), 3000)
        }
    }

    //ViewHolder for Displaying Normal View
    @SuppressLint("SetTextI18n")
    inner class NormalViewHolder(var view: View) : BaseViewHolder<Cases>(view) {
        override fun bindItem(item: Cases, position: Int) {
            view.findViewById<OpenSansSemiBoldTextView>(R.id.txt_grpname).text = item.name
            view.findViewById<OpenSansRegularTextView>(R.id.txt_hostedBy).text =
                "Hosted by ${item.admin}"
            // totalViews is a string, so it is joined to the label without any number formatting.
            view.findViewById<OpenSansRegularTextView>(R.id.txt_total_view).text =
                item.totalViews + " Views"
            view.findViewById<MaterialTextView>(R.id.mTv_itemPastCasePresentation_specialityName).text =
                item.speciality

            // This logs the item's category and speciality fields at error level on every bind.
            Log.e(
                "this@CpViewAllAdapter",
                "bindItem: catName:- ${item.categoryName}\n catType:- ${item.categoryType}\n speciality ${item.speciality}"
            )

            // The share action sends a plain-text ACTION_SEND message through a chooser, with the
            // case name in the text.
            view.findViewById<AppCompatImageView>(R.id.relShare).setOnClickListener {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, "CaseView app : ")
                share.putExtra(
                    Intent.EXTRA_TEXT, "You have been invited to view " + item.name + " case on CaseView." + " You can check the case using the link http://share.example/app"
                )
                mContext.startActivity(Intent.createChooser(share, "Share using:"))
            }

            // dontAnimate skips Glide's transition when the image is loaded into the circular
            // view.
            Glide.with(mContext).load(item.image).dontAnimate()
                .into(view.findViewById<CircularImageView>(R.id.img_group))

            view.findViewById<MaterialCardView>(R.id.row_group).setOnClickListener {
                //Change Total View as Like totalView
                item.totalViews = ((item.totalViews!!.toInt()) + 1).toString()

                // Inside apply the set is not used. The item is written back at the position
                // captured when the row was bound, and then every row is rebound.
                setOf(casesList).apply {
                    casesList.set(position, item)
                    notifyDataSetChanged()
                }

                // The extras are read back from casesList at that position, so total_views carries
                // the incremented count, and dataObj passes the whole Cases object.
                val intent = Intent(mContext, AggregatorPastMainActivity::class.java)
                intent.putExtra("group_id", casesList[position].groupId)
                intent.putExtra("group_detail", casesList[position].groupname)
                intent.putExtra("group_name", casesList[position].name)
                intent.putExtra("admin_name", casesList[position].admin)
                intent.putExtra("admin_speciality", casesList[position].speciality)
                intent.putExtra("admin_city", casesList[position].city)
                intent.putExtra("like_status", casesList[position].likeStatus)
                intent.putExtra("total_likes", casesList[position].totalLikes)
                intent.putExtra("total_views", casesList[position].totalViews)
                intent.putExtra("dataObj", casesList[position])
                intent.putExtra("source_intent", "home_screen_searc_screen")
                mContext.startActivity(intent)
            }
        }
    }
    /**
     * Pagers that are not AutoScrollViewPager are left as they are. Auto-scroll is started first,
     * and then the interval and cycling are set.
     */
    private fun setViewPagerScroll(pager: ViewPager, delay: Long) {
        if (pager !is AutoScrollViewPager) return

        pager.startAutoScroll()
        pager.interval = delay

        // auto scroll, infinite scroll
        pager.cycle = true
    }

}
