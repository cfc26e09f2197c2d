/*
 * Implements the course DAO on a Room database. Each write runs in its own transaction, which is
 * committed only if the statement returns without throwing. Entity writes go through adapters that
 * bind the entity's fields by position. Query-based writes use shared statements that are
 * acquired, bound, executed and then released in a finally block. Reads run a pooled query, map
 * each cursor row onto CMECourseData or a String, and close the cursor and release the query
 * however they exit.
 */
package co.evdator.doctor.onlinecme.daoclass;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.evdator.doctor.onlinecme.retofitmodels.CMECourseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CMECourseDao_Impl implements CMECourseDao {
  // The database that every statement and transaction here runs on; it is given to the
  // constructor.
  private final RoomDatabase __db;

  // Binds all nine course columns for INSERT OR ABORT, so an existing id makes the insert throw.
  private final EntityInsertionAdapter<CMECourseData> __insertionAdapterOfCMECourseData;

  // Deletes by id only; no other field of the passed entity is used.
  private final EntityDeletionOrUpdateAdapter<CMECourseData> __deletionAdapterOfCMECourseData;

  // Rewrites all nine columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<CMECourseData> __updateAdapterOfCMECourseData;

  // The three shared statements are compiled once and reused; each use must acquire one and
  // release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateData;

  public CMECourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCMECourseData = new EntityInsertionAdapter<CMECourseData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 9 follow this column list, and bind below fills them in the
        // same order.
        return "INSERT OR ABORT INTO `course` (`id`,`cme_course_name`,`total_topic`,`total_duration`,`total_question`,`status`,`cme_cource_status`,`paid_status`,`hosted_by`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CMECourseData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCme_course_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCme_course_name());
        }
        if (value.getTotal_topic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTotal_topic());
        }
        if (value.getTotal_duration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotal_duration());
        }
        if (value.getTotal_question() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTotal_question());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getCme_cource_status() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCme_cource_status());
        }
        if (value.getPaid_status() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaid_status());
        }
        if (value.getHosted_by() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHosted_by());
        }
      }
    };
    this.__deletionAdapterOfCMECourseData = new EntityDeletionOrUpdateAdapter<CMECourseData>(__db) {
      @Override
      public String createQuery() {
        // Only placeholder 1, the id, is bound, so two entities with equal ids delete the same
        // row.
        return "DELETE FROM `course` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CMECourseData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCMECourseData = new EntityDeletionOrUpdateAdapter<CMECourseData>(__db) {
      @Override
      public String createQuery() {
        // The id is set and also matched; both come from the same getId, so the row keeps its id.
        return "UPDATE OR ABORT `course` SET `id` = ?,`cme_course_name` = ?,`total_topic` = ?,`total_duration` = ?,`total_question` = ?,`status` = ?,`cme_cource_status` = ?,`paid_status` = ?,`hosted_by` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CMECourseData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCme_course_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCme_course_name());
        }
        if (value.getTotal_topic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTotal_topic());
        }
        if (value.getTotal_duration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotal_duration());
        }
        if (value.getTotal_question() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTotal_question());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getCme_cource_status() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCme_cource_status());
        }
        if (value.getPaid_status() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaid_status());
        }
        if (value.getHosted_by() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHosted_by());
        }
        // Placeholder 10 is the WHERE key, bound from the same id as placeholder 1.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE course SET status=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run hosted_by, cme_course_name, total_topic, total_duration,
        // total_question, cme_cource_status, paid_status and then id, and updateData binds in that
        // order, not in its parameter order.
        final String _query = "UPDATE course SET hosted_by=?,cme_course_name=?, total_topic=? ,  total_duration=?,  total_question=?,  cme_cource_status=? ,paid_status=? where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CMECourseData course) {
    // Fails if called from inside a suspending transaction, as every method here does before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCMECourseData.insert(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CMECourseData course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-keyed DELETE for the one entity; an id with no row deletes nothing and does
      // not throw.
      __deletionAdapterOfCMECourseData.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CMECourseData... course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every given entity inside one transaction, so a throw on any of them commits none;
      // an empty array deletes nothing.
      __deletionAdapterOfCMECourseData.handleMultiple(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CMECourseData course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id; an entity whose id has no row changes nothing.
      __updateAdapterOfCMECourseData.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is handed
    // back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void update(String id, String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Status fills placeholder 1 and id fills 2, matching the SQL, which puts the SET value before
    // the WHERE key.
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Runs with whatever was bound; a null id binds NULL, and since id = NULL is never true, no
      // row changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateData(String hosted_by, String cme_course_name, Integer total_topic,
      String total_duration, Integer total_question, String id, String cme_cource_status,
      String paid_status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateData.acquire();
    // Binds hosted_by at 1 through id at 8; the interface takes id as its sixth argument, but here
    // it goes to the last placeholder.
    int _argIndex = 1;
    if (hosted_by == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hosted_by);
    }
    _argIndex = 2;
    if (cme_course_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cme_course_name);
    }
    _argIndex = 3;
    if (total_topic == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, total_topic);
    }
    _argIndex = 4;
    if (total_duration == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, total_duration);
    }
    _argIndex = 5;
    if (total_question == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, total_question);
    }
    _argIndex = 6;
    if (cme_cource_status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cme_cource_status);
    }
    _argIndex = 7;
    if (paid_status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paid_status);
    }
    _argIndex = 8;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // All eight values are bound before the transaction opens, so only the execution itself is
    // rolled back on failure.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateData.release(_stmt);
    }
  }

  @Override
  public List<CMECourseData> getAll() {
    final String _sql = "SELECT * FROM course WHERE cme_cource_status = 1 ORDER BY id DESC";
    // Borrows a pooled query object with zero bind arguments; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a column missing from the result makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCmeCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_course_name");
      final int _cursorIndexOfTotalTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_topic");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
      final int _cursorIndexOfTotalQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "total_question");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCmeCourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cme_cource_status");
      final int _cursorIndexOfPaidStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_status");
      final int _cursorIndexOfHostedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_by");
      // Pre-sized to the row count; an empty result returns an empty list, not null.
      final List<CMECourseData> _result = new ArrayList<CMECourseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CMECourseData _item;
        _item = new CMECourseData();
        final String _tmpId;
        // SQL NULL becomes a null field, so a NULL total_topic gives a null Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCme_course_name;
        if (_cursor.isNull(_cursorIndexOfCmeCourseName)) {
          _tmpCme_course_name = null;
        } else {
          _tmpCme_course_name = _cursor.getString(_cursorIndexOfCmeCourseName);
        }
        _item.setCme_course_name(_tmpCme_course_name);
        final Integer _tmpTotal_topic;
        if (_cursor.isNull(_cursorIndexOfTotalTopic)) {
          _tmpTotal_topic = null;
        } else {
          _tmpTotal_topic = _cursor.getInt(_cursorIndexOfTotalTopic);
        }
        _item.setTotal_topic(_tmpTotal_topic);
        final String _tmpTotal_duration;
        if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
          _tmpTotal_duration = null;
        } else {
          _tmpTotal_duration = _cursor.getString(_cursorIndexOfTotalDuration);
        }
        _item.setTotal_duration(_tmpTotal_duration);
        final Integer _tmpTotal_question;
        if (_cursor.isNull(_cursorIndexOfTotalQuestion)) {
          _tmpTotal_question = null;
        } else {
          _tmpTotal_question = _cursor.getInt(_cursorIndexOfTotalQuestion);
        }
        _item.setTotal_question(_tmpTotal_question);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          // The status column is read as an int, unlike cme_cource_status, which is read as a
          // string.
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCme_cource_status;
        if (_cursor.isNull(_cursorIndexOfCmeCourceStatus)) {
          _tmpCme_cource_status = null;
        } else {
          _tmpCme_cource_status = _cursor.getString(_cursorIndexOfCmeCourceStatus);
        }
        _item.setCme_cource_status(_tmpCme_cource_status);
        final String _tmpPaid_status;
        if (_cursor.isNull(_cursorIndexOfPaidStatus)) {
          _tmpPaid_status = null;
        } else {
          _tmpPaid_status = _cursor.getString(_cursorIndexOfPaidStatus);
        }
        _item.setPaid_status(_tmpPaid_status);
        final String _tmpHosted_by;
        if (_cursor.isNull(_cursorIndexOfHostedBy)) {
          _tmpHosted_by = null;
        } else {
          _tmpHosted_by = _cursor.getString(_cursorIndexOfHostedBy);
        }
        _item.setHosted_by(_tmpHosted_by);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every exit, including a throw during
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllCoursedIds() {
    final String _sql = "SELECT id FROM course";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only id is selected, so it is column 0; NULL ids are kept as null entries in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getmaxCountCmeId() {
    // The cast makes max compare ids as numbers, so with ids "9" and "10" the result is "10".
    final String _sql = "SELECT max(cast(id as unsigned))  from course";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // On an empty table, max still returns one row holding NULL, which becomes null; the else
      // branch covers a result with no rows at all.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // The numeric maximum is read back as text, so callers receive a String such as "10".
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
