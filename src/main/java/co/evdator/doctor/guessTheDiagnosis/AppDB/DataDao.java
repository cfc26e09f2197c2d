/*
 * Declares Room access to the Posts table: bulk insert that replaces on conflict, whole-row
 * updates, an is_answered update by postId, a full delete, a full read and the numeric maximum
 * postId.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.evdator.doctor.Social.models.Post;

import java.util.List;

@Dao
public  interface DataDao {
    @Query("SELECT * FROM Posts")
    List<Post> getAll();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<Post> posts);
    @Update
    public int updatePost(Post post);
    @Update
    public int updateByPostId(Post post);
    @Query("DELETE FROM Posts")
    public void deleteAllPosts();

    @Query("UPDATE Posts SET is_answered = :is_answered WHERE postId =:postId")
   public  int updateByPostId(String is_answered,String postId);
    @Query("SELECT max(cast(postId as unsigned))  from Posts ")
    long getLatestPostId();
}
