/*
 * Parses the list of doctors that can be tagged, each an id and username pair, behind an int
 * success flag.
 */
package co.evdator.doctor.tagDoctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * success is a primitive int, so a reply without it reads as 0, while a missing data key leaves
 * the list null.
 */
public class TaggableDoctorsResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<DoctorDetails> data = null;

    public int getSuccess() {
        return success;
    }

    public List<DoctorDetails> getData() {
        return data;
    }

    /**
     * Static nested, so Gson can build it without an outer instance; id is kept as text.
     */
    public static class DoctorDetails {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("username")
        @Expose
        private String username;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
