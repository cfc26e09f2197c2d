/*
 * Gson model of one entry in the rankers array, holding a username, profile image URL and point
 * total as strings. PointAdapter trims the name, formats the points, and loads the image or a
 * placeholder when the URL is null or empty.
 */
package co.evdator.doctor.profilepointbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointScorers {

    @SerializedName("wallet_points")
    @Expose
    private String walletPoints;

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("username")
    @Expose
    private String username;

    public String getWalletPoints() {
        return walletPoints;
    }

    public void setWalletPoints(String walletPoints) {
        this.walletPoints = walletPoints;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
