/*
 * Click listener whose only action is to dismiss the alert dialog it was constructed with.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import android.view.View

import androidx.appcompat.app.AlertDialog

class DeleteRecordDismissListener(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        alertDialog.dismiss()
    }

}
