/*
 * On any click, clears the SignatureView passed in at construction without dismissing any dialog;
 * the clicked view itself is ignored.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.view.View

import co.evdator.doctor.aggregator.agg_teleconsultation.util.SignatureView

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class WritePrescriptionActivityShowDigitalSignClearListener(
    private val signatureView: SignatureView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        signatureView.clear()
    }
}
