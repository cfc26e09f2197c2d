/*
 * Shows clinical guideline search results for a key passed in through the launching Intent.
 * onCreate reads the key and connects the RecyclerView to a GuideLinesDetailsAdapter built over
 * itemList. Each onResume then either runs the search or, when offline, shows the empty message.
 * The Retrofit callback refills itemList and passes the returned lock value to the adapter, while
 * loadingDialog lets onDestroy close any open progress dialog.
 */
package co.evdator.doctor.aggregator.guidelines

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import kotlinx.android.synthetic.main.activity_guide_line_search.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class GuideLineSearchActivity : BaseActivity() {
    companion object {
        const val GUIDELINE_INTENT = "GUIDELINE_INTENT"
    }

    lateinit var adapter: GuideLinesDetailsAdapter
    var itemList: ArrayList<GuideLinesDetails> = arrayListOf()
    /**
     * Search text read from the GUIDELINE_INTENT extra and sent unchanged to the API on every
     * resume.
     */
    var searchKey = ""
    /**
     * Empty until a successful non-empty response sets it from the body; the adapter gets this
     * empty value at construction and later values through notify.
     */
    var isLock = ""
    private var loadingDialog: ProgressDialog? = null

    override fun getContentView(): Int {
        return R.layout.activity_guide_line_search;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener { onBackPressed() }
            recycler_view.layoutManager = LinearLayoutManager(this)
            itemList = arrayListOf()
            searchKey = intent.getStringExtra(GUIDELINE_INTENT)!!
            val mDividerItemDecoration = DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL)
            recycler_view.addItemDecoration(mDividerItemDecoration)
            adapter = GuideLinesDetailsAdapter(this@GuideLineSearchActivity, itemList,isLock)
            recycler_view.adapter = adapter
            toolTitle_tv.text = "CLINICAL GUIDELINES"
            searchTv.text = searchKey

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on first display and again whenever the screen returns to the foreground, so results
     * are fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi(searchKey)
        } else {
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false,Snackbar.LENGTH_LONG)
        }
    }

    private fun callSearchApi(search: String) {
        // A new dialog that cannot be cancelled is made on every call; loadingDialog keeps only
        // the newest one for onDestroy.
        val pd = ProgressDialog(this)
        pd.setTitle("Loading Data...")
        pd.setCancelable(false)
        pd.show()
        loadingDialog = pd
        ApiManager.getServicegtd().getClinicalGuidelines("getClinicalGuidelines",search,"")
            .enqueue(object : Callback<GuideLinesDetailsResponse> {
                override fun onResponse(
                    call: Call<GuideLinesDetailsResponse>,
                    response: Response<GuideLinesDetailsResponse>
                ) {
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                    txt_no_search.visibility = View.GONE
                    // Retrofit delivers this callback on the main thread, so views are changed
                    // directly here. Only a 2xx response with a non-empty data list replaces the
                    // rows; an error status, a null body or an empty list all show No Data Found.
                    if (response.isSuccessful()) {
                        if (!response.body()?.data.isNullOrEmpty()) {
                            val items = response.body()!!.data
                            // The list is cleared and refilled in place rather than reassigned, so
                            // the object given to the adapter constructor is the one that changes.
                            // For example, a response with 3 items leaves exactly 3 rows.
                            if (itemList.size > 0) {
                                itemList.clear()
                            }
                            isLock = response.body()!!.isLock
                            itemList.addAll(items)
                            adapter.notify(isLock)
                        } else {
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                        }
                    } else {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                    }
                }

                // Network or parsing failure shows the same empty message, and any earlier rows
                // stay in itemList.
                override fun onFailure(call: Call<GuideLinesDetailsResponse>, t: Throwable) {
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                }
            })
    }

    override fun onDestroy() {
        // Dismissing the last dialog before the window goes away avoids a leaked-window error
        // while a request is still running.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
