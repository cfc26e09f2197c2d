/*
 * Carries out each NotificationModelDao query on the Notification table through the database
 * handed in by MyDB. Reads use a cursor from RoomDatabase.query and close it in finally, even when
 * mapping throws. Writes go straight to the writable database, and the list insert runs inside one
 * transaction.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import co.evdator.doctor.Social.models.NotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written NotificationModelDao for MyDB (the build runs no Room processor): the queries of
 * the interface on table Notification.
 */
public final class NotificationModelDao_Impl implements NotificationModelDao {
    /**
     * Every method goes through this database, so it must already be open.
     */
    private final RoomDatabase __db;

    public NotificationModelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public int getNumberOfRows() {
        Cursor c = __db.query("SELECT count(*) FROM Notification", null);
        try {
            // count(*) returns one row. The false branch is only a guard, and it gives 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    @Override
    public List<NotificationModel> getAllNotification() {
        List<NotificationModel> result = new ArrayList<>();
        Cursor c = __db.query("SELECT * FROM Notification", null);
        try {
            // A new cursor starts before the first row, so moveToNext reads every row in table
            // order and the loop ends after the last one.
            while (c.moveToNext()) {
                NotificationModel n = new NotificationModel();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, so a schema change here surfaces as an exception rather than a silent
                // null.
                n.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                n.setPostUrl(c.getString(c.getColumnIndexOrThrow("postUrl")));
                n.setPostType(c.getString(c.getColumnIndexOrThrow("postType")));
                n.setNotificationTime(c.getString(c.getColumnIndexOrThrow("notificationTime")));
                n.setPostId(c.getString(c.getColumnIndexOrThrow("postId")));
                n.setType(c.getString(c.getColumnIndexOrThrow("type")));
                n.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                n.setUserName(c.getString(c.getColumnIndexOrThrow("userName")));
                n.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
                n.setUserURL(c.getString(c.getColumnIndexOrThrow("userURL")));
                result.add(n);
            }
        } finally {
            c.close();
        }
        return result;
    }

    @Override
    public void deleAllNotification() {
        // Empties the table but keeps its schema.
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Notification");
    }

    @Override
    public void insertNotificationList(List<NotificationModel> notifications) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        // Wrapping the loop makes the batch all-or-nothing: an exception skips
        // setTransactionSuccessful, and endTransaction then rolls back every row already inserted.
        db.beginTransaction();
        try {
            for (NotificationModel n : notifications) {
                // The ten values bind to the placeholders in column order, so the array must
                // follow the same order as the column list.
                db.execSQL("INSERT OR REPLACE INTO `Notification` (`id`,`postUrl`,`postType`,`notificationTime`,`postId`,`type`,`message`,`userName`,`userId`,`userURL`) VALUES (?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{n.getId(), n.getPostUrl(), n.getPostType(), n.getNotificationTime(), n.getPostId(), n.getType(),
                                n.getMessage(), n.getUserName(), n.getUserId(), n.getUserURL()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
