package co.evdator.doctor.onlinecme.daoclass;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

import java.util.List;

/**
 * Room DAO for the local topic table. A topic's status is "0" new, "1" opened, "3" video watched
 * (challenge open) and "2" challenge passed.
 */
@Dao
public interface CMETopicDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CMETopicData topic);

    @Query("SELECT * FROM topic WHERE cme_course_id = :courseId")
    List<CMETopicData> getTopicWithCourseId(String courseId);

    @Query("SELECT id FROM topic WHERE cme_course_id = :courseId")
    List<String> getAllTopicIds(String courseId);

    @Query("SELECT count(*) FROM topic WHERE cme_course_id = :courseId")
    String getAllTopicStatusCount(String courseId);

    @Query("SELECT count(*) FROM topic WHERE cme_course_id = :courseId AND status = '2'")
    String getCompleteTopicStatusCount(String courseId);

    /**
     * Counts the course's topics whose status is not the given one, so 0 with "2" means every
     * topic of the course is done.
     */
    @Query("SELECT count(*) FROM topic WHERE cme_course_id = :courseId AND status != :status")
    int getIfCourseDoneWithId(String courseId, String status);

    /**
     * The status column is left untouched.
     */
    @Query("UPDATE topic SET cme_topic_name = :name, cme_topic_short_description = :shortDescription, "
            + "cme_topic_description = :description, cme_topic_duration = :duration, "
            + "cme_topic_video_path = :videoPath, cme_topic_video_thumb_path = :thumbPath WHERE id = :id")
    void updateData(String name, String shortDescription, String description, String duration,
                    String videoPath, String thumbPath, String id);

    @Query("SELECT status FROM topic WHERE id = :id")
    String getTopicStatus(String id);

    @Query("UPDATE topic SET status = :status WHERE id = :id")
    void updateTopicStatus(String id, String status);
}
