/*
 * Stores and reads rows of the Percentage table, each holding four option values and a post id,
 * through the RoomDatabase handed to the constructor, running raw SQL on its writable database.
 * Inserts and deletes go straight to SQL, while both fetch methods hand their cursor to read,
 * which turns each row into a Percentage and closes the cursor. The update binds its five strings
 * by position, so its argument order must match the placeholders of its statement.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.evdator.doctor.socialquiz.Percentage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written PercentageDao for MyDB (the build runs no Room processor): the queries of the
 * interface on table Percentage (id, option_1..option_4, post_id).
 */
public final class PercentageDao_Impl implements PercentageDao {
    /**
     * Shared with whoever built this object; the class opens its database through it for each call
     * and never closes it.
     */
    private final RoomDatabase __db;

    public PercentageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insertPercentage(List<Percentage> percentages) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        // One transaction around the loop makes a batch all or nothing: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written. An empty list commits an empty transaction.
        db.beginTransaction();
        try {
            for (Percentage p : percentages) {
                // INSERT OR REPLACE replaces a row whose id already exists instead of failing on
                // the conflict; the bind array follows this column list (option_4, option_2,
                // option_3, option_1), not numeric order.
                db.execSQL("INSERT OR REPLACE INTO `Percentage` (`id`,`option_4`,`option_2`,`option_3`,`option_1`,`post_id`) VALUES (?,?,?,?,?,?)",
                        new Object[]{p.getId(), p.getOption4(), p.getOption2(), p.getOption3(), p.getOption1(), p.getPostId()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleAllQuizPercentage() {
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Percentage");
    }

    @Override
    public List<Percentage> fetchPercentage(String postId) {
        // Returns an empty list when no row has that post id.
        return read(__db.query("SELECT * FROM Percentage WHERE post_id = ?", new Object[]{postId}));
    }

    @Override
    public List<Percentage> getAllPercentage() {
        return read(__db.query("SELECT * FROM Percentage", null));
    }

    @Override
    public int updateByPostId(String per4, String per3, String per2, String per1, String postId) {
        // Placeholders run option_4, option_3, option_2, option_1, then post_id in the WHERE,
        // which is why args lists per4 first and postId last.
        SupportSQLiteStatement stmt = __db.getOpenHelper().getWritableDatabase()
                .compileStatement("UPDATE Percentage SET option_4 = ?, option_3 = ?, option_2 = ?, option_1 = ? WHERE post_id = ?");
        String[] args = {per4, per3, per2, per1, postId};
        try {
            for (int i = 0; i < args.length; i++) {
                // Bind indexes are 1-based, hence i + 1; a null argument stores SQL NULL instead
                // of reaching bindString.
                if (args[i] == null) stmt.bindNull(i + 1);
                else stmt.bindString(i + 1, args[i]);
            }
            // The count of rows changed, e.g. 0 when no row has that post_id, or several if
            // several rows share it.
            return stmt.executeUpdateDelete();
        } finally {
            // close may declare IOException; it is swallowed so it cannot replace the returned
            // count or an error already thrown.
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static List<Percentage> read(Cursor c) {
        List<Percentage> result = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                Percentage p = new Percentage();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // rather than reading index -1.
                p.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                p.setOption1(c.getInt(c.getColumnIndexOrThrow("option_1")));
                p.setOption2(c.getInt(c.getColumnIndexOrThrow("option_2")));
                p.setOption3(c.getInt(c.getColumnIndexOrThrow("option_3")));
                p.setOption4(c.getInt(c.getColumnIndexOrThrow("option_4")));
                p.setPostId(c.getInt(c.getColumnIndexOrThrow("post_id")));
                result.add(p);
            }
        } finally {
            // Closed in finally so the cursor is released even when a column lookup throws
            // mid-loop.
            c.close();
        }
        return result;
    }
}
