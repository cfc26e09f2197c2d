/*
 * Holds one trending post from the postTop array, as bound by Gson through @SerializedName. Its
 * fields are read through getters, and is_followed is the only one with a setter, so follow state
 * can be changed on the object after parsing. Flags for likes, follow, diagnosis and comment state
 * are ints, while is_answered is a String.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendingPostModel implements Serializable {

    @SerializedName("thumb_media_path")
    private String thumb_media_path;
    /**
     * posted_datetime and time_ago are both kept as the server sends them; nothing here parses
     * them or relates one to the other.
     */
    @SerializedName("posted_datetime")
    private String posted_datetime;

    public String getUser_image() {
        return user_image;
    }

    @SerializedName("user_image")
    private String user_image;
    @SerializedName("time_ago")
    private String time_ago;


    @SerializedName("is_followed")
    private int is_followed;
    @SerializedName("category_type")
    private String category_type;
    @SerializedName("total_views")
    private int total_views;
    @SerializedName("speciality")
    private String speciality;
    /**
     * is_post_like_new and is_post_like come from separate JSON keys and are stored independently;
     * neither is derived from the other.
     */
    @SerializedName("is_post_like_new")
    private int  is_post_like_new;
    @SerializedName("post_type")
    private int  post_type;
    @SerializedName("total_likes")
    private int  total_likes;
    @SerializedName("is_diagnosis_post")
    private int  is_diagnosis_post;
    @SerializedName("case_description")
    private String case_description;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("answer")
    private String answer;
    @SerializedName("post_id")
    private String post_id;
    @SerializedName("post_message")
    private String post_message;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("is_post_like")
    private int  is_post_like;


    public int getIs_comment_on_post() {
        return is_comment_on_post;
    }

    public String getFirstname() {
        return firstname;
    }


    /**
     * An int flag; like every int field here, it stays 0 when the key is absent from the JSON.
     */
    @SerializedName("is_comment_on_post")
    private int is_comment_on_post;
    public String getPosted_datetime() {
        return posted_datetime;
    }

    public String getThumb_media_path() {
        return thumb_media_path;
    }

    public int getTotal_views() {
        return total_views;
    }

    public String getSpeciality() {
        return speciality;
    }

    public int getIs_post_like_new() {
        return is_post_like_new;
    }

    public int getPost_type() {
        return post_type;
    }

    public int getTotal_comments() {
        return total_comments;
    }

    @SerializedName("total_comments")
    private int total_comments;

    public String getTime_ago() {
        return time_ago;
    }

    /**
     * Changes the value on this instance only; any holder of the same object in the parsed list
     * sees it, but nothing here sends it back to the server.
     */
    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public String getCategory_type() {
        return category_type;
    }

    public int getTotal_likes() {
        return total_likes;
    }

    public int getIs_diagnosis_post() {
        return is_diagnosis_post;
    }

    public String getCase_description() {
        return case_description;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_message() {
        return post_message;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_post_like() {
        return is_post_like;
    }

    public String getIs_answered() {
        return is_answered;
    }

    /**
     * Unlike the other is_ flags this one is a String, so it must be compared as text rather than
     * as a number.
     */
    @SerializedName("is_answered")
    private String is_answered;

    public String getNews_title() {
        return news_title;
    }

    /**
     * String fields such as news_title and media_path are null when a post omits them, so callers
     * must check them before use.
     */
    @SerializedName("news_title")
    private String news_title;
    @SerializedName("media_path")
    private String media_path;
    public String getMedia_path() {
        return media_path;
    }
}
