/*
 * Holds one health record as a flat, mutable bundle of record, prescription, doctor and patient
 * fields, with nested lists of media, medicines, tests and session comments, and is serializable
 * as a whole.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model

import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.SessionCommentsModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import java.io.Serializable
import java.util.ArrayList

/**
 * Each construction that omits createdAt calls Helper.getDateTime() again, so two default
 * instances can get different timestamps. Java serialization also needs every element type in the
 * four lists to be Serializable. Equality and hashCode cover all the var fields and lists, so
 * changing one after the object is stored in a hash-based collection breaks lookups.
 */
data class HealthRecordsDataModel(
    var id : String = "0",
    var doctorUserId : String = "0",
    var createdAt : String = Helper.getDateTime(),
    var recordName : String = "",
    var apiKey : String = "",
    var recordType : Int = 0,
    var recordDescription : String = "",
    var mediaArray: ArrayList<MediaDataModel> = java.util.ArrayList(),
    var consentOptIn : Int = 0,
    var prescriptionType : Int = 1,
    var medicineArray: ArrayList<MedicineDataModel> = java.util.ArrayList(),
    var testArray: ArrayList<TestsDataModel> = java.util.ArrayList(),
    var sessionCommentsModelArrayList: ArrayList<SessionCommentsModel> = java.util.ArrayList(),
    var version : String = "1",
    var doctorName : String = "",
    var doctorDegree : String = "",
    var speciality : String = "",
    var doctorClinicAddress : String = "",
    var signatureLink : String = "",
    var patientName : String = "",
    var patientMobile : String = "",
    var patientAge : String = "0",
    var patientSex : String = "",
    var specialNote : String = "No additional notes given!"
) : Serializable
