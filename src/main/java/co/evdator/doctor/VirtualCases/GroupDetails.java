/*
 * Describes one group or case, decoded by Gson from either of two response shapes, plus extra
 * values that callers set themselves. Capitalized keys such as "Name" and "UidGroup" fill one set
 * of fields, and lower-case keys such as "name" and "group_id" fill the *Pc set. Gson matches keys
 * case-sensitively, so only the set that matches the response gets values, and callers must read
 * the matching getters. The "msg" key decodes into a map of ChatMessage objects. Nothing here
 * derives one field from another; each getter returns its own field as stored.
 */
package co.evdator.doctor.VirtualCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class GroupDetails implements Serializable {
    /**
     * "UidGroup" fills this field, while the lower-case format's "group_id" goes to groupIdPc. So
     * getGroupId returns null unless the response used "UidGroup".
     */
    @Expose
    @SerializedName("UidGroup")
    private String groupId;

    @SerializedName("Name")
    @Expose
    private String GName;
    @SerializedName("Image")
    @Expose
    private String GImage;
    @SerializedName("Admin")
    @Expose
    private String GAdmin;
    /**
     * "Uid" fills adminUid and lower-case "uid" fills uidPc. They are separate fields, and a value
     * in one does not appear in the other.
     */
    @SerializedName("Uid")
    @Expose
    private String adminUid;
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;

    /**
     * LiveAt, LiveAtTime and LiveAtDate are kept as three separate strings. Nothing here combines
     * them, so a caller that needs a single moment must join them itself.
     */
    @SerializedName("LiveAt")
    @Expose
    private String livestat;

    @SerializedName("LiveAtTime")
    @Expose
    private String liveAtTime;

    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("LiveAtDate")
    @Expose
    private String liveAtDate;

    /**
     * createdDate and createdTime carry no annotation and have no link to createdAt. They hold
     * only what a caller sets.
     */
    String createdDate;
    String createdTime;
    @SerializedName("DoctorSpeciality")
    @Expose
    private String doctorSpecialty;

    @SerializedName("IsActive")
    @Expose
    private String isactive;
    @SerializedName("Speciality")
    @Expose
    private String speciality;

    String status;

    /**
     * "Gdetails" is stored as a raw String, and any structure inside it is not decoded here.
     */
    @SerializedName("Gdetails")
    @Expose
    private String gDetails;

    @SerializedName("LastMsg")
    @Expose
    private String lastMsg;

    /**
     * "summary" fills summaryPc even though it sits among the capitalized keys. Its getter is
     * getSummaryPc.
     */
    @SerializedName("summary")
    @Expose
    private String summaryPc;

    @SerializedName("City")
    @Expose
    private String adminCity;

    /**
     * "exited" fills exitOrSilent. A separate unannotated field, exitorSilent, differs only in
     * letter case. getExitOrSilent and getExitorSilent read different values.
     */
    @SerializedName("exited")
    @Expose
    private String exitOrSilent;

    /**
     * liveOrPast, caseEndDate and txt_openTime carry no annotation. They take no value from either
     * key set unless a caller sets them.
     */
    String liveOrPast;

    String caseEndDate;

    String txt_openTime;

    @SerializedName("case_type")
    @Expose
    private String case_type;

    // lower-case keys of the alternate response format

    @SerializedName("group_id")
    @Expose
    private String groupIdPc;


    @SerializedName("groupname")
    @Expose
    private String groupnamePc;

    @SerializedName("admin")
    @Expose
    private String adminPc;


    @SerializedName("city")
    @Expose
    private String cityPc;


    @SerializedName("createdat")
    @Expose
    private String createdatPc;


    @SerializedName("drspeciality")
    @Expose
    private String drspecialityPc;


    @SerializedName("image")
    @Expose
    private String imagePc;


    @SerializedName("isactive")
    @Expose
    private String isactivePc;


    @SerializedName("lastmsg")
    @Expose
    private String lastmsgPc;


    @SerializedName("liveat")
    @Expose
    private String liveatPc;


    @SerializedName("liveatdate")
    @Expose
    private String liveatdatePc;


    @SerializedName("liveatime")
    @Expose
    private String liveatimePc;


    @SerializedName("name")
    @Expose
    private String namePc;


    @SerializedName("speciality")
    @Expose
    private String specialityPc;


    @SerializedName("uid")
    @Expose
    private String uidPc;

    /**
     * The comment count arrives as a String, not a number, so parsing it is left to callers. The
     * same applies to "deleted_at".
     */
    @SerializedName("total_comments")
    @Expose
    private String totalCommentsPc;


    @SerializedName("deleted_at")
    @Expose
    private String deletedAtPc;

    /**
     * is_lock, likestatus, total_likes and total_views decode to int, so a missing key yields 0.
     * Unlike the String fields, they are never null.
     */
    @SerializedName("is_lock")
    @Expose
    private int is_lock;


    @SerializedName("is_followed")
    @Expose
    private String is_followed;

    @SerializedName("likestatus")
    @Expose
    private int likeStatus;

    @SerializedName("total_likes")
    @Expose
    private int totalLikes;

    @SerializedName("total_views")
    @Expose
    private int totalViews;

    /**
     * showHeader, pinCreatedDateTime and isPinType have no JSON annotation. A new object starts
     * with showHeader false and the other two null.
     */
    private boolean showHeader;

    private String pinCreatedDateTime;

    private String isPinType;

    public String getLiveAtTime() {
        return liveAtTime;
    }

    public void setLiveAtTime(String liveAtTime) {
        this.liveAtTime = liveAtTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLiveAtDate() {
        return liveAtDate;
    }

    public void setLiveAtDate(String liveAtDate) {
        this.liveAtDate = liveAtDate;
    }

    /**
     * This reads exitorSilent, the unannotated field declared just below, not the "exited" value
     * held in exitOrSilent.
     */
    public String getExitorSilent() {
        return exitorSilent;
    }

    public void setExitorSilent(String exitorSilent) {
        this.exitorSilent = exitorSilent;
    }

    String exitorSilent;

    public String getSummaryPc() {
        return summaryPc;
    }

    public void setSummaryPc(String summaryPc) {
        this.summaryPc = summaryPc;
    }

    public String getGroupIdPc() {
        return groupIdPc;
    }

    public void setGroupIdPc(String groupIdPc) {
        this.groupIdPc = groupIdPc;
    }

    public String getGroupnamePc() {
        return groupnamePc;
    }

    public void setGroupnamePc(String groupnamePc) {
        this.groupnamePc = groupnamePc;
    }

    public String getAdminPc() {
        return adminPc;
    }

    public void setAdminPc(String adminPc) {
        this.adminPc = adminPc;
    }

    public String getCityPc() {
        return cityPc;
    }

    public void setCityPc(String cityPc) {
        this.cityPc = cityPc;
    }

    public String getCreatedatPc() {
        return createdatPc;
    }

    public void setCreatedatPc(String createdatPc) {
        this.createdatPc = createdatPc;
    }

    public String getDrspecialityPc() {
        return drspecialityPc;
    }

    public void setDrspecialityPc(String drspecialityPc) {
        this.drspecialityPc = drspecialityPc;
    }

    public String getImagePc() {
        return imagePc;
    }

    public void setImagePc(String imagePc) {
        this.imagePc = imagePc;
    }

    public String getIsactivePc() {
        return isactivePc;
    }

    public void setIsactivePc(String isactivePc) {
        this.isactivePc = isactivePc;
    }

    public String getLastmsgPc() {
        return lastmsgPc;
    }

    public void setLastmsgPc(String lastmsgPc) {
        this.lastmsgPc = lastmsgPc;
    }

    public String getLiveatPc() {
        return liveatPc;
    }

    public void setLiveatPc(String liveatPc) {
        this.liveatPc = liveatPc;
    }

    public String getLiveatdatePc() {
        return liveatdatePc;
    }

    public void setLiveatdatePc(String liveatdatePc) {
        this.liveatdatePc = liveatdatePc;
    }

    public String getLiveatimePc() {
        return liveatimePc;
    }

    public void setLiveatimePc(String liveatimePc) {
        this.liveatimePc = liveatimePc;
    }

    public String getNamePc() {
        return namePc;
    }

    public void setNamePc(String namePc) {
        this.namePc = namePc;
    }

    public String getSpecialityPc() {
        return specialityPc;
    }

    public void setSpecialityPc(String specialityPc) {
        this.specialityPc = specialityPc;
    }

    public String getUidPc() {
        return uidPc;
    }

    public void setUidPc(String uidPc) {
        this.uidPc = uidPc;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public Map<String, ChatMessage> getData() {
        return data;
    }

    public void setData(Map<String, ChatMessage> data) {
        this.data = data;
    }

    @SerializedName("msg")
    public Map<String, ChatMessage> data;

    /**
     * After this constructor every field is null, 0 or false until it is decoded or set.
     */
    public GroupDetails() {
    }

    public String getTotalCommentsPc() {
        return totalCommentsPc;
    }

    public void setTotalCommentsPc(String totalCommentsPc) {
        this.totalCommentsPc = totalCommentsPc;
    }

    public String getDeletedAtPc() {
        return deletedAtPc;
    }

    public void setDeletedAtPc(String deletedAtPc) {
        this.deletedAtPc = deletedAtPc;
    }

    /**
     * isShowHeader and getShowHeader both read the same showHeader field, so callers may use
     * either accessor.
     */
    public boolean isShowHeader() {
        return showHeader;
    }

    public String getPinCreatedDateTime() {
        return this.pinCreatedDateTime;
    }

    public void setPinCreatedDateTime(String pinCreatedDateTime) {
        this.pinCreatedDateTime = pinCreatedDateTime;
    }

    public String getIsPinType() {
        return this.isPinType;
    }

    public void setIsPinType(String isPinType) {
        this.isPinType = isPinType;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }


    public int getLikeStatus() {
        return this.likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getTotalLikes() {
        return this.totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    public String getTxt_openTime() {
        return txt_openTime;
    }

    public void setTxt_openTime(String txt_openTime) {
        this.txt_openTime = txt_openTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGName() {
        return GName;
    }

    public void setGName(String GName) {
        this.GName = GName;
    }

    public String getGImage() {
        return GImage;
    }

    public void setGImage(String GImage) {
        this.GImage = GImage;
    }

    public String getGAdmin() {
        return GAdmin;
    }

    public void setGAdmin(String GAdmin) {
        this.GAdmin = GAdmin;
    }

    public String getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedDate() {
        return createdDate;
    }


    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDoctorSpecialty() {
        return doctorSpecialty;
    }

    public void setDoctorSpecialty(String doctorSpecialty) {
        this.doctorSpecialty = doctorSpecialty;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getgDetails() {
        return gDetails;
    }

    public void setgDetails(String gDetails) {
        this.gDetails = gDetails;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLivestat() {
        return livestat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdminCity() {
        return adminCity;
    }

    public void setAdminCity(String adminCity) {
        this.adminCity = adminCity;
    }

    public void setLivestat(String livestat) {
        this.livestat = livestat;
    }

    public String getLiveOrPast() {
        return liveOrPast;
    }

    public void setLiveOrPast(String liveOrPast) {
        this.liveOrPast = liveOrPast;
    }

    public String getExitOrSilent() {
        return exitOrSilent;
    }

    public void setExitOrSilent(String exitOrSilent) {
        this.exitOrSilent = exitOrSilent;
    }

    public String getCaseEndDate() {
        return caseEndDate;
    }

    public void setCaseEndDate(String caseEndDate) {
        this.caseEndDate = caseEndDate;
    }

    public String getCase_type() {
        return case_type;
    }

    public void setCase_type(String case_type) {
        this.case_type = case_type;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
