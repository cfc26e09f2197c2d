/*
 * Serializable holder for one media item: its id, owning record id, type number and path.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model

import java.io.Serializable

data class MediaDataModel(var id: String = "0",
                          var recordId: String = "0",
                          var recordType: Int = 0,
                          var mediaPath: String = "") : Serializable
