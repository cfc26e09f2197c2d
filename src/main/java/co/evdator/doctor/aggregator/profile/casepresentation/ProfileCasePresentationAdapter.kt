/*
 * Binds a list of GroupDetails entries into case-presentation cards, each showing a name, host,
 * speciality, view count and group image. Each entry's from field decides which set of fields is
 * shown: entries marked past use the Pc-suffixed fields, all others use the g-prefixed fields.
 * Tapping a card first raises that entry's view count and refreshes the list, then opens either
 * the past-case screen or the chat screen. A separate share icon sends a plain-text invitation
 * that names the same title the card shows.
 */
package co.evdator.doctor.aggregator.profile.casepresentation

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.VirtualCases.ChatActivity
import co.evdator.doctor.VirtualCases.GroupDetails
import co.evdator.doctor.aggregator.profile.pastcases.AggregatorProfilePastMainActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mikhaellopez.circularimageview.CircularImageView

import java.io.Serializable

/**
 * The adapter reads and writes learningSeriesList directly, so changes made in the click handler
 * are visible to whoever passed the list in.
 */
class ProfileCasePresentationAdapter(internal val context: Context, internal val learningSeriesList: ArrayList<GroupDetails>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return learningSeriesList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ClinicalViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val details: GroupDetails = learningSeriesList[position]
        with(holder as ClinicalViewHolder) {
            bind(details)
        }
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches the row to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val clinicalViewHolder = ClinicalViewHolder(
                LayoutInflater.from(parent?.context)
                        .inflate(R.layout.agg_cd_case_presentation_item, parent, false))

        return clinicalViewHolder
    }

    inner class ClinicalViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on every bind, so a recycled row always acts on the item it
         * currently shows rather than on an earlier one.
         */
        fun bind(items: GroupDetails) {

            // The title is assigned once in either branch and then captured by the share listener,
            // so the shared text always matches the name shown on the card.
            val title: String
            // Only the exact string past selects the Pc fields; any other value, including null,
            // falls through to the live-group fields.
            if (items.from.equals("past")) {
                view.findViewById<OpenSansSemiBoldTextView>(R.id.txt_grpname).setText(items.namePc);
                view.findViewById<OpenSansRegularTextView>(R.id.txt_hostedBy).setText(items.adminPc);
                // Null or 0 gives "0 Views", and values up to 999 are shown as they are. From 1000
                // up, the count is divided by 1000 and passed through Utility.roundUpToTwoDecimal
                // with a "k" suffix. For example, 1500 becomes 1500.0 / 1000 = 1.5 before
                // rounding.
                view.findViewById<OpenSansRegularTextView>(R.id.txt_total_view).setText(
                        if (items.totalViews == null || items.totalViews == 0) "0 Views" else if (items.totalViews >= 1000) (Utility.roundUpToTwoDecimal((("" + items.totalViews).toDouble()) / 1000).toString() + "k Views") else (items.totalViews.toString() + " Views")
                )
                Glide.with(context)
                        .load(items.imagePc).dontAnimate()
                        .into(view.findViewById<CircularImageView>(R.id.img_group))
                title = items.namePc
            } else {
                view.findViewById<OpenSansSemiBoldTextView>(R.id.txt_grpname).setText(items.gName);
                view.findViewById<OpenSansRegularTextView>(R.id.txt_hostedBy).setText(items.gAdmin);
                view.findViewById<OpenSansRegularTextView>(R.id.txt_total_view).setText(
                        if (items.totalViews == null || items.totalViews == 0) "0 Views" else if (items.totalViews >= 1000) (Utility.roundUpToTwoDecimal((("" + items.totalViews).toDouble()) / 1000).toString() + "k Views") else (items.totalViews.toString() + " Views")
                )
                Glide.with(context)
                        .load(items.gImage).dontAnimate()
                        .into(view.findViewById<CircularImageView>(R.id.img_group))
                title = items.gName
            }
            // The speciality label is filled the same way for both kinds of entry.
            view.findViewById<MaterialTextView>(R.id.mTv_itemPastCasePresentation_specialityName).setText(items.speciality)
            // The view count is raised and the list refreshed before any screen is opened. This
            // happens even when no screen ends up opening.
            view.findViewById<MaterialCardView>(R.id.row_group).setOnClickListener {
                // The list item itself is changed, so the higher count is what the redraw shows
                // and what the total_views extra sends on the past branch.
                ++items.totalViews
                setOf(learningSeriesList)
                learningSeriesList.set(position, items)
                notifyDataSetChanged()

                // Past entries open the past-case screen with their Pc fields and the whole object
                // as the dataObj extra. No access check is made.
                if (items.from.equals("past")) {
                    val i: Intent = Intent(context, AggregatorProfilePastMainActivity::class.java)
                    i.putExtra("group_id", items.groupIdPc)
                    i.putExtra("group_detail", items.groupnamePc)
                    i.putExtra("group_name", items.namePc)
                    i.putExtra("admin_name", items.adminPc)
                    i.putExtra("admin_speciality", items.specialityPc)
                    i.putExtra("admin_city", items.cityPc)
                    i.putExtra("like_status", items.likeStatus)
                    i.putExtra("total_likes", items.totalLikes)
                    i.putExtra("total_views", items.totalViews)
                    i.putExtra("dataObj", items as Serializable)
                    context.startActivity(i)
                } else {
                    // Live groups always open the chat; others only for the admin or case presentations
                    if (items.groupId.trim() == Constants.liveGroupId ||
                            items.groupId.trim() == Constants.liveGroupIdDev) {
                        // The live-group, admin and cp branches each build the same chat intent,
                        // with the same extras and the whole object as obj_data.
                        val i1: Intent = Intent(context, ChatActivity::class.java)
                        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        i1.putExtra("group_name", items.gName)
                        i1.putExtra("group_details", items.getgDetails())
                        i1.putExtra("admin_id", items.adminUid)
                        i1.putExtra("live_since", items.livestat)
                        i1.putExtra("status", items.status)
                        i1.putExtra("groupID", items.groupId)
                        i1.putExtra("specialty", items.doctorSpecialty)
                        i1.putExtra("obj_data", items as Serializable)
                        context.startActivity(i1)
                    } else {
                        // For a group that is not live, the chat opens at once when the group's
                        // admin id matches Constants.User_id.
                        if (items.adminUid == Constants.User_id) {
                            val i2: Intent = Intent(context, ChatActivity::class.java)
                            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            i2.putExtra("group_name", items.gName)
                            i2.putExtra("group_details", items.getgDetails())
                            i2.putExtra("admin_id", items.adminUid)
                            i2.putExtra("live_since", items.livestat)
                            i2.putExtra("status", items.status)
                            i2.putExtra("groupID", items.groupId)
                            i2.putExtra("specialty", items.doctorSpecialty)
                            i2.putExtra("obj_data", items as Serializable)
                            context.startActivity(i2)
                        } else {
                            // For any other user, the case_type is compared without regard to
                            // case, so cp and CP both open the chat.
                            when (items.case_type.equals("cp", ignoreCase = true)) {
                                true -> {
                                    val i3: Intent = Intent(context, ChatActivity::class.java)
                                    i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    i3.putExtra("group_name", items.gName)
                                    i3.putExtra("group_details", items.getgDetails())
                                    i3.putExtra("admin_id", items.adminUid)
                                    i3.putExtra("live_since", items.livestat)
                                    i3.putExtra("status", items.status)
                                    i3.putExtra("groupID", items.groupId)
                                    i3.putExtra("specialty", items.doctorSpecialty)
                                    i3.putExtra("obj_data", items as Serializable)
                                    context.startActivity(i3)
                                }
                                // Entries that are neither live, owned by the user nor of type cp
                                // open nothing. Only the view-count change stays.
                                false -> {}
                            }
                        }
                    }

                }
            }

            // The chooser lets the user pick any app that accepts plain text. The subject and body
            // are fixed, apart from the title of this card.
            view.findViewById<AppCompatImageView>(R.id.relShare).setOnClickListener {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Medivo app : ")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + title + " case on Medivo. You can check the case using the link http://links.example/medivo")
                context.startActivity(Intent.createChooser(sharingIntent, "Share using:"))
            }
        }
    }
}
