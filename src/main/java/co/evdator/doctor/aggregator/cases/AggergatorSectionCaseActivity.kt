/*
 * Loads the cases that match a search key passed in by the launching intent and shows them in an
 * expandable list. onCreate sets up the toolbar, reads the key and checks the network, then either
 * starts the request or shows "No Data Found" with a snackbar. callSearchApi shows a blocking
 * progress dialog, enqueues the request, and in each callback dismisses the dialog and then fills
 * the list or shows the message. The dialog is also kept in loadingDialog so onDestroy can close
 * it if the screen goes away before a callback arrives.
 */
package co.evdator.doctor.aggregator.cases

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.OpenSansRegularTextView
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView

import com.mikhaellopez.circularimageview.CircularImageView
import com.mindorks.placeholderview.ExpandablePlaceHolderView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggergatorSectionCaseActivity : BaseActivity() {
    /**
     * Emptied before each non-empty result is handed on for display.
     */
    var casesList = ArrayList<Cases>()
    /**
     * Holds the "ARTICLE_INTENT" extra, which is sent to the server as the search term.
     */
    private var searchKey: String = ""
    /**
     * This is the same dialog that callSearchApi creates, kept here so onDestroy can reach it.
     */
    private var loadingDialog: ProgressDialog? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception in setup is printed and the rest of the setup is skipped, so no request is
        // made and the message stays in its layout state.
        try {
            findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).text = "Cases".toUpperCase()
            findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
            findViewById<CircularImageView>(R.id.img_back).setOnClickListener {
                onBackPressed()
            }
            // If the extra is missing, the !! throws and the catch below ends setup before the
            // network check.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!
            val mDivider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).addItemDecoration(mDivider)

            // With no network the request is never sent, and the no-data text doubles as the
            // anchor for the snackbar.
            if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
                callSearchApi(searchKey)
            } else {
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                Utility.showSnackBar(findViewById<OpenSansRegularTextView>(R.id.txt_no_search), "Please check your network connection", false, Snackbar.LENGTH_LONG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callSearchApi(searchKey: String) {
        // The dialog cannot be cancelled, so it stays on screen until a callback or onDestroy
        // dismisses it.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        loadingDialog = progressDialog

        // The request carries the search key, the action name and the current user id. Enqueue
        // runs it off the main thread, and Retrofit on Android delivers the callbacks back on the
        // main thread, where the views can be touched.
        ApiManager.getServicegtd()
            .fetchCasesAndroid(searchKey, "fetchCasesAndroid", Constants.User_id)
            .enqueue(object : Callback<CasesSectionResponse.CaseSection> {
                override fun onResponse(
                    call: Call<CasesSectionResponse.CaseSection>,
                    response: Response<CasesSectionResponse.CaseSection>
                ) {
                    // This check skips a dialog that onDestroy has already closed.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // The message is hidden first, and every branch below that has nothing to show
                    // makes it visible again.
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
                    if (response.isSuccessful) {
                        // A missing body or data list counts as no cases.
                        if (!response.body()?.data.isNullOrEmpty()) {
                            if (casesList.size > 0) {
                                casesList.clear()
                            }
                            // The !! cannot throw here, because the check above already proved
                            // that the body and its data are non-null.
                            Constants.setDataForCases(
                                response.body()!!,
                                this@AggergatorSectionCaseActivity,
                                findViewById<ExpandablePlaceHolderView>(R.id.recycler_view)
                            )
                        } else {
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                                View.VISIBLE
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                                "No Data Found"
                        }
                    } else {
                        // A non-2xx status is shown the same way as an empty result.
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility =
                            View.VISIBLE
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text =
                            "No Data Found"
                    }
                }

                // This runs for a network error or a response body that cannot be parsed. The user
                // sees the same message as for an empty result.
                override fun onFailure(call: Call<CasesSectionResponse.CaseSection>, t: Throwable) {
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

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is being torn down while a request is still pending.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Returns the layout resource this screen uses to BaseActivity.
     */
    override fun getContentView(): Int {
        return R.layout.activity_aggergator_section_case
    }

}
