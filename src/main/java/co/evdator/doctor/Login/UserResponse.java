/*
 * Carries the user-related replies in one shape, with getters and no setters, so every value comes
 * from Gson. Sign-in and profile calls fill the nested userdata object, while the fields from
 * userid down are read from the top level of the reply. A caller must know which half its call
 * fills.
 */
package co.evdator.doctor.Login;

import com.google.gson.annotations.SerializedName;

/** Answer of sign-in, OTP, registration and profile calls: the user row (userdata) and, after registration, its fields at top level. */
public class UserResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * This is null when the reply has no userdata key, as when only the top-level fields are sent.
     */
    @SerializedName("userdata")
    private Userdata userdata;
    @SerializedName("userid")
    private String userid;
    @SerializedName("profileimage")
    private String profileimage;
    /**
     * Flags, counts and the subscription end all arrive as strings. For example, wallet_points
     * "150" must be parsed before it can be used as a number, and subscription_valid_upto is not
     * parsed as a date here.
     */
    @SerializedName("scratch_enabled")
    private String scratch_enabled;
    @SerializedName("my_reference_code")
    private String my_reference_code;
    @SerializedName("articles_unlocked")
    private String articles_unlocked;
    @SerializedName("user_unique_id")
    private String user_unique_id;
    @SerializedName("wallet_points")
    private String wallet_points;
    @SerializedName("subscription_valid_upto")
    private String subscription_valid_upto;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Userdata getUserdata() {
        return userdata;
    }

    public String getUserid() {
        return userid;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public String getScratch_enabled() {
        return scratch_enabled;
    }

    public String getMy_reference_code() {
        return my_reference_code;
    }

    public String getArticles_unlocked() {
        return articles_unlocked;
    }

    public String getUser_unique_id() {
        return user_unique_id;
    }

    public String getWallet_points() {
        return wallet_points;
    }

    public String getSubscription_valid_upto() {
        return subscription_valid_upto;
    }
}
