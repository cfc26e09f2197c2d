/*
 * Holds one Q&A question with its answer in two roles at once: Gson fills it from the server's
 * JSON, and Room stores it as a row. Each field's JSON key and column name are the same string, so
 * a key read from the reply is also the name of the column it is stored in. Room reads and writes
 * the private fields through the public getters and setters below.
 */
package co.evdator.doctor.qnasection.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a case's Q&A board with its answer: the getQuestionAnswer model and the Room
 * row of table QnASection (the cache QnaSectionDao reads, keyed by group_id).
 */
@Entity(tableName = "QnASection")
public class QnASection {

    /**
     * The server's id is used as the primary key as it arrives, since Room does not generate it
     * here; if the reply omits it, Gson leaves the int at 0.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;
    @SerializedName("question")
    @Expose
    @ColumnInfo(name = "question")
    private String question;
    @SerializedName("answer")
    @Expose
    @ColumnInfo(name = "answer")
    private String answer;
    @SerializedName("doctorName")
    @Expose
    @ColumnInfo(name = "doctorName")
    private String doctorName;
    /**
     * Kept as text, although id is an int, so lookups by group must compare it as a string.
     */
    @SerializedName("group_id")
    @Expose
    @ColumnInfo(name = "group_id")
    private String groupId;
    /**
     * Stored as text rather than a boolean, so it holds whatever string the server sends.
     */
    @SerializedName("isAnswered")
    @Expose
    @ColumnInfo(name = "isAnswered")
    private String isAnswered;
    @SerializedName("postId")
    @Expose
    @ColumnInfo(name = "postId")
    private String postId;
    @SerializedName("createdAt")
    @Expose
    @ColumnInfo(name = "createdAt")
    private String createdAt;
    @SerializedName("yourAnswer")
    @Expose
    @ColumnInfo(name = "yourAnswer")
    private String yourAnswer;

    /**
     * Room needs public accessors because every field is private, whereas Gson sets the fields
     * directly by reflection.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(String isAnswered) {
        this.isAnswered = isAnswered;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getYourAnswer() {
        return yourAnswer;
    }

    public void setYourAnswer(String yourAnswer) {
        this.yourAnswer = yourAnswer;
    }
}
