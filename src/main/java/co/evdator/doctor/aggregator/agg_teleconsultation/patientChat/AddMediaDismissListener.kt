/*
 * Closes the alert dialog it was built with whenever the clicked view is tapped.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class AddMediaDismissListener(private val alertDialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        alertDialog.dismiss()
    }
}
