/*
 * Carries one user's account and profile data as a Gson-mapped object. Most fields are strings
 * keyed by SerializedName; there is also one int status, a nested SpecialitiesUsersCount and two
 * File fields. ProfileActivity creates an empty instance and sets only mobile, and the rest is
 * filled through setters or deserialization. Two fields, userPhoto and user_profile, carry no
 * annotations.
 */
package co.evdator.doctor.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * except registerstatus, which is 0.
 */
public class Userdata {

    /**
     * Values that look numeric, such as userid, age, height and weight, are kept as strings.
     * Callers must parse them, and a missing key yields null.
     */
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("cliniccity")
    @Expose
    private String cliniccity;
    @SerializedName("cliniczip")
    @Expose
    private String cliniczip;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("bloodgroup")
    @Expose
    private String bloodgroup;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("profileimage")
    @Expose
    private String profileimage;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The only int among the plain fields, so an absent key leaves it at 0 rather than null.
     */
    @SerializedName("registerstatus")
    @Expose
    private int registerstatus;
    /**
     * Typed as java.io.File even though it is mapped to a JSON key, so it holds a File object
     * rather than a string value.
     */
    @SerializedName("mrn_certificate")
    @Expose
    private File mrn_certificate;

    @SerializedName("mrn")
    @Expose
    private String mrn;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("user_unique_id")
    @Expose
    private String user_unique_id;

    /**
     * Deserialized into SpecialitiesUsersCount from the nested object under this key. It stays
     * null when the key is absent, and the getter then returns null.
     */
    @SerializedName("specialities_users_count")
    @Expose
    private SpecialitiesUsersCount specialitiesUsersCount;

    private byte[] userPhoto;
    private File user_profile;

    @SerializedName("user_active")
    @Expose
    private String user_active;

    @SerializedName("is_new_user")
    @Expose
    private String is_new_user;

    @Expose
    @SerializedName("my_reference_code")
    private String my_reference_code;

    /**
     * Two accessor pairs read and write this one field: getUsertype/setUsertype and
     * getUser_type/setUser_type.
     */
    @Expose
    @SerializedName("usertype")
    private String usertype;



    /**
     * wallet_points, subscription_valid_upto, scratch_enabled and articles_unlocked are all
     * strings, so any numeric, date or flag meaning is left to the caller's parsing.
     */
    @Expose
    @SerializedName("wallet_points")
    private String wallet_points;

    @Expose
    @SerializedName("subscription_valid_upto")
    private String subscription_valid_upto;

    @Expose
    @SerializedName("scratch_enabled")
    private String scratch_enabled;


    @Expose
    @SerializedName("articles_unlocked")
    private String articles_unlocked;

    /**
     * Plain accessors throughout; none of them validates, trims or copies its argument.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWallet_points() {
        return wallet_points;
    }

    public void setWallet_points(String wallet_points) {
        this.wallet_points = wallet_points;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getSubscription_valid_upto() {
        return subscription_valid_upto;
    }

    public void setSubscription_valid_upto(String subscription_valid_upto) {
        this.subscription_valid_upto = subscription_valid_upto;
    }

    public String getScratch_enabled() {
        return scratch_enabled;
    }

    public void setScratch_enabled(String scratch_enabled) {
        this.scratch_enabled = scratch_enabled;
    }

    public String getArticles_unlocked() {
        return articles_unlocked;
    }

    public void setArticles_unlocked(String articles_unlocked) {
        this.articles_unlocked = articles_unlocked;
    }

    /**
     * The matching setter, setIs_new_user, is declared further down, next to setUser_active.
     */
    public String getIs_new_user() {
        return is_new_user;
    }

    public File getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(File user_profile) {
        this.user_profile = user_profile;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes to it show up here.
     * setUserPhoto likewise keeps the array it is passed.
     */
    public byte[] getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(byte[] userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * ProfileActivity calls this only with a non-empty number taken from its launch intent.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCliniccity() {
        return cliniccity;
    }

    public void setCliniccity(String cliniccity) {
        this.cliniccity = cliniccity;
    }

    public String getCliniczip() {
        return cliniczip;
    }

    public void setCliniczip(String cliniczip) {
        this.cliniczip = cliniczip;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getMrn() {
        return mrn;
    }

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public String getBloodgroup() {
        return bloodgroup;
    }

    public void setBloodgroup(String bloodgroup) {
        this.bloodgroup = bloodgroup;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRegisterstatus() {
        return registerstatus;
    }

    public void setRegisterstatus(int registerstatus) {
        this.registerstatus = registerstatus;
    }

    /**
     * Returns the File exactly as it was set or deserialized; nothing here checks that it exists
     * on disk.
     */
    public File getMrn_certificate() {
        return mrn_certificate;
    }

    public void setMrn_certificate(File mrn_certificate) {
        this.mrn_certificate = mrn_certificate;
    }

    public String getUser_unique_id() {
        return user_unique_id;
    }

    public void setUser_unique_id(String user_unique_id) {
        this.user_unique_id = user_unique_id;
    }

    public SpecialitiesUsersCount getSpecialitiesUsersCount() {
        return specialitiesUsersCount;
    }

    public void setSpecialitiesUsersCount(SpecialitiesUsersCount specialitiesUsersCount) {
        this.specialitiesUsersCount = specialitiesUsersCount;
    }

    public String getUser_active() {
        return user_active;
    }

    public void setUser_active(String user_active) {
        this.user_active = user_active;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public String getMy_reference_code() {
        return my_reference_code;
    }

    public void setMy_reference_code(String my_reference_code) {
        this.my_reference_code = my_reference_code;
    }

    /**
     * Alias of getUsertype: both return usertype, so either name gives the same value.
     */
    public String getUser_type(){
        return usertype;
    }

    /**
     * Writes the same field as setUsertype, so whichever of the two is called last wins.
     */
    public void setUser_type(String usertype) {
        this.usertype = usertype;
    }
}
