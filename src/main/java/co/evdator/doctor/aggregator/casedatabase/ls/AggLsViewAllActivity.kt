/*
 * Shows a two-column grid of learning series cases above an auto-scrolling pager of trending
 * items, with a search box that opens a separate search screen. Each time the screen resumes with
 * a network connection, callSearchApi fetches trending learning series behind a progress dialog
 * that the user cannot cancel. A non-empty result refills caseList in place, builds a new pager
 * adapter and starts auto-scroll. The grid adapter holds caseList by reference, so it shows these
 * changes once notified. Failures, empty results and exceptions show a "No Data Found" label.
 */
package co.evdator.doctor.aggregator.casedatabase.ls

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.EndlessScrollListenerSocial
import co.evdator.doctor.aggregator.casedatabase.ls.trending.LearningSeriesTrendingPagerAdapter
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.pastcase.AutoScrollViewPager
import kotlinx.android.synthetic.main.activity_agg_ls_view_all.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggLsViewAllActivity : BaseActivity() {

    lateinit var lsViewAllAdapter: LsViewAllAdapter
    /**
     * The grid adapter gets this exact list in onCreate, so later loads must change its contents
     * with clear and addAll, not assign a new list, or the grid would keep showing the old one.
     */
    var caseList: ArrayList<Cases> = ArrayList()
    lateinit var allScrollListener: EndlessScrollListenerSocial

    override fun getContentView(): Int = R.layout.activity_agg_ls_view_all

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolTitle_tv.text = "Past Learning Series"
        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        img_back.setOnClickListener { onBackPressed() }

        val mLayoutManager = GridLayoutManager(this@AggLsViewAllActivity, 2)
        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = mLayoutManager
        // The list is reset before the adapter is built from it, so the adapter and the activity
        // share this one instance.
        caseList = ArrayList()

        val getTitleIntent =  intent
        lsViewAllAdapter = LsViewAllAdapter(this@AggLsViewAllActivity, caseList)
        recycler_view.adapter = lsViewAllAdapter

        //Search Learning series
        search_iv.setOnClickListener {
            // The key is assigned here on every click before it is read, which keeps the lateinit
            // property initialised wherever it is used.
            searchKey = search_et.text.toString()
            this.hideKeyboard()
            if (searchKey.isNotEmpty()) {
                // Trimming every character up to and including the space removes leading and
                // trailing blanks and control characters, so input such as "   " becomes "" and
                // falls through to the prompt below.
                val trimSearch: String = searchKey.trim { it <= ' ' }
                if (trimSearch != "") {
                    val trimSpace: String = searchKey.trim { it <= ' ' }
                    if (trimSpace != " ") {
                        if (NetworkUtils.isNetworkAvailable(this@AggLsViewAllActivity)) {
                            startActivity(
                                    Intent(
                                            this@AggLsViewAllActivity,
                                            SearchLsViewAllActivity::class.java
                                    ).putExtra("search_intent", searchKey)
                            )
                            // Returning here skips clearing the field and the empty-input snackbar
                            // at the end of the listener.
                            return@setOnClickListener
                        }
                        Utility.showSnackBar(search_et, "No Internet found", false, Snackbar.LENGTH_LONG)
                        return@setOnClickListener
                    }
                }
            }
            // Only empty or blank input reaches this point, so clearing the field loses nothing
            // the user typed.
            search_et.setText("")
            Utility.showSnackBar(search_et, "Please enter something to search", false, Snackbar.LENGTH_LONG)
        }
    }

    private lateinit var searchKey: String

    /**
     * Refetches every time the screen comes to the foreground, including the first time after
     * onCreate, so the grid and pager are rebuilt after returning from the search screen.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi("", countConstants, false)
        } else {
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus, and any exception is
     * printed, not thrown.
     */
    fun hideKeyboard() {
        try {
            val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts at "0" and is set to the number of loaded grid items after each non-empty response,
     * so 8 items give "8".
     */
    private var countConstants: String = "0"

    private fun callSearchApi(searchKey: String, count: String, isLoadMore: Boolean) {
        // The dialog cannot be cancelled, so it stays up until onResponse or onFailure dismisses
        // it.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        // The call is enqueued asynchronously with the action name "getTrendingCasesLS" and the
        // current user id, and its callbacks update the views directly.
        val call = ApiManager.getServicegtd().getTrendingCasesCP("getTrendingCasesLS", Constants.User_id, "", "")
        call.enqueue(object : Callback<Cases.CasesResponse> {
            override fun onResponse(call: Call<Cases.CasesResponse>, response: Response<Cases.CasesResponse>) {
                // Any exception here, such as a null body hitting !!, is printed and shows the
                // no-data message; the dialog is dismissed first to keep it from staying up.
                try {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    txt_no_search.visibility = View.GONE
                    if (response.isSuccessful) {
                        val topSearchResults = response.body()!!.trendingCasesLS
                        // The emptiness check uses trendingCasesLS, but the grid is filled from
                        // categories, so the two lists come from different fields of the same
                        // body.
                        if (topSearchResults!!.isNotEmpty()) {
                            if (caseList.size > 0) caseList.clear()
                            caseList.addAll(response.body()!!.categories!!)
                            countConstants = caseList.size.toString()
                            LearningSeriesTrendingPagerAdapter.casesItems
                            val instagramAdapter = LearningSeriesTrendingPagerAdapter(this@AggLsViewAllActivity, response.body()!!.trendingCasesLS, response.body()!!.trendingCasesLS)
                            learningviewPager.adapter = instagramAdapter
                            // Pages advance every 3000 ms once auto-scroll is on.
                            setViewPagerScroll(learningviewPager, 3000)
                            lsViewAllAdapter.notifyDataSetChanged()
                        } else {
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                        }
                    } else {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                }
            }

            // Runs on a network error or when the response cannot be read; caseList and the grid
            // keep whatever the last successful load put there.
            override fun onFailure(call: Call<Cases.CasesResponse>, t: Throwable) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
            }
        })
    }

    /**
     * Acts only when the pager is an AutoScrollViewPager and leaves any other ViewPager unchanged;
     * cycling is turned on so that scrolling past the last page wraps back to the first.
     */
    private fun setViewPagerScroll(mViewPager: ViewPager, interval: Long) {
        if (mViewPager is AutoScrollViewPager) {
            val scroller = mViewPager as AutoScrollViewPager
            scroller.startAutoScroll()
            scroller.interval = interval
            scroller.setCycle(true)
        }

    }

}
