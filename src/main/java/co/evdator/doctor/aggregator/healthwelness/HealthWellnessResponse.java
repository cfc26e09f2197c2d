/*
 * Gson model of a grouped answer: a boxed success flag, then category groups (Datum), each holding
 * Datum_ items with title, date, image and pagelink. Datum_ is also the item type of
 * HealthTipsResponse, so a change to its fields changes both answers.
 */
package co.evdator.doctor.aggregator.healthwelness;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Health and wellness items grouped by category. */
public class HealthWellnessResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<Datum> data;

    public Integer getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("category")
        private String category;
        @SerializedName("data")
        private List<Datum_> data;

        public String getCategory() {
            return category;
        }

        public List<Datum_> getData() {
            return data;
        }
    }

    /**
     * Field names follow the JSON keys, including the lower-case pagelink; every value is a string
     * and stays null when its key is absent.
     */
    public static class Datum_ {

        @SerializedName("title")
        private String title;
        @SerializedName("date")
        private String date;
        @SerializedName("image")
        private String image;
        @SerializedName("pagelink")
        private String pagelink;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getImage() {
            return image;
        }

        public String getPagelink() {
            return pagelink;
        }
    }
}
