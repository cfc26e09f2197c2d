/*
 * Gson maps the outer "success" and "data" keys, and each element of "data" becomes one nested
 * DailySummary. The nested class has to stay static so that Gson can create it without an outer
 * instance. The outer fields are boxed or list types, so a missing key gives null.
 */
package co.evdator.doctor.dailysummary;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The daily summary per section. */
public class DailySummaryResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<DailySummary> data;

    public Integer getSuccess() {
        return success;
    }

    public List<DailySummary> getData() {
        return data;
    }

    /** One section of the summary: image is its key (cp, ls, sn, cd, btc, quiz, conf, cme). */
    public static class DailySummary {

        @SerializedName("image")
        private String image;
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("desc")
        private String desc;
        /**
         * This is a primitive int, so a missing or null "total" key reads as 0 rather than null.
         */
        @SerializedName("total")
        private int total;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getDesc() {
            return desc;
        }

        public int getTotal() {
            return total;
        }
    }
}
