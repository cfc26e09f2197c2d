/*
 * Shows a list of GroupDetails as clickable cards. Each card fills its title, host, view count and
 * image from one of two field sets, depending on whether the item's from value is "past". Tapping
 * a card adds one to that item's view count and redraws the whole list. It then opens one of two
 * activities, passing the item's fields and the item itself as extras. A share icon on each card
 * opens the system chooser with a text message that names the group shown on that card.
 */
package co.evdator.doctor.aggregator.profile.learningseries

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.VirtualCases.GroupDetails
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView
import co.evdator.doctor.slideshare.SlideShareActivity
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mikhaellopez.circularimageview.CircularImageView

/**
 * The adapter reads and changes learningSeriesList directly, so a caller holding the same list
 * sees the view counts that clicks add.
 */
class ProfileLearningSeriesAdapter(private val context: Context, val learningSeriesList: ArrayList<GroupDetails>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return learningSeriesList.size
    }

    /**
     * The cast always succeeds because onCreateViewHolder returns a ClinicalViewHolder for every
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val details = learningSeriesList[position]
        val clinicalViewHolder = holder as ClinicalViewHolder
        clinicalViewHolder.bind(details)
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.agg_cd_case_presentation_item, parent, false)
        return ClinicalViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    inner class ClinicalViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(items: GroupDetails) {
            // groupName keeps the title picked by the branch below, and the share listener created
            // later in bind captures it, so the shared text names the group shown on the card.
            var groupName = ""
            // Past Case
            if (items.from == "past") {
                (view.findViewById(R.id.txt_grpname) as OpenSansSemiBoldTextView).text =
                    items.namePc
                (view.findViewById(R.id.txt_hostedBy) as OpenSansRegularTextView).text =
                    items.adminPc
                (view.findViewById(R.id.txt_total_view) as OpenSansRegularTextView).text =
                    items.totalViews.toString() + ""
                // Glide loads the image asynchronously into the circular view, and dontAnimate
                // turns off its transition, so a reused row switches images without a fade.
                Glide.with(context).load(items.imagePc)
                    .dontAnimate().into((view.findViewById(R.id.img_group) as CircularImageView))
                groupName = items.namePc
            } else {
                (view.findViewById(R.id.txt_grpname) as OpenSansSemiBoldTextView).text =
                    items.gName
                (view.findViewById(R.id.txt_hostedBy) as OpenSansRegularTextView).text =
                    items.gAdmin
                (view.findViewById(R.id.txt_total_view) as OpenSansRegularTextView).text =
                    items.totalViews.toString() + ""
                Glide.with(context).load(items.gImage)
                    .dontAnimate().into((view.findViewById(R.id.img_group) as CircularImageView))
                groupName = items.gName
            }

            (view.findViewById(R.id.row_group) as MaterialCardView).setOnClickListener {
                // The count changes on the item object itself before any extra is put, so a card
                // showing 4 views sends total_views 5 and redraws as 5 after notifyDataSetChanged.
                items.totalViews += 1
                setOf(learningSeriesList)
                learningSeriesList.set(position, items)
                notifyDataSetChanged()
                // Past items open AggProfileSlideSharePastMainActivity with the individual Pc
                // fields and the whole item as "dataObj". Other items open SlideShareActivity,
                // with the whole item as "obj_data". Passing the item as an extra compiles only
                // because GroupDetails is Serializable or Parcelable.
                if (items.from == "past") {
                    val intent = Intent(
                        context,
                        AggProfileSlideSharePastMainActivity::class.java
                    )
                    intent.putExtra("group_id", items.groupIdPc)
                    intent.putExtra("group_detail", items.groupnamePc)
                    intent.putExtra("group_name",items.namePc)
                    intent.putExtra("admin_name", items.adminPc)
                    intent.putExtra("admin_speciality",items.specialityPc)
                    intent.putExtra("admin_city", items.cityPc)
                    intent.putExtra("like_status", items.likeStatus)
                    intent.putExtra("total_likes", items.totalLikes)
                    intent.putExtra("total_views", items.totalViews)
                    intent.putExtra("dataObj", items)
                    context.startActivity(intent)
                } else {
                    // advisoryBoard is sent as the string "1" only when the group's adminUid
                    // equals the current user in Constants.User_id. In every other case it stays
                    // "0".
                    var advisoryBoardBoolean = "0"
                    if (items.adminUid == Constants.User_id) {
                        advisoryBoardBoolean = "1"
                    }
                    val intent = Intent(context, SlideShareActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("group_name", items.gName)
                    intent.putExtra("group_details", items.getgDetails())
                    intent.putExtra("admin_id", items.adminUid)
                    intent.putExtra("live_since", items.livestat)
                    intent.putExtra("status", items.likeStatus)
                    intent.putExtra("groupID", items.groupId)
                    intent.putExtra("specialty", items.doctorSpecialty)
                    intent.putExtra("advisoryBoard", advisoryBoardBoolean)
                    intent.putExtra("obj_data",items)
                    context.startActivity(intent)
                }
            }
            (view.findViewById(R.id.mTv_itemPastCasePresentation_specialityName) as MaterialTextView).text =
                items.speciality

            // Sends plain text through a chooser, so the user picks the target app. The subject
            // and message are fixed apart from groupName.
            view.findViewById<AppCompatImageView>(R.id.relShare).setOnClickListener {

                val shareIntent = Intent(Intent.ACTION_SEND)
                val message =
                    "You have been invited to view $groupName case on MediLearn. You can check the case using the link http://share.example/app"
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "MediLearn app : ")
                shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                context.startActivity(Intent.createChooser(shareIntent, "Share using:"))
            }
        }
    }
}
