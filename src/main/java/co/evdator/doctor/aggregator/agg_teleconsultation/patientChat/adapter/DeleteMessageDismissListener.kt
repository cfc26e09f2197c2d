/*
 * Closes the dialog on any button press, whichever button index was clicked.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.content.DialogInterface

internal object DeleteMessageDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
