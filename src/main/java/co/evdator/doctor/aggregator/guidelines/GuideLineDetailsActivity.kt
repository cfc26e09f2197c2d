/*
 * Shows the detail entries for one GuideLine that arrives in the launching intent, loaded from the
 * server into a list. onCreate sets up the back button, the list with its adapter, the header
 * title and the lock icon's click handling. onResume calls callSearchApi each time the screen
 * comes to the front, or shows an empty message when there is no network. The response callback
 * refills itemList, stores the server's isLock flag and sets the lock icon. The click handler on
 * relativeLv reads that flag later to decide whether to open SubscribeDialog.
 */
package co.evdator.doctor.aggregator.guidelines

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
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog

import kotlinx.android.synthetic.main.activity_guide_line_details.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class GuideLineDetailsActivity : BaseActivity() {

    lateinit var adapter: GuideLinesDetailsAdapter
    lateinit var item: GuideLine
    /**
     * Replaced once in onCreate before the adapter receives it. After that it is only cleared and
     * refilled in place by the response callback.
     */
    var itemList: ArrayList<GuideLinesDetails> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.activity_guide_line_details
    }

    /**
     * Set only from a successful response that has data. It is read by the relativeLv click
     * handler and passed to the adapter, and only the value "1" is treated specially.
     */
    var isLock: String = ""
    /**
     * Kept as a field so onDestroy can dismiss a progress dialog that is still showing.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        img_back.setOnClickListener {
            onBackPressed()
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        itemList = ArrayList()

        // The launching intent must carry a GuideLine under GUIDELINE_INTENT. If it is absent,
        // casting null to the non-null type throws and onCreate fails.
        item = intent.getParcelableExtra(GUIDELINE_INTENT) as GuideLine
        toolTitle_tv.text = item.medicalSpeciality

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recycler_view.addItemDecoration(dividerItemDecoration)

        adapter = GuideLinesDetailsAdapter(this, itemList, isLock)
        recycler_view.adapter = adapter

        toolTitle_tv.text = item.medicalSpeciality

        // At start the icon is shown only when articlesUnlocked is set to a value other than "1".
        // A null value leaves the icon as the layout defines it.
        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked != "1") {
            new_lock_iv.visibility = View.VISIBLE
        }

        relativeLv.setOnClickListener {

            Constants.printLog("isLock rlv $isLock")
            // With isLock "1", the dialog opens whenever articlesUnlocked is not "1", null
            // included. Otherwise it opens only for a non-null value other than "1". For example,
            // with articlesUnlocked null, isLock "1" opens the dialog and isLock "0" does nothing.
            if (isLock == "1") {
                if (Constants.articlesUnlocked == null || Constants.articlesUnlocked != "1") {
                    val subscribeDialog = SubscribeDialog(this@GuideLineDetailsActivity,null)
                    subscribeDialog.show()
                }
            } else {
                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked != "1") {
                    new_lock_iv.visibility = View.VISIBLE
                    val subscribeDialog = SubscribeDialog(this@GuideLineDetailsActivity,null)
                    subscribeDialog.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen fetches the list again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi(item.id)
        } else {
            recycler_view.visibility = View.GONE
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(
                txt_no_search,
                "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }
    }

    private fun callSearchApi(id: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        loadingDialog = progressDialog
        // The first two arguments are fixed; only the guideline id changes between calls.
        ApiManager.getServicegtd().getClinicalGuidelines("getClinicalGuidelines", "", id).enqueue(object : Callback<GuideLinesDetailsResponse> {
            override fun onFailure(call: Call<GuideLinesDetailsResponse>, t: Throwable) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
            }

            override fun onResponse(
                call: Call<GuideLinesDetailsResponse>,
                response: Response<GuideLinesDetailsResponse>
            ) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                txt_no_search.visibility = View.GONE
                recycler_view.visibility = View.VISIBLE
                if (response.isSuccessful) {
                    if (!response.body()?.data.isNullOrEmpty()) {
                        val data = response.body()!!.data

                        // Clearing before addAll keeps repeated resumes from appending the same
                        // entries twice.
                        if (itemList.size > 0)
                            itemList.clear()

                        isLock = response.body()!!.isLock
                        Constants.printLog("articlesUnlocked " + Constants.articlesUnlocked.toString()+" isLock : "+isLock)

                        // When isLock is "1", the icon hides only if articlesUnlocked equals "1".
                        // For any other isLock value it stays visible whatever articlesUnlocked
                        // holds.
                        if (response.body()!!.isLock == "1") {

                            if (Constants.articlesUnlocked != null && Constants.articlesUnlocked == "1") {

                                new_lock_iv.visibility = View.GONE
                            } else {
                                new_lock_iv.visibility = View.VISIBLE
                            }

                        } else {
                            new_lock_iv.visibility = View.VISIBLE
                        }

                        itemList.addAll(data)
                        // The adapter was built with isLock as it stood before any response, so
                        // the new value is passed here after the list is refilled.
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
        })
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog still open from a pending request from outliving the
        // activity's window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val GUIDELINE_INTENT: String = "GUIDELINE_INTENT"
    }
}
