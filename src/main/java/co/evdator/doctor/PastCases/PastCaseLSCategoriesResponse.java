/*
 * Carries the category list for the past-case home, with a nullable success flag.
 */
package co.evdator.doctor.PastCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of getPastCaseLSCategories. */
public class PastCaseLSCategoriesResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * This is null, not an empty list, when the data key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<PastCaseLSCategory> data = null;

    public Integer getSuccess() {
        return success;
    }

    public List<PastCaseLSCategory> getData() {
        return data;
    }
}
