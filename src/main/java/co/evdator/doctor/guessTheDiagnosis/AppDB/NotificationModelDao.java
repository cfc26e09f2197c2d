/*
 * Declares the queries on the Notification table that Room's annotations describe;
 * NotificationModelDao_Impl carries them out on MyDB, one method per annotation.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.evdator.doctor.Social.models.NotificationModel;

import java.util.List;

@Dao
public interface NotificationModelDao {
    /**
     * count(*) always yields one row, so this returns 0 rather than failing on an empty table.
     */
    @Query("SELECT count(*) FROM Notification")
    int getNumberOfRows();

    @Query("SELECT * FROM Notification")
    List<NotificationModel> getAllNotification();

    @Query("DELETE FROM Notification")
    void deleAllNotification();

    /**
     * REPLACE deletes any row with the same primary key before inserting, so re-inserting a
     * notification overwrites it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotificationList(List<NotificationModel> notifications);
}
