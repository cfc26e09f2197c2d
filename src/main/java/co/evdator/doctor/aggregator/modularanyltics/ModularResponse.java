package co.evdator.doctor.aggregator.modularanyltics;

import com.google.gson.annotations.SerializedName;

/**
 * One content view sent by addDataViews (what was opened, its category and whether it was opened
 * from the home screen or a search), and the answer to it.
 */
public class ModularResponse {

    @SerializedName("success")
    private int success;
    @SerializedName("webLink")
    private String webLink;
    @SerializedName("title")
    private String title;
    @SerializedName("categoryType")
    private String categoryType;
    @SerializedName("atHomeOrSearch")
    private String atHomeOrSearch;

    public int getSuccess() {
        return success;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getAtHomeOrSearch() {
        return atHomeOrSearch;
    }

    public void setAtHomeOrSearch(String atHomeOrSearch) {
        this.atHomeOrSearch = atHomeOrSearch;
    }
}
