package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.btc.Btc;
import java.util.ArrayList;
import java.util.List;

/**
 * One helper serves two areas: posts in healthTipsMedicalNews_posts, read as either Resultarray or
 * Btc, and case-discussion rows in the groups table. Methods that open the database with
 * getWritableDatabase() close it themselves; the overloads that take a SQLiteDatabase leave
 * closing to the caller.
 */
public class DBHelper extends SQLiteOpenHelper {


    /////////////////////// Medical news and health tips ///////////////////////////

    public Resultarray getHealthTipsMedicalNewsPost(String post_id, String post_type, SQLiteDatabase db) {
        // If no row matches, this blank Resultarray is returned rather than null. If several rows
        // share post_id and post_type, each pass overwrites the same item, so the last row read
        // wins.
        Resultarray item = new Resultarray();
        String selectQuery = "SELECT * FROM " + "healthTipsMedicalNews_posts" + " WHERE post_id = ? AND post_type = ? ";
        // String.valueOf turns a null id or type into the text "null", so the lookup binds that
        // literal word rather than SQL NULL.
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
                // read_offline_status must hold numeric text in every matching row; null or
                // non-numeric text makes parseInt throw NumberFormatException.
                item.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("read_offline_status"))));

                item.setTotal_views(cursor.getString(cursor.getColumnIndex("total_views")));
                item.setTotal_likes(cursor.getString(cursor.getColumnIndex("total_likes")));

                // getInt returns 0 for a NULL is_locked, so a row without a lock value reads as
                // unlocked.
                item.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));

                // For type "m" a stored like_status of "1" is reported as "2". Every other value,
                // and every other post type, passes through unchanged.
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

            } while (cursor.moveToNext());
        }
        cursor.close();
        return item;
    }

    public Btc getHealthTipsMedicalNewsPostForBtc(String post_id, String post_type, SQLiteDatabase db) {
        // Same lookup as the Resultarray overload, mapped onto Btc. Here media_type is read into
        // setPostType and the lock flag is passed as text, for example 1 becomes "1".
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

                // Like status is set only for type "m". For other types the Btc keeps whatever
                // default it was built with.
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
     * Lists one post type, newest post_id first. When isReadLater is true, only rows whose
     * read_offline_status parses to 1 are kept; otherwise every row is returned.
     */
    public List<Resultarray> getHealthTipsMedicalNewsPost(String post_type, boolean isReadLater) {
        // This database is closed before returning, so the caller gets detached objects and no
        // open cursor.
        SQLiteDatabase db = getWritableDatabase();
        List<Resultarray> lm = new ArrayList<Resultarray>();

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

                // In this list form, type "m" maps a stored "1" to 2 and any other value,
                // including null, to 0. Other types leave like status unset.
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
     * Any status other than 1 is stored as "0", so 2 or -1 both clear the read-later flag. A
     * status that is not numeric text throws before the database is opened.
     */
    public void updateReadOfflineStatus(Resultarray post) {
        System.out.println(post.getStatus()+"ststs");
        String status;
        int stats = Integer.parseInt("" + post.getStatus());
        if (stats == 1) {
            status = "1";
        } else {
            status = "0";
        }
        SQLiteDatabase db = getWritableDatabase();

        // The row is matched on the local "id" column, not on post_id.
        ContentValues values = new ContentValues();
        values.put("read_offline_status", status);

        // updating row
        db.update("healthTipsMedicalNews_posts", values, "id" + " = ?", new String[]{String.valueOf(post.get_id())});

        db.close();
    }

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
     * Unlike updateReadOfflineStatus, this matches on post_id. Every row with that post_id is
     * updated, whatever its post_type.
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

        db.update("healthTipsMedicalNews_posts", values, "post_id" + " = ?", new String[]{String.valueOf(post.getId())});

        db.close();

    }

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
     * Matches on post_id alone, so a row of any post type counts as present.
     */
    public boolean checkBtcIdPresentOrNot(String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, "healthTipsMedicalNews_posts", "post_id"+"=?", new String[]{id});

        if(count > 0){
            return true;
        }
        return false;
    }

    /**
     * The new total comes from the post object's count, not a fresh read. "1" or "2" adds one and
     * anything else subtracts one. For example, total_likes "10" with "2" gives 11, and with "0"
     * gives 9. A non-numeric total_likes throws NumberFormatException.
     */
    public void updateLikeStatus(Resultarray post, String like_status) {
        int likes = Integer.parseInt("" + post.getTotal_likes());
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
     * Views always rise by one. The offline view count is written only when count is true, and a
     * null count is treated as 0. For example, offline "3", views "20" and count true store 4 and
     * 21. total_views must be numeric text.
     */
    public void updateReadOfflineCount(Resultarray post, boolean count) {
        int read_offline_count = 0;
        if (post.getOfflineReadCount() != null) {
            read_offline_count = Integer.parseInt("" + post.getOfflineReadCount());
        }
        read_offline_count = read_offline_count + 1;
        int views = Integer.parseInt("" + post.getTotal_views());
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
     * Inserts all given posts in one transaction, then returns every row in the table, of all post
     * types, not only the ones just inserted.
     */
    public List<Resultarray> insertAndFetchHealthTipsMedicalNewsPost(List<Resultarray> messages) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            // One ContentValues is reused across rows. Each key is put again on every pass, so no
            // value carries over from the previous message.
            ContentValues values = new ContentValues();

            for (Resultarray m : messages) {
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
                // New rows always start as not liked with zero offline views, whatever the
                // incoming objects hold.
                values.put("like_status", 0);
                values.put("offline_view_count", 0);


                // insert() returns -1 on a constraint failure instead of throwing, so one rejected
                // row does not undo the others.
                db.insert("healthTipsMedicalNews_posts", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // The inserts are committed only if setTransactionSuccessful was reached. An exception
            // inside the loop rolls back all rows of this batch.
            db.endTransaction();

        }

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
                item.setImage(cursor.getString(cursor.getColumnIndex("news_img")));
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
        // Calls for this one group id write nothing. The same id is skipped by the other group
        // methods, and getGroupData returns null for it.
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
            // The live group gets a fixed welcome message. Every other group's message includes
            // its own name.
            if (gm.getGroupId().equals(Constants.liveGroupId)) {
                values.put("last_msg", "Welcome to Live Case Discussion");
            } else {
                values.put("last_msg", "Welcome to Evdator Case Discussion on " + gm.getGName());

            }
            values.put("createdat", gm.getCreatedAt());
            values.put("live_at", gm.getLivestat());
            values.put("live_date", gm.getLivestat());
            values.put("live_time", gm.getLivestat());
            values.put("live_or_past", gm.getLiveOrPast());
            values.put("group_exit_or_silent", gm.getExitOrSilent());

            // Likes and views are stored as their text form, for example 12 becomes "12".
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
     * Returns null for the skipped id or when no row matches. Only group_is_followed is filled in,
     * and if several rows match, the last one read wins.
     */
    public GroupDetails getGroupData(String groupId){
        SQLiteDatabase db = getWritableDatabase();
        GroupDetails gm=null;
        if (!groupId.equals("-Kq3vpPKQcTIKLxJEhNU")) {
            String selectQuery = "SELECT  * FROM " + "groups"+"  where "+"group_uid"+"=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{groupId});
            while (cursor.moveToNext()) {
                gm=new GroupDetails();
                gm.setIs_followed(cursor.getString(cursor.getColumnIndex("group_is_followed")));
            }
        }
        db.close();
        return gm;
    }

}
