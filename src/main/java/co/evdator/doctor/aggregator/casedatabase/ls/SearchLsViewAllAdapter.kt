/*
 * Shows a list of case entries in a RecyclerView, picking one of two row layouts for each entry
 * from its postType string. getItemViewType maps "2" to a trending row and "1" to a normal row,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entry to that
 * holder's bindItem. Trending rows fill an auto-scrolling pager with the entry's trending article
 * list. Normal rows show the name, host and view count and offer a share chooser. A tap on a
 * normal row raises the view count in the shared list before it opens the detail screen.
 */
package co.evdator.doctor.aggregator.casedatabase.ls

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.casedatabase.cp.CasePresentationTrendingPagerAdapter
import co.evdator.doctor.aggregator.casedatabase.ls.trending.AggLsTrendingPastMainActivity
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView
import co.evdator.doctor.pastcase.AutoScrollViewPager

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularimageview.CircularImageView

import java.io.Serializable

/**
 * mContext is used to start activities and to load images. casesList is shared by all rows, and
 * the click handler writes to it directly.
 */
class SearchLsViewAllAdapter(
    val mContext:Context,
    val casesList: ArrayList<Cases>
) : RecyclerView.Adapter<SearchLsViewAllAdapter.BaseViewHolder<*>>()  {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_TRENDING = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_TRENDING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.btc_trending_item, parent, false)
                TrendingViewHolder(view)
            }
            TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.agg_cd_case_presentation_item, parent, false)
                NormalViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val vm = casesList[position]

        // Dispatch is by holder class. The holder was created for the view type of the same
        // position, so the class and the entry's postType agree.
        when(holder) {
            is TrendingViewHolder -> holder.bindItem(vm)
            is NormalViewHolder -> holder.bindItem(vm)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return casesList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The string must match exactly. Any other postType, including null, throws, and that
        // stops the list from laying out.
        return when (casesList[position].postType) {
            "2" -> TYPE_TRENDING
            "1" -> TYPE_NORMAL
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The type parameter lets each holder declare what it binds. Both concrete holders bind Cases.
     */
    abstract class BaseViewHolder<T> (itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: T)

    }

    inner class TrendingViewHolder(var view: View) : BaseViewHolder<Cases>(view) {
        override fun bindItem(item: Cases) {
            val trendingArticleList = item.trendingArticleList
            // A new pager adapter is built on every bind. The same article list is passed for both
            // list arguments.
            val adapter = CasePresentationTrendingPagerAdapter(
                mContext,
                trendingArticleList, trendingArticleList
            )
            val viewPager: AutoScrollViewPager = view.findViewById<AutoScrollViewPager>(R.id.learningviewPager)
            viewPager.setAdapter(adapter)
        }
    }

    inner class NormalViewHolder(var view: View) : BaseViewHolder<Cases>(view) {
        override fun bindItem(item: Cases) {
            val txt_grpname = view.findViewById<OpenSansSemiBoldTextView>(R.id.txt_grpname)
            txt_grpname.setText(item.name)

            val txt_hostedBy = view.findViewById<OpenSansRegularTextView>(R.id.txt_hostedBy)
            txt_hostedBy.setText("Hosted by " + item.admin)

            val txt_total_view = view.findViewById<OpenSansRegularTextView>(R.id.txt_total_view)
            txt_total_view.setText(item.totalViews.toString() + " Views")

            val relShare = view.findViewById<AppCompatImageView>(R.id.relShare)
            // Share sends plain text naming the case through a system chooser, so the user picks
            // the target app.
            relShare.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Evdator Dr. app : ")
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "You have been invited to view " + item.name + " case on Evdator Dr. You can check the case using the link http://link.example/app"
                    )
                    mContext.startActivity(
                        Intent.createChooser(
                            intent,
                            "Share using:"
                        )
                    )
                }
            })
            val img_group = view.findViewById<CircularImageView>(R.id.img_group)
            // dontAnimate skips the fade-in, so a recycled row shows its new image without a
            // transition from the old one.
            Glide.with(mContext)
                .load(item.image).dontAnimate()
                .into(img_group)

            val ll_group = view.findViewById<MaterialCardView>(R.id.row_group)
            ll_group.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // totalViews must be non-null and numeric. The !! throws on null and toInt
                    // throws on non-numeric text. For example, "41" becomes "42".
                    var totalViews = item.totalViews!!.toInt()
                    totalViews = totalViews.plus(1)
                    item.totalViews = totalViews.toString()

                    setOf(casesList)
                    // Here position is the holder's current adapter position at click time. item
                    // was taken from this list at bind, so the write keeps the list entry and the
                    // bound object the same.
                    casesList[position] = item

                    // Rebinds every visible row, so the clicked row's text shows the new count.
                    notifyDataSetChanged()

                    val intent = Intent(
                        mContext,
                        AggLsTrendingPastMainActivity::class.java
                    )

                    // Extras are read from the list after the increment, so total_views carries
                    // the updated count.
                    intent.putExtra("group_id", casesList[position].groupId)
                    intent.putExtra("group_detail", casesList[position].groupname)
                    intent.putExtra("group_name", casesList[position].name)
                    intent.putExtra("admin_name", casesList[position].admin)
                    intent.putExtra("admin_speciality", casesList[position].speciality)
                    intent.putExtra("admin_city", casesList[position].city)

                    intent.putExtra("like_status", casesList[position].likeStatus)
                    intent.putExtra("total_likes", casesList[position].totalLikes)
                    intent.putExtra("total_views", casesList[position].totalViews)

                    // The whole entry also goes along as a Serializable extra, beside the single
                    // fields.
                    intent.putExtra("dataObj", casesList[position] as Serializable?)

                    // Marks the launch with a fixed source string that the receiving screen can
                    // read.
                    intent.putExtra("source_intent", "home_screen_searc_screen")
                    mContext.startActivity(intent)
                }
            })
        }
    }
}
