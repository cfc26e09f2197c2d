/*
 * Runs a keyword search for generic drugs and shows the results in a list. Tapping the search icon
 * clears the old results, reads and checks the text, hides the keyboard and, if a network is
 * available, calls callBrandedApi. callBrandedApi shows a progress dialog that Back cannot close
 * and starts an async Retrofit call. Its callbacks close the dialog, set which views are visible
 * and fill brandedItems in place. The adapter holds that same list object, so it must be changed
 * in place and then followed by notifyDataSetChanged. loadingDialog links callBrandedApi to
 * onDestroyView, which closes a dialog that is still showing.
 */
package co.evdator.doctor.aggregator.drugdatabase

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import kotlinx.android.synthetic.main.fragment_branded.view.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class GenericFragment : Fragment() {

    /**
     * Created in onCreateView around brandedItems, so it must not be used before the view is
     * inflated.
     */
    lateinit var adapter: BrandedAdapter
    var brandedItems: ArrayList<Drug> = ArrayList()
    private lateinit var searchKey: String
    /**
     * Only the most recent dialog from callBrandedApi is kept here, for onDestroyView to dismiss.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The soft keyboard neither resizes nor pans this window's layout.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val rootView = inflater.inflate(R.layout.fragment_branded, container, false)

        rootView.recycler_view.layoutManager = LinearLayoutManager(context)
        val mDividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        rootView.recycler_view.addItemDecoration(mDividerItemDecoration)
        brandedItems = ArrayList()
        adapter = BrandedAdapter(context!!, brandedItems)
        rootView.recycler_view.adapter = adapter

        rootView.search_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Old results are cleared before any check, so a rejected search also leaves the
                // list empty.
                if (brandedItems.size > 0) {
                    brandedItems.clear()
                    adapter.notifyDataSetChanged()
                }
                searchKey = rootView.search_et.text.toString()
                hideKeyboard()
                // The predicate trim removes every character up to and including a space, control
                // characters too; for example "  \t" trims to "" and goes to the error branch.
                if (searchKey.isNotEmpty() && searchKey.trim { it <= ' ' } != "" ) {
                    if(searchKey.trim { it <= ' ' } != " ") {
                        // A network call is made only on this path.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            callBrandedApi(searchKey, rootView)
                        } else {
                            Utility.showSnackBar(rootView.search_et, "No Internet found", false, Snackbar.LENGTH_LONG)
                        }
                    } else {

                        rootView.search_et.setText("")
                        Utility.showSnackBar(rootView.search_et, "Please enter something to search", false, Snackbar.LENGTH_LONG)
                    }
                } else {

                    // Clears the field so whitespace-only input is not left in place.
                    rootView.search_et.setText("")
                    Utility.showSnackBar(rootView.search_et, "Please enter something to search", false, Snackbar.LENGTH_LONG)
                }
            }

        })
        return rootView
    }

    override fun onDestroyView() {
        // Any dialog still showing is closed so it does not outlast the view it was created for.
        if (loadingDialog?.isShowing == true)
            loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    fun hideKeyboard() {
        try {

            // activity!! throws if the fragment is detached; the catch below then stops that
            // exception from escaping.
            val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity!!.currentFocus

            // With no focused view the token is null. HIDE_NOT_ALWAYS leaves the keyboard open if
            // it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun callBrandedApi(searchKey: String, rootView: View) {
        // Each call makes a new dialog and overwrites loadingDialog, so onDestroyView sees only
        // the newest one.
        val progressDialog = ProgressDialog(context)
        progressDialog.setTitle("Loading Data...")
        // Back cannot dismiss it; only the callbacks below or onDestroyView do.
        progressDialog.setCancelable(false)
        progressDialog.show()
        loadingDialog = progressDialog

        // The call is queued and not run here; the callbacks below run later, after show() has
        // returned.
        val genericDrugCall = ApiManager.getServicegtd().fetchBrandedDrug("fetchDrugData", searchKey, "GenericDrugs")

        genericDrugCall.enqueue(object : Callback<DrugResposne> {
            // Network or parsing errors end here: the "no search" text is shown and the list is
            // hidden.
            override fun onFailure(call: Call<DrugResposne>, t: Throwable) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                rootView.img_no_search.visibility = View.GONE
                rootView.txt_no_search.visibility = View.VISIBLE
                rootView.rv_infotext.visibility = View.GONE
                rootView.recycler_view.visibility = View.GONE
            }

            override fun onResponse(call: Call<DrugResposne>, response: Response<DrugResposne>) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                rootView.img_no_search.visibility = View.GONE
                rootView.rv_infotext.visibility = View.GONE
                if (response.isSuccessful) {
                    if (!response.body()?.drug.isNullOrEmpty()) {
                        rootView.txt_no_search.visibility = View.GONE
                        rootView.recycler_view.visibility = View.VISIBLE
                        val drug = response.body()!!.drug
                        Constants.printLog("Constants.IS_DRUG_VALUE 4")
                        // Two shared values in Constants are reset each time a new result list is
                        // shown.
                        Constants.IS_DRUG_POSITION = ""
                        Constants.isDividerLineShown =false
                        // Clears again in case an earlier response filled the list after the
                        // click, so the new results replace the old ones and are not added to
                        // them.
                        if (brandedItems.size > 0) {
                            brandedItems.clear()
                        }
                        brandedItems.addAll(drug)
                        adapter.notifyDataSetChanged()
                    } else {
                        rootView.txt_no_search.visibility = View.VISIBLE
                        rootView.recycler_view.visibility = View.GONE
                    }
                } else {
                    rootView.txt_no_search.visibility = View.VISIBLE
                    rootView.recycler_view.visibility = View.GONE
                }
            }
        })
    }
}
