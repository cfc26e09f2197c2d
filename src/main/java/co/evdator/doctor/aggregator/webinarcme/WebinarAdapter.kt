/*
 * Shows a fixed list of Data items in a RecyclerView and decides where a tap on each row leads.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder hands the position to bind,
 * which reads that item from the list given at construction. bind fills in the title, date, a
 * 12-hour time and a thumbnail, then sets a click listener. The listener's target depends on
 * categoryName and on whether the item's youTubeUrl is a full URL.
 */
package co.evdator.doctor.aggregator.webinarcme

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.HealthTips.PlayVideoActivity
import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.LoadWebPageActivity

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.webinar_cme_item.view.*

import java.text.SimpleDateFormat

/**
 * categoryName is read only by the click listener. The list is never changed here, so the item
 * count stays at its size at construction.
 */
class WebinarAdapter(private var categoryName: String, private val mContext: Context, private val webinarCMEList: List<Data>) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.webinar_cme_item, parent, false)
        return WebinarCMEViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return webinarCMEList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only WebinarCMEViewHolder, and the
        // adapter uses a single view type.
        val holders = holder as WebinarCMEViewHolder
        holders.bind(position)
    }


    inner class WebinarCMEViewHolder(val view: View) : RecyclerView.ViewHolder(view) {


        fun bind(pos: Int) {
            var time: String? = null

            // Any exception here, such as an unparseable time, is only logged, and the steps
            // after it are skipped for this row, including the click listener.
            try {
                view.title.setText(webinarCMEList[pos].webinarTopic)
                // A null time becomes "", which sends it to the branch that clears the time text.
                time = webinarCMEList[pos].time?.toString() ?: ""
                val dateString = webinarCMEList[pos].date

                view.date.setText(dateString)
                var inputPattern = "HH:mm"
                if (time == "") {
                    // The time must be cleared explicitly, since a recycled row would otherwise
                    // keep the previous item's time.
                    view.time.text = ""
                } else {
                    // The 24-hour value is parsed and then reformatted as 12-hour with a marker,
                    // e.g. "14:30" becomes "02:30 PM" in an English locale. The marker text
                    // follows the default locale.
                    val inputFormat = SimpleDateFormat(inputPattern)
                    val date = inputFormat.parse(time)
                    inputPattern = "hh:mm a"
                    val timeString = SimpleDateFormat(inputPattern).format(date)

                    view.time.text = timeString
                }
                Constants.printLog("youTubeUrlThumb  : " + webinarCMEList[pos].youTubeUrlThumb)
                // For a full URL the thumbnail comes from youTubeUrlThumb; otherwise it is built
                // from youTubeUrl.
                if (webinarCMEList[pos].youTubeUrl?.contains("http") == true) {
                    // dontAnimate skips Glide's transition, and the placeholder shows until the
                    // image loads.
                    Glide.with(mContext).load(webinarCMEList[pos].youTubeUrlThumb).dontAnimate().placeholder(R.drawable.placeholder_image_mountain).into(view.list_image)
                } else {
                    // Without a full URL the value is treated as a YouTube video id
                    val url = "http://img.youtube.com/vi/" + webinarCMEList[pos].youTubeUrl + "/0.jpg"
                    Glide.with(mContext).load(url).dontAnimate().placeholder(R.drawable.placeholder_image_mountain).into(view.list_image)
                    println("Url okkk $url")
                }
                view.setOnClickListener {
                    // Only this exact category opens bitlyLink in a web page. Every other category
                    // plays the video.
                    if (categoryName == "UpcomingWebinar") {
                        val i = Intent(mContext, LoadWebPageActivity::class.java)
                        i.putExtra(LoadWebPageActivity.SEARCH_INTENT, webinarCMEList[pos].bitlyLink)
                        mContext.startActivity(i)
                    } else {
                        // Full URLs go to PlayVideoActivity and bare ids to YoutubePlayerActivity,
                        // both with the same extras.
                        if (webinarCMEList[pos].youTubeUrl?.contains("http") == true) {
                            val intent = Intent(mContext, PlayVideoActivity::class.java)
                            intent.putExtra("url", webinarCMEList[pos].youTubeUrl)
                            intent.putExtra("title", webinarCMEList[pos].webinarTopic)
                            mContext.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, YoutubePlayerActivity::class.java)
                            intent.putExtra("url", webinarCMEList[pos].youTubeUrl)
                            intent.putExtra("title", webinarCMEList[pos].webinarTopic)
                            mContext.startActivity(intent)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
