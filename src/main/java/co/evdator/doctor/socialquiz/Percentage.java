package co.evdator.doctor.socialquiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Share of answers (0-100) per option of a post's quiz ("percentage" in a post's JSON and in the
 * answer response); also a row of the Room table Percentage (id, option_1..option_4, post_id).
 */
public class Percentage implements Serializable {

    private Integer id;

    @SerializedName("option_1")
    @Expose
    private int option1;

    @SerializedName("option_2")
    @Expose
    private int option2;

    @SerializedName("option_3")
    @Expose
    private int option3;

    @SerializedName("option_4")
    @Expose
    private int option4;

    @SerializedName("post_id")
    @Expose
    private int postId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getOption1() {
        return option1;
    }

    public void setOption1(int option1) {
        this.option1 = option1;
    }

    public int getOption2() {
        return option2;
    }

    public void setOption2(int option2) {
        this.option2 = option2;
    }

    public int getOption3() {
        return option3;
    }

    public void setOption3(int option3) {
        this.option3 = option3;
    }

    public int getOption4() {
        return option4;
    }

    public void setOption4(int option4) {
        this.option4 = option4;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
