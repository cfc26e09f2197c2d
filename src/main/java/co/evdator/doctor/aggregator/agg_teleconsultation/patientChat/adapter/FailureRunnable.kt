/*
 * Puts the owner's download controls back after a media file fails to open: hides the progress
 * bar, shows a snackbar, restores the download button.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.view.View

internal class FailureRunnable(private val owner: DownloadFileCallback) : Runnable {
    override fun run() {
        owner.progressBar.visibility = View.GONE
        owner.adapter.showSnackBar("Failed to open media file!")
        owner.ivDownloadButton.visibility = View.VISIBLE
    }

}
