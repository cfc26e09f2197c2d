/*
 * Shows learning-series entries for a search term from the launching intent. They are fetched with
 * the action "fetchLearningSeries" and the current Constants.User_id. onCreate builds the list,
 * adapter and toolbar, then either calls callSearchApi or shows "No Data Found" with a network
 * snackbar. callSearchApi stores both the progress dialog and the Retrofit call in fields, so
 * onDestroy can dismiss the one and cancel the other. When the request is cancelled, onFailure
 * returns early so it does not touch views of a destroyed activity. Results replace the contents
 * of the list instance shared with the adapter, and notifyDataSetChanged then redraws it.
 */
package co.evdator.doctor.aggregator.learningseries

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import kotlinx.android.synthetic.main.activity_aggregator_learning_series.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorLearningSeriesActivity : BaseActivity() {

    lateinit var learningSeriesAdapter: LearningSeriesAdapter
    var learningSeriesList = ArrayList<LearningSeries>()
    private var searchKey = ""
    private var loadingDialog: ProgressDialog? = null
    /**
     * Holds the in-flight request so onDestroy can cancel it; it is null until callSearchApi runs.
     */
    private var learningSeriesCall: Call<LearningSeries.LearningSeriesResponse>? = null

    override fun getContentView(): Int {
        return R.layout.activity_aggregator_learning_series
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            recycler_view.layoutManager = LinearLayoutManager(this)
            learningSeriesList = ArrayList()
            // If this extra is missing, !! throws and the catch only logs it, leaving the adapter
            // and the request unset.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!
            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener(View.OnClickListener { onBackPressed() })
            toolTitle_tv.text = "LEARNING SERIES"
            val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            recycler_view.addItemDecoration(dividerItemDecoration)
            learningSeriesAdapter = LearningSeriesAdapter(this, learningSeriesList)
            recycler_view.adapter = learningSeriesAdapter


            // This screen has no cv container; only txt_no_search is toggled.
            if (NetworkUtils.isNetworkAvailable(this)) {
                txt_no_search.setVisibility(View.GONE)
                callSearchApi(searchKey)
            } else {
                txt_no_search.setVisibility(View.VISIBLE)
                txt_no_search.text = "No Data Found"
                Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callSearchApi(searchKey: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        loadingDialog = progressDialog
        // The also step stores the call before enqueue, so the field is set before any callback
        // can run.
        ApiManager.getServicegtd().fetchLearningSeries(searchKey, "fetchLearningSeries", Constants.User_id)
                .also { learningSeriesCall = it }
                .enqueue(object : Callback<LearningSeries.LearningSeriesResponse> {
                    override fun onResponse(call: Call<LearningSeries.LearningSeriesResponse>, response: Response<LearningSeries.LearningSeriesResponse>) {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        // Hiding the text first clears an earlier empty state; each failing branch
                        // below shows it again.
                        txt_no_search.setVisibility(View.GONE)
                        if (response.isSuccessful) {
                            // The ?: 0 maps a null body or a null list to size 0, so both take the
                            // else branch.
                            if ((response.body()?.learningSeries?.size ?: 0) > 0) {
                                if (learningSeriesList.size > 0) {
                                    learningSeriesList.clear()
                                }
                                // The size check above has already ruled out a null body and a
                                // null list, so these !! read values already known to be present.
                                learningSeriesList.addAll(response.body()!!.learningSeries!!)
                                learningSeriesAdapter.notifyDataSetChanged()
                            } else {
                                txt_no_search.setVisibility(View.VISIBLE)
                                txt_no_search.text = "No Data Found"
                            }
                        } else {
                            txt_no_search.setVisibility(View.VISIBLE)
                            txt_no_search.text = "No Data Found"
                        }
                    }

                    override fun onFailure(call: Call<LearningSeries.LearningSeriesResponse>, t: Throwable) {
                        // A call cancelled from onDestroy is reported to onFailure with isCanceled
                        // true; returning here leaves the dialog and views of the finished
                        // activity alone.
                        if (call.isCanceled) return
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        txt_no_search.setVisibility(View.VISIBLE)
                        txt_no_search.text = "No Data Found"
                    }
                })
    }

    override fun onDestroy() {
        // Dismissing the dialog before cancelling the call keeps a cancelled request from leaving
        // a window attached to the destroyed activity.
        loadingDialog?.dismiss()
        learningSeriesCall?.cancel()
        super.onDestroy()
    }
}
