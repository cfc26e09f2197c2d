/*
 * Gson model of the getNewAds answer: a success value and a list of Datum entries, each holding
 * one ad's id, image path, target URL, client logo and offer text.
 */
package co.evdator.doctor.aggregator.new_ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getNewAds: the ads of one type. AdsRelativeLayout caches the data list as Gson JSON.
 */
public class NewAdsResponse {

    @SerializedName("success")
    private int success;
    @SerializedName("data")
    private List<Datum> data;

    /**
     * Returns the raw success value; Gson leaves this primitive at 0 when the key is absent.
     */
    public int getSuccess() {
        return success;
    }

    /**
     * Null when the answer has no data key, so callers check before iterating.
     */
    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("id")
        private String id;
        @SerializedName("imagePath")
        private String imagePath;
        @SerializedName("webUrl")
        private String webUrl;
        @SerializedName("clientLogo")
        private String clientLogo;
        @SerializedName("offers")
        private String offers;

        public String getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getClientLogo() {
            return clientLogo;
        }

        public String getOffers() {
            return offers;
        }
    }
}
