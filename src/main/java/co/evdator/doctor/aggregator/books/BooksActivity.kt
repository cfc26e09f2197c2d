/*
 * Shows a list of books matching a search term passed in by the launching screen. onCreate reads
 * the term, sets up the toolbar and a vertical list, and then either calls callSearchApi or, when
 * offline, shows an empty-state message with a snackbar. callSearchApi blocks the screen with a
 * progress dialog, fetches books asynchronously and, on the reply, refills booksList in place
 * while switching between the results card cv and txt_no_search. The adapter holds this same list
 * instance, so after the adapter is built the list must be changed in place, not replaced.
 */
package co.evdator.doctor.aggregator.books

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import kotlinx.android.synthetic.main.activity_books.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class BooksActivity : BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_books
    }

    lateinit var booksAdapter: BooksAdapter
    var booksList: ArrayList<Books> = ArrayList()
    var searchKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If the extra is missing, !! throws, and the catch below then skips all remaining
            // setup, leaving the layout as inflated.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!

            centerTitleTv.text = searchKey
            toolTitle_tv.text = "BOOKS"
            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener { onBackPressed() }

            recycler_view.layoutManager = LinearLayoutManager(this)

            val dividerItemDecoration = DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
            recycler_view.addItemDecoration(dividerItemDecoration)

            // This instance is passed to the adapter on the next line; the callback later clears
            // and fills it, so notifyDataSetChanged shows the new rows.
            booksList = ArrayList()
            booksAdapter = BooksAdapter(this, booksList)

            recycler_view.adapter = booksAdapter

            if (NetworkUtils.isNetworkAvailable(this)) {
                cv.visibility = View.VISIBLE
                txt_no_search.visibility = View.GONE

                callSearchApi(searchKey, "fetchBooks")

            } else {
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
                cv.visibility = View.GONE
                Utility.showSnackBar(
                    txt_no_search,
                    "Please check your network connection",
                    false,
                    Snackbar.LENGTH_LONG
                );
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callSearchApi(
        searchKey: String,
        action: String
    ) {
        // The user cannot dismiss the dialog; onResponse and onFailure each dismiss it, so
        // whichever callback runs ends the loading state.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false) // disable dismiss by tapping outside of the dialog
        progressDialog.show()
        ApiManager.getServicegtd().fetchBooks(
            searchKey,
            action,
            Constants.User_id
        )
            .enqueue(object :
                Callback<Books.BooksResponse> {
                override fun onResponse(
                    call: Call<Books.BooksResponse>,
                    response: Response<Books.BooksResponse>
                ) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss()
                    }
                    // The card is shown first, then hidden again below when the reply is
                    // unsuccessful or contains no books.
                    txt_no_search.visibility = View.GONE
                    cv.visibility = View.VISIBLE
                    if (response.isSuccessful) {

                        // Clearing first stops a later response from appending to rows left by an
                        // earlier one.
                        if (booksList.size > 0) {
                            booksList.clear();

                        }
                        // A missing body or a null or empty books list counts as no results and
                        // swaps the card for the empty-state text.
                        if (response.body()?.books != null && response.body()!!.books!!.size > 0) {
                            txt_no_search.visibility = View.GONE

                            booksList.addAll(response.body()!!.books!!)
                            booksAdapter.notifyDataSetChanged()


                        } else {
                            cv.visibility = View.GONE
                            txt_no_search.visibility = View.VISIBLE
                        }

                    } else {
                        // A non-2xx response is shown the same way as an empty result.
                        cv.visibility = View.GONE

                        txt_no_search.visibility = View.VISIBLE
                    }

                }

                override fun onFailure(call: Call<Books.BooksResponse>, t: Throwable) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss()
                    }
                    // A transport failure, such as no connection or a body that cannot be parsed,
                    // also falls back to the empty-state text.
                    cv.visibility = View.GONE

                    txt_no_search.visibility = View.VISIBLE
                }
            })

    }


}
