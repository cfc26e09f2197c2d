/*
 * Builds the SQLite open helper for CMEDatabase, which creates the course and topic tables on
 * first open, and hands out one lazily made DAO of each kind. clearAllTables empties both tables
 * in one transaction and then compacts the file.
 */
package co.evdator.doctor.onlinecme.daoclass;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of CMEDatabase, written in the form Room generates (the build runs no
 * annotation processor). Room.databaseBuilder finds it by its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CMEDatabase_Impl extends CMEDatabase {
  // volatile so the unlocked null check in getCourseDao sees a DAO fully built by another thread.
  private volatile CMECourseDao _cMECourseDao;

  private volatile CMETopicDao _cMETopicDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Both tables key on a NOT NULL text id; every other column may be NULL, which the DAOs
        // map to null fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` TEXT NOT NULL, `cme_course_name` TEXT, `total_topic` INTEGER, `total_duration` TEXT, `total_question` INTEGER, `status` INTEGER, `cme_cource_status` TEXT, `paid_status` TEXT, `hosted_by` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`id` TEXT NOT NULL, `cme_course_id` TEXT, `cme_topic_name` TEXT, `cme_topic_short_description` TEXT, `cme_topic_description` TEXT, `cme_topic_duration` TEXT, `cme_topic_video_path` TEXT, `cme_topic_video_thumb_path` TEXT, `rating` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Removes both tables; Room calls this when it recreates the schema.
        db.execSQL("DROP TABLE IF EXISTS `course`");
        db.execSQL("DROP TABLE IF EXISTS `topic`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened database in RoomDatabase's field and starts change tracking on it;
        // later queries and the invalidation tracker rely on both.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports the schema as valid without inspecting the tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cme_db_v1", "cme_db_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Naming both tables lets observers be told when course or topic rows change.
    return new InvalidationTracker(this, "course", "topic");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so neither table is emptied without the other.
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `topic`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and then a VACUUM shrink the file;
      // SQLite refuses VACUUM inside a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CMECourseDao getCourseDao() {
    if (_cMECourseDao != null) {
      return _cMECourseDao;
    }
    // Double-checked: the lock is taken only while the DAO is still unbuilt, so each DAO is
    // created once per database.
    synchronized (this) {
      if (_cMECourseDao == null) {
        _cMECourseDao = new CMECourseDao_Impl(this);
      }
      return _cMECourseDao;
    }
  }

  @Override
  public CMETopicDao getTopicDao() {
    if (_cMETopicDao != null) {
      return _cMETopicDao;
    }
    synchronized (this) {
      if (_cMETopicDao == null) {
        _cMETopicDao = new CMETopicDao_Impl(this);
      }
      return _cMETopicDao;
    }
  }
}
