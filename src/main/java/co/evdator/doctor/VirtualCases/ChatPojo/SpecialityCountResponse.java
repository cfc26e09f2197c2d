/*
 * Wraps a reply made of a success code, a list of case types and one nested SpecialitiesUsersCount
 * object, each filled by Gson from its named key. The accessors pass references through without
 * copying.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialityCountResponse {

    @SerializedName("success")
    @Expose
    private int success;

    /**
     * These accessors sit above the field they use, which Java allows. A missing caseTypes key
     * makes the getter return null.
     */
    public List<CaseType> getCaseTypes() {
        return caseTypes;
    }

    public void setCaseTypes(List<CaseType> caseTypes) {
        this.caseTypes = caseTypes;
    }

    @SerializedName("caseTypes")
    @Expose
    private List<CaseType> caseTypes = null;
    /**
     * Null when the key is absent, so callers check it before reading counts. When it is present,
     * any speciality missing inside it reads as 0.
     */
    @SerializedName("specialities_users_count")
    @Expose
    private SpecialitiesUsersCount specialitiesUsersCount;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public SpecialitiesUsersCount getSpecialitiesUsersCount() {
        return specialitiesUsersCount;
    }

    public void setSpecialitiesUsersCount(SpecialitiesUsersCount specialitiesUsersCount) {
        this.specialitiesUsersCount = specialitiesUsersCount;
    }


    /**
     * Maps the same caseTypeName and id keys as LiveCaseResponse.CaseTypeName, but has no
     * isChecked flag, and the two types are not interchangeable.
     */
    public class CaseType {

        @SerializedName("caseTypeName")
        @Expose
        private String caseTypeName;
        @SerializedName("id")
        @Expose
        private String id;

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
