/*
 * Stores and reads quiz question rows in the SocialQuiz table of a Room database. The constructor
 * builds three reusable statements once: a batch insert that replaces conflicting rows, an update
 * that finds its row by question_id, and a delete of every row. Each write method runs its
 * statement inside its own transaction, which commits only if no exception is thrown. The three
 * read methods each run a SELECT and map every cursor row to a new SocialQuiz column by column,
 * turning SQL NULL into Java null, then release the cursor and query object in a finally block.
 * Every method first asserts that it is not running inside a suspending transaction.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.evdator.doctor.socialquiz.SocialQuiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no data of its own beyond the database handle and the three statement helpers, so one
 * instance can serve every call; each method blocks the calling thread until its SQL has run.
 */
public final class SocialQuizDao_Impl implements SocialQuizDao {
  /**
   * Database whose transactions every method opens and against which the three statement helpers
   * compile their SQL.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and reuses it for each element passed to insertSocialQuiz.
   */
  private final EntityInsertionAdapter<SocialQuiz> __insertionAdapterOfSocialQuiz;

  /**
   * Compiles the UPDATE once; its handle method binds one entity and reports how many rows
   * changed.
   */
  private final EntityDeletionOrUpdateAdapter<SocialQuiz> __updateAdapterOfSocialQuiz;

  /**
   * Delete statement shared between calls; each use must pair acquire with release so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleAllQuizQues;

  public SocialQuizDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that collides with an existing key or unique constraint
    // deletes the old row and stores the new one instead of failing, so inserting the same
    // questions again overwrites them.
    this.__insertionAdapterOfSocialQuiz = new EntityInsertionAdapter<SocialQuiz>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SocialQuiz` (`question_id`,`post_id`,`answer`,`optionTwo`,`optionOne`,`optionThree`,`optionFour`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialQuiz value) {
        // Each nullable getter is checked before binding, because bindLong and bindString take a
        // primitive or non-null value; a null field becomes SQL NULL. Placeholders 1 to 7 follow
        // the column list in the query, so reordering either side alone puts values in the wrong
        // columns.
        if (value.getQuestion_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getQuestion_id());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        if (value.getOptionTwo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOptionTwo());
        }
        if (value.getOptionOne() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionOne());
        }
        if (value.getOptionThree() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOptionThree());
        }
        if (value.getOptionFour() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOptionFour());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation throw, undoing that statement; the exception
    // then skips setTransactionSuccessful in updateSocialQuizByPostId, so the whole transaction
    // rolls back.
    this.__updateAdapterOfSocialQuiz = new EntityDeletionOrUpdateAdapter<SocialQuiz>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SocialQuiz` SET `question_id` = ?,`post_id` = ?,`answer` = ?,`optionTwo` = ?,`optionOne` = ?,`optionThree` = ?,`optionFour` = ? WHERE `question_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialQuiz value) {
        if (value.getQuestion_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getQuestion_id());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        if (value.getOptionTwo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOptionTwo());
        }
        if (value.getOptionOne() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionOne());
        }
        if (value.getOptionThree() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOptionThree());
        }
        if (value.getOptionFour() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOptionFour());
        }
        // Placeholder 8 feeds the WHERE clause with the same question_id that placeholder 1
        // writes, so the row is found by its current id and that column is rewritten to itself. A
        // null id binds NULL, and question_id = NULL matches no row, so nothing changes and 0 is
        // returned.
        if (value.getQuestion_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getQuestion_id());
        }
      }
    };
    // Has no placeholders, so nothing is bound before it runs.
    this.__preparedStmtOfDeleAllQuizQues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SocialQuiz";
        return _query;
      }
    };
  }

  /**
   * Writes every element of the list in one transaction, so either all rows are kept or, if any
   * insert throws, none are. An empty list commits an empty transaction.
   */
  @Override
  public void insertSocialQuiz(List<SocialQuiz> socialQuiz) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialQuiz.insert(socialQuiz);
      // Reached only if every insert returned normally; endTransaction in finally then commits, or
      // rolls back when an exception skipped this flag.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds the row by the given object's question_id; post_id is only one of the columns written,
   * not the key. For example, the result is 1 when one row has that question_id and 0 when none
   * does.
   */
  @Override
  public int updateSocialQuizByPostId(SocialQuiz socialQuiz) {
    __db.assertNotSuspendingTransaction();
    // With a single entity, the total is just the row count from that one handle call.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSocialQuiz.handle(socialQuiz);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction ends, and commits, before the
      // count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of SocialQuiz; an already-empty table is not an error and still commits.
   */
  @Override
  public void deleAllQuizQues() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is given back even if the delete throws and the next acquire can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleAllQuizQues.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleAllQuizQues.release(_stmt);
    }
  }

  /**
   * Reads every row with no ORDER BY, so the list follows whatever order SQLite returns; an empty
   * table yields an empty list, never null.
   */
  @Override
  public List<SocialQuiz> getAllQuizQuestions() {
    final String _sql = "SELECT * FROM SocialQuiz";
    // The second argument is the number of bind arguments, 0 here. The query object may come from
    // a pool, which is why it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, rather than for each row.
      // getColumnIndexOrThrow throws if a name is absent, so SELECT * must still return all seven
      // columns.
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfOptionTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "optionTwo");
      final int _cursorIndexOfOptionOne = CursorUtil.getColumnIndexOrThrow(_cursor, "optionOne");
      final int _cursorIndexOfOptionThree = CursorUtil.getColumnIndexOrThrow(_cursor, "optionThree");
      final int _cursorIndexOfOptionFour = CursorUtil.getColumnIndexOrThrow(_cursor, "optionFour");
      // getCount sizes the list up front; for example, 12 rows give an initial capacity of 12.
      final List<SocialQuiz> _result = new ArrayList<SocialQuiz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocialQuiz _item;
        _item = new SocialQuiz();
        final Integer _tmpQuestion_id;
        // An Integer is used so a NULL question_id stays null; getInt alone would read it as 0.
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestion_id = null;
        } else {
          _tmpQuestion_id = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestion_id(_tmpQuestion_id);
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPostId(_tmpPostId);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(_tmpAnswer);
        final String _tmpOptionTwo;
        if (_cursor.isNull(_cursorIndexOfOptionTwo)) {
          _tmpOptionTwo = null;
        } else {
          _tmpOptionTwo = _cursor.getString(_cursorIndexOfOptionTwo);
        }
        _item.setOptionTwo(_tmpOptionTwo);
        final String _tmpOptionOne;
        if (_cursor.isNull(_cursorIndexOfOptionOne)) {
          _tmpOptionOne = null;
        } else {
          _tmpOptionOne = _cursor.getString(_cursorIndexOfOptionOne);
        }
        _item.setOptionOne(_tmpOptionOne);
        final String _tmpOptionThree;
        if (_cursor.isNull(_cursorIndexOfOptionThree)) {
          _tmpOptionThree = null;
        } else {
          _tmpOptionThree = _cursor.getString(_cursorIndexOfOptionThree);
        }
        _item.setOptionThree(_tmpOptionThree);
        final String _tmpOptionFour;
        if (_cursor.isNull(_cursorIndexOfOptionFour)) {
          _tmpOptionFour = null;
        } else {
          _tmpOptionFour = _cursor.getString(_cursorIndexOfOptionFour);
        }
        _item.setOptionFour(_tmpOptionFour);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here frees both even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list because post_id may match several rows; no match gives an empty list.
   */
  @Override
  public List<SocialQuiz> fetchSingleSocialQuizbypostId(String post_id) {
    final String _sql = "SELECT * FROM SocialQuiz WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null post_id binds NULL, and post_id = NULL is never true in SQL, so the result is then
    // always empty rather than the rows whose post_id is NULL.
    if (post_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, post_id);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as getAllQuizQuestions, but with the single post_id argument already
    // bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfOptionTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "optionTwo");
      final int _cursorIndexOfOptionOne = CursorUtil.getColumnIndexOrThrow(_cursor, "optionOne");
      final int _cursorIndexOfOptionThree = CursorUtil.getColumnIndexOrThrow(_cursor, "optionThree");
      final int _cursorIndexOfOptionFour = CursorUtil.getColumnIndexOrThrow(_cursor, "optionFour");
      // The mapping below matches getAllQuizQuestions field for field, so a row reads the same
      // whichever method fetched it.
      final List<SocialQuiz> _result = new ArrayList<SocialQuiz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocialQuiz _item;
        _item = new SocialQuiz();
        final Integer _tmpQuestion_id;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestion_id = null;
        } else {
          _tmpQuestion_id = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestion_id(_tmpQuestion_id);
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPostId(_tmpPostId);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(_tmpAnswer);
        final String _tmpOptionTwo;
        if (_cursor.isNull(_cursorIndexOfOptionTwo)) {
          _tmpOptionTwo = null;
        } else {
          _tmpOptionTwo = _cursor.getString(_cursorIndexOfOptionTwo);
        }
        _item.setOptionTwo(_tmpOptionTwo);
        final String _tmpOptionOne;
        if (_cursor.isNull(_cursorIndexOfOptionOne)) {
          _tmpOptionOne = null;
        } else {
          _tmpOptionOne = _cursor.getString(_cursorIndexOfOptionOne);
        }
        _item.setOptionOne(_tmpOptionOne);
        final String _tmpOptionThree;
        if (_cursor.isNull(_cursorIndexOfOptionThree)) {
          _tmpOptionThree = null;
        } else {
          _tmpOptionThree = _cursor.getString(_cursorIndexOfOptionThree);
        }
        _item.setOptionThree(_tmpOptionThree);
        final String _tmpOptionFour;
        if (_cursor.isNull(_cursorIndexOfOptionFour)) {
          _tmpOptionFour = null;
        } else {
          _tmpOptionFour = _cursor.getString(_cursorIndexOfOptionFour);
        }
        _item.setOptionFour(_tmpOptionFour);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally so the pooled query and the cursor are freed on every path, including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query and mapping as getAllQuizQuestions, so both return equal lists for the
   * same table contents; editing one without the other makes them diverge.
   */
  @Override
  public List<SocialQuiz> fetchAllSocialQuiz() {
    final String _sql = "SELECT * FROM SocialQuiz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Each call opens a fresh cursor, so the list reflects only rows committed at the time of the
    // call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfOptionTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "optionTwo");
      final int _cursorIndexOfOptionOne = CursorUtil.getColumnIndexOrThrow(_cursor, "optionOne");
      final int _cursorIndexOfOptionThree = CursorUtil.getColumnIndexOrThrow(_cursor, "optionThree");
      final int _cursorIndexOfOptionFour = CursorUtil.getColumnIndexOrThrow(_cursor, "optionFour");
      final List<SocialQuiz> _result = new ArrayList<SocialQuiz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocialQuiz _item;
        _item = new SocialQuiz();
        final Integer _tmpQuestion_id;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestion_id = null;
        } else {
          _tmpQuestion_id = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestion_id(_tmpQuestion_id);
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPostId(_tmpPostId);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(_tmpAnswer);
        final String _tmpOptionTwo;
        if (_cursor.isNull(_cursorIndexOfOptionTwo)) {
          _tmpOptionTwo = null;
        } else {
          _tmpOptionTwo = _cursor.getString(_cursorIndexOfOptionTwo);
        }
        _item.setOptionTwo(_tmpOptionTwo);
        final String _tmpOptionOne;
        if (_cursor.isNull(_cursorIndexOfOptionOne)) {
          _tmpOptionOne = null;
        } else {
          _tmpOptionOne = _cursor.getString(_cursorIndexOfOptionOne);
        }
        _item.setOptionOne(_tmpOptionOne);
        final String _tmpOptionThree;
        if (_cursor.isNull(_cursorIndexOfOptionThree)) {
          _tmpOptionThree = null;
        } else {
          _tmpOptionThree = _cursor.getString(_cursorIndexOfOptionThree);
        }
        _item.setOptionThree(_tmpOptionThree);
        final String _tmpOptionFour;
        if (_cursor.isNull(_cursorIndexOfOptionFour)) {
          _tmpOptionFour = null;
        } else {
          _tmpOptionFour = _cursor.getString(_cursorIndexOfOptionFour);
        }
        _item.setOptionFour(_tmpOptionFour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed, since every mapped field is an Integer or a String
   * that the statement and cursor handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
