/*
 * Gson model of the upload answer: a numeric success flag and a message, both null when the server
 * omits them.
 */
package co.evdator.doctor.Server;

import com.google.gson.annotations.SerializedName;

/** Answer of upload_media.php. */
public class MediaUploadResponse {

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
