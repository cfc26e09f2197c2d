package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.Userinfo;
import co.evdator.doctor.vcgallery.GalleryItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wraps the local chat database. Most methods open the writable database, run one statement or
 * query, and close it before returning.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Inserts one message, copying its read status as given. Unlike insertInGroupMessage, it does
     * not return the new row id.
     */
    public void insertGroupMessage(ChatMessage chatMessage) {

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
        cv.put("read_status", chatMessage.getMsgReadStatus());
        Constants.printLog("KEY_REPLY_TO_MSG_ID : " + chatMessage.getReplyToId());
        cv.put("reply_to_msg_id", chatMessage.getReplyToId());
        cv.put("reply_to_sender_id", chatMessage.getReplyToSender_id());
        cv.put("reply_to_sender_name", chatMessage.getReplyToSender_name());
        cv.put("reply_to_is_img", chatMessage.getReplyToIs_img());
        cv.put("reply_to_msg", chatMessage.getReplyToMsg());
        cv.put("tag_dr_name", chatMessage.getTagDrName());
        cv.put("consent_taken", chatMessage.getConsent_taken());


        // The row id or -1 result of insert is discarded here.
        db.insert("messages", null, cv);
        db.close(); // Closing database connection
    }

    /**
     * Bulk-inserts past-case messages in one transaction. Each map key is stored as msg_key and
     * msg_gp_id as the group. group_name and speciality are stored as empty strings. Read status
     * and reply columns are not written. An empty map inserts nothing but still commits.
     */
    public void insertPastCaseGroupMessage(Map<String, ChatMessage> pastcasemessage, String msg_gp_id) {

        final SQLiteDatabase db = this
                .getWritableDatabase();


        // All inserts of the loop commit together or not at all.
        db.beginTransaction();

        SQLiteStatement stmt = db.compileStatement("insert into messages (sender_id, sender_name, msg_group_id, group_name, is_img, msg_key, msg, msg_time, speciality, sent_status) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");

        Iterator<String> keySetIterator = pastcasemessage.keySet().iterator();
        // The loop runs size() times and advances the key iterator once per pass, so each entry is
        // visited exactly once.
        for (int index = 0; index < pastcasemessage.size(); index++) {
            String key = keySetIterator.next();

            ChatMessage chatMessage = pastcasemessage.get(key);

            // Sender id falls back to getuId. If both are null, slot 1 is left unbound for this
            // row.
            if (chatMessage.getSender_id() != null) {
                stmt.bindString(1, chatMessage.getSender_id());
            } else if (chatMessage.getuId() != null) {
                stmt.bindString(1, chatMessage.getuId());
            }
            stmt.bindString(2, chatMessage.getSender_name());
            stmt.bindString(3, msg_gp_id);
            // Past-case rows carry no group name; an empty string is stored.
            stmt.bindString(4, "");
            stmt.bindString(5, chatMessage.getIs_img());
            stmt.bindString(6, key);
            stmt.bindString(7, chatMessage.getMsg());
            stmt.bindString(8, chatMessage.getMsg_time());
            // Past-case rows carry no speciality; an empty string is stored.
            stmt.bindString(9, "");
            stmt.bindString(10, chatMessage.getSent_status());

            stmt.executeInsert();
            // Clearing is needed because slot 1 is bound only conditionally. Without it, a row
            // with no sender id would reuse the previous row's sender. With it, such a row stores
            // NULL, since unbound SQLite parameters are NULL.
            stmt.clearBindings();
        }

        // Must come before endTransaction; otherwise endTransaction rolls the inserts back.
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Inserts one message with read_status forced to "0". Returns the new row id, or -1 if SQLite
     * rejects the insert. That id is what the update methods below match on.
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
        cv.put("read_status", "0");
        Constants.printLog("KEY_REPLY_TO_MSG_ID : " + chatMessage.getReplyToId());
        cv.put("reply_to_msg_id", chatMessage.getReplyToId());
        cv.put("reply_to_sender_id", chatMessage.getReplyToSender_id());
        cv.put("reply_to_sender_name", chatMessage.getReplyToSender_name());
        cv.put("reply_to_is_img", chatMessage.getReplyToIs_img());
        cv.put("reply_to_msg", chatMessage.getReplyToMsg());
        cv.put("tag_dr_name", chatMessage.getTagDrName());
        cv.put("consent_taken", chatMessage.getConsent_taken());


        long rowId = db.insert("messages", null,
                cv);

        db.close(); // Closing database connection

        return rowId;
    }

    /**
     * Removes every message of every group.
     */
    public void clearMsgTable() {

        final SQLiteDatabase db = this
                .getWritableDatabase();

        db.delete("messages", null, null);

        // Closing database connection
        db.close();
    }

    /**
     * True when the group has at least one stored message.
     */
    public boolean ifMEssagesExists(String groupId) {
        System.out.println(" groupId::" + groupId);

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? ";

        // String.valueOf on a null groupId yields the text "null", so such a call matches rows
        // whose group id is that text.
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
     * Removes only the given group's messages; other groups are untouched.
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
     * Removes rows by msg_key; every row with that key is deleted, across all groups.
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
     * Loads a group's messages with a reduced set of fields. Speciality, sent status, read status
     * and reply data are not filled. No rows gives an empty list.
     */
    public List<ChatMessage> retrieveMsgs(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);

        List<ChatMessage> messageList = new ArrayList<ChatMessage>();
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
     * Loads every column the chat screen needs for a group. Read status is rewritten rather than
     * copied: only the first row in cursor order whose stored read_status is "1" keeps "1". Every
     * other row gets "0". For example, stored 0,1,1 become 0,1,0.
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
                // Flips to 1 once the first read row is found, so later read rows are reported as
                // "0".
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

                    chat.setMsgReadStatus("0");
                    String readStatus = cursor.getString(cursor
                            .getColumnIndex("read_status"));
                    // A NULL read_status is treated as empty so equals() does not throw.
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
     * Returns only image rows (is_img "1") of the group as gallery items. The item id is the row's
     * position among all rows of the group, not among images. For example, rows text, image, text,
     * image give ids 1 and 3.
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
                int i = 0;
                do {


                    GalleryItem item = new GalleryItem();

                    String isImg = cursor.getString(cursor
                            .getColumnIndex("is_img"));

                    if (isImg.equals("1")) {

                        item.setId(i);
                        String imgLink = cursor.getString(cursor.getColumnIndex("msg"));
                        item.setImageUrl(imgLink);

                        messageList.add(item);

                    }

                    // Incremented for every row, image or not, which keeps ids aligned with the
                    // full message list.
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
     * Returns the msg value (the stored link) of each image row in the group. Filtering by is_img
     * = "1" is done in SQL.
     */
    public ArrayList<String> getAllMessagesOnlyUrlFromGroupID(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);
        ArrayList<String> messageList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.query("messages", new String[]{"*"}, "msg_group_id"
                + "=?  AND " + "is_img" + "=?", new String[]{msg_gp_id,
                "1"}, null, null, null);
        if (c != null && c.getCount() > 0) {
            // getCount() > 0 above guarantees this move succeeds.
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
     * Resets read_status to "0" for every message in the group.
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
     * Empty or null progress values are ignored, so they never overwrite stored progress. The row
     * must match both msg_key and group.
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
     * Returns the most recently inserted row of the group, by highest id rather than msg_time,
     * with reply, tag and consent fields filled. Returns null when the group has no rows.
     */
    public ChatMessage getLastMessageFromGroupID(String msg_gp_id) {

        System.out.println("data groupId:" + msg_gp_id);
        ChatMessage chat = null;
        String selectQuery = "SELECT  * FROM messages WHERE msg_group_id = ? ORDER BY id DESC LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(msg_gp_id)});

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // LIMIT 1 means this loop body runs once.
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

                    // NULL read_status is passed on as an empty string.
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
     * Updates sent_status of one row matched by the numeric id column and the group, not by
     * msg_key. A non-numeric mesgId throws inside the try, so nothing is updated. The passed
     * status is returned either way.
     */
    public String updateSentStatusMsgByMsgKey(String mesgId, String mesgGPId, final String status) {
        try {
            final SQLiteDatabase db = this
                    .getWritableDatabase();

            final ContentValues cv = new ContentValues();

            cv.put("sent_status", status);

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
     * Sets both sent_status and msg_key on the row found by numeric id and group. This works even
     * when the row's msg_key is still unset or different. Parse failures are swallowed and the
     * status is returned unchanged.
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
     * Returns the stored dwn_per of the last row in cursor order that has this msg_key. Returns
     * "0" when no row matches or an exception occurs.
     */
    public String getPerMsgByMsgKey(String mesgKey) {
        String perMsg = "0";
        try {

            String selectQuery = "SELECT  * FROM messages WHERE msg_key = ?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mesgKey)});

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    ChatMessage chat = null;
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
     * Duplicate check: true when a row with the same group and msg_key already exists.
     */
    public boolean checkMessageExists(ChatMessage mesg) {

        boolean messageStatus = false;
        System.out.println("chatMessage key" + mesg.getMsg_key());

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

            // Closing database connection
            db.close();
        }

        return messageStatus;

    }


    /**
     * Adds one member row per call with no duplicate check. Calling it twice for the same member
     * stores two rows.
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
     * Removes only the member rows of the given group.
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
     * Returns the members stored for a group, or an empty list when none are stored.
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
     * Deletes only the group row whose live_or_past is "l"; a row with the same key and another
     * value stays.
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

        final SQLiteDatabase db = this
                .getWritableDatabase();

        final ContentValues cv = new ContentValues();

        cv.put("msg_group_id", chatMessage.getMsg_group_id());
        cv.put("group_name", chatMessage.getGroup_name());
        cv.put("is_img", chatMessage.getIs_img());
        String msg = chatMessage.getMsg();
        // getIs_img must not be null here. Media messages (1 image, 2 video, 3 document) are
        // stored with a fixed label instead of their msg content.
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
     * Returns every notification row except those whose msg_group_id is '1'. An empty table gives
     * an empty list.
     */
    public ArrayList<ChatMessage> getAllNotificationDataOfGroups() {
        ArrayList<ChatMessage> messageList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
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


}
