package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.HealthTips.UpdateViewLikeResultArray;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.Social.SocialPostNotificationModel;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostComment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Most methods close the database before returning. SQLiteOpenHelper hands out one shared
 * connection, so a method called while another still holds it must leave it open.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Returns two cursors. Slot 0 holds the query result only when it has rows, and is null
     * otherwise. Slot 1 is a one-column "mesage" cursor holding "Success" or the exception
     * message. An exception raised by getCount or later comes after the Success row, so slot 1
     * then has two rows.
     */
    public ArrayList<Cursor> getData(String Query) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{"mesage"};
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        MatrixCursor Cursor2 = new MatrixCursor(columns);
        // ArrayList(2) only reserves capacity. The two null slots are needed so set(0) and set(1)
        // below do not throw IndexOutOfBoundsException.
        alc.add(null);
        alc.add(null);

        try {
            String maxQuery = Query;
            //execute the query results will be save in Cursor c
            Cursor c = db.rawQuery(maxQuery, null);

            //add value to cursor2
            Cursor2.addRow(new Object[]{"Success"});

            alc.set(1, Cursor2);
            if (null != c && c.getCount() > 0) {
                alc.set(0, c);
                // Callers get the result cursor already positioned on its first row.
                c.moveToFirst();

                return alc;
            }
            return alc;
        } catch (SQLException sqlEx) {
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
     * Upsert keyed by postCommentsId: an existing row is updated, otherwise a new one is inserted.
     * It always returns true, whatever insert or update report.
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

        String query = "SELECT COUNT(*) FROM comments WHERE postCommentsId =?";
        long rowCount = DatabaseUtils.longForQuery(
                db, query, new String[]{comment.getPostCommmentsId()});

        if (rowCount > 0)
            db.update("comments", contentValues, "postCommentsId =? ", new String[]{comment.getPostCommmentsId()});
        else
            db.insert("comments", null, contentValues);
        db.close();
        return true;

    }


    /**
     * Same upsert per comment over one open database, with no transaction, so each row is written
     * on its own. An empty list just opens and closes the database and returns true.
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
     * Stores totalComment exactly as passed; no arithmetic is done here.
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
     * On an empty table, moveToFirst leaves the cursor after the last row, so the loop body never
     * runs and an empty list is returned.
     */
    public List<PostComment> getAllComments() {
        List<PostComment> list = new ArrayList<PostComment>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from comments", null);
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
        return list;
    }

    public List<PostComment> getAllCommentsOfPost(String postId) {
        List<PostComment> list = new ArrayList<PostComment>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Comments come back in ascending local id order.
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

    public void updatePostLikes(String postId, String totalLikes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("totalLikes", totalLikes);

        db.update("posts", contentValues, "post_id =? ", new String[]{postId});
        db.close();
    }

    public void updatePostComments(String postId, String totalComments) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("totalComments", totalComments);

        db.update("posts", contentValues, "post_id =? ", new String[]{postId});
        db.close();
    }

    public void deletePosts(ArrayList<String> ids) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] final_newArray = ids.toArray(new String[ids.size()]);
        // one bound placeholder per id
        String placeholders = TextUtils.join(", ", Collections.nCopies(final_newArray.length, "?"));
        // For ids [a, b, c] this runs DELETE FROM posts WHERE post_id IN (?, ?, ?) with the three
        // ids bound in order.
        db.execSQL(String.format("DELETE FROM posts WHERE post_id IN (%s);", placeholders), final_newArray);


        db.close();
    }

    public void deleteAllPosts() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DELETE FROM posts");


        db.close();
    }


    /**
     * Moves every message whose sent_status is the text "-2" to "-3". Values are compared and
     * stored as text.
     */
    public void updateAllSendingTasks() {
        SQLiteDatabase db = this.getWritableDatabase();

        String updatedCommand = "UPDATE messages SET sent_status = '-3' WHERE sent_status = '-2' ";

        db.rawQuery(updatedCommand, null).close();

        ContentValues contentValues = new ContentValues();
        contentValues.put("sent_status", "-3");
        db.update("messages", contentValues, "sent_status = ?", new String[]{"-2"});
        db.close();
    }

    /**
     * Sets live_or_past to "p" for the group with this group_uid.
     */
    public void updateToPastOnCaseEnd(String uuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("live_or_past", "p");
        db.update("groups", contentValues, "group_uid = ?", new String[]{String.valueOf(uuid)});
        db.close();
    }


    /**
     * Returns the row with the highest local id for the type. LIMIT 1 makes the loop run at most
     * once. An empty table returns a Resultarray with no fields set. read_offline_status must hold
     * integer text or parseInt throws.
     */
    public Resultarray getLastPost(String postType) {
        Resultarray resultarray = new Resultarray();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =
                db.rawQuery("SELECT * FROM healthTipsMedicalNews_posts WHERE post_type = ? ORDER BY id DESC LIMIT 1", new String[]{String.valueOf(postType)});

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
     * One UPDATE per item, matched on both post_type and post_id. Items whose id is not stored
     * change nothing. All four values are bound as text.
     */
    public void updateViewLikeOfPosts(List<UpdateViewLikeResultArray> datas, String postType) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < datas.size(); i++) {


            String updatedQuery = "update healthTipsMedicalNews_posts SET " +
                    "total_views = ? " +
                    ", total_likes = ? " +
                    "where post_type = ? and post_id= ?";

            // Prints the statement with its ? placeholders, not the bound values.
            System.out.println(updatedQuery);
            db.execSQL(updatedQuery, new Object[]{String.valueOf(datas.get(i).getTotalViews()),
                    String.valueOf(datas.get(i).getTotalLikes()),
                    String.valueOf(postType),
                    String.valueOf(datas.get(i).getId())});
        }
        db.close();

    }


    /**
     * Newest 20 notifications by descending local id. "notificaitonTime" is the column name as
     * spelled on insert, and both places must stay spelled alike.
     */
    public ArrayList<SocialPostNotificationModel> getSocialNotifications() {
        ArrayList<SocialPostNotificationModel> notifications = new ArrayList<SocialPostNotificationModel>();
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
            cursor.moveToNext();
            notifications.add(temp);
        }
        return notifications;
    }


    public void insertSocialNotificationData(SocialPostNotificationModel notificationModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("postId", notificationModel.getPost_id());
        contentValues.put("userId", notificationModel.getUser_id());
        contentValues.put("title", notificationModel.getTitle());
        contentValues.put("message", notificationModel.getMessage());
        contentValues.put("type", notificationModel.getType());
        // Column spelling must match the reader in getSocialNotifications.
        contentValues.put("notificaitonTime", notificationModel.getNotificationTime());
        contentValues.put("postType", notificationModel.getPostType());
        contentValues.put("postUrl", notificationModel.getPostUrl());
        contentValues.put("userName", notificationModel.getUserName());
        contentValues.put("userImg", notificationModel.getUserURL());

        db.insert("social_notifications", null, contentValues);
        db.close();
    }


    /**
     * When offlinePosts is true, only rows whose read_offline_status parses to 1 are kept. The
     * filtering is done after every row of the type has been read. A non-numeric status throws
     * NumberFormatException.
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
     * Returns an empty post, with every field unset, when no row matches. If several rows match,
     * the last one read wins.
     */
    public HtipsMnewsPost getHealthTipsMedicalNewsPostImgVideo(String postId, String postType) {
        HtipsMnewsPost post2 = new HtipsMnewsPost();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM healthTipsMedicalNews_posts WHERE post_id = ?" + " AND post_type = ? ",
                new String[]{String.valueOf(postId), String.valueOf(postType)});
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
        // Does not close the database. The insert method below calls this while it holds the same
        // helper connection open, and closing it here would end that connection mid-loop.
        return post2;

    }

    public List<HtipsMnewsPost> insertHealthTipsMedicalNewsPostImgVideo(List<HtipsMnewsPost> postList, String postType) {
        List<String> existingPostId = getHealthTipsMedicalNewsPostIDs(postType);
        SQLiteDatabase db = this.getWritableDatabase();
        // Each id is checked against the list read before the loop, which is never refreshed. Two
        // entries with the same id in postList both take the insert branch.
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

            // For post types "m", "MI" and "MV", an incoming like_status of "1" is stored as "2".
            // Any other value, null included, is stored as given.
            if (postType != null && (postType.equals("m") || postType.equals("MI") || postType.equals("MV"))) {

                if (post.getLikestatus() != null && post.getLikestatus().equals("1")) {
                    contentValues.put("like_status", "2");
                } else {
                    contentValues.put("like_status", post.getLikestatus());
                }

            } else {
                contentValues.put("like_status", post.getLikestatus());
            }

            // New rows start with an offline view count of 0.
            contentValues.put("offline_view_count", 0);
            if (!existingPostId.contains(post.getId())) {
                db.insert("healthTipsMedicalNews_posts", null, contentValues);
            } else {

                System.out.println("Update post:" + post.getTitle());
                HtipsMnewsPost prevPost = getHealthTipsMedicalNewsPostImgVideo(post.getId(), postType);

                // On update, like_status is reset to the incoming value, so the "1" to "2" mapping
                // above applies only to rows being inserted.
                contentValues.put("read_offline_status", post.getStatus());
                contentValues.put("like_status", post.getLikestatus());
                contentValues.put("offline_view_count", 0);
                // keep the locally counted offline views of an existing post
                if (prevPost.getOfflineReadCount() != null) {
                    contentValues.put("offline_view_count", prevPost.getOfflineReadCount());
                }
                // Matches on post_id only, so every stored row with this post_id gets these
                // values, post_type included, whatever type it had before.
                db.update("healthTipsMedicalNews_posts", contentValues, "post_id =?", new String[]{String.valueOf(post.getId())});
            }

        }
        db.close();
        return postList;
    }


    /**
     * Counts come from the post object, not from the stored row. With totalViews "41" and a null
     * offline count, this writes total_views 42 and, only when offline is true, offline_view_count
     * 1. A null or non-numeric totalViews throws NumberFormatException.
     */
    public void updateReadOfflineCountVdo(HtipsMnewsPost post, boolean offline) {

        int offline_read_count = 0;
        if (post.getOfflineReadCount() != null) {
            offline_read_count = Integer.parseInt("" + post.getOfflineReadCount());
        }

        offline_read_count++;

        int total_views = Integer.parseInt("" + post.getTotalViews());

        total_views++;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("total_views", total_views);

        if (offline) {
            contentValues.put("offline_view_count", offline_read_count);
        }
        db.update("healthTipsMedicalNews_posts", contentValues, "id =?", new String[]{String.valueOf(post.get_id())});
        db.close();

    }


    /**
     * "1" and "2" add one like and any other status removes one, with no floor at zero. With
     * totalLikes "10" and status "0", 9 is stored. A null likeStatus throws NullPointerException.
     */
    public void updateLikeStatusImgVideo(HtipsMnewsPost post, String likeStatus) {

        int total_likes = Integer.parseInt("" + post.getTotalLikes());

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


    public void updateReadOfflineStatusImgVdo(HtipsMnewsPost post) {

        System.out.println(post.getStatus() + "ststs");
        // Only a status of exactly 1 stores "1"; every other number stores "0". A null or
        // non-numeric status throws NumberFormatException.
        boolean status = Integer.parseInt("" + post.getStatus()) == 1 ? true : false;
        String offStatus = status ? "1" : "0";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("read_offline_status", offStatus);
        db.update("healthTipsMedicalNews_posts", contentValues, "id =?", new String[]{String.valueOf(post.get_id())});
        db.close();

    }

    /**
     * Orders strings in the form dd-MM-yyyy HH:mm:ss by the instant they name. If either side
     * fails to parse, the pair compares as equal. The SimpleDateFormat field is not thread-safe,
     * so one comparator instance must not be used from several threads at once.
     */
    class StringDateComparator implements Comparator<String> {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        @Override
        public int compare(String lhs, String rhs) {
            try {
                Date d1 = this.dateFormat.parse(lhs);
                Date d2 = this.dateFormat.parse(rhs);
                return d1.compareTo(d2);
            } catch (ParseException ex) {
                ex.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Counts groups whose case_type equals the argument, then closes the database.
     */
    public long countOfGroups(String case_type) {
        SQLiteDatabase db = this.getReadableDatabase();
        long cnt = DatabaseUtils.queryNumEntries(db, "groups", "case_type=?",
                new String[]{case_type});
        db.close();
        return cnt;
    }


}
