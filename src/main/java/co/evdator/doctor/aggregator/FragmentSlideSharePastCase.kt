/*
 * Shows the image messages of the past-case group named by PastMainActivity.groupId in a swipeable
 * pager with a dot indicator. When the view is created, the fragment checks the local database for
 * that group's messages. If they exist, they are read and filtered directly. Otherwise
 * loadServerData fetches the case list from the API, stores the matching group's messages in the
 * database, and then reuses retrieveDBData to display them. dbHelper must be assigned before
 * either path runs, and msgList is the list handed to the pager adapter.
 */
package co.evdator.doctor.aggregator

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import co.evdator.doctor.Databases.DBHelper
import co.evdator.doctor.PastCases.PastMainActivity
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.ViewPagerFixed
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.VirtualCases.ChatMessage
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse
import co.evdator.doctor.aggregator.casedatabase.ls.trending.TrendingLsPastCaseSlidingImage_Adapter

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class FragmentSlideSharePastCase : Fragment() {
    /**
     * Assigned in onCreateView and used by both loading paths, including the asynchronous network
     * callback.
     */
    lateinit var dbHelper: DBHelper
    lateinit var slidingImage_adapter: TrendingLsPastCaseSlidingImage_Adapter
    /**
     * Backs the pager adapter; after retrieveDBData it holds only image messages.
     */
    var msgList: ArrayList<ChatMessage> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View = inflater.inflate(
            R.layout.fragment_fragment_slide_share_past_case,
            container, false
        )
        // A fresh list for each created view, so a re-created view starts without messages from an
        // earlier one.
        msgList = ArrayList<ChatMessage>()
        ButterKnife.bind(this, view)
        dbHelper = DBHelper(context)
        // Stored messages for the group skip the network call; otherwise the server path fills the
        // database first.
        if (dbHelper.ifMEssagesExists(PastMainActivity.groupId)) {
            retrieveDBData(view!!)
        } else {
            loadServerData(view!!)
        }
        return view
    }

    /**
     * Reads every stored message for the group and keeps those flagged as images. It then either
     * binds them to the pager or shows the empty-state text.
     */
    internal fun retrieveDBData(view: View) {
        msgList = dbHelper.retrieveMsgs(PastMainActivity.groupId) as ArrayList<ChatMessage>
        val msgShare = java.util.ArrayList<ChatMessage>()

        // keep only the image messages
        for (i in msgList.indices) {
            // is_img is compared case-insensitively with "1"; any other value, such as "0", drops
            // the message.
            if (msgList.get(i).is_img.equals("1", ignoreCase = true)) {
                msgShare.add(msgList.get(i))
            }
        }
        // msgList is emptied and refilled rather than replaced, so it ends up holding only the
        // image messages that the adapter receives.
        if (msgList.size > 0) msgList.clear()
        if (msgShare.size > 0) {
            msgList.addAll(msgShare)

            val txt_no_search = view.findViewById(R.id.txt_no_search) as OpenSansRegularTextView
            txt_no_search.setVisibility(View.GONE)
            val indicator = view.findViewById(R.id.dots_indicator) as DotsIndicator
            // The dots only reflect the current page; tapping them does not change it.
            indicator.dotsClickable = false
            slidingImage_adapter = TrendingLsPastCaseSlidingImage_Adapter(view.context, msgList)
            view.findViewById<ViewPagerFixed>(R.id.learningviewPager).setAdapter(slidingImage_adapter)
            // Opens on the last image: with 3 images the pager starts at index 2.
            view.findViewById<ViewPagerFixed>(R.id.learningviewPager).setCurrentItem(msgList.size - 1)
            val indicator1 = view.findViewById(R.id.dots_indicator) as DotsIndicator
            // Links the dots to the pager after its adapter has been set.
            indicator1.setViewPager(view.findViewById(R.id.learningviewPager))

        } else {
            // With no image messages, only the empty-state text is made visible and no adapter is
            // set here.
            val txt_no_search = view.findViewById(R.id.txt_no_search) as OpenSansRegularTextView
            txt_no_search.setVisibility(View.VISIBLE)
        }
    }

    // load data from server
    private fun loadServerData(view: View) {
        // progressBar
        Utility.showProgressDialog(context, "Loading...");
        Log.e("loadServerData: ",Constants.User_id+" group "+PastMainActivity.groupId);
        // Requests the past cases for the current user and group; the response holds a list, so
        // the entry with the matching group id is searched for below.
        val pastCaseMessages: Call<PastCaseResponse> =
            ApiManager.getService().getPastCaseMessages(Constants.User_id, PastMainActivity.groupId)
        pastCaseMessages!!.enqueue(object:Callback<PastCaseResponse>
        {
            override fun onResponse(call: Call<PastCaseResponse>, response: Response<PastCaseResponse>) {
                // A non-successful HTTP status or a missing body only hides the progress dialog.
                if (response.isSuccessful() && response.body() != null) {
                    // Only success == 1 proceeds; a null or any other value hides the dialog and
                    // shows nothing.
                    if (response.body()!!.success != null && response.body()!!.success == 1) {
                        // When no entry carries the current group id, the dialog is hidden here
                        // because the loop below will find nothing to display.
                        if (response.body()!!.pastCases.none { it.groupId == PastMainActivity.groupId }) {
                            // progress bar
                            Utility.hideProgressBar()
                        }
                        if (!response.body()!!.pastCases.isEmpty() && response.body() != null) {
                            val response = response.body()
                            for (i in response!!.pastCases.indices) {
                                // my condition to check correct gid
                                val groupId: String = response!!.pastCases[i].groupId
                                if (groupId == PastMainActivity.groupId) {
                                    // insert datainto db
                                    if (response.pastCases[i].data != null) {
                                        // Messages are written to the database first, because
                                        // retrieveDBData reads only from the database.
                                        dbHelper.insertPastCaseGroupMessage(response.pastCases[i].data, groupId)
                                    }
                                    // retrive from db
                                    retrieveDBData(view)
                                    // After the images are bound, the dialog stays up for another
                                    // 2000 ms before it is hidden.
                                    Handler().postDelayed(
                                        { // This method will be executed once the timer is over
                                            // progress bar
                                            Utility.hideProgressBar()
                                        },
                                        2000
                                    )

                                    // Only the first entry with the matching group id is stored
                                    // and shown.
                                    break
                                }
                            }
                        }
                    } else {
                        // progress bar
                        Utility.hideProgressBar()
                    }
                } else {
                    // progress bar
                    Utility.hideProgressBar()
                }
            }
            // Any failure hides the dialog. The snackbar appears only when no network is
            // available, and other failures show nothing to the user.
            override fun onFailure(call: Call<PastCaseResponse>, t: Throwable) {
                Utility.hideProgressBar()
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Utility.showSnackBar(view,"Please check your network connection.", false, Snackbar.LENGTH_SHORT)
                }
            }

        })
    }

}
