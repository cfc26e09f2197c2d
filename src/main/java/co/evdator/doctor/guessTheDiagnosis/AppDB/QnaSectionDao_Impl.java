/*
 * Keeps question-and-answer entries in the QnASection table, running raw SQL and ContentValues
 * updates on the writable database of the RoomDatabase given to the constructor. Both insert
 * methods share the INSERT text and the array from values, so the column list and that array must
 * stay in the same order. Every read goes through read, which maps each row by column name and
 * closes the cursor. Only the list insert runs inside a transaction; the single insert, the
 * updates and the deletes each run alone.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import co.evdator.doctor.qnasection.model.QnASection;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written QnaSectionDao for MyDB (the build runs no Room processor): the queries of the
 * interface on table QnASection.
 */
public final class QnaSectionDao_Impl implements QnaSectionDao {
    /**
     * OR REPLACE lets an entry whose id is already stored overwrite that row instead of failing.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `QnASection` (`id`,`question`,`answer`,`doctorName`,`group_id`,`isAnswered`,`postId`,`createdAt`,`yourAnswer`) VALUES (?,?,?,?,?,?,?,?,?)";
    private final RoomDatabase __db;

    public QnaSectionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * The order must match INSERT's column list one to one: id, question, answer, doctorName,
     * group_id, isAnswered, postId, createdAt, yourAnswer; swapping two entries would store values
     * in the wrong columns without any error.
     */
    private static Object[] values(QnASection q) {
        return new Object[]{q.getId(), q.getQuestion(), q.getAnswer(), q.getDoctorName(), q.getGroupId(), q.getIsAnswered(),
                q.getPostId(), q.getCreatedAt(), q.getYourAnswer()};
    }

    @Override
    public void insertQnA(QnASection qnASection) {
        __db.getOpenHelper().getWritableDatabase().execSQL(INSERT, values(qnASection));
    }

    @Override
    public void insertQnaList(List<QnASection> qnASectionList) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        // The transaction makes the batch all or nothing: a failing row skips
        // setTransactionSuccessful, so endTransaction rolls back the earlier rows.
        db.beginTransaction();
        try {
            for (QnASection q : qnASectionList) {
                db.execSQL(INSERT, values(q));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getNumberOfRows(String postId) {
        // count(id) always yields one row; the 0 fallback only covers a cursor with no row.
        Cursor c = __db.query("SELECT count(id) FROM QnASection WHERE postId = ?", new Object[]{postId});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    @Override
    public List<QnASection> fetchAllQnA() {
        return read(__db.query("SELECT * FROM QnASection", null));
    }

    @Override
    public List<QnASection> getAllQna() {
        return read(__db.query("SELECT * FROM QnASection ORDER BY createdAt DESC", null));
    }

    @Override
    public List<QnASection> fetchingQna(String s) {
        // The % on both sides matches any postId containing s, e.g. "12" matches "12", "112" and
        // "120"; an empty s matches every non-null postId, and % or _ inside s act as wildcards.
        return read(__db.query("SELECT * FROM QnASection WHERE postId LIKE '%'||?||'%'", new Object[]{s}));
    }

    @Override
    public int updateSocialQuizByPostId(QnASection q) {
        // The row is found by id, not by postId; every column is rewritten from contentValues, and
        // the result is the number of rows changed.
        return __db.getOpenHelper().getWritableDatabase().update("QnASection", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, contentValues(q), "id = ?", new Object[]{q.getId()});
    }

    private static android.content.ContentValues contentValues(QnASection q) {
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("id", q.getId());
        cv.put("question", q.getQuestion());
        cv.put("answer", q.getAnswer());
        cv.put("doctorName", q.getDoctorName());
        cv.put("group_id", q.getGroupId());
        cv.put("isAnswered", q.getIsAnswered());
        cv.put("postId", q.getPostId());
        cv.put("createdAt", q.getCreatedAt());
        cv.put("yourAnswer", q.getYourAnswer());
        return cv;
    }

    /**
     * The postid argument is compared with the id column, so callers pass the entry's id; only
     * yourAnswer changes, and 0 comes back when no row matches.
     */
    @Override
    public int updateAnswerById(String postid, String answer) {
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("yourAnswer", answer);
        return __db.getOpenHelper().getWritableDatabase().update("QnASection", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, cv, "id = ?", new Object[]{postid});
    }

    @Override
    public void deleAllQnA() {
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM QnASection");
    }

    @Override
    public void deleteQnAbyGroupId(String id) {
        // Deletes every entry of one group; no matching rows is a no-op.
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM QnASection WHERE group_id = ?", new Object[]{id});
    }

    @Override
    public List<QnASection> getAllQnabyGroupId(String id) {
        return read(__db.query("SELECT * FROM QnASection WHERE group_id = ?", new Object[]{id}));
    }

    private static List<QnASection> read(Cursor c) {
        List<QnASection> result = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                QnASection q = new QnASection();
                // id is read as an int and every other column as a string, matching the types the
                // getters supply in values.
                q.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                q.setQuestion(c.getString(c.getColumnIndexOrThrow("question")));
                q.setAnswer(c.getString(c.getColumnIndexOrThrow("answer")));
                q.setDoctorName(c.getString(c.getColumnIndexOrThrow("doctorName")));
                q.setGroupId(c.getString(c.getColumnIndexOrThrow("group_id")));
                q.setIsAnswered(c.getString(c.getColumnIndexOrThrow("isAnswered")));
                q.setPostId(c.getString(c.getColumnIndexOrThrow("postId")));
                q.setCreatedAt(c.getString(c.getColumnIndexOrThrow("createdAt")));
                q.setYourAnswer(c.getString(c.getColumnIndexOrThrow("yourAnswer")));
                result.add(q);
            }
        } finally {
            // Closed in finally so the cursor is released even if a column lookup throws.
            c.close();
        }
        return result;
    }
}
