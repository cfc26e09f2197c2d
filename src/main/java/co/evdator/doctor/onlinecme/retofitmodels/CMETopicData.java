/*
 * Describes one topic that is both a Gson target and a Room row in the topic table keyed by id.
 * Each topic keeps its course's id in cme_course_id, but no Room foreign key or index is declared.
 * The database therefore neither checks that the course exists nor removes topics along with it.
 * Every field is a String, including duration, rating and status, so any numeric use needs
 * parsing. As in the course record, camel-cased and underscored accessors reach the same fields.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "topic")
public class CMETopicData {
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Room names this column cme_course_id after the field, so any query that filters topics by
     * course must use that name.
     */
    @SerializedName("cme_course_id")
    @Expose
    private String cme_course_id;
    @SerializedName("cme_topic_name")
    @Expose
    private String cme_topic_name;
    @SerializedName("cme_topic_short_description")
    @Expose
    private String cme_topic_short_description;
    @SerializedName("cme_topic_description")
    @Expose
    private String cme_topic_description;
    /**
     * Kept as received text; no unit or format is enforced here.
     */
    @SerializedName("cme_topic_duration")
    @Expose
    private String cme_topic_duration;
    /**
     * Video and thumbnail paths are stored as given; nothing here checks or resolves them.
     */
    @SerializedName("cme_topic_video_path")
    @Expose
    private String cme_topic_video_path;
    @SerializedName("cme_topic_video_thumb_path")
    @Expose
    private String cme_topic_video_thumb_path;
    /**
     * Rating is text, so comparing two ratings is lexical unless they are parsed first.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Unlike the course record's Integer status with a default of 0, this status is a String with
     * no default, so it stays null until set.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the same field as getCme_course_id further down.
     */
    public String getCmeCourseId() {
        return cme_course_id;
    }

    public void setCmeCourseId(String cmeCourseId) {
        this.cme_course_id = cmeCourseId;
    }

    public String getCmeTopicName() {
        return cme_topic_name;
    }

    public void setCmeTopicName(String cmeTopicName) {
        this.cme_topic_name = cmeTopicName;
    }

    public String getCmeTopicShortDescription() {
        return cme_topic_short_description;
    }

    public void setCmeTopicShortDescription(String cmeTopicShortDescription) {
        this.cme_topic_short_description = cmeTopicShortDescription;
    }

    public String getCmeTopicDescription() {
        return cme_topic_description;
    }

    public void setCmeTopicDescription(String cmeTopicDescription) {
        this.cme_topic_description = cmeTopicDescription;
    }

    public String getCmeTopicDuration() {
        return cme_topic_duration;
    }

    public void setCmeTopicDuration(String cmeTopicDuration) {
        this.cme_topic_duration = cmeTopicDuration;
    }

    public String getCmeTopicVideoPath() {
        return cme_topic_video_path;
    }

    public void setCmeTopicVideoPath(String cmeTopicVideoPath) {
        this.cme_topic_video_path = cmeTopicVideoPath;
    }

    public String getCmeTopicVideoThumbPath() {
        return cme_topic_video_thumb_path;
    }

    public void setCmeTopicVideoThumbPath(String cmeTopicVideoThumbPath) {
        this.cme_topic_video_thumb_path = cmeTopicVideoThumbPath;
    }

    public String getCme_course_id() {
        return cme_course_id;
    }

    public String getCme_topic_name() {
        return cme_topic_name;
    }

    public String getCme_topic_short_description() {
        return cme_topic_short_description;
    }

    public String getCme_topic_description() {
        return cme_topic_description;
    }

    public String getCme_topic_duration() {
        return cme_topic_duration;
    }

    public String getCme_topic_video_path() {
        return cme_topic_video_path;
    }

    public String getCme_topic_video_thumb_path() {
        return cme_topic_video_thumb_path;
    }

    public String getRating() {
        return rating;
    }

    public String getStatus() {
        return status;
    }

    public void setCme_course_id(String cme_course_id) {
        this.cme_course_id = cme_course_id;
    }

    public void setCme_topic_name(String cme_topic_name) {
        this.cme_topic_name = cme_topic_name;
    }

    public void setCme_topic_short_description(String cme_topic_short_description) {
        this.cme_topic_short_description = cme_topic_short_description;
    }

    public void setCme_topic_description(String cme_topic_description) {
        this.cme_topic_description = cme_topic_description;
    }

    public void setCme_topic_duration(String cme_topic_duration) {
        this.cme_topic_duration = cme_topic_duration;
    }

    public void setCme_topic_video_path(String cme_topic_video_path) {
        this.cme_topic_video_path = cme_topic_video_path;
    }

    public void setCme_topic_video_thumb_path(String cme_topic_video_thumb_path) {
        this.cme_topic_video_thumb_path = cme_topic_video_thumb_path;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
