/*
 * Describes one course record that is both a Gson target, keyed by each @SerializedName, and a
 * Room row in the course table keyed by id. Room names each column after its Java field because no
 * @ColumnInfo is given. Renaming a field therefore changes the table schema, while renaming a JSON
 * key does not. Several fields have two getter and setter pairs, one camel-cased and one with
 * underscores. Both pairs read and write the same field, so a value set through one is seen
 * through the other.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "course")
public class CMECourseData {

    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("hosted_by")
    @Expose
    private String hosted_by;

    @SerializedName("cme_course_name")
    @Expose
    private String cme_course_name;
    /**
     * Counts are boxed, so a missing key leaves null, and reading that into an int would throw.
     */
    @SerializedName("total_topic")
    @Expose
    private Integer total_topic;
    @SerializedName("total_duration")
    @Expose
    private String  total_duration;
    @SerializedName("total_question")
    @Expose
    private Integer total_question;
    /**
     * An object built by the no-argument constructor starts at 0. Gson uses that constructor when
     * one exists, so it keeps 0 when the key is absent but stores null when the JSON value is
     * explicitly null.
     */
    @SerializedName("status")
    @Expose
    private Integer status = 0;

    @SerializedName("paid_status")
    @Expose
    private String paid_status;

    public String getHosted_by() {return hosted_by;}

    public void setHosted_by(String hosted_by) {this.hosted_by = hosted_by;}

    public String getPaid_status() { return paid_status; }

    public void setPaid_status(String paid_status) {this.paid_status = paid_status;}

    @SerializedName("cme_cource_status")
    @Expose
    private String cme_cource_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCmeCourseName() {
        return cme_course_name;
    }

    public void setCmeCourseName(String cmeCourseName) {
        this.cme_course_name = cmeCourseName;
    }

    public Integer getTotalTopic() {
        return total_topic;
    }

    public void setTotalTopic(Integer totalTopic) {
        this.total_topic = totalTopic;
    }

    public String getTotalDuration() {
        return total_duration;
    }

    public void setTotalDuration(String totalDuration) {
        this.total_duration = totalDuration;
    }

    public Integer getTotalQuestion() {
        return total_question;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.total_question = totalQuestion;
    }

    public String getCme_course_name() {
        return cme_course_name;
    }

    public Integer getTotal_topic() {
        return total_topic;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public Integer getTotal_question() {
        return total_question;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCme_course_name(String cme_course_name) {
        this.cme_course_name = cme_course_name;
    }

    public void setTotal_topic(Integer total_topic) {
        this.total_topic = total_topic;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_question(Integer total_question) {
        this.total_question = total_question;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCme_cource_status() {
        return cme_cource_status;
    }

    public void setCme_cource_status(String cme_cource_status) {
        this.cme_cource_status = cme_cource_status;
    }
}
