/*
 * Declares Room queries on the Percentage table: a bulk insert that replaces rows on key conflict,
 * a full delete, reads of all rows or of one post's rows, and an in-place update of the four
 * option columns for a post.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.evdator.doctor.socialquiz.Percentage;

import java.util.List;

@Dao
public interface PercentageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPercentage(List<Percentage> percentages);

    @Query("DELETE FROM Percentage")
    void deleAllQuizPercentage();

    /**
     * post_id is an INTEGER column. SQLite converts the text argument to a number for the
     * comparison, so "12" matches the stored 12.
     */
    @Query("SELECT * FROM Percentage WHERE post_id = :postId")
    List<Percentage> fetchPercentage(String postId);

    @Query("SELECT * FROM Percentage")
    List<Percentage> getAllPercentage();

    /**
     * Returns how many rows changed; 0 means no row has that post_id. The arguments run from
     * option 4 down to option 1, matching the SET order.
     */
    @Query("UPDATE Percentage SET option_4 = :per4, option_3 = :per3, option_2 = :per2, option_1 = :per1 WHERE post_id = :postId")
    int updateByPostId(String per4, String per3, String per2, String per1, String postId);
}
