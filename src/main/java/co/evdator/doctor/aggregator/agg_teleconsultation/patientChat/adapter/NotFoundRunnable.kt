/*
 * Puts the owner's download controls back when the media is not found: hides the progress bar,
 * shows a snackbar, restores the download button.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.view.View

internal class NotFoundRunnable(private val owner: DownloadFileCallback) : Runnable {
    override fun run() {
        owner.progressBar.visibility = View.GONE
        owner.adapter.showSnackBar("Error occurred! Media not found.")
        owner.ivDownloadButton.visibility = View.VISIBLE
    }
}
