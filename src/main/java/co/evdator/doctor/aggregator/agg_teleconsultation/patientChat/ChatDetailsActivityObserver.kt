/*
 * Watches an Int position and smoothly snaps the activity's chat list to that position on the UI
 * thread.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat

import androidx.lifecycle.Observer

internal class ChatDetailsActivityObserver<T>(private val chatDetailsActivity: ChatDetailsActivity) : Observer<Int> {
    override fun onChanged(position: Int) {
        // runOnUiThread runs the scroll at once on the UI thread, otherwise posts it there.
        chatDetailsActivity.runOnUiThread {
            // smoothSnapToPosition is a member extension of ChatDetailsActivity
            with(chatDetailsActivity) {
                rvChatDetails.smoothSnapToPosition(position)
            }
        }
    }
}
