/*
 * Declares the JSON shapes for a list of past cases. NewPcResponse wraps a success code, a message
 * and a list of PcData entries, and each PcData carries one case's ids, texts, counters and flags.
 * Both are inner rather than static nested classes, so each instance is tied to an enclosing
 * NewPcCases object. Every PcData field is a String, counts and dates included. Each holds the raw
 * value Gson read, or null when its key is absent; nothing is checked or converted here.
 */
package co.evdator.doctor.pastcase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Must stay Serializable: serializing a PcData also writes its hidden reference to the enclosing
 * NewPcCases, and this would throw NotSerializableException otherwise.
 */
public class NewPcCases implements Serializable {

    public class PcData implements Serializable {

        /**
         * This entry's own id, separate from groupId and caseId, which come from their own keys.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("group_id")
        @Expose
        private String groupId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Read from is_lock and kept as raw text; no set of values is enforced.
         */
        @SerializedName("is_lock")
        @Expose
        private String isLock;
        @SerializedName("hash_id")
        @Expose
        private String hashId;
        /**
         * The key createdat has no separator; dates and times arrive as strings and are not parsed
         * here.
         */
        @SerializedName("createdat")
        @Expose
        private String createdat;
        @SerializedName("deleted_at")
        @Expose
        private String deletedAt;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("groupname")
        @Expose
        private String groupname;
        @SerializedName("admin")
        @Expose
        private String admin;
        @SerializedName("summary")
        @Expose
        private String summary;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Likes, comments and views are strings, so callers must parse them and handle null or
         * non-numeric text.
         */
        @SerializedName("total_likes")
        @Expose
        private String totalLikes;
        @SerializedName("total_comments")
        @Expose
        private String totalComments;
        /**
         * liveat, liveatdate and liveatime come from three separate keys; nothing here keeps them
         * consistent.
         */
        @SerializedName("liveat")
        @Expose
        private String liveat;
        @SerializedName("liveatdate")
        @Expose
        private String liveatdate;
        @SerializedName("liveatime")
        @Expose
        private String liveatime;
        /**
         * drspeciality and speciality are distinct keys that are read and written independently.
         */
        @SerializedName("drspeciality")
        @Expose
        private String drspeciality;
        @SerializedName("speciality")
        @Expose
        private String speciality;

        @SerializedName("admin_city")
        @Expose
        private String adminCity;
        @SerializedName("total_views")
        @Expose
        private String totalViews;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLiveatime() {
            return liveatime;
        }

        public void setLiveatime(String liveatime) {
            this.liveatime = liveatime;
        }

        /**
         * Another flag kept as text; like is_lock, it is stored as received.
         */
        @SerializedName("isactive")
        @Expose
        private String isactive;

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }

        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public String getTotalViews() {
            return totalViews;
        }

        public void setTotalViews(String totalViews) {
            this.totalViews = totalViews;
        }

        public String getLiveatdate() {
            return liveatdate;
        }

        public void setLiveatdate(String liveatdate) {
            this.liveatdate = liveatdate;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }


        @SerializedName("uid")
        @Expose
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @SerializedName("like_status")

        @Expose

        private String likeStatus;

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public String getLiveat() {
            return liveat;
        }

        public void setLiveat(String liveat) {
            this.liveat = liveat;
        }

        @SerializedName("case_id")
        @Expose
        private String caseId;

        @SerializedName("lastmsg")
        @Expose
        private String lastmsg;

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getLastmsg() {
            return lastmsg;
        }

        public void setLastmsg(String lastmsg) {
            this.lastmsg = lastmsg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTotalComments() {
            return totalComments;
        }

        public void setTotalComments(String totalComments) {
            this.totalComments = totalComments;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDrspeciality() {
            return drspeciality;
        }

        public void setDrspeciality(String drspeciality) {
            this.drspeciality = drspeciality;
        }

        public String getAdminCity() {
            return adminCity;
        }

        public void setAdminCity(String adminCity) {
            this.adminCity = adminCity;
        }

        /**
         * Raw text from save_or_delete; nothing here interprets it.
         */
        @SerializedName("save_or_delete")
        @Expose
        private String saveOrDelete;

        public String getSaveOrDelete() {
            return saveOrDelete;
        }

        public void setSaveOrDelete(String saveOrDelete) {
            this.saveOrDelete = saveOrDelete;
        }

        @SerializedName("case_type")
        @Expose
        private String caseType;

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        @SerializedName("case_url")
        @Expose
        private String caseUrl;

        public String getCaseUrl() {
            return caseUrl;
        }

        public void setCaseUrl(String caseUrl) {
            this.caseUrl = caseUrl;
        }

        public String getTotalLikes() {
            return totalLikes;
        }

        public void setTotalLikes(String totalLikes) {
            this.totalLikes = totalLikes;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public String getCreatedat() {
            return createdat;
        }

        public void setCreatedat(String createdat) {
            this.createdat = createdat;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getHashId() {
            return hashId;
        }

        public void setHashId(String hashId) {
            this.hashId = hashId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * Unlike PcData it is not Serializable, and as an inner class, constructing it in Java code
     * needs an enclosing NewPcCases instance.
     */
    public class NewPcResponse {

        /**
         * Boxed, so a missing success key leaves null, and a comparison such as == 1 would unbox
         * it and throw.
         */
        @SerializedName("success")
        @Expose
        private Integer success;
        /**
         * Null when the reply lacks a data key; an empty array gives an empty list.
         */
        @SerializedName("data")
        @Expose
        private List<PcData> data = null;
        @SerializedName("message")
        @Expose
        private String message;

        public List<PcData> getData() {
            return data;
        }

        public void setData(List<PcData> data) {
            this.data = data;
        }

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
}
