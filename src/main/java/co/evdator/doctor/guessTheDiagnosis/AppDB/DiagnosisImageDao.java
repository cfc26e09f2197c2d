/*
 * Declares Room access to PostImage rows in the DiagnosisImage table: read every row or only those
 * whose post_id matches, and insert one or many, replacing any row whose primary key already
 * exists.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public  interface DiagnosisImageDao {
    @Query("SELECT * FROM DiagnosisImage WHERE post_id = :postId")
    List<PostImage> fetchSingleDignosisImagebypostId(String postId);
    @Query("SELECT * FROM DiagnosisImage")
    List<PostImage> fetchAllDiagnosisImages();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<PostImage> posts);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSingleDignosis(PostImage postImage);
}
