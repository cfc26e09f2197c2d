/*
 * Declares the Room queries for the QnASection table: inserts and updates that replace on
 * conflict, counts and lookups by post or group, and deletes. Room supplies the implementation.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.evdator.doctor.qnasection.model.QnASection;

import java.util.List;

@Dao
public interface QnaSectionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQnA(QnASection qnASection);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQnaList(List<QnASection> qnASectionList);

    /**
     * Counts only rows whose id is not NULL.
     */
    @Query("SELECT count(id) FROM  QnASection WHERE postId = :postId")
    int getNumberOfRows(String postId);

    @Query("SELECT * FROM QnASection")
    List<QnASection> fetchAllQnA();

    @Query("SELECT * FROM QnASection ORDER BY createdAt DESC")
    List<QnASection> getAllQna();

    /**
     * Matches any postId that contains s as a substring; an empty s matches every row, and % or _
     * inside s act as wildcards.
     */
    @Query("SELECT * FROM QnASection WHERE postId LIKE '%'||:s||'%'")
    List<QnASection> fetchingQna(String s);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateSocialQuizByPostId(QnASection socialQuizz);

    @Query("UPDATE QnASection SET yourAnswer=:answer WHERE id =:postid")
    int updateAnswerById(String postid, String answer);

    @Query("DELETE FROM QnASection")
    void deleAllQnA();
    @Query("DELETE FROM QnASection WHERE group_id=:id")
    void deleteQnAbyGroupId(String id);
    @Query("SELECT * FROM QnASection WHERE group_id=:id")
    List<QnASection> getAllQnabyGroupId(String id);

}
