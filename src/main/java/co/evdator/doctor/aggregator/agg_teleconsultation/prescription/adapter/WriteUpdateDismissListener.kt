/*
 * Closes the given AlertDialog on click and does nothing else.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class WriteUpdateDismissListener(
    val alertDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        alertDialog.dismiss()
    }
}
