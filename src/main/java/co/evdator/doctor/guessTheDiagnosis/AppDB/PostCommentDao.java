/*
 * Declares the queries on table PostsComments for PostComment rows: inserts of a list or of one
 * comment that replace rows with a clashing key, a delete of every row, and reads of all comments
 * or of one post's comments.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.evdator.doctor.Social.models.PostComment;

import java.util.List;

@Dao
public interface PostCommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllComments(List<PostComment> comments);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleComment(PostComment comment);

    @Query("DELETE FROM PostsComments")
    void deleteAllComments();

    @Query("SELECT * FROM PostsComments")
    List<PostComment> getAllComments();

    /**
     * The postId argument is bound to :postId, so it never becomes SQL text; no match gives an
     * empty list.
     */
    @Query("SELECT * FROM PostsComments WHERE post_id = :postId")
    List<PostComment> fetchOnePostsCommentsbypostId(String postId);

    @Query("SELECT * FROM PostsComments")
    List<PostComment> fetchAllPostsComments();
}
