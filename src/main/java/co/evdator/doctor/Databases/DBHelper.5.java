package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import co.evdator.doctor.VirtualCases.ChatPojo.Msg;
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

/**
 * Reads and writes the "groups" and "messages" tables. Each method opens the database itself and
 * maps the columns by name onto GroupDetails, PastCase or Msg.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Returns live groups ("l") that have a createdat value, minus those marked exited. They are
     * ordered newest first by is_active.
     */
    public List<GroupDetails> retrieveGroupDetails() {
        List<GroupDetails> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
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
                // createdat feeds both createdAt and createdDate.
                getSet.setCreatedDate(cursor.getString(cursor.getColumnIndex("createdat")));
                getSet.setLivestat(cursor.getString(cursor.getColumnIndex("live_at")));
                getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("live_or_past")));
                getSet.setExitOrSilent(cursor.getString(cursor.getColumnIndex("group_exit_or_silent")));
                getSet.setCase_type(cursor.getString(cursor.getColumnIndex("case_type")));
                getSet.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));
                System.out.println(getSet.getGName() + "jkjkjkj  " + getSet.getLiveOrPast());

                // If case_likes or case_views is null or not a number, parseInt throws before any
                // setter runs. Likes, views and like status then keep their GroupDetails defaults,
                // and the row is still added.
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
                // Only groups marked "e" in group_exit_or_silent are left out; null and every
                // other value are kept.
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
            // either value is null the pair compares equal, and if either fails to parse the
            // result is 1.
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
                            parsed2 = simpleDateFormat.parse(item1.getIsactive());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (parsed != null && parsed2 != null)
                            return parsed2.compareTo(parsed);
                        else
                            return 1;
                    }
                    return 0;
                }
            });
        }
        // return group list
        return arrayList;
    }

    /**
     * Same as retrieveGroupDetails, limited to case_type "ls". It also reads the follow and pin
     * columns.
     */
    public List<GroupDetails> retrieveGroupDetailsForHomePage() {
        List<GroupDetails> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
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

                // If case_likes or case_views is null or not a number, parseInt throws before any
                // setter runs. Likes, views and like status then keep their GroupDetails defaults,
                // and the row is still added.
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
                // Only groups marked "e" in group_exit_or_silent are left out; null and every
                // other value are kept.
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
            try{
                // Any exception thrown while sorting is swallowed, and the list is returned as it
                // stands.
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
                                parsed2 = simpleDateFormat.parse(item1.getIsactive());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (parsed != null && parsed2 != null)
                                return parsed2.compareTo(parsed);
                            else
                                return 1;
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
     * Live "cp" groups plus any group named 'Live chat', read the same way as the home-page list.
     * The whole read is wrapped so that a failure returns a list instead of throwing.
     */
    public List<GroupDetails> retrieveGroupDetailsForHomePageCp() {
        List<GroupDetails> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // AND binds tighter than OR, so this reads as (createdat NOT NULL AND live_or_past='l'
            // AND case_type='cp') OR group_name='Live chat'. A row named 'Live chat' is returned
            // whatever its createdat, live_or_past or case_type.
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

                    // If case_likes or case_views is null or not a number, parseInt throws before
                    // any setter runs. Likes, views and like status then keep their GroupDetails
                    // defaults, and the row is still added.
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
                    // Only groups marked "e" in group_exit_or_silent are left out; null and every
                    // other value are kept.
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
                                parsed2 = simpleDateFormat.parse(item1.getIsactive());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (parsed != null && parsed2 != null)
                                return parsed2.compareTo(parsed);
                            else
                                return 1;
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
     * Returns past "cp" cases ordered by case_end_date, newest first.
     */
    public List<PastCase> retrievePastGroupDetails() {
        List<PastCase> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // case_end_date is stored as "dd-MM-yyyy HH:mm:ss", which does not sort in time order
            // as text. The substr calls rebuild it as "yyyy-MM-dd HH:mm:ss": characters 7-10 give
            // the year, 4-5 the month, 1-2 the day, and 12-13, 15-16 and 18-19 the time.
            // datetime() then yields a sortable value, crts. A value that does not fit this layout
            // gives NULL, and SQLite sorts NULL last under DESC.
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
                    getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("group_exit_or_silent")));
                    // This second call overwrites the value set from group_exit_or_silent on the
                    // line above, so liveOrPast ends up holding live_or_past.
                    getSet.setLiveOrPast(cursor.getString(cursor.getColumnIndex("live_or_past")));
                    getSet.setTotalLikes(cursor.getString(cursor.getColumnIndex("case_likes")));
                    getSet.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_locked")));
                    getSet.setTotalViews(cursor.getString(cursor.getColumnIndex("case_views")));
                    getSet.setTotalComments(cursor.getString(cursor.getColumnIndex("case_comments")));
                    System.out.println("past comments:" + getSet.getTotalComments());
                    getSet.setDeletedAt(cursor.getString(cursor.getColumnIndex("case_end_date")));
                    getSet.setSummary(cursor.getString(cursor.getColumnIndex("case_summary")));
                    // A null or empty like_status is stored as "0".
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

                cursor.close();
                db.close();
            }
            // return past case list
            return arrayList;
        }catch(Exception e) {
            e.printStackTrace();
            return arrayList;

        }
    }
    //delete all past case records from db
    public void deleteAllPastCases() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every past row, whatever its case_type.
        db.delete("groups", "live_or_past = ?", new String[] { "p" });
        db.close(); // Closing database connection
    }

    public void deleteAllCPCases() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes only past rows whose case_type is "cp". Live rows and past rows of other types
        // are kept.
        db.delete("groups", "case_type = ? AND live_or_past = ?", new String[] { "cp", "p" });
        db.close(); // Closing database connection
    }
    /**
     * Matches on group_uid alone, so a live row with the same id also counts as existing. A null
     * cursor makes close throw, and the catch turns that into false.
     */
    public boolean ifPastGroupExists(PastCase pastCase) {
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
            // Only reached when no row matched, since the if branch returns first.
            db.close(); // Closing database connection
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    // Deleting single group
    public void deleteGroup(GroupDetails group) {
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
        SQLiteDatabase db = this.getWritableDatabase();
        // For a null groupId, String.valueOf returns the text "null". Only a row whose group_uid
        // is literally "null" would then be deleted.
        db.delete("groups", "group_uid = ?", new String[]{String.valueOf(groupId)});
        System.out.println("deleteGroupWithId:" + groupId);
        db.close(); // Closing database connection
    }

    // insert msg
    public void insertMsg(Msg getSetInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println(" getSetInsert.getGroupId()" + getSetInsert.getGroupId());
        ContentValues values = new ContentValues();
        // The message key fills both id and msg_key.
        values.put("id", getSetInsert.getMsgKey());
        values.put("msg_key", getSetInsert.getMsgKey());
        values.put("msg_group_id", getSetInsert.getGroupId());
        values.put("msg", getSetInsert.getMsg());
        values.put("msg_time", getSetInsert.getTime());
        values.put("speciality", getSetInsert.getUid());
        values.put("group_name", getSetInsert.getName());
        values.put("is_img", getSetInsert.getIsImg());
        // Inserting Row
        db.insert("messages", null, values);
        db.close(); // Closing database connection
    }

}
