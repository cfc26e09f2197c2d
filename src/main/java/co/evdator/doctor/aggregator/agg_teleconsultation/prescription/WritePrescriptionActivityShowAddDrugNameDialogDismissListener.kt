/*
 * Ignores dialog dismissal; as a Kotlin object, one shared instance can serve any dialog.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.content.DialogInterface

internal object WritePrescriptionActivityShowAddDrugNameDialogDismissListener :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {}
}
