package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper for the local tables group_notifications, groups, messages, metric_clicks and posts. Each
 * method opens the writable database itself rather than sharing a handle between calls.
 */
public class DBHelper extends SQLiteOpenHelper {


    //getting all support notifications (group id 1)
    public ArrayList<ChatMessage> getAllSupportNotifications() {
        ArrayList<ChatMessage> notList = new ArrayList<ChatMessage>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Group id '1' holds the support notifications. getAllNotificationGroupIds leaves this id
        // out, so the two lists never overlap.
        String selectQuery = "SELECT  * FROM group_notifications WHERE msg_group_id = '1'";

        Cursor c = db.rawQuery(selectQuery, null);

        // A null or empty cursor gives an empty list.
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

        SQLiteDatabase db = this.getWritableDatabase();
        // It's a good practice to use parameter ?, instead of concatenate string
        System.out.println(groupId);
        // Every notification row for the group is removed. String.valueOf on a null groupId gives
        // the text "null", which only matches rows whose id is literally that text.
        db.delete("group_notifications", "msg_group_id = ?",
                new String[] {String.valueOf(groupId) });
        db.close();
    }

    //deleting group in past
    public void deleteGroupWithGroupKeyPastCase(String groupId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // It's a good practice to use parameter ?, instead of concatenate string
        db.delete("groups", "group_uid = ? AND live_or_past = ?",
                new String[] {String.valueOf(groupId) , "p"});
        db.close();
    }

    //deleting analytics data from analytics table
    public void deleteMetricData() {

        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause deletes every counter row. updateButtonHits and updateTimeSpent only
        // update rows that already exist, so insertHits has to seed the table again before they
        // count anything.
        db.delete("metric_clicks", null, null);
        db.close();
    }


    //getting all metric stuff from db
    public ArrayList<MetricsData> getMetricData() {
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
        SQLiteDatabase db = this.getWritableDatabase();
        // The count goes up by one. A key with no row in metric_clicks matches nothing, and no row
        // is created for it.
        String strSQL = "UPDATE metric_clicks SET metric_count=metric_count+1 WHERE metric_param=?";
        Object[] args = new String[] {String.valueOf(key)};
        db.execSQL(strSQL,args);
        db.close();
    }

    //resetting to 0 counter in metric clicks, for every key currently stored
    public void updateButtonHitsWithZero() {
        // The keys are read from the table first, so only keys already stored are reset. With an
        // empty table the loop does nothing.
        ArrayList<MetricsData> metricList = getMetricData();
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
        // Seeds one counter row per key at count 0: 9 health tips keys, 8 live case, 9 past case
        // and 4 settings, 30 rows per call. The updates match on metric_param, so they act on
        // every row that shares a key.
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
        // inviteUse is counted under the past case screen.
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


        SQLiteDatabase db = this.getWritableDatabase();


        // db.insert reports a failed row by returning -1 rather than throwing, so the loop goes on
        // with the rest.
        for (int i = 0; i < metricList.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("metric_param", metricList.get(i).getMetricKey());
            values.put("metric_screen", metricList.get(i).getScreen());
            values.put("metric_count", 0);

            db.insert("metric_clicks", null, values);
        }

        db.close(); // Closing database connection

    }

    public String updateMessageFilePath(String id , String groupId , String uri) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("msg", uri);
            // id must parse as a long. A non-numeric id throws NumberFormatException, which is
            // caught below, and no row changes. The round trip normalises the text: "0042" is
            // bound as "42". The method returns "" in every case.
            int update  =db.update("messages", cv, "id = ? AND msg_group_id = ?",new String[]{Long.toString(Long.parseLong(id)) ,String.valueOf(groupId)});
            System.out.println("success "+update);
            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //inserting chat message array
    public void insertChatMessageDataVC(List<ChatMessage> chatMessages ,String groupName, String speciality) {
        SQLiteDatabase db = this.getWritableDatabase();

        // All rows are written in one transaction, so they commit together instead of once per
        // insert.
        db.beginTransaction();
        SQLiteStatement stmt = db
                .compileStatement("insert into messages"
                        + " (sender_id, sender_name, msg_group_id, group_name, is_img, msg_key, msg, msg_time, speciality, sent_status, read_status, reply_to_msg_id, reply_to_sender_id, reply_to_sender_name, reply_to_is_img, reply_to_msg, reply_to_msg ,tag_dr_name ,consent_taken)"
                        + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?);");
        for (int i = 0; i < chatMessages.size(); i++) {

            // Position 1 takes the sender id and falls back to uId. If both are null, nothing is
            // bound here, and after the previous row's clearBindings the column inserts as NULL.
            if (chatMessages.get(i).getSender_id() != null) {
                stmt.bindString(1, chatMessages.get(i).getSender_id());
            } else if (chatMessages.get(i).getuId() != null) {
                stmt.bindString(1, chatMessages.get(i).getuId());
            }
            // SQLiteStatement.bindString rejects null, so these fields must be set on every
            // message. groupName and speciality are the same for every row of the batch.
            stmt.bindString(2, chatMessages.get(i).getSender_name());
            stmt.bindString(3, chatMessages.get(i).getMsg_group_id());
            stmt.bindString(4, groupName);
            stmt.bindString(5, chatMessages.get(i).getIs_img());
            stmt.bindString(6, chatMessages.get(i).getMsg_key());
            stmt.bindString(7, chatMessages.get(i).getMsg());
            stmt.bindString(8, chatMessages.get(i).getMsg_time());
            stmt.bindString(9, speciality);
            stmt.bindString(10, chatMessages.get(i).getSent_status());
            // Every inserted message starts with read_status "0".
            stmt.bindString(11, "0");
            // replyed messages col
            if(chatMessages.get(i).getMsg_key() != null){
                stmt.bindString(12, chatMessages.get(i).getMsg_key());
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
                stmt.bindString(18, "0");
            }

            // insert return id
            stmt.executeInsert();
            // Clearing the bindings stops a value from one row carrying over to the next. Position
            // 1 can be skipped, so this matters there.
            stmt.clearBindings();
        }
        // Without setTransactionSuccessful, endTransaction rolls the whole batch back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }






    //inserting chat message array
    public void  insertChatMessageData(List<ChatMessage> chatMessages) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        // The 11 columns match the 11 placeholders. Here group name and speciality come from each
        // message, not from parameters.
        SQLiteStatement stmt = db
                .compileStatement("insert into messages"
                        + " (sender_id, sender_name, msg_group_id, group_name, is_img, msg_key, msg, msg_time, speciality, sent_status, read_status)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        for (int i = 0; i < chatMessages.size(); i++) {

            // Position 1 takes the sender id and falls back to uId. With both null, the column is
            // left unbound and inserts as NULL.
            if (chatMessages.get(i).getSender_id() != null) {
                stmt.bindString(1, chatMessages.get(i).getSender_id());
            } else if (chatMessages.get(i).getuId() != null) {
                stmt.bindString(1, chatMessages.get(i).getuId());
            }
            // bindString rejects null, so each of these message fields must be non-null.
            stmt.bindString(2, chatMessages.get(i).getSender_name());
            stmt.bindString(3, chatMessages.get(i).getMsg_group_id());
            stmt.bindString(4, chatMessages.get(i).getGroup_name());
            stmt.bindString(5, chatMessages.get(i).getIs_img());
            stmt.bindString(6, chatMessages.get(i).getMsg_key());
            stmt.bindString(7, chatMessages.get(i).getMsg());
            stmt.bindString(8, chatMessages.get(i).getMsg_time());
            stmt.bindString(9, chatMessages.get(i).getSpeciality());
            stmt.bindString(10, chatMessages.get(i).getSent_status());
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
        SQLiteDatabase db = this.getWritableDatabase();
        // count is bound as text. SQLite converts numeric text in arithmetic, so a stored 5 plus
        // '30' gives 35. The value is added to the stored count, unlike the single-step increment
        // in updateButtonHits.
        String strSQL = "UPDATE metric_clicks SET metric_count=metric_count+? WHERE metric_param=?";
        Object[] args = new String[] {count, String.valueOf(key)};
        db.execSQL(strSQL,args);
        db.close();
    }


    public List<String> getUniqueGroupIdFromMessages() {

        List<String> uniqueGuid = new ArrayList<>();

        // DISTINCT lists each group id once, however many messages it has.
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

    public List<String> getUniqueGroupIdFromLiveGroups() {

        List<String> uniqueGuid = new ArrayList<>();

        // 'l' marks live groups in live_or_past.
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


    public List<String> getUniqueGroupIdFromPastGroups() {

        List<String> uniqueGuid = new ArrayList<>();

        // 'p' marks past groups in live_or_past.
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

        ArrayList<String> ids = new ArrayList<>();
        // Group '1' (support) is left out, so only the other groups with pending notifications are
        // listed.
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

        // Matches messages in the group sent by the current user whose sent_status is anything but
        // '0'. A row with a NULL sent_status is not matched, because a comparison with NULL is
        // never true.
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? AND sent_status != '0' AND sender_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // Constants.User_id is read at call time, so it must be set before this runs.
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


    public boolean insertOrUpdateManyPosts(List<Post> post){
        boolean res = true;
        SQLiteDatabase db = this.getWritableDatabase();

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
        // res is never changed, so the method returns true whatever happened to the writes.
        return res;
    }

}
