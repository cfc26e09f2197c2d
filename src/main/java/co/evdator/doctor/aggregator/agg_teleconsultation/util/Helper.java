package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import co.evdator.doctor.Utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date, file and UI helpers of the teleconsultation screens. */
public class Helper {

    /** Now as "yyyy-MM-dd HH:mm:ss", the form the server's createdAt values take. */
    public static String getDateTime24HrsFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Glide may load only into a context whose activity is still alive. */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return NetworkUtils.isNetworkAvailable(activity);
    }

    /** Tells the user there is no connection. */
    public static void NetworkError(Activity activity) {
        onErrorSnack(activity, "Please check your network connection.");
    }

    public static void onErrorSnack(Activity activity, String message) {
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public void onSnackForHome(Activity activity, String message) {
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /** "2026-12-20" as "20 Dec 2026"; anything else as given. */
    public static String formatDateFromStringNew(String date) {
        return reformat(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /** "18:00" or "18:00:00" as "06:00 PM"; anything else as given. */
    public static String getFromTimeString(String time) {
        return reformat(time, time != null && time.length() > 5 ? "HH:mm:ss" : "HH:mm", "hh:mm a");
    }

    /** A live case's start, "2026-12-16 18:00:00", as "16 Dec 2026, 06:00 PM"; anything else as given. */
    public static String getLiveAtFormatDate(String liveAt) {
        return reformat(liveAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, hh:mm a");
    }

    private static String reformat(String value, String from, String to) {
        if (value == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
