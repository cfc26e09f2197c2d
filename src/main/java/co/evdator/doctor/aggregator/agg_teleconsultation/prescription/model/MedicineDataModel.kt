/*
 * Serializable medicine line of a record, with quantity and days kept as strings and
 * isMedicalTest, isMorning, isAfternoon and isEvening as Int flags defaulting to 0.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model

import java.io.Serializable

data class MedicineDataModel(
    var id: String = "0",
    var recordId: String = "0",
    var doctorUserId: String = "0",
    var medicineName: String = "",
    var quantity: String = "1",
    var days: String = "1",
    var isMedicalTest: Int = 0,
    var isMorning: Int = 0,
    var isAfternoon: Int = 0,
    var isEvening: Int = 0
) : Serializable
