/*
 * Wraps a patient-list response: Gson reads success and message as strings, and the "data" array
 * into a list of PatientDataModel. A response without "data" leaves that list null.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** The doctor's patients. */
public class PatientModel {

    @SerializedName("success")
    private String success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<PatientDataModel> patientDataModelArrayList;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PatientDataModel> getPatientDataModelArrayList() {
        return patientDataModelArrayList;
    }
}
