/*
 * Holds a commenter's name and photo with the comment's text and time. Gson fills the fields, and
 * there are no setters.
 */
package co.evdator.doctor.PastCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One comment on a past case, as listed by getPastCaseComments and returned by addCommentToPastCase. */
public class PastComments {

    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("profileimage")
    @Expose
    private String profileimage;
    /**
     * The Java names differ from the JSON keys: comment_text fills commentText and
     * comment_datetime fills commentDatetime.
     */
    @SerializedName("comment_text")
    @Expose
    private String commentText;
    /**
     * The time stays a string and is not parsed here.
     */
    @SerializedName("comment_datetime")
    @Expose
    private String commentDatetime;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentDatetime() {
        return commentDatetime;
    }
}
