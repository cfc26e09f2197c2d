/*
 * Gson model of one speciality entry, read from the JSON keys speciality, speciality_id and
 * speciality_url. It has getters only, so its fields are filled by deserialization and are null
 * when a key is absent.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A speciality with upcoming quizzes, listed under the quiz sets.
 */
public class Specility {

    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("speciality_id")
    @Expose
    private String specialityId;
    @SerializedName("speciality_url")
    @Expose
    private String specialityUrl;

    public String getSpeciality() {
        return speciality;
    }

    public String getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityUrl() {
        return specialityUrl;
    }
}
