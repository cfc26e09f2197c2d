/*
 * A click handler that dismisses the AlertDialog passed in at construction, whatever view was
 * clicked; each instance serves one dialog.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.view.View

import androidx.appcompat.app.AlertDialog

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class WritePrescriptionActivityShowConfirmDoctorDetailsCloseListener(
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
    }
}
