/*
 * Shows a list of Cases in a RecyclerView, using one of two row layouts chosen by each case's
 * postType. getItemViewType maps postType to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder hands the case to that holder's bindItem. Trending rows
 * fill an auto-scrolling pager with the case's trending articles. Normal rows show the case
 * details, offer a plain-text share, and when tapped add one to the view count, refresh the list
 * and open AggregatorPastMainActivity with the case's data.
 */
package co.evdator.doctor.aggregator.casedatabase.cp

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView
import co.evdator.doctor.pastcase.AutoScrollViewPager

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mikhaellopez.circularimageview.CircularImageView

import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity

import java.io.Serializable
import java.util.ArrayList

class SearchCpViewAllAdapter(val mContext: Context, val casesList: ArrayList<Cases>) : RecyclerView.Adapter<SearchCpViewAllAdapter.BaseViewHolder<*>>() {

    /**
     * View type codes returned by getItemViewType and read back by onCreateViewHolder, so the two
     * must stay in step.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_TRENDING = 2
    }


    override fun getItemViewType(position: Int): Int {
        // postType is a string code: "1" gives a normal row and "2" a trending row. Any other
        // value, null included, throws, so every case in the list must carry one of these two
        // codes.
        val postType = casesList[position].postType
        return when (postType) {
            "1" -> TYPE_NORMAL
            "2" -> TYPE_TRENDING
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return casesList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val cases = casesList[position]
        // Dispatches on the holder class rather than the view type, so each case reaches the
        // bindItem of the holder created for its postType.
        when (holder) {
            is TrendingViewHolder -> holder.bindItem(cases)
            is NormalViewHolder -> holder.bindItem(cases)
            else -> throw IllegalArgumentException()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val view: View
        val holder : BaseViewHolder<Cases> = when (viewType) {
            TYPE_NORMAL -> {
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // parent is still passed so the layout params are resolved against it.
                view = LayoutInflater.from(parent.context).inflate(R.layout.agg_cd_case_presentation_item, parent, false)
                NormalViewHolder(view)
            }
            TYPE_TRENDING -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.btc_trending_item, parent, false)
                TrendingViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return holder
    }


    /**
     * Common base so one adapter can hold both row kinds; each subclass decides how to fill its
     * own layout from one item.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: T)
    }

    inner class TrendingViewHolder(var view: View) : BaseViewHolder<Cases>(view) {
        override fun bindItem(item: Cases) {
            // The same trendingArticleList is passed for both list arguments, and a new pager
            // adapter replaces the old one on every bind, so a recycled row never keeps another
            // case's articles.
            val adapter = CasePresentationTrendingPagerAdapter(
                mContext,
                item.trendingArticleList,
                item.trendingArticleList
            )
            val pager = view.findViewById<AutoScrollViewPager>(R.id.learningviewPager)
            pager.adapter = adapter
        }
    }

    inner class NormalViewHolder(var view: View) : BaseViewHolder<Cases>(view) {
        override fun bindItem(item: Cases) {
            view.findViewById<OpenSansSemiBoldTextView>(R.id.txt_grpname).setText(item.name)
            view.findViewById<OpenSansRegularTextView>(R.id.txt_hostedBy).setText(
                "Hosted by " + item.admin
            )
            view.findViewById<OpenSansRegularTextView>(R.id.txt_total_view).setText(
                item.totalViews + " Views"
            )
            view.findViewById<MaterialTextView>(R.id.mTv_itemPastCasePresentation_specialityName).setText(item.speciality)
            val relShare = view.findViewById<AppCompatImageView>(R.id.relShare)

            // Listeners are set again on every bind and replace the previous ones, so each click
            // acts on the case currently shown in this recycled row.
            relShare.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Casebook app : "
                    )
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        ("You have been invited to view " + item.name + " case on Casebook. You can check the case using the link http://link.example/casebook")
                    )
                    mContext.startActivity(Intent.createChooser(sharingIntent, "Share using:"))
                }
            })
            // dontAnimate loads the image straight into the circular view, with no transition when
            // the row is rebound.
            Glide.with(mContext).load(item.image).dontAnimate()
                .into(view.findViewById<CircularImageView>(R.id.img_group))
            view.findViewById<MaterialCardView>(R.id.row_group).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    // Count this opening as one more view before showing the case
                    item.totalViews = (item.totalViews!!.toInt().plus(1)).toString()
                    setOf(casesList)
                    // Writes the updated case back into the list and redraws every row so the new
                    // view count is visible when the user returns.
                    casesList[position] = item
                    notifyDataSetChanged()

                    val intent = Intent(mContext, AggregatorPastMainActivity::class.java)
                    intent.putExtra("group_id", casesList[position].groupId)
                    intent.putExtra("group_detail", casesList[position].groupname)
                    intent.putExtra("group_name", casesList[position].name)
                    intent.putExtra("admin_name", casesList[position].admin)
                    intent.putExtra(
                        "admin_speciality",
                        casesList[position].speciality
                    )
                    intent.putExtra("admin_city", casesList[position].city)
                    intent.putExtra("like_status", casesList[position].likeStatus)
                    intent.putExtra("total_likes", casesList[position].totalLikes)
                    intent.putExtra("total_views", casesList[position].totalViews)
                    // Besides the single fields, the whole case is sent under "dataObj"; the cast
                    // requires Cases to be Serializable, otherwise it throws here.
                    intent.putExtra("dataObj", casesList[position] as Serializable)

                    // Tells the opened screen which screen started it.
                    intent.putExtra("source_intent", "home_screen_searc_screen")
                    mContext.startActivity(intent)
                }
            })
        }

    }

}
