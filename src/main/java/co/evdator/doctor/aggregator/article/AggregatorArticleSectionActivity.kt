/*
 * Shows articles for a search key from the launching Intent, using the "fetchArticlesAndroid"
 * request that returns a JustChecking body. onCreate sets up the toolbar and the list divider,
 * then either requests data or shows "No Data Found" with a network snackbar. The whole setup runs
 * inside a try block that only prints exceptions. This class keeps no adapter or item list of its
 * own. A non-empty reply is handed to Constants.setDataForArtciles together with the recycler
 * view.
 */
package co.evdator.doctor.aggregator.article

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import kotlinx.android.synthetic.main.activity_aggregator_article_section2.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorArticleSectionActivity : BaseActivity() {

    companion object {
        const val ARTICLE_INTENT = "ARTICLE_INTENT"
    }
    override fun getContentView(): Int {
        return  R.layout.activity_aggregator_article_section2
    }
    private var searchKey = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception in setup is printed and then swallowed, so the activity stays open with
        // whatever views were set before the throw.
        try {

            toolTitle_tv.text = "ARTICLES"
            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener {
                onBackPressed()
            }
            recycler_view.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
            // A missing extra throws here and is caught below. The toolbar and divider are already
            // set by then, but no request is made.
            searchKey= intent.getStringExtra(ARTICLE_INTENT)!!

            if (NetworkUtils.isNetworkAvailable(this)) {
                txt_no_search.visibility = View.GONE
                callSearchApi(searchKey)
            } else {
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
                Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG) }

        }catch (e:Exception){
            e.printStackTrace()
        }


    }
    private fun callSearchApi(searchKey: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()

         // Sends the key, the action string "fetchArticlesAndroid" and Constants.User_id. The
         // dialog is dismissed in both onResponse and onFailure.
         ApiManager.getServicegtd().fetchDataAndroid(searchKey,"fetchArticlesAndroid",Constants.User_id)
             .enqueue(object : Callback<JustChecking> {
            override fun onResponse(
                            call: Call<JustChecking>,
                            response: Response<JustChecking>) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                        }
                // Hides the empty message first; each branch below that finds nothing shows it
                // again.
                txt_no_search.visibility = View.GONE

                if (response.isSuccessful) {
                    // A missing body or data list counts as no data.
                    val articles =response.body()
                    if ((articles?.data?.size ?: 0) > 0) {
                        // Hands the whole body, this activity and the recycler view to
                        // Constants.setDataForArtciles. Building the list is left to that call.
                        Constants.setDataForArtciles(articles,this@AggregatorArticleSectionActivity,recycler_view)

                    } else {
                        txt_no_search.visibility =View.VISIBLE
                        txt_no_search.text ="No Data Found"
                    }
                } else {
                    txt_no_search.visibility =View.VISIBLE
                    txt_no_search.text ="No Data Found"
                }
            }
            // A network or conversion error shows the same "No Data Found" text as an empty or
            // unsuccessful reply.
            override fun onFailure(call: Call<JustChecking>, t: Throwable) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text ="No Data Found"
            }
        })
    }


}
