package co.evdator.doctor.guessTheDiagnosis.AppDB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a Guess-the-Diagnosis post ("diagnosis_images" in a post's JSON); also a row of
 * the Room table DiagnosisImage (diagnosis_image__id, post_id, diagnosis_image), see
 * DiagnosisImageDao_Impl.
 */
public class PostImage implements Serializable {

    @SerializedName("diagnosis_image__id")
    @Expose
    private int diagnosis_image__id;

    @SerializedName("post_id")
    @Expose
    private int postId;

    @SerializedName("diagnosis_image")
    @Expose
    private String imagePath;

    public int getDiagnosis_image__id() {
        return diagnosis_image__id;
    }

    public void setDiagnosis_image__id(int diagnosis_image__id) {
        this.diagnosis_image__id = diagnosis_image__id;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
