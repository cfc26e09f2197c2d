/*
 * Holds one case record as Gson decodes it: a map of chat messages under the key msg, plus
 * descriptive strings, counters, timestamps and an integer lock value. Apart from the map and
 * is_lock, every mapped value is a String, so numbers and dates stay exactly as the server sent
 * them and any arithmetic or date handling happens in callers. Three package-private fields,
 * likeStatus, liveOrPast and exitorSilent, carry no annotations and sit beside the mapped ones.
 * Marking the class Serializable lets Java serialization write an instance, and doing so also
 * writes the map and its ChatMessage values.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import co.evdator.doctor.VirtualCases.ChatMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization walks every non-transient field, including the map, so the runtime map and
 * each ChatMessage value must also be serializable, or writeObject throws
 * NotSerializableException.
 */
public class PastCase implements Serializable {
    @SerializedName("msg")
    public Map<String, ChatMessage> data;

    public Map<String, ChatMessage> getData() {
        return data;
    }

    public void setData(Map<String, ChatMessage> data) {
        this.data = data;
    }

    /**
     * totalComments, totalLikes and totalViews are Strings. Integer.parseInt(getTotalLikes())
     * throws NumberFormatException on null or non-numeric text, which includes a key the JSON
     * omitted.
     */
    @SerializedName("total_comments")
    @Expose
    private String totalComments;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("admin")
    @Expose
    private String admin;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * createdat, liveat, liveatdate and liveatime are kept as raw strings with no parsing here, so
     * their format is whatever the server sends, and splitting or parsing them belongs to callers.
     */
    @SerializedName("createdat")
    @Expose
    private String createdat;
    @SerializedName("drspeciality")
    @Expose
    private String drspeciality;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("isactive")
    @Expose
    private String isactive;
    @SerializedName("lastmsg")
    @Expose
    private String lastmsg;
    @SerializedName("liveat")
    @Expose
    private String liveat;
    @SerializedName("liveatdate")
    @Expose
    private String liveatdate;
    @SerializedName("liveatime")
    @Expose
    private String liveatime;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("total_likes")
    @Expose
    private String totalLikes;
    @SerializedName("total_views")
    @Expose
    private String totalViews;
    @SerializedName("case_type")
    @Expose
    private String case_type;
    /**
     * Stays null when the JSON omits deleted_at or sends null for it.
     */
    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;
    /**
     * Unlike isactive, which is a String, this lock value is a primitive int, so a missing is_lock
     * key leaves 0.
     */
    @SerializedName("is_lock")
    @Expose
    private int is_lock;

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getCase_type() {
        return case_type;
    }

    public void setCase_type(String case_type) {
        this.case_type = case_type;
    }

    /**
     * likeStatus and liveOrPast have no annotations, so a default Gson still maps them to keys
     * with the same names, while an expose-only Gson never touches them.
     */
    String likeStatus;
    String liveOrPast;

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLiveOrPast() {
        return liveOrPast;
    }

    public void setLiveOrPast(String liveOrPast) {
        this.liveOrPast = liveOrPast;
    }

    /**
     * Declared apart from the other mapped fields, but mapped the same way, from the key
     * groupname.
     */
    @SerializedName("groupname")
    @Expose
    private String groupname;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatedat() {
        return createdat;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    public String getDrspeciality() {
        return drspeciality;
    }

    public void setDrspeciality(String drspeciality) {
        this.drspeciality = drspeciality;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    public String getLiveat() {
        return liveat;
    }

    public void setLiveat(String liveat) {
        this.liveat = liveat;
    }

    public String getLiveatdate() {
        return liveatdate;
    }

    public void setLiveatdate(String liveatdate) {
        this.liveatdate = liveatdate;
    }

    public String getLiveatime() {
        return liveatime;
    }

    public void setLiveatime(String liveatime) {
        this.liveatime = liveatime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Follows the same pattern as likeStatus and liveOrPast: package-private with no annotations.
     */
    String exitorSilent;

    public String getExitorSilent() {
        return exitorSilent;
    }

    public void setExitorSilent(String exitorSilent) {
        this.exitorSilent = exitorSilent;
    }
}
