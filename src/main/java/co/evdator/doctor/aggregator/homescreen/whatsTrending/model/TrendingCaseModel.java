/*
 * Holds one trending case as bound by Gson from the casesLiveTop array; the pager adapter reads it
 * for display, for routing and to build GroupDetails. JSON fields bind through @SerializedName.
 * The three-argument constructor instead sets caseTitle, authorName and postedDate, which carry no
 * annotation and are not read by the adapter. Apart from that constructor, the class exposes only
 * getters.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendingCaseModel implements Serializable {


    private String caseTitle;
    private String authorName;
    private String postedDate;
    @SerializedName("LastMsg")
    private String LastMsg;

    public String getLiveAtDate() {
        return LiveAtDate;
    }

    public String getLastMsg() {
        return LastMsg;
    }

    public String getSpeciality() {
        return Speciality;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getExit_group() {
        return exit_group;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public int getTotal_msg_count() {
        return total_msg_count;
    }

    public int getLikestatus() {
        return likestatus;
    }

    /**
     * Kept as an int here; the adapter turns it into a String when filling GroupDetails.
     */
    public int getIs_followed() {
        return is_followed;
    }

    /**
     * The adapter compares this with "cp" case-insensitively, so it must be non-null for any case
     * that reaches that comparison.
     */
    public String getCase_type() {
        return case_type;
    }

    public int getTotal_views() {
        return total_views;
    }

    public String getCity() {
        return City;
    }

    public String getAdmin() {
        return Admin;
    }

    public String getImage() {
        return Image;
    }

    public int getTotal_likes() {
        return total_likes;
    }

    public String getDoctorSpeciality() {
        return DoctorSpeciality;
    }

    public String getName() {
        return Name;
    }

    public String getLiveAt() {
        return LiveAt;
    }

    /**
     * Sent as the admin_id extra and compared with Constants.User_id to let a case's own user into
     * ChatActivity.
     */
    public String getUid() {
        return Uid;
    }

    public String getGdetails() {
        return Gdetails;
    }

    @SerializedName("LiveAtDate")
    private String LiveAtDate;

    public String getLiveAtTime() {
        return LiveAtTime;
    }

    @SerializedName("LiveAtTime")
    private String LiveAtTime;

    /**
     * Only the value 1 marks a case as locked; every other value, 0 included, is treated as open.
     */
    public int getIs_lock() {
        return is_lock;
    }

    @SerializedName("Speciality")
    private String Speciality;
    @SerializedName("IsActive")
    private String IsActive;

    @SerializedName("exit_group")
    private String exit_group;
    @SerializedName("CreatedAt")
    private String CreatedAt;

    /**
     * Numeric JSON fields are ints, so a key absent from the response leaves the field at 0.
     */
    @SerializedName("total_msg_count")
    private int total_msg_count;
    @SerializedName("likestatus")
    private int likestatus;
    @SerializedName("is_followed")
    private int is_followed;
    @SerializedName("case_type")
    private String case_type;

    @SerializedName("total_views")
    private int total_views;
    @SerializedName("City")
    private String City;
    @SerializedName("Admin")
    private String Admin;
    @SerializedName("Image")
    private String Image;
    @SerializedName("total_likes")
    private int total_likes;
    @SerializedName("DoctorSpeciality")
    private String DoctorSpeciality;
    @SerializedName("Name")
    private String Name;
    @SerializedName("LiveAt")
    private String LiveAt;
    @SerializedName("Uid")
    private String Uid;
    @SerializedName("Gdetails")
    private String Gdetails;
    @SerializedName("is_lock")
    private int is_lock;

    /**
     * The adapter trims this before comparing it with the live group ids, but passes the untrimmed
     * value on as the groupID extra.
     */
    public String getUidGroup() {
        return UidGroup;
    }

    @SerializedName("UidGroup")
    private String UidGroup;


    /**
     * The only constructor; it leaves every Gson-bound field at null or 0 when called from code.
     */
    public TrendingCaseModel(String caseTitle, String authorName, String postedDate) {
        this.caseTitle = caseTitle;
        this.authorName = authorName;
        this.postedDate = postedDate;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPostedDate() {
        return postedDate;
    }
}
