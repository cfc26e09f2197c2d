/*
 * Lists quizzes fetched for the key passed in the "ARTICLE_INTENT" extra. onCreate sets up the
 * RecyclerView with an adapter built over itemsList. onResume then requests data each time the
 * screen becomes visible, or clears the list and shows "No Data Found" when there is no network.
 * The Retrofit callback replaces the contents of itemsList in place and notifies the adapter. The
 * progress dialog is kept in a field so that onDestroy can dismiss it while a request is still
 * pending.
 */
package co.evdator.doctor.aggregator.quiz

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.conference.BaseActivity
import kotlinx.android.synthetic.main.activity_agg_quiz_list_by_speciality.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggQuizListBySpeciality : BaseActivity() {
    /**
     * This is assigned near the end of onCreate's try block and read in onResume and in both
     * callbacks, so setup has to reach that assignment before those run.
     */
    lateinit var specialityAdapter: AggQuizSpecialityAdapter

    /**
     * The adapter holds this same instance, so the activity clears and refills it rather than
     * replacing it, and the adapter then sees each change.
     */
    var itemsList: ArrayList<Quiz> = ArrayList()
    var searchKey : String =""
    /**
     * Holds the latest dialog so onDestroy can dismiss it if the activity ends before a callback
     * does.
     */
    private var progressDialog: ProgressDialog? = null

    override fun getContentView(): Int {
        return R.layout.activity_agg_quiz_list_by_speciality
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exception anywhere in setup, including !! on a missing "ARTICLE_INTENT" extra, is
        // caught and printed, and the lines after it in the block do not run.
        try {
            getIntentData()
            recycler_view.layoutManager = LinearLayoutManager(this)

            img_back.setBackgroundResource(R.drawable.ic_agg_back)
            img_back.setOnClickListener { onBackPressed() }

            searchKey = intent.getStringExtra("ARTICLE_INTENT")!!
            toolTitle_tv.text ="Quizzes"

            recycler_view.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

            specialityAdapter = AggQuizSpecialityAdapter(this, itemsList)
            recycler_view.adapter = specialityAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getIntentData() {
        if (intent != null) {
        }
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    /**
     * This runs after onCreate and again on every return to the screen, so the list is fetched
     * anew each time.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Utility.showSnackBar(recycler_view, "Please check your network connection", false, Snackbar.LENGTH_LONG)
            itemsList.clear()
            specialityAdapter.notifyDataSetChanged()
            txt_no_search.visibility = View.VISIBLE
            txt_no_search.text = "No Data Found"
            return
        }

        getDataFromAPi(searchKey)
        // The label is hidden as soon as the request is queued, and the callbacks show it again
        // when no data comes back.
        txt_no_search.visibility = View.GONE
    }


    private fun getDataFromAPi(searchKey: String) {
        // A new dialog is made for each call and cannot be cancelled, so it stays up until
        // onResponse or onFailure dismisses it.
        val pDialog = ProgressDialog(this)
        pDialog.setTitle("Loading data...")
        pDialog.setCancelable(false)
        pDialog.show()
        progressDialog = pDialog

        val quizCall = ApiManager.getServicegtd().fetchQuiz(searchKey, "fetchQuiz", Constants.User_id)
        quizCall.enqueue(object : Callback<Quiz.QuizResponse?> {
            override fun onResponse(
                call: Call<Quiz.QuizResponse?>,
                response: Response<Quiz.QuizResponse?>
            ) {
                // Callbacks can arrive after the activity is destroyed, and returning early keeps
                // them from touching its views and dialog.
                if (isDestroyed) return
                pDialog.dismiss()
                if (response.isSuccessful) {
                    // A success of 1 with an empty quiz list changes nothing: the previous items
                    // and the hidden label stay as they were.
                    if (response.body()!!.success == 1) {
                        Log.e("onResponse: ", "" + response.body()!!.quiz?.size.toString() + "")
                        if (response.body()!!.quiz!!.size > 0) {
                            txt_no_search.visibility = View.GONE
                            // clear followed by addAll replaces the contents in place; for
                            // example, 3 old items and 5 fetched ones leave 5.
                            if (itemsList.size > 0) {
                                itemsList.clear()
                            }
                            itemsList.addAll(response.body()!!.quiz!!)
                            specialityAdapter.notifyDataSetChanged()
                        }
                    } else {
                        txt_no_search.visibility = View.VISIBLE
                        txt_no_search.text = "No Data Found"
                        itemsList.clear()
                        specialityAdapter.notifyDataSetChanged()
                    }
                } else {
                    // An HTTP error status ends in the same empty state as a body whose success is
                    // not 1.
                    txt_no_search.visibility = View.VISIBLE
                    txt_no_search.text = "No Data Found"
                    itemsList.clear()
                    specialityAdapter.notifyDataSetChanged()
                }
            }

            // A network or conversion failure also clears the list and shows the empty label.
            override fun onFailure(call: Call<Quiz.QuizResponse?>, t: Throwable) {
                if (isDestroyed) return
                pDialog.dismiss()
                txt_no_search.visibility = View.VISIBLE
                txt_no_search.text = "No Data Found"
                itemsList.clear()
                specialityAdapter.notifyDataSetChanged()
            }
        })


    }
}
