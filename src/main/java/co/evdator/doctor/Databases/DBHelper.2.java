package co.evdator.doctor.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.btc.Btc;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SQLite access for the logged-in user, saved news, recent searches and post lists. Each method
 * opens the database itself and closes it before returning.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Used here only for the shared-preference read in retriveUserData.
	 */
	Context context;

	// Updating One User row
	public void updateUserReferCode(String refcode) {
		// Every user update targets the row whose id equals Constants.User_id. If no row matches,
		// nothing changes and no error is raised.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("my_ref_code", refcode);
		// updating row
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}
	public void updateUserLockUnlockArticles(String lockUnlocked,String subscriptionValidDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("articles_unlocked", lockUnlocked);
		// A null or empty date leaves the stored subscription date unchanged.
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
		// With a null or empty date the values are empty, and SQLiteDatabase.update rejects empty
		// values with an IllegalArgumentException.
		if (subscriptionValidDate!=null && !subscriptionValidDate.equals("")) {
			values.put("subscription_valid_upto", subscriptionValidDate);
		}
		// updating row
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}

	public void updateUserPassword(String password) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("password", password);
		// updating row
		db.update("user_details", values, "id = ?",
				new String[] { String.valueOf(Constants.User_id) });
		db.close();
	}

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
		values.put("user_pic", userObject.getUserPhoto());

		// updating row
		db.update("user_details", values, "id = ?", new String[] { String.valueOf(Constants.User_id) });
		db.close();
		System.out.println(userObject.getFirstname());
	}

	public void insertNewsdata(Resultarray newsobject) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();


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
	public boolean getHealthTipMedicalNewsData(String newsID,String type) {
		String selectQuery = "SELECT  * FROM healthTips_medicalNews WHERE id = ? AND type = ? ";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(newsID), String.valueOf(type) });
		// True when at least one row matches both id and type.
		boolean empty = cursor.moveToFirst();
		cursor.close();
		db.close();
		return empty;
	}
	public Userdata retriveUserData() {

		// Reads only the first row of user_details. Any exception, including an empty table where
		// the cursor has no row to read, makes the method return null.
		try {
			// Select All Query
			String selectQuery = "SELECT  * FROM user_details";

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// Setting data to Userdata Pojo Class
			cursor.moveToFirst();
			Userdata userdata = null;

			userdata = new Userdata();

			userdata.setUserid(cursor.getString(cursor.getColumnIndex("id")));
			// user_type is copied only when non-null.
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
			 // Set from the row first so the subscription checks below can override it. A
			 // ParseException leaves this stored value in place.
			 Constants.articlesUnlocked = userdata.getArticles_unlocked();

			checkSubscriptionDaysLeft();

			// This check reads Constants.subscriptionValidUpto, not the subscription_valid_upto
			// column just loaded into userdata. A null or empty value always locks articles.
			if(Constants.subscriptionValidUpto!=null && !Constants.subscriptionValidUpto.equals("")){
				String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date docSubscriptionDate=format.parse(Constants.subscriptionValidUpto);
					String docSubcriptionDate = new SimpleDateFormat("yyyy-MM-dd").format(docSubscriptionDate);
					boolean dateOfSubscriptionExpired=Utility.compareDates(timeStamp,docSubcriptionDate);
					Log.e("getUser Subscription ",""+dateOfSubscriptionExpired);
					if(dateOfSubscriptionExpired){
						//logic once subscription expired
						String subscribeDialogTime= Utility.getFromSharedPref("pref_doc_subscribe_dialog",context,"pref_doc_subscribe_dialog_key");
						if(subscribeDialogTime!=null){
							if(! subscribeDialogTime.equalsIgnoreCase("0")){
								Log.e("getUser Subscription ",""+subscribeDialogTime);
							}
							long subscribeDialogTimeInt= Long.parseLong(subscribeDialogTime);
							if(subscribeDialogTimeInt %10 ==0 ){
								// Only the date parts are compared: the stored value must parse as
								// "yyyy-MM-dd HH:mm:ss" and is cut to "yyyy-MM-dd" like today's
								// timestamp, so the time of day never counts. When
								// Utility.compareDates returns true, articlesUnlocked is forced to
								// "0" below.
								Log.e("getUser Subscription ",""+subscribeDialogTime);
							}
						}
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
			// A null or empty URL is skipped, so Userdata keeps whatever profile image it starts
			// with.
			if(cursor.getString(cursor.getColumnIndex("user_pic_url"))!=null)
			if(!cursor.getString(cursor.getColumnIndex("user_pic_url")).equals(""))
			userdata.setProfileimage(cursor.getString(cursor.getColumnIndex("user_pic_url")));

			db.close(); // Closing database connection
			return userdata;
		}
		catch (Exception e) {
			return null;
		}

	}

	/**
	 * The result of calculateDifferenceInDates is not used here. An empty string fails to parse
	 * and ends in the catch.
	 */
	private void checkSubscriptionDaysLeft(){
		// no subscription date stored, nothing to check
		if(Constants.subscriptionValidUpto==null){
			return;
		}
		String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date docSubscriptionDate=format.parse(Constants.subscriptionValidUpto);
			String docSubcriptionDate = new SimpleDateFormat("yyyy-MM-dd").format(docSubscriptionDate);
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
		// Every row is returned with status 1. No rows gives null, not an empty list.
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
				messageObject.setStatus(1);
				// Adding news to list
				newsList.add(messageObject);
			} while (cursor.moveToNext());

			db.close(); // Closing database connection
			return newsList;

		} else

			return null;
	}

	// To check if news id is present in table
	public boolean isExist(String id) {
		// Matches on id alone, across all types.
		this.getReadableDatabase();

		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "SELECT * FROM healthTips_medicalNews WHERE id = ?";
		Cursor cursor = db.rawQuery(qry, new String[] { String.valueOf(id) });
		boolean exists = (cursor.getCount() > 0);

		cursor.close();
		db.close();
		return exists;
	}

	// delete one news item from table
	public void deleteNewsdata(Resultarray msgobject) {
		SQLiteDatabase db = this.getWritableDatabase();

		System.out.println(msgobject.getId());
		// delete row
		db.delete("healthTips_medicalNews", "id = ?", new String[] { String.valueOf(msgobject.getId()) });
		db.close();

	}

	//---------------------------------------HEALTH TIPS MEDICAL NEWS RECENT SEARCH-----------------------------
	public void insertHealthTipMedicalNewsRecentSearch(String text,String type) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("search_text", text);
		values.put("search_text_type", type);
		System.out.println("inserted: "+text+" Typ:"+type);
		// No duplicate check, so repeating a search adds another row.
		db.insert("healthTips_medicalNews_recentSearch", null, values);
		db.close(); // Closing database connection
	}

	public List<String> retrieveHealthTipMedicalNewsRecentSearch(String searchType) {
		List<String> recentSearchList = new ArrayList<>();
		// Newest first by id, at most five, filtered to one search type. No match gives an empty
		// list.
		String selectQuery = "SELECT  * FROM healthTips_medicalNews_recentSearch"
				+" WHERE search_text_type = ? ORDER BY id DESC LIMIT 5";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(searchType) });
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
	 * Upserts posts of one post_type and returns the same list it was given.
	 */
	public List<Resultarray> insertHealthTipsMedicalNewsPost(List<Resultarray> newsObjectList,String post_type) {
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
		for(Resultarray newsObject:newsObjectList) {
			ContentValues values = new ContentValues();

			values.put("post_type", post_type);
			values.put("post_id", newsObject.getId());
			values.put("title", newsObject.getTitle());
			values.put("date", newsObject.getDate());
			values.put("image", newsObject.getImage());
			values.put("description", newsObject.getDescription());
			values.put("summary", newsObject.getSummary());
			values.put("page_link", newsObject.getPagelink());
				values.put("read_offline_status", newsObject.getStatus());
			values.put("total_views", newsObject.getTotal_views());
			values.put("total_likes", newsObject.getTotal_likes());
			values.put("is_locked", Integer.valueOf(newsObject.getIs_lock()));
			// For post type "m", a new row stores like status "1" as "2". Other values are copied
			// unchanged.
			if (post_type != null && post_type.equals("m"))
				if(newsObject.getLikeStatus()!=null && newsObject.getLikeStatus().equals("1")){
					values.put("like_status", "2");
				}else{
					values.put("like_status", newsObject.getLikeStatus());
				}
			else
				values.put("like_status", newsObject.getLikeStatus());
			values.put("offline_view_count", 0);

			// Updating existing row or inserting new row
			if(tempListId.contains(newsObject.getId())){

				// On update the raw like status replaces the "1" to "2" mapping, and the stored
				// offline view count is carried over instead of being reset to 0.
				Resultarray tempObject=getHealthTipsMedicalNewsPost(newsObject.getId(),post_type,db);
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
			// Unlike the Resultarray variant, a new row of any type other than "m" gets no
			// like_status value.
			if (post_type != null && post_type.equals("m"))
				if(newsObject.getLikeStatus()!=null && newsObject.getLikeStatus().equals("1")){
					values.put("like_status", "2");
				}else{
					values.put("like_status", newsObject.getLikeStatus());
				}

			values.put("offline_view_count", 0);
			// Keep the stored offline view count for posts already saved
			if(tempListId.contains(newsObject.getId())){
				// The existing row keeps its offline view count, and like status is written raw.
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
	 * The count goes into total_views, not offline_view_count.
	 */
	public void updateReadOfflineCount(String count, String post_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_views", count);
		db.update("healthTipsMedicalNews_posts",values, "post_id = ?",new String[] { String.valueOf(post_id) });
		db.close();
	}

	public long getMaxOfBtcId() {
		SQLiteDatabase db = this.getReadableDatabase();
		// MAX over an empty table gives one NULL row, which getInt reads as 0. The value is read
		// as an int even though a long is returned.
		String selectQuery = " select MAX(post_id)  from healthTipsMedicalNews_posts";
		long value = 0;
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
			value = cursor.getInt(0);
			cursor.moveToNext();
		}
		db.close();
		cursor.close();
		return value;
	}

	public String getMaxOfPastCasesId() {
		SQLiteDatabase db = this.getReadableDatabase();
		// SQLite fills the bare group_uid column from the row holding MAX(id). On an empty table
		// the single result row is all NULL, so null is returned.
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

	public void deleteBtcData() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Clears posts of every post_type.
		db.delete("healthTipsMedicalNews_posts", null, null);
		db.close();
	}

	/**
	 * Returns the post ids whose read_offline_status is '1', not a count.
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


}
