/*
 * Shows a list of ICD-10 codes for a search term passed in the launching intent, fetched from the
 * server with the action "icd10Search". onCreate sets up the toolbar, RecyclerView and adapter
 * first. It then checks connectivity and either starts callSearchApi or shows the empty-state text
 * with a snackbar. callSearchApi shows a blocking progress dialog and keeps it in loadingDialog so
 * onDestroy can close it. It then enqueues the request, whose callbacks either refill the
 * adapter's shared list or swap cv for the empty-state text.
 */
package co.evdator.doctor.aggregator.icd10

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
import kotlinx.android.synthetic.main.activity_icd10_codes.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class Icd10Activity : BaseActivity() {

    lateinit var icd10Adapter: ICD10Adapter
    var icd10List = ArrayList<Data>()
    private var searchKey = ""
    private var loadingDialog: ProgressDialog? = null

    override fun getContentView(): Int {
        return R.layout.activity_icd10_codes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If the extra is absent, !! throws and the catch below only logs it, so none of the
            // remaining setup in this block runs.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!
            toolTitle_tv.text = "ICD 10 Codes"
            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener(View.OnClickListener { onBackPressed() })

            recycler_view.layoutManager = LinearLayoutManager(this)
            val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            recycler_view.addItemDecoration(dividerItemDecoration)

            icd10List = ArrayList()
            // The adapter holds this same list instance and results are written into it in place,
            // so assigning a new list to icd10List later would leave the adapter showing the
            // old rows.
            icd10Adapter = ICD10Adapter(this, icd10List)
            recycler_view.adapter = icd10Adapter

            // cv and txt_no_search are toggled as a pair throughout this class, so one is shown
            // while the other is hidden.
            if (NetworkUtils.isNetworkAvailable(this)) {
                cv.setVisibility(View.VISIBLE)
                txt_no_search.setVisibility(View.GONE)
                callSearchApi(searchKey, "icd10Search")
            } else {
                txt_no_search.setVisibility(View.VISIBLE)
                txt_no_search.text = "No Data Found"
                cv.setVisibility(View.GONE)
                Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callSearchApi(searchKey: String, action: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        // The dialog is also kept in a field because the callbacks may arrive after the activity
        // ends, and onDestroy must still be able to reach it.
        loadingDialog = progressDialog
        ApiManager.getServicegtd().fetchICD10(searchKey, action)
                .enqueue(object : Callback<ICA10Response> {
                    override fun onResponse(call: Call<ICA10Response>, response: Response<ICA10Response>) {
                        // The isShowing check skips the dismiss when the dialog is no longer
                        // shown, for example after onDestroy has already closed it.
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        if (response.isSuccessful) {
                            val data = response.body()?.data
                            // A null body, a null data field and an empty list all fall through to
                            // the empty state; a list of size 0 goes to the else branch.
                            if (data != null && data.size > 0) {
                                // Clearing before addAll replaces the rows instead of appending,
                                // so a second response of 5 items shows 5 rows, not 10.
                                if (icd10List.size > 0) {
                                    icd10List.clear()
                                }
                                icd10List.addAll(data)
                                icd10Adapter.notifyDataSetChanged()
                            } else {
                                cv.setVisibility(View.GONE)
                                txt_no_search.setVisibility(View.VISIBLE)
                            }
                        } else {
                            cv.setVisibility(View.GONE)
                            txt_no_search.setVisibility(View.VISIBLE)
                        }
                    }

                    // Network errors and body conversion errors end here and get the same empty
                    // state as a non-2xx response.
                    override fun onFailure(call: Call<ICA10Response>, t: Throwable) {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        cv.setVisibility(View.GONE)
                        txt_no_search.setVisibility(View.VISIBLE)
                    }
                })
    }

    override fun onDestroy() {
        // Dismissing here avoids a dialog window still attached to an activity that is being
        // destroyed.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
