/*
 * Gson maps "success" and "conferences" onto the two fields. If the body has no "conferences" key,
 * getConferences returns null rather than an empty list.
 */
package co.evdator.doctor.conference.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the request for one speciality's conferences.
 */
public class DetailsResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("conferences")
    @Expose
    private List<Details> conferences = null;

    public Integer getSuccess() {
        return success;
    }

    public List<Details> getConferences() {
        return conferences;
    }
}
