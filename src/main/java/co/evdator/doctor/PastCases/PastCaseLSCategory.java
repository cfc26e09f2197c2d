/*
 * Holds one category's id, name and URL, all as strings and read only through getters.
 */
package co.evdator.doctor.PastCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One learning-series category of the past-case home. */
public class PastCaseLSCategory {

    /**
     * The id is text, so compare it with equals; "3" and "03" do not match.
     */
    @SerializedName("category_id")
    @Expose
    private String category_id;
    @SerializedName("category_name")
    @Expose
    private String category_name;
    @SerializedName("category_url")
    @Expose
    private String category_url;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_url() {
        return category_url;
    }
}
