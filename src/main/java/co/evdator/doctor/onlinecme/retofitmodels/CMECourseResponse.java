/*
 * Holds one API reply: a success code, a list of course records filled from the data array, a
 * message, and two point fields kept as strings. It has no logic, so any check of success before
 * using data is left to the code that reads it.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CMECourseResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Stays null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<CMECourseData> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("point_message")
    @Expose
    private String point_message;

    public String getPoint_message() {
        return point_message;
    }

    public void setPoint_message(String point_message) {
        this.point_message = point_message;
    }

    public String getPoint_difference() {
        return point_difference;
    }

    public void setPoint_difference(String point_difference) {
        this.point_difference = point_difference;
    }

    @SerializedName("point_difference")
    @Expose
    private String point_difference;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<CMECourseData> getData() {
        return data;
    }

    public void setData(List<CMECourseData> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
