/*
 * Shows a paged list of trending CP cases from the server in a RecyclerView, with a search box
 * that hands off to a separate search screen. onViewCreated stores the host activity as mContext
 * and then calls fragmentCreated. fragmentCreated binds the adapter to caseList, requests the
 * first page at offset "0" and attaches an endless-scroll listener that asks for more pages.
 * callSearchApi runs each request asynchronously behind a blocking progress dialog. On the first
 * page it puts one header entry holding the trending list in front of the cases, then appends
 * later pages and advances countConstants.
 */
package co.evdator.doctor.aggregator.casedatabase.cp

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.EndlessScrollListenerSocial
import co.evdator.doctor.aggregator.cases.Cases

import kotlinx.android.synthetic.main.fragment_app_cp_view_all.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggCpViewAllFragment : Fragment() {
    /**
     * The adapter holds this same list instance, so callSearchApi clears and appends to it in
     * place rather than reassigning it.
     */
    var caseList: ArrayList<Cases> = ArrayList()
    lateinit var cpViewAllAdapter: CpViewAllAdapter
    lateinit var allScrollListener: EndlessScrollListenerSocial
    // Offset sent to the server for the next page
    private var countConstants: String = "0"
    /**
     * Set only inside the search click handler.
     */
    private lateinit var searchKey: String
    /**
     * Assigned in onViewCreated; fragmentCreated and callSearchApi read it, so neither may run
     * before that assignment.
     */
    private lateinit var mContext: Context

    companion object {
        fun newInstance(): AggCpViewAllFragment {
            return AggCpViewAllFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_cp_view_all, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        mContext = activity!!
        fragmentCreated()

    }

    fun fragmentCreated() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        requireView().recycler_view.layoutManager = linearLayoutManager
        // A fresh list is made each time the view is created, so entries from an earlier view are
        // not kept.
        caseList = ArrayList()
        cpViewAllAdapter = CpViewAllAdapter(mContext, caseList)
        requireView().recycler_view.adapter = cpViewAllAdapter


        if (NetworkUtils.isNetworkAvailable(context)) {
            requireView().txt_no_search.visibility = View.GONE
            // loadmore is false, so the response handler clears the list before filling it.
            callSearchApi("", countConstants, false)

        } else {
            requireView().txt_no_search.visibility = View.VISIBLE
            requireView().txt_no_search.text = "No Data Found"
            Utility.showSnackBar(requireView().txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }

        requireView().search_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                searchKey = requireView().search_et.text.toString()
                hideKeyboard()
                // Input that is empty or only whitespace goes to the else branch, which clears the
                // field and asks for input.
                if (searchKey.isNotEmpty() && searchKey.trim() != "" && searchKey.trim() != " ") {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        // The untrimmed text is passed under "search_intent", and the current
                        // activity is finished, so Back does not return to this list.
                        startActivity(Intent(mContext, AggSearchCpViewAllActivity::class.java).putExtra("search_intent", searchKey))
                        activity!!.finish()
                    } else {
                        Utility.showSnackBar(requireView().search_et, "No Internet found", false, Snackbar.LENGTH_LONG)
                    }
                } else {
                    requireView().search_et.setText("")
                    Utility.showSnackBar(requireView().search_et, "Please enter something to search", false, Snackbar.LENGTH_LONG)
                }
            }
        })

        allScrollListener = object : EndlessScrollListenerSocial(linearLayoutManager) {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
            }

            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // More pages are requested only once the list holds at least 20 entries. A first
                // page of 15 cases plus the header gives 16 entries, so scrolling never asks for
                // more.
                if (caseList.size >= 20) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        requireView().txt_no_search.visibility = View.GONE
                        callSearchApi("", countConstants, true)
                    } else {
                        requireView().txt_no_search.visibility = View.VISIBLE
                        requireView().txt_no_search.text = "No Data Found"
                        Utility.showSnackBar(requireView().txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG)
                    }
                }
            }
        }
        // Removing the listener before adding it leaves this instance registered once; any
        // exception from the removal is only printed.
        try {
            requireView().recycler_view.removeOnScrollListener(allScrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().recycler_view.addOnScrollListener(allScrollListener)
    }

    fun hideKeyboard() {
        try {
            // context!! and activity!! sit inside the try, so a detached fragment just prints the
            // exception.
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            val view = activity!!.currentFocus
            // If nothing has focus, view is null and a null window token is passed.
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun callSearchApi(search_keyword: String, count: String, loadmore: Boolean) {
        try {
            // The dialog cannot be cancelled by the user; it is dismissed in both onResponse and
            // onFailure.
            val progressDialog = ProgressDialog(mContext)
            progressDialog.setTitle("Loading Data...")
            progressDialog.setCancelable(false)
            progressDialog.show()
            // The request carries Constants.User_id and count as the paging offset; the last
            // argument is an empty string.
            val call = ApiManager.getServicegtd().getTrendingCasesCP("getTrendingCasesCP", Constants.User_id, count, "")
            call.enqueue(object : Callback<Cases.CasesResponse> {
                override fun onResponse(call: Call<Cases.CasesResponse>, response: Response<Cases.CasesResponse>) {

                    try {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The reply may arrive after the view is destroyed; requireView would throw
                    // then, so the handler returns early.
                    if (view == null) return
                    requireView().txt_no_search.visibility = View.GONE
                    if (response.isSuccessful) {
                        // These locals shadow the field, which is why the field is reached through
                        // this@AggCpViewAllFragment.
                        val caseList: ArrayList<Cases> = arrayListOf()
                        val caseList1: ArrayList<Cases> = arrayListOf()

                        // A load-more reply keeps the existing entries; only the initial load
                        // clears them.
                        if (loadmore) {
                        } else {
                            this@AggCpViewAllFragment.caseList.clear()
                        }
                        // When the trending list is empty or missing, this page's total cases are
                        // not added either, and "No Data Found" is shown instead.
                        if (!response.body()?.trendingCasesCP.isNullOrEmpty()) {
                            val cases: Cases?
                            cases = Cases()
                            cases.trendingArticleList = response.body()!!.trendingCasesCP
                            cases.postType = "2"
                            caseList1.add(cases)
                            // The header entry is added only when the list is empty, so later
                            // pages append only totalCasesCP, which is asserted non-null.
                            if (this@AggCpViewAllFragment.caseList.size == 0) {
                                this@AggCpViewAllFragment.caseList.addAll(caseList1)
                                this@AggCpViewAllFragment.caseList.addAll(response.body()!!.totalCasesCP!!)
                            } else
                                this@AggCpViewAllFragment.caseList.addAll(response.body()!!.totalCasesCP!!)
                            // The offset is the list size without the one trending header row: a
                            // first page of 20 cases gives 21 entries, so the next request sends
                            // "20".
                            countConstants = (this@AggCpViewAllFragment.caseList.size - 1).toString()
                            // The whole list is redrawn after every page, not just the appended
                            // range.
                            cpViewAllAdapter.notifyDataSetChanged()
                        } else {
                            requireView().txt_no_search.visibility = View.VISIBLE
                            requireView().txt_no_search.text = "No Data Found"
                        }
                    } else {
                        // A non-2xx response keeps the current list and only shows the empty-state
                        // text.
                        requireView().txt_no_search.visibility = View.VISIBLE
                        requireView().txt_no_search.text = "No Data Found"
                    }
                }

                // On a network failure the loaded entries stay in place, and countConstants is
                // unchanged, so the next scroll repeats the same offset.
                override fun onFailure(call: Call<Cases.CasesResponse>, t: Throwable) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    if (view == null) return
                    requireView().txt_no_search.visibility = View.VISIBLE
                    requireView().txt_no_search.text = "No Data Found"
                }

            })
        } catch (e: Exception) {
            // Exceptions thrown while building the dialog or enqueueing the call are only printed.
            e.printStackTrace()
        }
    }
}
