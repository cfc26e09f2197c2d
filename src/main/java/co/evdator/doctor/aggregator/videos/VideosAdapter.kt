/*
 * Binds each Videos item to an agg_videos_item row showing a thumbnail, title, source and date.
 * The list is read by reference, so the changes made by VideosActivity appear after it notifies
 * the adapter. A tap first reports an analytics event through ModularAnalyticsApi, then opens the
 * video with an ACTION_VIEW intent. Items with youTubeVideo "1" go through forYoutubeVideos and
 * watchYoutubeVideo using the raw url. Other items get the encoded user id appended to the url
 * first.
 */
package co.evdator.doctor.aggregator.videos

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import co.evdator.doctor.R

import com.bumptech.glide.Glide

import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse

import kotlinx.android.synthetic.main.agg_videos_item.view.*

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class VideosAdapter(val context: Context, private val videosList: List<Videos>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {

        return videosList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates BooksViewHolder.
        val item = videosList.get(position)

        (holder as BooksViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return BooksViewHolder(inflater.inflate(R.layout.agg_videos_item, parent, false))
    }

    inner class BooksViewHolder(var view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        fun bind(item: Videos) {

            // dontAnimate shows the loaded thumbnail without a crossfade; video_thumbnail is shown
            // until it arrives.
            Glide.with(context).load(item.thumb).placeholder(R.drawable.video_thumbnail).dontAnimate().into(view.list_image as ImageView)

            view.title.text = item.title

            view.author.text = item.from

            view.date_time.text = item.date

            view.cardView.setOnClickListener {

                val modularResponse = ModularResponse()

                modularResponse.webLink = item.url

                modularResponse.title = item.title

                // Every tap from this list reports the same categoryType and atHomeOrSearch codes.
                modularResponse.categoryType = "2"

                modularResponse.atHomeOrSearch = "1"

                ModularAnalyticsApi.modularAnalytics(modularResponse)

                // This is a string comparison, so any value other than "1", including null, takes
                // the else branch.
                if (item.youTubeVideo == "1") {

                    forYoutubeVideos(item)

                } else {

                    val intent = Intent(Intent.ACTION_VIEW)

                    var url: String? = null

                    try {

                        // The "&" assumes the url already has a query; for example, "…?v=x" with
                        // user id "a b" becomes "…?v=x&user_id=a+b", since URLEncoder turns a
                        // space into "+".
                        url = item.url + "&user_id=" +URLEncoder.encode(Constants.User_id, "UTF-8")

                    } catch (e: UnsupportedEncodingException) {
                        // UTF-8 is a charset every JVM must support, so this catch is not expected
                        // to run.
                        e.printStackTrace()
                    }

                    intent.data = Uri.parse(url)

                    context.startActivity(intent)
                }


            }
        }
    }

    fun forYoutubeVideos(item: Videos) {

        // Presence is judged by whether the package has a launch intent.
        val isYoutubeInstalled = isAppInstalled("com.google.android.youtube")

        if (isYoutubeInstalled) {

            // The !! throws if the item has no url.
            val id = item.url!!

            watchYoutubeVideo(context, id)

        } else if (!isYoutubeInstalled) {

            val id = item.url!!

            watchYoutubeVideo(context, id)
        }

    }


    /**
     * Returns false for a package that is not installed and also for one that has no launcher
     * activity.
     */
    protected fun isAppInstalled(packageName: String): Boolean {

        val pm = context.packageManager

        val launchIntent = pm.getLaunchIntentForPackage(packageName)

        return launchIntent != null
    }

    /**
     * The url is used as given; if no activity handles the first intent, the second one is
     * started, and a second failure propagates to the caller.
     */
    fun watchYoutubeVideo(context: Context, url: String) {

        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        try {

            context.startActivity(appIntent)

        } catch (ex: ActivityNotFoundException) {

            context.startActivity(webIntent)

        }

    }

}
