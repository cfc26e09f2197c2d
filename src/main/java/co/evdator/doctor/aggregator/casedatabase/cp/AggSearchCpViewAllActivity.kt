/*
 * Shows the results of a text search over CP cases as a vertical list. onCreate reads the search
 * text from the launching intent and sets up the toolbar and the list. It binds an adapter to
 * caseList and calls callSearchApi only when a network is available; otherwise it shows the
 * empty-state text and a snackbar. callSearchApi shows a blocking progress dialog and requests
 * trending CP cases filtered by the search text. Its callbacks append results to the shared
 * caseList and notify the adapter, and every failure path falls back to the same "No Data Found"
 * text.
 */
package co.evdator.doctor.aggregator.casedatabase.cp

import android.app.ProgressDialog
import android.content.Intent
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

class AggSearchCpViewAllActivity : BaseActivity() {
    /**
     * This list object is handed to the adapter in onCreate, and results are added to it in place.
     * Assigning a new list after the adapter is built would leave the screen showing the old one.
     */
    var caseList: ArrayList<Cases> = ArrayList()
    lateinit var searchCpViewAllAdapter: SearchCpViewAllAdapter

    var searchKey: String = ""
    public override fun getContentView(): Int {
        return R.layout.activity_cp_search_view_all
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            findViewById<FrameLayout>(R.id.frame_la).visibility = View.GONE
            // The extra is required. If it is missing, the !! throws and the catch at the end of
            // onCreate swallows it, so the list, adapter and search setup below never run.
            searchKey = intent.getStringExtra("search_intent")!!
            findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).text = searchKey
            findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv)
                .setTextColor(resources.getColor(R.color.white))
            findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
            findViewById<CircularImageView>(R.id.img_back)
                .setOnClickListener { onBackPressed() }
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)
            // Replacing the list here is harmless only because it happens before the adapter is
            // created with it a few lines below.
            caseList = ArrayList()
            val mDividerItemDecoration = DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
            findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                mDividerItemDecoration
            )
            // The adapter gets caseList itself, so the addAll in onResponse becomes visible after
            // notifyDataSetChanged.
            searchCpViewAllAdapter = SearchCpViewAllAdapter(this, caseList)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = searchCpViewAllAdapter
            // When offline, no request is made and the list stays empty.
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

    /**
     * super.onBackPressed closes this screen and then CpViewAllActivity is started explicitly, so
     * Back always leads there whatever screen opened this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, CpViewAllActivity::class.java))
        finish()
    }

    private fun callSearchApi(searchKey: String) {
        // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
        // dismisses it; both check isShowing first.
        val dialog = ProgressDialog(this)
        dialog.setTitle("Loading Data...")
        dialog.setCancelable(false)
        dialog.show()
        // The search text goes in as the last argument. enqueue runs the call asynchronously, and
        // Retrofit on Android delivers the callbacks on the main thread, which is why they touch
        // views directly.
        ApiManager.getServicegtd().getTrendingCasesCP(
            "getTrendingCasesCP",
            Constants.User_id,
            "0",
            searchKey
        )
            .enqueue(object : Callback<Cases.CasesResponse> {
                override fun onResponse(
                    call: Call<Cases.CasesResponse>,
                    response: Response<Cases.CasesResponse>
                ) {
                    try {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        // The empty-state text is hidden first, so that it shows again only
                        // through one of the branches below.
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            // An empty case list shows "No Data Found". A null body or null list
                            // throws instead, and the catch shows the same message.
                            if (response.body()!!.totalCasesCP!!.isNotEmpty()) {
                                // Results are appended rather than swapped in. callSearchApi is
                                // only called from onCreate, so the list holds the cases from a
                                // single response.
                                caseList.addAll(response.body()!!.totalCasesCP!!)
                                if (caseList.size > 0) {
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
                            // A non-2xx HTTP status is shown the same way as an empty result.
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                                View.VISIBLE
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                                "No Data Found"
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                            View.VISIBLE
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                            "No Data Found"
                    }
                }

                // Transport errors end up here. The user sees the same "No Data Found" text as for
                // an empty search, with no separate error message.
                override fun onFailure(call: Call<Cases.CasesResponse>, t: Throwable) {
                    try {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                            View.VISIBLE
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                            "No Data Found"
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }
}
