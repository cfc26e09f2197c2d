package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    Context context;

    private static final String KEY_U_ID = "id";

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
    private static final String KEY_SPECIALLITY = "speciality";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_IS_LOCKED = "is_locked";
    private static final String KEY_USER_PIC = "user_pic";
    private static final String KEY_USER_PIC_URL = "user_pic_url";

    private static final String KEY_GROUP_ADMIN = "group_admin";
    private static final String KEY_GROUP_ADMIN_ID = "group_admin_id";

    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_POST_TYPE = "post_type";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_NEWS_ID = "id";
    private static final String KEY_NEWS_IMG = "news_img";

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

    private static final String KEY_TEXT = "search_text";
    private static final String KEY_TEXT_TYPE = "search_text_type";

    private static final String KEY_METRIC_PARAM = "metric_param";
    private static final String KEY_METRIC_SCREEN = "metric_screen";
    private static final String KEY_METRIC_COUNT = "metric_count";

    private static final String KEY_GROUP_ID = "id";
    private static final String KEY_GROUP_NAME = "group_name";
    private static final String KEY_GROUP_PIN = "pin_type";
    private static final String KEY_GROUP_PIN_CREATED_DATE_TIME = "pin_type_created_date_time";
    private static final String KEY_GROUP_UID = "group_uid";
    private static final String KEY_GROUP_DETAILS = "group_details";
    private static final String KEY_GROUP_IS_FOLLOWED = "group_is_followed";
    private static final String KEY_GROUP_LIVE_OR_PAST = "live_or_past";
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


    private static final String KEY_MEMBER_ID = "member_u_id";
    private static final String KEY_MEMBER_FNAME = "member_fname";
    private static final String KEY_MEMBER_LNAME = "member_lname";
    private static final String KEY_MEMBER_CITY = "member_city";
    private static final String KEY_MEMBER_IMG = "member_img";
    private static final String KEY_MEMBER_SPECIALITY = "member_speciality";
    private static final String KEY_MEMBER_GROUP_ID = "member_group_id";

    private static final String KEY_MSG_ID = "id";
    private static final String KEY_MSG_GROUP_ID = "msg_group_id";
    private static final String KEY_MSG_GROUP_NAME = "group_name";
    private static final String KEY_MSG_SENDER_ID = "sender_id";
    private static final String KEY_MSG_SENDER_NAME = "sender_name";
    private static final String KEY_IS_IMG = "is_img";
    private static final String KEY_DWN_PER = "dwn_per";
    private static final String KEY_MSG_KEY = "msg_key";
    private static final String KEY_MSG_TEXT = "msg";
    private static final String KEY_MSG_READ_STATUS = "read_status";
    private static final String KEY_MSG_TIME = "msg_time";
    private static final String KEY_MSG_SPECIALITY = "speciality";

    private static final String KEY_REPLY_TO_MSG_ID = "reply_to_msg_id";
    private static final String KEY_REPLY_TO_MSG_GROUP_ID = "reply_to_msg_group_id";
    private static final String KEY_REPLY_TO_MSG_SENDER_ID = "reply_to_sender_id";
    private static final String KEY_REPLY_TO_MSG_SENDER_NAME = "reply_to_sender_name";
    private static final String KEY_REPLY_TO_IS_IMG = "reply_to_is_img";
    private static final String KEY_REPLY_TO_MSG_TEXT = "reply_to_msg";
    private static final String KEY_TAG_DR_NAME = "tag_dr_name";
    private static final String KEY_MSG_SENT_STATUS = "sent_status";
    private static final String KEY_CONSENT_TAKEN = "consent_taken";

    private static final String KEY_ID = "id";

    public DBHelper(Context mContext) {
        super(mContext, "evdator.db", null, 16);
        this.context = mContext;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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

        String CREATE_CRM_HEALTH_NEWS_TABLE = "CREATE TABLE healthTips_medicalNews("
                + KEY_NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TYPE + " TEXT,"
                + KEY_TITLE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_TIME + " TEXT,"
                + KEY_NEWS_IMG + " BLOB" + " )";

        db.execSQL(CREATE_CRM_HEALTH_NEWS_TABLE);

        String CREATE_HEALTH_MED_NEWS_SEARCH_TABLE = "CREATE TABLE healthTips_medicalNews_recentSearch("
                + KEY_NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TEXT + " TEXT,"
                + KEY_TEXT_TYPE + " TEXT" + " )";

        db.execSQL(CREATE_HEALTH_MED_NEWS_SEARCH_TABLE);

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


        String CREATE_GROUP_NOTI_TABLE = "CREATE TABLE group_notifications("
                + KEY_MSG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_MSG_GROUP_ID + " TEXT,"
                + KEY_MSG_GROUP_NAME + " TEXT,"
                + KEY_MSG_SENDER_NAME + " TEXT,"
                + KEY_IS_IMG + " TEXT,"
                + KEY_MSG_TEXT + " TEXT"
                + " )";


        db.execSQL(CREATE_GROUP_NOTI_TABLE);

        String CREATE_CRM_META_TABLE = "CREATE TABLE metric_clicks("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_METRIC_PARAM + " TEXT,"
                + KEY_METRIC_SCREEN + " TEXT,"
                + KEY_METRIC_COUNT + " TEXT" + " )";

        db.execSQL(CREATE_CRM_META_TABLE);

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

        db.execSQL(CREATE_SOCIAL_NOTI_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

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

        if (oldVersion < 4) {
            try {
                db.execSQL("ALTER TABLE user_details ADD " + KEY_MY_REF_CODE + " VARCHAR ");
                db.execSQL("ALTER TABLE user_details ADD " + KEY_SCRATCH_ENABLED + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 4) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_CASE_SUMMARY + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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

        if (oldVersion < 6) {
            try {
                db.execSQL("delete from healthTipsMedicalNews_posts");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 7) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_CASE_COMMENTS + " TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 8) {
            try {
                db.execSQL("ALTER TABLE user_details ADD " + KEY_USER_TYPE + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 10) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_CASE_TYPE + " VARCHAR ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 11) {
            try {
                db.execSQL("ALTER TABLE messages ADD " + KEY_MSG_READ_STATUS + " VARCHAR DEFAULT ''");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 12) {
            Utility.storeToSharedPref("pref_is_doc_verify", context, "pref_is_doc_verify_key", true);
        }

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


        if (oldVersion < 14) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_GROUP_IS_FOLLOWED + " TEXT ");
            } catch (Exception e) {
                ;
            }
        }

        if (oldVersion < 15) {
            try {
                db.execSQL("ALTER TABLE groups ADD " + KEY_GROUP_PIN_CREATED_DATE_TIME + " TEXT ");
                db.execSQL("ALTER TABLE groups ADD " + KEY_GROUP_PIN + " TEXT ");
            } catch (Exception e) {
                ;
            }
        }

        Log.e("onUpgrade: ", "old ver " + oldVersion + "current ver " + newVersion);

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

    public void updateUserImage(String url) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_USER_PIC_URL, url);

        // Updating row
        db.update("user_details", values, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(Constants.User_id)});
        db.close(); // Closing database connection
    }

    public void updateStudentToUserData(Userdata getSetInsert) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_USER_TYPE, getSetInsert.getUser_type()); // User Type
        values.put(KEY_FNAME, getSetInsert.getFirstname()); // User First Name
        values.put(KEY_SPECIALLITY, getSetInsert.getSpeciality()); // User Speciality
        // Updating row
        db.update("user_details", values, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(Constants.User_id)});
        db.close(); // Closing database connection
    }

    public void insertUserdata(Userdata getSetInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;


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
        values.put(KEY_MY_REF_CODE, getSetInsert.getMy_reference_code());
        values.put(KEY_SCRATCH_ENABLED, getSetInsert.getScratch_enabled());
        values.put(KEY_ARTICLES_UNLOCKED, getSetInsert.getArticles_unlocked());
        values.put(KEY_SUBSCRIPTION_VALID_UPTO, getSetInsert.getSubscription_valid_upto());

        // Check if the user has subscribed or not
        Constants.subscriptionValidUpto = getSetInsert.getSubscription_valid_upto();
        if(getSetInsert.getSubscription_valid_upto()==null || getSetInsert.getSubscription_valid_upto().equals("")){
            // No Subscription yet
            Constants.articlesUnlocked = "0";
        }else if(!getSetInsert.getSubscription_valid_upto().equals("0000-00-00 00:00:00")) {
            // Some subscription already done
            Constants.articlesUnlocked = "1";
        }

        values.put(KEY_USER_PIC_URL, getSetInsert.getProfileimage());
        values.put(KEY_USER_PIC, "");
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
            if (!list.contains(getSetInsert.getUserid())) {
                db.insert("user_details", null, values);
            } else {
                db.delete("user_details", null, null);
                db.insert("user_details", null, values);
            }
            db.close();
        } catch (IllegalStateException e) {
            db.execSQL("DROP TABLE IF EXISTS 'user_details'");
            db.insert("user_details", null, values);
            db.close();
        }


        System.out.println(getSetInsert.getFirstname());


    }

}
