package co.evdator.doctor.PastCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of getPastCaseMessagesWithPagination (held as a call type; its body is not read). */
public class PastcasesResponsePagination {

    @SerializedName("success")
    @Expose
    private Integer success;

    public Integer getSuccess() {
        return success;
    }
}
