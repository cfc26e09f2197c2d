/*
 * Shows a list of videos for a search string passed in the ARTICLE_INTENT extra. onCreate sets up
 * the toolbar and the RecyclerView with a VideosAdapter bound to videosList, then calls
 * callSearchApi only if the network is up, and otherwise shows a message and a snackbar.
 * callSearchApi shows a blocking progress dialog and enqueues the fetchVideos request through
 * Retrofit. On a non-empty response it refills videosList in place, so the adapter, which holds
 * the same list, shows the new rows after notifyDataSetChanged. Failures, unsuccessful responses
 * and empty results show "No Data Found".
 */
package co.evdator.doctor.aggregator.videos

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity

import kotlinx.android.synthetic.main.activity_videos.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class VideosActivity : BaseActivity() {

    /**
     * Set in onCreate before the request is made, so the callbacks can use it.
     */
    lateinit var vidoesAdapter: VideosAdapter
    var videosList: ArrayList<Videos> = ArrayList<Videos>()

    var searchKey: String = ""


    companion object {

        /**
         * The extra key that carries the search string.
         */
        const val ARTICLE_INTENT = "ARTICLE_INTENT"
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Any exception during setup, such as a missing extra, is printed and the rest of the
        // setup is skipped.
        try {

            toolTitle_tv.text="VIDEOS"
            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener { onBackPressed() }

            recycler_view.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

            // Replaced before the adapter is built, so the adapter gets this instance.
            videosList = ArrayList()

            // The !! throws when the extra is absent, which jumps to the catch before any request
            // is made.
            searchKey = intent.getStringExtra(ARTICLE_INTENT)!!

            val dividerItemDecoration = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)

            recycler_view.addItemDecoration(dividerItemDecoration)

            vidoesAdapter = VideosAdapter(this, videosList)

            recycler_view.adapter = vidoesAdapter

            if (NetworkUtils.isNetworkAvailable(this)) {

                txt_no_search.visibility = View.GONE
                callSearchApi(searchKey)

            } else {

                txt_no_search.visibility = View.VISIBLE

                txt_no_search.text = "No Data Found"

                Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)



            }


        }catch (e: java.lang.Exception) {

            e.printStackTrace()
        }

    }

    private fun callSearchApi(searchKey: String) {

        // The dialog cannot be cancelled; it is dismissed by either callback.
        val pd = ProgressDialog(this)
        pd.setTitle("Loading Data...")
        pd.setCancelable(false)
        pd.show()

        // The request sends the search string, the action name "fetchVideos" and the current user
        // id.
        val call = ApiManager.getServicegtd().fetchVideos(searchKey, "fetchVideos", Constants.User_id)

        // Retrofit on Android runs these callbacks on the main thread, so they can update the
        // views directly.
        call.enqueue(object : Callback<Videos.VideosResposne> {
            override fun onResponse(call: Call<Videos.VideosResposne>, response: Response<Videos.VideosResposne>) {

                if (pd.isShowing)
                    pd.dismiss()


                txt_no_search.visibility = View.GONE

                if (response.isSuccessful) {


                    // A missing body or videos list counts as empty. An empty list shows the
                    // message but keeps any earlier items.
                    if ((response.body()?.videos?.size ?: 0) > 0) {

                        if (videosList.size > 0) {
                            videosList.clear()
                        }

                        // The !! operators cannot fail here, because the size check above already
                        // found both values non-null.
                        videosList.addAll(response.body()!!.videos!!)

                        vidoesAdapter.notifyDataSetChanged()

                    }else {

                        txt_no_search.visibility = View.VISIBLE

                        txt_no_search.text = "No Data Found"
                    }


                }else {

                    txt_no_search.visibility = View.VISIBLE

                    txt_no_search.text = "No Data Found"
                }
            }

            // This runs on a network error or an unreadable response; the list keeps its earlier
            // items.
            override fun onFailure(call: Call<Videos.VideosResposne>, t: Throwable) {

                txt_no_search.visibility = View.VISIBLE

                txt_no_search.text = "No Data Found"

                pd.dismiss()


            }

        })
    }

    /**
     * Supplies activity_videos, the layout the synthetic view properties used above refer to.
     */
    override fun getContentView(): Int {

        return R.layout.activity_videos
    }
}
