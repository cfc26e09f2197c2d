/*
 * Holds the server reply to a version check as Gson maps it. The JSON keys is_mandatory, version,
 * link and success fill the matching fields through @SerializedName, and @Expose keeps them
 * included when Gson is set to use only exposed fields. Plain getters and setters read and change
 * each value.
 */
package co.evdator.doctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionUpdateResponse {

    @SerializedName("is_mandatory")
    @Expose
    private int isMandatory;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("link")
    @Expose
    private String link;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Declared after its accessors; field order does not affect how Gson maps the key.
     */
    @SerializedName("success")
    @Expose
    private int success;


    public int getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
