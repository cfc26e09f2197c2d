/*
 * Gson model of one category: its id, display name and categoryUrl, kept as strings exactly as the
 * JSON gives them, with null for any absent key.
 */
package co.evdator.doctor.aggregator.caseimages;

import com.google.gson.annotations.SerializedName;

/**
 * One case-image category (CaseImageFragment's grid).
 */
public class CategoryData {
    @SerializedName("id")
    private String id;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryUrl")
    private String categoryUrl;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }
}
