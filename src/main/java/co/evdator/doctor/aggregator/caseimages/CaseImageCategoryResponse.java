/*
 * Gson model of a success flag and a CategoryData list; success is a primitive int, so a missing
 * key reads as 0.
 */
package co.evdator.doctor.aggregator.caseimages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getCaseImagesCategory.
 */
public class CaseImageCategoryResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("data")
    private List<CategoryData> data;

    public int getSuccess() {
        return success;
    }

    public List<CategoryData> getData() {
        return data;
    }
}
