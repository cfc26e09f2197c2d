/*
 * Carries one comment as four strings, which Gson fills by their @SerializedName keys. sessionId
 * and doctorUserId are plain id strings, not object references. Being Serializable, the comment
 * can go into an Intent or Bundle extra.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One comment on a consultation session. */
public class SessionCommentsModel implements Serializable {

    /**
     * Any key missing from the JSON leaves its field null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("doctorUserId")
    private String doctorUserId;
    @SerializedName("commentText")
    private String commentText;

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

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }
}
