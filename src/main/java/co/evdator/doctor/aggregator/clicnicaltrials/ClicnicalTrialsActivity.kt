/*
 * Shows the clinical trials that the server returns for a search key passed in the launching
 * intent. onCreate sets up the toolbar and a RecyclerView over clinicalList through a
 * ClinicalAdapter. With a network it starts the request; offline it shows the empty-state text and
 * a snackbar instead. callSearchApi shows a blocking progress dialog and enqueues
 * fetchClinicalTrials, and its callback either refills clinicalList in place and notifies the
 * adapter, or swaps the list container (cv) for the empty-state text. The dialog is also kept in a
 * field so onDestroy can dismiss it if the screen closes first.
 */
package co.evdator.doctor.aggregator.clicnicaltrials

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.OpenSansRegularTextView
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class ClicnicalTrialsActivity : BaseActivity() {
    lateinit var clicnicalAdapter: ClinicalAdapter
    /**
     * Shared by reference with the adapter, so after the adapter is built it is only changed in
     * place with clear and addAll; assigning a new list later would leave the adapter showing the
     * old one.
     */
    var clinicalList = ArrayList<ClinicalTrials>()
    private var searchKey = ""
    /**
     * Set on every callSearchApi call, so onDestroy can reach the last dialog shown.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The extra must be present: if it is null, the !! throws, the catch at the end logs
            // it, and none of the remaining setup runs.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!
            val toolTitle = findViewById<View>(R.id.toolTitle_tv) as OpenSansRegularBlackTextView
            toolTitle.text = "CLINICAL TRIALS"
            findViewById<View>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)

            findViewById<View>(R.id.img_back).setOnClickListener { onBackPressed() }
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)
            val dividerItemDecoration = DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
            findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(dividerItemDecoration)
            // Must come before the adapter is built on the next line, since the adapter keeps this
            // exact list instance.
            clinicalList = ArrayList()
            clicnicalAdapter = ClinicalAdapter(this, clinicalList)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = clicnicalAdapter
            if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById<View>(R.id.cv).visibility = View.VISIBLE
                findViewById<View>(R.id.txt_no_search).visibility = View.GONE
                callSearchApi(
                    searchKey,
                    "fetchClinicalTrials"
                )
            } else {
                findViewById<View>(R.id.txt_no_search).visibility = View.VISIBLE
                (findViewById<View>(R.id.txt_no_search) as OpenSansRegularTextView).text =
                    "No Data Found"
                findViewById<View>(R.id.cv).visibility = View.GONE
                Utility.showSnackBar(
                    findViewById(R.id.txt_no_search),
                    "Please check your network connection", false, Snackbar.LENGTH_LONG
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callSearchApi(searchKey: String, action: String) {
        val pDialog = ProgressDialog(this)
        pDialog.setTitle("Loading Data...")
        // Not cancelable, so the user waits until onResponse, onFailure or onDestroy dismisses it.
        pDialog.setCancelable(false)
        pDialog.show()
        loadingDialog = pDialog
        ApiManager.getServicegtd().fetchClinicalTrials(
            searchKey,
            action,
            Constants.User_id
        )
            .enqueue(object : Callback<ClinicalTrials.ClinicalTrialsResposne?> {
                override fun onResponse(
                    call: Call<ClinicalTrials.ClinicalTrialsResposne?>,
                    response: Response<ClinicalTrials.ClinicalTrialsResposne?>
                ) {
                    pDialog.let {
                        if (it.isShowing) {
                            pDialog.dismiss()
                        }
                    }
                    // A non-2xx status is handled like an empty result: the list container is
                    // hidden and the empty-state text shown.
                    if (response.isSuccessful) {
                        // A missing body or list counts as an empty list.
                        val values = response.body()?.clinicalTrials
                        if (values != null && values.size > 0) {
                            // Clearing first stops a reply from being appended to rows already
                            // shown; for example, 3 old rows and 5 new ones give 5 rows, not 8.
                            if (clinicalList.size > 0) clinicalList.clear()
                            clinicalList.addAll(values)
                            clicnicalAdapter.notifyDataSetChanged()
                        } else {
                            findViewById<View>(R.id.cv).visibility = View.GONE
                            findViewById<View>(R.id.txt_no_search).visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<View>(R.id.cv).visibility = View.GONE
                        findViewById<View>(R.id.txt_no_search).visibility = View.VISIBLE
                    }
                }

                override fun onFailure(
                    call: Call<ClinicalTrials.ClinicalTrialsResposne?>,
                    t: Throwable
                ) {
                    // A network or parse error hides the container but leaves any earlier rows in
                    // clinicalList.
                    if (pDialog.isShowing) {
                        pDialog.dismiss()
                    }
                    findViewById<View>(R.id.cv).visibility = View.GONE
                    findViewById<View>(R.id.txt_no_search).visibility = View.VISIBLE
                }
            })
    }

    override fun onDestroy() {
        // Runs whether or not a callback already dismissed the dialog, covering a screen that
        // closes while the request is still pending.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun getContentView(): Int {
        return R.layout.activity_clinical
    }
}
