/*
 * Stores and reads post comments in the local PostsComments table through Room, mapping each
 * PostComment to one row of eleven columns and back. Inserts go through one shared insertion
 * adapter that binds the object's fields to placeholders. Deletion uses one shared statement, and
 * each read runs its own pooled query. Every method runs on the calling thread and blocks until
 * the database work finishes. Writes are wrapped in a transaction so that a failure partway leaves
 * the table unchanged.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.evdator.doctor.Social.models.PostComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PostCommentDao_Impl implements PostCommentDao {
  /**
   * Database that every method here uses for transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one PostComment; both insert methods
   * share it.
   */
  private final EntityInsertionAdapter<PostComment> __insertionAdapterOfPostComment;

  /**
   * Reusable compiled statement for emptying the table; callers must pair each acquire with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllComments;

  public PostCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostComment = new EntityInsertionAdapter<PostComment>(__db) {
      // Under INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and the
      // new row takes its place, so inserting the same comment twice leaves one row holding the
      // newest values.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PostsComments` (`id`,`postCommmentsId`,`post_id`,`user_id`,`comment_text`,`comment_type`,`comment_datetime`,`firstname`,`lastname`,`user_image`,`time_ago`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column order in the query above, from 1 for id to 11 for
      // time_ago, so reordering either side alone would put values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, PostComment value) {
        // The id is an int in PostComment but is bound as a long, which always fits.
        stmt.bindLong(1, value.getId());
        // Each nullable String field is stored as SQL NULL when it is null, and the read methods
        // turn NULL back into null, so a null field survives a write and a later read.
        if (value.getPostCommmentsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostCommmentsId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getCommentText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentText());
        }
        if (value.getCommentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommentType());
        }
        if (value.getCommentDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommentDatetime());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastname());
        }
        // The user_image column is filled from getProfileimage; the column name and the field name
        // differ.
        if (value.getProfileimage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfileimage());
        }
        if (value.getTimeAgo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeAgo());
        }
      }
    };
    // The DELETE has no WHERE clause, so it removes every row in PostsComments.
    this.__preparedStmtOfDeleteAllComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostsComments";
        return _query;
      }
    };
  }

  /**
   * All comments are written in one transaction, so if any insert throws, none of them stay in the
   * table; an empty list commits without writing any rows.
   */
  @Override
  public void insertAllComments(final List<PostComment> comments) {
    // Room's guard that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostComment.insert(comments);
      // Only marks the transaction for commit once every insert has returned; if an insert throws,
      // this is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAllComments, for a single row; an existing row with the same
   * key is replaced.
   */
  @Override
  public void insertSingleComment(final PostComment comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostComment.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all comments in one transaction using the shared DELETE statement.
   */
  @Override
  public void deleteAllComments() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction begins and is given
    // back only in the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllComments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement stays held until the transaction has
      // closed.
      __preparedStmtOfDeleteAllComments.release(_stmt);
    }
  }

  /**
   * Reads every row in PostsComments into a new list; an empty table gives an empty list, not
   * null. With no ORDER BY, the row order is whatever SQLite returns.
   */
  @Override
  public List<PostComment> getAllComments() {
    final String _sql = "SELECT * FROM PostsComments";
    // The second argument is the number of bind parameters, zero here; the pooled query is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false asks Room not to copy the cursor into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostCommmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "postCommmentsId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_text");
      final int _cursorIndexOfCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_type");
      final int _cursorIndexOfCommentDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_datetime");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfProfileimage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image");
      final int _cursorIndexOfTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "time_ago");
      // Presized to the cursor's row count, so the list does not grow while rows are added.
      final List<PostComment> _result = new ArrayList<PostComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostComment _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPostCommmentsId;
        // A NULL column gives a null field, and any other value is read as a String.
        if (_cursor.isNull(_cursorIndexOfPostCommmentsId)) {
          _tmpPostCommmentsId = null;
        } else {
          _tmpPostCommmentsId = _cursor.getString(_cursorIndexOfPostCommmentsId);
        }
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCommentText;
        if (_cursor.isNull(_cursorIndexOfCommentText)) {
          _tmpCommentText = null;
        } else {
          _tmpCommentText = _cursor.getString(_cursorIndexOfCommentText);
        }
        final String _tmpCommentType;
        if (_cursor.isNull(_cursorIndexOfCommentType)) {
          _tmpCommentType = null;
        } else {
          _tmpCommentType = _cursor.getString(_cursorIndexOfCommentType);
        }
        final String _tmpCommentDatetime;
        if (_cursor.isNull(_cursorIndexOfCommentDatetime)) {
          _tmpCommentDatetime = null;
        } else {
          _tmpCommentDatetime = _cursor.getString(_cursorIndexOfCommentDatetime);
        }
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpProfileimage;
        if (_cursor.isNull(_cursorIndexOfProfileimage)) {
          _tmpProfileimage = null;
        } else {
          _tmpProfileimage = _cursor.getString(_cursorIndexOfProfileimage);
        }
        final String _tmpTimeAgo;
        if (_cursor.isNull(_cursorIndexOfTimeAgo)) {
          _tmpTimeAgo = null;
        } else {
          _tmpTimeAgo = _cursor.getString(_cursorIndexOfTimeAgo);
        }
        // Arguments must follow the PostComment constructor's parameter order; the ten String
        // fields are all the same type, so swapping two of them would still compile.
        _item = new PostComment(_tmpId,_tmpPostCommmentsId,_tmpPostId,_tmpUserId,_tmpCommentText,_tmpCommentType,_tmpCommentDatetime,_tmpFirstname,_tmpLastname,_tmpProfileimage,_tmpTimeAgo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is returned, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the comments whose post_id equals postId exactly, with rows mapped as in
   * getAllComments. A null postId is bound as SQL NULL, and post_id = NULL is never true in SQL,
   * so it returns an empty list and never finds rows with a null post_id.
   */
  @Override
  public List<PostComment> fetchOnePostsCommentsbypostId(final String postId) {
    final String _sql = "SELECT * FROM PostsComments WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // One bind parameter, matching the single ? in the query.
    if (postId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, postId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostCommmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "postCommmentsId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_text");
      final int _cursorIndexOfCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_type");
      final int _cursorIndexOfCommentDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_datetime");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfProfileimage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image");
      final int _cursorIndexOfTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "time_ago");
      final List<PostComment> _result = new ArrayList<PostComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostComment _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPostCommmentsId;
        if (_cursor.isNull(_cursorIndexOfPostCommmentsId)) {
          _tmpPostCommmentsId = null;
        } else {
          _tmpPostCommmentsId = _cursor.getString(_cursorIndexOfPostCommmentsId);
        }
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCommentText;
        if (_cursor.isNull(_cursorIndexOfCommentText)) {
          _tmpCommentText = null;
        } else {
          _tmpCommentText = _cursor.getString(_cursorIndexOfCommentText);
        }
        final String _tmpCommentType;
        if (_cursor.isNull(_cursorIndexOfCommentType)) {
          _tmpCommentType = null;
        } else {
          _tmpCommentType = _cursor.getString(_cursorIndexOfCommentType);
        }
        final String _tmpCommentDatetime;
        if (_cursor.isNull(_cursorIndexOfCommentDatetime)) {
          _tmpCommentDatetime = null;
        } else {
          _tmpCommentDatetime = _cursor.getString(_cursorIndexOfCommentDatetime);
        }
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpProfileimage;
        if (_cursor.isNull(_cursorIndexOfProfileimage)) {
          _tmpProfileimage = null;
        } else {
          _tmpProfileimage = _cursor.getString(_cursorIndexOfProfileimage);
        }
        final String _tmpTimeAgo;
        if (_cursor.isNull(_cursorIndexOfTimeAgo)) {
          _tmpTimeAgo = null;
        } else {
          _tmpTimeAgo = _cursor.getString(_cursorIndexOfTimeAgo);
        }
        _item = new PostComment(_tmpId,_tmpPostCommmentsId,_tmpPostId,_tmpUserId,_tmpCommentText,_tmpCommentType,_tmpCommentDatetime,_tmpFirstname,_tmpLastname,_tmpProfileimage,_tmpTimeAgo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same unfiltered SELECT as getAllComments and maps rows the same way, so both return
   * the same rows.
   */
  @Override
  public List<PostComment> fetchAllPostsComments() {
    final String _sql = "SELECT * FROM PostsComments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostCommmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "postCommmentsId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_text");
      final int _cursorIndexOfCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_type");
      final int _cursorIndexOfCommentDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_datetime");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfProfileimage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image");
      final int _cursorIndexOfTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "time_ago");
      final List<PostComment> _result = new ArrayList<PostComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostComment _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPostCommmentsId;
        if (_cursor.isNull(_cursorIndexOfPostCommmentsId)) {
          _tmpPostCommmentsId = null;
        } else {
          _tmpPostCommmentsId = _cursor.getString(_cursorIndexOfPostCommmentsId);
        }
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCommentText;
        if (_cursor.isNull(_cursorIndexOfCommentText)) {
          _tmpCommentText = null;
        } else {
          _tmpCommentText = _cursor.getString(_cursorIndexOfCommentText);
        }
        final String _tmpCommentType;
        if (_cursor.isNull(_cursorIndexOfCommentType)) {
          _tmpCommentType = null;
        } else {
          _tmpCommentType = _cursor.getString(_cursorIndexOfCommentType);
        }
        final String _tmpCommentDatetime;
        if (_cursor.isNull(_cursorIndexOfCommentDatetime)) {
          _tmpCommentDatetime = null;
        } else {
          _tmpCommentDatetime = _cursor.getString(_cursorIndexOfCommentDatetime);
        }
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpProfileimage;
        if (_cursor.isNull(_cursorIndexOfProfileimage)) {
          _tmpProfileimage = null;
        } else {
          _tmpProfileimage = _cursor.getString(_cursorIndexOfProfileimage);
        }
        final String _tmpTimeAgo;
        if (_cursor.isNull(_cursorIndexOfTimeAgo)) {
          _tmpTimeAgo = null;
        } else {
          _tmpTimeAgo = _cursor.getString(_cursorIndexOfTimeAgo);
        }
        _item = new PostComment(_tmpId,_tmpPostCommmentsId,_tmpPostId,_tmpUserId,_tmpCommentText,_tmpCommentType,_tmpCommentDatetime,_tmpFirstname,_tmpLastname,_tmpProfileimage,_tmpTimeAgo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to an int or a String, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
