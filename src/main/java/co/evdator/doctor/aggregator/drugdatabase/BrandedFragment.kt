/*
 * Runs a drug search and lists the results. Tapping the search icon clears the current results,
 * hides the keyboard, checks the input and the network, then callBrandedApi sends an asynchronous
 * request. Its callback refills brandedItems, the same list the adapter draws from, and switches
 * between the list and the no-result text. The pending call and its progress dialog are kept in
 * fields so onDestroyView can cancel and dismiss them. onCreateView must run before any tap,
 * because it creates the list and the adapter that the click handler and the callbacks use.
 */
package co.evdator.doctor.aggregator.drugdatabase

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.homepage.customfont.OpenSansRegularEditTextView
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BrandedFragment : Fragment() {

    /**
     * Set only inside the click handler, and always before it is read there.
     */
    private lateinit var searchKey: String
    /**
     * The adapter holds this exact instance, so results must be changed in place with clear and
     * addAll and then announced with notifyDataSetChanged.
     */
    var brandedItems = ArrayList<Drug>()
    
    lateinit var adapter: BrandedAdapter
    
    /**
     * Null until the first search, and replaced by each new search, so onDestroyView cancels only
     * the most recent call.
     */
    private var brandedCall: Call<DrugResposne>? = null
    private var progressDialog: ProgressDialog? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        // This applies to the whole activity window, not just this fragment, so the layout is not
        // resized when the keyboard opens; the double bang throws if the fragment is not attached.
        activity!!.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        
        val view = inflater.inflate(R.layout.fragment_branded, container, false)
        
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        view.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)
        
        // A new list is made on every view creation, so the adapter built next shares that new
        // instance rather than an old one.
        brandedItems = ArrayList<Drug>()
        adapter = BrandedAdapter(context!!, brandedItems)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        
        view.findViewById<ImageView>(R.id.search_iv).setOnClickListener {
            
            // Old results are cleared before the input is checked, so even a blank or offline
            // search leaves the list empty.
            if (brandedItems.size > 0) {
                brandedItems.clear()
                adapter.notifyDataSetChanged()
            }
            
            searchKey = view.findViewById<OpenSansRegularEditTextView>(R.id.search_et).getText().toString()
            hideKeyboard()
            // Trimming with it <= ' ' also strips control characters, so input of three spaces
            // trims to "" and the field is reset to empty.
            if (searchKey.length == 0 || searchKey.trim { it <= ' ' } == "" || searchKey.trim { it <= ' ' } == " ") {
                view.findViewById<OpenSansRegularEditTextView>(R.id.search_et).setText("")
                Utility.showSnackBar(view.findViewById<OpenSansRegularEditTextView>(R.id.search_et), "Please enter something to search",
                        false, Snackbar.LENGTH_LONG)
            } else {
                
                // With no network a snackbar is shown and no request is made, so no progress
                // dialog appears.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Utility.showSnackBar(view.findViewById<OpenSansRegularEditTextView>(R.id.search_et), "No Internet found", false, Snackbar.LENGTH_LONG)
                    return@setOnClickListener
                } else {
                    callBrandedApi(searchKey,view)
                }
                
            }
            
        }
        
        return view
    }
    
    override fun onDestroyView() {
        // This stops any pending request and closes a dialog that would otherwise outlive the view
        // it belongs to.
        brandedCall?.cancel()
        progressDialog?.dismiss()
        super.onDestroyView()
    }
    
    /**
     * Takes the window token from the currently focused view, or passes null if nothing has focus.
     * HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it open. Any exception is printed
     * and swallowed.
     */
    fun hideKeyboard() {
        try {
            val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = activity!!.getCurrentFocus()
            imm.hideSoftInputFromWindow(view?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (exception: Exception) {
            exception.printStackTrace();
        }
        
    }
    
    
    /**
     * The dialog cannot be cancelled by the user, so it stays up until a callback or onDestroyView
     * dismisses it.
     */
    private fun callBrandedApi(searchKey: String,view:View) {
        
        val dialog = ProgressDialog(context)
        dialog.setTitle("Loading Data...")
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog
        
        
        // The first and third arguments are fixed strings; only searchKey comes from the user.
        val call = ApiManager.getServicegtd().fetchBrandedDrug("fetchDrugData", searchKey,"BrandedDrugs")
        brandedCall = call
        // Retrofit on Android delivers these callbacks on the main thread, which lets them change
        // views directly. They use the view captured when the search started.
        call.enqueue(object : Callback<DrugResposne> {
            
            override fun onResponse(call: Call<DrugResposne>, response: Response<DrugResposne>) {
                
                // The check is needed because onDestroyView may already have dismissed the dialog.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Whatever the result, the initial placeholder image and info text are hidden from
                // now on.
                view.findViewById<ImageView>(R.id.img_no_search).visibility = View.GONE
                view.findViewById<RelativeLayout>(R.id.rv_infotext).visibility = View.GONE
                if (response.isSuccessful) {
                    // isNullOrEmpty covers a null body, a null drug list and an empty one. For
                    // example, a successful body with an empty list shows the no-result text.
                    if (!response.body()?.drug.isNullOrEmpty()) {
                        
                        view.findViewById<TextView>(R.id.txt_no_search).visibility = View.GONE
                        view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
    
                        Log.d("TAG", "message success 1")
                        // The double bang cannot throw here, because the check above proved the
                        // body is non-null.
                        val drugResponse = response.body()!!
    
                        val data = drugResponse.drug
                        
                        Constants.printLog("Constants.IS_DRUG_VALUE 2")
                        // These shared values are reset the same way as in the back button handler
                        // of DrugDatabaseActivity.
                        Constants.IS_DRUG_POSITION = ""
                        Constants.isDividerLineShown = false
                        
                        // Clearing first means the list holds only this response's items, even if
                        // it was refilled after the tap.
                        if (brandedItems.size > 0) {
                            brandedItems.clear()
                        }
    
                        brandedItems.addAll(data)
                        
                        
                        adapter.notifyDataSetChanged()
                        
                    } else {
                        Log.d("TAG", "message fail 1")
                        view.findViewById<TextView>(R.id.txt_no_search).visibility = View.VISIBLE
                        view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        
                    }
                    
                } else {
                    // A non-2xx status is shown to the user exactly like an empty result.
                    Log.d("TAG", "message fail 2")
                    view.findViewById<TextView>(R.id.txt_no_search).visibility = View.VISIBLE
                    view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    
                }
                
            }
            
            
            // Network errors and cancellations both land here and show only the generic no-result
            // text.
            override fun onFailure(call: Call<DrugResposne>, t: Throwable) {
                
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                view.findViewById<ImageView>(R.id.img_no_search).visibility = View.GONE
                view.findViewById<TextView>(R.id.txt_no_search).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.rv_infotext).visibility = View.GONE
                view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            }
            
            
        })
        
    }
    
    
}
