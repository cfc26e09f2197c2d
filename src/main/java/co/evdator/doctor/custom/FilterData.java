/*
 * Gson reads "success" and the "data" list of FilterResponse entries; a missing key leaves that
 * getter returning null.
 */
package co.evdator.doctor.custom;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The specialities a feed can be filtered by. */
public class FilterData {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<FilterResponse> data;

    public Integer getSuccess() {
        return success;
    }

    public List<FilterResponse> getData() {
        return data;
    }
}
