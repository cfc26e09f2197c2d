/*
 * Declares the Room operations on the course table: entity insert, delete and update matched by
 * id, a full wipe, reads of active courses, of all ids and of the largest id, and column updates
 * keyed by id.
 */
package co.evdator.doctor.onlinecme.daoclass;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.evdator.doctor.onlinecme.retofitmodels.CMECourseData;

import java.util.List;

//Room DAO for the local course table

@Dao
public interface CMECourseDao {

    /**
     * A row with an existing id makes the insert fail; only this insert is undone.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(CMECourseData course);

    @Delete
    void delete(CMECourseData course);

    @Delete
    void delete(CMECourseData... course);

    @Update
    void update(CMECourseData course);

    /**
     * Removes every row in one statement.
     */
    @Query("DELETE FROM course")
    void nukeTable();

    /**
     * Returns only rows whose cme_cource_status equals 1, with the highest id first.
     */
    @Query("SELECT * FROM course WHERE cme_cource_status = 1 ORDER BY id DESC")
    List<CMECourseData> getAll();

    @Query("SELECT id FROM course")
    List<String> getAllCoursedIds();

    /**
     * Changes only the status column; an id with no row changes nothing.
     */
    @Query("UPDATE course SET status=:status WHERE id = :id")
    void update(String id, String status);

    /**
     * Casting makes max compare ids as numbers, so "10" beats "9".
     */
    @Query("SELECT max(cast(id as unsigned))  from course")
    String getmaxCountCmeId();

    /**
     * The id is the sixth parameter, between totalQuestion and cmeCourseStatus, and the status
     * column is not touched.
     */
    @Query("UPDATE course SET hosted_by=:hostedBy, cme_course_name=:cmeCoureName, total_topic=:totalTopics, " +
            " total_duration=:totalDuration, total_question=:totalQuestion, " +
            " cme_cource_status=:cmeCourseStatus, paid_status=:paidStatus where id = :id")
    void updateData(String hostedBy,String cmeCoureName,Integer totalTopics,
                               String totalDuration,Integer totalQuestion,
                               String id,String cmeCourseStatus,
                               String paidStatus);
}
