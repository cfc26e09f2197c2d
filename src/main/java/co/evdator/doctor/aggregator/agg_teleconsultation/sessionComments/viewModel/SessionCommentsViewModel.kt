/*
 * Adds a doctor's comment to a teleconsultation session through a Retrofit call, then mirrors it
 * into a JSON array stored as a string through PreferencesHelper and republishes that session's
 * comments as LiveData. initAddSessionComment checks connectivity and starts the request. When the
 * server answers with a success flag of 1, the comment is prepended to the local array, and
 * onAddRecordSuccess then rebuilds the list on the UI thread via checkUpdateInCallMessages.
 * Progress, swipe-refresh, list and count are exposed as read-only LiveData backed by private
 * mutable holders. Server messages and errors are shown as snackbars, and each of those paths also
 * turns the progress flag off.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.sessionComments.viewModel

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PreferencesHelper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.IOException
import java.net.SocketTimeoutException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no reference to an activity; each method that needs one receives it as a parameter.
 */
class SessionCommentsViewModel : ViewModel() {
    private var TAG: String = SessionCommentsViewModel::class.java.getName()

    /**
     * Set true when a request starts, and set false when offline, after a successful add, or when
     * a snackbar or error is shown.
     */
    private val progressBarLoadingData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val progressBarIsLoading: LiveData<Boolean>
        get() = progressBarLoadingData

    fun updateProgressBarValue(value: Boolean) {
        progressBarLoadingData.value = value
    }

    private val swipeRefreshingData = MutableLiveData<Boolean>()

    /**
     * The default JVM getter for a property starting with "is" keeps the name isSwipeRefreshing,
     * so this renames it to getIsSwipeRefreshing for Java callers.
     */
    @get:JvmName("getIsSwipeRefreshing")
    val isSwipeRefreshing: LiveData<Boolean>
        get() =  swipeRefreshingData

    private val commentsLiveData= MutableLiveData<ArrayList<String?>>()

    val commentsData: LiveData<ArrayList<String?>>
        get() = commentsLiveData

    private val commentsCountLiveData = MutableLiveData<Int>()

    val commentsCount: LiveData<Int>
        get() = commentsCountLiveData

    /**
     * One list instance is cleared and refilled on every reload and posted as is, so the value
     * held by commentsLiveData is this same object.
     */
    private var commentsArrayList = ArrayList<String?>()

    // network request
    fun initAddSessionComment(context: AppCompatActivity,doctorUserId:String, sessionId:String, commentText:String) {
        // When no network is available, no request is sent and the progress flag is reset at once.
        if (Helper.isNetworkAvailable(context)) {
            // show progress bar
            progressBarLoadingData.value = true
            // calling update to server
            callAddSessionComment(context, doctorUserId,sessionId,commentText)
        } else {
            Helper.NetworkError(context)
            progressBarLoadingData.value = false
        }
    }

    // add session comment
    private fun callAddSessionComment(
        context: AppCompatActivity,doctorUserId:String, sessionId:String, commentText:String) {
        val apiInterface = ApiManager.getServiceTeleMedicine()
        // The action value from EnumActions is sent as the first argument, together with the ids
        // and the comment text.
        val call: Call<JsonObject>? = apiInterface!!.addSessionComment(EnumActions.ACTION_ADD_SESSION_COMMENT.action, doctorUserId,sessionId,commentText)
        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // handling sever response
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.has("success")) {
                        // For example, a body of {"success":1,"message":"ok"} gives success 1 and
                        // takes the local-update path. Any other value, such as 0, shows the
                        // server message instead.
                        val success = if (response.body() != null && response.body()!!["success"] != null) response.body()!!["success"].asInt else null
                        val msg = if (response.body() != null) {
                            val msg = response.body()!!["message"]
                            msg?.asString
                        }else{null}
                        // The local store is written before onAddRecordSuccess reloads it, so the
                        // reloaded list already contains the new comment.
                        if (success != null && success == 1) {
                            //add recently added data to local json
                            updateCommentsToLocal(context,doctorUserId, sessionId, commentText)
                            // on successful response handling fields
                            onAddRecordSuccess(context, sessionId)
                        }else{
                            showSnackBar(context,msg.toString())
                        }
                    }else{
                        // response has no success flag
                        showSnackBar(context,context.getString(R.string.something_went_wrong_try_again))
                    }
                }else{
                    // Reached for a non-2xx status or an empty body. Only 404 and 500 get their
                    // own messages.
                    when {
                        response.code() == 404 -> {
                            // Api not found
                            showErrorLog(context,context.getString(R.string.api_not_found))
                        }
                        response.code() == 500 -> {
                            // server error
                            showErrorLog(context,context.getString(R.string.server_error_msg))
                        }
                        else -> {
                            // unknown error
                            showErrorLog(context,context.getString(R.string.unknown_error_try_again))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // on error request
                Log.e(context.getLocalClassName(), "onError: $t")
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or the timeout message could never be shown.
                if (t is SocketTimeoutException) {
                    showErrorLog(context,context.getString(R.string.connection_time_out))
                } else if (t is IOException) {
                    showErrorLog(context,context.getString(R.string.weak_connection))
                } else {
                    showErrorLog(context,t.toString())
                }
            }
        })
    }

    // local json handling
    private fun updateCommentsToLocal(
        context: AppCompatActivity,
        doctorUserId: String,
        sessionId: String,
        commentText: String
    ) {
        // Every locally added entry gets the fixed id "0".
        val obj = JSONObject()
        obj.put("id", "0")
        obj.put("doctorUserId", doctorUserId)
        obj.put("sessionId", sessionId)
        obj.put("commentText", commentText)

        val preferencesHelper = PreferencesHelper(context)
        val key = "sessionCommentsModel"
        val oldAry = preferencesHelper.getStringPreference(key)
        // With stored data, a new array is built with the new entry first and the old entries
        // after it, so the newest comment leads. For example, stored [A,B] becomes [N,A,B].
        if (oldAry != null && oldAry.trim().length > 0) {
            try {
                val newAry = JSONArray()
                newAry.put(obj);
                val oldAryObject = JSONArray(oldAry)
                try {
                    run {
                        var i = 0
                        val len = oldAryObject.length()
                        while (i < len) {
                            newAry.put(oldAryObject.get(i))
                            i++
                        }
                    }
                } catch (e: JSONException) {
                    // A failure while copying is only logged, and whatever was copied up to that
                    // point is still saved.
                    e.printStackTrace()
                }
                preferencesHelper.saveStringPreference(key, newAry.toString())
                Log.e("NewAry", newAry.toString())
            } catch (e: Exception) {
                // If the stored string does not parse as a JSON array, nothing is saved and the
                // new comment is not kept locally.
                e.printStackTrace()
            }
        } else {
            // A missing or blank stored value starts a one-element array.
            val newAry = JSONArray()
            newAry.put(obj)
            preferencesHelper.saveStringPreference(key, newAry.toString())
            Log.e("firstAry", newAry.toString())
        }
    }

    // on successful add record
    private  fun onAddRecordSuccess(context: AppCompatActivity, sessionId: String){
        // update call message data from local
        context.runOnUiThread(Runnable {
            Helper().onSnackForHome(context, "Comments added successfully!")
            checkUpdateInCallMessages(context, sessionId)
            progressBarLoadingData.postValue(false)
        })
    }

    // update data from local json
    fun checkUpdateInCallMessages(context: AppCompatActivity, sessionId: String) {
        // The flag is set true here and false at the end with setValue, so callers must be on the
        // main thread.
        swipeRefreshingData.value = true
        val preferencesHelper = PreferencesHelper(context)
        // getData
        val key = "sessionCommentsModel"
        val oldAry = preferencesHelper.getStringPreference(key)
        // If nothing is stored, the list is not cleared, and its previous contents are posted
        // again.
        if (oldAry != null && oldAry.trim().length > 0) {
            commentsArrayList.clear()
            val respModel = Gson().fromJson(oldAry, JsonArray::class.java)
            //manual parsing
            for (j in 0 until respModel!!.size()) {
                val jObject1 = respModel.get(j)
                // Every stored element must be a JSON object; the sessionId match keeps only
                // comments for the requested session.
                val jObject = jObject1.getAsJsonObject()
                // Entries without commentText, or of another session, are skipped, so the count
                // can be lower than the stored array length.
                if (jObject.has("commentText") && jObject.get("sessionId")?.asString == sessionId) {
                    commentsArrayList.add(
                        jObject.get("commentText").getAsString()
                    )
                }
            }
        }
        // The list is posted and arrives later on the main thread, while the count is set at once.
        // For example, three matching entries give a count of 3.
        commentsLiveData.postValue(commentsArrayList as ArrayList<String?>?)
        commentsCountLiveData.value = commentsArrayList.size
        swipeRefreshingData.value = false
    }

    // handle snackbar
    fun showSnackBar(context: AppCompatActivity,message:String) {
        Log.i(TAG, "showSnackBar: $message")
        // postValue lets the flag be reset from any thread; the snackbar itself is shown on the
        // caller's thread.
        progressBarLoadingData.postValue(false)
        Helper().onSnackForHome(context,message)
    }

    // handle error log
    fun showErrorLog(context: AppCompatActivity,message:String) {
        // Unlike showSnackBar, the whole error path is moved onto the UI thread.
        context.runOnUiThread(Runnable {
            Log.i(TAG, "showErrorLog: $message")
            progressBarLoadingData.postValue(false)
            Helper.onErrorSnack(context, message)
        })
    }
}
