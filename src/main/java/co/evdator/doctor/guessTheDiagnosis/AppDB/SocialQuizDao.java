/*
 * Declares the queries on SocialQuiz rows: a list insert that replaces clashing rows, an update, a
 * delete of every row, and reads of all rows or of those with one post_id.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.evdator.doctor.socialquiz.SocialQuiz;

import java.util.List;

@Dao
public interface SocialQuizDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSocialQuiz(List<SocialQuiz> socialQuiz);

    @Update
    int updateSocialQuizByPostId(SocialQuiz socialQuiz);

    @Query("DELETE FROM SocialQuiz")
    void deleAllQuizQues();

    @Query("SELECT * FROM SocialQuiz")
    List<SocialQuiz> getAllQuizQuestions();

    @Query("SELECT * FROM SocialQuiz WHERE post_id = :post_id")
    List<SocialQuiz> fetchSingleSocialQuizbypostId(String post_id);

    @Query("SELECT * FROM SocialQuiz")
    List<SocialQuiz> fetchAllSocialQuiz();
}
