/*
 * Shows a paged list of past cases from the server and sends search terms on to another screen.
 * onCreate wires a RecyclerView to an adapter that shares caseList, then requests the first page
 * with count "0" when the network is up. An endless-scroll listener asks for more pages, using
 * countConstants as the count, which each successful response recomputes. The first page puts a
 * single header row (postType "2", wrapping the trending list) ahead of the cases. Later pages
 * only append cases. Pressing search hands the text to AggSearchCpViewAllActivity and closes this
 * screen.
 */
package co.evdator.doctor.aggregator.casedatabase.cp

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.EndlessScrollListenerSocial
import co.evdator.doctor.aggregator.cases.Cases
import co.evdator.doctor.conference.BaseActivity

import kotlinx.android.synthetic.main.activity_agg_cp_view_all.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggCpViewAllActivity : BaseActivity() {
    /**
     * Built over the same caseList object that the callbacks mutate, so notifyDataSetChanged shows
     * their changes.
     */
    lateinit var cpViewAllAdapter: CpViewAllAdapter
    var caseList = ArrayList<Cases>()
    /**
     * Count string sent with each request; it starts at "0" and is set from the list size after
     * each page that returns trending cases.
     */
    var countConstants: String = "0"
    private lateinit var searchKey: String

    override fun getContentView(): Int {
        return R.layout.activity_agg_cp_view_all
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolTitle_tv.text = "Past Cases".toUpperCase()
        img_back.setBackgroundResource(R.drawable.ic_agg_back)

        img_back.setOnClickListener {
            onBackPressed()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = linearLayoutManager
        // caseList must be replaced before the adapter is built; replacing it afterwards would
        // leave the adapter holding a list the callbacks no longer fill.
        caseList = ArrayList()
        intent
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recycler_view.addItemDecoration(dividerItemDecoration)
        cpViewAllAdapter = CpViewAllAdapter(this, caseList)
        recycler_view.adapter = cpViewAllAdapter

        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi("", countConstants, false)
        } else {
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(
                    txt_no_search,
                    "Please check your network connection", false, Snackbar.LENGTH_LONG)
        }

        //----On search case edit text
        search_iv.setOnClickListener {
            // Kept in a field because the click lambda reads it after hiding the keyboard.
            searchKey = search_et.text.toString()
            hideKeyboard()

            // Input that is empty or only whitespace clears the field and prompts instead of
            // searching.
            if (searchKey.length == 0 || searchKey.trim().toString() == "" ||
                    searchKey.trim().toString() == " ") {
                search_et.setText("")
                Utility.showSnackBar(
                        search_et,
                        "Please enter something to search", false, Snackbar.LENGTH_LONG)
            } else {
                // With a connection, this screen starts the search screen and finishes, so Back
                // from search does not return here. Without one, it falls through to the snackbar.
                if (NetworkUtils.isNetworkAvailable(this@AggCpViewAllActivity)) {
                    val intent = Intent(this@AggCpViewAllActivity, AggSearchCpViewAllActivity::class.java)
                    intent.putExtra("search_intent", searchKey)
                    startActivity(intent)
                    finish()
                    return@setOnClickListener
                }
                Utility.showSnackBar(
                        search_et,
                        "No Internet found", false, Snackbar.LENGTH_LONG)
            }
            return@setOnClickListener
        }
        //--- pagination for list of archieve cases
        allScrollListener = object : EndlessScrollListenerSocial(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // More pages are requested only once the list holds at least 20 rows, header row
                // included. A first page of 10 cases gives 11 rows, so scrolling loads nothing
                // further.
                if (caseList.size >= 20) {
                    if (NetworkUtils.isNetworkAvailable(this@AggCpViewAllActivity)) {
                        txt_no_search.visibility = View.GONE
                        callSearchApi("", countConstants, true)
                    } else {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                        Utility.showSnackBar(
                                txt_no_search,
                                "Please check your network connection", false, Snackbar.LENGTH_LONG)
                    }
                }
            }
        }
        // Removing before adding keeps at most one registration of this listener. Failures are
        // only logged.
        try {
            recycler_view.removeOnScrollListener(allScrollListener)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        recycler_view.addOnScrollListener(allScrollListener)
    }

    fun hideKeyboard() {
        // With no focused view, currentFocus is null and a null token is passed.
        try {
            (
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    internal fun callSearchApi(searchKey: String, count: String, isLoadMore: Boolean) {
        // The dialog cannot be cancelled by the user. Both onResponse and onFailure dismiss it, so
        // it stays up until the call ends.
        val pd = ProgressDialog(this)
        pd.setTitle("Loading Data...")
        pd.setCancelable(false)
        pd.show()

        // Only the count varies between requests. The searchKey parameter is not passed here.
        ApiManager.getServicegtd().getTrendingCasesCP("getTrendingCasesCP", Constants.User_id, count, "")
                .enqueue(object : Callback<Cases.CasesResponse> {
                    override fun onResponse(call: Call<Cases.CasesResponse>, response: Response<Cases.CasesResponse>) {
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        txt_no_search.visibility = View.GONE
                        if (response.isSuccessful) {
                            val arrayList = ArrayList<Cases>()
                            val casesListList = ArrayList<Cases>()

                            // A first load replaces the list. A load-more keeps existing rows and
                            // appends.
                            if (!isLoadMore) {
                                caseList.clear()
                            }

                            // Rows are added only when the trending list is non-empty. Otherwise
                            // "No Data Found" shows and the list and count stay unchanged, even on
                            // a load-more.
                            if (!response.body()?.trendingCasesCP.isNullOrEmpty()) {
                                val cases = Cases()
                                cases.trendingArticleList = response.body()!!.trendingCasesCP
                                cases.postType = "2"
                                arrayList!!.add(cases)
                                // The header row goes in only when the list is empty, which on a
                                // first load follows the clear above. This keeps exactly one
                                // header at index 0.
                                if (caseList.size == 0) {
                                    caseList.addAll(arrayList!!)
                                    // The !! assertion throws if the body has no totalCasesCP,
                                    // although trendingCasesCP was present.
                                    caseList.addAll(response.body()!!.totalCasesCP!!)

                                } else {
                                    caseList.addAll(response.body()!!.totalCasesCP!!)

                                }
                                // The next request's count is the list size without the one
                                // header row. Example: first page with 20 cases gives 1 header +
                                // 20 rows and "20".
                                countConstants = (caseList.size - 1).toString()
                                cpViewAllAdapter.notifyDataSetChanged()
                            } else {
                                txt_no_search.visibility = View.VISIBLE
                                txt_no_search.text = "No Data Found"
                            }

                        } else {
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                        }
                    }

                    // A network failure leaves caseList and countConstants unchanged, so a later
                    // scroll asks for the same count again.
                    override fun onFailure(call: Call<Cases.CasesResponse>, t: Throwable) {
                        if (pd.isShowing) {
                            pd.dismiss()
                        }
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                    }
                })
    }

    /**
     * Assigned in onCreate before it is removed or added, so it is initialised before any use.
     */
    lateinit var allScrollListener: EndlessScrollListenerSocial

}
