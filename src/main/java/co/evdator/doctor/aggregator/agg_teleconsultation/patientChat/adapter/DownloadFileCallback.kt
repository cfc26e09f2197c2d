/*
 * Receives the result of a Retrofit download of a chat attachment and hands it to the adapter's
 * activity UI thread. A successful response goes to SaveRunnable, and an unsuccessful HTTP status
 * goes to NotFoundRunnable. A transport failure is logged, turned into a user-facing message and
 * then passed to FailureRunnable. Each runnable receives this callback, so the target file,
 * message model, progress bar and download button travel with it.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.util.Log
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DownloadFileCallback(
    val adapter: ChatMessagesRecyclerAdapter,
    val localFile: File,
    val model: MessageDataModel,
    val progressBar: ProgressBar,
    val ivDownloadButton: AppCompatImageView
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            try {
                // The body is not read here; it is handed over for use on the UI thread.
                adapter.appCompatActivity.runOnUiThread(SaveRunnable(this, response))
            } catch (e: IOException) {
                e.printStackTrace()
                adapter.appCompatActivity.runOnUiThread(SaveFailureRunnable(this))
            }
        } else {
            // Any status outside 200 to 299 takes this branch, not only 404.
            adapter.appCompatActivity.runOnUiThread(NotFoundRunnable(this))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        Log.e(adapter.appCompatActivity.localClassName, "onFailure ${e.message} \t\n $e")
        // Both of these exceptions are IOException subtypes, so they must be tested before the
        // general IOException branch.
        if (e is UnknownServiceException) {
            adapter.showErrorLog(adapter.appCompatActivity.getString(R.string.cleartext_communication_not_permitted))
        } else if (e is SocketTimeoutException) {
            adapter.showErrorLog(adapter.appCompatActivity.getString(R.string.connection_time_out))
        } else if (e is IOException) {
            adapter.showErrorLog(adapter.appCompatActivity.getString(R.string.weak_connection))
        } else {
            adapter.showErrorLog(e.toString())
        }
        // Posted after the message is shown, whichever branch matched.
        adapter.appCompatActivity.runOnUiThread(FailureRunnable(this))
    }
}
