/*
 * Shows clinical guideline specialities in a two-column grid and sends typed search terms to
 * GuideLineSearchActivity. On creation, if the network is available, callSearchApi shows a
 * blocking progress dialog and fetches specialities asynchronously. The Retrofit callback then
 * either refills the itemList that the adapter shares or shows the "No Data Found" label. The
 * search icon reads the text field and hides the keyboard. It starts the search screen only when
 * the input is not blank and there is a connection. The dialog is stored in loadingDialog so that
 * onDestroy can dismiss it if the activity closes while a request is pending.
 */
package co.evdator.doctor.aggregator.guidelines

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity

import kotlinx.android.synthetic.main.activity_aggregator_guide_lines.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AggregatorGuideLinesActivity:BaseActivity() {
    private lateinit var searchKey: String

    lateinit var adapter: GuideLinesAdapter

    override fun getContentView(): Int {
        return R.layout.activity_aggregator_guide_lines
    }

    var itemList = ArrayList<GuideLine>()
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolTitle_tv.text = "CLINICAL GUIDELINES"

        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        img_back.setOnClickListener {
            onBackPressed()
        }

        recycler_view.layoutManager = GridLayoutManager(this,2)

        // The adapter keeps this exact list instance, so later updates must change it in place
        // rather than reassign itemList.
        itemList = ArrayList<GuideLine>()
        adapter = GuideLinesAdapter(this, itemList)
        recycler_view.adapter=(adapter)

        // Without a connection no request is made, so the label and a snackbar explain why the
        // grid is empty.
        if(NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi()
        }else{
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search,"Please check your network connection", false, Snackbar.LENGTH_LONG)
        }

        search_iv.setOnClickListener {
            searchKey = search_et.text.toString()
            hideKeyboard()
            // Trimming removes every character at or below a space, so input such as three spaces
            // becomes empty and is rejected.
            if (searchKey.isNotEmpty()&&searchKey.trim { it <= ' ' } != "" && searchKey.trim { it <= ' ' } != " ") {
                if (NetworkUtils.isNetworkAvailable(this)) {
                startActivity(Intent(this, GuideLineSearchActivity::class.java)
                        .putExtra("GUIDELINE_INTENT", searchKey))
                } else {
                    Utility.showSnackBar(search_et,"No Internet found", false, Snackbar.LENGTH_LONG)
                }
            } else {
                // Clearing the field throws away whitespace-only input before the prompt is shown.
                search_et.setText("")
                Utility.showSnackBar(search_et,"Please enter something to search", false, Snackbar.LENGTH_LONG)
            }
        }
    }

    fun hideKeyboard() {
        try {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(this.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun callSearchApi() {

        // The dialog is not cancelable, so only the callbacks or onDestroy close it.
        val progressDialog: ProgressDialog? = ProgressDialog(this)
        progressDialog!!.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        loadingDialog = progressDialog

        val call = ApiManager.getServicegtd().getMedicalSpecialities("getMedicalSpecialities")

        call.enqueue(object : Callback<GuideLineResponse> {
            override fun onResponse(call: Call<GuideLineResponse>, response: Response<GuideLineResponse>) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                txt_no_search.visibility = View.GONE

                // A null body, null data or an empty list all lead to the "No Data Found" branch.
                if (response.isSuccessful && !response.body()?.data.isNullOrEmpty()) {
                    val specialities = response.body()!!.data
                    // Clearing before addAll replaces the previous results instead of appending to
                    // them.
                    if (itemList.size > 0)
                        itemList.clear()
                    itemList.addAll(specialities)
                    adapter.notifyDataSetChanged()
                } else {
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                }
            }

            override fun onFailure(call: Call<GuideLineResponse>, t: Throwable) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
            }
        })
    }

    override fun onDestroy() {
        // Dismissing here stops a dialog that a pending request still shows from outliving the
        // activity's window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

}
