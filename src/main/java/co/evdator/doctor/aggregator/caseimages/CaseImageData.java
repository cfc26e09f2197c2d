package co.evdator.doctor.aggregator.caseimages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getImagesList: one page of case images, for a disease or a search key.
 */
public class CaseImageData {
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

    public static class Datum {
        @SerializedName("urls")
        private String urls;
        @SerializedName("dieaseName")
        private String dieaseName;

        public String getUrls() {
            return urls;
        }

        public String getDieaseName() {
            return dieaseName;
        }
    }
}
