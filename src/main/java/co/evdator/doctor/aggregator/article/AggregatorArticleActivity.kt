/*
 * Fetches articles for a search key passed in the launching Intent and lists them in a
 * RecyclerView. onCreate sets up the toolbar and list, binds ArticleAdapter to articleItems, and
 * then either calls callSearchApi or shows "No Data Found" with a network snackbar. callSearchApi
 * shows a non-cancelable progress dialog and enqueues the request, and every callback path
 * dismisses that dialog. On a non-empty reply, articleItems is refilled in place and the adapter
 * notified, because the adapter holds this same list instance.
 */
package co.evdator.doctor.aggregator.article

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
import kotlinx.android.synthetic.main.activity_aggregator_article.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorArticleActivity : BaseActivity() {

    var articleItems= ArrayList<Articles>()
    lateinit var articleAdapter: ArticleAdapter
    companion object {
        const val ARTICLE_INTENT = "ARTICLE_INTENT"
    }
    private var searchKey = ""
    override fun getContentView(): Int {
        return R.layout.activity_aggregator_article
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolTitle_tv.text = "ARTICLES"
        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        img_back.setOnClickListener {
            onBackPressed()
        }

        recycler_view.layoutManager= LinearLayoutManager(this)
        // This must run before the adapter is built at the next steps, because the adapter keeps
        // this instance. Reassigning the field later would leave the adapter showing a list that
        // no longer changes.
        articleItems= ArrayList()
        // A missing extra makes !! throw a NullPointerException here, and onCreate has no handler
        // for it.
        searchKey= intent.getStringExtra(ARTICLE_INTENT)!!
        recycler_view.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        articleAdapter= ArticleAdapter(this,articleItems )
        recycler_view.adapter= articleAdapter
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.visibility = View.GONE
            callSearchApi(searchKey)
        } else {
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG) }

    }
    private fun callSearchApi(searchKey: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()

        // Sends the key, the action string "fetchArticles" and Constants.User_id. Retrofit on
        // Android delivers the callbacks below on the main thread, which is why they touch views
        // directly.
        ApiManager.getServicegtd().fetchData(searchKey,"fetchArticles",Constants.User_id)
            .enqueue(object : Callback<Articles.ArticlesResponse> {
                override fun onResponse(
                    call: Call<Articles.ArticlesResponse>,
                    response: Response<Articles.ArticlesResponse>
                ) {
                    // The guard keeps dismiss from running on a dialog that is no longer showing.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // Hides the empty message first; each branch below that finds nothing shows it
                    // again.
                    txt_no_search.visibility = View.GONE

                    if (response.isSuccessful) {
                        // A missing body or articles list counts as no data.
                        if ((response.body()?.articles?.size ?: 0) > 0) {
                            val articles= response.body()!!.articles

                            // Clearing first makes a reply replace the earlier items instead of
                            // adding to them.
                            if(articleItems.size>0){
                                articleItems.clear()}

                            // An extra Articles with postType "0" goes ahead of the fetched ones.
                            // For example, 5 returned articles give 6 items in articleItems.
                            val firstarticles= Articles()
                            firstarticles.postType="0"
                            articleItems.add(firstarticles)
                            // The list is already known to be non-empty here, so let always adds
                            // it.
                            articles?.let { articleItems.addAll(it) }
                            articleAdapter.notifyDataSetChanged()

                        } else {
                            txt_no_search.visibility =View.VISIBLE
                            txt_no_search.text ="No Data Found"
                        }
                    } else {
                        txt_no_search.visibility =View.VISIBLE
                        txt_no_search.text ="No Data Found"
                    }
                }
                // Retrofit calls this on a network or conversion error, and the screen shows the
                // same message as an empty reply.
                override fun onFailure(call: Call<Articles.ArticlesResponse>, t: Throwable) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text ="No Data Found"
                }
            })
    }


}
