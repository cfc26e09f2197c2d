/*
 * Provides MyDB's open helper, invalidation tracker, table clearing and DAO accessors over seven
 * tables. When the file is opened, RoomOpenHelper compares the stored schema version and identity
 * hash with the ones given here. A fresh file runs createAllTables, and open then registers the
 * database and sets up change tracking. Each DAO is created on first request and shared
 * afterwards, and each is given this database to run its queries.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * MyDB as Room would generate it (the build runs no Room processor; Room.databaseBuilder loads
 * this class by name). A new file gets the version 8 tables that the DAOs read; an older file
 * goes through MyDB's migrations.
 */
public final class MyDB_Impl extends MyDB {
    /**
     * Written into room_master_table when the file is created, and checked by RoomOpenHelper on
     * every open. Changing it without changing the version makes an existing file fail the
     * integrity check.
     */
    private static final String IDENTITY_HASH = "evdator-social-8";
    /**
     * Used for dropping, clearing and invalidation tracking, so it must name the same tables that
     * CREATE builds.
     */
    private static final String[] TABLES = {"Posts", "PostsComments", "Percentage", "SocialQuiz", "DiagnosisImage", "Notification", "QnASection"};
    /**
     * IF NOT EXISTS makes each statement a no-op when its table is already there, so running
     * createAllTables again leaves existing data alone.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT, news_title TEXT)",
            "CREATE TABLE IF NOT EXISTS PostsComments (id INTEGER NOT NULL PRIMARY KEY, postCommmentsId TEXT, post_id TEXT, user_id TEXT, comment_text TEXT, comment_type TEXT, comment_datetime TEXT, firstname TEXT, lastname TEXT, user_image TEXT, time_ago TEXT)",
            "CREATE TABLE IF NOT EXISTS Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)",
            "CREATE TABLE IF NOT EXISTS DiagnosisImage (diagnosis_image__id INTEGER NOT NULL PRIMARY KEY, post_id INTEGER NOT NULL, diagnosis_image TEXT)",
            "CREATE TABLE IF NOT EXISTS Notification (id INTEGER PRIMARY KEY AUTOINCREMENT, postUrl TEXT, postType TEXT, notificationTime TEXT,postId TEXT ,type TEXT ,message TEXT ,userName TEXT ,userId TEXT ,userURL TEXT)",
            "CREATE TABLE IF NOT EXISTS QnASection (id INTEGER NOT NULL PRIMARY KEY, question TEXT, answer TEXT, doctorName TEXT, group_id TEXT, isAnswered TEXT, postId TEXT, createdAt TEXT, yourAnswer TEXT)"};

    /**
     * volatile makes the double-checked locking in the accessors below publish a fully built DAO
     * to other threads.
     */
    private volatile DataDao _dataDao;
    private volatile QnaSectionDao _qnaSectionDao;
    private volatile NotificationModelDao _notificationModelDao;
    private volatile SocialQuizDao _socialQuizDao;
    private volatile PercentageDao _percentageDao;
    private volatile PostCommentDao _postCommentDao;
    private volatile DiagnosisImageDao _diagnosisImageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The schema version of this layout is 8. When a file records a different version,
        // RoomOpenHelper calls the migrations from the configuration, or falls back to
        // dropAllTables and createAllTables when destructive fallback is enabled.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
                // Room looks the hash up in the row with id 42. INSERT OR REPLACE keeps that to a
                // single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Backticks quote each name. IF EXISTS lets a partly built file be dropped without
                // error.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Hands the open database to RoomDatabase, whose query methods run on it. The
                // invalidation tracker is then set up on the same connection before the DAOs query
                // it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Builds the helper with the factory from the configuration, so the database name and
        // factory chosen in Room.databaseBuilder are the ones used.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches the same tables as TABLES, so observers hear of writes to any of them.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the tables and schema. Each DELETE is a separate statement,
        // so a failure part-way leaves the earlier tables already emptied.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public DataDao daoAccess() {
        // This read has no lock. Only a null value takes the monitor, and a second check inside it
        // stops two threads from each building a DAO.
        if (_dataDao == null) {
            synchronized (this) {
                if (_dataDao == null) _dataDao = new DataDao_Impl(this);
            }
        }
        return _dataDao;
    }

    @Override
    public QnaSectionDao qnaSectionDao() {
        if (_qnaSectionDao == null) {
            synchronized (this) {
                if (_qnaSectionDao == null) _qnaSectionDao = new QnaSectionDao_Impl(this);
            }
        }
        return _qnaSectionDao;
    }

    @Override
    public NotificationModelDao getNotificationModelDao() {
        if (_notificationModelDao == null) {
            synchronized (this) {
                if (_notificationModelDao == null) _notificationModelDao = new NotificationModelDao_Impl(this);
            }
        }
        return _notificationModelDao;
    }

    @Override
    public SocialQuizDao socialQuizDao() {
        if (_socialQuizDao == null) {
            synchronized (this) {
                if (_socialQuizDao == null) _socialQuizDao = new SocialQuizDao_Impl(this);
            }
        }
        return _socialQuizDao;
    }

    @Override
    public PercentageDao percentageDao() {
        if (_percentageDao == null) {
            synchronized (this) {
                if (_percentageDao == null) _percentageDao = new PercentageDao_Impl(this);
            }
        }
        return _percentageDao;
    }

    @Override
    public PostCommentDao postCommentDaoAccess() {
        if (_postCommentDao == null) {
            synchronized (this) {
                if (_postCommentDao == null) _postCommentDao = new PostCommentDao_Impl(this);
            }
        }
        return _postCommentDao;
    }

    @Override
    public DiagnosisImageDao diagnosisImageDao() {
        if (_diagnosisImageDao == null) {
            synchronized (this) {
                if (_diagnosisImageDao == null) _diagnosisImageDao = new DiagnosisImageDao_Impl(this);
            }
        }
        return _diagnosisImageDao;
    }
}
