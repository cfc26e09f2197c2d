package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.homescreen.HomeScreen;
import co.evdator.doctor.aggregator.learningseries.LearningSeries;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Orders "dd-MM-yyyy HH:mm:ss" strings by the moment they name, not by their text. Text order
     * compares the day first, so a value on day 05 of a later year sorts before one on day 31 of
     * an earlier year.
     */
    class StringDateComparator implements Comparator<String> {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        @Override
        public int compare(String lhs, String rhs) {
            try {
                Date date1 = dateFormat.parse(lhs);
                Date date2 = dateFormat.parse(rhs);
                return date1.compareTo(date2);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public void insertGroupDetails(GroupDetails grpDet) {
        // Rows with this one group id are never stored; every other id is inserted.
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
            values.put("pin_type", grpDet.getIsPinType());
            values.put("is_active", grpDet.getIsactive());

            // The greeting in last_msg depends on whether this is the live group; every other
            // group's greeting includes its name.
            if(grpDet.getGroupId().equals(Constants.liveGroupId)){
                values.put("last_msg", "Welcome to Live Case Discussion");
            }else {
                values.put("last_msg", "Welcome to Evdator Case Discussion on " + grpDet.getGName());
            }

            values.put("createdat", grpDet.getCreatedAt());
            // live_at, live_date and live_time all get the same getLivestat value.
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
     * Removes every row from groups, both live and past, and leaves the table in place.
     */
    public void deleteGroupDetails() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from groups");
    }

    /**
     * Rows come back in ascending text order and the loop keeps the last one, so this returns the
     * greatest is_active by string comparison. It returns "" when there are no 'cp' rows.
     */
    public String getIsActiveLatestTimeOfCaseCP(){
        SQLiteDatabase db = this.getReadableDatabase();

        String getIsActiveTime = "select is_active from groups where case_type ='cp' ORDER BY is_active ASC";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);

        String isActivetime = "";
        while (getIsActiveTimeCursor.moveToNext()){
            isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
        }

        db.close();
        return isActivetime;
    }

    /**
     * The SQL ordering is by text, so the values are sorted again by parsed date and the last one,
     * the latest, is returned. It returns "" when there are no 'ls' rows, or the last value read
     * if sorting throws.
     */
    public String getIsActiveLatestTimeOfCaseLSNew(){
        String isActivetime = "";
        ArrayList<String> isActiveTimeStampLS = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String getIsActiveTime = "select is_active from groups where case_type ='ls' ORDER BY is_active DESC";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);

        try {
            while (getIsActiveTimeCursor.moveToNext()){
                isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
                Constants.printLog("isActiveLs "+ isActivetime);
                isActiveTimeStampLS.add(isActivetime);
            }

            // The comparator sorts in ascending date order, so the latest value ends up at the end
            // of the list.
            Collections.sort(isActiveTimeStampLS,new StringDateComparator());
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
     * Same as the 'ls' version, but for 'cp' rows: the latest is_active by parsed date, or "" when
     * there are none.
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
     * With MAX(id), SQLite fills the bare columns from the row that holds the highest id. The
     * result is the is_active of the most recently inserted 'ls' row. An aggregate without GROUP
     * BY always yields one row, so with no 'ls' rows is_active reads as null rather than "".
     */
    public String getIsActiveLatestTimeOfCaseLS(){
        SQLiteDatabase db = this.getReadableDatabase();

        String getIsActiveTime = "select MAX(id) , * from groups where case_type ='ls'";
        Cursor getIsActiveTimeCursor = db.rawQuery(getIsActiveTime, null);

        String isActivetime = "";
        while (getIsActiveTimeCursor.moveToNext()){

            isActivetime = getIsActiveTimeCursor.getString(getIsActiveTimeCursor.getColumnIndex("is_active"));
        }

        db.close();
        return isActivetime;
    }

    /**
     * Counts every row in groups, whatever its case_type or live/past state.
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
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            System.out.println("insert::::" + pc.getName());

            // group id.
            values.put("group_uid", pc.getGroupId());
            // Group name
            values.put("group_details", pc.getGroupname());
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
            values.put("is_locked",pc.getIs_lock());
            values.put("case_views", pc.getTotalViews());
            values.put("case_comments", pc.getTotalComments());
            values.put("case_end_date", pc.getDeletedAt());
            // Past cases always start out as not liked.
            values.put("like_status", "0");
            values.put("case_type", pc.getCase_type());
            // When there is no summary, case_summary is left out and keeps the column's default.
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
     * Inserts every case through one compiled statement inside one transaction, so all rows commit
     * together instead of once per row.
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

        // The order of these names fixes the bind indexes below: colName1 is index 1 through
        // colName24 at index 24, and the statement has 24 placeholders. Adding or moving a column
        // means changing both.
        String columnsSection1 = String.format("%s, %s, %s, %s, %s, %s, %s, " +
                        "%s, %s, %s, %s, %s, %s, %s, %s, %s",
                colName1, colName2, colName3, colName4, colName5, colName6, colName7, colName8,
                colName9, colName10, colName11, colName12, colName13, colName14, colName15, colName16);
        String columnsSection2 = String.format("%s, %s, %s, %s, %s, %s, %s, %s",
                colName17, colName18, colName19, colName20, colName21, colName22, colName23,colName24);
        String insertSQL =  "insert into groups"
                + " (" + columnsSection1
                + ", " + columnsSection2 + ")"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        // If the loop throws before setTransactionSuccessful, none of the rows from this call are
        // kept.
        db.beginTransaction();
        SQLiteStatement stmt = db.compileStatement(insertSQL);

        for (int i = 0; i < pastCaseList.size(); i++) {
            PastCase pc = pastCaseList.get(i);
            // bindString rejects null, so nullable fields are replaced before binding. The
            // defaults are written back into the caller's PastCase objects.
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
            // live_or_past is always stored as "p" here, whatever the object holds.
            stmt.bindString(16, "p");
            stmt.bindString(17, pc.getTotalLikes());
            // is_locked is bound as a number, not text.
            stmt.bindLong(18,pc.getIs_lock());
            stmt.bindString(19, pc.getTotalViews());
            stmt.bindString(20, pc.getTotalComments());
            stmt.bindString(21, pc.getDeletedAt());
            // like_status always starts as "0" for bulk-inserted cases.
            stmt.bindString(22, "0");
            stmt.bindString(23, pc.getSummary());
            stmt.bindString(24, pc.getCase_type());

            stmt.executeInsert();
            // Clears this row's values so none of them carry over into the next insert.
            stmt.clearBindings();

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Updates every row with this group_uid; if none match, nothing changes.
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
     * The case's row is updated and closed before its messages are deleted.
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
        this.deleteAllMessagesOfGroupWithGroupID(pc.getGroupId());
    }
    /**
     * After the live session ends, the group is locked and its comment count reset to "0", while
     * likes, views and like status are refreshed.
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
     * Same update as updateLiveToAfterEnd, taking its values from a LearningSeries.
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
     * Same update again, taking its values from HomeScreen.LearningSeries.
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
     * True when at least one row has this group's id.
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
        if(result!=null && result.equals("m")){
            curStatus = ""; // will toggle to 'unmute'
        }else{
            curStatus = "m"; // will toggle to 'mute'
        }

        c.close();
        /* update status of the group in the table. */

        ContentValues values = new ContentValues();
        values.put("group_exit_or_silent", curStatus);

        // updating row
        db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(grId)});

        c.close();
        db.close();

        return curStatus;
    }


    /**
     * Returns "" when no row has this id, and can return null when the column is NULL.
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

        // Skips the update when the message is null or is the literal text "null".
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

        // Applies the same rule and writes the same columns as updateLastMsg.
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

    public void updateGroupComments(String groupId, String caseComments){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("case_comments", caseComments);
        db.update("groups", values, "group_uid = ?", new String[]{String.valueOf(groupId)});
        db.close();
    }

    public void updateGroupLikesViews(String groupId, String caseLikes, String caseViews, String like_status) {
        // Nothing is written when caseLikes is null or empty. Any like_status other than "0",
        // including null, is stored as "1".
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
     * Behaves exactly like updateGroupLikesViews.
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
     * Returns the ids of live ('l') groups only, ordered by is_active as text, descending. Returns
     * an empty list when there are none.
     */
    public ArrayList<String> retrieveGroupKeysDetails() {

        ArrayList<String> groupKeys = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();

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
        SQLiteDatabase db = this.getWritableDatabase();
        String getFilesCountSQL = "select case_likes FROM groups where group_uid=?";
        Cursor getCountOfviews = db.rawQuery(getFilesCountSQL, new String[]{groupId});

        long countOfLikes = 0 ;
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

}
