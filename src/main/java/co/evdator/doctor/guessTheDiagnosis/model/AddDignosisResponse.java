/*
 * Gson fills this from the server's answer to an image upload: a success flag, a message and the
 * resulting DignosisPost, each left null when its key is absent.
 */
package co.evdator.doctor.guessTheDiagnosis.model;

import com.google.gson.annotations.SerializedName;

/** Answer of uploading a post image. */
public class AddDignosisResponse {

    /**
     * Integer rather than int, so a missing flag stays null and must be checked before comparing.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DignosisPost data;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DignosisPost getData() {
        return data;
    }
}
