/*
 * Shows a two-column grid of calculator specialities and sends a typed search term on to
 * AggregatorCalculatorSearchActivity. onCreate connects the adapter to itemList and then makes the
 * only request, provided the network is available. The response callback clears and refills that
 * same list and notifies the adapter. The progress dialog is also kept in loadingDialog so
 * onDestroy can dismiss it if the activity closes before the response arrives.
 */
package co.evdator.doctor.aggregator.calculator

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView

import com.mikhaellopez.circularimageview.CircularImageView

import kotlinx.android.synthetic.main.activity_aggregator_calculator.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorCalculatorActivity : BaseActivity() {

    /**
     * Created in onCreate before the request starts, so the response callback can notify it.
     */
    lateinit var adapter: CalculatorAdapter
    /**
     * After being handed to the adapter, this instance is refilled in place and never reassigned.
     */
    var itemList = ArrayList<Calculator>()
    /**
     * Assigned only inside the search click handler; reading it before the first tap would throw
     * because it is lateinit.
     */
    private lateinit var searchKey : String
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).text = "MEDICAL CALCULATOR"
        findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
        findViewById<CircularImageView>(R.id.img_back).setOnClickListener { onBackPressed() }

        // Two columns, so three specialities fill one full row and half of the next.
        recycler_view.layoutManager = GridLayoutManager(this, 2)
        itemList =  ArrayList<Calculator>()
        adapter = CalculatorAdapter(this, itemList)
        recycler_view.adapter = adapter

        // The request is made only here, so specialities are loaded once per activity creation.
        if (NetworkUtils.isNetworkAvailable(this)){
            txt_no_search.visibility = View.GONE
            callSearchApi()
        }else{
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }

        search_iv.setOnClickListener {
            searchKey = search_et.text.toString()
            hideKeyboard()
            // trim { it <= ' ' } strips spaces and control characters, so input such as "   "
            // trims to "" and falls to the else branch.
            if (searchKey.length != 0 && searchKey.trim { it <= ' ' } != "" && searchKey.trim { it <= ' ' } != " ") {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    startActivity(Intent(this, AggregatorCalculatorSearchActivity::class.java).putExtra(AggregatorCalculatorSearchActivity.GUIDELINE_INTENT, searchKey))
                } else {
                    Utility.showSnackBar(search_et, "No Internet found", false, Snackbar.LENGTH_LONG)
                }
            }else{
                // Clears whitespace-only text before prompting the user to enter a term.
                search_et.setText("")
                Utility.showSnackBar(search_et, "Please enter something to search", false, Snackbar.LENGTH_LONG)
            }
        }

    }

    /**
     * currentFocus can be null, in which case a null token is passed; any exception is printed and
     * ignored.
     */
    fun hideKeyboard() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun callSearchApi(){
        try {
            val progressDialog = ProgressDialog(this)
            progressDialog.setTitle("Loading Data...")
            progressDialog.setCancelable(false)
            progressDialog.show()
            loadingDialog = progressDialog
            // Retrofit's enqueue runs the request in the background and, on Android, calls
            // onResponse or onFailure on the main thread, so views can be updated directly.
            ApiManager.getServicegtd().getCalculatorSpecialities("getCalculatorSpecialities").enqueue(object : Callback<CalculatorResponse>{
                override fun onResponse(call: Call<CalculatorResponse>, response: Response<CalculatorResponse>) {
                    try {
                        // The dismiss is guarded because the activity may already be gone when the
                        // callback runs.
                        if (progressDialog.isShowing) progressDialog.dismiss();
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                    // Hidden first, then shown again below for an empty, null or unsuccessful
                    // result.
                    txt_no_search.visibility = View.GONE
                    if (response.isSuccessful){
                        // isNullOrEmpty is true for both a null body and null or empty data, so
                        // the body()!! on the next line runs only when data has items.
                        if (!response.body()?.data.isNullOrEmpty()) {
                            val calculators = response.body()!!.data
                            // Clearing before addAll keeps a repeated load from duplicating
                            // entries.
                            if (itemList.size > 0) {
                                itemList.clear()
                            }
                            itemList.addAll(calculators)
                            adapter.notifyDataSetChanged()
                        }else{
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                        }
                    }else{
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                    }
                }

                // Network errors and conversion failures end here and show the same empty-state
                // text as an empty response.
                override fun onFailure(call: Call<CalculatorResponse>, t: Throwable) {
                    try {
                        if (progressDialog.isShowing) progressDialog.dismiss();
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
    /**
     * Must match the synthetic import, because recycler_view, search_et and txt_no_search are
     * resolved from activity_aggregator_calculator.
     */
    override fun getContentView(): Int {
        return R.layout.activity_aggregator_calculator
    }
}
