/*
 * On any click, clears the given SignatureView and then dismisses the given AlertDialog; both are
 * fixed at construction, and the clicked view is ignored.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.view.View

import androidx.appcompat.app.AlertDialog

import co.evdator.doctor.aggregator.agg_teleconsultation.util.SignatureView

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class WritePrescriptionActivityShowDigitalSignClearAndDismissListener(
    private val signatureView: SignatureView,
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        signatureView.clear()
        alertDialog.dismiss()
    }
}
