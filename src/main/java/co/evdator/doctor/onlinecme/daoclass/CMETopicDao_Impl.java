/*
 * Carries out CMETopicDao's queries on the topic table by hand. The insert goes through an INSERT
 * OR REPLACE adapter, and the two updates share reusable prepared statements run by executeShared.
 * The reads bind their arguments with bindStrings and walk cursors, either into full CMETopicData
 * rows or into one text column through queryColumn and queryFirst. Counts come back as the text of
 * SQLite's count(*), except in getIfCourseDoneWithId, which parses it to an int.
 */
package co.evdator.doctor.onlinecme.daoclass;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of CMETopicDao, written in the form of the checked-in CMECourseDao_Impl
 * (the build runs no annotation processor). Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CMETopicDao_Impl implements CMETopicDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE means inserting a topic whose id is already stored overwrites the whole row,
  // status included, unlike updateData, which leaves status alone.
  private final EntityInsertionAdapter<CMETopicData> __insertionAdapterOfCMETopicData;

  // Both shared statements are compiled once and reused, so each acquire must be paired with a
  // release around every use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTopicStatus;

  public CMETopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCMETopicData = new EntityInsertionAdapter<CMETopicData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topic` (`id`,`cme_course_id`,`cme_topic_name`,`cme_topic_short_description`,`cme_topic_description`,`cme_topic_duration`,`cme_topic_video_path`,`cme_topic_video_thumb_path`,`rating`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CMETopicData value) {
        // Arguments must follow the column list of createQuery, id first and status tenth;
        // reordering only one side would store values in the wrong columns.
        bindStrings(stmt, value.getId(), value.getCme_course_id(), value.getCme_topic_name(),
            value.getCme_topic_short_description(), value.getCme_topic_description(),
            value.getCme_topic_duration(), value.getCme_topic_video_path(),
            value.getCme_topic_video_thumb_path(), value.getRating(), value.getStatus());
      }
    };
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE topic SET cme_topic_name = ?, cme_topic_short_description = ?, cme_topic_description = ?, cme_topic_duration = ?, cme_topic_video_path = ?, cme_topic_video_thumb_path = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateTopicStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE topic SET status = ? WHERE id = ?";
      }
    };
  }

  // Binds each value at its 1-based index; a null value is stored as SQL NULL.
  private static void bindStrings(SupportSQLiteProgram stmt, String... values) {
    for (int i = 0; i < values.length; i++) {
      if (values[i] == null) {
        stmt.bindNull(i + 1);
      } else {
        stmt.bindString(i + 1, values[i]);
      }
    }
  }

  @Override
  public void insert(CMETopicData topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCMETopicData.insert(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds args in order to the statement's placeholders, runs it in a transaction, and returns the
  // statement to its pool even if execution throws.
  private void executeShared(SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    // The number and order of args must match the statement's ? markers.
    bindStrings(_stmt, args);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the write
      // has committed or rolled back.
      statement.release(_stmt);
    }
  }

  @Override
  public void updateData(String name, String shortDescription, String description,
      String duration, String videoPath, String thumbPath, String id) {
    // The id goes last because the WHERE clause's marker is the seventh: name binds at 1 and id at
    // 7.
    executeShared(__preparedStmtOfUpdateData, name, shortDescription, description, duration,
        videoPath, thumbPath, id);
  }

  @Override
  public void updateTopicStatus(String id, String status) {
    // The SQL names status first, then id.
    executeShared(__preparedStmtOfUpdateTopicStatus, status, id);
  }

  // Runs a query and returns the first column of every row as a string.
  private List<String> queryColumn(String sql, String... args) {
    // The slot count equals args.length, so sql must contain exactly that many ? markers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindStrings(_statement, args);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL column becomes a null entry rather than being skipped, so the list holds one
        // entry per row.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first column of the first row, or null when the query yields no row, as
  // getTopicStatus does for an unknown id.
  private String queryFirst(String sql, String... args) {
    final List<String> _rows = queryColumn(sql, args);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<CMETopicData> getTopicWithCourseId(String courseId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topic WHERE cme_course_id = ?", 1);
    bindStrings(_statement, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the table's column order does not
      // matter; a missing column throws.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _courseId = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_course_id");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_topic_name");
      final int _shortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_topic_short_description");
      final int _description = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_topic_description");
      final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_topic_duration");
      final int _videoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_topic_video_path");
      final int _thumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_topic_video_thumb_path");
      final int _rating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<CMETopicData> _result = new ArrayList<CMETopicData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CMETopicData _item = new CMETopicData();
        _item.setId(_cursor.isNull(_id) ? null : _cursor.getString(_id));
        _item.setCme_course_id(_cursor.isNull(_courseId) ? null : _cursor.getString(_courseId));
        _item.setCme_topic_name(_cursor.isNull(_name) ? null : _cursor.getString(_name));
        _item.setCme_topic_short_description(_cursor.isNull(_shortDescription) ? null : _cursor.getString(_shortDescription));
        _item.setCme_topic_description(_cursor.isNull(_description) ? null : _cursor.getString(_description));
        _item.setCme_topic_duration(_cursor.isNull(_duration) ? null : _cursor.getString(_duration));
        _item.setCme_topic_video_path(_cursor.isNull(_videoPath) ? null : _cursor.getString(_videoPath));
        _item.setCme_topic_video_thumb_path(_cursor.isNull(_thumbPath) ? null : _cursor.getString(_thumbPath));
        _item.setRating(_cursor.isNull(_rating) ? null : _cursor.getString(_rating));
        _item.setStatus(_cursor.isNull(_status) ? null : _cursor.getString(_status));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllTopicIds(String courseId) {
    return queryColumn("SELECT id FROM topic WHERE cme_course_id = ?", courseId);
  }

  @Override
  public String getAllTopicStatusCount(String courseId) {
    // count(*) without grouping always yields one row, so the result is text such as "5", or "0"
    // for a course with no topics.
    return queryFirst("SELECT count(*) FROM topic WHERE cme_course_id = ?", courseId);
  }

  @Override
  public String getCompleteTopicStatusCount(String courseId) {
    return queryFirst("SELECT count(*) FROM topic WHERE cme_course_id = ? AND status = '2'", courseId);
  }

  @Override
  public int getIfCourseDoneWithId(String courseId, String status) {
    // A topic whose status is NULL is not counted, since NULL != x is never true in SQL. With
    // status "2" and topics at "2", "3" and "2", the count is 1.
    final String _count = queryFirst("SELECT count(*) FROM topic WHERE cme_course_id = ? AND status != ?", courseId, status);
    // queryFirst gives null only when no row comes back, and that case reads as 0.
    return _count == null ? 0 : Integer.parseInt(_count);
  }

  @Override
  public String getTopicStatus(String id) {
    // Returns null both for an unknown id and for a stored NULL status.
    return queryFirst("SELECT status FROM topic WHERE id = ?", id);
  }
}
