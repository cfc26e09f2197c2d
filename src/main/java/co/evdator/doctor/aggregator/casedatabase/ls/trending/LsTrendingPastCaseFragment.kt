/*
 * Shows the image messages of one past case group as a swipeable pager with dot indicators. The
 * group is AggLsTrendingPastMainActivity.groupId, a companion value read at each step, so it must
 * be set before this fragment's view is created. The local database is checked first. If it
 * already has messages for the group, they are shown directly. Otherwise the server is queried,
 * the matching group's messages are stored, and then they are read back through the same display
 * path. A progress dialog covers the network fetch, and every server outcome dismisses it.
 */
package co.evdator.doctor.aggregator.casedatabase.ls.trending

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
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class LsTrendingPastCaseFragment : Fragment() {

    /**
     * Assigned in onCreateView. The network callback also uses it later to store fetched messages.
     */
    lateinit var dbHelper: DBHelper
    /**
     * Reused as the adapter's backing list. retrieveDBData replaces its contents with the
     * image-only messages.
     */
    var msgList: ArrayList<ChatMessage> = ArrayList()
    lateinit var slidingImage_adapter: TrendingLsPastCaseSlidingImage_Adapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_fragment_slide_share_past_case, container, false)
        msgList = ArrayList()
        ButterKnife.bind(this, view)

        dbHelper = DBHelper(context)
        // Cache-first choice: any stored messages for the group skip the network request entirely.
        val dbExist = dbHelper.ifMEssagesExists(AggLsTrendingPastMainActivity.groupId)
        if (dbExist) {
            retrieveDBData(view)
        } else {
            loadServerData(view)
        }
        return view
    }


    internal fun retrieveDBData(view: View) {
        msgList = dbHelper.retrieveMsgs(AggLsTrendingPastMainActivity.groupId) as ArrayList<ChatMessage>

        val onlyImgMediaList = ArrayList<ChatMessage>()
        for (i in msgList.indices) {
            // Compared to "1" without regard to case. Any other value, for example "0", drops the
            // message.
            if (msgList[i].is_img.equals("1", ignoreCase = true)) {
                onlyImgMediaList.add(msgList[i])
            }
        }

        if (msgList.size > 0) {
            // The filtered copy is needed because the source list is cleared here. It is then
            // refilled, so the list ends up holding only images.
            msgList.clear()
        }

        if (onlyImgMediaList.size > 0) {
            msgList.addAll(onlyImgMediaList)
            view.findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE

            // Dots only show the position. The user changes pages by swiping.
            view.findViewById<DotsIndicator>(R.id.dots_indicator).dotsClickable = false
            slidingImage_adapter =
                TrendingLsPastCaseSlidingImage_Adapter(view.context, msgList)
            view.findViewById<ViewPagerFixed>(R.id.learningviewPager).adapter = slidingImage_adapter
            // Opens on the last page. For example, 5 images start at index 4.
            view.findViewById<ViewPagerFixed>(R.id.learningviewPager).currentItem = msgList.size - 1
            // Called after the adapter is set, so the number of dots matches the number of pages.
            view.findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager(view.findViewById<ViewPagerFixed>(R.id.learningviewPager))

        } else {
            // With no image messages, only the placeholder text is shown and the pager is left
            // without an adapter.
            view.findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
        }
    }


    private fun loadServerData(view: View) {
        // Shown before the request. Each branch of the callback below hides it.
        Utility.showProgressDialog(context, "Loading...")
        Log.e("loadServerData: ", Constants.User_id + " group " + AggLsTrendingPastMainActivity.groupId)
        // Sent asynchronously with enqueue. On Android, Retrofit delivers the callbacks on the
        // main thread, so they can touch views.
        val callForgetPassword = ApiManager.getService().getPastCaseMessages(Constants.User_id, AggLsTrendingPastMainActivity.groupId)
        callForgetPassword.enqueue(object : Callback<PastCaseResponse> {
            override fun onResponse(call: Call<PastCaseResponse>, response: Response<PastCaseResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()?.success != null && response.body()!!.success == 1) {
                        // Hides right away when no entry matches, because the loop below would
                        // then never reach its delayed hide.
                        if (response.body()!!.pastCases.none { it.groupId == AggLsTrendingPastMainActivity.groupId }) {
                            Utility.hideProgressBar()
                        }
                        if (!response.body()!!.pastCases.isEmpty() && response.body() != null) {
                            run {
                                var i = 0
                                val size = response.body()!!.pastCases.size
                                // Scans for the first entry whose groupId matches. The break after
                                // it means only one group is stored.
                                while (i < size) {
                                    val grpid = response.body()!!.pastCases[i].groupId
                                    if (grpid == AggLsTrendingPastMainActivity.groupId) {
                                        // With null data nothing is inserted. The display step
                                        // still runs and shows the placeholder if the database
                                        // holds no images.
                                        if (response.body()!!.pastCases[i].data != null) {
                                            dbHelper.insertPastCaseGroupMessage(
                                                response.body()!!.pastCases[i].data,
                                                grpid
                                            )
                                        }
                                        retrieveDBData(view)
                                        // The Handler is tied to the callback's thread looper, and
                                        // it hides the dialog 2000 ms after the pager is filled.
                                        Handler().postDelayed({
                                            Utility.hideProgressBar()
                                        }, 2000)
                                        break
                                    }
                                    i++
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

            override fun onFailure(call: Call<PastCaseResponse>, t: Throwable) {
                Utility.hideProgressBar()
                // The snackbar appears only when offline. Other failures just close the dialog.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Utility.showSnackBar(view, "Please check your network connection.", false, Snackbar.LENGTH_SHORT)
                }
            }
        })
    }

 }
