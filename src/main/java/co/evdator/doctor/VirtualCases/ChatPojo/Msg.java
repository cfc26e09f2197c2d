/*
 * Plain Gson-mapped holder for one message, with every field a String stored under the JSON name
 * it is mapped from. The setters let a message be built locally as well as parsed from JSON.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One case-discussion message as DBHelper.insertMsg stores it in the messages table. */
public class Msg {

    @SerializedName("groupId")
    @Expose
    private String groupId;

    /**
     * isImg is a string flag rather than a boolean, so it is compared as text.
     */
    @SerializedName("isImg")
    @Expose
    private String isImg;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("msgKey")
    @Expose
    private String msgKey;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * time keeps the raw string as received, with no parsing or format check here.
     */
    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("uid")
    @Expose
    private String uid;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIsImg() {
        return isImg;
    }

    public void setIsImg(String isImg) {
        this.isImg = isImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
