/*
 * Lists the calculators that match the term passed in under GUIDELINE_INTENT. onCreate reads the
 * term and builds the list, and onResume runs the search again every time the screen comes to the
 * foreground. A response refills itemList in place and passes the response's isLock value to the
 * adapter through notify. The current call and its dialog are kept in fields so onDestroy can
 * cancel the request and dismiss the dialog, and onFailure ignores the cancellation that results.
 */
package co.evdator.doctor.aggregator.calculator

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

import com.mikhaellopez.circularimageview.CircularImageView

import kotlinx.android.synthetic.main.activity_aggregator_calculator_search.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorCalculatorSearchActivity : BaseActivity() {

    /**
     * Read from the intent in onCreate; it is shown in searchTv and sent as the query.
     */
    var searchKey = ""
    var itemList = ArrayList<CalculatorSearch>()
    lateinit var adapter: CalculatiorDetailsAdapter
    /**
     * Starts as "" and is passed to the adapter's constructor; it is replaced by each successful
     * non-empty response.
     */
    var isLock = ""
    /**
     * Each onResume overwrites this with the newest call, so onDestroy cancels only the latest
     * request.
     */
    private var searchCall: Call<CalculatorSearchResponse>? = null
    private var searchDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
            findViewById<CircularImageView>(R.id.img_back).setOnClickListener { onBackPressed() }

            recycler_view.layoutManager = LinearLayoutManager(this)
            itemList = ArrayList<CalculatorSearch>()
            // The !! requires the extra, which the calculator screen sets in its search click
            // handler.
            searchKey = intent.getStringExtra(GUIDELINE_INTENT)!!
            val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            recycler_view.addItemDecoration(dividerItemDecoration)
            adapter = CalculatiorDetailsAdapter(this, itemList, isLock)
            recycler_view.adapter = adapter

            toolTitle_tv.text = "MEDICAL CALCULATOR"
            searchTv.text = searchKey
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs after onCreate and again after every return from another screen, so results are fetched
     * anew each time.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi(searchKey)
        } else {
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }
    }

    private fun callSearchApi(search: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        searchDialog = progressDialog
        // A new call object is created for every search, because a Retrofit call can be enqueued
        // only once.
        val call = ApiManager.getServicegtd().getCalculatorsBySearchValue("getCalculatorsBySearchValue", search)
        searchCall = call
        call.enqueue(object : Callback<CalculatorSearchResponse> {
            override fun onResponse(call: Call<CalculatorSearchResponse>, response: Response<CalculatorSearchResponse>) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                txt_no_search.visibility = View.GONE
                if (response.isSuccessful) {
                    // Both null and empty data lead to the empty-state text.
                    if (response.body()!!.data != null && !response.body()!!.data.isEmpty()) {
                        val calculators = response.body()!!.data
                        if (itemList.size > 0) {
                            itemList.clear()
                        }
                        // isLock is stored before notify so the adapter receives the value from
                        // this response.
                        isLock = response.body()!!.isLock
                        itemList.addAll(calculators)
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

            override fun onFailure(call: Call<CalculatorSearchResponse>, t: Throwable) {
                // searchCall.cancel() in onDestroy triggers onFailure with isCanceled true, and
                // returning here keeps the destroyed activity's views untouched.
                if (call.isCanceled) return
                if (progressDialog.isShowing) progressDialog.dismiss()
                txt_no_search.setVisibility(View.VISIBLE)
                txt_no_search.setText("No Data Found")
            }
        })
    }

    override fun onDestroy() {
        // Cancelling first stops a late response from updating views after destruction.
        searchCall?.cancel()
        if (searchDialog?.isShowing == true) searchDialog?.dismiss()
        super.onDestroy()
    }

    override fun getContentView(): Int {
        return R.layout.activity_aggregator_calculator_search
    }

    companion object {
        /**
         * The calculator screen uses this same key when it puts the search term.
         */
        const val GUIDELINE_INTENT = "GUIDELINE_INTENT"
    }
}
