/*
 * Gson fills the fields from the JSON keys named in @SerializedName and the getters return them
 * unchanged. @Expose only matters if the Gson instance excludes unannotated fields. A key missing
 * from the body leaves its field null, including both lists, so callers check for null before
 * iterating.
 */
package co.evdator.doctor.conference.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the conference home request: the specialities and the upcoming conferences.
 */
public class ConferenceResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("point_difference")
    @Expose
    private String point_difference;
    @SerializedName("dateTime")
    @Expose
    private String dateTime;
    @SerializedName("specialities")
    @Expose
    private List<Speciality> specialities = null;
    @SerializedName("upcomingConferences")
    @Expose
    private List<UpcomingConference> upcomingConferences = null;

    public Integer getSuccess() {
        return success;
    }

    public String getPoint_difference() {
        return point_difference;
    }

    public String getDateTime() {
        return dateTime;
    }

    public List<Speciality> getSpecialities() {
        return specialities;
    }

    public List<UpcomingConference> getUpcomingConferences() {
        return upcomingConferences;
    }
}
