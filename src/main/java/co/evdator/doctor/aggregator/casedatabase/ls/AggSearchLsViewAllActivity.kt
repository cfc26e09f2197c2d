/*
 * Shows the cases found for a search key passed in the launching intent, loaded from a remote call
 * into a RecyclerView. onCreate sets up the toolbar, the list and its adapter over caseList. It
 * then either calls callSearchApi when a network is available, or shows "No Data Found" with a
 * snackbar. callSearchApi shows a blocking progress dialog and enqueues a Retrofit call. Its
 * callbacks dismiss the dialog, then either append the results to caseList and refresh the
 * adapter, or show the empty-state text. The adapter holds the same caseList object, so results
 * reach it by changing that list in place, not by replacing it.
 */
package co.evdator.doctor.aggregator.casedatabase.ls

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView

import com.mikhaellopez.circularimageview.CircularImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggSearchLsViewAllActivity : BaseActivity() {
    /**
     * Assigned in onCreate before callSearchApi runs; the callback relies on that order, since
     * reading it unassigned throws.
     */
    lateinit var searchCpViewAllAdapter: SearchLsViewAllAdapter
    var searchKey = ""
    /**
     * After onCreate hands this object to the adapter, it must only be changed in place (as with
     * addAll), never reassigned, or the adapter keeps showing the old list.
     */
    var caseList: ArrayList<Cases> = ArrayList()


    override fun getContentView(): Int {
        return R.layout.activity_agg_cp_view_all
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything below sits in one try, so an exception at any step skips the remaining setup
        // and leaves the screen partly built.
        try {
            findViewById<FrameLayout>(R.id.frame_la).visibility = View.GONE
            // The !! throws NullPointerException when the extra is missing; the catch below
            // handles it, so the list and the request are never set up.
            searchKey = intent.getStringExtra("search_intent")!!
            findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).text = searchKey
            findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
            findViewById<CircularImageView>(R.id.img_back).setOnClickListener {
                onBackPressed()
            }
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
            // A fresh list is made before the adapter is built, so the adapter and the response
            // callback share this one instance.
            caseList = ArrayList()
            val dividerItemDecoration =
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)
            searchCpViewAllAdapter = SearchLsViewAllAdapter(this@AggSearchLsViewAllActivity, caseList)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = searchCpViewAllAdapter

            // Without connectivity no request is made at all and nothing retries later.
            if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
                callSearchApi(searchKey)

            } else {
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                Utility.showSnackBar(
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search),
                    "Please check your network connection",
                    false,
                    Snackbar.LENGTH_LONG
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun callSearchApi(searchKey: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        // Not cancelable, so the screen stays blocked until onResponse or onFailure dismisses it.
        progressDialog.show()
        // Passes the action name "getTrendingCasesLS", the current user id, "0" and the search
        // key.
        ApiManager.getServicegtd().getTrendingCasesCP(
            "getTrendingCasesLS",
            Constants.User_id, "0", searchKey
        ).enqueue(object :
            Callback<Cases.CasesResponse> {
            override fun onResponse(
                call: Call<Cases.CasesResponse>,
                response: Response<Cases.CasesResponse>
            ) {
                // Dismisses only while it is still shown, so dismissing again after the dialog has
                // already closed is avoided.
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                    View.GONE

                if (response.isSuccessful) {
                    // isNullOrEmpty covers a null body, a null list and an empty list alike, so
                    // addAll below only runs with at least one case.
                    if (!response.body()?.totalCasesLs.isNullOrEmpty()) {
                        caseList.addAll(response.body()?.totalCasesLs!!)

                        if (caseList.size > 0) {
                            // Refreshes every row, because the adapter reads the same list that
                            // was just extended.
                            searchCpViewAllAdapter.notifyDataSetChanged()
                        } else {
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                                View.VISIBLE
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                                "No Data Found"
                        }

                    } else {
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                            View.VISIBLE
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                            "No Data Found"
                    }
                } else {
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                        View.VISIBLE
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                        "No Data Found"
                }
            }

            // Runs on network or parsing failure and shows the same text as an empty result.
            override fun onFailure(call: Call<Cases.CasesResponse>, t: Throwable) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                    View.VISIBLE
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                    "No Data Found"
            }
        })
    }
}
