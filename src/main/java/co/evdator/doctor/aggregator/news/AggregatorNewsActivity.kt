/*
 * Shows a list of news items fetched from the server for a search term passed in by the launching
 * intent. onCreate sets up the toolbar and the RecyclerView with a NewsAdapter that shares
 * newsList. If a network is available it calls callSearchApi; otherwise it shows the "No Data
 * Found" text and a snackbar. The request's callbacks either refill newsList and notify the
 * adapter, or show the empty-state text.
 */
package co.evdator.doctor.aggregator.news

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.OpenSansRegularTextView
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView

import com.mikhaellopez.circularimageview.CircularImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorNewsActivity : BaseActivity() {
    lateinit var newsAdapter: NewsAdapter
    var newsList:ArrayList<News> = ArrayList()
    private var searchKey = ""

    override fun getContentView(): Int {
        return R.layout.activity_aggregator_news
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).text = "NEWS"
            findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
            findViewById<CircularImageView>(R.id.img_back).setOnClickListener {
                onBackPressed()
            }
            // The extra must be present: a null throws here, the catch below swallows it, and the
            // list stays empty with no request sent.
            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
            val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemDecorator)
            // Created before the adapter so that the adapter and the response callback hold the
            // same list instance; clear and addAll there change what the adapter shows.
            newsList = ArrayList()
            newsAdapter = NewsAdapter(this, newsList)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = newsAdapter
            if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
                callSearchApi(searchKey,"fetchNews")
            } else {

                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text ="No Data Found"

                Utility.showSnackBar(
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search),
                    "Please check your network connection",
                    false,
                    Snackbar.LENGTH_LONG
                )
            }

        } catch (e: java.lang.Exception) {
            // Any exception during setup, including a missing intent extra, is only logged, which
            // can leave the screen partly set up.
            e.printStackTrace()
        }
    }

    /**
     * Runs asynchronously; the progress dialog is not cancelable, so the screen stays blocked
     * until one of the two callbacks dismisses it.
     */
    private fun callSearchApi(searchKey: String, action:String) {

        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        val apiService = ApiManager.getServicegtd()
        // enqueue returns at once, and Retrofit delivers the result on the main thread, so the
        // callbacks can update views directly.
        apiService.fetchNews(searchKey,action,Constants.User_id ).enqueue(object :
            Callback<News.NewsResponse>
        {
            override fun onResponse(call: Call<News.NewsResponse>, response: Response<News.NewsResponse>) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()

                // Hidden first, then shown again by each branch that finds nothing to display.
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
                if (response.isSuccessful) {
                    // A null body or a null news list counts as size 0, so both fall into the
                    // empty-state branch.
                    if ((response.body()?.news?.size ?: 0) > 0) {
                        // Clearing replaces the old results instead of appending to them when the
                        // call runs again.
                        if (newsList.size > 0) {
                            newsList.clear()
                        }

                        // The size check above guarantees that news is non-null here.
                        newsList.addAll(response.body()?.news!!)
                        newsAdapter.notifyDataSetChanged()
                    } else {
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                    }
                } else {
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                }
            }
            // Network errors and response parsing failures both end here, and the list keeps
            // whatever it held before.
            override fun onFailure(call: Call<News.NewsResponse>, t: Throwable) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
            }
        })
    }
}
