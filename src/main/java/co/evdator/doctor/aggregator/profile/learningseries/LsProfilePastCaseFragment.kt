/*
 * Shows a past case group's image messages as swipeable slides with a dot indicator, for the group
 * id held in AggProfileSlideSharePastMainActivity.groupId. When the view is created, the local
 * database is checked for that group: stored messages are shown directly, otherwise past cases are
 * fetched from the server, the matching group's data is stored, and the slides are drawn from the
 * database. Both paths end in retrieveDBData, which refills the shared msgList and hands it to a
 * new adapter.
 */
package co.evdator.doctor.aggregator.profile.learningseries

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import co.evdator.doctor.Databases.DBHelper
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.ViewPagerFixed
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.VirtualCases.ChatMessage
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse
import co.evdator.doctor.aggregator.casedatabase.ls.trending.TrendingLsPastCaseSlidingImage_Adapter

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class LsProfilePastCaseFragment : Fragment() {

    /**
     * After retrieveDBData this holds only the image messages, in the order the database returned
     * them.
     */
    var msgList:ArrayList<ChatMessage> = ArrayList()
    lateinit var dbHelper: DBHelper
    lateinit var slidingImage_adapter: TrendingLsPastCaseSlidingImage_Adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fragment_slide_share_past_case,container,false)
        msgList = ArrayList()
        ButterKnife.bind(this,view)
        dbHelper = DBHelper(context)
        // The database check picks the path: a group with stored messages is never fetched again
        // here.
        if (dbHelper.ifMEssagesExists(AggProfileSlideSharePastMainActivity.groupId))
        {
            retrieveDBData(view)
        }
        else
        {
            loadServerData(view)
        }
        return view
    }

    internal fun retrieveDBData(view: View) {
        msgList= dbHelper.retrieveMsgs(AggProfileSlideSharePastMainActivity.groupId) as ArrayList<ChatMessage>
        // keep only the image messages
        val profilePostsList:ArrayList<ChatMessage> = ArrayList()
        // Keeps messages whose is_img equals "1", ignoring case. For example, 5 stored messages
        // with 2 images leave 2 entries.
        for (i in 0 until msgList.size)
        {
            if (msgList[i].is_img.equals("1",true))
            {
                profilePostsList.add(msgList[i])
            }
        }
        // The full list is emptied and refilled with the filtered entries, so the adapter gets
        // only images.
        if (msgList.size > 0)
        {
            msgList.clear()
        }
        if (profilePostsList.size > 0)
        {
            msgList.addAll(profilePostsList)
            view.findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
            // With dots not clickable, pages change only by swiping.
            view.findViewById<DotsIndicator>(R.id.dots_indicator).dotsClickable = false
            slidingImage_adapter = TrendingLsPastCaseSlidingImage_Adapter(view.context, msgList)
            view.findViewById<ViewPagerFixed>(R.id.learningviewPager).adapter = slidingImage_adapter
            // Opens on the last slide. With 2 images the pager starts at index 1.
            view.findViewById<ViewPagerFixed>(R.id.learningviewPager).currentItem = msgList.size-1
            view.findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager(view.findViewById<ViewPagerFixed>(R.id.learningviewPager))
        }
        else
        {
            // With no images, only the empty-state text is shown and no adapter is set.
            view.findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
        }
    }

    private fun loadServerData(view: View) {
        // The progress dialog is hidden in each branch of onResponse and in onFailure.
        Utility.showProgressDialog(context,"Loading...")
        Log.e("loadServerData: ", Constants.User_id+" group "+AggProfileSlideSharePastMainActivity.groupId )
        val call: Call<PastCaseResponse> = ApiManager.getService().getPastCaseMessages(Constants.User_id, AggProfileSlideSharePastMainActivity.groupId)
        call!!.enqueue(object : Callback<PastCaseResponse?> {
            override fun onResponse(call: Call<PastCaseResponse?>, response: Response<PastCaseResponse?>) {
                if (response.isSuccessful && response!!.body() != null ) {
                    // Only a success value that converts to 1 counts. Any other value, or null,
                    // just hides the dialog.
                    if (response.body()!!.success!=null && response.body()!!.success!!.toInt()==1) {
                        // If no entry matches the group, the loop below renders nothing, so the
                        // dialog is hidden at once.
                        if (response.body()!!.pastCases!!.none { it.groupId == AggProfileSlideSharePastMainActivity.groupId }) {
                            Utility.hideProgressBar()
                        }
                        if (response.body()!!.pastCases!!.isNotEmpty() && response!!.body()!= null) {
                            for (i in 0 until response.body()!!.pastCases!!.size)
                            {
                                val data: PastCase = response.body()!!.pastCases!![i]
                                val groupID = data.groupId
                                // Only the first entry whose groupId matches is used, because of
                                // the break after it.
                                if (groupID == AggProfileSlideSharePastMainActivity.groupId)
                                {
                                    // Data is stored only when present. retrieveDBData still runs,
                                    // so a match with no data shows the empty-state text.
                                    if (response.body()!!.pastCases!![i].data != null)
                                        dbHelper.insertPastCaseGroupMessage(
                                            response.body()!!.pastCases!![i].data,
                                            groupID
                                        )

                                    retrieveDBData(view)
                                    // The dialog stays up for 2000 ms after the slides are drawn.
                                    Handler().postDelayed({
                                        Utility.hideProgressBar()
                                    }, 2000)
                                    break
                                }
                            }
                        }
                    } else {
                        Utility.hideProgressBar()
                    }
                } else {
                    Utility.hideProgressBar()
                }
            }
            override fun onFailure(call: Call<PastCaseResponse?>, e: Throwable) {
                Utility.hideProgressBar()
                // A network failure shows a snackbar only when no connection is available. Other
                // failures just close the dialog.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Utility.showSnackBar(view, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                }
            }
        })
    }


}
