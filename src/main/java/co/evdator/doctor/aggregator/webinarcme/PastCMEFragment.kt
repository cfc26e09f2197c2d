/*
 * Shows a searchable, paged list of webinar rows in a RecyclerView, fetched from the webinar
 * service. fragmentCreated wires up the list, adapter, search button and scroll listener, then
 * loads the first page. The search button and the endless scroll listener both send requests
 * through callSearchApi. These paths share the row list, the offset string countConstants and the
 * last searchKey: a search resets the offset to "0" and replaces the rows, while scrolling appends
 * rows and moves the offset to the list size. The empty-state text appears only when no rows are
 * held after a fetch.
 */
package co.evdator.doctor.aggregator.webinarcme

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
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
import co.evdator.doctor.Views.EndlessScrollListenerSocial
import co.evdator.doctor.homepage.customfont.OpenSansRegularEditTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class PastCMEFragment : Fragment() {
    /**
     * Empty-state text, which also anchors the offline snackbar.
     */
    private lateinit var txt_no_search: TextView
    lateinit var allScrollListener: EndlessScrollListenerSocial
    lateinit var webinarAdapter: WebinarAdapter
    /**
     * The adapter is built from this same list, and after that the list is only changed in place
     * with clear and addAll, so the adapter sees every change.
     */
    var webinarCmeList: ArrayList<Data> = ArrayList()
    private lateinit var mContext: Context
    /**
     * Paging offset, sent to the service as a string; after each non-empty page it becomes the
     * number of rows held, for example "20" after a first page of 20.
     */
    private var countConstants = "0"
    /**
     * Last submitted search text, kept so that pages loaded by scrolling use the same filter as
     * the search that produced the list.
     */
    var searchKey = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webinar_cme_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is detached at this point; mContext must be set before
        // fragmentCreated, which uses it for the layout manager, adapter and progress dialog.
        mContext = activity!!
        Constants.printLog("fragmentCreated")
        // Reset so that a recreated view starts from the first page with no filter.
        countConstants = "0"
        searchKey = ""

        txt_no_search = view.findViewById(R.id.txt_no_search);

        fragmentCreated()

    }

    fun fragmentCreated() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        // The fresh list must exist before the adapter below is built from it.
        webinarCmeList = ArrayList()
        val dividerItemDecoration = DividerItemDecoration(
            context, DividerItemDecoration.VERTICAL
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)

        requireView().findViewById<OpenSansRegularEditTextView>(R.id.search_et).hint="Search here for CME"
        webinarAdapter = WebinarAdapter("PastCME",mContext, webinarCmeList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = webinarAdapter
        // The first load uses offset "0" and an empty search key; when offline, only the empty
        // message and the snackbar appear.
        if (NetworkUtils.isNetworkAvailable(context)) {
            txt_no_search.visibility = View.GONE
            callSearchApi(countConstants, false, "")
        } else {
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(
                txt_no_search,
                "Please check your network connection",
                false,
                Snackbar.LENGTH_LONG
            )
        }

        requireView().findViewById<ImageView>(R.id.search_iv).setOnClickListener {
            // Read the text before the field is cleared below; an empty string searches with no
            // filter.
            searchKey=requireView().findViewById<OpenSansRegularEditTextView>(R.id.search_et).text.toString()
            if (NetworkUtils.isNetworkAvailable(context)) {
                txt_no_search.visibility = View.GONE
                // A new search starts again from the first page, and with isLoadMore false the old
                // rows are cleared only once a successful response arrives.
                countConstants = "0"
                callSearchApi(countConstants, false, searchKey)
                requireView().findViewById<OpenSansRegularEditTextView>(R.id.search_et).setText("");
            } else {
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
                Utility.showSnackBar(
                    txt_no_search,
                    "Please check your network connection",
                    false,
                    Snackbar.LENGTH_LONG
                )
            }
        }

        allScrollListener = object : EndlessScrollListenerSocial(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Pages are requested only when at least 20 rows are held, so a first page shorter
                // than that never triggers another request; each request uses the current
                // countConstants and searchKey.
                if (webinarCmeList.size >= 20) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        txt_no_search.visibility = View.GONE
                        callSearchApi(countConstants, true, searchKey)
                    } else {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                        Utility.showSnackBar(
                            txt_no_search,
                            "Please check your network connection",
                            false,
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }
        }

        // Removing before adding leaves at most one registration of this listener instance on the
        // RecyclerView.
        try {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).removeOnScrollListener(allScrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(allScrollListener)
    }


    /**
     * Hides the soft keyboard for whichever view currently has focus in the activity; any
     * exception, for example with no attached context, is only printed.
     */
    fun hideKeyboard() {
        try {
            (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                activity!!.currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * Takes no arguments; all state is set up in onViewCreated.
         */
        fun newInstance() = PastCMEFragment()
    }

    override fun onResume() {
        super.onResume()
        Constants.printLog("fragmentCreated onResume")
    }

    private fun callSearchApi(
        count: String,
        isLoadMore: Boolean,
        searchKey: String
    ) {
        try {
            println("callSearchApi IN")
            // The dialog cannot be cancelled, so it blocks the screen until onResponse or
            // onFailure dismisses it.
            var progressDialog = ProgressDialog(mContext)
            progressDialog.setTitle("Loading Data...")
            progressDialog.setCancelable(false)
            progressDialog.show()
            println("callSearchApi IN 2 $searchKey")
            // The offset sent is the field countConstants, read when the call is built, and the
            // text filter is the searchKey parameter; the call runs asynchronously and its results
            // arrive in the callbacks below.
            ApiManager.getWebinarCMEServicegtd().getWebinarDetails("getWebinarDetails",countConstants,"0",searchKey).enqueue(object : Callback<WebinarCMEResponse> {
                override fun onResponse(
                    call: Call<WebinarCMEResponse>,
                    response: Response<WebinarCMEResponse>
                ) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        txt_no_search.visibility = View.GONE
                        if (response.isSuccessful) {
                            // A first load or a new search replaces the rows, while load-more
                            // keeps them; clearing here rather than before the call keeps old rows
                            // visible if the request fails.
                            if (!isLoadMore) {
                                webinarCmeList.clear()
                                webinarAdapter.notifyDataSetChanged()
                            }
                            // A null body throws here. The catch below swallows it, so no rows
                            // are added and the message stays hidden.
                            val webinarCMEResponse: WebinarCMEResponse = response.body()!!
                            if (webinarCMEResponse.data.size > 0) {
                                println("callSearchApi IN 3")
                                webinarCmeList.addAll(webinarCMEResponse.data)
                                // Moves the offset forward by the rows just added: for example, 20
                                // held plus 15 returned gives "35" for the next page.
                                countConstants = webinarCmeList.size.toString()
                                webinarAdapter.notifyDataSetChanged()
                            } else {
                                println("callSearchApi IN 4 "+webinarCMEResponse.data.size)
                                // An empty page during load-more keeps the existing rows and
                                // leaves the message hidden; the message shows only when no rows
                                // are held at all.
                                if (webinarCmeList.size <= 0) {
                                    txt_no_search.visibility = View.VISIBLE
                                    txt_no_search.text = "No Data Found"
                                }
                            }
                        } else {
                            println("callSearchApi IN 5")
                            // A response that is not successful keeps any rows already shown, and
                            // the message appears only if the list is empty.
                            if (webinarCmeList.size <= 0) {
                                txt_no_search.visibility = View.VISIBLE
                                txt_no_search.text = "No Data Found"
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<WebinarCMEResponse>, t: Throwable) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        println("callSearchApi IN 6")
                        // On a network or parsing failure the same rule applies: the rows are
                        // kept, and the message shows only if no rows are held.
                        if (webinarCmeList.size <= 0) {
                            txt_no_search.visibility = View.VISIBLE
                            txt_no_search.text = "No Data Found"
                        }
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
