/*
 * Reads and writes PostImage rows in the DiagnosisImage table of a Room database. Both insert
 * methods share one insertion adapter and wrap it in a begin, mark-successful, end transaction, so
 * a call's rows are committed together or rolled back together. Both queries take a pooled
 * statement and run it through DBUtil. They turn each cursor row into a new PostImage by looking
 * columns up by name, then close the cursor and release the statement in a finally block. Every
 * public method first asserts that it is not running inside a suspending transaction.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DiagnosisImageDao_Impl implements DiagnosisImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostImage> __insertionAdapterOfPostImage;

  public DiagnosisImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused by both insert methods. Because the statement is INSERT
    // OR REPLACE, a row whose diagnosis_image__id already exists is overwritten instead of raising
    // a conflict.
    this.__insertionAdapterOfPostImage = new EntityInsertionAdapter<PostImage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DiagnosisImage` (`diagnosis_image__id`,`post_id`,`diagnosis_image`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostImage value) {
        stmt.bindLong(1, value.getDiagnosis_image__id());
        stmt.bindLong(2, value.getPostId());
        // When the image path is missing, the code binds SQL NULL instead of calling bindString
        // with a null value.
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
      }
    };
  }

  @Override
  public void insertAll(List<PostImage> diagnosisImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the statement once for each list element. If any of them
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows already
      // written in this call.
      __insertionAdapterOfPostImage.insert(diagnosisImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleDignosis(PostImage diagnosisImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostImage.insert(diagnosisImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PostImage> fetchSingleDignosisImagebypostId(String post_id) {
    final String _sql = "SELECT * FROM DiagnosisImage WHERE post_id = ?";
    // The second argument is the number of bind placeholders in the SQL, which is one here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null post_id binds NULL, and the test post_id = NULL matches no row in SQL, so the caller
    // gets an empty list.
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. If a column is missing, the
      // lookup throws instead of silently reading the wrong field.
      final int _cursorIndexOfDiagnosisImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnosis_image__id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnosis_image");
      // The cursor's row count sizes the list up front. With no matching rows the method returns
      // an empty list, not null.
      final List<PostImage> _result = new ArrayList<PostImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PostImage _item;
        _item = new PostImage();
        _item.setDiagnosis_image__id(_cursor.getInt(_cursorIndexOfDiagnosisImageId));
        _item.setPostId(_cursor.getInt(_cursorIndexOfPostId));
        final String _tmpImagePath;
        // The null check keeps a stored NULL as a Java null image path.
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping throws. After
      // release the statement belongs to the shared pool again and must not be used.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PostImage> fetchAllDiagnosisImages() {
    final String _sql = "SELECT * FROM DiagnosisImage";
    // The count is zero because this query has no placeholders, so it returns every row in the
    // table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiagnosisImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnosis_image__id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnosis_image");
      final List<PostImage> _result = new ArrayList<PostImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PostImage _item;
        _item = new PostImage();
        _item.setDiagnosis_image__id(_cursor.getInt(_cursorIndexOfDiagnosisImageId));
        _item.setPostId(_cursor.getInt(_cursorIndexOfPostId));
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because none of this DAO's columns need a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
