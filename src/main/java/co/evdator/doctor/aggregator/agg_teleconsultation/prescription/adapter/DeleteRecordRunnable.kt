/*
 * Runnable that has the listener's adapter delete a health record, reading the listener's model
 * and position when run.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

class DeleteRecordRunnable internal constructor(private val listener: DeleteRecordClickListener) : Runnable {

    override fun run() {
        listener.adapter.callDeleteHealthRecord(listener.model, listener.position)
    }

}
