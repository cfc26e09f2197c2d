/*
 * Holds one chat message, either decoded by Gson from JSON keys named in @SerializedName or built
 * locally through one of the field constructors. The two shorter constructors set every reply_to_*
 * field to an empty string, and the first also sets tagDrName to one, so callers get "" rather
 * than null for those. Fields that no constructor takes (uId, success, msgReadStatus, downloadPer
 * and the current_* ids) change only through setters or deserialization. Objects of this class
 * fill the msg map in GroupDetails and are Serializable like it.
 */
package co.evdator.doctor.VirtualCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    /**
     * Gson matches the JSON key "name" to this field. Renaming the Java field keeps the mapping,
     * but changing the annotation string breaks it.
     */
    @SerializedName("name")
    @Expose
    private String sender_name;
    String group_name;
    @SerializedName("sender_id")
    @Expose
    private String sender_id;
    /**
     * The JSON key "group_id" fills msg_group_id, not a field called group_id.
     */
    @SerializedName("group_id")
    @Expose
    private String msg_group_id;
    String msg_key;
    /**
     * The flag is kept as text exactly as received. The constructors store whatever string the
     * caller passes without checking it.
     */
    @SerializedName("isImg")
    @Expose
    private String is_img;

    @SerializedName("uid")
    @Expose
    private String uId;

    /**
     * Because this is an int, a response without "success" leaves it at 0. Nothing here can tell a
     * missing key from an explicit 0.
     */
    @SerializedName("success")
    @Expose
    private int success;

    @SerializedName("time")
    @Expose
    String msg_time;

    @SerializedName("msg")
    @Expose
    String msg;

    String speciality;
    /**
     * The "0" initializer applies to objects made with the no-arg constructor. Every field
     * constructor overwrites it with its sent_status argument, which may be null.
     */
    String sent_status="0";
    String downloadPer;
    private String msgReadStatus;

    @SerializedName("reply_to_id")
    @Expose
    private String reply_to_id;
    @SerializedName("reply_to_sender_id")
    @Expose
    private String reply_to_sender_id;
    @SerializedName("reply_to_sender_name")
    @Expose
    private String reply_to_sender_name;
    @SerializedName("reply_to_is_img")
    @Expose
    private String reply_to_is_img;
    @SerializedName("reply_to_msg")
    @Expose
    String reply_to_msg;

    @SerializedName("current_message_id")
    @Expose
    String current_message_id;

    @SerializedName("current_user_id")
    @Expose
    String current_user_id;

    @SerializedName("tagDrName")
    @Expose
    String tagDrName;

    /**
     * This starts at "0". The first constructor resets it to "0", and the other two take it from
     * the caller.
     */
    String consent_taken = "0";


    /**
     * The id is a boxed Long, so it can be null. It stays null after the no-arg constructor unless
     * setId or decoding fills it.
     */
    Long id;


    /**
     * Builds a plain message with no reply and no tag. Each reply_to_* field and tagDrName becomes
     * "" and consent_taken becomes "0". uId, success, read status and download progress stay at
     * their defaults.
     */
    public ChatMessage(Long id, String sender_id, String sender_name, String msg_group_id, String group_name, String is_img, String msg_key, String msg, String msg_time, String speciality, String sent_status) {
        this.id = id;
        this.sender_id = sender_id;
        this.sender_name = sender_name;
        this.msg_group_id = msg_group_id;
        this.group_name = group_name;
        this.is_img = is_img;
        this.msg_key = msg_key;
        this.msg = msg;
        this.msg_time = msg_time;
        this.speciality = speciality;
        this.sent_status = sent_status;
        this.reply_to_id ="";
        this.reply_to_sender_id="";
        this.reply_to_sender_name="";
        this.reply_to_is_img="";
        this.reply_to_msg="";
        this.tagDrName="";
        this.consent_taken = "0";
    }

    /**
     * Works like the plain constructor but takes tagDrName and consent_taken from the caller. The
     * reply fields still become empty strings.
     */
    public ChatMessage(Long id, String sender_id, String sender_name, String msg_group_id, String group_name, String is_img, String msg_key, String msg, String msg_time, String speciality, String sent_status, String tagDrName,String consent_taken) {
        this.id = id;
        this.sender_id = sender_id;
        this.sender_name = sender_name;
        this.msg_group_id = msg_group_id;
        this.group_name = group_name;
        this.is_img = is_img;
        this.msg_key = msg_key;
        this.msg = msg;
        this.msg_time = msg_time;
        this.speciality = speciality;
        this.sent_status = sent_status;
        this.reply_to_id ="";
        this.reply_to_sender_id="";
        this.reply_to_sender_name="";
        this.reply_to_is_img="";
        this.reply_to_msg="";
        this.tagDrName=tagDrName;
        this.consent_taken = consent_taken;
    }

    /**
     * Full form that includes the quoted reply. The argument order differs from the field order:
     * tagDrName sits between reply_to_sender_name and reply_to_is_img. All of these are Strings,
     * so a swapped argument compiles and silently lands in the wrong field.
     */
    public ChatMessage(Long id, String sender_id, String sender_name, String msg_group_id, String group_name, String is_img, String msg_key, String msg, String msg_time, String speciality, String sent_status, String reply_to_id, String reply_to_sender_id, String reply_to_sender_name,String tagDrName, String reply_to_is_img,String reply_to_msg, String consent_taken) {
        this.id = id;
        this.sender_id = sender_id;
        this.sender_name = sender_name;
        this.msg_group_id = msg_group_id;
        this.group_name = group_name;
        this.is_img = is_img;
        this.msg_key = msg_key;
        this.msg = msg;
        this.msg_time = msg_time;
        this.speciality = speciality;
        this.sent_status = sent_status;
        this.reply_to_id = reply_to_id;
        this.reply_to_sender_id = reply_to_sender_id;
        this.reply_to_sender_name = reply_to_sender_name;
        this.reply_to_is_img = reply_to_is_img;
        this.reply_to_msg = reply_to_msg;
        this.tagDrName = tagDrName;
        this.consent_taken = consent_taken;
    }
    /**
     * Field initializers still run here, so sent_status and consent_taken start at "0" and
     * everything else starts at null or 0 until decoding or setters fill it.
     */
    public ChatMessage() {}

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getMsg_group_id() {
        return msg_group_id;
    }

    public void setMsg_group_id(String msg_group_id) {
        this.msg_group_id = msg_group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIs_img() {
        return is_img;
    }

    public void setIs_img(String is_img) {
        this.is_img = is_img;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getSent_status() {
        return sent_status;
    }

    public void setSent_status(String sent_status) {
        this.sent_status = sent_status;
    }

    public String getDownloadPer() {
        return downloadPer;
    }

    public void setDownloadPer(String downloadPer) {
        this.downloadPer = downloadPer;
    }

    public String getMsgReadStatus() {
        return msgReadStatus;
    }

    public void setMsgReadStatus(String msgReadStatus) {
        this.msgReadStatus = msgReadStatus;
    }

    public String getReplyToId() {
        return reply_to_id;
    }

    public void setReplyToId(String reply_to_id) {
        this.reply_to_id = reply_to_id;
    }

    public String getReplyToSender_id() {
        return reply_to_sender_id;
    }

    public void seReplyToSender_id(String reply_to_sender_id) {
        this.reply_to_sender_id = reply_to_sender_id;
    }

    public String getReplyToSender_name() {
        return reply_to_sender_name;
    }

    public void setReplyToSender_name(String reply_to_sender_name) {
        this.reply_to_sender_name = reply_to_sender_name;
    }

    public String getReplyToIs_img() {
        return reply_to_is_img;
    }

    public void setReplyToIs_img(String reply_to_is_img) {
        this.reply_to_is_img = reply_to_is_img;
    }

    public String getReplyToMsg() {
        return reply_to_msg;
    }

    public void setReplyToMsg(String reply_to_msg) {
        this.reply_to_msg = reply_to_msg;
    }

    public String getcurrent_message_id() {
        return current_message_id;
    }

    public void setcurrent_message_id(String current_message_id) {
        this.current_message_id = current_message_id;
    }

    public String getcurrent_user_id() {
        return current_user_id;
    }

    public void setcurrent_user_id(String current_user_id) {
        this.current_user_id = current_user_id;
    }

    public String getTagDrName() {
        return tagDrName;
    }

    public void setTagDrName(String tagDrName) {
        this.tagDrName = tagDrName;
    }

    public String getConsent_taken() {
        return consent_taken;
    }

    public void setConsent_taken(String consent_taken) {
        this.consent_taken = consent_taken;
    }
}
