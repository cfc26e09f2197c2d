/*
 * Holds one specialty name, which Gson binds from the JSON key "specialtyName", plus a checked
 * flag.
 */
package co.evdator.doctor.custom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterResponse {

    @SerializedName("specialtyName")
    @Expose
    private  String specialtyName;
    private boolean isCheck;

    public FilterResponse(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public FilterResponse() {

    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }
}
