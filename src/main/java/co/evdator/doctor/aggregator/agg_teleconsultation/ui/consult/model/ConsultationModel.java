/*
 * Holds one consultation session as the server sends it. Gson fills each private field from the
 * JSON key named in its @SerializedName, so a Java field can be renamed, but the annotation string
 * must keep matching the payload. Being Serializable, a whole session can travel as an Intent or
 * Bundle extra. The getters and setters only read and write the fields, with no checks or
 * conversion.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One video consultation session; sessionStatus 0-4, isSessionExpired 0/1. */
public class ConsultationModel implements Serializable {

    /**
     * A string key missing from the JSON leaves its field null, and every getter returns that null
     * as is.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("patientName")
    private String patientName;
    @SerializedName("patientMobile")
    private String patientMobile;
    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("token")
    private String token;
    @SerializedName("patientId")
    private String patientId;
    @SerializedName("sessionName")
    private String sessionName;
    @SerializedName("archivedLink")
    private String archivedLink;
    /**
     * createdAt and expiringAt stay as the raw strings received; nothing here parses or compares
     * them.
     */
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("expiringAt")
    private String expiringAt;
    @SerializedName("archiveId")
    private String archiveId;
    @SerializedName("doctorName")
    private String doctorName;
    @SerializedName("doctorUserId")
    private String doctorUserId;
    /**
     * When the payload has no isSessionExpired or sessionStatus key, Gson leaves these ints at 0,
     * so a missing key reads the same as a sent 0.
     */
    @SerializedName("isSessionExpired")
    private int isSessionExpired;
    @SerializedName("sessionStatus")
    private int sessionStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getArchivedLink() {
        return archivedLink;
    }

    public void setArchivedLink(String archivedLink) {
        this.archivedLink = archivedLink;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpiringAt() {
        return expiringAt;
    }

    public void setExpiringAt(String expiringAt) {
        this.expiringAt = expiringAt;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    /**
     * Returned as the int received, not turned into a boolean.
     */
    public int getIsSessionExpired() {
        return isSessionExpired;
    }

    public void setIsSessionExpired(int isSessionExpired) {
        this.isSessionExpired = isSessionExpired;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
}
