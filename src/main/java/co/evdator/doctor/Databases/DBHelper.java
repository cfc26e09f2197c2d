/*
 * Keeps the app's local SQLite store: one database file at schema version 16 that holds the
 * signed-in user's profile, health tip and medical news posts with their recent searches, case
 * discussion groups with their chat messages, members and notifications, click metrics, and social
 * posts, comments and notifications. onCreate builds every table for a fresh install, and
 * onUpgrade brings an older file forward one version step at a time. Nearly every public method
 * fetches the database through the SQLiteOpenHelper getters, runs one read or write, and closes
 * the handle before it returns, so callers keep no connection open between calls. A few lookups
 * instead take or leave open a handle so that a caller's loop can keep using it. Several methods
 * also read or set static fields on Constants, such as the current user id, the live group id and
 * the subscription and article-unlock flags, so the order of the login, user-insert and user-read
 * calls decides what those fields hold.
 */
package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;
import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.HealthTips.UpdateViewLikeResultArray;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.Social.SocialPostNotificationModel;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostComment;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.Msg;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.Userinfo;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.homescreen.HomeScreen;
import co.evdator.doctor.aggregator.learningseries.LearningSeries;
import co.evdator.doctor.btc.Btc;
import co.evdator.doctor.vcgallery.GalleryItem;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One helper class serves every feature table. All methods go through the same SQLiteOpenHelper
 * instance, and the getters return one cached database object, so a close() in any method closes
 * the handle that every other method on this instance was using.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Kept only so that onUpgrade and retriveUserData can pass it to Utility's shared-preference
     * helpers; it plays no part in opening the database.
     */
    Context context;

    private static final String KEY_U_ID = "id";

    /**
     * Several keys hold the same column name "id": KEY_USER_ID, KEY_NEWS_ID, KEY_GROUP_ID,
     * KEY_MSG_ID and KEY_ID. Each table therefore keys its rows on a column named id, although
     * user_details stores it as VARCHAR text and the other tables use an INTEGER autoincrement.
     */
    private static final String KEY_USER_ID = "id";
    private static final String KEY_FNAME = "fname";
    private static final String KEY_LNAME = "lname";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_AGE = "age";
    private static final String KEY_CITY = "city";
    private static final String KEY_ADMIN_CITY = "group_admin_city";
    private static final String KEY_CLINIC_ZIP_CODE = "clinic_zip_code";
    private static final String KEY_LOCALITY = "locality";
    private static final String KEY_EMAIL = "email";
    /**
     * KEY_SPECIALITY and KEY_SPECIALLITY further down both name the column "speciality".
     * user_details is built with the second one and groups with this one, so either constant
     * reaches the same column text.
     */
    private static final String KEY_SPECIALITY = "speciality";
    private static final String KEY_DOCTOR_SPECIALITY = "doctor_speciality";
    private static final String KEY_BLOOD_GROUP = "blood_group";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_MEDICAL_REG_NO = "medical_no";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_MY_REF_CODE = "my_ref_code";
    private static final String KEY_SCRATCH_ENABLED = "scratch_enabled";
    private static final String KEY_ARTICLES_UNLOCKED = "articles_unlocked";
    private static final String KEY_SUBSCRIPTION_VALID_UPTO = "subscription_valid_upto";
    /**
     * Second constant for the "speciality" column, used by the user_details schema and by
     * insertUserdata and updateStudentToUserData.
     */
    private static final String KEY_SPECIALLITY = "speciality";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_IS_LOCKED = "is_locked";
    private static final String KEY_USER_PIC = "user_pic";
    private static final String KEY_USER_PIC_URL = "user_pic_url";

    private static final String KEY_GROUP_ADMIN = "group_admin";
    private static final String KEY_GROUP_ADMIN_ID = "group_admin_id";

    /**
     * These plain names (type, title, description, date, image) are reused by several tables.
     * KEY_TITLE and KEY_TYPE also appear in social_notifications, so changing one of these strings
     * renames the column in every table that uses it.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_POST_TYPE = "post_type";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_NEWS_ID = "id";
    private static final String KEY_NEWS_IMG = "news_img";

    /**
     * Columns of healthTipsMedicalNews_posts. post_id is the id from the server, while the table's
     * own id column is a local autoincrement. The update methods key their rows on one or the
     * other, so a maintainer must check which one a method matches.
     */
    private static final String KEY_POST_ID = "post_id";
    private static final String KEY_POST_TITLE = "title";
    private static final String KEY_POST_DATE = "date";
    private static final String KEY_POST_IMAGE = "image";
    private static final String KEY_POST_MEDIA_TYPE = "media_type";
    private static final String KEY_POST_LIKE_STATUS = "like_status";
    private static final String KEY_POST_DESCRIPTION = "description";
    private static final String KEY_POST_SUMMARY = "summary";
    private static final String KEY_POST_PAGE_LINK = "page_link";
    private static final String KEY_POST_READ_OFFLINE_STATUS = "read_offline_status";
    private static final String KEY_POST_TOTAL_VIEWS = "total_views";
    private static final String KEY_POST_TOTAL_LIKES = "total_likes";
    private static final String KEY_POST_OFFLINE_VIEW_COUNT = "offline_view_count";

    /**
     * Columns of the recent-search table. The type column separates the search lists, and a reader
     * filters on it.
     */
    private static final String KEY_TEXT = "search_text";
    private static final String KEY_TEXT_TYPE = "search_text_type";

    /**
     * metric_clicks stores one row per tracked metric key, tagged with a screen name. metric_count
     * is declared TEXT, but the update SQL adds numbers to it in place.
     */
    private static final String KEY_METRIC_PARAM = "metric_param";
    private static final String KEY_METRIC_SCREEN = "metric_screen";
    private static final String KEY_METRIC_COUNT = "metric_count";

    /**
     * The groups table holds both live and past cases. live_or_past is compared with "l" and "p",
     * case_type with "ls" and "cp", and group_uid carries the server group id that almost every
     * group method matches on.
     */
    private static final String KEY_GROUP_ID = "id";
    private static final String KEY_GROUP_NAME = "group_name";
    /**
     * pin_type and its creation time are written by insertGroupDetails and
     * UpdateLiveGroupDetailsPinType, and only the two home-page group readers read them back.
     */
    private static final String KEY_GROUP_PIN = "pin_type";
    private static final String KEY_GROUP_PIN_CREATED_DATE_TIME = "pin_type_created_date_time";
    private static final String KEY_GROUP_UID = "group_uid";
    private static final String KEY_GROUP_DETAILS = "group_details";
    private static final String KEY_GROUP_IS_FOLLOWED = "group_is_followed";
    /**
     * Values compared against this column in the code are "l" for live and "p" for past.
     */
    private static final String KEY_GROUP_LIVE_OR_PAST = "live_or_past";
    /**
     * The code compares this column with "m", which muteUnMuteGroup toggles, and with "e", whose
     * rows the group readers leave out of their lists.
     */
    private static final String KEY_GROUP_EXIT_OR_SILENT = "group_exit_or_silent";
    private static final String KEY_CASE_COMMENTS = "case_comments";
    private static final String KEY_CASE_LIKES = "case_likes";
    private static final String KEY_CASE_TYPE = "case_type";
    private static final String KEY_CASE_VIEWS = "case_views";
    private static final String KEY_CASE_END_DATE = "case_end_date";
    private static final String KEY_CASE_SUMMARY = "case_summary";
    private static final String KEY_LAST_MSG = "last_msg";
    private static final String KEY_ISACTIVE = "is_active";
    private static final String KEY_CREATEDAT = "createdat";
    private static final String KEY_LIVE_DATE = "live_date";
    private static final String KEY_LIVE_TIME = "live_time";
    private static final String KEY_LIVEAT = "live_at";
    private static final String KEY_LIKE_STATUS = "like_status";


    /**
     * Columns of group_members. member_group_id ties each member row to a group_uid; nothing in
     * the schema enforces that link.
     */
    private static final String KEY_MEMBER_ID = "member_u_id";
    private static final String KEY_MEMBER_FNAME = "member_fname";
    private static final String KEY_MEMBER_LNAME = "member_lname";
    private static final String KEY_MEMBER_CITY = "member_city";
    private static final String KEY_MEMBER_IMG = "member_img";
    private static final String KEY_MEMBER_SPECIALITY = "member_speciality";
    private static final String KEY_MEMBER_GROUP_ID = "member_group_id";

    /**
     * Columns shared by the messages and group_notifications tables. Both tables number their rows
     * through the id primary key.
     */
    private static final String KEY_MSG_ID = "id";
    private static final String KEY_MSG_GROUP_ID = "msg_group_id";
    /**
     * This column has the same name as KEY_GROUP_NAME, but it belongs to the messages and
     * group_notifications tables.
     */
    private static final String KEY_MSG_GROUP_NAME = "group_name";
    private static final String KEY_MSG_SENDER_ID = "sender_id";
    private static final String KEY_MSG_SENDER_NAME = "sender_name";
    private static final String KEY_IS_IMG = "is_img";
    private static final String KEY_DWN_PER = "dwn_per";
    /**
     * msg_key holds the server-side key of a message. Several lookups and deletes match on it,
     * while the sent-status updates match on the local id instead.
     */
    private static final String KEY_MSG_KEY = "msg_key";
    private static final String KEY_MSG_TEXT = "msg";
    /**
     * read_status is TEXT. Readers treat null as an empty string, and only "1" counts as read in
     * getAllMessagesFromGroupID.
     */
    private static final String KEY_MSG_READ_STATUS = "read_status";
    private static final String KEY_MSG_TIME = "msg_time";
    /**
     * In the messages table this "speciality" column holds whatever the insert supplies;
     * insertMsg, for example, puts the message's uid into it.
     */
    private static final String KEY_MSG_SPECIALITY = "speciality";

    /**
     * Reply columns copy the quoted message's id, sender and text into the replying row, so a
     * reply can be drawn without looking up the original message.
     */
    private static final String KEY_REPLY_TO_MSG_ID = "reply_to_msg_id";
    private static final String KEY_REPLY_TO_MSG_GROUP_ID = "reply_to_msg_group_id";
    private static final String KEY_REPLY_TO_MSG_SENDER_ID = "reply_to_sender_id";
    private static final String KEY_REPLY_TO_MSG_SENDER_NAME = "reply_to_sender_name";
    private static final String KEY_REPLY_TO_IS_IMG = "reply_to_is_img";
    private static final String KEY_REPLY_TO_MSG_TEXT = "reply_to_msg";
    private static final String KEY_TAG_DR_NAME = "tag_dr_name";
    /**
     * sent_status is TEXT. updateAllSendingTasks rewrites "-2" to "-3", and checkIfMessageInQueue
     * filters on values other than "0".
     */
    private static final String KEY_MSG_SENT_STATUS = "sent_status";
    private static final String KEY_CONSENT_TAKEN = "consent_taken";

    /**
     * Generic id key used by the tables whose only primary key is the local autoincrement.
     */
    private static final String KEY_ID = "id";

    /**
     * The version number 16 drives onUpgrade. SQLiteOpenHelper runs onCreate or onUpgrade lazily,
     * on the first getReadableDatabase or getWritableDatabase call, not in this constructor. A
     * schema change therefore needs both a higher number here and a matching step in onUpgrade.
     */
    public DBHelper(Context mContext) {
        super(mContext, "evdator.db", null, 16);
        this.context = mContext;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_details has no primary key. insertUserdata keeps it to one row by deleting every
        // row before it re-inserts a known user, and retriveUserData reads only the first row. The
        // subscription column is declared without a type and holds the date text as written.
        String CREATE_CRM_USER_TABLE = "CREATE TABLE IF NOT EXISTS user_details("
                + KEY_USER_ID + " VARCHAR," + KEY_FNAME + " VARCHAR,"
                + KEY_LNAME + " VARCHAR,"
                + KEY_GENDER + " VARCHAR," + KEY_AGE + " VARCHAR,"
                + KEY_EMAIL + " VARCHAR,"
                + KEY_CITY + " VARCHAR,"
                + KEY_CLINIC_ZIP_CODE + " VARCHAR,"
                + KEY_LOCALITY + " VARCHAR,"
                + KEY_SPECIALLITY + " VARCHAR,"
                + KEY_BLOOD_GROUP + " VARCHAR,"
                + KEY_HEIGHT + " VARCHAR,"
                + KEY_WEIGHT + " VARCHAR,"
                + KEY_MEDICAL_REG_NO + " VARCHAR,"
                + KEY_PHONE + " VARCHAR,"
                + KEY_MY_REF_CODE + " VARCHAR,"
                + KEY_SCRATCH_ENABLED + " VARCHAR,"
                + KEY_ARTICLES_UNLOCKED + " VARCHAR,"
                + KEY_SUBSCRIPTION_VALID_UPTO + ","
                + KEY_PASSWORD + " VARCHAR,"
                + KEY_USER_TYPE + " VARCHAR,"
                + KEY_USER_PIC_URL + " VARCHAR,"
                + KEY_USER_PIC + " BLOB" + ")";

        db.execSQL(CREATE_CRM_USER_TABLE);

        // Cached news items. The id column is an autoincrement primary key, but insertNewsdata
        // writes the server id into it, so inserting an id that already exists fails instead of
        // adding a second row.
        String CREATE_CRM_HEALTH_NEWS_TABLE = "CREATE TABLE healthTips_medicalNews("
                + KEY_NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TYPE + " TEXT,"
                + KEY_TITLE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_TIME + " TEXT,"
                + KEY_NEWS_IMG + " BLOB" + " )";

        db.execSQL(CREATE_CRM_HEALTH_NEWS_TABLE);

        // Each search is added as a new row, so the growing id gives insertion order. The typed
        // reader uses that order to return the newest entries first.
        String CREATE_HEALTH_MED_NEWS_SEARCH_TABLE = "CREATE TABLE healthTips_medicalNews_recentSearch("
                + KEY_NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TEXT + " TEXT,"
                + KEY_TEXT_TYPE + " TEXT" + " )";

        db.execSQL(CREATE_HEALTH_MED_NEWS_SEARCH_TABLE);

        // Local cache for health tip, medical news and similar posts, told apart by post_type.
        // Counts and statuses are stored as TEXT and parsed with Integer.parseInt on read, so they
        // must hold digit strings. is_locked is the only INTEGER flag.
        String CREATE_HEALTH_MED_NEWS_POST_TABLE = "CREATE TABLE healthTipsMedicalNews_posts" +
                "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_POST_TYPE + " TEXT," +
                KEY_POST_ID + " INTEGER," +
                KEY_POST_TITLE + " TEXT," +
                KEY_POST_DATE + " TEXT," +
                KEY_POST_IMAGE + " TEXT," +
                KEY_POST_MEDIA_TYPE + " TEXT," +
                KEY_POST_DESCRIPTION + " TEXT," +
                KEY_POST_SUMMARY + " TEXT," +
                KEY_POST_PAGE_LINK + " TEXT," +
                KEY_POST_READ_OFFLINE_STATUS + " TEXT," +
                KEY_POST_TOTAL_VIEWS + " TEXT," +
                KEY_POST_TOTAL_LIKES + " TEXT," +
                KEY_POST_LIKE_STATUS + " TEXT," +
                KEY_IS_LOCKED + " INTEGER," +
                KEY_POST_OFFLINE_VIEW_COUNT + " TEXT" + " )";

        db.execSQL(CREATE_HEALTH_MED_NEWS_POST_TABLE);

        // Table for case discussion groups. The local id increases with each insert, while
        // group_uid is not unique in the schema. That is why callers check ifGroupExists before
        // insertGroupDetails, and why lookups by group_uid can match more than one row.
        String CREATE_GROUPS_TABLE = "CREATE TABLE groups("
                + KEY_GROUP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_GROUP_NAME + " TEXT,"
                + KEY_GROUP_PIN + " TEXT,"
                + KEY_GROUP_PIN_CREATED_DATE_TIME + " TEXT,"
                + KEY_GROUP_UID + " TEXT,"
                + KEY_GROUP_DETAILS + " TEXT,"
                + KEY_GROUP_ADMIN + " TEXT,"
                + KEY_GROUP_ADMIN_ID + " TEXT,"
                + KEY_ADMIN_CITY + " TEXT,"
                + KEY_DOCTOR_SPECIALITY + " TEXT,"
                + KEY_SPECIALITY + " TEXT,"
                + KEY_IMAGE + " TEXT,"
                + KEY_ISACTIVE + " TEXT,"
                + KEY_GROUP_LIVE_OR_PAST + " TEXT,"
                + KEY_LAST_MSG + " INTEGER,"
                + KEY_CREATEDAT + " TEXT,"
                + KEY_LIVEAT + " TEXT,"
                + KEY_LIVE_DATE + " TEXT,"
                + KEY_LIVE_TIME + " TEXT, " +
                KEY_GROUP_EXIT_OR_SILENT + " TEXT, " +
                KEY_CASE_END_DATE + " TEXT, " +
                KEY_CASE_SUMMARY + " TEXT," +
                KEY_LIKE_STATUS + " TEXT, " +
                KEY_CASE_VIEWS + " TEXT, " +
                KEY_CASE_COMMENTS + " TEXT, " +
                KEY_IS_LOCKED + " INTEGER, " +
                KEY_CASE_LIKES + " TEXT, " +
                KEY_CASE_TYPE + " TEXT, " +
                KEY_GROUP_IS_FOLLOWED + " TEXT " +

                ")";

        db.execSQL(CREATE_GROUPS_TABLE);

        // Chat messages of every group share this table and are separated by msg_group_id. The
        // local id is returned by insertInGroupMessage and is later used to update the sent status
        // and the file path of that same row.
        String CREATE_MESSAGES_TABLE = "CREATE TABLE messages("
                + KEY_MSG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_MSG_SENDER_ID + " TEXT,"
                + KEY_MSG_SENDER_NAME + " TEXT,"
                + KEY_MSG_GROUP_ID + " TEXT,"
                + KEY_MSG_GROUP_NAME + " TEXT,"
                + KEY_IS_IMG + " TEXT,"
                + KEY_DWN_PER + " TEXT,"
                + KEY_MSG_KEY + " TEXT,"
                + KEY_MSG_TEXT + " TEXT,"
                + KEY_MSG_TIME + " TEXT,"
                + KEY_MSG_SPECIALITY + " TEXT,"
                + KEY_MSG_SENT_STATUS + " TEXT,"
                + KEY_MSG_READ_STATUS + " TEXT,"
                + KEY_REPLY_TO_MSG_ID + " TEXT,"
                + KEY_REPLY_TO_MSG_SENDER_ID + " TEXT,"
                + KEY_REPLY_TO_MSG_SENDER_NAME + " TEXT,"
                + KEY_REPLY_TO_IS_IMG + " TEXT,"
                + KEY_REPLY_TO_MSG_TEXT + " TEXT,"
                + KEY_TAG_DR_NAME + " TEXT,"
                + KEY_CONSENT_TAKEN + " TEXT"
                + ")";

        db.execSQL(CREATE_MESSAGES_TABLE);

        // One row per member per group. insertGroupMembers never checks for duplicates, so a
        // refresh clears the group first with clearMembersData.
        String CREATE_GROUP_MEMBERS_TABLE = "CREATE TABLE group_members("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_MEMBER_GROUP_ID + " TEXT,"
                + KEY_MEMBER_ID + " TEXT,"
                + KEY_MEMBER_FNAME + " TEXT,"
                + KEY_MEMBER_LNAME + " TEXT,"
                + KEY_MEMBER_CITY + " TEXT,"
                + KEY_MEMBER_IMG + " TEXT,"
                + KEY_MEMBER_SPECIALITY + " TEXT"
                + " )";

        db.execSQL(CREATE_GROUP_MEMBERS_TABLE);


        // Pending notification previews, one row per incoming message. Group id '1' is read
        // separately as support notifications, and every other id goes to the group notification
        // list.
        String CREATE_GROUP_NOTI_TABLE = "CREATE TABLE group_notifications("
                + KEY_MSG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_MSG_GROUP_ID + " TEXT,"
                + KEY_MSG_GROUP_NAME + " TEXT,"
                + KEY_MSG_SENDER_NAME + " TEXT,"
                + KEY_IS_IMG + " TEXT,"
                + KEY_MSG_TEXT + " TEXT"
                + " )";


        db.execSQL(CREATE_GROUP_NOTI_TABLE);

        // Metric rows are created by insertHits with a count of 0 and are then only incremented,
        // reset to zero, or cleared.
        String CREATE_CRM_META_TABLE = "CREATE TABLE metric_clicks("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_METRIC_PARAM + " TEXT,"
                + KEY_METRIC_SCREEN + " TEXT,"
                + KEY_METRIC_COUNT + " TEXT" + " )";

        db.execSQL(CREATE_CRM_META_TABLE);

        // Social feed posts, matched on post_id for updates. This same definition appears again in
        // onUpgrade, so any change must be made in both places.
        String CREATE_FEED_TABLE = "CREATE TABLE posts"
                + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_POST_ID + " TEXT,"
                + "userId TEXT,"
                + "userImage TEXT,"
                + "postType TEXT,"
                + "postMessage TEXT,"
                + "postedDatetime TEXT,"
                + "totalViews TEXT,"
                + "firstName TEXT,"
                + "lastName TEXT,"
                + "totalLikes TEXT,"
                + "totalComments TEXT,"
                + "timeAgo TEXT,"
                + "is_post_like TEXT,"
                + "media_path TEXT,"
                + "thumb_media_path TEXT"
                + " )";

        // create Feed table
        db.execSQL(CREATE_FEED_TABLE);

        // Comments on social posts. postCommentsId is the server id that the upsert methods match
        // on, and postId links a comment to its post.
        String CREATE_COMMENT_TABLE = "CREATE TABLE comments("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + "postCommentsId TEXT,"
                + "postId INTEGER,"
                + "userId TEXT,"
                + "commentText TEXT,"
                + "commentType TEXT,"
                + "commentDatetime TEXT,"
                + "firstName TEXT,"
                + "lastName TEXT,"
                + "profileImage TEXT,"
                + "timeAgo TEXT"
                + " )";

        // create Posts comment table
        db.execSQL(CREATE_COMMENT_TABLE);


        //social notifications

        String CREATE_SOCIAL_NOTI_TABLE = "CREATE TABLE IF NOT EXISTS social_notifications("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "postId TEXT,"
                + "userId TEXT,"
                + KEY_TITLE + " TEXT,"
                + "message TEXT,"
                + KEY_TYPE + " TEXT,"
                + "notificaitonTime TEXT,"
                + "postType TEXT,"
                + "postUrl TEXT,"
                + "userName TEXT,"
                + "userImg TEXT"
                + " )";

        // The timestamp column is spelled notificaitonTime, and both the insert and the reader use
        // that exact spelling, so any rename must touch all three places.
        db.execSQL(CREATE_SOCIAL_NOTI_TABLE);
    }


    /**
     * Each block runs when the stored file is older than the version it names, so an upgrade from
     * version 3 runs every block in order, while one from 15 runs only the last. newVersion is
     * used only in the log line. Most steps wrap their SQL in try/catch, so an ALTER that fails,
     * for example on a column that is already present, is printed or ignored and the following
     * steps still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // These three CREATE statements repeat the onCreate definitions with IF NOT EXISTS. A file
        // that already has these tables keeps them as they are, and an older file gains them.
        if (oldVersion < 4) {
            db.execSQL("CREATE TABLE IF NOT EXISTS posts" +
                    "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + KEY_POST_ID + " TEXT,"
                    + "userId TEXT,"
                    + "userImage TEXT,"
                    + "postType TEXT,"
                    + "postMessage TEXT,"
                    + "postedDatetime TEXT,"
                    + "totalViews TEXT,"
                    + "firstName TEXT,"
                    + "lastName TEXT,"
                    + "totalLikes TEXT,"
                    + "totalComments TEXT,"
                    + "timeAgo TEXT,"
                    + "is_post_like TEXT,"
                    + "media_path TEXT,"
                    + "thumb_media_path TEXT"
                    + " )");

            db.execSQL("CREATE TABLE IF NOT EXISTS comments" + "("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + "postCommentsId TEXT,"
                    + "postId INTEGER,"
                    + "userId TEXT,"
                    + "commentText TEXT,"
                    + "commentType TEXT,"
                    + "commentDatetime TEXT,"
                    + "firstName TEXT,"
                    + "lastName TEXT,"
                    + "profileImage TEXT,"
                    + "timeAgo TEXT"
                    + " )");

            //social notifications

            db.execSQL("CREATE TABLE IF NOT EXISTS social_notifications" + "("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "postId TEXT,"
                    + "userId TEXT,"
                    + KEY_TITLE + " TEXT,"
                    + "message TEXT,"
                    + KEY_TYPE + " TEXT,"
                    + "notificaitonTime TEXT,"
                    + "postType TEXT,"
                    + "postUrl TEXT,"
                    + "userName TEXT,"
                    + "userImg TEXT"
                    + " )");
        }

        // This second block for the same version adds columns to user_details. If the first ALTER
        // throws, the second in the same try is skipped.
        if (oldVersion < 4) {
            try {
                db.execSQL("ALTER TABLE user_details ADD " + KEY_MY_REF_CODE + " VARCHAR ");
                db.execSQL("ALTER TABLE user_details ADD " + KEY_SCRATCH_ENABLED + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds the case summary column that retrievePastGroupDetails reads and the past-case
        // inserts write.
        if (oldVersion < 4) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_CASE_SUMMARY + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All four ALTERs share one try, so an exception on any one of them skips the ones after
        // it, and those columns stay absent until something else adds them.
        if (oldVersion < 5) {
            try {
                db.execSQL("ALTER TABLE user_details ADD " + KEY_ARTICLES_UNLOCKED + " VARCHAR ");
                db.execSQL("ALTER TABLE user_details ADD " + KEY_SUBSCRIPTION_VALID_UPTO + " VARCHAR ");
                db.execSQL("ALTER TABLE groups ADD " + KEY_IS_LOCKED + " INTEGER ");
                db.execSQL("ALTER TABLE healthTipsMedicalNews_posts ADD " + KEY_IS_LOCKED + " INTEGER ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Empties the post cache once for files older than version 6. The rows come back only when
        // the post insert methods run again.
        if (oldVersion < 6) {
            try {
                db.execSQL("delete from healthTipsMedicalNews_posts");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds case_comments, which the past-case and live-to-past methods write.
        if (oldVersion < 7) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_CASE_COMMENTS + " TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds user_type. retriveUserData sets it on Userdata only when the stored value is not
        // null.
        if (oldVersion < 8) {
            try {
                db.execSQL("ALTER TABLE user_details ADD " + KEY_USER_TYPE + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Adds case_type, the column the group readers and delete methods filter on with 'ls' and
        // 'cp'.
        if (oldVersion < 10) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_CASE_TYPE + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // read_status is added with an empty default, so existing messages read as not read ("")
        // rather than null.
        if (oldVersion < 11) {
            try {
                db.execSQL("ALTER TABLE messages ADD " + KEY_MSG_READ_STATUS + " VARCHAR DEFAULT ''");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No schema change here: it stores true under a shared-preference key through Utility,
        // which is why the class keeps the Context.
        if (oldVersion < 12) {
            Utility.storeToSharedPref("pref_is_doc_verify", context, "pref_is_doc_verify_key", true);
        }

        // These two ALTERs catch exceptions without printing anything. Each has its own try, so a
        // failure in the first does not skip the second.
        if (oldVersion < 13) {
            try {
                db.execSQL("ALTER TABLE user_details ADD " + KEY_EMAIL + " TEXT ");
            } catch (Exception e) {
                ;
            }
            try {
                db.execSQL("ALTER TABLE healthTipsMedicalNews_posts ADD " + KEY_POST_MEDIA_TYPE + " TEXT ");
            } catch (Exception e) {
                ;
            }
        }


        // Adds the followed flag that UpdateLiveGroupDetailsIsFollowed, getGroupData and the
        // home-page readers use.
        if (oldVersion < 14) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_GROUP_IS_FOLLOWED + " TEXT ");
            } catch (Exception e) {
                ;
            }
        }

        // Both pin columns share one try. If the first ALTER throws, pin_type is not added.
        if (oldVersion < 15) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_GROUP_PIN_CREATED_DATE_TIME + " TEXT ");
                db.execSQL("ALTER TABLE groups ADD " + KEY_GROUP_PIN + " TEXT ");
            } catch (Exception e) {
                ;
            }
        }

        // Logs both versions on every upgrade, whichever blocks actually ran.
        Log.e("onUpgrade: ", "old ver " + oldVersion + "current ver " + newVersion);

        // Drops and recreates messages with the same column list as onCreate, so every locally
        // stored chat message is lost on this upgrade. The two definitions must be kept identical.
        if (oldVersion < 16) {
            try {
                db.execSQL("DROP TABLE IF EXISTS messages");

                String CREATE_MESSAGES_TABLE = "CREATE TABLE messages("
                        + KEY_MSG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_MSG_SENDER_ID + " TEXT,"
                        + KEY_MSG_SENDER_NAME + " TEXT,"
                        + KEY_MSG_GROUP_ID + " TEXT,"
                        + KEY_MSG_GROUP_NAME + " TEXT,"
                        + KEY_IS_IMG + " TEXT,"
                        + KEY_DWN_PER + " TEXT,"
                        + KEY_MSG_KEY + " TEXT,"
                        + KEY_MSG_TEXT + " TEXT,"
                        + KEY_MSG_TIME + " TEXT,"
                        + KEY_MSG_SPECIALITY + " TEXT,"
                        + KEY_MSG_SENT_STATUS + " TEXT,"
                        + KEY_MSG_READ_STATUS + " TEXT,"
                        + KEY_REPLY_TO_MSG_ID + " TEXT,"
                        + KEY_REPLY_TO_MSG_SENDER_ID + " TEXT,"
                        + KEY_REPLY_TO_MSG_SENDER_NAME + " TEXT,"
                        + KEY_REPLY_TO_IS_IMG + " TEXT,"
                        + KEY_REPLY_TO_MSG_TEXT + " TEXT,"
                        + KEY_TAG_DR_NAME + " TEXT,"
                        + KEY_CONSENT_TAKEN + " TEXT"
                        + ")";

                db.execSQL(CREATE_MESSAGES_TABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int isTableExists(String tableName) {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is bound as an argument instead of being spliced into the query
        cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return cursor.getCount();
            }
            db.close();
            cursor.close();
        }
        db.close();
        return cursor.getCount();
    }

    /**
     * Changes only the row whose id equals Constants.User_id. If that field does not yet match a
     * stored row, the update changes nothing and no error is raised.
     */
    public void updateUserImage(String url) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_USER_PIC_URL, url);

        // Updating row
        db.update("user_details", values, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(Constants.User_id)});
        db.close(); // Closing database connection
    }

    /**
     * Overwrites user type, first name and speciality on the current user's row, matched by
     * Constants.User_id. All other profile columns stay as they were.
     */
    public void updateStudentToUserData(Userdata getSetInsert) {

        SQLiteDatabase db = this.getWritableDatabase();

        // ContentValues.put with a null value stores SQL NULL, so a Userdata with unset fields
        // clears those columns.
        ContentValues values = new ContentValues();
        values.put(KEY_USER_TYPE, getSetInsert.getUser_type()); // User Type
        values.put(KEY_FNAME, getSetInsert.getFirstname()); // User First Name
        values.put(KEY_SPECIALLITY, getSetInsert.getSpeciality()); // User Speciality
        // Updating row
        db.update("user_details", values, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(Constants.User_id)});
        db.close(); // Closing database connection
    }

    /**
     * Saves the logged-in profile and, as a side effect, sets Constants.subscriptionValidUpto and
     * possibly Constants.articlesUnlocked before touching the table. retriveUserData later reads
     * that static field, so this insert is expected to run before the read.
     */
    public void insertUserdata(Userdata getSetInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;


        // A fresh ContentValues carries every profile column, so the inserted row fully replaces
        // what was stored, including user_type and the subscription fields.
        values = new ContentValues();
        values.put(KEY_USER_ID, getSetInsert.getUserid()); // User id
        values.put(KEY_USER_TYPE, getSetInsert.getUser_type()); // User Type
        values.put(KEY_FNAME, getSetInsert.getFirstname()); // User First Name
        values.put(KEY_EMAIL, getSetInsert.getEmail()); // User Email
        values.put(KEY_LNAME, getSetInsert.getLastname()); // User Last Name
        values.put(KEY_GENDER, getSetInsert.getGender()); // User Gender
        values.put(KEY_AGE, getSetInsert.getAge()); // User Age
        values.put(KEY_CITY, getSetInsert.getCliniccity()); // User clinic City
        values.put(KEY_CLINIC_ZIP_CODE, getSetInsert.getCliniczip()); // User clinic Zip Code
        values.put(KEY_LOCALITY, getSetInsert.getLocality()); // User Locality
        values.put(KEY_SPECIALLITY, getSetInsert.getSpeciality()); // User Speciality
        values.put(KEY_MEDICAL_REG_NO, getSetInsert.getMrn()); // User Medical Registration Number
        values.put(KEY_BLOOD_GROUP, getSetInsert.getBloodgroup()); // User Blood Group
        values.put(KEY_HEIGHT, getSetInsert.getHeight()); // User Height
        values.put(KEY_WEIGHT, getSetInsert.getWeight()); // User Weight
        values.put(KEY_PHONE, getSetInsert.getMobile()); // User Mobile Number
        System.out.println("getSetInsert.getMobile()" + getSetInsert.getMobile());
        values.put(KEY_PASSWORD, getSetInsert.getPassword()); // User Password
        // The referral code and scratch flag come straight from Userdata. updateUserReferCode can
        // later change the referral code alone.
        values.put(KEY_MY_REF_CODE, getSetInsert.getMy_reference_code());
        values.put(KEY_SCRATCH_ENABLED, getSetInsert.getScratch_enabled());
        values.put(KEY_ARTICLES_UNLOCKED, getSetInsert.getArticles_unlocked());
        // The subscription date is stored as given. retriveUserData expects it in yyyy-MM-dd
        // HH:mm:ss form when it checks for expiry.
        values.put(KEY_SUBSCRIPTION_VALID_UPTO, getSetInsert.getSubscription_valid_upto());

        // Check if the user has subscribed or not
        Constants.subscriptionValidUpto = getSetInsert.getSubscription_valid_upto();
        // The flag is chosen from the date text: null or empty gives "0"; the all-zero timestamp
        // text leaves Constants.articlesUnlocked unchanged; any other string gives "1". For
        // example, a well-formed future timestamp sets "1" here, and retriveUserData may set it
        // back to "0" once that date has passed.
        if(getSetInsert.getSubscription_valid_upto()==null || getSetInsert.getSubscription_valid_upto().equals("")){
            // No Subscription yet
            Constants.articlesUnlocked = "0";
        }else if(!getSetInsert.getSubscription_valid_upto().equals("0000-00-00 00:00:00")) {
            // Some subscription already done
            Constants.articlesUnlocked = "1";
        }

        // The picture URL is kept, while user_pic is set to an empty string rather than a blob;
        // updateUserdata is the method that later writes the blob.
        values.put(KEY_USER_PIC_URL, getSetInsert.getProfileimage());
        values.put(KEY_USER_PIC, "");
        // Reads the ids stored under this user's id. A user id not yet stored is inserted next to
        // any rows already there. A matching id causes every row to be deleted and this one
        // inserted, which leaves a single row.
        try {
            String searchQuery = "SELECT * FROM user_details WHERE " + KEY_USER_ID + " = ? ";
            List<String> list = new ArrayList<String>();
            Cursor cursor = db.rawQuery(searchQuery, new String[]{String.valueOf(getSetInsert.getUserid())});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        list.add(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            // list.contains compares strings with equals, so the user id must match the stored
            // text exactly; an id whose text differs goes to the insert-only branch.
            if (!list.contains(getSetInsert.getUserid())) {
                db.insert("user_details", null, values);
            } else {
                // The delete has no where clause, so it removes every user's row, not just the
                // matching one.
                db.delete("user_details", null, null);
                db.insert("user_details", null, values);
            }
            db.close();
        } catch (IllegalStateException e) {
            db.delete("user_details", null, null);
            db.insert("user_details", null, values);
            db.close();
        }


        System.out.println(getSetInsert.getFirstname());


    }


    // ---- members from DBHelper.2.java ----


	// Updating One User row
	public void updateUserReferCode(String refcode) {
		// Changes only the referral code on the current user's row, matched by Constants.User_id,
		// and leaves the other columns alone.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("my_ref_code", refcode);
		// updating row
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}
	/**
	 * articles_unlocked is always written, even as null. The date column changes only when a
	 * non-empty date is passed, so passing null keeps the old expiry date.
	 */
	public void updateUserLockUnlockArticles(String lockUnlocked,String subscriptionValidDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("articles_unlocked", lockUnlocked);
		// An empty string counts the same as null here, so the stored subscription date is left
		// alone.
		if (subscriptionValidDate!=null && !subscriptionValidDate.equals("")) {
			values.put("subscription_valid_upto", subscriptionValidDate);
		}
		// updating row
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}
	public void updateUserLockUnlockDate(String subscriptionValidDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// With a null or empty date the values are empty and no update is run.
		if (subscriptionValidDate!=null && !subscriptionValidDate.equals("")) {
			values.put("subscription_valid_upto", subscriptionValidDate);
		}
		// updating row
		if (values.size() > 0)
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}

	/**
	 * Stores the password text exactly as given, on the row matched by Constants.User_id.
	 */
	public void updateUserPassword(String password) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("password", password);
		// updating row
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}

	/**
	 * Rewrites every editable profile column on the current user's row. id, user_type, referral
	 * code, scratch flag, articles flag and subscription date are not touched, so a profile edit
	 * cannot change the subscription state.
	 */
	public void updateUserdata(Userdata userObject) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("fname", userObject.getFirstname());
		values.put("lname", userObject.getLastname());
		values.put("gender", userObject.getGender());
		values.put("age", userObject.getAge());
		values.put("email", userObject.getEmail());
		values.put("city", userObject.getCliniccity());
		values.put("clinic_zip_code", userObject.getCliniczip());
		values.put("locality", userObject.getLocality());
		values.put("speciality", userObject.getSpeciality());
		values.put("medical_no", userObject.getMrn());
		values.put("blood_group", userObject.getBloodgroup());
		values.put("height", userObject.getHeight());
		values.put("weight", userObject.getWeight());
		values.put("phone", userObject.getMobile());
		values.put("password", userObject.getPassword());
		values.put("user_pic_url", userObject.getProfileimage());
		// user_pic receives the photo bytes from getUserPhoto. It is the only method shown that
		// writes the blob, since insertUserdata stores an empty string there.
		values.put("user_pic", userObject.getUserPhoto());

		// updating row
		db.update("user_details", values, "id = ?", new String[] { String.valueOf(Constants.User_id) });
		db.close();
		System.out.println(userObject.getFirstname());
	}

	/**
	 * Writes the server id into the autoincrement primary key. A second insert with the same id
	 * fails inside SQLiteDatabase.insert, which returns -1 without throwing, so callers can check
	 * isExist first to avoid a silent no-op.
	 */
	public void insertNewsdata(Resultarray newsobject) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();


		// Only id, type, title, description, date and image are saved; the table's time column is
		// never filled by this method.
		values.put("id", newsobject.getId());
		values.put("type", newsobject.getType());
		values.put("title", newsobject.getTitle());
		values.put("description", newsobject.getDescription());
		values.put("date", newsobject.getDate());
		values.put("news_img", newsobject.getImage());

		// Inserting Row
		db.insert("healthTips_medicalNews", null, values);
		db.close(); // Closing database connection
	}
	/**
	 * Looks for a row matching both id and type. It returns true when such a row exists, since
	 * moveToFirst succeeds only on a non-empty cursor.
	 */
	public boolean getHealthTipMedicalNewsData(String newsID,String type) {
		String selectQuery = "SELECT  * FROM healthTips_medicalNews WHERE id = ? AND type = ? ";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(newsID), String.valueOf(type) });
		// The local is named empty but holds true exactly when a match was found.
		boolean empty = cursor.moveToFirst();
		cursor.close();
		db.close();
		return empty;
	}
	/**
	 * Builds the stored user from the first user_details row and recomputes
	 * Constants.articlesUnlocked from the subscription date. It returns null when anything throws,
	 * including an empty table, where getString fails on a cursor that has no current row.
	 */
	public Userdata retriveUserData() {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Select All Query
			String selectQuery = "SELECT  * FROM user_details";

			// Uses the writable getter even though it only reads. The helper returns the same
			// cached database either way, and the close at the end closes it for everyone.
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			// Setting data to Userdata Pojo Class
			cursor.moveToFirst();
			Userdata userdata = null;

			userdata = new Userdata();

			userdata.setUserid(cursor.getString(cursor.getColumnIndex("id")));
			// user_type is copied only when it is not null, so a row saved before the column
			// existed keeps whatever default Userdata gives it.
			if(cursor.getString(cursor.getColumnIndex("user_type"))!=null)
			userdata.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
			userdata.setFirstname(cursor.getString(cursor.getColumnIndex("fname")));
			userdata.setLastname(cursor.getString(cursor.getColumnIndex("lname")));
			userdata.setGender(cursor.getString(cursor.getColumnIndex("gender")));
			userdata.setAge(cursor.getString(cursor.getColumnIndex("age")));
			userdata.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			userdata.setCliniccity(cursor.getString(cursor.getColumnIndex("city")));
			userdata.setCliniczip(cursor.getString(cursor.getColumnIndex("clinic_zip_code")));
			userdata.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
			userdata.setSpeciality(cursor.getString(cursor.getColumnIndex("speciality")));
			userdata.setMrn(cursor.getString(cursor.getColumnIndex("medical_no")));
			userdata.setBloodgroup(cursor.getString(cursor.getColumnIndex("blood_group")));
			userdata.setHeight(cursor.getString(cursor.getColumnIndex("height")));
			userdata.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
			userdata.setMobile(cursor.getString(cursor.getColumnIndex("phone")));
			userdata.setMy_reference_code(cursor.getString(cursor.getColumnIndex("my_ref_code")));
			userdata.setScratch_enabled(cursor.getString(cursor.getColumnIndex("scratch_enabled")));
			userdata.setArticles_unlocked(cursor.getString(cursor.getColumnIndex("articles_unlocked")));
			userdata.setPassword(cursor.getString(cursor.getColumnIndex("password")));
			userdata.setUserPhoto(cursor.getBlob(cursor.getColumnIndex("user_pic")));
			userdata.setSubscription_valid_upto(cursor.getString(cursor.getColumnIndex("subscription_valid_upto")));

			Log.e("retriveUserData: ",Constants.articlesUnlocked );
			 // First takes the stored articles flag. The checks below may override it with "0"
			 // based on Constants.subscriptionValidUpto, not on the date column just read from
			 // this row.
			 Constants.articlesUnlocked = userdata.getArticles_unlocked();

			// Called before the expiry check; it only logs and passes dates to Utility and does
			// not change the unlock flag.
			checkSubscriptionDaysLeft();

			// The expiry check uses the static field set by insertUserdata, not the cursor value,
			// so after a fresh process start with no insert the else branch forces the flag to
			// "0".
			if(Constants.subscriptionValidUpto!=null && !Constants.subscriptionValidUpto.equals("")){
				String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				// The stored date is parsed with the full timestamp pattern and then reformatted
				// to yyyy-MM-dd, so only the calendar day is compared with today's date. The time
				// of day plays no part.
				DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date docSubscriptionDate=format.parse(Constants.subscriptionValidUpto);
					String docSubcriptionDate = new SimpleDateFormat("yyyy-MM-dd").format(docSubscriptionDate);
					// Utility.compareDates decides expiry from the two yyyy-MM-dd strings; a true
					// result is what clears the flag below.
					boolean dateOfSubscriptionExpired=Utility.compareDates(timeStamp,docSubcriptionDate);
					Log.e("getUser Subscription ",""+dateOfSubscriptionExpired);
					if(dateOfSubscriptionExpired){
						//logic once subscription expired
						String subscribeDialogTime= Utility.getFromSharedPref("pref_doc_subscribe_dialog",context,"pref_doc_subscribe_dialog_key");
						if(subscribeDialogTime!=null){
							if(! subscribeDialogTime.equalsIgnoreCase("0")){
								Log.e("getUser Subscription ",""+subscribeDialogTime);
							}
							// A preference value that is not a whole number makes parseLong throw
							// NumberFormatException. The inner catch handles only ParseException,
							// so the outer catch runs and the method returns null instead of the
							// user.
							long subscribeDialogTimeInt= Long.parseLong(subscribeDialogTime);
							if(subscribeDialogTimeInt %10 ==0 ){
								Log.e("getUser Subscription ",""+subscribeDialogTime);
							}
						}
						// An expired subscription always sets the flag to "0", whatever was stored
						// in articles_unlocked.
						Constants.articlesUnlocked="0";

					}
					Log.e("getUserData: ",docSubcriptionDate );

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				//subscription not purchased
				Constants.articlesUnlocked="0";

			}
			Log.e("retriveUserData: ",Constants.articlesUnlocked );
			// The profile image is set only when the URL column is neither null nor empty, so
			// Userdata keeps its own default otherwise.
			if(cursor.getString(cursor.getColumnIndex("user_pic_url"))!=null)
			if(!cursor.getString(cursor.getColumnIndex("user_pic_url")).equals(""))
			userdata.setProfileimage(cursor.getString(cursor.getColumnIndex("user_pic_url")));

			cursor.close();
			db.close(); // Closing database connection
			return userdata;
		}
		catch (Exception e) {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			return null;
		}

	}

	/**
	 * Logs the remaining subscription time and has no other effect here. It uses the static
	 * subscription date, so the result depends on insertUserdata having run in this process.
	 */
	private void checkSubscriptionDaysLeft(){
		// no subscription date stored, nothing to check
		if(Constants.subscriptionValidUpto==null){
			return;
		}
		// Today's date is formatted with the device default time zone and locale, the same as the
		// stored date's reformat, so both strings follow the same rules.
		String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date docSubscriptionDate=format.parse(Constants.subscriptionValidUpto);
			String docSubcriptionDate = new SimpleDateFormat("yyyy-MM-dd").format(docSubscriptionDate);
			// Both arguments are yyyy-MM-dd strings; the value Utility returns is not kept by this
			// method.
			Utility.calculateDifferenceInDates(timeStamp,docSubcriptionDate);
			Log.e("getUserData: ",docSubcriptionDate );
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}



	// Getting All News data
	public List<Resultarray> retriveNewsData() {

		// Select All Query
		List<Resultarray> newsList = new ArrayList<Resultarray>();
		// Returns null, not an empty list, when the table has no rows, so callers must check for
		// null. Every returned item gets status 1 whatever was stored.
		String selectQuery = "SELECT  * FROM healthTips_medicalNews";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Resultarray messageObject = new Resultarray();
				messageObject.setId(cursor.getString(cursor.getColumnIndex("id")));
				messageObject.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				messageObject.setType(cursor.getString(cursor.getColumnIndex("type")));
				messageObject.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				messageObject.setDate(cursor.getString(cursor.getColumnIndex("date")));
				messageObject.setImage(cursor.getString(cursor.getColumnIndex("news_img")));
				// The status is fixed at 1 for all cached news, marking each one as saved locally.
				messageObject.setStatus(1);
				// Adding news to list
				newsList.add(messageObject);
			} while (cursor.moveToNext());

			db.close(); // Closing database connection
			// The database is closed only on the non-empty path; the empty path returns null
			// without closing it.
			return newsList;

		} else

			return null;
	}

	// To check if news id is present in table
	public boolean isExist(String id) {
		this.getReadableDatabase();

		SQLiteDatabase db = this.getReadableDatabase();
		// Matches on id alone, so it reports a news item present whatever its type;
		// getHealthTipMedicalNewsData also checks the type.
		String qry = "SELECT * FROM healthTips_medicalNews WHERE id = ?";
		Cursor cursor = db.rawQuery(qry, new String[] { String.valueOf(id) });
		boolean exists = (cursor.getCount() > 0);

		cursor.close();
		db.close();
		return exists;
	}

	// delete one news item from table
	public void deleteNewsdata(Resultarray msgobject) {
		// Deletes by the item's id only. Two types sharing one id cannot both be stored anyway,
		// because id is the primary key.
		SQLiteDatabase db = this.getWritableDatabase();

		System.out.println(msgobject.getId());
		// delete row
		db.delete("healthTips_medicalNews", "id = ?", new String[] { String.valueOf(msgobject.getId()) });
		db.close();

	}

	//---------------------------------------HEALTH TIPS MEDICAL NEWS RECENT SEARCH-----------------------------
	public void insertHealthTipMedicalNewsRecentSearch(String text,String type) {
		// Each call adds a new row, so repeating a search stores a duplicate. The typed reader's
		// LIMIT keeps the visible list at five entries.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("search_text", text);
		values.put("search_text_type", type);
		System.out.println("inserted: "+text+" Typ:"+type);
		// The insert result is ignored; a failure leaves the list unchanged and does not throw.
		db.insert("healthTips_medicalNews_recentSearch", null, values);
		db.close(); // Closing database connection
	}

	public List<String> retrieveHealthTipMedicalNewsRecentSearch(String searchType) {
		List<String> recentSearchList = new ArrayList<>();
		// The newest five rows by id for this type, newest first. The same text searched twice
		// appears twice if both copies fall within those five.
		String selectQuery = "SELECT  * FROM healthTips_medicalNews_recentSearch"
				+" WHERE search_text_type = ? ORDER BY id DESC LIMIT 5";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(searchType) });
		// With no rows the list comes back empty and the database is left open, since the close
		// sits inside this branch.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				recentSearchList.add(cursor.getString(
						cursor.getColumnIndex("search_text")));
			} while (cursor.moveToNext());
			cursor.close();
			db.close(); // Closing database connection
		}
		return recentSearchList;
	}
	/**
	 * Returns every stored search of every type, in the order SQLite returns them, each as a
	 * SearchTerms holding the text and its type.
	 */
	public List<SearchTerms> retrieveHealthTipMedicalNewsRecentSearch() {
		List<SearchTerms> recentSearchList = new ArrayList<>();
		String selectQuery = "SELECT  * FROM healthTips_medicalNews_recentSearch";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				SearchTerms searchTerms = new SearchTerms();
				searchTerms.setSearchTerm(cursor.getString(
						cursor.getColumnIndex("search_text")));
				searchTerms.setType(cursor.getString(
						cursor.getColumnIndex("search_text_type")));
				recentSearchList.add(searchTerms);
			} while (cursor.moveToNext());
			cursor.close();
			db.close(); // Closing database connection
		}
		return recentSearchList;
	}

	/**
	 * Upserts a page of posts for one post_type and returns the input list unchanged. It first
	 * collects the post_ids already stored for that type, then inserts new posts or updates
	 * existing ones while keeping their local offline view count. Everything runs on one handle,
	 * so the row lookup must not close it.
	 */
	public List<Resultarray> insertHealthTipsMedicalNewsPost(List<Resultarray> newsObjectList,String post_type) {
		SQLiteDatabase db = this.getWritableDatabase();

		// The existing ids are read once before the loop, so two entries in the same batch with a
		// new id are both inserted, since the list is not updated inside the loop.
		List<String>tempListId=new ArrayList<String>();
		String selectQuery = "SELECT * FROM healthTipsMedicalNews_posts WHERE post_type = ? ";
		Cursor cursor1 = db.rawQuery(selectQuery, new String[] { String.valueOf(post_type) });
		if (cursor1 != null && cursor1.getCount() > 0) {
			cursor1.moveToFirst();
			do {
				String postId=cursor1.getString(cursor1.getColumnIndex("post_id"));

				tempListId.add(postId);
			} while (cursor1.moveToNext());
		}
		cursor1.close();
		// The loop is not wrapped in a transaction, so each insert or update commits on its own,
		// and an exception partway leaves the earlier posts saved.
		for(Resultarray newsObject:newsObjectList) {
			ContentValues values = new ContentValues();

			values.put("post_type", post_type);
			values.put("post_id", newsObject.getId());
			values.put("title", newsObject.getTitle());
			values.put("date", newsObject.getDate());
			values.put("image", newsObject.getImage());
			values.put("media_type", newsObject.getPostType());
			values.put("description", newsObject.getDescription());
			values.put("summary", newsObject.getSummary());
			values.put("page_link", newsObject.getPagelink());
				values.put("read_offline_status", newsObject.getStatus());
			values.put("total_views", newsObject.getTotal_views());
			values.put("total_likes", newsObject.getTotal_likes());
			values.put("is_locked", Integer.valueOf(newsObject.getIs_lock()));
			// For post_type "m", a like status of "1" is stored as "2" and any other value is
			// stored as given; other types store the value unchanged. This mapping applies only to
			// new rows, because the update branch overwrites like_status below.
			if (post_type != null && post_type.equals("m"))
				if(newsObject.getLikeStatus()!=null && newsObject.getLikeStatus().equals("1")){
					values.put("like_status", "2");
				}else{
					values.put("like_status", newsObject.getLikeStatus());
				}
			else
				values.put("like_status", newsObject.getLikeStatus());
			// New rows start with an offline view count of 0; the update branch puts the stored
			// count back.
			values.put("offline_view_count", 0);

			// Updating existing row or inserting new row
			if(tempListId.contains(newsObject.getId())){

				// Passing the open handle matters: the db-taking lookup does not close it, which
				// lets the update below run on the same connection.
				Resultarray tempObject=getHealthTipsMedicalNewsPost(newsObject.getId(),post_type,db);
					// For an existing post the status and the raw like status replace what the
					// first half built, so an "m" post that is updated keeps "1" rather than "2".
					values.put("read_offline_status", newsObject.getStatus());
				values.put("like_status", newsObject.getLikeStatus());

				values.put("offline_view_count", 0);
				// If the stored row has no offline count the value stays 0; otherwise the stored
				// count is kept, so a refresh from the server never resets views counted while
				// offline. For example, a stored "4" remains "4".
				if(tempObject.getOfflineReadCount()!=null)
					values.put("offline_view_count", tempObject.getOfflineReadCount());

				// The update matches post_id only, not post_type, so a row of another type with
				// the same post_id is overwritten too.
				db.update("healthTipsMedicalNews_posts",values,"post_id = ?",new String[] { String.valueOf(newsObject.getId()) });
			} else {
				db.insert("healthTipsMedicalNews_posts", null, values);
			}

		}

		db.close(); // Closing database connection
		return newsObjectList;
	}
	/**
	 * Same upsert as the Resultarray version, for Btc objects, whose getters have different names.
	 * One difference: for types other than "m", new rows get no like_status value, so that column
	 * stays null.
	 */
	public List<Btc> insertHealthTipsMedicalNewsPostForBtc(List<Btc> newsObjectList,String post_type) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<String>tempListId=new ArrayList<String>();
		String selectQuery = "SELECT * FROM healthTipsMedicalNews_posts WHERE post_type = ? ";
		Cursor cursor1 = db.rawQuery(selectQuery, new String[] { String.valueOf(post_type) });
		if (cursor1 != null && cursor1.getCount() > 0) {
			cursor1.moveToFirst();
			do {
				String postId=cursor1.getString(cursor1.getColumnIndex("post_id"));

				tempListId.add(postId);
			} while (cursor1.moveToNext());
		}
		cursor1.close();
		for(Btc newsObject : newsObjectList) {
			ContentValues values = new ContentValues();
			values.put("post_type", post_type);
			values.put("post_id", newsObject.getId());
			values.put("title", newsObject.getTitle());
			values.put("date", newsObject.getCreatedAt());
			values.put("image", newsObject.getMedia());
			values.put("media_type", newsObject.getPostType());
			values.put("description", newsObject.getDescription());
			values.put("summary", newsObject.getSummary());
			values.put("page_link", newsObject.getPageLink());

				values.put("read_offline_status", newsObject.getStatus());
			values.put("total_views", newsObject.getTotalViews());
			values.put("total_likes", newsObject.getTotalLikes());
			values.put("is_locked", newsObject.getIsLock());
			// Unlike the Resultarray version there is no else branch here, so like_status is
			// written for new rows only when post_type is "m".
			if (post_type != null && post_type.equals("m"))
				if(newsObject.getLikeStatus()!=null && newsObject.getLikeStatus().equals("1")){
					values.put("like_status", "2");
				}else{
					values.put("like_status", newsObject.getLikeStatus());
				}

			// New rows start at 0. Existing rows take the stored count from the lookup below,
			// which again runs on the still-open handle.
			values.put("offline_view_count", 0);
			// Keep the stored offline view count for posts already saved
			if(tempListId.contains(newsObject.getId())){
				// The lookup borrows this method's db and leaves it open for the update that
				// follows.
				Btc tempObject=getHealthTipsMedicalNewsPostForBtc(newsObject.getId(),post_type,db);

				values.put("read_offline_status", newsObject.getStatus());
				values.put("like_status", newsObject.getLikeStatus());
				values.put("offline_view_count", 0);
				if(tempObject.getOfflineReadCount()!=null)
					values.put("offline_view_count", tempObject.getOfflineReadCount());

				db.update("healthTipsMedicalNews_posts",values,"post_id = ?",new String[] { String.valueOf(newsObject.getId()) });
			} else {
				db.insert("healthTipsMedicalNews_posts", null, values);
			}
		}

		db.close(); // Closing database connection
		return newsObjectList;
	}

	/**
	 * Despite its name, this overload writes the given count into total_views, matched by the
	 * server post_id across all post types.
	 */
	public void updateReadOfflineCount(String count, String post_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_views", count);
		db.update("healthTipsMedicalNews_posts",values, "post_id = ?",new String[] { String.valueOf(post_id) });
		db.close();
	}

	/**
	 * Returns the largest post_id across every post type. On an empty table MAX gives NULL, and
	 * getInt on a NULL value returns 0, so the result is 0.
	 */
	public long getMaxOfBtcId() {
		SQLiteDatabase db = this.getReadableDatabase();
		// post_id is an INTEGER column, so MAX compares numerically; a post_id of 100 wins over
		// 99.
		String selectQuery = " select MAX(post_id)  from healthTipsMedicalNews_posts";
		long value = 0;
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
			// Read as an int and widened to long, so the value must fit in a 32-bit int.
			value = cursor.getInt(0);
			cursor.moveToNext();
		}
		db.close();
		cursor.close();
		return value;
	}

	/**
	 * Returns the group_uid of the row with the highest local id, which is the most recently
	 * inserted group, live or past. SQLite takes the bare column from the row that supplied the
	 * MAX. An empty table gives one row of NULLs, so the result is null.
	 */
	public String getMaxOfPastCasesId() {
		SQLiteDatabase db = this.getReadableDatabase();
		// There is no filter on live_or_past or case_type, so the latest group of any kind is
		// reported.
		String selectQuery = " select MAX(id) , group_uid  from groups ";
		String value="";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
			value = cursor.getString(cursor.getColumnIndex("group_uid"));
			cursor.moveToNext();
		}
		db.close();
		cursor.close();
		return value;
	}

	/**
	 * Clears every cached post of every post_type, not only one type.
	 */
	public void deleteBtcData() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("healthTipsMedicalNews_posts", null, null);
		db.close();
	}

	/**
	 * Collects the server ids of posts of this type whose read_offline_status is the text '1',
	 * which are the posts marked for offline reading.
	 */
	public List<String> getHealthTipsMedicalNewsPostOfflineSize(String type) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<String>tempListId = new ArrayList<String>();
		String selectQuery = "SELECT * FROM healthTipsMedicalNews_posts WHERE post_type = ? AND read_offline_status = '1'";
		Cursor cursor1 = db.rawQuery(selectQuery, new String[] { String.valueOf(type) });
		if (cursor1 != null && cursor1.getCount() > 0) {
			cursor1.moveToFirst();
			do {
				String postId=cursor1.getString(cursor1.getColumnIndex("post_id"));

				tempListId.add(postId);
			} while (cursor1.moveToNext());
		}
		cursor1.close();
		db.close(); // Closing database connection
		return tempListId;

	}

	/**
	 * Collects every stored server id for the type. insertHealthTipsMedicalNewsPostImgVideo calls
	 * this before opening its own handle, because this method closes the shared database when it
	 * finishes.
	 */
	public List<String> getHealthTipsMedicalNewsPostIDs(String type) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<String>tempListId = new ArrayList<String>();
		String selectQuery = "SELECT * FROM healthTipsMedicalNews_posts WHERE post_type = ? ";
		Cursor cursor1 = db.rawQuery(selectQuery, new String[] { String.valueOf(type) });
		if (cursor1 != null && cursor1.getCount() > 0) {
			cursor1.moveToFirst();
			do {
				String postId = cursor1.getString(cursor1.getColumnIndex("post_id"));

				tempListId.add(postId);
			} while (cursor1.moveToNext());
		}
		cursor1.close();
		db.close(); // Closing database connection
		return tempListId;
	}



    // ---- members from DBHelper.3.java ----


    /////////////////////// Medical news and health tips ///////////////////////////

    public Resultarray getHealthTipsMedicalNewsPost(String post_id, String post_type, SQLiteDatabase db) {
        // Borrows the caller's open database and never closes it, so insert loops can look up a
        // row and then update it on the same connection. If no row matches, an empty Resultarray
        // comes back with no fields set.
        Resultarray item = new Resultarray();
        // Matches both post_id and post_type. The loop below runs once per match, and later
        // matches overwrite earlier ones, so the last row wins.
        String selectQuery = "SELECT * FROM " + "healthTipsMedicalNews_posts" + " WHERE post_id = ? AND post_type = ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(post_id), String.valueOf(post_type)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                item.set_id(cursor.getString(cursor.getColumnIndex("id")));
                item.setType(cursor.getString(cursor.getColumnIndex("post_type")));
                item.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setDate(cursor.getString(cursor.getColumnIndex("date")));
                item.setImage(cursor.getString(cursor.getColumnIndex("image")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                item.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                item.setPagelink(cursor.getString(cursor.getColumnIndex("page_link")));
                // read_offline_status must hold digits: a null or non-numeric value makes parseInt
                // throw NumberFormatException, which this method does not catch.
                item.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));

                item.setTotal_views(cursor.getString(cursor.getColumnIndex("total_views")));
                item.setTotal_likes(cursor.getString(cursor.getColumnIndex("total_likes")));

                item.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));

                // Applies the same "1" to "2" like mapping for type "m" that the insert uses, so a
                // row stored with "1" is reported as "2".
                if(post_type!=null && post_type.equals("m")) {
                    if (cursor.getString(cursor.getColumnIndex("like_status")) != null && cursor.getString(cursor.getColumnIndex("like_status")).equals("1")) {
                        item.setLikeStatus("2");

                    } else {
                        item.setLikeStatus(cursor.getString(cursor.getColumnIndex("like_status")));

                    }
                }else{
                    item.setLikeStatus(cursor.getString(cursor.getColumnIndex("like_status")));
                }



                // The stored offline count is returned as text. The insert methods copy it back
                // unchanged when they update the row.
                item.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return item;
    }

    public Btc getHealthTipsMedicalNewsPostForBtc(String post_id, String post_type, SQLiteDatabase db) {
        // Btc version of the row lookup. It also leaves the caller's database open, and it sets
        // like status only for type "m".
        Btc item = new Btc();
        String selectQuery = "SELECT * FROM " + "healthTipsMedicalNews_posts" + " WHERE post_id = ? AND post_type = ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(post_id), String.valueOf(post_type)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                item.set_id(cursor.getString(cursor.getColumnIndex("id")));
                item.setType(cursor.getString(cursor.getColumnIndex("post_type")));
                item.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setCreatedAt(cursor.getString(cursor.getColumnIndex("date")));
                item.setMedia(cursor.getString(cursor.getColumnIndex("image")));
                item.setPostType(cursor.getString(cursor.getColumnIndex("media_type")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                item.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                item.setPageLink(cursor.getString(cursor.getColumnIndex("page_link")));
                item.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));

                item.setTotalViews(cursor.getString(cursor.getColumnIndex("total_views")));
                item.setTotalLikes(cursor.getString(cursor.getColumnIndex("total_likes")));

                item.setIsLock(String.valueOf(cursor.getInt(cursor.getColumnIndex("is_locked"))));

                // For type "m", a stored "1" becomes 2 and anything else is parsed as an int, so a
                // null or empty like_status throws NumberFormatException here.
                if(post_type!=null && post_type.equals("m")) {
                    if (cursor.getString(cursor.getColumnIndex("like_status")) != null && cursor.getString(cursor.getColumnIndex("like_status")).equals("1")) {
                        item.setLikeStatus(2);

                    } else {
                        item.setLikeStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("like_status"))));

                    }
                }



                item.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return item;
    }

    /**
     * Lists the cached posts of one type, highest server post_id first. When isReadLater is true
     * only posts whose read_offline_status parses to 1 are returned; otherwise all are.
     */
    public List<Resultarray> getHealthTipsMedicalNewsPost(String post_type, boolean isReadLater) {
        SQLiteDatabase db = getWritableDatabase();
        List<Resultarray> lm = new ArrayList<Resultarray>();

        // post_id is an INTEGER column, so DESC gives numeric order, for example 120 before 95.
        String selectQuery = "SELECT  * FROM " + "healthTipsMedicalNews_posts" + " WHERE " + "post_type" + " = ? ORDER BY " + "post_id" + " DESC";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(post_type)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Resultarray item = new Resultarray();
                item.set_id(cursor.getString(cursor.getColumnIndex("id")));
                item.setType(cursor.getString(cursor.getColumnIndex("post_type")));
                item.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setDate(cursor.getString(cursor.getColumnIndex("date")));
                item.setImage(cursor.getString(cursor.getColumnIndex("image")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                item.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                item.setPagelink(cursor.getString(cursor.getColumnIndex("page_link")));
                // A row with a null or non-numeric read_offline_status throws before the
                // read-later filter is reached.
                item.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));

                item.setTotal_views(cursor.getString(cursor.getColumnIndex("total_views")));
                item.setTotal_likes(cursor.getString(cursor.getColumnIndex("total_likes")));

                item.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));

                if(post_type!=null && post_type.equals("m")) {
                    if (cursor.getString(cursor.getColumnIndex("like_status")) != null && cursor.getString(cursor.getColumnIndex("like_status")).equals("1")) {
                        item.setLikeStatus("2");

                    } else {
                        item.setLikeStatus(cursor.getString(cursor.getColumnIndex("like_status")));

                    }
                }else{
                    item.setLikeStatus(cursor.getString(cursor.getColumnIndex("like_status")));
                }
                item.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));

                //checking whether it needs to be added as readlater post or not
                System.out.println( cursor.getString(cursor.getColumnIndex("read_offline_status")));
                // The filter runs in Java after each row is built, so every row is parsed whatever
                // the flag; only the list additions differ.
                if (isReadLater) {
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))) == 1)
                        lm.add(item);
                } else {
                    lm.add(item);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        if (post_type != null) {
            if (post_type.equals("m")) {
            }

        }

        return lm;

    }

    /**
     * Btc list version. For type "m" the like status is 2 when the stored value is "1" and 0
     * otherwise, so any other stored value is reported as 0. For other types the like status is
     * left unset.
     */
    public List<Btc> getHealthTipsMedicalNewsPostForBtc(String post_type, boolean isReadLater) {
        SQLiteDatabase db = getWritableDatabase();
        List<Btc> lm = new ArrayList<Btc>();

        String selectQuery = "SELECT  * FROM " + "healthTipsMedicalNews_posts" + " WHERE " + "post_type" + " = ? ORDER BY " + "post_id" + " DESC";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(post_type)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Btc item = new Btc();
                item.set_id(cursor.getString(cursor.getColumnIndex("id")));
                item.setType(cursor.getString(cursor.getColumnIndex("post_type")));
                item.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setCreatedAt(cursor.getString(cursor.getColumnIndex("date")));
                item.setMedia(cursor.getString(cursor.getColumnIndex("image")));
                item.setPostType(cursor.getString(cursor.getColumnIndex("media_type")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                item.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                item.setPageLink(cursor.getString(cursor.getColumnIndex("page_link")));
                item.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));

                item.setTotalViews(cursor.getString(cursor.getColumnIndex("total_views")));
                item.setTotalLikes(cursor.getString(cursor.getColumnIndex("total_likes")));

                item.setIsLock(String.valueOf(cursor.getInt(cursor.getColumnIndex("is_locked"))));

                // Unlike the row lookup, this list never parses the stored like_status for "m"
                // posts, so odd values cannot throw here.
                if(post_type!=null && post_type.equals("m")) {
                    if (cursor.getString(cursor.getColumnIndex("like_status")) != null && cursor.getString(cursor.getColumnIndex("like_status")).equals("1")) {
                        item.setLikeStatus(2);

                    } else {
                        item.setLikeStatus(0);

                    }
                }
                item.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));

                //checking whether it needs to be added as readlater post or not
                System.out.println(""+ cursor.getString(cursor.getColumnIndex("read_offline_status")));
                if (isReadLater) {
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))) == 1)
                        lm.add(item);
                } else {
                    lm.add(item);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        if (post_type != null) {
            if (post_type.equals("m")) {
            }

        }

        return lm;

    }

    /**
     * Normalises the status to text "1" when it is 1 and "0" for anything else, then saves it on
     * the row matched by the local id from get_id.
     */
    public void updateReadOfflineStatus(Resultarray post) {
        System.out.println(post.getStatus()+"ststs");
        String status;
        // Going through a string and parseInt means a status that does not print as an integer
        // throws NumberFormatException.
        int stats = Integer.parseInt("" + post.getStatus());
        if (stats == 1) {
            status = "1";
        } else {
            status = "0";
        }
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("read_offline_status", status);

        // updating row
        db.update("healthTipsMedicalNews_posts", values, "id" + " = ?", new String[]{String.valueOf(post.get_id())});

        db.close();
    }

    /**
     * Btc twin of updateReadOfflineStatus, also matched on the local id, so the Btc must have been
     * read from this table to carry that id.
     */
    public void updateReadOfflineStatusForBtc(Btc post) {
        System.out.println(post.getStatus()+"ststs");
        String status;
        int stats = Integer.parseInt("" + post.getStatus());
        if (stats == 1) {
            status = "1";
        } else {
            status = "0";
        }
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("read_offline_status", status);

        // updating row
        db.update("healthTipsMedicalNews_posts", values, "id" + " = ?", new String[]{String.valueOf(post.get_id())});

        db.close();
    }

    /**
     * Same status normalisation, but matched on the server post_id from getId across every post
     * type; the id argument is not read.
     */
    public void updateReadOfflineStatusNew(Resultarray post, String id) {
        SQLiteDatabase db = getWritableDatabase();
        String status;
        System.out.println(post.getStatus()+"ststs");
        int stats = Integer.parseInt("" + post.getStatus());
        if (stats == 1) {
            status = "1";
        } else {
            status = "0";
        }
        ContentValues values = new ContentValues();
        values.put("read_offline_status", status);

        // A post_id shared by two post types updates both rows' status.
        db.update("healthTipsMedicalNews_posts", values, "post_id" + " = ?", new String[]{String.valueOf(post.getId())});

        db.close();

    }

    /**
     * Btc version matched on the server post_id; the id argument is not read here either.
     */
    public void updateReadOfflineStatusNewForBtc(Btc post, String id) {
        SQLiteDatabase db = getWritableDatabase();
        String status;
        System.out.println(post.getStatus()+"ststs");
        int stats = Integer.parseInt(""+ post.getStatus());
        if (stats == 1) {
            status = "1";
        } else {
            status = "0";
        }
        ContentValues values = new ContentValues();
        values.put("read_offline_status", status);

        db.update("healthTipsMedicalNews_posts", values, "post_id" + " = ?", new String[]{String.valueOf(post.getId())});

        db.close();

    }

    /**
     * Counts rows with this post_id across all post types and returns true when there is at least
     * one.
     */
    public boolean checkBtcIdPresentOrNot(String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        // queryNumEntries runs a COUNT with the selection and bound argument, so the id text is
        // never spliced into the SQL.
        long count = DatabaseUtils.queryNumEntries(db, "healthTipsMedicalNews_posts", "post_id"+"=?", new String[]{id});

        if(count > 0){
            return true;
        }
        return false;
    }

    /**
     * Recomputes total_likes from the count already held in the passed object, not from the table:
     * statuses "1" and "2" add one and anything else subtracts one. For example, a total of 10
     * with status "0" stores 9, while "1" stores 11.
     */
    public void updateLikeStatus(Resultarray post, String like_status) {
        int likes = Integer.parseInt("" + post.getTotal_likes());
        // like_status must not be null, since equals is called on it directly.
        if (like_status.equals("1") || like_status.equals("2")) {
            likes = likes + 1;
        } else {
            likes = likes - 1;
        }
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("like_status", like_status);
        values.put("total_likes", likes);

        // updating row
        db.update("healthTipsMedicalNews_posts", values, "id" + " = ?", new String[]{String.valueOf(post.get_id())});

        db.close();
    }

    /**
     * Adds one to total_views on every call. When count is true it also adds one to the offline
     * view count, starting from 0 if the post has none. For example, views "7" and offline count
     * "2" become 8 and 3.
     */
    public void updateReadOfflineCount(Resultarray post, boolean count) {
        int read_offline_count = 0;
        if (post.getOfflineReadCount() != null) {
            read_offline_count = Integer.parseInt("" + post.getOfflineReadCount());
        }
        // The offline count is computed even when count is false, but it is written only inside
        // the branch below.
        read_offline_count = read_offline_count + 1;
        int views = Integer.parseInt("" + post.getTotal_views());
        views = views + 1;

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("total_views", views);
        // With count false only total_views changes, so the offline counter stays as stored.
        if (count) {
            values.put("offline_view_count", read_offline_count);
        }

        // updating row
        db.update("healthTipsMedicalNews_posts", values, "id" + " = ?", new String[]{String.valueOf(post.get_id())});

        db.close();
    }

    /**
     * Btc version of the view increment, also matched on the local id from get_id.
     */
    public void updateReadOfflineCountForBtc(Btc post, boolean count) {
        int read_offline_count = 0;
        if (post.getOfflineReadCount() != null) {
            read_offline_count = Integer.parseInt("" + post.getOfflineReadCount());
        }
        read_offline_count = read_offline_count + 1;
        int views = Integer.parseInt("" + post.getTotalViews());
        views = views + 1;

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("total_views", views);
        if (count) {
            values.put("offline_view_count", read_offline_count);
        }

        // updating row
        db.update("healthTipsMedicalNews_posts", values, "id" + " = ?", new String[]{String.valueOf(post.get_id())});

        db.close();
    }

    /**
     * Inserts a batch inside one transaction and then returns every row of every post type, not
     * just the batch. The rows are read back from the table, so values the table changed on the
     * way in are what the caller sees.
     */
    public List<Resultarray> insertAndFetchHealthTipsMedicalNewsPost(List<Resultarray> messages) {
        SQLiteDatabase db = this.getWritableDatabase();
        // If an exception escapes the loop, setTransactionSuccessful is skipped and endTransaction
        // rolls the whole batch back.
        db.beginTransaction();

        try {
            // One ContentValues is reused for every message. Each iteration puts the same keys, so
            // every value is overwritten and nothing from the previous message carries over.
            ContentValues values = new ContentValues();

            for (Resultarray m : messages) {
                // The local id is written explicitly. A message whose id is already stored fails
                // its insert, which returns -1 and stops neither the loop nor the transaction.
                values.put("id", m.get_id());
                values.put("post_type", m.getType());
                values.put("post_id", m.getId());

                values.put("title", m.getTitle());
                values.put("date", m.getDate());

                values.put("image", m.getImage());
                values.put("description", m.getDescription());
                values.put("summary", m.getSummary());
                values.put("read_offline_status", m.getStatus());

                values.put("total_views", m.getTotal_views());
                values.put("total_likes", m.getTotal_likes());
                // New rows always start unliked with no offline views, whatever the objects
                // carried. page_link and media_type are not written, so they read back as null.
                values.put("like_status", 0);
                values.put("offline_view_count", 0);


                db.insert("healthTipsMedicalNews_posts", null, values);
            }
            // Marks the batch for commit only after every insert has been attempted.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

        // The read-back query has no type filter or ORDER BY, so the list mixes post types in the
        // order SQLite returns them.
        List<Resultarray> lm = new ArrayList<Resultarray>();

        String selectQuery = "SELECT  * FROM " + "healthTipsMedicalNews_posts";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Resultarray item = new Resultarray();
                item.set_id(cursor.getString(cursor.getColumnIndex("id")));
                item.setType(cursor.getString(cursor.getColumnIndex("post_type")));
                item.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setDate(cursor.getString(cursor.getColumnIndex("date")));
                item.setImage(cursor.getString(cursor.getColumnIndex("image")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                item.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                item.setPagelink(cursor.getString(cursor.getColumnIndex("page_link")));

                item.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));

                item.setTotal_views(cursor.getString(cursor.getColumnIndex("total_views")));
                item.setTotal_likes(cursor.getString(cursor.getColumnIndex("total_likes")));
                item.setLikeStatus(cursor.getString(cursor.getColumnIndex("like_status")));

                item.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));


                lm.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();


        db.close();

        return lm;
    }

    /////////////////////// Medical news and health tips ends ///////////////////////////


    ////////////////////// Live Cases Group        ///////////////

    public void UpdateLiveGroupDetails(GroupDetails gm) {
        // Refreshes a stored group from server data, matched by group_uid; one fixed group uid is
        // never written here. The update does not insert, so a group must first be saved with
        // insertGroupDetails.
        if (!gm.getGroupId().equals("-Kq3vpPKQcTIKLxJEhNU")) {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("group_details", gm.getgDetails());
            values.put("group_is_followed", gm.getIs_followed());
            values.put("group_uid", gm.getGroupId());
            values.put("group_name", gm.getGName());
            values.put("group_admin", gm.getGAdmin());
            values.put("group_admin_id", gm.getAdminUid());
            values.put("group_admin_city", gm.getAdminCity());
            values.put("doctor_speciality", gm.getDoctorSpecialty());
            values.put("speciality", gm.getSpeciality());
            values.put("image", gm.getGImage());
            values.put("is_active", gm.getIsactive());
            // The last-message text is reset on every refresh, with one wording for the group
            // whose id equals Constants.liveGroupId and another containing the group name for all
            // others.
            if (gm.getGroupId().equals(Constants.liveGroupId)) {
                values.put("last_msg", "Welcome to Live Case Discussion");
            } else {
                values.put("last_msg", "Welcome to Evdator Case Discussion on " + gm.getGName());

            }
            values.put("createdat", gm.getCreatedAt());
            // All three live columns receive the same getLivestat value. live_date and live_time
            // stay separate only for rows written by the past-case inserts.
            values.put("live_at", gm.getLivestat());
            values.put("live_date", gm.getLivestat());
            values.put("live_time", gm.getLivestat());
            values.put("live_or_past", gm.getLiveOrPast());
            values.put("group_exit_or_silent", gm.getExitOrSilent());

            // The counts are turned into strings because the columns are TEXT; the readers parse
            // them back with Integer.parseInt.
            String likes = String.valueOf(gm.getTotalLikes());
            String views = String.valueOf(gm.getTotalViews());

            values.put("case_likes", likes);
            values.put("case_views", views);
            values.put("case_type", gm.getCase_type());
            values.put("is_locked", Integer.valueOf(gm.getIs_lock()));

            System.out.println("update::::" + gm.getGName() + "likes::" + gm.getTotalLikes()+"views::" + gm.getTotalViews());

            // updating row
            db.update("groups", values, "group_uid" + " = ?", new String[]{gm.getGroupId()});
            Constants.printLog("TABLE_NAME_GROUPS is active 1 " + gm.getIsactive());
            db.close();
        }
    }

    /**
     * Writes only pin_type for the group, again skipping the one fixed group uid.
     */
    public void UpdateLiveGroupDetailsPinType(GroupDetails gm) {
        if (!gm.getGroupId().equals("-Kq3vpPKQcTIKLxJEhNU")) {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("pin_type", gm.getIsPinType());
            // updating row
            db.update("groups", values, "group_uid" + " = ?", new String[]{gm.getGroupId()});

            db.close();
        }
    }

    /**
     * Writes only the followed flag for the group, skipping the fixed uid like the other group
     * updates.
     */
    public void UpdateLiveGroupDetailsIsFollowed(GroupDetails gm) {
        if (!gm.getGroupId().equals("-Kq3vpPKQcTIKLxJEhNU")) {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("group_is_followed", gm.getIs_followed());
            // updating row
            db.update("groups", values, "group_uid" + " = ?", new String[]{gm.getGroupId()});

            db.close();
        }
    }

    /**
     * Returns a GroupDetails carrying only the followed flag, or null when the uid is the fixed
     * one or no row matches. If several rows share the uid, the last one read wins.
     */
    public GroupDetails getGroupData(String groupId){
        SQLiteDatabase db = getWritableDatabase();
        GroupDetails gm=null;
        // The database is opened before this check, so even the skipped uid passes through the
        // close at the end.
        if (!groupId.equals("-Kq3vpPKQcTIKLxJEhNU")) {
            String selectQuery = "SELECT  * FROM " + "groups"+"  where "+"group_uid"+"=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{groupId});
            // Each matching row builds a new object, which replaces the previous one.
            while (cursor.moveToNext()) {
                gm=new GroupDetails();
                gm.setIs_followed(cursor.getString(cursor.getColumnIndex("group_is_followed")));
            }
        }
        db.close();
        return gm;
    }


    // ---- members from DBHelper.4.java ----

    class StringDateComparator implements Comparator<String> {
        /**
         * One SimpleDateFormat per comparator instance. The format is not thread-safe, so sharing
         * one comparator across threads would share it too. Each method that sorts creates its own
         * instance.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        /**
         * Orders day-first timestamps by the time they stand for, oldest first, so the latest
         * value ends up last after sorting.
         */
        @Override
        public int compare(String lhs, String rhs) {
            try {
                Date date1 = dateFormat.parse(lhs);
                Date date2 = dateFormat.parse(rhs);
                return date1.compareTo(date2);
            } catch (ParseException e) {
                e.printStackTrace();
                // A string that fails to parse compares equal to anything. Collections.sort is
                // stable, so such entries keep their relative order from the input list.
                return 0;
            }
        }
    }

    /**
     * Inserts a new group row without checking whether the uid is already stored, so calling it
     * twice for one group gives two rows. The fixed group uid is never stored.
     */
    public void insertGroupDetails(GroupDetails grpDet) {
        if(!grpDet.getGroupId().equals("-Kq3vpPKQcTIKLxJEhNU"))
        {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("group_details", grpDet.getgDetails()); // group details
            values.put("group_is_followed", grpDet.getIs_followed()); // group follwed or not
            values.put("group_uid", grpDet.getGroupId()); // groupId
            values.put("group_name", grpDet.getGName());
            values.put("group_admin", grpDet.getGAdmin());
            values.put("group_admin_id", grpDet.getAdminUid());
            values.put("group_admin_city", grpDet.getAdminCity());
            values.put("doctor_speciality", grpDet.getDoctorSpecialty());
            values.put("speciality", grpDet.getSpeciality());
            values.put("image", grpDet.getGImage());
            // pin_type is written at insert, while the pin creation time is not written here.
            values.put("pin_type", grpDet.getIsPinType());
            values.put("is_active", grpDet.getIsactive());

            // Same last-message choice as the refresh method: fixed text for the live group id,
            // and a text with the group name for every other group.
            if(grpDet.getGroupId().equals(Constants.liveGroupId)){
                values.put("last_msg", "Welcome to Live Case Discussion");
            }else {
                values.put("last_msg", "Welcome to Evdator Case Discussion on " + grpDet.getGName());
            }

            values.put("createdat", grpDet.getCreatedAt());
            values.put("live_at", grpDet.getLivestat());
            values.put("live_date", grpDet.getLivestat());
            values.put("live_time", grpDet.getLivestat());
            values.put("live_or_past", grpDet.getLiveOrPast());
            values.put("group_exit_or_silent", grpDet.getExitOrSilent());
            String totalLikes = String.valueOf(grpDet.getTotalLikes());
            String totalViews = String.valueOf(grpDet.getTotalViews());
            values.put("case_likes", totalLikes);
            values.put("case_views",totalViews);
            values.put("case_type", grpDet.getCase_type());
            values.put("is_locked",grpDet.getIs_lock());

            System.out.println("insert::::"+grpDet.getGName()+"likes::"+grpDet.getTotalLikes()+"views::"+grpDet.getTotalViews());
            Constants.printLog("TABLE_NAME_GROUPS is active : "  +grpDet.getIsactive());
            // insert row
            long group = db.insert("groups", null, values);
            System.out.println("one " + group);
            db.close();
        }
    }

    /**
     * Deletes every group row, live and past alike. getReadableDatabase returns the same writable
     * database unless it can only be opened read-only.
     */
    public void deleteGroupDetails() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from groups");
    }

    /**
     * Returns the is_active text of the last row under ascending text order for 'cp' groups, or an
     * empty string when there are none. Text order of a day-first timestamp is not time order, so
     * a value starting with day 31 of an earlier month beats one starting with day 01 of a later
     * month.
     */
    public String getIsActiveLatestTimeOfCaseCP(){
        SQLiteDatabase db = this.getReadableDatabase();

        // ORDER BY sorts the TEXT column character by character, so the day digits decide first.
        String getIsActiveTime = "select is_active from groups where case_type ='cp' ORDER BY is_active ASC";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);

        String isActivetime = "";
        // The loop keeps overwriting, so only the final row's value survives.
        while (getIsActiveTimeCursor.moveToNext()){
            isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
        }
        getIsActiveTimeCursor.close();

        db.close();
        return isActivetime;
    }

    /**
     * Finds the latest is_active timestamp among 'ls' groups by parsing the text, not by SQL
     * order. It returns an empty string when no such group exists.
     */
    public String getIsActiveLatestTimeOfCaseLSNew(){
        String isActivetime = "";
        ArrayList<String> isActiveTimeStampLS = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The DESC order here only sets the starting order for the stable sort below; it does not
        // decide the result unless some values fail to parse.
        String getIsActiveTime = "select is_active from groups where case_type ='ls' ORDER BY is_active DESC";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);

        try {
            while (getIsActiveTimeCursor.moveToNext()){
                isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
                Constants.printLog("isActiveLs "+ isActivetime);
                isActiveTimeStampLS.add(isActivetime);
            }
            getIsActiveTimeCursor.close();

            // Sorting with StringDateComparator puts the latest parsed time last.
            Collections.sort(isActiveTimeStampLS,new StringDateComparator());
            // With no rows the list is empty, and the method returns the initial empty string.
            if(isActiveTimeStampLS.size()>0) {
                isActivetime = isActiveTimeStampLS.get(isActiveTimeStampLS.size()-1);
            }

            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return isActivetime;
    }

    /**
     * 'cp' version of the parsed-latest lookup. Any exception is printed, and the last value
     * reached is returned.
     */
    public String getIsActiveLatestTimeOfCaseCPNew(){
        String isActivetime = "";
        ArrayList<String> isActiveTimeStampCP = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String getIsActiveTime = "select is_active from groups where case_type ='cp' ORDER BY is_active DESC";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);
        try {
            while (getIsActiveTimeCursor.moveToNext()){
                isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
                isActiveTimeStampCP.add(isActivetime);
                Constants.printLog("isActiveCp "+ isActivetime);
            }
            getIsActiveTimeCursor.close();
            // Sorted ascending by parsed time, so the last element is the newest.
            Collections.sort(isActiveTimeStampCP,new StringDateComparator());
            if(isActiveTimeStampCP.size()>0) {
                isActivetime = isActiveTimeStampCP.get(isActiveTimeStampCP.size() - 1);
            }
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return isActivetime;
    }

    /**
     * Returns is_active from the 'ls' row with the highest local id, meaning the one inserted
     * last, not the one with the latest time.
     */
    public String getIsActiveLatestTimeOfCaseLS(){
        SQLiteDatabase db = this.getReadableDatabase();

        // An aggregate with no GROUP BY always yields one row, so with no 'ls' groups the loop
        // still runs once and returns null rather than "".
        String getIsActiveTime = "select MAX(id) , * from groups where case_type ='ls'";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);

        String isActivetime = "";
        // At most one row comes back, so the loop body runs at most once.
        while (getIsActiveTimeCursor.moveToNext()){

            isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
        }

        getIsActiveTimeCursor.close();
        db.close();
        return isActivetime;
    }

    /**
     * Counts every group row, live and past, of all case types.
     */
    public long getGrpDetailsCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, "groups");
        db.close();
        return count;
    }
    // Past
    public void insertPastGroupDetails(PastCase pc)
    {
        // Inserts one past case without an existence check; callers can use ifPastGroupExists
        // first. Any exception is printed and swallowed, so a failed insert leaves no trace for
        // the caller.
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            System.out.println("insert::::" + pc.getName());

            // group id.
            values.put("group_uid", pc.getGroupId());
            // Group name
            values.put("group_details", pc.getGroupname());
            // Fields cross over between the two names: group_details receives getGroupname and
            // group_name receives getName, and retrievePastGroupDetails reads them back the same
            // way.
            values.put("group_name", pc.getName());
            values.put("group_admin", pc.getAdmin());
            values.put("group_admin_id", pc.getUid());
            values.put("group_admin_city", pc.getCity());
            values.put("doctor_speciality", pc.getDrspeciality());
            values.put("speciality", pc.getSpeciality());
            values.put("image", pc.getImage());
            values.put("is_active", pc.getIsactive());
            values.put("last_msg", pc.getLastmsg());
            values.put("createdat", pc.getCreatedat());
            values.put("live_at", pc.getLiveat());
            values.put("live_date", pc.getLiveatdate());
            values.put("live_time", pc.getLiveatime());
            values.put("live_or_past", pc.getLiveOrPast());
            values.put("case_likes", pc.getTotalLikes());
            // is_locked is passed straight to ContentValues, so its stored type follows whatever
            // getIs_lock returns.
            values.put("is_locked",pc.getIs_lock());
            values.put("case_views", pc.getTotalViews());
            values.put("case_comments", pc.getTotalComments());
            values.put("case_end_date", pc.getDeletedAt());
            values.put("like_status", "0");
            values.put("case_type", pc.getCase_type());
            // The summary is written only when present, so a null summary leaves the column NULL
            // instead of being stored explicitly.
            if(pc.getSummary() != null){
                values.put("case_summary", pc.getSummary());
            }
            // insert row
            db.insert("groups", null, values);

            db.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inserts many past cases through one compiled statement inside one transaction.
     * SQLiteStatement.bindString throws IllegalArgumentException on null, so every field bound
     * below without a default must be non-null, or the insert stops with the transaction
     * uncommitted.
     */
    public void insertPastGroupDetailsBulk (List<PastCase> pastCaseList) {
        SQLiteDatabase db = this.getWritableDatabase();
        /* Column names. */
        String colName1 = "group_uid";
        String colName2 = "group_details";
        String colName3 = "group_name";
        String colName4 = "group_admin";
        String colName5 = "group_admin_id";
        String colName6 = "group_admin_city";
        String colName7 = "doctor_speciality";
        String colName8 = "speciality";
        String colName9 = "image";
        String colName10 = "is_active";
        String colName11 = "last_msg";
        String colName12 = "createdat";
        String colName13 = "live_at";
        String colName14 = "live_date";
        String colName15 = "live_time";
        String colName16 = "live_or_past";
        String colName17 = "case_likes";
        String colName18 = "is_locked";
        String colName19 = "case_views";
        String colName20 = "case_comments";
        String colName21 = "case_end_date";
        String colName22 = "like_status";
        String colName23 = "case_summary";
        String colName24 = "case_type";

        // Section one names the first sixteen columns and section two the remaining eight, so the
        // statement lists 24 columns to match the 24 placeholders.
        String columnsSection1 = String.format("%s, %s, %s, %s, %s, %s, %s, " +
                        "%s, %s, %s, %s, %s, %s, %s, %s, %s",
                colName1, colName2, colName3, colName4, colName5, colName6, colName7, colName8,
                colName9, colName10, colName11, colName12, colName13, colName14, colName15, colName16);
        String columnsSection2 = String.format("%s, %s, %s, %s, %s, %s, %s, %s",
                colName17, colName18, colName19, colName20, colName21, colName22, colName23,colName24);
        // Placeholder positions follow colName1 to colName24 in order, and the bind calls below
        // must use the same numbers.
        String insertSQL =  "insert into groups"
                + " (" + columnsSection1
                + ", " + columnsSection2 + ")"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        // One transaction for the whole list, so either all rows commit at
        // setTransactionSuccessful or none do.
        db.beginTransaction();
        SQLiteStatement stmt = db.compileStatement(insertSQL);

        for (int i = 0; i < pastCaseList.size(); i++) {
            PastCase pc = pastCaseList.get(i);
            // These defaults replace nulls before binding, since bindString rejects null.
            // ExitorSilent, LikeStatus and LiveOrPast are defaulted but never bound, because
            // positions 16 and 22 use fixed values.
            if(pc.getSummary() == null){
                pc.setSummary("");
            }
            if(pc.getLastmsg() == null){
                pc.setLastmsg("");
            }
            if(pc.getExitorSilent() == null){
                pc.setExitorSilent("");
            }
            if(pc.getLikeStatus() == null){
                pc.setLikeStatus("");
            }
            if(pc.getLiveOrPast() == null){
                pc.setLiveOrPast("p");
            }
            if(pc.getLiveat() == null){
                pc.setLiveat("");
            }
            // The remaining fields, such as group id, names, city, image, times, counts, deletion
            // time and case type, get no default and must be non-null.
            stmt.bindString(1, pc.getGroupId());
            stmt.bindString(2, pc.getGroupname());
            stmt.bindString(3, pc.getName());
            stmt.bindString(4, pc.getAdmin());
            stmt.bindString(5, pc.getUid());
            stmt.bindString(6, pc.getCity());
            stmt.bindString(7, pc.getDrspeciality());
            stmt.bindString(8, pc.getSpeciality());
            stmt.bindString(9, pc.getImage());
            stmt.bindString(10, pc.getIsactive());
            stmt.bindString(11, pc.getLastmsg());
            stmt.bindString(12, pc.getCreatedat());
            stmt.bindString(13, pc.getLiveat());
            stmt.bindString(14, pc.getLiveatdate());
            stmt.bindString(15, pc.getLiveatime());
            // live_or_past is always "p", whatever the object holds.
            stmt.bindString(16, "p");
            stmt.bindString(17, pc.getTotalLikes());
            stmt.bindLong(18,pc.getIs_lock());
            stmt.bindString(19, pc.getTotalViews());
            stmt.bindString(20, pc.getTotalComments());
            stmt.bindString(21, pc.getDeletedAt());
            // Every bulk-inserted past case starts with like status "0".
            stmt.bindString(22, "0");
            stmt.bindString(23, pc.getSummary());
            stmt.bindString(24, pc.getCase_type());

            // clearBindings after each insert resets all placeholders to NULL, so no value from
            // one case can leak into the next.
            stmt.executeInsert();
            stmt.clearBindings();

        }
        // setTransactionSuccessful then endTransaction commits; an exception before this point
        // skips both calls.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes the given text and is_active time on every row matched by group_uid, with no check
     * that the text is non-null.
     */
    public void updateLastMessageOfGroup(String lastMsgGrId,String lastMsgTxt, String isActive) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("last_msg", lastMsgTxt);
        values.put("is_active", isActive);

        // updating row
        db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(lastMsgGrId)});
        db.close();
    }

    /**
     * Moves a case to the values in the PastCase (live_or_past comes from the object, not a fixed
     * "p") and then deletes that group's chat messages. The update closes its handle before the
     * delete opens a new one.
     */
    public void updateLiveToPast(PastCase pc) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        System.out.println("update::::" + pc.getName());
        values.put("live_or_past", pc.getLiveOrPast());
        values.put("is_locked", pc.getIs_lock());
        values.put("case_likes", pc.getTotalLikes());
        values.put("case_views", pc.getTotalViews());
        values.put("case_summary", pc.getSummary());
        values.put("case_comments", pc.getTotalComments());
        values.put("case_type", pc.getCase_type());

        // updating row
        db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(pc.getGroupId())});
        db.close();
        // Messages are removed only after the group row has been updated. If the update throws,
        // the messages stay.
        this.deleteAllMessagesOfGroupWithGroupID(pc.getGroupId());
    }
    /**
     * Records the final state after a live case ends: exit/silent flag, counts and like status are
     * copied, the case is locked and its comment count reset to "0". Exceptions are printed and
     * swallowed.
     */
    public void updateLiveToAfterEnd(GroupDetails gd) {
        try{
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            System.out.println("update live to::::" + gd.getGName());
            values.put("group_exit_or_silent", gd.getExitOrSilent());
            values.put("case_likes", gd.getTotalLikes());
            values.put("case_views", gd.getTotalViews());
            values.put("like_status", gd.getLikeStatus());
            // Every ended case is stored as locked, whatever the lock value the source object
            // carries.
            values.put("is_locked", 1);
            values.put("case_comments", "0");

            // updating row
            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(gd.getGroupId())});
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same end-of-case update for the learning-series model, whose getters share the same names.
     */
    public void updateLiveToAfterEndForAggregatorLearningSeries(LearningSeries gd) {
        try{
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            System.out.println("update live to::::" + gd.getGName());
            values.put("group_exit_or_silent", gd.getExitOrSilent());
            values.put("case_likes", gd.getTotalLikes());
            values.put("case_views", gd.getTotalViews());
            values.put("like_status", gd.getLikeStatus());
            values.put("is_locked", 1);
            values.put("case_comments", "0");

            // updating row
            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(gd.getGroupId())});
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same end-of-case update for the home-screen learning-series model, whose getters have
     * different names, such as getExitGroup and getUidGroup.
     */
    public void updateLiveToAfterEndForAggregatorLearningSeriesHomeScreen(HomeScreen.LearningSeries gd) {
        try{
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            System.out.println("update live to::::" + gd.getGroupName());
            values.put("group_exit_or_silent", gd.getExitGroup());
            values.put("case_likes", gd.getTotalLikes());
            values.put("case_views", gd.getTotalViews());
            values.put("like_status", gd.getLikestatus());
            values.put("is_locked", 1);
            values.put("case_comments", "0");

            // updating row
            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(gd.getUidGroup())});
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when at least one row carries the group's uid, live or past.
     */
    public boolean ifGroupExists(GroupDetails gd) {
        String selectQuery = "SELECT  * FROM groups WHERE group_uid = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(gd.getGroupId())});

        boolean recordsExist = false;
        if (c != null && c.getCount() > 0) {
            recordsExist = true;
        }
        c.close();
        db.close();

        return recordsExist;
    }

    /**
     * Same check as ifGroupExists, taking the uid string directly.
     */
    public boolean ifGroupExistsWithGroupId(String groupId) {
        String selectQuery = "SELECT  * FROM groups WHERE group_uid = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(groupId)});

        boolean recordsExist = false;
        if (c != null && c.getCount() > 0) {
            recordsExist = true;
        }
        c.close();
        db.close();

        return recordsExist;
    }

    /*
      Toggles the mute status of a group and returns the new status
  */
    public String muteUnMuteGroup(String grId) {
        // Toggles the stored flag: "m" becomes "", and anything else, including null, "" or "e",
        // becomes "m". A missing group reads as "", so "m" is returned while the update changes no
        // row.
        String selectQuery = "SELECT group_exit_or_silent FROM groups WHERE group_uid = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(grId)});

        String result = "";

        /* read the current status of the group */
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            result =  c.getString(c.getColumnIndex("group_exit_or_silent")) ;
        }

        String curStatus = "";
        // Example: a stored "" yields "m" (muted); calling again reads "m" and stores ""
        // (unmuted).
        if(result!=null && result.equals("m")){
            curStatus = ""; // will toggle to 'unmute'
        }else{
            curStatus = "m"; // will toggle to 'mute'
        }

        c.close();
        /* update status of the group in the table. */

        ContentValues values = new ContentValues();
        // The new value replaces the column outright, so an exit flag "e" is lost when the group
        // is toggled.
        values.put("group_exit_or_silent", curStatus);

        // updating row
        db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(grId)});

        c.close();
        db.close();

        return curStatus;
    }


    /**
     * Returns the stored flag, "" when the group is missing, or null when the column itself is
     * NULL.
     */
    public String checkIfGroupMuted(String grId) {
        String selectQuery = "SELECT group_exit_or_silent FROM groups WHERE group_uid = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(grId)});

        String result = "";

        /* read the current status of the group */
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            result =  c.getString(c.getColumnIndex("group_exit_or_silent")) ;
        }

        c.close();
        db.close();
        return result;
    }


    /* updating the last message of the group */
    public void updateLastMsg(GroupDetails gd) {

        // Skips the write when the last message is null or the literal text "null". Otherwise it
        // refreshes the admin fields, last message and is_active for the group.
        if(gd.getLastMsg()!= null && !gd.getLastMsg().equals("null")) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("group_admin_id", gd.getAdminUid());
            values.put("group_admin", gd.getGAdmin());
            values.put("group_admin_city", gd.getAdminCity());

            values.put("last_msg", gd.getLastMsg());
            values.put("is_active",gd.getIsactive());

            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(gd.getGroupId())});
            db.close();
        }
    }

    public void updateGroupDetails(GroupDetails gd) {

        // Same body and guard as updateLastMsg, writing the same five columns.
        if(gd.getLastMsg()!= null && !gd.getLastMsg().equals("null")) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("group_admin_id", gd.getAdminUid());
            values.put("group_admin", gd.getGAdmin());
            values.put("group_admin_city", gd.getAdminCity());

            values.put("last_msg", gd.getLastMsg());
            values.put("is_active",gd.getIsactive());

            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(gd.getGroupId())});
            db.close();
        }
    }

    /**
     * Stores the given comment count text as is; no arithmetic is done.
     */
    public void updateGroupComments(String groupId, String caseComments){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("case_comments", caseComments);
        db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(groupId)});
        db.close();
    }

    /**
     * Does nothing when caseLikes is null or empty. Otherwise it stores both counts, with like
     * status "0" only when "0" is passed; anything else, including null or "2", is stored as "1".
     */
    public void updateGroupLikesViews(String groupId, String caseLikes, String caseViews, String like_status) {
        if(caseLikes!= null && !caseLikes.equals("")) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("case_likes", caseLikes);
            values.put("case_views", caseViews);
            // Example: passing "0" saves "0"; passing null or "5" saves "1".
            if(like_status != null && like_status.equals("0")){
                values.put("like_status", like_status);
            }else{
                values.put("like_status", "1");
            }
            System.out.println("caseViews db:" + caseViews);

            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(groupId)});
            db.close();
        }
    }

    /**
     * Same body as updateGroupLikesViews under another name, with the same "0"-or-"1" like status
     * rule.
     */
    public void updateGroupLikesViewsForProfileByUserId(String groupId, String caseLikes, String caseViews, String like_status) {
        if(caseLikes!= null && !caseLikes.equals("")) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("case_likes", caseLikes);
            values.put("case_views", caseViews);
            if(like_status != null && like_status.equals("0")){
                values.put("like_status", like_status);
            }else{
                values.put("like_status", "1");
            }
            System.out.println("caseViews db:" + caseViews);
            db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(groupId)});
            db.close();

        }
    }

    /**
     * Lists the uids of live groups in is_active text order, descending. That is character order,
     * not time order.
     */
    public ArrayList<String> retrieveGroupKeysDetails() {

        ArrayList<String> groupKeys = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();

        // Past groups are excluded by the filter, so only rows marked "l" are returned.
        String selectQuery = "SELECT  * FROM groups WHERE live_or_past='l'"
                +" ORDER BY is_active DESC";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    // collect the id of each live group
                    groupKeys.add(c.getString(c.getColumnIndex("group_uid")));

                } while (c.moveToNext());
            }

            c.close();
            db.close();
        }

        return groupKeys;
    }

    // reads the count stored in case_likes for the group
    public long getCountOfViews(String groupId) {
        // Returns the case_likes value of the group as a long, or 0 when no row matches. If
        // several rows match, the last one's count wins.
        SQLiteDatabase db = this.getWritableDatabase();
        String getFilesCountSQL = "select case_likes FROM groups where group_uid=?";
        Cursor getCountOfviews = db.rawQuery(getFilesCountSQL, new String[]{groupId});

        long countOfLikes = 0 ;
        // A NULL or non-numeric case_likes makes parseLong throw NumberFormatException, which this
        // method does not catch.
        if (getCountOfviews != null && getCountOfviews.getCount() > 0) {
            if (getCountOfviews.moveToFirst()) {
                do {
                    countOfLikes=  Long.parseLong(getCountOfviews.getString(getCountOfviews.getColumnIndex("case_likes")));
                } while (getCountOfviews.moveToNext());
            }

            getCountOfviews.close();
            db.close();
        }
        return countOfLikes;
    }


    // ---- members from DBHelper.5.java ----

    public List<GroupDetails> retrieveGroupDetails() {
        // Lists live groups that have a creation time, leaves out those flagged "e", and re-sorts
        // them newest first by the parsed is_active time.
        List<GroupDetails> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // "createdat NOT NULL" is SQLite's postfix form of IS NOT NULL, so groups without a
        // creation time are dropped.
        String selectQuery = "SELECT  * FROM groups WHERE createdat NOT NULL AND live_or_past='l' ORDER BY is_active DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                GroupDetails getSet = new GroupDetails();
                getSet.setGroupId(cursor.getString(cursor.getColumnIndex("group_uid")));
                getSet.setgDetails(cursor.getString(cursor.getColumnIndex("group_details")));
                getSet.setGName(cursor.getString(cursor.getColumnIndex("group_name")));
                getSet.setGAdmin(cursor.getString(cursor.getColumnIndex("group_admin")));
                getSet.setAdminUid(cursor.getString(cursor.getColumnIndex("group_admin_id")));
                getSet.setAdminCity(cursor.getString(cursor.getColumnIndex("group_admin_city")));
                getSet.setDoctorSpecialty(cursor.getString(cursor.getColumnIndex("doctor_speciality")));
                getSet.setSpeciality(cursor.getString(cursor.getColumnIndex("speciality")));
                getSet.setGImage(cursor.getString(cursor.getColumnIndex("image")));
                getSet.setIsactive(cursor.getString(cursor.getColumnIndex("is_active")));
                getSet.setLastMsg(cursor.getString(cursor.getColumnIndex("last_msg")));
                getSet.setCreatedAt(cursor.getString(cursor.getColumnIndex("createdat")));
                getSet.setCreatedDate(cursor.getString(cursor.getColumnIndex("createdat")));
                getSet.setLivestat(cursor.getString(cursor.getColumnIndex("live_at")));
                getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("live_or_past")));
                getSet.setExitOrSilent(cursor.getString(cursor.getColumnIndex("group_exit_or_silent")));
                getSet.setCase_type(cursor.getString(cursor.getColumnIndex("case_type")));
                getSet.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));
                System.out.println(getSet.getGName() + "jkjkjkj  " + getSet.getLiveOrPast());

                // If either count fails to parse, the rest of this block is skipped, so the like
                // status is left unset as well and the group is still added.
                try {
                    int likes = Integer.parseInt(cursor.getString(cursor.getColumnIndex("case_likes")));
                    int views = Integer.parseInt(cursor.getString(cursor.getColumnIndex("case_views")));
                    getSet.setTotalLikes(likes);
                    getSet.setTotalViews(views);
                    String like_status = cursor.getString(cursor.getColumnIndex("like_status"));
                    if (like_status != null) {
                        getSet.setLikeStatus(Integer.parseInt(like_status));
                    } else
                        getSet.setLikeStatus(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Groups flagged "e" are left out; muted ("m") and unflagged groups stay in the
                // list.
                if (getSet.getExitOrSilent() == null || !getSet.getExitOrSilent().equals("e"))
                    arrayList.add(getSet);

                System.out.println("retrive:::  " + getSet.getGroupId() + getSet.getGName() + "Likes:" + getSet.getTotalLikes() +
                        " views:" + getSet.getTotalViews());

            }
            while (cursor.moveToNext());
            cursor.close();
            db.close();
        }
        if (!arrayList.isEmpty()) {
            // The SQL ORDER BY compares is_active as text, which is not time order for dd-MM-yyyy.
            // This re-sorts by parsing it, newest first, because parsed2 is compared to parsed. If
            // either value is null the pair compares equal, and a value that fails to parse sorts
            // after one that parses.
            Collections.sort(arrayList, new Comparator<GroupDetails>() {
                @Override
                public int compare(GroupDetails item, GroupDetails item1) {
                    if (item.getIsactive() != null && item1.getIsactive() != null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "dd-MM-yyyy HH:mm:ss");
                        Date parsed = null;
                        Date parsed2 = null;
                        try {
                            parsed = simpleDateFormat.parse(item.getIsactive());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            parsed2 = simpleDateFormat.parse(item1.getIsactive());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (parsed != null && parsed2 != null)
                            return parsed2.compareTo(parsed);
                        else
                            return (parsed == null ? 1 : 0) - (parsed2 == null ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        // return group list
        return arrayList;
    }

    /**
     * Home-page list of live 'ls' groups. It also reads the followed flag and the pin fields,
     * which retrieveGroupDetails does not.
     */
    public List<GroupDetails> retrieveGroupDetailsForHomePage() {
        List<GroupDetails> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The case_type filter keeps this list to learning-series groups; 'cp' groups come from
        // retrieveGroupDetailsForHomePageCp.
        String selectQuery = "SELECT  * FROM groups WHERE createdat NOT NULL AND live_or_past='l'  AND case_type='ls' ORDER BY is_active DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                GroupDetails getSet = new GroupDetails();
                getSet.setGroupId(cursor.getString(cursor.getColumnIndex("group_uid")));
                getSet.setgDetails(cursor.getString(cursor.getColumnIndex("group_details")));
                getSet.setIs_followed(cursor.getString(cursor.getColumnIndex("group_is_followed")));
                getSet.setGName(cursor.getString(cursor.getColumnIndex("group_name")));
                getSet.setGAdmin(cursor.getString(cursor.getColumnIndex("group_admin")));
                getSet.setAdminUid(cursor.getString(cursor.getColumnIndex("group_admin_id")));
                getSet.setAdminCity(cursor.getString(cursor.getColumnIndex("group_admin_city")));
                getSet.setIsPinType(cursor.getString(cursor.getColumnIndex("pin_type")));
                getSet.setPinCreatedDateTime(cursor.getString(cursor.getColumnIndex("pin_type_created_date_time")));
                getSet.setDoctorSpecialty(cursor.getString(cursor.getColumnIndex("doctor_speciality")));
                getSet.setSpeciality(cursor.getString(cursor.getColumnIndex("speciality")));
                getSet.setGImage(cursor.getString(cursor.getColumnIndex("image")));
                getSet.setIsactive(cursor.getString(cursor.getColumnIndex("is_active")));
                getSet.setLastMsg(cursor.getString(cursor.getColumnIndex("last_msg")));
                getSet.setCreatedAt(cursor.getString(cursor.getColumnIndex("createdat")));
                getSet.setCreatedDate(cursor.getString(cursor.getColumnIndex("createdat")));
                getSet.setLivestat(cursor.getString(cursor.getColumnIndex("live_at")));
                getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("live_or_past")));
                getSet.setExitOrSilent(cursor.getString(cursor.getColumnIndex("group_exit_or_silent")));
                getSet.setCase_type(cursor.getString(cursor.getColumnIndex("case_type")));
                getSet.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));
                System.out.println(getSet.getGName() + "jkjkjkj  " + getSet.getLiveOrPast());

                try {
                    int likes = Integer.parseInt(cursor.getString(cursor.getColumnIndex("case_likes")));
                    int views = Integer.parseInt(cursor.getString(cursor.getColumnIndex("case_views")));
                    getSet.setTotalLikes(likes);
                    getSet.setTotalViews(views);
                    String like_status = cursor.getString(cursor.getColumnIndex("like_status"));
                    if (like_status != null) {
                        getSet.setLikeStatus(Integer.parseInt(like_status));
                    } else
                        getSet.setLikeStatus(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getSet.getExitOrSilent() == null || !getSet.getExitOrSilent().equals("e"))
                    arrayList.add(getSet);

                System.out.println("retrive:::  " + getSet.getGroupId() + getSet.getGName() + "Likes:" + getSet.getTotalLikes() +
                        " views:" + getSet.getTotalViews());

            }
            while (cursor.moveToNext());
            cursor.close();
            db.close();
        }
        if (!arrayList.isEmpty()) {
            // Any exception from the sort is swallowed, and the list keeps the SQL order by
            // is_active text.
            try{
                Collections.sort(arrayList, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails item, GroupDetails item1) {
                        if (item.getIsactive() != null && item1.getIsactive() != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                    "dd-MM-yyyy HH:mm:ss");
                            Date parsed = null;
                            Date parsed2 = null;
                            try {
                                parsed = simpleDateFormat.parse(item.getIsactive());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                parsed2 = simpleDateFormat.parse(item1.getIsactive());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Worked case: if only the first value fails to parse, the result is 1
                            // - 0 = 1, so it sorts after the parsable one; if both fail, 0.
                            if (parsed != null && parsed2 != null)
                                return parsed2.compareTo(parsed);
                            else
                                return (parsed == null ? 1 : 0) - (parsed2 == null ? 1 : 0);
                        }
                        return 0;
                    }
                });
            }catch(Exception e){

            }

        }
        // return group list
        return arrayList;
    }


    /**
     * Home-page list for 'cp' groups plus the group named "Live chat". The whole body sits in a
     * try, so any exception returns whatever was collected so far.
     */
    public List<GroupDetails> retrieveGroupDetailsForHomePageCp() {
        List<GroupDetails> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // AND binds tighter than OR, so the filter reads as (createdat NOT NULL AND live AND
            // 'cp') OR name = 'Live chat'. A row with that name is therefore included even when it
            // is past or has no creation time.
            String selectQuery = "SELECT  * FROM groups WHERE createdat NOT NULL AND live_or_past='l'  AND case_type='cp' OR group_name='Live chat' ORDER BY is_active DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    GroupDetails getSet = new GroupDetails();
                    getSet.setGroupId(cursor.getString(cursor.getColumnIndex("group_uid")));
                    getSet.setgDetails(cursor.getString(cursor.getColumnIndex("group_details")));
                    getSet.setIsPinType(cursor.getString(cursor.getColumnIndex("pin_type")));
                    getSet.setPinCreatedDateTime(cursor.getString(cursor.getColumnIndex("pin_type_created_date_time")));
                    getSet.setIs_followed(cursor.getString(cursor.getColumnIndex("group_is_followed")));
                    getSet.setGName(cursor.getString(cursor.getColumnIndex("group_name")));
                    getSet.setGAdmin(cursor.getString(cursor.getColumnIndex("group_admin")));
                    getSet.setAdminUid(cursor.getString(cursor.getColumnIndex("group_admin_id")));
                    getSet.setAdminCity(cursor.getString(cursor.getColumnIndex("group_admin_city")));
                    getSet.setDoctorSpecialty(cursor.getString(cursor.getColumnIndex("doctor_speciality")));
                    getSet.setSpeciality(cursor.getString(cursor.getColumnIndex("speciality")));
                    getSet.setGImage(cursor.getString(cursor.getColumnIndex("image")));
                    getSet.setIsactive(cursor.getString(cursor.getColumnIndex("is_active")));
                    getSet.setLastMsg(cursor.getString(cursor.getColumnIndex("last_msg")));
                    getSet.setCreatedAt(cursor.getString(cursor.getColumnIndex("createdat")));
                    getSet.setCreatedDate(cursor.getString(cursor.getColumnIndex("createdat")));
                    getSet.setLivestat(cursor.getString(cursor.getColumnIndex("live_at")));
                    getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("live_or_past")));
                    getSet.setExitOrSilent(cursor.getString(cursor.getColumnIndex("group_exit_or_silent")));
                    getSet.setCase_type(cursor.getString(cursor.getColumnIndex("case_type")));
                    getSet.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));
                    System.out.println(getSet.getGName() + "jkjkjkj  " + getSet.getLiveOrPast());

                    try {
                        int likes = Integer.parseInt(cursor.getString(cursor.getColumnIndex("case_likes")));
                        int views = Integer.parseInt(cursor.getString(cursor.getColumnIndex("case_views")));
                        getSet.setTotalLikes(likes);
                        getSet.setTotalViews(views);
                        String like_status = cursor.getString(cursor.getColumnIndex("like_status"));
                        if (like_status != null) {
                            getSet.setLikeStatus(Integer.parseInt(like_status));
                        } else
                            getSet.setLikeStatus(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (getSet.getExitOrSilent() == null || !getSet.getExitOrSilent().equals("e"))
                        arrayList.add(getSet);

                    System.out.println("retrive:::  " + getSet.getGroupId() + getSet.getGName() + "Likes:" + getSet.getTotalLikes() +
                            " views:" + getSet.getTotalViews());

                }
                while (cursor.moveToNext());
                cursor.close();
                db.close();
            }
            if (!arrayList.isEmpty()) {
                Collections.sort(arrayList, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails item, GroupDetails item1) {
                        if (item.getIsactive() != null && item1.getIsactive() != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                    "dd-MM-yyyy HH:mm:ss");
                            Date parsed = null;
                            Date parsed2 = null;
                            try {
                                parsed = simpleDateFormat.parse(item.getIsactive());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                parsed2 = simpleDateFormat.parse(item1.getIsactive());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (parsed != null && parsed2 != null)
                                return parsed2.compareTo(parsed);
                            else
                                return (parsed == null ? 1 : 0) - (parsed2 == null ? 1 : 0);
                        }
                        return 0;
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // return group list
        return arrayList;
    }

    /**
     * Lists past 'cp' cases ordered by the end time parsed in SQL, newest first. Exit-flagged rows
     * are dropped and any exception returns the partial list.
     */
    public List<PastCase> retrievePastGroupDetails() {
        List<PastCase> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // crts rebuilds case_end_date from a dd-MM-yyyy HH:mm:ss layout: characters 7-10 give
            // the year, 4-5 the month, 1-2 the day and 12-19 the time. That yields the yyyy-MM-dd
            // HH:mm:ss form datetime() accepts. A value in any other layout gives NULL, and NULLs
            // sort last under DESC.
            String selectQuery = "SELECT *, " +
                    "datetime(substr(case_end_date, 7, 4)||'-'||substr(case_end_date, 4,2)||'-'||substr(case_end_date, 1,2)||' '||substr(case_end_date, 12,2)||':'||substr(case_end_date, 15,2)||':'||substr(case_end_date, 18,2)) " +
                    " as crts FROM groups WHERE case_end_date NOT NULL AND case_type='cp' AND live_or_past='p' ORDER BY crts DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    PastCase getSet = new PastCase();
                    getSet.setGroupId(cursor.getString(cursor.getColumnIndex("group_uid")));
                    getSet.setCase_type(cursor.getString(cursor.getColumnIndex("case_type")));
                    getSet.setGroupname(cursor.getString(cursor.getColumnIndex("group_details")));
                    getSet.setName(cursor.getString(cursor.getColumnIndex("group_name")));
                    getSet.setAdmin(cursor.getString(cursor.getColumnIndex("group_admin")));
                    getSet.setUid(cursor.getString(cursor.getColumnIndex("group_admin_id")));
                    getSet.setCity(cursor.getString(cursor.getColumnIndex("group_admin_city")));
                    getSet.setDrspeciality(cursor.getString(cursor.getColumnIndex("doctor_speciality")));
                    getSet.setSpeciality(cursor.getString(cursor.getColumnIndex("speciality")));
                    getSet.setImage(cursor.getString(cursor.getColumnIndex("image")));
                    getSet.setIsactive(cursor.getString(cursor.getColumnIndex("is_active")));
                    getSet.setLastmsg(cursor.getString(cursor.getColumnIndex("last_msg")));
                    getSet.setCreatedat(cursor.getString(cursor.getColumnIndex("createdat")));
                    getSet.setLiveat(cursor.getString(cursor.getColumnIndex("live_at")));
                    getSet.setLiveatdate(cursor.getString(cursor.getColumnIndex("live_date")));
                    getSet.setLiveatime(cursor.getString(cursor.getColumnIndex("live_time")));
                    getSet.setExitorSilent(cursor.getString(cursor.getColumnIndex("group_exit_or_silent")));
                    // liveOrPast holds live_or_past.
                    getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("live_or_past")));
                    getSet.setTotalLikes(cursor.getString(cursor.getColumnIndex("case_likes")));
                    getSet.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));
                    getSet.setTotalViews(cursor.getString(cursor.getColumnIndex("case_views")));
                    getSet.setTotalComments(cursor.getString(cursor.getColumnIndex("case_comments")));
                    System.out.println("past comments:" + getSet.getTotalComments());
                    getSet.setDeletedAt(cursor.getString(cursor.getColumnIndex("case_end_date")));
                    getSet.setSummary(cursor.getString(cursor.getColumnIndex("case_summary")));
                    // A null or empty like status is reported as "0", so callers always get a
                    // digit string.
                    if (cursor.getString(cursor.getColumnIndex("like_status")) != null && !cursor.getString(cursor.getColumnIndex("like_status")).equals(""))
                        getSet.setLikeStatus(cursor.getString(cursor.getColumnIndex("like_status")));
                    else
                        getSet.setLikeStatus("0");
                    // Adding past case to list
                    if (getSet.getExitorSilent() == null || !getSet.getExitorSilent().equals("e"))
                        if (getSet.getLiveOrPast() != null && getSet.getLiveOrPast().equals("p"))
                            arrayList.add(getSet);

                }
                while (cursor.moveToNext());

                // The database closes only when rows were found; the empty path returns the empty
                // list directly.
                cursor.close();
                db.close();
            }
            // return past case list
            return arrayList;
        }catch(Exception e) {
            // The partial list is returned, and the database may still be open at this point.
            e.printStackTrace();
            return arrayList;

        }
    }
    //delete all past case records from db
    public void deleteAllPastCases() {
        // Removes every past group of both case types; live groups stay.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("groups", "live_or_past = ?", new String[] { "p" });
        db.close(); // Closing database connection
    }

    public void deleteAllCPCases() {
        // Removes only past groups whose case_type is 'cp', leaving past 'ls' groups.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("groups", "case_type = ? AND live_or_past = ?", new String[] { "cp", "p" });
        db.close(); // Closing database connection
    }
    public boolean ifPastGroupExists(PastCase pastCase) {
        // Matches on group_uid alone, so it also returns true for a live group with the same uid.
        try {
            System.out.println(" pastCase::" + pastCase.getGroupId());
            String select = "SELECT  * FROM " + "groups" + " WHERE " + "group_uid" + " = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(pastCase.getGroupId())});
            if (cursor != null && cursor.getCount() > 0) {
                System.out.println(" pastCase::" + pastCase.getGroupId());
                cursor.close();
                db.close(); // Closing database connection
                return true;
            } else
                cursor.close();
            db.close(); // Closing database connection
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    // Deleting single group
    public void deleteGroup(GroupDetails group) {
        // Deletes every row with the group's uid, live or past.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("groups", "group_uid = ?", new String[]{String.valueOf(group.getGroupId())});
        db.close(); // Closing database connection
    }

    public void deleteGroupForAggregatorLs(LearningSeries group) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("groups", "group_uid = ?", new String[]{String.valueOf(group.getGroupId())});
        db.close(); // Closing database connection
    }

    public void deleteGroupForAggregatorLsForHomeScreen(HomeScreen.LearningSeries group) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("groups", "group_uid = ?", new String[]{String.valueOf(group.getUidGroup())});
        db.close(); // Closing database connection
    }
    // delete group with id
    public void deleteGroupWithId(String groupId) {
        // Same as deleteGroup, taking the uid string directly, and it logs the id.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("groups", "group_uid = ?", new String[]{String.valueOf(groupId)});
        System.out.println("deleteGroupWithId:" + groupId);
        db.close(); // Closing database connection
    }

    // insert msg
    public void insertMsg(Msg getSetInsert) {
        // Fills a subset of message columns; sender, status, reply and download fields stay NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println(" getSetInsert.getGroupId()" + getSetInsert.getGroupId());
        ContentValues values = new ContentValues();
        // The message key goes to msg_key; the table numbers the row's id itself.
        values.put("msg_key", getSetInsert.getMsgKey());
        values.put("msg_group_id", getSetInsert.getGroupId());
        values.put("msg", getSetInsert.getMsg());
        values.put("msg_time", getSetInsert.getTime());
        // The uid goes into the speciality column and the message's name into group_name, matching
        // what this method receives.
        values.put("speciality", getSetInsert.getUid());
        values.put("group_name", getSetInsert.getName());
        values.put("is_img", getSetInsert.getIsImg());
        // Inserting Row
        db.insert("messages", null, values);
        db.close(); // Closing database connection
    }


    // ---- members from DBHelper.6.java ----

    public void insertGroupMessage(ChatMessage chatMessage) {

        // Writes every message column except dwn_per and copies read_status from the message,
        // unlike insertInGroupMessage, which forces "0".
        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();


        cv.put("sender_id", chatMessage.getSender_id());
        cv.put("sender_name", chatMessage.getSender_name());
        cv.put("msg_group_id", chatMessage.getMsg_group_id());
        cv.put("group_name", chatMessage.getGroup_name());
        cv.put("is_img", chatMessage.getIs_img());
        cv.put("msg_key", chatMessage.getMsg_key());
        cv.put("msg", chatMessage.getMsg());
        cv.put("msg_time", chatMessage.getMsg_time());
        cv.put("speciality", chatMessage.getSpeciality());
        cv.put("sent_status", chatMessage.getSent_status());
        // The read status comes from the object, so a message passed in as read is stored as read.
        cv.put("read_status", chatMessage.getMsgReadStatus());
        Constants.printLog("KEY_REPLY_TO_MSG_ID : " + chatMessage.getReplyToId());
        cv.put("reply_to_msg_id", chatMessage.getReplyToId());
        cv.put("reply_to_sender_id", chatMessage.getReplyToSender_id());
        cv.put("reply_to_sender_name", chatMessage.getReplyToSender_name());
        cv.put("reply_to_is_img", chatMessage.getReplyToIs_img());
        cv.put("reply_to_msg", chatMessage.getReplyToMsg());
        cv.put("tag_dr_name", chatMessage.getTagDrName());
        cv.put("consent_taken", chatMessage.getConsent_taken());


        db.insert("messages", null, cv);
        db.close(); // Closing database connection
    }

    /**
     * Bulk-inserts a past case's messages, keyed by map key, inside one transaction. Only ten
     * columns are filled, so reply, read and download fields stay NULL.
     */
    public void insertPastCaseGroupMessage(Map<String, ChatMessage> pastcasemessage, String msg_gp_id) {

        final SQLiteDatabase db = this
                .getWritableDatabase();


        // One transaction covers the whole map, so the messages commit together or not at all.
        db.beginTransaction();

        // The statement lists ten columns with ten placeholders; bind positions 1 to 10 follow
        // that column order.
        SQLiteStatement stmt = db.compileStatement("insert into messages (sender_id, sender_name, msg_group_id, group_name, is_img, msg_key, msg, msg_time, speciality, sent_status) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");

        Iterator<String> keySetIterator = pastcasemessage.keySet().iterator();
        // The loop counts to the map size while pulling keys from the iterator, which visits each
        // key exactly once in the map's own iteration order.
        for (int index = 0; index < pastcasemessage.size(); index++) {
            String key = keySetIterator.next();

            ChatMessage chatMessage = pastcasemessage.get(key);

            // When both sender_id and uId are null, position 1 is left unbound, which after
            // clearBindings means NULL.
            if (chatMessage.getSender_id() != null) {
                stmt.bindString(1, chatMessage.getSender_id());
            } else if (chatMessage.getuId() != null) {
                stmt.bindString(1, chatMessage.getuId());
            }
            stmt.bindString(2, chatMessage.getSender_name());
            stmt.bindString(3, msg_gp_id);
            // group_name and speciality are stored as empty strings for past-case messages.
            stmt.bindString(4, "");
            stmt.bindString(5, chatMessage.getIs_img());
            // The map key becomes msg_key, which later lookups and deletes by key match against.
            stmt.bindString(6, key);
            stmt.bindString(7, chatMessage.getMsg());
            stmt.bindString(8, chatMessage.getMsg_time());
            stmt.bindString(9, "");
            stmt.bindString(10, chatMessage.getSent_status());

            stmt.executeInsert();
            stmt.clearBindings();
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Inserts one message and returns its local row id, or -1 if the insert fails. That id is the
     * mesgId that the sent-status and file-path updates match on later.
     */
    public long insertInGroupMessage(ChatMessage chatMessage) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();

        cv.put("sender_id", chatMessage.getSender_id());
        cv.put("sender_name", chatMessage.getSender_name());
        cv.put("msg_group_id", chatMessage.getMsg_group_id());
        cv.put("group_name", chatMessage.getGroup_name());
        cv.put("is_img", chatMessage.getIs_img());
        cv.put("msg_key", chatMessage.getMsg_key());
        cv.put("msg", chatMessage.getMsg());
        cv.put("msg_time", chatMessage.getMsg_time());
        cv.put("speciality", chatMessage.getSpeciality());
        cv.put("sent_status", chatMessage.getSent_status());
        // New messages always start unread, whatever the object says.
        cv.put("read_status", "0");
        Constants.printLog("KEY_REPLY_TO_MSG_ID : " + chatMessage.getReplyToId());
        cv.put("reply_to_msg_id", chatMessage.getReplyToId());
        cv.put("reply_to_sender_id", chatMessage.getReplyToSender_id());
        cv.put("reply_to_sender_name", chatMessage.getReplyToSender_name());
        cv.put("reply_to_is_img", chatMessage.getReplyToIs_img());
        cv.put("reply_to_msg", chatMessage.getReplyToMsg());
        cv.put("tag_dr_name", chatMessage.getTagDrName());
        cv.put("consent_taken", chatMessage.getConsent_taken());


        // The row id is the autoincrement id, and getLastMessageFromGroupID orders by it.
        long rowId = db.insert("messages", null,
                cv);

        db.close(); // Closing database connection

        return rowId;
    }

    /**
     * Deletes every chat message of every group.
     */
    public void clearMsgTable() {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        db.delete("messages", null, null);

        // Closing database connection
        db.close();
    }

    /**
     * True when at least one message is stored for the group id.
     */
    public boolean ifMEssagesExists(String groupId) {
        System.out.println(" groupId::" + groupId);

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? ";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(groupId)});
        if (c != null && c.getCount() > 0) {
            System.out.println(" groupId::" + groupId);
            c.close();

            // Closing database connection
            db.close();

            return true;
        }
        c.close();

        // Closing database connection
        db.close();

        return false;
    }


    /**
     * Removes all messages of one group; updateLiveToPast calls this after moving a case to past.
     */
    public void deleteAllMessagesOfGroupWithGroupID(String groupId) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        db.delete("messages", "msg_group_id = ? ", new String[]
                {String.valueOf(groupId)});
        // Closing database connection
        db.close();
    }

    /**
     * Deletes by msg_key across all groups, so a key shared by two groups removes both rows.
     */
    public void deleteMessagesWithMessageId(String msgId) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        db.delete("messages", "msg_key = ? ", new String[]
                {String.valueOf(msgId)});
        // Closing database connection
        db.close();
    }


    /**
     * Returns the group's messages with a subset of fields. There is no ORDER BY, so rows come
     * back in whatever order SQLite returns them.
     */
    public List<ChatMessage> retrieveMsgs(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);

        List<ChatMessage> messageList = new ArrayList<ChatMessage>();
        // id, speciality, sent_status and the reply fields are not read, so those stay unset on
        // the returned messages.
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(msg_gp_id)});

        // looping through all rows and adding to list

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {


                    ChatMessage chat = new ChatMessage();

                    chat.setMsg_group_id(cursor.getString(cursor
                            .getColumnIndex("msg_group_id")));
                    chat.setGroup_name((cursor.getString(cursor
                            .getColumnIndex("group_name"))));
                    chat.setMsg_key(cursor.getString(cursor
                            .getColumnIndex("msg_key")));
                    chat.setMsg((cursor.getString(cursor
                            .getColumnIndex("msg"))));
                    chat.setMsg_time((cursor.getString(cursor
                            .getColumnIndex("msg_time"))));
                    chat.setSender_id((cursor.getString(cursor
                            .getColumnIndex("sender_id"))));
                    chat.setSender_name((cursor.getString(cursor
                            .getColumnIndex("sender_name"))));
                    chat.setIs_img((cursor.getString(cursor
                            .getColumnIndex("is_img"))));
                    chat.setDownloadPer(cursor.getString(cursor.getColumnIndex("dwn_per")));


                    messageList.add(chat);

                } while (cursor.moveToNext());

            }

            cursor.close();
            // Closing database connection
            db.close();
        }

        return messageList;

    }


    /**
     * Returns the group's messages with ids and status fields. Every message gets read status "0"
     * except the first one stored as "1".
     */
    public List<ChatMessage> getAllMessagesFromGroupID(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);

        List<ChatMessage> messageList = new ArrayList<ChatMessage>();
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ?";


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(msg_gp_id)});

        // looping through all rows and adding to list

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // readPosition flips to 1 after the first read row, so later read rows are
                // reported as "0". For example, stored statuses "0","1","1" come back as
                // "0","1","0".
                int readPosition = 0;
                do {


                    ChatMessage chat = new ChatMessage();


                    chat.setId(cursor.getLong(cursor
                            .getColumnIndex("id")));
                    chat.setSender_id(cursor.getString(cursor
                            .getColumnIndex("sender_id")));
                    chat.setSender_name((cursor.getString(cursor
                            .getColumnIndex("sender_name"))));
                    chat.setMsg_group_id((cursor.getString(cursor
                            .getColumnIndex("msg_group_id"))));
                    chat.setGroup_name((cursor.getString(cursor
                            .getColumnIndex("group_name"))));
                    chat.setIs_img((cursor.getString(cursor
                            .getColumnIndex("is_img"))));
                    chat.setMsg_key(cursor.getString(cursor
                            .getColumnIndex("msg_key")));
                    chat.setMsg((cursor.getString(cursor
                            .getColumnIndex("msg"))));
                    chat.setMsg_time((cursor.getString(cursor
                            .getColumnIndex("msg_time"))));
                    chat.setSpeciality((cursor.getString(cursor
                            .getColumnIndex("speciality"))));

                    chat.setSent_status((cursor.getString(cursor
                            .getColumnIndex("sent_status"))));
                    chat.setDownloadPer(cursor.getString(cursor
                            .getColumnIndex("dwn_per")));

                    // The default is set before the stored value is checked, so a NULL or any
                    // value other than "1" reads as "0".
                    chat.setMsgReadStatus("0");
                    String readStatus = cursor.getString(cursor
                            .getColumnIndex("read_status"));
                    if (readStatus == null)
                        readStatus = "";

                    // only the first read message is marked as read
                    if (readPosition == 0 && (readStatus.equals("1"))) {
                        readPosition = 1;
                        chat.setMsgReadStatus("1");
                    }


                    messageList.add(chat);

                } while (cursor.moveToNext());

            }

            cursor.close();
            // Closing database connection
            db.close();
        }

        return messageList;

    }


    /**
     * Lists the group's image messages (is_img "1") for a gallery. The image URL comes from the
     * msg column.
     */
    public List<GalleryItem> getAllMessagesFromGroupIDForGallery(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);

        List<GalleryItem> messageList = new ArrayList<GalleryItem>();
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ?";


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(msg_gp_id)});

        // looping through all rows and adding to list

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // The counter advances for every row, image or not, so item ids are row positions
                // in the cursor. Rows text, image, image give ids 1 and 2.
                int i = 0;
                do {


                    GalleryItem item = new GalleryItem();

                    String isImg = cursor.getString(cursor
                            .getColumnIndex("is_img"));

                    // is_img must not be null, since equals is called on it directly.
                    if (isImg.equals("1")) {

                        item.setId(i);
                        String imgLink = cursor.getString(cursor.getColumnIndex("msg"));
                        item.setImageUrl(imgLink);

                        messageList.add(item);

                    }

                    // Incremented after the check, so the first row has position 0.
                    ++i;
                } while (cursor.moveToNext());

            }

            cursor.close();
            // Closing database connection
            db.close();
        }

        return messageList;

    }

    /**
     * Returns only the msg text of the group's image rows, which holds the image URLs.
     */
    public ArrayList<String> getAllMessagesOnlyUrlFromGroupID(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);
        ArrayList<String> messageList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        // The filter is bound through selection arguments, with "1" as the image marker, so only
        // image rows come back.
        Cursor c = db.query("messages", new String[]{"*"}, "msg_group_id"
                + "=?  AND " + "is_img" + "=?", new String[]{msg_gp_id,
                "1"}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {

                messageList.add(c.getString(c.getColumnIndex("msg")));

            } while (c.moveToNext());

            c.close();

            // Closing database connection
            db.close();
        }

        return messageList;

    }


    /**
     * Resets read_status to "0" for every message of the group.
     */
    public void updateGroupReads(String id) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();

        cv.put("read_status", "0");



        db.update("messages", cv, "msg_group_id = ?",
                new String[]{String.valueOf(id)});

        // Closing database connection
        db.close();
    }

    /**
     * Skips the write when the download percent is null or empty. Otherwise it stores the percent
     * on the message matched by both key and group.
     */
    public void updateDwnPer(String msgKey, String mesgGPId, String dwnPer) {

        if (dwnPer != null && !dwnPer.equals("")) {
            final SQLiteDatabase db = this
                    .getWritableDatabase();

            final ContentValues cv = new ContentValues();

            cv.put("dwn_per", dwnPer);

            db.update("messages", cv, "msg_key = ? AND msg_group_id = ?",
                    new String[]{String.valueOf(msgKey), String.valueOf(mesgGPId)});

            // Closing database connection
            db.close();
        }
    }


    /**
     * Returns the message with the highest local id in the group, meaning the one inserted last,
     * with all fields including reply data. It returns null when the group has no messages.
     */
    public ChatMessage getLastMessageFromGroupID(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);
        ChatMessage chat = null;
        // LIMIT 1 with ORDER BY id DESC picks the newest inserted row, not the latest msg_time.
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? ORDER BY id DESC LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(msg_gp_id)});

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {


                    chat = new ChatMessage();


                    //msgID: order by id DESC to get last saved message
                    chat.setId(cursor.getLong(cursor
                            .getColumnIndex("id")));
                    chat.setSender_id(cursor.getString(cursor
                            .getColumnIndex("sender_id")));
                    chat.setSender_name((cursor.getString(cursor
                            .getColumnIndex("sender_name"))));
                    chat.setMsg_group_id((cursor.getString(cursor
                            .getColumnIndex("msg_group_id"))));
                    chat.setGroup_name((cursor.getString(cursor
                            .getColumnIndex("group_name"))));
                    chat.setIs_img((cursor.getString(cursor
                            .getColumnIndex("is_img"))));
                    chat.setMsg_key(cursor.getString(cursor
                            .getColumnIndex("msg_key")));
                    chat.setMsg((cursor.getString(cursor
                            .getColumnIndex("msg"))));
                    chat.setMsg_time((cursor.getString(cursor
                            .getColumnIndex("msg_time"))));
                    chat.setSpeciality((cursor.getString(cursor
                            .getColumnIndex("speciality"))));

                    chat.setSent_status((cursor.getString(cursor
                            .getColumnIndex("sent_status"))));


                    // Read here but stored only after the reply fields are set; a NULL value
                    // becomes "".
                    String readStatus = cursor.getString(cursor
                            .getColumnIndex("read_status"));


                    chat.setReplyToId(cursor.getString(cursor
                            .getColumnIndex("reply_to_msg_id")));
                    chat.seReplyToSender_id(cursor.getString(cursor
                            .getColumnIndex("reply_to_sender_id")));
                    chat.setReplyToSender_name(cursor.getString(cursor
                            .getColumnIndex("reply_to_sender_name")));
                    chat.setReplyToIs_img(cursor.getString(cursor
                            .getColumnIndex("reply_to_is_img")));
                    chat.setReplyToMsg(cursor.getString(cursor
                            .getColumnIndex("reply_to_msg")));
                    chat.setTagDrName(cursor.getString(cursor
                            .getColumnIndex("tag_dr_name")));
                    chat.setConsent_taken(cursor.getString(cursor
                            .getColumnIndex("consent_taken")));

                    // The raw stored status is returned as is, unlike getAllMessagesFromGroupID,
                    // which keeps only the first "1".
                    if (readStatus == null)
                        readStatus = "";

                    chat.setMsgReadStatus(readStatus);


                } while (cursor.moveToNext());

            }

            cursor.close();
            // Closing database connection
            db.close();
        }

        return chat;

    }


    /**
     * Sets sent_status on the row matched by local id and group id, and returns the passed status
     * whether or not a row changed.
     */
    public String updateSentStatusMsgByMsgKey(String mesgId, String mesgGPId, final String status) {
        try {
            final SQLiteDatabase db = this
                    .getWritableDatabase();

            final ContentValues cv = new ContentValues();

            cv.put("sent_status", status);

            // mesgId is parsed as a long and printed back, so "007" matches id 7. A non-numeric id
            // throws NumberFormatException, which the catch prints; the update is then skipped.
            int count = db.update("messages", cv, "id = ? AND msg_group_id = ?",
                    new String[]{Long.toString(Long.parseLong(mesgId)), String.valueOf(mesgGPId)});
            System.out.println("success " + count);

            // Closing database connection
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller cannot tell from this return value whether the update happened.
        return status;
    }


    /**
     * Same as the sent-status update, but also writes the server msg_key onto the locally inserted
     * row.
     */
    public String updateMsgKeyByMesgId(String msgkey, String mesgId, String mesgGPId, final String status) {
        try {
            final SQLiteDatabase db = this
                    .getWritableDatabase();

            final ContentValues cv = new ContentValues();

            cv.put("sent_status", status);
            cv.put("msg_key", msgkey);


            int count = db.update("messages", cv, "id = ? AND msg_group_id = ?",
                    new String[]{Long.toString(Long.parseLong(mesgId)), String.valueOf(mesgGPId)});
            System.out.println("success " + count);

            // Closing database connection
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }


    /**
     * Returns the dwn_per of the last row with this key, or "0" when none is found. A stored NULL
     * comes back as null.
     */
    public String getPerMsgByMsgKey(String mesgKey) {
        // "0" is kept when no row matches or when anything throws.
        String perMsg = "0";
        try {

            String selectQuery = "SELECT  * FROM messages WHERE msg_key = ?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mesgKey)});

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    ChatMessage chat = null;
                    // Every matching row builds a new ChatMessage, so the last match decides the
                    // value.
                    do {


                        chat = new ChatMessage();

                        chat.setDownloadPer(cursor.getString(cursor.getColumnIndex("dwn_per")));


                    } while (cursor.moveToNext());
                    cursor.close();
                    // Closing database connection
                    db.close();

                    perMsg = chat.getDownloadPer();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return perMsg;


    }


    /**
     * True when the group holds at least one message with this key; used to avoid storing the same
     * server message twice.
     */
    public boolean checkMessageExists(ChatMessage mesg) {

        boolean messageStatus = false;
        System.out.println("chatMessage key" + mesg.getMsg_key());

        // ORDER BY and LIMIT 1 only cap the result at one row; only whether that row exists
        // matters.
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? AND msg_key = ? ORDER BY id DESC LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mesg.getMsg_group_id()),
                String.valueOf(mesg.getMsg_key())});

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {


                    messageStatus = true;


                } while (cursor.moveToNext());


            }

        }
        if (cursor != null)
            cursor.close();
        // Closing database connection
        db.close();

        return messageStatus;

    }


    /**
     * Appends one member row with no duplicate check; clearMembersData is expected before a full
     * refresh.
     */
    public void insertGroupMembers(Userinfo userinfo) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();


        cv.put("member_group_id", userinfo.getGroupID());
        cv.put("member_u_id", userinfo.getId());
        cv.put("member_fname", userinfo.getFirstname());
        cv.put("member_lname", userinfo.getLastname());
        cv.put("member_city", userinfo.getCliniccity());
        cv.put("member_speciality", userinfo.getSpeciality());
        cv.put("member_img", userinfo.getProfileimage());


        db.insert("group_members", null, cv);
        db.close(); // Closing database connection
    }


    /**
     * Removes all member rows of one group.
     */
    public void clearMembersData(String groupId) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        db.delete("group_members", "member_group_id = ?", new String[]
                {String.valueOf(groupId)});

        // Closing database connection
        db.close();
    }


    /**
     * Lists the members stored for a group. The group id itself is not set on the returned
     * Userinfo objects.
     */
    public List<Userinfo> retriveMembers(String msg_gp_id) {

        List<Userinfo> userinfoList = new ArrayList<Userinfo>();
        String selectQuery = "SELECT  * FROM group_members WHERE member_group_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(msg_gp_id)});

        // looping through all rows and adding to list

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {


                    Userinfo userinfo = new Userinfo();
                    userinfo.setId(cursor.getString(cursor
                            .getColumnIndex("member_u_id")));
                    userinfo.setFirstname((cursor.getString(cursor
                            .getColumnIndex("member_fname"))));
                    userinfo.setLastname((cursor.getString(cursor
                            .getColumnIndex("member_lname"))));
                    userinfo.setCliniccity((cursor.getString(cursor
                            .getColumnIndex("member_city"))));
                    userinfo.setSpeciality((cursor.getString(cursor
                            .getColumnIndex("member_speciality"))));
                    userinfo.setProfileimage(cursor.getString(cursor
                            .getColumnIndex("member_img")));


                    userinfoList.add(userinfo);

                } while (cursor.moveToNext());

            }

            // Closing database connection
            db.close();
        }

        return userinfoList;

    }


    /**
     * Deletes the group only while it is live; a past row with the same uid stays.
     */
    public void deleteGroupWithGroupKey(String groupKey) {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        db.delete("groups", "group_uid = ? AND "
                + "live_or_past = ?", new String[]
                {String.valueOf(groupKey), "l"});
        // Closing database connection
        db.close();
    }

    //notification
    public void insertNotificationData(ChatMessage chatMessage) {

        // Stores a notification preview. For media, the text is replaced by a fixed label: is_img
        // "1", "2" and "3" become image, video and document labels, and other values keep the
        // message text.
        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();

        cv.put("msg_group_id", chatMessage.getMsg_group_id());
        cv.put("group_name", chatMessage.getGroup_name());
        cv.put("is_img", chatMessage.getIs_img());
        String msg = chatMessage.getMsg();
        // is_img must not be null here, since equals is called on it directly.
        if (chatMessage.getIs_img().equals("1")) {
            msg = "Image \ud83d\udcf7";
        } else if (chatMessage.getIs_img().equals("2")) {
            msg = "Video \ud83d\udcf9";
        } else if (chatMessage.getIs_img().equals("3")) {
            msg = "Document \ud83d\uddb9";
        }
        cv.put("msg", msg);
        cv.put("sender_name", chatMessage.getSender_name());

        db.insert("group_notifications", null, cv);
        db.close(); // Closing database connection
    }

    //notification
    public void getNotificationDataOfGroup(ChatMessage chatMessage) {

        // Despite its name this inserts a notification row, storing the raw message text with no
        // media label.
        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();

        cv.put("msg_group_id", chatMessage.getMsg_group_id());
        cv.put("group_name", chatMessage.getGroup_name());
        cv.put("is_img", chatMessage.getIs_img());
        cv.put("msg", chatMessage.getMsg());
        cv.put("sender_name", chatMessage.getSender_name());

        db.insert("group_notifications", null, cv);
        db.close(); // Closing database connection
    }

    /**
     * Returns all non-support notification rows; group id '1' is left out.
     */
    public ArrayList<ChatMessage> getAllNotificationDataOfGroups() {
        ArrayList<ChatMessage> messageList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The filter compares text, so only the exact value '1' is excluded.
        String selectQuery = "SELECT  * FROM group_notifications WHERE msg_group_id != '1'";


        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {


                    ChatMessage chat = new ChatMessage();

                    chat.setMsg_group_id((cursor.getString(cursor
                            .getColumnIndex("msg_group_id"))));
                    chat.setGroup_name((cursor.getString(cursor
                            .getColumnIndex("group_name"))));
                    chat.setIs_img((cursor.getString(cursor
                            .getColumnIndex("is_img"))));
                    chat.setMsg((cursor.getString(cursor
                            .getColumnIndex("msg"))));
                    chat.setSender_name((cursor.getString(cursor
                            .getColumnIndex("sender_name"))));


                    messageList.add(chat);

                } while (cursor.moveToNext());

            }
            // Closing database connection
            db.close();
        }

        return messageList;

    }



    // ---- members from DBHelper.7.java ----


    //getting all support notifications (group id 1)
    public ArrayList<ChatMessage> getAllSupportNotifications() {
        // Returns only rows of group id '1', the support channel.
        ArrayList<ChatMessage> notList = new ArrayList<ChatMessage>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the exact text '1', the same value the group notification reader leaves out.
        String selectQuery = "SELECT  * FROM group_notifications WHERE msg_group_id = '1'";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                ChatMessage datam = new ChatMessage();
                datam.setMsg_group_id(c.getString(c.getColumnIndex("msg_group_id")));
                datam.setGroup_name(c.getString(c.getColumnIndex("group_name")));
                datam.setIs_img(c.getString(c.getColumnIndex("is_img")));
                datam.setMsg(c.getString(c.getColumnIndex("msg")));
                datam.setSender_name(c.getString(c.getColumnIndex("sender_name")));
                notList.add(datam);
            } while (c.moveToNext());
            db.close();
        }

        return notList;
    }

    //deleting notification row for that group id
    public void deleteNotificationDataOfGroup(String groupId) {

        // Removes every pending notification of one group, for example once that group's chat is
        // opened.
        SQLiteDatabase db = this.getWritableDatabase();
        // It's a good practice to use parameter ?, instead of concatenate string
        System.out.println(groupId);
        db.delete("group_notifications", "msg_group_id = ?",
                new String[] {String.valueOf(groupId) });
        db.close();
    }

    //deleting group in past
    public void deleteGroupWithGroupKeyPastCase(String groupId) {

        // Deletes the group only when it is past; a live row with the same uid stays.
        SQLiteDatabase db = this.getWritableDatabase();
        // It's a good practice to use parameter ?, instead of concatenate string
        db.delete("groups", "group_uid = ? AND live_or_past = ?",
                new String[] {String.valueOf(groupId) , "p"});
        db.close();
    }

    //deleting analytics data from analytics table
    public void deleteMetricData() {

        // Clears every metric row, so insertHits must run again before updateButtonHits can count
        // anything.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("metric_clicks", null, null);
        db.close();
    }


    //getting all metric stuff from db
    public ArrayList<MetricsData> getMetricData() {
        // Reads every metric row with its count. metric_count is TEXT but getInt converts a stored
        // number such as "3" to 3.
        ArrayList<MetricsData> metricList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT  * FROM metric_clicks";
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                MetricsData metricsData = new MetricsData();
                metricsData.setId(c.getInt(c.getColumnIndex("id")));
                metricsData.setMetricKey(c.getString(c.getColumnIndex("metric_param")));
                metricsData.setScreen(c.getString(c.getColumnIndex("metric_screen")));
                // Counts written through the SQL add are stored as integers, which getInt reads
                // directly.
                metricsData.setCount(c.getInt(c.getColumnIndex("metric_count")));

                metricList.add(metricsData);

                System.out.println("Key:"+metricsData.getMetricKey()+"  Screen:"+metricsData.getScreen()+"Count:"+metricsData.getCount());

            } while (c.moveToNext());
            db.close();
        }

        return metricList;
    }

    //upadte the metric clicks by changing the value of keyname= key
    public void updateButtonHits(String key) {
        // Adds one to the count of the key. If no row has that key, nothing changes and no error
        // is raised.
        SQLiteDatabase db = this.getWritableDatabase();
        // Adding 1 to a TEXT value such as "0" makes SQLite store the integer 1.
        String strSQL = "UPDATE metric_clicks SET metric_count=metric_count+1 WHERE metric_param=?";
        Object[] args = new String[] {String.valueOf(key)};
        db.execSQL(strSQL,args);
        db.close();
    }

    //resetting to 0 counter in metric clicks, for every key currently stored
    public void updateButtonHitsWithZero() {
        // Reads the keys before opening the handle below, because getMetricData closes the shared
        // database when it finishes.
        ArrayList<MetricsData> metricList = getMetricData();
        // Every key's count is set to 0; rows are kept, not deleted.
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i =0;i<metricList.size();i++){
            ContentValues cv = new ContentValues();
            cv.put("metric_count", 0);
            String strSQL = "UPDATE metric_clicks SET metric_count=0 WHERE metric_param=?";
            Object[] args = new String[] {String.valueOf(metricList.get(i).getMetricKey())};
            db.execSQL(strSQL,args);
        }
        db.close();
    }
    //putting key , screns names
    public void insertHits() {
        // Seeds thirty metric rows with count 0: nine for health tips, eight for live cases, nine
        // for past cases and four for settings. Calling it twice creates duplicates, and
        // updateButtonHits then increments both copies.
        ArrayList<MetricsData> metricList = new ArrayList<>();

        // health tips
        MetricsData metricsData1 = new MetricsData();
        metricsData1.setMetricKey(Constants.hTipsReadLater);
        metricsData1.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData1);

        MetricsData metricsData2 = new MetricsData();
        metricsData2.setMetricKey(Constants.hTipsLikes);
        metricsData2.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData2);

        MetricsData metricsData3 = new MetricsData();
        metricsData3.setMetricKey(Constants.hTipsViews);
        metricsData3.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData3);

        MetricsData metricsData4 = new MetricsData();
        metricsData4.setMetricKey(Constants.hTipsSearchUse);
        metricsData4.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData4);

        MetricsData metricsData5 = new MetricsData();
        metricsData5.setMetricKey(Constants.hTipsAplusUse);
        metricsData5.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData5);

        MetricsData metricsData6 = new MetricsData();
        metricsData6.setMetricKey(Constants.hTipsAminusUse);
        metricsData6.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData6);

        MetricsData metricsData7 = new MetricsData();
        metricsData7.setMetricKey(Constants.hTipsShare);
        metricsData7.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData7);

        MetricsData metricsData8 = new MetricsData();
        metricsData8.setMetricKey(Constants.hTipsTimeSpent);
        metricsData8.setScreen(Constants.screenHeathtips);

        metricList.add(metricsData8);

        MetricsData metricsData9 = new MetricsData();
        metricsData9.setMetricKey(Constants.hTipsPullToRefresh);
        metricsData9.setScreen(Constants.screenHeathtips);


        metricList.add(metricsData9);

        // LIVE CASE
        MetricsData metricsData10 = new MetricsData();
        metricsData10.setMetricKey(Constants.lCaseSearchUse);
        metricsData10.setScreen(Constants.screenLiveCase);

        metricList.add(metricsData10);

        MetricsData metricsData11 = new MetricsData();
        metricsData11.setMetricKey(Constants.lCaseFilterUse);
        metricsData11.setScreen(Constants.screenLiveCase);

        metricList.add(metricsData11);

        MetricsData metricsData12 = new MetricsData();
        metricsData12.setMetricKey(Constants.lCaseMute);
        metricsData12.setScreen(Constants.screenLiveCase);

        metricList.add(metricsData12);

        MetricsData metricsData13 = new MetricsData();
        metricsData13.setMetricKey(Constants.lCaseUnMute);
        metricsData13.setScreen(Constants.screenLiveCase);

        metricList.add(metricsData13);

        MetricsData metricsData14 = new MetricsData();
        metricsData14.setMetricKey(Constants.lCaseTimeSpent);
        metricsData14.setScreen(Constants.screenLiveCase);

        metricList.add(metricsData14);

        MetricsData metricsData15 = new MetricsData();
        metricsData15.setMetricKey(Constants.lCasePullToRefresh);
        metricsData15.setScreen(Constants.screenLiveCase);


        metricList.add(metricsData15);

        MetricsData metricsData16 = new MetricsData();
        metricsData16.setMetricKey(Constants.lCaseInfo);
        metricsData16.setScreen(Constants.screenLiveCase);

        metricList.add(metricsData16);

        MetricsData metricsData17 = new MetricsData();
        metricsData17.setMetricKey(Constants.lCaseUsersInfo);
        metricsData17.setScreen(Constants.screenLiveCase);


        metricList.add(metricsData17);


        // PAST CASE


        MetricsData metricsData18 = new MetricsData();
        metricsData18.setMetricKey(Constants.pCaseSearchUse);
        metricsData18.setScreen(Constants.screenPastCase);

        metricList.add(metricsData18);

        MetricsData metricsData19 = new MetricsData();
        metricsData19.setMetricKey(Constants.pCaseFilterUse);
        metricsData19.setScreen(Constants.screenPastCase);

        metricList.add(metricsData19);

        MetricsData metricsData20 = new MetricsData();
        metricsData20.setMetricKey(Constants.pCaseSortByLikes);
        metricsData20.setScreen(Constants.screenPastCase);

        metricList.add(metricsData20);

        MetricsData metricsData21 = new MetricsData();
        metricsData21.setMetricKey(Constants.pCaseSortByViews);
        metricsData21.setScreen(Constants.screenPastCase);

        metricList.add(metricsData21);

        MetricsData metricsData22 = new MetricsData();
        metricsData22.setMetricKey(Constants.pCaseTimeSpentOverall);
        metricsData22.setScreen(Constants.screenPastCase);

        metricList.add(metricsData22);

        MetricsData metricsData23 = new MetricsData();
        metricsData23.setMetricKey(Constants.inviteUse);
        metricsData23.setScreen(Constants.screenPastCase);

        metricList.add(metricsData23);

        MetricsData metricsData24 = new MetricsData();
        metricsData24.setMetricKey(Constants.pCasePullToRefresh);
        metricsData24.setScreen(Constants.screenPastCase);

        metricList.add(metricsData24);

        MetricsData metricsData25 = new MetricsData();
        metricsData25.setMetricKey(Constants.pCaseInfo);
        metricsData25.setScreen(Constants.screenPastCase);

        metricList.add(metricsData25);

        MetricsData metricsData26 = new MetricsData();
        metricsData26.setMetricKey(Constants.pCaseUsersInfo);
        metricsData26.setScreen(Constants.screenPastCase);

        metricList.add(metricsData26);

// SETTINGS

        MetricsData metricsData27 = new MetricsData();
        metricsData27.setMetricKey(Constants.sleepUse);
        metricsData27.setScreen(Constants.screenSettings);

        metricList.add(metricsData27);

        MetricsData metricsData28 = new MetricsData();
        metricsData28.setMetricKey(Constants.notificationsUse);
        metricsData28.setScreen(Constants.screenSettings);

        metricList.add(metricsData28);

        MetricsData metricsData29 = new MetricsData();
        metricsData29.setMetricKey(Constants.silentUse);
        metricsData29.setScreen(Constants.screenSettings);

        metricList.add(metricsData29);

        MetricsData metricsData30 = new MetricsData();
        metricsData30.setMetricKey(Constants.crashes);
        metricsData30.setScreen(Constants.screenSettings);


        metricList.add(metricsData30);


        // The handle is opened only after the list is built, so building the list cannot leave the
        // database open.
        SQLiteDatabase db = this.getWritableDatabase();


        // Inserts are not wrapped in a transaction, so each row commits on its own.
        for (int i = 0; i < metricList.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("metric_param", metricList.get(i).getMetricKey());
            values.put("metric_screen", metricList.get(i).getScreen());
            values.put("metric_count", 0);

            db.insert("metric_clicks", null, values);
        }

        db.close(); // Closing database connection

    }

    /**
     * Overwrites the msg column with the file URI on the row matched by local id and group. It
     * always returns an empty string.
     */
    public String updateMessageFilePath(String id , String groupId , String uri) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // For media messages the msg column holds the path or URL, so this replaces it with
            // the local file location.
            cv.put("msg", uri);
            int update  =db.update("messages", cv, "id = ? AND msg_group_id = ?",new String[]{Long.toString(Long.parseLong(id)) ,String.valueOf(groupId)});
            System.out.println("success "+update);
            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The return value carries no result; failures are only printed.
        return "";
    }


    //inserting chat message array
    public void insertChatMessageDataVC(List<ChatMessage> chatMessages ,String groupName, String speciality) {
        // Bulk-inserts messages with reply, tag and consent fields inside one transaction. The
        // group name and speciality come from the arguments rather than each message.
        SQLiteDatabase db = this.getWritableDatabase();

        // One transaction for the batch: either every message commits or, if an exception escapes,
        // none do.
        db.beginTransaction();
        SQLiteStatement stmt = db
                .compileStatement("insert into messages"
                        + " (sender_id, sender_name, msg_group_id, group_name, is_img, msg_key, msg, msg_time, speciality, sent_status, read_status, reply_to_msg_id, reply_to_sender_id, reply_to_sender_name, reply_to_is_img, reply_to_msg ,tag_dr_name ,consent_taken)"
                        + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?);");
        for (int i = 0; i < chatMessages.size(); i++) {

            // When both sender fields are null, position 1 stays unbound and is stored as NULL
            // after clearBindings.
            if (chatMessages.get(i).getSender_id() != null) {
                stmt.bindString(1, chatMessages.get(i).getSender_id());
            } else if (chatMessages.get(i).getuId() != null) {
                stmt.bindString(1, chatMessages.get(i).getuId());
            }
            stmt.bindString(2, chatMessages.get(i).getSender_name());
            stmt.bindString(3, chatMessages.get(i).getMsg_group_id());
            // Every row in the batch gets the same group name and speciality.
            stmt.bindString(4, groupName);
            stmt.bindString(5, chatMessages.get(i).getIs_img());
            stmt.bindString(6, chatMessages.get(i).getMsg_key());
            stmt.bindString(7, chatMessages.get(i).getMsg());
            stmt.bindString(8, chatMessages.get(i).getMsg_time());
            stmt.bindString(9, speciality);
            stmt.bindString(10, chatMessages.get(i).getSent_status());
            // Bulk-inserted messages always start unread.
            stmt.bindString(11, "0");
            // replyed messages col
            if(chatMessages.get(i).getReplyToId() != null){
                stmt.bindString(12, chatMessages.get(i).getReplyToId());
            }else {
                stmt.bindString(12, "");
            }
            if(chatMessages.get(i).getReplyToSender_id() != null){
                stmt.bindString(13, chatMessages.get(i).getReplyToSender_id());
            }else {
                stmt.bindString(13, "");
            }
            if(chatMessages.get(i).getReplyToSender_name() != null){
                stmt.bindString(14, chatMessages.get(i).getReplyToSender_name());
            }else {
                stmt.bindString(14, "");
            }
            if(chatMessages.get(i).getReplyToIs_img() != null){
                stmt.bindString(15, chatMessages.get(i).getReplyToIs_img());
            }else {
                stmt.bindString(15, "");
            }
            if(chatMessages.get(i).getReplyToMsg() != null){
                stmt.bindString(16, chatMessages.get(i).getReplyToMsg());
            }else {
                stmt.bindString(16, "");
            }
            if(chatMessages.get(i).getTagDrName() != null){
                stmt.bindString(17, chatMessages.get(i).getTagDrName());
            }else {
                stmt.bindString(17, "");
            }
            // Consent
            if(chatMessages.get(i).getConsent_taken() != null){
                stmt.bindString(18, chatMessages.get(i).getConsent_taken());
            }else {
                // A missing consent value is stored as "0"; the other reply fields fall back to
                // "".
                stmt.bindString(18, "0");
            }

            // insert return id
            stmt.executeInsert();
            // Clears the bindings so an unbound sender position in the next row is NULL, not the
            // previous sender.
            stmt.clearBindings();
        }
        // Commits the batch; only reached if every insert succeeded.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }






    //inserting chat message array
    public void  insertChatMessageData(List<ChatMessage> chatMessages) {
        // Bulk-inserts messages with eleven columns, leaving reply, tag, consent and download
        // fields NULL.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        SQLiteStatement stmt = db
                .compileStatement("insert into messages"
                        + " (sender_id, sender_name, msg_group_id, group_name, is_img, msg_key, msg, msg_time, speciality, sent_status, read_status)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        // Name, speciality, type, key, text, time and status are bound with bindString and must be
        // non-null.
        for (int i = 0; i < chatMessages.size(); i++) {

            if (chatMessages.get(i).getSender_id() != null) {
                stmt.bindString(1, chatMessages.get(i).getSender_id());
            } else if (chatMessages.get(i).getuId() != null) {
                stmt.bindString(1, chatMessages.get(i).getuId());
            }
            stmt.bindString(2, chatMessages.get(i).getSender_name());
            stmt.bindString(3, chatMessages.get(i).getMsg_group_id());
            stmt.bindString(4, chatMessages.get(i).getGroup_name());
            stmt.bindString(5, chatMessages.get(i).getIs_img());
            stmt.bindString(6, chatMessages.get(i).getMsg_key());
            stmt.bindString(7, chatMessages.get(i).getMsg());
            stmt.bindString(8, chatMessages.get(i).getMsg_time());
            stmt.bindString(9, chatMessages.get(i).getSpeciality());
            stmt.bindString(10, chatMessages.get(i).getSent_status());
            // Bulk-inserted messages start unread here as well.
            stmt.bindString(11, "0");

            // insert return id
            stmt.executeInsert();
            stmt.clearBindings();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

        //upadte the metric clicks by changing the value of keyname= key
    public void updateTimeSpent(String key , String count) {
        // Adds the given amount to the key's count. For example, a stored 5 and count "30" become
        // 35; a missing key changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLite converts the bound text "30" to a number for the addition, so the count must be
        // digits.
        String strSQL = "UPDATE metric_clicks SET metric_count=metric_count+? WHERE metric_param=?";
        Object[] args = new String[] {count, String.valueOf(key)};
        db.execSQL(strSQL,args);
        db.close();
    }


    /**
     * Lists every group id that has stored messages, each once.
     */
    public List<String> getUniqueGroupIdFromMessages() {

        List<String> uniqueGuid = new ArrayList<>();

        // DISTINCT removes repeats, so a group with many messages appears once.
        String selectQuery = "SELECT DISTINCT msg_group_id FROM messages";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String guId = c.getString(c.getColumnIndex("msg_group_id"));
                uniqueGuid.add(guId);
            } while (c.moveToNext());
            db.close();
        }

        return uniqueGuid;
    }

    /**
     * Lists the distinct uids of live groups.
     */
    public List<String> getUniqueGroupIdFromLiveGroups() {

        List<String> uniqueGuid = new ArrayList<>();

        String selectQuery = "SELECT DISTINCT group_uid FROM groups WHERE live_or_past = 'l'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String guId = c.getString(c.getColumnIndex("group_uid"));
                uniqueGuid.add(guId);
            } while (c.moveToNext());
            db.close();
        }

        return uniqueGuid;
    }


    /**
     * Lists the distinct uids of past groups.
     */
    public List<String> getUniqueGroupIdFromPastGroups() {

        List<String> uniqueGuid = new ArrayList<>();

        String selectQuery = "SELECT DISTINCT group_uid FROM groups WHERE live_or_past = 'p'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String guId = c.getString(c.getColumnIndex("group_uid"));
                uniqueGuid.add(guId);
            } while (c.moveToNext());
            db.close();
        }

        return uniqueGuid;
    } public ArrayList<String> getAllNotificationGroupIds() {

        // Lists the distinct group ids that have pending notifications, excluding the support id
        // '1'.
        ArrayList<String> ids = new ArrayList<>();
        String selectQuery = "SELECT DISTINCT msg_group_id FROM group_notifications WHERE msg_group_id != '1'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String guId = c.getString(c.getColumnIndex("msg_group_id"));
                ids.add(guId);
            } while (c.moveToNext());
            db.close();
        }

        return ids;
    }



    //checking if there is any message stuck in queue ie[not failed]
    public int checkIfMessageInQueue(String groupId){
        List<ChatMessage> messages = new ArrayList<>();

        System.out.println("data groupId:"+groupId);

        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? AND sent_status != '0' AND sender_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(groupId), String.valueOf(Constants.User_id)});
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                ChatMessage message = new ChatMessage();
                message.setId(c.getLong(c.getColumnIndex("id")));
                message.setSender_id(c.getString(c.getColumnIndex("sender_id")));
                message.setSender_name(c.getString(c.getColumnIndex("sender_name")));
                message.setMsg_group_id(c.getString(c.getColumnIndex("msg_group_id")));
                message.setGroup_name(c.getString(c.getColumnIndex("group_name")));
                message.setIs_img(c.getString(c.getColumnIndex("is_img")));
                message.setMsg_key(c.getString(c.getColumnIndex("msg_key")));
                message.setMsg(c.getString(c.getColumnIndex("msg")));
                message.setMsg_time(c.getString(c.getColumnIndex("msg_time")));
                message.setSpeciality(c.getString(c.getColumnIndex("speciality")));
                message.setSent_status(c.getString(c.getColumnIndex("sent_status")));
                message.setDownloadPer(c.getString(c.getColumnIndex("dwn_per")));

                // adding to messages list
                messages.add(message);

            } while (c.moveToNext());
            c.close();
            db.close();

        }return 0;
    }


    /**
     * Upserts social posts by post_id and always returns true. The statements are not in a
     * transaction, so each one commits on its own.
     */
    public boolean insertOrUpdateManyPosts(List<Post> post){
        boolean res = true;
        // res is never set to false, so the return value does not report failures.
        SQLiteDatabase db = this.getWritableDatabase();

        // Each post first runs a COUNT on its post_id; a positive count updates the row and zero
        // inserts a new one.
        for(Post p : post){
            ContentValues values = new ContentValues();
            values.put("post_id", p.getPostId());
            values.put("userId", p.getUserId());
            values.put("userImage", p.getUser_image());
            values.put("postType", p.getPostType());
            values.put("postMessage", p.getPostMessage());
            values.put("postedDatetime", p.getPostedDatetime());
            values.put("totalViews", p.getTotalViews());
            values.put("firstName", p.getFirstname());
            values.put("lastName", p.getLastname());
            values.put("totalLikes", p.getTotalLikes());
            values.put("totalComments", p.getTotalComments());
            values.put("timeAgo", p.getTimeAgo());
            values.put("is_post_like", p.getIsPostLike());
            values.put("media_path", p.getMedia_path());
            values.put("thumb_media_path", p.getThumb_media_path());

            // Check if post is already in DB
            if(DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM posts WHERE post_id =?", new String[]{p.getPostId()}) > 0) {
                db.update("posts", values, "post_id =? ", new String[]{p.getPostId()});
            } else {
                db.insert("posts", null, values);

            }
        }

        db.close(); // Closing database connection
        // True is returned even if some inserts failed inside SQLiteDatabase.insert.
        return res;
    }


    // ---- members from DBHelper.8.java ----

    public ArrayList<Cursor> getData(String Query) {
        // Runs the given SQL text and returns two cursors: index 0 holds the result cursor when it
        // has rows, otherwise null; index 1 holds a one-row status cursor with "Success" or the
        // error message.
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{"mesage"};
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        // The status cursor has a single column. Each outcome adds exactly one row to it.
        MatrixCursor Cursor2 = new MatrixCursor(columns);
        alc.add(null);
        alc.add(null);

        try {
            String maxQuery = Query;
            //execute the query results will be save in Cursor c
            Cursor c = db.rawQuery(maxQuery, null);

            //add value to cursor2
            Cursor2.addRow(new Object[]{"Success"});

            // The status is set before the row check, so a query with no rows still reports
            // success with a null result cursor.
            alc.set(1, Cursor2);
            // The result cursor is positioned on its first row before it is returned; it is left
            // open for the caller.
            if (null != c && c.getCount() > 0) {
                alc.set(0, c);
                c.moveToFirst();

                return alc;
            }
            return alc;
        } catch (SQLException sqlEx) {
            // SQLException is caught first, so SQL errors give their message in the status cursor;
            // other exceptions reach the next catch.
            Log.d("printing exception", sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arraylist
            Cursor2.addRow(new Object[]{"" + sqlEx.getMessage()});
            alc.set(1, Cursor2);


            return alc;
        } catch (Exception ex) {
            Log.d("printing exception", ex.getMessage());


            //if any exceptions are triggered save the error message to cursor an return the arraylist
            Cursor2.addRow(new Object[]{"" + ex.getMessage()});
            alc.set(1, Cursor2);
            return alc;
        }


    }


    /**
     * Upserts one comment by postCommentsId and always returns true.
     */
    public boolean insertComment(PostComment comment) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("postCommentsId", comment.getPostCommmentsId());
        contentValues.put("postId", comment.getPostId());
        contentValues.put("userId", comment.getUserId());
        contentValues.put("commentText", comment.getCommentText());
        contentValues.put("commentType", comment.getCommentType());
        contentValues.put("commentDatetime", comment.getCommentDatetime());
        contentValues.put("firstName", comment.getFirstname());
        contentValues.put("lastName", comment.getLastname());
        contentValues.put("profileImage", comment.getProfileimage());
        contentValues.put("timeAgo", comment.getTimeAgo());

        // The count decides between update and insert, so two comments with the same server id are
        // never both stored by this method.
        String query = "SELECT COUNT(*) FROM comments WHERE postCommentsId =?";
        long rowCount = DatabaseUtils.longForQuery(
                db, query, new String[]{comment.getPostCommmentsId()});

        // Any positive count updates every row with that id; zero inserts one.
        if (rowCount > 0)
            db.update("comments", contentValues, "postCommentsId =? ", new String[]{comment.getPostCommmentsId()});
        else
            db.insert("comments", null, contentValues);
        db.close();
        return true;

    }


    /**
     * Same upsert for a list of comments. Each comment commits on its own, outside any
     * transaction.
     */
    public boolean insertOrUpdateManyComment(List<PostComment> comments) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (PostComment comment : comments) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("postCommentsId", comment.getPostCommmentsId());
            contentValues.put("postId", comment.getPostId());
            contentValues.put("userId", comment.getUserId());
            contentValues.put("commentText", comment.getCommentText());
            contentValues.put("commentType", comment.getCommentType());
            contentValues.put("commentDatetime", comment.getCommentDatetime());
            contentValues.put("firstName", comment.getFirstname());
            contentValues.put("lastName", comment.getLastname());
            contentValues.put("profileImage", comment.getProfileimage());
            contentValues.put("timeAgo", comment.getTimeAgo());

            String query = "SELECT COUNT(*) FROM comments WHERE postCommentsId =?";
            long rowCount = DatabaseUtils.longForQuery(
                    db, query, new String[]{comment.getPostCommmentsId()});

            if (rowCount > 0)
                db.update("comments", contentValues, "postCommentsId =? ", new String[]{comment.getPostCommmentsId()});
            else
                db.insert("comments", null, contentValues);
        }

        db.close();
        return true;

    }

    /**
     * Despite its name this stores the given total rather than adding one; the caller supplies the
     * new count.
     */
    public boolean updateCommentCountByOne(String postId, String totalComment) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("totalComments", totalComment);

        db.update("posts", contentValues, "post_id =? ", new String[]{postId});
        db.close();
        return true;
    }

    /**
     * Returns every stored comment. On an empty cursor isAfterLast is already true, so the loop
     * does not run and the list is empty.
     */
    public List<PostComment> getAllComments() {
        List<PostComment> list = new ArrayList<PostComment>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from comments", null);
        c.moveToFirst();
        // Advancing at the bottom of the loop means each row is read exactly once.
        while (!c.isAfterLast()) {

            list.add(new PostComment(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("postCommentsId")),
                    c.getString(c.getColumnIndex("postId")),
                    c.getString(c.getColumnIndex("userId")),
                    c.getString(c.getColumnIndex("commentText")),
                    c.getString(c.getColumnIndex("commentType")),
                    c.getString(c.getColumnIndex("commentDatetime")),
                    c.getString(c.getColumnIndex("firstName")),
                    c.getString(c.getColumnIndex("lastName")),
                    c.getString(c.getColumnIndex("profileImage")),
                    c.getString(c.getColumnIndex("timeAgo"))));

            c.moveToNext();

        }
        c.close();
        db.close();
        return list;
    }

    /**
     * Returns the post's comments in local id order, which is insertion order; an updated comment
     * keeps its original place.
     */
    public List<PostComment> getAllCommentsOfPost(String postId) {
        List<PostComment> list = new ArrayList<PostComment>();
        SQLiteDatabase db = this.getReadableDatabase();
        // postId is bound as text; SQLite compares it against the INTEGER column using the
        // column's affinity.
        Cursor c = db.rawQuery("select * from comments WHERE postId = ? ORDER BY id ASC", new String[]{String.valueOf(postId)});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            list.add(new PostComment(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("postCommentsId")),
                    c.getString(c.getColumnIndex("postId")),
                    c.getString(c.getColumnIndex("userId")),
                    c.getString(c.getColumnIndex("commentText")),
                    c.getString(c.getColumnIndex("commentType")),
                    c.getString(c.getColumnIndex("commentDatetime")),
                    c.getString(c.getColumnIndex("firstName")),
                    c.getString(c.getColumnIndex("lastName")),
                    c.getString(c.getColumnIndex("profileImage")),
                    c.getString(c.getColumnIndex("timeAgo"))));

            c.moveToNext();
        }
        c.close();
        db.close();
        return list;
    }


    public Post getPostByPostId(String postId) {
        Post post = new Post();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("select * from posts WHERE post_id = ?", new String[]{String.valueOf(postId)});
        cursor.moveToFirst();
        return post;
    }

    /**
     * Stores the given like total on the post matched by post_id.
     */
    public void updatePostLikes(String postId, String totalLikes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("totalLikes", totalLikes);

        db.update("posts", contentValues, "post_id =? ", new String[]{postId});
        db.close();
    }

    /**
     * Stores the given comment total on the post, the same as updateCommentCountByOne.
     */
    public void updatePostComments(String postId, String totalComments) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("totalComments", totalComments);

        db.update("posts", contentValues, "post_id =? ", new String[]{postId});
        db.close();
    }

    /**
     * Deletes the listed posts with one statement and one bound placeholder per id, so ids are
     * never spliced into the SQL.
     */
    public void deletePosts(ArrayList<String> ids) {
        SQLiteDatabase db = this.getWritableDatabase();
        // toArray supplies the bind arguments in the same order as the placeholders.
        String[] final_newArray = ids.toArray(new String[ids.size()]);
        // one bound placeholder per id
        String placeholders = TextUtils.join(", ", Collections.nCopies(final_newArray.length, "?"));
        db.execSQL(String.format("DELETE FROM posts WHERE post_id IN (%s);", placeholders), final_newArray);


        db.close();
    }

    /**
     * Removes every social post; comments and notifications stay.
     */
    public void deleteAllPosts() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DELETE FROM posts");


        db.close();
    }


    /**
     * Changes every message whose sent_status is "-2" to "-3", across all groups.
     */
    public void updateAllSendingTasks() {
        SQLiteDatabase db = this.getWritableDatabase();

        String updatedCommand = "UPDATE messages SET sent_status = '-3' WHERE sent_status = '-2' ";

        db.rawQuery(updatedCommand, null).close();

        ContentValues contentValues = new ContentValues();
        contentValues.put("sent_status", "-3");
        // The update goes through ContentValues with a bound where argument, matching the text
        // "-2" exactly.
        db.update("messages", contentValues, "sent_status = ?", new String[]{"-2"});
        db.close();
    }

    /**
     * Marks a group as past and changes nothing else; unlike updateLiveToPast, its messages are
     * kept.
     */
    public void updateToPastOnCaseEnd(String uuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("live_or_past", "p");
        db.update("groups", contentValues, "group_uid = ?", new String[]{String.valueOf(uuid)});
        db.close();
    }


    /**
     * Returns the post of the type with the highest local id, meaning the one inserted last. It
     * returns an empty Resultarray when none exists.
     */
    public Resultarray getLastPost(String postType) {
        Resultarray resultarray = new Resultarray();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =
                db.rawQuery("SELECT * FROM healthTipsMedicalNews_posts WHERE post_type = ? ORDER BY id DESC LIMIT 1", new String[]{String.valueOf(postType)});

        // Like status and offline count are not read here, so they stay unset on the result.
        if (cursor != null) {
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                do {
                    resultarray.set_id(cursor.getString(cursor.getColumnIndex("id")));
                    resultarray.setType(cursor.getString(cursor.getColumnIndex("post_type")));
                    resultarray.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                    resultarray.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    resultarray.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    resultarray.setImage(cursor.getString(cursor.getColumnIndex("image")));
                    resultarray.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    resultarray.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                    resultarray.setPagelink(cursor.getString(cursor.getColumnIndex("page_link")));
                    resultarray.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));
                    resultarray.setTotal_views(cursor.getString(cursor.getColumnIndex("total_views")));
                    resultarray.setTotal_likes(cursor.getString(cursor.getColumnIndex("total_likes")));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return resultarray;
    }


    /**
     * Writes new view and like totals for each item, matched on both post_type and post_id. Each
     * statement commits on its own.
     */
    public void updateViewLikeOfPosts(List<UpdateViewLikeResultArray> datas, String postType) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < datas.size(); i++) {


            // The SQL text is the same for every item and only the bound values change, so it
            // could be built once before the loop.
            String updatedQuery = "update healthTipsMedicalNews_posts SET " +
                    "total_views = ? " +
                    ", total_likes = ? " +
                    "where post_type = ? and post_id= ?";

            System.out.println(updatedQuery);
            db.execSQL(updatedQuery, new Object[]{String.valueOf(datas.get(i).getTotalViews()),
                    String.valueOf(datas.get(i).getTotalLikes()),
                    String.valueOf(postType),
                    String.valueOf(datas.get(i).getId())});
        }
        db.close();

    }


    /**
     * Returns up to the 20 newest social notifications by local id, newest first.
     */
    public ArrayList<SocialPostNotificationModel> getSocialNotifications() {
        ArrayList<SocialPostNotificationModel> notifications = new ArrayList<SocialPostNotificationModel>();
        // With an empty table isAfterLast is true at once and an empty list comes back.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("select * from social_notifications order by id desc limit 20", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SocialPostNotificationModel temp = new SocialPostNotificationModel();
            temp.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            temp.setUser_id(cursor.getString(cursor.getColumnIndex("userId")));
            temp.setPost_id(cursor.getString(cursor.getColumnIndex("postId")));
            temp.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            temp.setType(cursor.getString(cursor.getColumnIndex("type")));
            temp.setNotificationTime(cursor.getString(cursor.getColumnIndex("notificaitonTime")));
            temp.setPostType(cursor.getString(cursor.getColumnIndex("postType")));
            temp.setPostUrl(cursor.getString(cursor.getColumnIndex("postUrl")));
            temp.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            temp.setUserURL(cursor.getString(cursor.getColumnIndex("userImg")));
            // The cursor advances before the add, but temp already holds the current row, so each
            // row is still added exactly once.
            cursor.moveToNext();
            notifications.add(temp);
        }
        cursor.close();
        db.close();
        return notifications;
    }


    /**
     * Appends one social notification row with no duplicate check; the reader shows only the
     * newest 20.
     */
    public void insertSocialNotificationData(SocialPostNotificationModel notificationModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("postId", notificationModel.getPost_id());
        contentValues.put("userId", notificationModel.getUser_id());
        contentValues.put("title", notificationModel.getTitle());
        contentValues.put("message", notificationModel.getMessage());
        contentValues.put("type", notificationModel.getType());
        contentValues.put("notificaitonTime", notificationModel.getNotificationTime());
        contentValues.put("postType", notificationModel.getPostType());
        contentValues.put("postUrl", notificationModel.getPostUrl());
        contentValues.put("userName", notificationModel.getUserName());
        contentValues.put("userImg", notificationModel.getUserURL());

        db.insert("social_notifications", null, contentValues);
        db.close();
    }


    /**
     * Lists image and video posts of a type, highest post_id first. With offlinePosts true only
     * posts whose read_offline_status parses to 1 are kept.
     */
    public List<HtipsMnewsPost> getHealthTipsMedicalNewsPostImgVideo(String postType, boolean offlinePosts) {
        SQLiteDatabase db = this.getWritableDatabase();
        List<HtipsMnewsPost> postList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT  * FROM healthTipsMedicalNews_posts WHERE post_type = ?" +
                " ORDER BY post_id DESC", new String[]{String.valueOf(postType)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    HtipsMnewsPost post2 = new HtipsMnewsPost();
                    post2.set_id(cursor.getString(cursor.getColumnIndex("id")));
                    post2.setPostType(cursor.getString(cursor.getColumnIndex("post_type")));
                    post2.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                    post2.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    post2.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    post2.setDataPath(cursor.getString(cursor.getColumnIndex("image")));
                    post2.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                    post2.setPagelink(cursor.getString(cursor.getColumnIndex("page_link")));
                    post2.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));
                    post2.setTotalViews(cursor.getString(cursor.getColumnIndex("total_views")));
                    post2.setTotalLikes(cursor.getString(cursor.getColumnIndex("total_likes")));
                    post2.setLikestatus(cursor.getString(cursor.getColumnIndex("like_status")));
                    post2.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));
                    System.out.println(cursor.getString(cursor.getColumnIndex("read_offline_status")));
                    // The read status is parsed again for the filter. A non-digit value would
                    // already have thrown on the setStatus line above.
                    if (offlinePosts) {
                        int offline_read_status = Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status")));
                        if (offline_read_status == 1)
                            postList.add(post2);
                    } else {
                        postList.add(post2);
                    }

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return postList;

    }

    /**
     * Looks up one post by server id and type and leaves the database open, so the insert loop
     * that calls it can keep using its own handle. With no match the post comes back empty.
     */
    public HtipsMnewsPost getHealthTipsMedicalNewsPostImgVideo(String postId, String postType) {
        HtipsMnewsPost post2 = new HtipsMnewsPost();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM healthTipsMedicalNews_posts WHERE post_id = ?" + " AND post_type = ? ",
                new String[]{String.valueOf(postId), String.valueOf(postType)});
        // If several rows match, the last one overwrites the earlier fields.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    post2.set_id(cursor.getString(cursor.getColumnIndex("id")));
                    post2.setPostType(cursor.getString(cursor.getColumnIndex("post_type")));
                    post2.setId(cursor.getString(cursor.getColumnIndex("post_id")));
                    post2.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    post2.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    post2.setDataPath(cursor.getString(cursor.getColumnIndex("image")));
                    post2.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                    post2.setPagelink(cursor.getString(cursor.getColumnIndex("page_link")));
                    post2.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));
                    post2.setTotalViews(cursor.getString(cursor.getColumnIndex("total_views")));
                    post2.setTotalLikes(cursor.getString(cursor.getColumnIndex("total_likes")));
                    post2.setLikestatus(cursor.getString(cursor.getColumnIndex("like_status")));
                    post2.setOfflineReadCount(cursor.getString(cursor.getColumnIndex("offline_view_count")));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return post2;

    }

    /**
     * Upserts image and video posts of one type and returns the input list. Existing rows keep
     * their local offline view count, and description and media_type are not written.
     */
    public List<HtipsMnewsPost> insertHealthTipsMedicalNewsPostImgVideo(List<HtipsMnewsPost> postList, String postType) {
        // The ids are collected before this method opens its handle, because that call closes the
        // shared database when it finishes.
        List<String> existingPostId = getHealthTipsMedicalNewsPostIDs(postType);
        SQLiteDatabase db = this.getWritableDatabase();
        for (HtipsMnewsPost post : postList) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("post_type", postType);
            contentValues.put("post_id", post.getId());
            contentValues.put("title", post.getTitle());
            contentValues.put("date", post.getDate());
            contentValues.put("image", post.getDataPath());
            contentValues.put("summary", post.getSummary());
            contentValues.put("page_link", post.getPagelink());
            contentValues.put("read_offline_status", post.getStatus());
            contentValues.put("total_views", post.getTotalViews());
            contentValues.put("total_likes", post.getTotalLikes());

            // For types "m", "MI" and "MV", a new row's like status "1" is stored as "2"; other
            // types store the value given.
            if (postType != null && (postType.equals("m") || postType.equals("MI") || postType.equals("MV"))) {

                if (post.getLikestatus() != null && post.getLikestatus().equals("1")) {
                    contentValues.put("like_status", "2");
                } else {
                    contentValues.put("like_status", post.getLikestatus());
                }

            } else {
                contentValues.put("like_status", post.getLikestatus());
            }

            contentValues.put("offline_view_count", 0);
            // The membership test uses the list gathered before the loop, so duplicates within one
            // batch are each inserted.
            if (!existingPostId.contains(post.getId())) {
                db.insert("healthTipsMedicalNews_posts", null, contentValues);
            } else {

                System.out.println("Update post:" + post.getTitle());
                // This lookup does not close the database, so the update below still has an open
                // handle.
                HtipsMnewsPost prevPost = getHealthTipsMedicalNewsPostImgVideo(post.getId(), postType);

                // For existing posts the raw like status replaces the mapped one, so an updated
                // "m" post keeps "1".
                contentValues.put("read_offline_status", post.getStatus());
                contentValues.put("like_status", post.getLikestatus());
                contentValues.put("offline_view_count", 0);
                // keep the locally counted offline views of an existing post
                if (prevPost.getOfflineReadCount() != null) {
                    contentValues.put("offline_view_count", prevPost.getOfflineReadCount());
                }
                // The update matches post_id alone, so a row of another type with the same server
                // id is overwritten too.
                db.update("healthTipsMedicalNews_posts", contentValues, "post_id =?", new String[]{String.valueOf(post.getId())});
            }

        }
        db.close();
        return postList;
    }


    /**
     * Adds one to the post's total views, and one to its offline count when offline is true,
     * starting from 0 if none is stored. Views "12" and offline count "0" become 13 and 1.
     */
    public void updateReadOfflineCountVdo(HtipsMnewsPost post, boolean offline) {

        int offline_read_count = 0;
        if (post.getOfflineReadCount() != null) {
            offline_read_count = Integer.parseInt("" + post.getOfflineReadCount());
        }

        // The offline count is computed on every call but saved only in the offline branch.
        offline_read_count++;

        int total_views = Integer.parseInt("" + post.getTotalViews());

        total_views++;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("total_views", total_views);

        // With offline false only the total view count changes.
        if (offline) {
            contentValues.put("offline_view_count", offline_read_count);
        }
        db.update("healthTipsMedicalNews_posts", contentValues, "id =?", new String[]{String.valueOf(post.get_id())});
        db.close();

    }


    /**
     * Stores the like status and recomputes total likes from the object's count: statuses "1" and
     * "2" add one and anything else subtracts one. For example, 4 likes with status "2" become 5.
     */
    public void updateLikeStatusImgVideo(HtipsMnewsPost post, String likeStatus) {

        int total_likes = Integer.parseInt("" + post.getTotalLikes());

        // likeStatus must not be null, since equals is called on it directly.
        if (likeStatus.equals("1") || likeStatus.equals("2")) {
            total_likes++;
        } else {
            total_likes--;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("like_status", likeStatus);
        contentValues.put("total_likes", total_likes);
        db.update("healthTipsMedicalNews_posts", contentValues, "id =?", new String[]{String.valueOf(post.get_id())});
        db.close();

    }


    /**
     * Saves "1" when the status is 1 and "0" otherwise, on the row matched by local id.
     */
    public void updateReadOfflineStatusImgVdo(HtipsMnewsPost post) {

        System.out.println(post.getStatus() + "ststs");
        // The status is turned into a string and parsed, so a status that does not print as an
        // integer throws NumberFormatException.
        boolean status = Integer.parseInt("" + post.getStatus()) == 1 ? true : false;
        String offStatus = status ? "1" : "0";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("read_offline_status", offStatus);
        db.update("healthTipsMedicalNews_posts", contentValues, "id =?", new String[]{String.valueOf(post.get_id())});
        db.close();

    }

    /**
     * Counts groups of one case_type, live and past together.
     */
    public long countOfGroups(String case_type) {
        SQLiteDatabase db = this.getReadableDatabase();
        long cnt = DatabaseUtils.queryNumEntries(db, "groups", "case_type=?",
                new String[]{case_type});
        db.close();
        return cnt;
    }


}
