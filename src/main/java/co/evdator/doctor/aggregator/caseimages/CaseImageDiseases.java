package co.evdator.doctor.aggregator.caseimages;

import com.google.gson.annotations.SerializedName;

/**
 * One disease of a case-image sub category; its id selects the images of CaseImageListActivity.
 */
public class CaseImageDiseases {
    @SerializedName("id")
    private String id;
    @SerializedName("diseaseName")
    private String diseaseName;

    public String getId() {
        return id;
    }

    public String getDiseaseName() {
        return diseaseName;
    }
}
