package co.evdator.doctor.aggregator.cases;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of fetchCasesAndroid: the cases that match a search, grouped under their source
 * (Constants.setDataForCases shows one heading per group and one row per case).
 */
public class CasesSectionResponse {

    public static class CaseSection {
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
    }

    public static class Datum {
        @SerializedName("category")
        private String category;
        @SerializedName("data")
        private List<Cases> data;

        public String getCategory() {
            return category;
        }

        public List<Cases> getData() {
            return data;
        }
    }
}
