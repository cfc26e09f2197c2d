package co.evdator.doctor.conference.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A conference speciality shown in the grid of the conference home.
 */
public class Speciality {

    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("image")
    @Expose
    private String image;

    public String getSpeciality() {
        return speciality;
    }

    public String getImage() {
        return image;
    }
}
