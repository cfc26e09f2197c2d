/*
 * Shows a searchable list of webinars in a RecyclerView that is filled by an asynchronous Retrofit
 * call. onViewCreated stores the host activity as the context and calls fragmentCreated, which
 * sets up the list, adapter and search button, then loads with an empty query if the network is
 * up. callSearchApi shows a blocking progress dialog and enqueues the request. Its callbacks
 * dismiss the dialog and then either change webinarCmeList, the list handed to the adapter,
 * followed by notifyDataSetChanged, or show the "No Data Found" text.
 */
package co.evdator.doctor.aggregator.webinarcme

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.EndlessScrollListenerSocial

import kotlinx.android.synthetic.main.fragment_webinar_cme_layout.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class WebinarFragment : Fragment() {
    private lateinit var mContext: Context
    var webinarCmeList : ArrayList<Data> = ArrayList()
    lateinit var  webinarAdapter : WebinarAdapter
    lateinit var allScrollListener : EndlessScrollListenerSocial
    /**
     * Passed to callSearchApi as count and set back to "0" before each button search.
     */
    private var countConstants : String = "0"
    companion object{
        fun newInstance(): WebinarFragment {
            return WebinarFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webinar_cme_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment has no activity; onViewCreated runs while it is attached.
        mContext = activity!!
        fragmentCreated()
    }

    fun fragmentCreated(){
        val linearLayoutManager = LinearLayoutManager(mContext)
        recycler_view.layoutManager = linearLayoutManager
        // A new list is made before the adapter is built, so the adapter and the response
        // callbacks work on this same instance.
        webinarCmeList = ArrayList()
        val dividerItemDecoration = DividerItemDecoration(context, LinearLayout.VERTICAL)
        recycler_view.addItemDecoration(dividerItemDecoration)
        webinarAdapter = WebinarAdapter("UpcomingWebinar", mContext, webinarCmeList)
        recycler_view.adapter = webinarAdapter
        search_et.setHint("Search here for Webinar")

        if(NetworkUtils.isNetworkAvailable(context)) {
            txt_no_search.visibility = View.GONE
            // The first load uses an empty query with isLoadMore false, so the list is cleared
            // before results are added.
            callSearchApi(countConstants, false, "")
        }else{
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }

        search_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val queryData = search_et.getText().toString()
                if(NetworkUtils.isNetworkAvailable(context)) {
                    txt_no_search.visibility = View.GONE
                    countConstants = "0"
                    callSearchApi(countConstants, false, queryData)
                    // The field is cleared only after queryData has captured its text, so the
                    // request still carries what the user typed.
                    search_et.setText("")
                }else{
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                    Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
                }
            }
        })


    }

    fun hideKeyboard() {
        try {
            // If nothing has focus, the window token passed on is null; any exception here,
            // including a detached fragment, is printed rather than thrown.
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            val view: View? = activity!!.currentFocus
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With isLoadMore false, the current rows are replaced by the response; with true, they are
     * appended. For example, 5 rows followed by a load-more returning 3 gives 8 rows.
     */
    private fun callSearchApi(count: String, isLoadMore: Boolean, s: String) {
        try {
            println("callSearchApi IN")
            val progressDialog = ProgressDialog(mContext)
            progressDialog.setTitle("Loading Data...")
            // The dialog cannot be cancelled by the user, so it stays until onResponse or
            // onFailure dismisses it.
            progressDialog.setCancelable(false)
            progressDialog.show()
            println("callSearchApi IN 2")
            // The call returns at once; the list and views are only changed inside the callbacks
            // below.
            ApiManager.getWebinarCMEServicegtd().getWebinarDetails("getWebinarDetails", "0", "1", s)
                .enqueue(object : Callback<WebinarCMEResponse> {
                    override fun onResponse(call: Call<WebinarCMEResponse>, response: Response<WebinarCMEResponse>) {
                        try {
                            if (progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            txt_no_search.visibility = View.GONE
                            if (response.isSuccessful) {
                                // The old rows are cleared and the adapter is notified before the
                                // size check, so an empty result leaves an empty list rather than
                                // stale rows.
                                if (!isLoadMore) {
                                    webinarCmeList.clear()
                                    webinarAdapter.notifyDataSetChanged()
                                }
                                // A null body makes !! throw, and the catch below swallows it
                                // after the list may already have been cleared.
                                if (response.body()!!.data.size > 0) {
                                    println("callSearchApi IN 3")
                                    webinarCmeList.addAll(response.body()!!.data)
                                    webinarAdapter.notifyDataSetChanged()
                                } else {
                                    println("callSearchApi IN 4 " + response.body()!!.data.size)
                                    txt_no_search.visibility = View.VISIBLE
                                    txt_no_search.text = "No Data Found"
                                }
                            } else {
                                println("callSearchApi IN 5")
                                txt_no_search.visibility = View.VISIBLE
                                txt_no_search.text = "No Data Found"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On a network or parsing failure the current rows are kept, and only the
                    // message is shown.
                    override fun onFailure(call: Call<WebinarCMEResponse>, t: Throwable) {
                        try {
                            if (progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                            println("callSearchApi IN 5")
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
