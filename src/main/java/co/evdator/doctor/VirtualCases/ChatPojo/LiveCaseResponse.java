/*
 * Holds one decoded reply with a success code, several display strings, three lists of
 * GroupDetails and a list of case types. Gson fills each field from the JSON key named in its
 * @SerializedName. The accessors only hand references in and out, so a list returned by a getter
 * is the very object this response holds, and changing it changes the response. CaseTypeName pairs
 * each case type's name and id with an isChecked flag that no @SerializedName maps.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import co.evdator.doctor.VirtualCases.GroupDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveCaseResponse {

    /**
     * Gson reads the key country_name into this field, and the field name plays no part in the
     * mapping, so only the annotation string has to match the server key.
     */
    @SerializedName("country_name")
    @Expose
    private String country;
    @SerializedName("advisoryBoard")
    @Expose
    private String advisoryBoard;
    @SerializedName("point_message")
    @Expose
    private String  point_message;
    @SerializedName("point_difference")
    @Expose
    private String point_difference;
    /**
     * Declared as ArrayList rather than List, so setCaseTypeNames accepts only that type. A key
     * absent from the JSON leaves this field and the other list fields null, so callers check
     * before iterating.
     */
    @SerializedName("caseTypeNames")
    @Expose
    private ArrayList<CaseTypeName> caseTypeNames = null;
    /**
     * A primitive int, so a missing success key leaves 0, which looks the same as a 0 sent by the
     * server.
     */
    @SerializedName("success")
    @Expose
    private int success;
    /**
     * data, liveCases and pastCases share the element type GroupDetails but come from three
     * separate keys and are never merged here.
     */
    @SerializedName("data")
    @Expose
    private List<GroupDetails> data = null;
    @SerializedName("viewAllLs")
    @Expose
    private String viewAllLs;
    @SerializedName("viewAllCp")
    @Expose
    private String viewAllCp;
    @SerializedName("liveCases")
    @Expose
    private List<GroupDetails> liveCases = null;
    @SerializedName("pastCases")
    @Expose
    private List<GroupDetails> pastCases = null;

    public ArrayList<CaseTypeName> getCaseTypeNames() {
        return caseTypeNames;
    }

    public void setCaseTypeNames(ArrayList<CaseTypeName> caseTypeNames) {
        this.caseTypeNames = caseTypeNames;
    }

    public List<GroupDetails> getPastCases() {
        return pastCases;
    }

    public void setPastCases(List<GroupDetails> pastCases) {
        this.pastCases = pastCases;
    }

    public List<GroupDetails> getLiveCases() {
        return liveCases;
    }

    public void setLiveCases(List<GroupDetails> liveCases) {
        this.liveCases = liveCases;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<GroupDetails> getData() {
        return data;
    }

    public void setData(List<GroupDetails> data) {
        this.data = data;
    }

    public String getViewAllLs() {
        return viewAllLs;
    }

    public void setViewAllLs(String viewAllLs) {
        this.viewAllLs = viewAllLs;
    }

    public String getViewAllCp() {
        return viewAllCp;
    }

    public void setViewAllCp(String viewAllCp) {
        this.viewAllCp = viewAllCp;
    }

    public String getPoint_message() {
        return point_message;
    }

    public void setPoint_message(String point_message) {
        this.point_message = point_message;
    }

    public String getPoint_difference() {
        return point_difference;
    }

    public void setPoint_difference(String point_difference) {
        this.point_difference = point_difference;
    }

    public String getAdvisoryBoard() {
        return advisoryBoard;
    }

    public void setAdvisoryBoard(String advisoryBoard) {
        this.advisoryBoard = advisoryBoard;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * A non-static inner class, so creating one with new in Java code needs an enclosing instance,
     * as in response.new CaseTypeName().
     */
    public class CaseTypeName {

        @SerializedName("caseTypeName")
        @Expose
        private String caseTypeName;
        @SerializedName("id")
        @Expose
        private String id;

        /**
         * Has no annotations, so a default Gson maps it to a key named isChecked, and a Gson built
         * with excludeFieldsWithoutExposeAnnotation ignores it. It stays false until setChecked
         * changes it.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getCaseTypeName() {
            return caseTypeName;
        }

        public void setCaseTypeName(String caseTypeName) {
            this.caseTypeName = caseTypeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
