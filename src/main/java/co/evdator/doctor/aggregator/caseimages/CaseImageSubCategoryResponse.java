/*
 * Gson model of a two-level answer: a success flag (primitive int, 0 when absent) and a list of
 * sub categories, each with its name and its CaseImageDiseases.
 */
package co.evdator.doctor.aggregator.caseimages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getCaseImagesSubCategory: the sub categories of one category, each with its diseases.
 */
public class CaseImageSubCategoryResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("data")
    private List<Datum> data;

    public int getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Both levels read the JSON key "data"; here it holds diseases, one level up it holds these
     * sub categories.
     */
    public static class Datum {
        @SerializedName("subcategoryName")
        private String subcategoryName;
        @SerializedName("data")
        private List<CaseImageDiseases> data;

        public String getSubcategoryName() {
            return subcategoryName;
        }

        public List<CaseImageDiseases> getData() {
            return data;
        }
    }
}
