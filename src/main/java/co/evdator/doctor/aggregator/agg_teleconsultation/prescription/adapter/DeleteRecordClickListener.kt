/*
 * Runs the confirm action of a delete dialog: it closes the dialog, then either shows a snackbar
 * and queues DeleteRecordRunnable on the main looper, passing this listener with its adapter,
 * model and position, or shows a network error.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AlertDialog

import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

internal class DeleteRecordClickListener(
    val adapter: PrescriptionsRecyclerAdapter,
    val alertDialog: AlertDialog,
    val model: HealthRecordsDataModel,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Dismissed first, so the dialog closes on both the online and offline paths.
        alertDialog.dismiss()
        // adapter.context must be an Activity here and below, or the cast throws.
        if (Helper.isNetworkAvailable(adapter.context as Activity)) {
            Helper().onSnackForHome(
                adapter.context as Activity,
                "Deleting your prescription..."
            )

            // The actual deletion runs after a short delay so the snackbar is shown first
            Handler(Looper.getMainLooper())
                .postDelayed(
                    DeleteRecordRunnable(this),
                    1000
                )
        } else {
            Helper.NetworkError(adapter.context as Activity)
        }
    }

}
