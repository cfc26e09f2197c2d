/*
 * Mutable, Java-serializable record of a test name with its id, record and patient ids.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model

import java.io.Serializable

data class TestsDataModel (
    var id: String = "0",
    var recordId: String = "0",
    var patientId: String = "0",
    var testName: String = ""
) : Serializable
