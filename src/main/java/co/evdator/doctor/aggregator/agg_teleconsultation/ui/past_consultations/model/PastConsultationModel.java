/*
 * Holds one past consultation as read from JSON. Each @SerializedName gives the exact key Gson
 * maps onto its field, so renaming a Java field is harmless but changing an annotation string
 * breaks parsing. Being Serializable, an instance can be put into an Intent or Bundle. The adapter
 * reads the display strings, recordConsentPatient, archivedLink and the comments list through the
 * getters; the setters and the four-argument constructor allow building instances in code.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PastConsultationModel implements Serializable {
    @SerializedName("sessionName")
    private String sessionName;

    /**
     * A date-time string that the adapter passes to Helper.getDateFromDateTimeString for display.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("patientName")
    private String patientName;

    @SerializedName("patientMobile")
    private String patientMobile;

    @SerializedName("doctorUserId")
    private String doctorUserId;

    /**
     * Kept as a String; the adapter appends " Records" to it as text and does no arithmetic on it.
     */
    @SerializedName("prescriptionCount")
    private String prescriptionCount;

    @SerializedName("id")
    private String id;

    @SerializedName("apiKey")
    private String apiKey;

    @SerializedName("archiveId")
    private String archiveId;

    @SerializedName("token")
    private String token;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("patientId")
    private String patientId;

    @SerializedName("message")
    private String message;

    @SerializedName("archivedLink")
    private String archivedLink;

    @SerializedName("expiringAt")
    private String expiringAt;

    @SerializedName("sessionStatus")
    private String sessionStatus;

    @SerializedName("doctorName")
    private String doctorName;

    /**
     * The ints read 0 when their key is missing from the JSON, because the no-argument constructor
     * leaves them at the Java default.
     */
    @SerializedName("isSessionExpired")
    private int isSessionExpired;

    /**
     * The adapter allows recording playback only when this equals exactly 1; 0, the value for a
     * missing key, blocks it.
     */
    @SerializedName("recordConsentPatient")
    private int recordConsentPatient;

    /**
     * The JSON key "sessionComments" maps to this differently named field. It stays null when the
     * key is absent, which the comments dialog treats like an empty list. Serializing the model
     * also serializes these elements, so SessionCommentsModel must be Serializable too.
     */
    @SerializedName("sessionComments")
    private ArrayList<SessionCommentsModel> sessionCommentsModelArrayList;


    /**
     * Gson uses this no-argument constructor to create instances before filling their fields from
     * JSON.
     */
    public PastConsultationModel() {
    }

    /**
     * Sets only the four display fields; every other String stays null and both ints stay 0, so
     * such an instance cannot start playback in the adapter.
     */
    public PastConsultationModel(String sessionName, String createdAt, String patientName, String patientMobile) {
        this.sessionName = sessionName;
        this.createdAt = createdAt;
        this.patientName = patientName;
        this.patientMobile = patientMobile;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Returned as stored; the adapter's click handler treats both null and empty as no recording.
     */
    public String getArchivedLink() {
        return archivedLink;
    }

    public void setArchivedLink(String archivedLink) {
        this.archivedLink = archivedLink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getExpiringAt() {
        return expiringAt;
    }

    public void setExpiringAt(String expiringAt) {
        this.expiringAt = expiringAt;
    }

    public String getPrescriptionCount() {
        return prescriptionCount;
    }

    public void setPrescriptionCount(String prescriptionCount) {
        this.prescriptionCount = prescriptionCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getIsSessionExpired() {
        return isSessionExpired;
    }

    public void setIsSessionExpired(int isSessionExpired) {
        this.isSessionExpired = isSessionExpired;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public ArrayList<SessionCommentsModel> getSessionCommentsModelArrayList() {
        return sessionCommentsModelArrayList;
    }

    public void setSessionCommentsModelArrayList(ArrayList<SessionCommentsModel> sessionCommentsModelArrayList) {
        this.sessionCommentsModelArrayList = sessionCommentsModelArrayList;
    }

    public int getRecordConsentPatient() {
        return recordConsentPatient;
    }

    public void setRecordConsentPatient(int recordConsentPatient) {
        this.recordConsentPatient = recordConsentPatient;
    }
}
