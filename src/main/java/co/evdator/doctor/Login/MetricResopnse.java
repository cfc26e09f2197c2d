/*
 * Carries a bare success flag and message for replies that return no data.
 */
package co.evdator.doctor.Login;

import com.google.gson.annotations.SerializedName;

/** Plain success answer (metrics, feedback, logout). */
public class MetricResopnse {

    /**
     * This is null when the key is missing.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
