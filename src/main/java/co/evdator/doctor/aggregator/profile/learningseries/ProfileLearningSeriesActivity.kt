/*
 * Shows the user's learning series by fetching live and past cases of type "ls" into a
 * RecyclerView, and switches to an empty view when offline, on a failed request or when nothing
 * comes back. Loads start from onResume, the refresh button and swipe-to-refresh, and all of them
 * go through callSearchApi. Each request and its progress dialog are recorded in pendingCalls and
 * pendingDialogs until its callback removes them. onDestroy cancels any calls that remain and
 * dismisses dialogs that are still showing. The adapter shares the one list instance that
 * callbacks clear and refill, so notifyDataSetChanged is enough to show new data.
 */
package co.evdator.doctor.aggregator.profile.learningseries

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse
import co.evdator.doctor.VirtualCases.GroupDetails
import co.evdator.doctor.conference.BaseActivity

import kotlinx.android.synthetic.main.profile_learning_series.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class ProfileLearningSeriesActivity : BaseActivity() {
    lateinit var adapter: ProfileLearningSeriesAdapter
    var profileLearningSeriesList = ArrayList<GroupDetails>()
    /**
     * Requests still in flight. Each one is removed in its own callback, and any left here are
     * cancelled in onDestroy.
     */
    private val pendingCalls = ArrayList<Call<LiveCaseResponse>>()
    /**
     * Progress dialogs paired with the requests above. onDestroy dismisses any that are still
     * showing.
     */
    private val pendingDialogs = ArrayList<ProgressDialog>()
    override fun getContentView(): Int {
        return R.layout.profile_learning_series
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolTitle_tv.text = "Learning Series".toUpperCase()
        toolTitle_tv.setTextColor(resources.getColor(R.color.main_white))
        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        recy.layoutManager = LinearLayoutManager(this)
        img_back.setOnClickListener {
            onBackPressed()
        }
        btn_refresh.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this)) {
                tvEmpty.visibility = View.GONE
                recy.visibility = View.VISIBLE
                callSearchApi("ls")
            } else {
                recy.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG)
            }
        }

        // This must be assigned before the adapter is built, because the adapter receives this
        // instance and later loads change it in place rather than replacing it.
        profileLearningSeriesList = ArrayList()
        adapter = ProfileLearningSeriesAdapter(this, profileLearningSeriesList)
        recy.adapter = adapter
        // When offline, the spinner is stopped in this branch because no request callback will run
        // to clear it.
        swipeRefreshLayout.setOnRefreshListener {
            if (NetworkUtils.isNetworkAvailable(this@ProfileLearningSeriesActivity)) {
                tvEmpty.visibility = View.GONE
                recy.visibility = View.VISIBLE
                callSearchApi("ls")
            } else {
                recy.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
                swipeRefreshLayout.isRefreshing = false
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG)
            }
        }
    }

    /**
     * Reloads on every resume, including the first one after onCreate, so the list is fetched
     * again whenever the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable(this)) {
            tvEmpty.visibility = View.GONE
            recy.visibility = View.VISIBLE
            callSearchApi("ls")
        } else {
            recy.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
            Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG)
        }
    }

    override fun onDestroy() {
        // Retrofit reports a cancelled call through onFailure with isCanceled true, and that
        // branch returns early without touching the views.
        for (pendingCall in pendingCalls) {
            pendingCall.cancel()
        }
        pendingCalls.clear()
        for (dialog in pendingDialogs) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        pendingDialogs.clear()
        super.onDestroy()
    }

    /**
     * caseType is passed straight into the request, and every caller here uses "ls". Each call
     * opens its own non-cancelable dialog, and that dialog is dismissed only by its matching
     * callback or by onDestroy.
     */
    private fun callSearchApi(caseType: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()

        val searchCall = ApiManager.getServicegtd().getLiveAndPastByUserId("getLiveAndPastByUserId", Constants.User_id, caseType)
        pendingCalls.add(searchCall)
        pendingDialogs.add(progressDialog)
        searchCall.enqueue(object : Callback<LiveCaseResponse> {
            override fun onResponse(call: Call<LiveCaseResponse>, response: Response<LiveCaseResponse>) {
                // The entry is removed before any branch runs, so the lists hold only outstanding
                // work whatever the response is.
                pendingCalls.remove(call)
                pendingDialogs.remove(progressDialog)
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                swipeRefreshLayout.isRefreshing = false
                if (response.isSuccessful) {
                    recy.visibility = View.VISIBLE
                    tvEmpty.visibility = View.GONE
                    // The list is cleared, then live cases are appended before past cases. For
                    // example, 2 live and 3 past give 5 rows with the live ones first.
                    if (profileLearningSeriesList.size > 0) {
                        profileLearningSeriesList.clear()
                    }
                    if (response.body()!!.liveCases != null) {
                        profileLearningSeriesList.addAll(response.body()!!.liveCases)
                    }
                    if (response.body()!!.pastCases != null) {
                        profileLearningSeriesList.addAll(response.body()!!.pastCases)
                    }
                    // When both lists are absent or empty, the empty view is shown instead of
                    // notifying the adapter.
                    if (profileLearningSeriesList.isEmpty()) {
                        recy.visibility = View.GONE
                        tvEmpty.visibility = View.VISIBLE
                    } else {
                        adapter.notifyDataSetChanged()
                    }

                } else {
                    // A non-2xx response hides the list and shows the empty view.
                    recy.visibility = View.GONE
                    tvEmpty.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<LiveCaseResponse>, t: Throwable) {
                pendingCalls.remove(call)
                pendingDialogs.remove(progressDialog)
                // Only onDestroy cancels calls, and it has already dismissed the dialog, so the
                // callback stops here.
                if (call.isCanceled) {
                    return
                }
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                swipeRefreshLayout.isRefreshing = false
                // A network or conversion failure shows the empty view in place of the list.
                recy.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
            }
        })
    }

}
