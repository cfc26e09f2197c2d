/*
 * Holds process-wide static fields that screens read and write to hand state to each other, next
 * to fixed strings for action names and metric keys, and two helpers that fill an expandable list
 * from grouped search results. Nothing here is persisted: each non-final field starts at its
 * initializer when the process starts and keeps whatever was last assigned to it. The list helpers
 * walk a response's groups in order and add one heading view per group, followed by one view for
 * each of its items.
 */
package co.evdator.doctor.Utils;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import co.evdator.doctor.aggregator.article.JustChecking;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.aggregator.cases.CasesSectionResponse;
import co.evdator.doctor.aggregator.expandable.HeadingViewCases;
import co.evdator.doctor.aggregator.expandable.InfoViewCases;
import co.evdator.doctor.aggregator.expandable.HeadingViewArtcles;
import co.evdator.doctor.aggregator.expandable.InfoViewArticles;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * App-wide values: the signed-in user copied from the database (Evdator.getUserData), the
 * server action names, metric keys and the state that screens hand to each other.
 */
public class Constants {

    // signed-in user (filled from DBHelper.retriveUserData and the login/registration answers)
    public static String User_id = "";
    /**
     * Most user fields start as empty strings rather than null, so string calls on them do not
     * throw before sign-in; User_PHOTO and POINTS_DIFFERENCE have no initializer and stay null
     * until assigned.
     */
    public static String fName = "";
    public static String lName = "";
    public static String myRefCode = "";
    public static String subscriptionValidUpto = "";
    public static String Scratch_Enabled = "";
    public static String specialty = "";
    public static byte[] User_PHOTO;
    public static String User_ImgUrl = "";
    public static String USER_TYPE = "";
    public static String USER_Mobile = "";
    public static String User_Email = "";
    /**
     * Number-like flags such as articlesUnlocked, logout, isTaggableDoc and IS_CONSENT_TAKEN are
     * strings like "0", so they are tested with equals on the text, not compared as numbers.
     */
    public static String articlesUnlocked = "0";
    public static String COUNTRY_NAME = "";
    public static String DEVICE_TOKEN = "";
    public static String DEVICE_TYPE = "A";
    public static String SizeRegular = "";
    public static String POINTS_DIFFERENCE;
    public static String logout = "0";
    public static boolean isRecentLogin = false;

    // server actions
    public static final String ACTION_ADD_CASE_COMMENT = "addCaseComment";
    /**
     * These are compile-time constants, so editing one value changes the action name in every
     * place that uses it.
     */
    public static final String ACTION_GET_CASE_COMMENTS = "getCaseComments";
    public static final String ACTION_LIVE_CASE_PAGINATION = "getLiveCasesPagination";
    public static final String ACTION_CAPTURE = "capture";
    public static final String ActionStudent = "registerStudent";
    public static final String ActionUpdateStudent = "updateStudent";
    public static final String Action_CHAT_MSG = "getChatMessages";

    // payments
    public static final String RAZORPAY_KEY = "";
    public static final String RAZORPAY_SECRET_KEY = "";
    public static final String SUBSCRIPTION_RAZOR_PAY = "subscriptionRazorPay";
    public static final String RECURRING_RAZOR_PAY = "recurringRazorPay";
    public static final String GOOGLE_IN_APP_PURCHASE = "googleInAppPurchase";

    // dialog titles
    public static final String SUCCESS = "Success";
    public static final String FAILURE = "Failure";

    // internet check (RegularIntervalCheckInternetService): pref key in PREFS_USER and its values
    public static final String internetStatus = "internetStatus";
    /**
     * These are the two values RegularIntervalCheckInternetService stores under internetStatus and
     * sends in its broadcast.
     */
    public static final String active = "active";
    public static final String inActive = "inActive";
    /**
     * Starts false in every new process, and nothing in this file sets it.
     */
    public static boolean isServiceRunning = false;

    // live cases and chat
    public static final String SEPTR = "#@#";
    /**
     * The group ids are kept as strings, so comparisons need equals rather than ==.
     */
    public static final String liveGroupId = "1";
    public static final String liveGroupIdDev = "2";
    public static String openGroup = "";
    public static String openGroupID = "";
    public static String notificationIntentType = "";
    /**
     * One map for the whole process, from a string key to a string count. Putting an existing key
     * overwrites its value, and the map starts empty on each launch.
     */
    public static HashMap<String, String> notificationCountMap = new HashMap<>();
    public static boolean isChatRefreshed = false;
    public static boolean isCaseEnd = false;
    public static boolean isNewPastCase = false;
    public static int isMe = 0;
    public static String isTaggableDoc = "0";
    public static String tagDocName = "";
    public static String tagDocUserId = "";
    public static String IS_CONSENT_TAKEN = "0";
    public static String btnNextClicked = "0";
    public static String textShare = "";
    public static String callingStatus = "";
    public static String PATIENT_CHAT_ID = "";

    // media picked by the gallery screens
    public static ArrayList<Uri> imageUri = new ArrayList<>();
    public static ArrayList<String> imageUri2 = new ArrayList<>();
    public static ArrayList<String> videoUri = new ArrayList<>();
    public static final String directoryStorage = "Evdator";
    /**
     * Read by ScreenShotUtils.disableScreenShot. While it is true, each screen that calls that
     * method gets FLAG_SECURE; setting it to false affects only windows that make the call
     * afterwards.
     */
    public static boolean disableScreenshot = true;

    // CME challenge
    public static String challengeStartTime = "";
    public static String challengeEndTime = "";
    // questions of the challenge being played, and the topic opened from TopicActivity
    public static ArrayList<co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeQuestion> challengeQuestions = new ArrayList<>();
    public static co.evdator.doctor.onlinecme.retofitmodels.CMETopicData cmeTopic;

    // drug database
    public static String IS_DRUG_POSITION = "";
    public static boolean isDividerLineShown = false;

    // open activities
    public static Activity activityCurrent;
    public static Activity dashboardActivity;

    // metric screens and keys (DBHelper metric_clicks)
    public static final String screenHeathtips = "HealthTips";
    public static final String screenLiveCase = "LiveCase";
    public static final String screenPastCase = "PastCase";
    public static final String screenSettings = "Settings";
    public static final String hTipsReadLater = "hTipsReadLater";
    public static final String hTipsLikes = "hTipsLikes";
    public static final String hTipsViews = "hTipsViews";
    public static final String hTipsSearchUse = "hTipsSearchUse";
    public static final String hTipsAplusUse = "hTipsAplusUse";
    public static final String hTipsAminusUse = "hTipsAminusUse";
    public static final String hTipsShare = "hTipsShare";
    public static final String hTipsTimeSpent = "hTipsTimeSpent";
    public static final String hTipsPullToRefresh = "hTipsPullToRefresh";
    public static final String mNewsReadLater = "mNewsReadLater";
    public static final String mNewsLikes = "mNewsLikes";
    public static final String mNewsViews = "mNewsViews";
    public static final String mNewsSearchUse = "mNewsSearchUse";
    public static final String mNewsAplusUse = "mNewsAplusUse";
    public static final String mNewsAminusUse = "mNewsAminusUse";
    public static final String mNewsShare = "mNewsShare";
    public static final String mNewsTimeSpent = "mNewsTimeSpent";
    public static final String lCaseSearchUse = "lCaseSearchUse";
    public static final String lCaseFilterUse = "lCaseFilterUse";
    public static final String lCaseMute = "lCaseMute";
    public static final String lCaseUnMute = "lCaseUnMute";
    public static final String lCaseTimeSpent = "lCaseTimeSpent";
    public static final String lCasePullToRefresh = "lCasePullToRefresh";
    public static final String lCaseInfo = "lCaseInfo";
    public static final String lCaseUsersInfo = "lCaseUsersInfo";
    public static final String pCaseSearchUse = "pCaseSearchUse";
    public static final String pCaseFilterUse = "pCaseFilterUse";
    public static final String pCaseSortByLikes = "pCaseSortByLikes";
    public static final String pCaseSortByViews = "pCaseSortByViews";
    public static final String pCaseTimeSpentOverall = "pCaseTimeSpentOverall";
    public static final String inviteUse = "inviteUse";
    public static final String pCasePullToRefresh = "pCasePullToRefresh";
    public static final String pCaseInfo = "pCaseInfo";
    public static final String pCaseUsersInfo = "pCaseUsersInfo";
    public static final String sleepUse = "sleepUse";
    public static final String notificationsUse = "notificationsUse";
    public static final String silentUse = "silentUse";
    public static final String crashes = "crashes";

    /**
     * Every message goes out at debug level under the single tag "Evdator", so filtering logcat by
     * that tag shows all of them.
     */
    public static void printLog(String message) {
        Log.d("Evdator", message);
    }

    /** Lists the grouped article search results: each group's heading, then its articles. */
    public static void setDataForArtciles(JustChecking articles, Activity activity, ExpandablePlaceHolderView view) {
        // Views are appended to whatever the list already holds, so filling it again without
        // clearing repeats the groups. A null outer list from getData() throws
        // NullPointerException.
        for (JustChecking.Datum group : articles.getData()) {
            view.addView(new HeadingViewArtcles(activity, group.getCategory()));
            // A group whose inner list is null still gets its heading, with no items under it,
            // just as an empty list would.
            if (group.getData() != null) {
                for (JustChecking.Datum_ article : group.getData()) {
                    view.addView(new InfoViewArticles(activity, article));
                }
            }
        }
    }

    /** Lists the grouped case search results: each group's heading, then its cases. */
    public static void setDataForCases(CasesSectionResponse.CaseSection cases, Activity activity, ExpandablePlaceHolderView view) {
        // Same order as setDataForArtciles: the heading goes first and that group's cases follow,
        // so each case sits under its own heading.
        for (CasesSectionResponse.Datum group : cases.getData()) {
            view.addView(new HeadingViewCases(activity, group.getCategory()));
            if (group.getData() != null) {
                for (Cases item : group.getData()) {
                    view.addView(new InfoViewCases(activity, item));
                }
            }
        }
    }
}
