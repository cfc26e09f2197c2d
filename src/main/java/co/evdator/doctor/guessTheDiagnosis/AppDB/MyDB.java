/*
 * Defines the app's Room database: seven entity tables at schema version 8, handed out as one
 * process-wide instance by getDatabase, with abstract accessors through which callers reach each
 * DAO. The first call builds the database on the application context, opening the file
 * hidocroom.db, allowing queries on the main thread and registering seven migrations. When an
 * installed file has an older version, Room chains these migrations from that version up to 8 in
 * order; for example, a version 5 file runs 5→6, then 6→7, then 7→8. Every migration rebuilds the
 * Posts, Percentage and SocialQuiz tables, and some also rebuild or extend Qnasection,
 * Notification or Posts.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import co.evdator.doctor.Social.models.NotificationModel;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostComment;
import co.evdator.doctor.qnasection.model.QnASection;
import co.evdator.doctor.socialquiz.Percentage;
import co.evdator.doctor.socialquiz.SocialQuiz;

/**
 * The version here must equal the highest end version among the registered migrations, which is 8
 * from MIGRATION_7_8. If it is raised without adding a Migration that ends at the new number,
 * opening an older file fails, because the builder sets no destructive fallback. exportSchema
 * false turns off Room's export of schema files.
 */
@Database(entities = {PostComment.class, Post.class, Percentage.class, SocialQuiz.class, PostImage.class, NotificationModel.class, QnASection.class}, version = 8, exportSchema = false)
public abstract class MyDB extends RoomDatabase {

    // Holds the single built database. It is volatile so that a thread which sees it as non-null
    // in the unlocked check also sees a fully built object.
    private static volatile MyDB INSTANCE;

    // Returns the same instance on every call after the first. The context is used only by the
    // call that builds the database; later calls ignore it.
    public static MyDB getDatabase(Context context) {
        // This unlocked check lets every call after initialisation return without taking the class
        // lock.
        if (INSTANCE == null) {
            synchronized (MyDB.class) {
                // The second check, made while holding the lock, covers two threads that both
                // passed the first check. Only the first thread to enter builds the database, and
                // the second reuses it.
                if (INSTANCE == null) {
                    // The application context keeps the long-lived singleton from holding on to
                    // the Activity or Service that was passed in. allowMainThreadQueries stops
                    // Room from throwing when a DAO runs on the main thread, so such calls block
                    // the UI for the length of the query. The order of migrations in this list
                    // does not matter, because Room matches each one by its start and end
                    // versions.
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(), MyDB.class, "hidocroom.db")
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Room supplies the implementation of each abstract accessor, and callers reach a table's
    // queries through the singleton, as in getDatabase(context).qnaSectionDao().
    public abstract DataDao daoAccess();

    public abstract QnaSectionDao qnaSectionDao();

    public abstract NotificationModelDao getNotificationModelDao();

    public abstract SocialQuizDao socialQuizDao();

    public abstract PercentageDao percentageDao();

    public abstract PostCommentDao postCommentDaoAccess();

    public abstract DiagnosisImageDao diagnosisImageDao();

    // Upgrades a version 1 file to version 2 by dropping Posts, Percentage and SocialQuiz and then
    // creating them with the layouts listed below. Android's SQLiteOpenHelper runs the whole
    // upgrade in one transaction, so a statement that throws rolls back the chain of migrations.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // IF EXISTS keeps the drop from failing when an older file never had this table.
            db.execSQL("DROP TABLE IF EXISTS Posts");
            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            // Because the table was dropped just above, IF NOT EXISTS always creates it here.
            // After the last migration, Room checks the resulting tables against the entity
            // classes and throws if a column name or type differs from what those classes declare.
            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            // Posts is created here with 21 columns and no news_title. Migrations 5→6, 6→7 and 7→8
            // add that column afterwards.
            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");

        }
    };
    // Repeats the rebuild of the three social tables from MIGRATION_1_2, then drops and creates
    // Qnasection.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS Posts");
            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");
            //update Qna section
            Log.e("migrate: ", "MIGRATION_2_3");

            // Dropping Qnasection first means the CREATE below always produces the five-column
            // layout, whatever version 2 held.
            db.execSQL("DROP TABLE IF EXISTS Qnasection");


            // The id column is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite treats it as
            // the rowid. An insert with a null id gets the current maximum plus one, and ids freed
            // by deleting the top row can be handed out again. This differs from the AUTOINCREMENT
            // tables above, which never reuse ids.
            db.execSQL("CREATE TABLE IF NOT EXISTS  Qnasection (id INTEGER PRIMARY KEY , question TEXT, answer TEXT, groupId TEXT,isAnswered TEXT)");

            db.execSQL("INSERT INTO Qnasection (id, question, answer, groupId,isAnswered) SELECT id, question, answer, groupId,  isAnswered FROM Qnasection");
        }
    };
    // Rebuilds the three social tables once more. It adds doctorName to Qnasection in place, and
    // since Qnasection is not dropped here, its existing rows stay.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            //      old data lost
            Log.e("migrate: ", "MIGRATION_3_4");

            db.execSQL("DROP TABLE IF EXISTS Posts");

            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");

            // ADD COLUMN appends doctorName as nullable TEXT, so existing rows read NULL for it.
            // The statement needs Qnasection to exist, which holds for a file that passed through
            // MIGRATION_2_3. SQLite raises an error if the column is already there, so it can run
            // only once per file. SQLite accepts the single-quoted names here as identifiers.
            db.execSQL("ALTER TABLE 'Qnasection' ADD COLUMN 'doctorName' TEXT ");

        }
    };
    // Rebuilds the three social tables, then drops and creates Notification with ten columns.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Log.e("migrate: ", "MIGRATION_4_5");

            db.execSQL("DROP TABLE IF EXISTS Posts");

            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");

            // Dropping Notification first makes the CREATE below take effect even when a
            // Notification table with another layout already exists.
            db.execSQL("DROP TABLE IF EXISTS Notification");

// Create the new table
            db.execSQL("CREATE TABLE IF NOT EXISTS  Notification (id INTEGER PRIMARY KEY AUTOINCREMENT, postUrl TEXT, postType TEXT, notificationTime TEXT,postId TEXT ,type TEXT ,message TEXT ,userName TEXT ,userId TEXT ,userURL TEXT)");
            // Copy the data
            db.execSQL("INSERT INTO Notification (id, postUrl, postType, notificationTime,postId,type,message,userName,userId,userURL) SELECT id, postUrl, postType, notificationTime,  postId ,type,message,userName,userId,userURL FROM Notification");


        }
    };
    // Rebuilds the three social tables, then adds news_title to Posts.
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            db.execSQL("DROP TABLE IF EXISTS Posts");
            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");

            Log.e("migrate: ", "MIGRATION_5_6");
            // This ALTER has to come after the DROP and CREATE of Posts above. Posts has just been
            // created with 21 columns, and this statement makes it 22. If the ALTER ran before the
            // DROP, the new column would be discarded along with the old table.
            db.execSQL("ALTER TABLE 'Posts' ADD COLUMN 'news_title' TEXT ");
        }
    };
    // Runs the same statements as MIGRATION_5_6. A version 6 file already has news_title, but
    // Posts is dropped first, so the ALTER at the end adds it to the new table instead of hitting
    // an existing column.
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            db.execSQL("DROP TABLE IF EXISTS Posts");
            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");

            Log.e("migrate: ", "MIGRATION_5_6");
            // The ALTER here works for the same reason as in MIGRATION_5_6: Posts was created just
            // above without news_title.
            db.execSQL("ALTER TABLE 'Posts' ADD COLUMN 'news_title' TEXT ");
        }
    };
    // Combines the earlier steps: it rebuilds the three social tables, rebuilds Notification as
    // MIGRATION_4_5 does, and adds news_title to Posts as MIGRATION_5_6 does. A file reaching
    // version 8 from any starting version therefore ends with a 22-column Posts and a freshly
    // created Notification.
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            db.execSQL("DROP TABLE IF EXISTS Posts");
            Log.e("migrate: ", "MIGRATION_1_2");
            db.execSQL("DROP TABLE IF EXISTS Percentage");

            db.execSQL("DROP TABLE IF EXISTS SocialQuiz");

            db.execSQL("CREATE TABLE IF NOT EXISTS  Percentage (id INTEGER PRIMARY KEY AUTOINCREMENT, option_4 INTEGER, option_2 INTEGER, option_3 INTEGER,option_1 INTEGER ,post_id INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS SocialQuiz (question_id INTEGER PRIMARY KEY AUTOINCREMENT , post_id TEXT, answer TEXT, optionTwo TEXT, optionOne TEXT,optionThree TEXT,optionFour TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Posts (id INTEGER PRIMARY KEY AUTOINCREMENT , postId TEXT, user_id TEXT, user_image TEXT, post_type TEXT,post_message TEXT,posted_datetime TEXT,total_views TEXT,firstname TEXT,lastname TEXT,total_likes TEXT,total_comments TEXT,time_ago TEXT,is_post_like_new INTEGER,media_path TEXT,thumb_media_path TEXT,is_diagnosis_post TEXT,is_comment_on_post TEXT,answer TEXT,is_answered TEXT,is_followed TEXT)");

            db.execSQL("INSERT INTO Percentage (id, option_4, option_2, option_3,option_1) SELECT id, option_4, option_2, option_3,  option_1 FROM Percentage");

            db.execSQL("INSERT INTO SocialQuiz (question_id, post_id, answer, optionTwo,optionOne,optionThree,optionFour) SELECT question_id, post_id, answer, optionTwo, optionOne, optionThree,optionFour FROM SocialQuiz");

            db.execSQL("INSERT INTO Posts (id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed) SELECT id, postId, user_id, user_image,post_type,post_message,posted_datetime,total_views,firstname,lastname,total_likes,total_comments,time_ago,is_post_like_new,media_path,thumb_media_path,is_diagnosis_post,is_comment_on_post,answer,is_answered,is_followed FROM Posts");

            // As in MIGRATION_4_5, the drop makes the CREATE below take effect instead of keeping
            // a Notification table that a version 7 file may already hold.
            db.execSQL("DROP TABLE IF EXISTS Notification");

// Create the new table
            db.execSQL("CREATE TABLE IF NOT EXISTS  Notification (id INTEGER PRIMARY KEY AUTOINCREMENT, postUrl TEXT, postType TEXT, notificationTime TEXT,postId TEXT ,type TEXT ,message TEXT ,userName TEXT ,userId TEXT ,userURL TEXT)");
            // Copy the data
            db.execSQL("INSERT INTO Notification (id, postUrl, postType, notificationTime,postId,type,message,userName,userId,userURL) SELECT id, postUrl, postType, notificationTime,  postId ,type,message,userName,userId,userURL FROM Notification");


            Log.e("migrate: ", "MIGRATION_5_6");
            // This is the last statement of the chain, and it runs after Posts is created above.
            // The final Posts table therefore holds news_title as its 22nd column, which Room then
            // checks against the Post entity.
            db.execSQL("ALTER TABLE 'Posts' ADD COLUMN 'news_title' TEXT ");
        }
    };

}
