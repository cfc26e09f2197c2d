/*
 * Shows a list of conferences fetched from the server for the key passed in the launching intent's
 * ARTICLE_INTENT extra. onCreate sets up the list, the back button and pull-to-refresh, then calls
 * getDataFromAggregatorSearch when a network is available. The Retrofit callback either refills
 * itemsList in place and notifies specialityAdapter, or clears the list and shows the no-data
 * text. pendingCall and pendingDialog hold the latest request and its dialog so that onDestroy can
 * cancel and close them.
 */
package co.evdator.doctor.aggregator.conference

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import kotlinx.android.synthetic.main.activity_agg_specialtiy_conference.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggSpecialtiyConferenceActivity : BaseActivity() {

    lateinit var specialityAdapter: ConferenceSpecialityAdapter
    /**
     * The same list object is handed to the adapter in onCreate. Every later change clears or
     * refills it in place and then calls notifyDataSetChanged.
     */
    var itemsList = ArrayList<Conference>()
    var searchKey:String=""
    /**
     * Each fetch overwrites these, so onDestroy only tracks the most recent request and dialog.
     */
    private var pendingCall: Call<Conference.ConferenceResponse?>? = null
    private var pendingDialog: ProgressDialog? = null

    override fun onDestroy() {
        // Cancelling makes Retrofit report the call through onFailure with isCanceled set, and
        // that callback returns before touching any views. Dismissing the dialog here keeps it
        // from outliving the activity's window.
        pendingCall?.cancel()
        pendingDialog?.dismiss()
        super.onDestroy()
    }

    override fun getContentView(): Int {
        return R.layout.activity_agg_specialtiy_conference
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            recycler_view.layoutManager =
                LinearLayoutManager(this)

            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onBackPressed()
                }
            })

            // The extra is required. When it is absent, !! throws into the catch at the end of
            // onCreate, and the adapter, the first fetch and the refresh listener are not set up.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!

            toolTitle_tv.text = "CONFERENCES"

            val itemDecor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            recycler_view.addItemDecoration(itemDecor)

            specialityAdapter =
                ConferenceSpecialityAdapter(this, itemsList, searchKey)

            recycler_view.adapter = specialityAdapter
            // Without a network no request is made. The list is emptied and the no-data text and a
            // snackbar are shown instead. The refresh listener repeats this same check.
            if (NetworkUtils.isNetworkAvailable(this)) {
                getDataFromAggregatorSearch(searchKey)
                txt_no_search.visibility = View.GONE
            } else {
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
                Utility.showSnackBar(recycler_view, "Please check your network connection", false, Snackbar.LENGTH_LONG)
                itemsList.clear()
                Log.e("onCreate: ", "" + itemsList.size.toString())
                specialityAdapter.notifyDataSetChanged()
            }


            swipeToRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The swipe spinner is stopped at once, because the modal progress dialog
                    // shows loading during the refetch.
                    swipeToRefresh.isRefreshing = false
                    if (NetworkUtils.isNetworkAvailable(this@AggSpecialtiyConferenceActivity)) {
                        getDataFromAggregatorSearch(searchKey)
                        txt_no_search.visibility = View.GONE
                    } else {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                        Utility.showSnackBar(recycler_view, "Please check your network connection", false, Snackbar.LENGTH_LONG)
                        itemsList.clear()
                        Log.e("onCreate: ", "" + itemsList.size.toString())
                        specialityAdapter.notifyDataSetChanged()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getDataFromAggregatorSearch(categoryName:String) {

        // A new dialog is created for each call. The callbacks close it through this local
        // reference, not through pendingDialog.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading data...")
        // The dialog cannot be dismissed by the user; only onResponse or onFailure below, or
        // onDestroy, closes it.
        progressDialog.setCancelable(false)
        progressDialog.show()
        pendingDialog = progressDialog

        // The category name, a fixed action string and the stored user id are sent. On Android,
        // Retrofit delivers both callbacks on the main thread, which lets them update views
        // directly.
        val call = ApiManager.getServicegtd().fetchConferences(categoryName,"fetchConferences", Constants.User_id)
        pendingCall = call
        call.enqueue(object : Callback<Conference.ConferenceResponse?> {
            override fun onResponse(
                call: Call<Conference.ConferenceResponse?>
                , response: Response<Conference.ConferenceResponse?>
            ) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (response.isSuccessful) {
                    // Any success value other than 1 is treated as no results, including a missing
                    // (null) one. For example, success 0 clears the list and shows the no-data
                    // text without a snackbar.
                    if (response.body()!!.success != 1) {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                        itemsList.clear()
                        Log.e("onCreate: ", "" + itemsList.size.toString())
                        specialityAdapter.notifyDataSetChanged()
                    } else {
                        Log.e("onResponse: ", response.body()!!.conferences!!.size.toString() + "")
                        if (response.body()!!.conferences!!.size > 0 ) {
                            txt_no_search.visibility = View.GONE
                            // Clearing first makes a refresh replace the rows rather than add to
                            // them: a second fetch returning 5 conferences leaves 5 items, not 10.
                            if (itemsList.size > 0) {
                                itemsList.clear()
                            }
                            itemsList.addAll(response.body()!!.conferences!!)
                            specialityAdapter.notifyDataSetChanged()
                        } else {
                            // Only this empty-list case also shows a snackbar; the other no-data
                            // paths just show the text.
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                            itemsList.clear()
                            Log.e("onCreate: ", "" + itemsList.size.toString())
                            specialityAdapter.notifyDataSetChanged()
                            Utility.showSnackBar(recycler_view,"No Data Found", false, Snackbar.LENGTH_LONG)
                        }

                    }
                } else {
                    // An HTTP error status ends up here and is shown the same way as an empty
                    // result.
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                    itemsList.clear()
                    Log.e("onCreate: ", "" + itemsList.size.toString())
                    specialityAdapter.notifyDataSetChanged()
                }

            }

            override fun onFailure(
                call: Call<Conference.ConferenceResponse?>
                , t: Throwable
            ) {
                // The cancel in onDestroy arrives here. The dialog is already closed by then, so
                // the callback returns without touching views.
                if (call.isCanceled) return
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // Network and response-conversion failures show the same empty state as a no-data
                // reply.
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
                itemsList.clear()
                Log.e("onCreate: ", "" + itemsList.size.toString())
                specialityAdapter.notifyDataSetChanged()
            }
        })
    }

}
