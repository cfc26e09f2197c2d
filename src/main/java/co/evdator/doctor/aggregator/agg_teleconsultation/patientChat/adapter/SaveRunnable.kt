/*
 * Saves a downloaded response body to the owner's local file through the adapter, skipping the
 * save when the body is null. It then always hides the progress bar and refreshes the whole list.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.view.View
import okhttp3.ResponseBody
import retrofit2.Response

internal class SaveRunnable(private val owner: DownloadFileCallback, private val response: Response<ResponseBody>) : Runnable {
    override fun run() {
        response.body()?.let {
            owner.adapter.saveFile(it, owner.localFile, owner.model)
        }
        owner.progressBar.visibility = View.GONE
        owner.adapter.notifyDataSetChanged()
    }
}
