package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import co.evdator.doctor.Utils.NetworkUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date, file and UI helpers of the teleconsultation screens. */
public class Helper {

    /** Now as "yyyy-MM-dd HH:mm:ss", the form the server's createdAt values take. */
    public static String getDateTime24HrsFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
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

    public void onSnackForHomeLong(Activity activity, String message) {
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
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

    /** Now as "yyyy-MM-dd HH:mm:ss" (the createdAt of a record made on the device). */
    public static String getDateTime() {
        return getDateTime24HrsFormat();
    }

    /** "yyyy-MM-dd HH:mm:ss" as "dd MMM yyyy"; anything else as given. */
    public static String getDateFromDateTimeString(String dateTime) {
        return reformat(dateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
    }

    /** A chat message's createdAt as "dd MMM, hh:mm a"; anything else as given. */
    public static String getChatFormatDate(String dateTime) {
        return reformat(dateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, hh:mm a");
    }

    /** A date picker's "d-M-yyyy" as "dd MMM yyyy" for display. */
    public static String setDatePickerFormatDateFromString(String date) {
        return reformat(date, "d-M-yyyy", "dd MMM yyyy");
    }

    /** A date picker's "d-M-yyyy" as "yyyy-MM-dd", the form sent to the server. */
    public static String formatUpdateDate(String date) {
        return reformat(date, "d-M-yyyy", "yyyy-MM-dd");
    }

    /** Seconds from start to end (negative when end is earlier). */
    public static long getSecondsDiff(Date start, Date end) {
        return TimeUnit.MILLISECONDS.toSeconds(end.getTime() - start.getTime());
    }

    public Date getTodayDateInDateFormat() {
        return new Date();
    }

    /** "yyyy-MM-dd HH:mm:ss" as a Date; now when it can't be read. */
    public Date getDateFromString(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** Milliseconds as "HH:mm:ss". */
    public String hmsTimeFormatter(long millis) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    /** A player position in milliseconds as "m:ss" (or "h:mm:ss"). */
    public static String millisecondsToTime(long millis) {
        long h = TimeUnit.MILLISECONDS.toHours(millis);
        long m = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.ENGLISH, "%d:%02d", m, sec);
    }

    /** "a/b/report.PDF" gives "pdf"; "" when there is none. */
    public static String getFileExtensionFromFilePath(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName_from_filePath(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /** The part after the last '/'. */
    public static String getFileName_from_filePath(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens a link in the browser (or the app that views it). */
    public void openWebIntent(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /** Queues a download of url into the public Downloads folder under fileName. */
    public void downloadFileByDownloadManager(Context context, String fileName, String title, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        manager.enqueue(request);
        Toast.makeText(context, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
    }

    /** Shares the files at the given paths through one chooser. */
    public void shareMultipleFilesIntent(Context context, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(context, context.getPackageName(), new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share prescription"));
    }

    /** Size of the file at path in MB (0 when there is none). */
    public double getFileSizeInMBbyPath(String path) {
        return path == null ? 0 : new File(path).length() / (1024.0 * 1024.0);
    }

    /** Colours the status bar (a colour resource). */
    public void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity, colorRes));
    }

    /** A short message at the bottom of the screen. */
    public void showCustomToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
