package co.evdator.doctor.Databases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One recent search (text and whether it was a health-tips or medical-news search). */
public class SearchTerms {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("searchTerm")
    @Expose
    private String searchTerm;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }


}
