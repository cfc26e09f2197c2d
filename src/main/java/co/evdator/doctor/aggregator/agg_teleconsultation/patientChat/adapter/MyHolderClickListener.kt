package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.view.View

/**
 * A single stateless instance can be shared by every row. Setting it makes a view clickable, so
 * the view swallows the tap.
 */
internal object MyHolderClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Consumes the click without any action
    }
}
