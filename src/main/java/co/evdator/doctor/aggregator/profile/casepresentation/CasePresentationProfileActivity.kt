/*
 * Shows the signed-in user's case presentations as a list, fetched over the network with the
 * request type "cp". onCreate wires up the back button, the refresh button and swipe-to-refresh,
 * and starts a first load. Each of these checks connectivity first, then either calls
 * callSearchApi or shows the empty button with a snackbar. callSearchApi shows a blocking progress
 * dialog, enqueues the Retrofit call and records both in the pending lists; its callback refills
 * the shared list and switches between the list and the empty view. onDestroy cancels whatever is
 * still pending and dismisses any open dialog.
 */
package co.evdator.doctor.aggregator.profile.casepresentation

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse
import co.evdator.doctor.VirtualCases.GroupDetails
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView

import com.mikhaellopez.circularimageview.CircularImageView

import java.util.ArrayList
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class CasePresentationProfileActivity : BaseActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_case_presentation_profile
    }

    /**
     * The adapter holds this same instance, so the callback changes it in place with clear and
     * addAll; assigning a new list after the adapter is built would leave the adapter showing the
     * old one.
     */
    var profileLearningSeriesList = ArrayList<GroupDetails>()
    lateinit var adapter: ProfileCasePresentationAdapter
    /**
     * Calls and dialogs started by callSearchApi that have not finished yet; each callback removes
     * its own entries, and onDestroy drains whatever is left.
     */
    private val pendingCalls = ArrayList<Call<LiveCaseResponse>>()
    private val pendingDialogs = ArrayList<ProgressDialog>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).setText("Case Presentation".uppercase(Locale.getDefault()))
        findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).setTextColor(resources.getColor(R.color.main_white))
        findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
        findViewById<RecyclerView>(R.id.recy).layoutManager = LinearLayoutManager(this)

        findViewById<CircularImageView>(R.id.img_back).setOnClickListener { onBackPressed() }

        // Manual refresh, using the same connectivity check as swipe-to-refresh and the first
        // load.
        findViewById<ImageView>(R.id.btn_refresh).setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this@CasePresentationProfileActivity)) {
                findViewById<Button>(R.id.tvEmpty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recy).visibility = View.VISIBLE
                callSearchApi("cp")
            } else {
                findViewById<RecyclerView>(R.id.recy).visibility = View.GONE
                findViewById<Button>(R.id.tvEmpty).visibility = View.VISIBLE
                Utility.showSnackBar(findViewById(R.id.recy), "Please check your network connection.", false, Snackbar.LENGTH_LONG)
            }
        }

        // Assigned before the adapter is created so that the adapter and the callback share this
        // instance.
        profileLearningSeriesList = ArrayList<GroupDetails>()
        adapter = ProfileCasePresentationAdapter(this, profileLearningSeriesList)
        findViewById<RecyclerView>(R.id.recy).adapter = adapter

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {


            if (NetworkUtils.isNetworkAvailable(this@CasePresentationProfileActivity)) {
                findViewById<Button>(R.id.tvEmpty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recy).visibility = View.VISIBLE
                callSearchApi("cp")
            } else {
                findViewById<RecyclerView>(R.id.recy).visibility = View.GONE
                findViewById<Button>(R.id.tvEmpty).visibility = View.VISIBLE
                // No request runs on this branch, so no callback will clear the spinner; it has to
                // be stopped here.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                Utility.showSnackBar(findViewById(R.id.recy), "Please check your network connection.", false, Snackbar.LENGTH_LONG)
            }

        }

        // First load when the screen opens.
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById<Button>(R.id.tvEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recy).visibility = View.VISIBLE
            callSearchApi("cp")
        } else {
            findViewById<RecyclerView>(R.id.recy).visibility = View.GONE
            findViewById<Button>(R.id.tvEmpty).visibility = View.VISIBLE
            Utility.showSnackBar(findViewById(R.id.recy), "Please check your network connection.", false, Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Cancelling makes Retrofit call onFailure with isCanceled true, and that path returns before
     * dismissing its dialog, so the dialogs are dismissed here instead.
     */
    override fun onDestroy() {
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
     * Every caller in this class passes "cp". Each call creates its own dialog and request, so
     * quick repeated refreshes can leave several running, each tracked separately.
     */
    private fun callSearchApi(call_type: String) {

        var progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        // Requests both live and past cases for the user held in Constants.User_id.
        val call = ApiManager.getServicegtd().getLiveAndPastByUserId("getLiveAndPastByUserId", Constants.User_id, call_type)
        pendingCalls.add(call)
        pendingDialogs.add(progressDialog)
        call.enqueue(object : Callback<LiveCaseResponse> {
            override fun onResponse(call: Call<LiveCaseResponse>, response: Response<LiveCaseResponse>) {
                // Removing the entries first keeps the pending lists limited to requests still in
                // flight.
                pendingCalls.remove(call)
                pendingDialogs.remove(progressDialog)
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                if (response.isSuccessful) {
                    findViewById<RecyclerView>(R.id.recy).visibility = View.VISIBLE
                    findViewById<Button>(R.id.tvEmpty).visibility = View.GONE


                    if (profileLearningSeriesList.size > 0) {
                        profileLearningSeriesList.clear()
                    }
                    // Live cases are added before past ones, so they appear first, and a null part
                    // is skipped. For example, 2 live and 3 past cases give 5 rows, with the live
                    // ones at positions 0 and 1.
                    if (response.body()!!.liveCases != null) profileLearningSeriesList.addAll(response.body()!!.liveCases)
                    if (response.body()!!.pastCases != null) profileLearningSeriesList.addAll(response.body()!!.pastCases)

                    // With zero items the empty view replaces the list, and the adapter is not
                    // notified.
                    if (profileLearningSeriesList.isEmpty()) {
                        findViewById<RecyclerView>(R.id.recy).visibility = View.GONE
                        findViewById<Button>(R.id.tvEmpty).visibility = View.VISIBLE
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // A non-2xx response hides the list the same way a network failure does.
                    findViewById<RecyclerView>(R.id.recy).visibility = View.GONE
                    findViewById<Button>(R.id.tvEmpty).visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<LiveCaseResponse>, t: Throwable) {
                pendingCalls.remove(call)
                pendingDialogs.remove(progressDialog)
                // A cancelled call comes from onDestroy, which has already dealt with the dialog,
                // so no views are touched.
                if (call.isCanceled) {
                    return
                }
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                findViewById<RecyclerView>(R.id.recy).visibility = View.GONE
                findViewById<Button>(R.id.tvEmpty).visibility = View.VISIBLE
            }
        })
    }

}
