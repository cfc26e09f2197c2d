package co.evdator.doctor.Social;

import com.google.gson.annotations.SerializedName;

/** Answer of saving the specialities a user follows. */
public class SpecialtyReceiveResponse {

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
