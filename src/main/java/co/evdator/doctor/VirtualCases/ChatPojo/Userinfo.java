/*
 * Holds one user's profile fields as Gson decodes them: id, first and last name, clinic city,
 * speciality, profile image and group id, all Strings. Each accessor returns or replaces its field
 * with no checks.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userinfo {

    /**
     * The id is a String, so two ids are compared with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * firstname and lastname are separate fields, and either key may be missing, so building a
     * display name needs a null check on each.
     */
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("cliniccity")
    @Expose
    private String cliniccity;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("profileimage")
    @Expose
    private String profileimage;
    /**
     * The key and the field are both groupid, but the accessors are getGroupID/setGroupID. Bean
     * introspection therefore sees a property named groupID, while Gson uses only the field and
     * its annotation.
     */
    @SerializedName("groupid")
    @Expose
    private String groupid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCliniccity() {
        return cliniccity;
    }

    public void setCliniccity(String cliniccity) {
        this.cliniccity = cliniccity;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public String getGroupID() {
        return groupid;
    }

    public void setGroupID(String groupid) {
        this.groupid = groupid;
    }

}
