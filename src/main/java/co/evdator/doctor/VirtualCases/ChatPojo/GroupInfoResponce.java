/*
 * Gson holder for a reply with an integer "success" and a "userinfo" list; the list stays null
 * when that key is missing, so getUserinfo can return null.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupInfoResponce {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("userinfo")
    @Expose
    private List<Userinfo> userinfo = null;

    public int getSuccess() {
        return success;
    }

    public List<Userinfo> getUserinfo() {
        return userinfo;
    }
}
