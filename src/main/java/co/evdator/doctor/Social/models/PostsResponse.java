/*
 * Wraps one posts response parsed by Gson: an Integer success code, the list of Post items under
 * data, and two point fields kept as raw strings.
 */
package co.evdator.doctor.Social.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostsResponse {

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


    /**
     * Held as an Integer, so it is null when the key is missing. Compare it with equals, or check
     * for null before unboxing.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Stays null rather than becoming empty when data is absent, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Post> data = null;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<Post> getData() {
        return data;
    }

    public void setData(List<Post> data) {
        this.data = data;
    }

}
