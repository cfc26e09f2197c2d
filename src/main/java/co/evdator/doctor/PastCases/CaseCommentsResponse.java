/*
 * Carries an int success flag and the list of comments for one case.
 */
package co.evdator.doctor.PastCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of getPastCaseComments: the comments of one past case. */
public class CaseCommentsResponse {

    @SerializedName("success")
    @Expose
    private int success;
    /**
     * This starts null and stays null when the reply has no data key, so it is not an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<PastComments> data = null;

    public int getSuccess() {
        return success;
    }

    public List<PastComments> getData() {
        return data;
    }
}
