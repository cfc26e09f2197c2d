/*
 * Handles the Retrofit download of one record's media file. On a successful response the body goes
 * to the adapter's saveFile with the target file, string list, position and model. A failed save,
 * an unsuccessful status and a transport failure each end in a toast posted to the activity's UI
 * thread. Transport failures are also turned into a message that is passed to showErrorLog.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import android.util.Log

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback to download remote image or file
 */
class PrescriptionsRecyclerAdapterDownloadFileCallback internal constructor(
    private val adapter: PrescriptionsRecyclerAdapter,
    private val localFile: File,
    private val arrayList: ArrayList<String>,
    private val position: Int,
    private val model: HealthRecordsDataModel
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // Only an IOException from saving is caught here; any other exception propagates out
            // of the callback.
            try {
                adapter.saveFile(response.body()!!, localFile,
                        arrayList, position, model)
            } catch (e: IOException) {
                e.printStackTrace()
                // runOnUiThread posts the toast to the main thread, or runs it at once if already
                // on it.
                adapter.context.runOnUiThread { Helper().showCustomToast(adapter.context, "Failed to save media file!") }
            }
        } else {
            adapter.context
                .runOnUiThread { Helper().showCustomToast(adapter.context, "Error occurred! Media not found.") }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        Log.e(adapter.context.localClassName, "onFailure " + e.message + " \t\n " + e)
        // Order matters: SocketTimeoutException and UnknownServiceException are IOException
        // subclasses, so they must be tested before the general IOException branch; any other
        // error falls back to its toString.
        val message: String = when (e) {
            is UnknownServiceException -> adapter.context.getString(R.string.cleartext_communication_not_permitted)
            is SocketTimeoutException -> adapter.context.getString(R.string.connection_time_out)
            is IOException -> adapter.context.getString(R.string.weak_connection)
            else -> e.toString()
        }

        adapter.showErrorLog(message)

        adapter.context.runOnUiThread { Helper().showCustomToast(adapter.context, "Failed to open media file!") }
    }

}
