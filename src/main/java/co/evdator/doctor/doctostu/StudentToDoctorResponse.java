package co.evdator.doctor.doctostu;

import com.google.gson.annotations.SerializedName;

/** Answer of the student to doctor conversion; message "1" when done. */
public class StudentToDoctorResponse {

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
