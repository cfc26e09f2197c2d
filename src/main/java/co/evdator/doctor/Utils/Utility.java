/*
 * Static helpers used across the app: runtime permission prompts, Retrofit and OkHttp request
 * parts, stream copying and cache deletion, SharedPreferences reads and writes, SweetAlert
 * dialogs, custom snackbars, date and count formatting, and a referral-sharing dialog. Most
 * preference helpers take the preferences file name from the caller, and list values are spread
 * over a "<key>_size" entry plus "<key>_0" to "<key>_n-1" entries. The only mutable field here is
 * pDialog. The two progress-dialog methods replace it and hideProgressBar dismisses it, so a hide
 * only acts on the dialog from the most recent show. The referral code is held in
 * Constants.myRefCode, which the referral dialog reads and getReferralCode overwrites after a
 * successful server reply.
 */
package co.evdator.doctor.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;
import static co.evdator.doctor.Utils.Constants.User_id;
import static co.evdator.doctor.Utils.Constants.myRefCode;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class Utility {

    /**
     * Request codes handed to ActivityCompat.requestPermissions; the calling activity gets them
     * back in onRequestPermissionsResult and can tell which prompt answered. checkPermission uses
     * the read-storage code even though it asks for both storage permissions.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    public static final int MY_PERMISSIONS_REQUEST_CALL = 124;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 133;
    private static final String TAG = Utility.class.getName();
    /**
     * Unit lengths in milliseconds, largest first (a 365-day year, a 30-day month). toDuration
     * walks this list in order and stops at the first unit that fits, so the order matters, and
     * index i must name the same unit as timesString.get(i).
     */
    public static final List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1)
    );

    /**
     * Singular labels matching times by index; toDuration appends "s" to pluralise them.
     */
    public static final List<String> timesString = Arrays.asList(
            "Year",
            "Month",
            "Day",
            "Hour",
            "Minute",
            "Second"
    );


    /**
     * Returns true when read storage is granted or the device is below API 23. Otherwise it starts
     * the request and returns false at once, because the user's answer arrives later through the
     * activity's onRequestPermissionsResult. The context is cast to AppCompatActivity on the
     * not-granted path, so it must be one there.
     */
    public static boolean checkPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // When the system says a rationale should be shown, the request is only re-issued
                // if the user taps the positive button. Cancelling the dialog leaves the
                // permission ungranted and sends no result callback.
                if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]
                                    {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }




    /**
     * Builds one multipart part per file, all under the same form field name, with each file's own
     * name as the filename. For example, param "images" with two files gives two parts both named
     * "images". An empty list gives an empty list.
     */
    public static List<MultipartBody.Part> getImagesBody(String param, List<File> files) {
        List<MultipartBody.Part> part = new ArrayList<>();
        RequestBody requestFile;
        MultipartBody.Part body;
        for (int i = 0; i < files.size(); i++) {
            if (files != null) {
                requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                body = MultipartBody.Part.createFormData(param, files.get(i).getName(), requestFile);
                part.add(body);
            }
        }
        return part;
    }

    public static List<MultipartBody.Part> getNullImagesBody(String param, List<File> files) {
        List<MultipartBody.Part> part = new ArrayList<>();
        RequestBody requestFile;
        MultipartBody.Part body;
        for (int i = 0; i < files.size(); i++) {
            if (files != null) {
                requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                body = MultipartBody.Part.createFormData(param, files.get(i).getName(), requestFile);
                part.add(body);
            }
        }
        return null;
    }

    /**
     * Used both as the chunk size of each read and as the internal buffer size of both buffered
     * wrappers.
     */
    private static final int BUFFER_SIZE = 2048;
    /**
     * Copies input to output in 2048-byte chunks until read returns -1 and returns the number of
     * bytes copied. The count is an int, so it wraps past 2,147,483,647 bytes. Closing the
     * buffered wrappers in finally also closes the streams passed in, so callers must not reuse
     * them afterwards.
     */
    public static int copy(InputStream input, OutputStream output) throws Exception {
        byte[] b = new byte[BUFFER_SIZE];
        int readCount;
        BufferedInputStream bi = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream bo = new BufferedOutputStream(output, BUFFER_SIZE);
        int total = 0;
        try {
            while ((readCount = bi.read(b, 0, BUFFER_SIZE)) != -1) {
                bo.write(b, 0, readCount);
                total += readCount;
            }
            // Flushing inside the try lets a failed final write reach the caller as an exception.
            // In the finally block, close failures are only logged.
            bo.flush();
        } catch (Exception e) {
            // Rethrown unchanged, so the caller sees the original failure after finally has closed
            // both streams.
            throw e;
        } finally {
            // Each close has its own try, so a failure closing the output still lets the input be
            // closed. Logging instead of throwing keeps an earlier exception from being replaced.
            try {
                bo.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), e.toString());
            }
            try {
                bi.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), e.toString());
            }
        }
        return total;
    }

    /**
     * Deletes the app's cache directory and everything in it, including the directory itself. Any
     * exception is swallowed and the boolean result of deleteDir is ignored.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }
    /**
     * Deletes children before the directory, because File.delete fails on a non-empty directory.
     * It stops at the first child that cannot be deleted and returns false, leaving the remaining
     * entries in place. A null or nonexistent path returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    public static boolean isValidEmail(String target) {
        Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*" + "(\\.[A-Za-z]{2,})$");
        if (EMAIL_ADDRESS_PATTERN.matcher(target).matches()) {
            return true;
        } else
            return false;
    }
    /**
     * Single shared progress dialog, so at most one progress dialog from these helpers is tracked
     * at a time.
     */
    private static SweetAlertDialog pDialog;
    /**
     * Dismisses any dialog still showing before building a new one, so dialogs never stack. The
     * new dialog cannot be cancelled by back or outside taps, so only hideProgressBar closes it.
     * Showing is skipped for a finishing activity, but pDialog still holds the unshown dialog;
     * hideProgressBar then does nothing because isShowing is false.
     */
    public static void showProgressDialog(Context context, String content){
        if(pDialog != null && pDialog.isShowing()){
            pDialog.dismiss();
            pDialog = null;
        }
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.colorAccent));
        pDialog.setTitleText(content);
        pDialog.setCancelable(false);
        if(context instanceof Activity){
            if(!((Activity) context).isFinishing() && pDialog != null){
                pDialog.show();
            }
        }else{
            pDialog.show();
        }

    }
    /**
     * Same flow as showProgressDialog with a content line under the title. The old reference is
     * not cleared after dismissing because the next line overwrites it.
     */
    public static void showProgressDialogWithContent(Context context, String titletext, String contentText){
        if(pDialog != null && pDialog.isShowing()){
            pDialog.dismiss();
        }
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.colorAccent));
        pDialog.setTitleText(titletext);
        pDialog.setContentText(contentText);
        pDialog.setCancelable(false);
        if(context instanceof Activity){
            if(!((Activity) context).isFinishing() && pDialog != null){
                pDialog.show();
            }
        }else{
            pDialog.show();
        }
    }

    /**
     * A null value becomes an empty text/plain body, so the form field is still sent rather than
     * leaving the caller a null.
     */
    public static RequestBody getRetroRequestString(String param){
        if(param != null) {
            return RequestBody.create(MediaType.parse("text/plain"), param);
        }else{
            return RequestBody.create(MediaType.parse("text/plain"), "");
        }
    }
    /**
     * Wraps one file as a multipart part under the given field name. It returns null for a null
     * file, so callers must allow a null part.
     */
    public static MultipartBody.Part getRetroRequestImage(String param, File file){
        if(file != null){
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(param, file.getName(), requestFile);
        }else{
            return null;
        }
    }

    /**
     * apply writes to disk asynchronously. Any exception is printed and dropped, so a failed store
     * is silent to the caller.
     */
    public static void storeToSharedPref(String sharepref_key, Context context, String key, String value){
        try {
            context.getSharedPreferences(sharepref_key, MODE_PRIVATE).edit().
                    putString(key, value).apply();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes the "<key>_size" / "<key>_<i>" layout that getArrayPrefs reads, for example "tags"
     * with ["a","b"] gives tags_size=2, tags_0="a", tags_1="b". Every entry gets its own edit and
     * apply. Storing a shorter list leaves old higher-index entries behind, but readers stop at
     * the stored size. Exceptions are swallowed.
     */
    public static void storeToSharedPrefArray(String sharepref_key,Context context, String key, ArrayList<String> value){
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharepref_key, MODE_PRIVATE);
            sharedPreferences.edit().putInt(key + "_size", value.size()).apply();
            for (int i = 0; i < value.size(); i++){
                sharedPreferences.edit().putString(key + "_" + i, value.get(i)).apply();
            }
        }catch (Exception e){
        }

    }

    /**
     * Same key layout as storeToSharedPrefArray but with a single editor and one apply. There is
     * no try, so failures such as a null list reach the caller.
     */
    public static void setArrayPrefs(String sharePref_key, String key, ArrayList<String> values, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sharePref_key, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key +"_size", values.size());
        for(int i=0;i<values.size();i++)
        {
            editor.putString(key + "_" + i, values.get(i));
        }
        editor.apply();
    }


    /**
     * A missing size key gives 0 and an empty list. An index whose entry is missing is added as
     * null, so the list always has exactly the stored size.
     */
    public static ArrayList<String> getArrayPrefs(String sharePref_key, String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sharePref_key, MODE_PRIVATE);
        int size = prefs.getInt(key + "_size", 0);
        ArrayList<String> array = new ArrayList<String>(size);
        for(int i=0;i<size;i++)
            array.add(i, prefs.getString(key + "_" + i, null));
        return array;
    }
    /**
     * Boolean counterpart of the string store; it is read back with getFromSharedPrefBoolean.
     */
    public static void storeToSharedPref(String sharepref_key, Context context, String key, boolean value){
        try {
            context.getSharedPreferences(sharepref_key, MODE_PRIVATE).edit().
                    putBoolean(key, value).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same write as storeToSharedPref for strings, but without a try, so exceptions reach the
     * caller.
     */
    public static void storeGroupNameToSharedPref(String sharepref_key, Context context,String key, String value){
        context.getSharedPreferences(sharepref_key, MODE_PRIVATE).edit().
                putString(key, value).apply();
    }
    /**
     * Identical to storeGroupNameToSharedPref; both store a plain string under the given key.
     */
    public static void storeGroupNameAndMessageToSharedPref(String sharepref_key, Context context, String key, String value) {
        context.getSharedPreferences(sharepref_key, MODE_PRIVATE).edit().
                putString(key, value).apply();
    }


    /**
     * Does nothing when context is null. Otherwise it shows a dialog of the given SweetAlert type,
     * with the listener attached to its confirm button.
     */
    public static void sweetDialogShow(Context context, int dialogstyle, SweetAlertDialog.OnSweetClickListener onSweetClickListener , String title, String content){
        if (context != null) {
            new SweetAlertDialog(context, dialogstyle)
                    .setTitleText(title)
                    .setContentText(content)
                    .setConfirmClickListener(onSweetClickListener)
                    .show();
        }

    }


    /**
     * Picks the success or error style and the matching Constants title. Both listeners only
     * dismiss the dialog with animation.
     */
    public static void showSuccessDialog(Context context, boolean isSuccess, String content){
        if(isSuccess){
            sweetDialogShow(context, SweetAlertDialog.SUCCESS_TYPE, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }, Constants.SUCCESS, content);
        }else{
            sweetDialogShow(context, SweetAlertDialog.ERROR_TYPE, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }, Constants.FAILURE, content);
        }

    }
    /**
     * Returns null for a missing key; setDialogCounterFromApp and setSubscribeDialogCounterFromApp
     * use that null as "never counted".
     */
    public static String getFromSharedPref(String sharepref_key, Context context, String key){
        return context.getSharedPreferences(sharepref_key, MODE_PRIVATE).getString(key, null);
    }

    /**
     * The name of the Build.VERSION_CODES field whose value is SDK_INT, or "" when none matches.
     */
    public static String getVersionCodeName() {
        for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Parses subs_date as "yyyy-MM-dd HH:mm:ss" and turns the time elapsed since then into a
     * countdown message. If the date is null, not earlier than now, or elapsed time falls outside
     * the handled windows, it returns "0". The context parameter is not used.
     */
    public static String showAnswer(Context context, String subs_date) {
        Date lastdate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss");
        Date date = new Date();
        String currentDate = sdf.format(date);
        if(subs_date!= null) {
            String SubsLastData = subs_date;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // If parsing fails, lastdate keeps the time taken at the start of the method, so
                // the elapsed time is near zero.
                lastdate = format.parse(SubsLastData);
                System.out.println("LastDate::"+lastdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date.after(lastdate)) {

                // Splits elapsed milliseconds into whole days, hours, minutes and seconds by
                // taking off each unit's share in turn. For example, 97,500,000 ms gives 1 day,
                // then 11,100,000 ms gives 3 hours, then 300,000 ms gives 5 minutes and 0 seconds.
                long diff = date.getTime() - lastdate.getTime();
                long days = diff / (24 * 60 * 60 * 1000);
                diff -= days * (24 * 60 * 60 * 1000);
                long hours = diff / (60 * 60 * 1000);
                diff -= hours * (60 * 60 * 1000);
                long minutes = diff / (60 * 1000);
                diff -= minutes * (60 * 1000);
                long seconds = diff / 1000;

                System.out.println("days"+days);
                // The countdown starts from 28 hours minus the whole hours elapsed, for example 5
                // hours elapsed gives 23.
                long timedue = 28;
                long hourscalculate = timedue-hours;

                // Minutes of 28 or more are remapped: 40 becomes 40-30=10, then 60-10=50. Minutes
                // under 28 pass through unchanged. 29 becomes -1, then 61, which the check below
                // turns into an extra hour with minutes reset to 0.
                if(minutes>=28){
                    minutes = minutes-30;


                    if(minutes<=60){
                        minutes = 60-minutes;

                    }
                }else {
                    System.out.println("min:"+minutes);

                }
                if(minutes >= 60){
                    hourscalculate = hourscalculate+1;
                    minutes = 0;
                }
                String  hourscalculatecheck = "Answer will display in ";
                // Any minutes left over take one hour off the figure. With 5 hours and 10 minutes
                // elapsed, the text is "Answer will display in 22 hrs " (28-5-1).
                if(minutes > 0){

                    hourscalculatecheck =hourscalculatecheck+""+(hourscalculate-1)+" hrs ";
                } else {
                    hourscalculatecheck = hourscalculatecheck +""+(hourscalculate)+" hrs ";
                }
                // Under one full day the countdown text is always returned; the inner check only
                // logs.
                if(days<1){
                    if(hours<=24){

                        System.out.println("hourscalculate"+hours);
                        System.out.println("::minutes < 1"+lastdate);

                    }

                    return hourscalculatecheck;
                }else {
                    System.out.println("days>1"+lastdate);

                    System.out.println("hourscalculate"+hours);
                    String answer_is_visible_in = "Answer will display after "+hours+" hrs ";
                        // Exactly one full day with fewer than 5 further hours returns the raw
                        // hour count, for example 1 day 3 hours gives "Answer will display after 3
                        // hrs ". Any other time past one day falls through to "0".
                        if (days == 1) {
                            if (hours < 5) {

                                return answer_is_visible_in;
                            }
                        }

                }
            }
        }
        return "0";
    }

    /**
     * Returns "" for a missing key or any failure, so callers can test with equals("") and never
     * see null.
     */
    public static String getGroupNameToSharedPref(String sharepref_key, Context context, String key){
        try {
            return context.getSharedPreferences(sharepref_key, MODE_PRIVATE).getString(key, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Same read as getGroupNameToSharedPref but without the try, so exceptions reach the caller.
     */
    public static String getGroupNamesFromSharedPref(String sharepref_key, Context context, String key){
        return context.getSharedPreferences(sharepref_key, MODE_PRIVATE).getString(key, "");
    }
    /**
     * Dismisses the shared dialog only if it is showing. It uses the dialog's own context because
     * the method takes none, and leaves it alone when that context is a finishing activity.
     * IllegalArgumentException is caught because Dialog.dismiss throws it when the window is no
     * longer attached.
     */
    public static void hideProgressBar()
    {
        try {
            if(pDialog != null && pDialog.isShowing()){
                Context context = pDialog.getContext();
                if(context instanceof Activity){
                    if(!((Activity)context).isFinishing() && pDialog != null)
                    {
                        pDialog.dismiss();
                        pDialog = null;
                    }
                }else
                {
                    pDialog.dismiss();
                    pDialog = null;
                }
            }
        }catch (IllegalArgumentException x){}
    }

    /**
     * Same flow as checkPermission but for CALL_PHONE with its own request code. The context is
     * cast to Activity rather than AppCompatActivity on the not-granted path.
     */
    public static boolean checkPermission_call(final Context context) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        System.out.println(android.os.Build.VERSION.SDK_INT);
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External call permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]
                                    {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]
                            {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Uses the largest unit with a non-zero whole count, truncating the rest. For example,
     * 7,200,000 ms gives "2 Hours Ago" and 86,400,000 ms gives "1 Day Ago". Under one second, or a
     * negative duration, skips every unit and returns the fixed "0 seconds ago".
     */
    public static String toDuration(long duration) {
        StringBuffer res = new StringBuffer();
        for(int i=0;i< times.size(); i++) {
            long current = duration / times.get(i);
            if(current>0){
                res.append(current).append(" ").append( timesString.get(i)).append( (current !=1L? "s" : "")).append (" Ago");
                break;
            }
        }
        if("".equals(res.toString()))
            return "0 seconds ago";
        else
            return res.toString();
    }

    /**
     * Makes a snackbar with empty text, hides the library's own text view and adds the my_snackbar
     * layout carrying the message. The retry label and the bar beside it are shown only when
     * showAction is true. It returns the shown snackbar, or null if any step throws.
     */
    public static Snackbar showSnackBar(View view, String message, boolean showAction, int duration){
        Snackbar snackbar = null;
        try {
            snackbar = Snackbar.make(view, "", duration);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)snackbar.getView();
            snackbarLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.blue_black));
            TextView snackbarText = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
            snackbarText.setVisibility(View.INVISIBLE);
            LayoutInflater mInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View snackView = mInflater.inflate(R.layout.my_snackbar, null);
            TextView textViewTop = (TextView) snackView.findViewById(R.id.text);
            textViewTop.setText(message);
            TextView retry = (TextView) snackView.findViewById(R.id.retry);
            View bar = (View) snackView.findViewById(R.id.bar);
            if(showAction){
                retry.setVisibility(View.VISIBLE);
                bar.setVisibility(View.VISIBLE);
            }else{
                retry.setVisibility(View.GONE);
                bar.setVisibility(View.GONE);
            }
            // Index 0 puts the custom view before the snackbar's built-in children.
            snackbarLayout.addView(snackView, 0);
            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return snackbar;
    }

    /**
     * Uses LENGTH_INDEFINITE, so the snackbar stays until the caller dismisses the returned
     * instance. There is no try, so inflation or lookup failures reach the caller.
     */
    public static Snackbar showSnackBarWithProgressbar(View view, String message){
        Snackbar snackbar = null;
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)snackbar.getView();
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.blue_black));
        TextView snackbarText = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        snackbarText.setVisibility(View.INVISIBLE);
        LayoutInflater mInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snackView = mInflater.inflate(R.layout.my_snackbar_progressbar, null);
        TextView textViewTop = (TextView) snackView.findViewById(R.id.loadingText);
        textViewTop.setText(message);
        TextView progressText = (TextView) snackView.findViewById(R.id.progressText);
        snackbarLayout.addView(snackView, 0);
        snackbar.show();
        return snackbar;
    }
    /**
     * Re-formats a date string from one pattern to another using the default locale. An empty
     * fromPattern means "yyyy-MM-dd hh:mm:ss" with a 12-hour field, and an empty toPattern means a
     * long weekday-day-month-year form with quoted literal words. A parse or format failure is
     * logged and returns "". Null patterns are not allowed because equals is called on them.
     */
    public static String convertDate(String dateInString,
                                     String fromPattern,
                                     String toPattern) {
        String formattedDate = "";

        if (fromPattern.equals(""))
            fromPattern = "yyyy-MM-dd hh:mm:ss";
        if (toPattern.equals(""))
            toPattern = "EEEE d 'de' MMMM 'del' yyyy";

        SimpleDateFormat formatFromLocalDate =
                new SimpleDateFormat(fromPattern,
                        Locale.getDefault());

        SimpleDateFormat formatInTargetPattern =
                new SimpleDateFormat(toPattern,
                        Locale.getDefault());

        try {
            // Get Formatted date
            formattedDate = formatInTargetPattern.format(formatFromLocalDate.parse(dateInString));
        } catch (Exception e) {
            Log.e("formattedDateFromString", "Exception in formateDateFromstring(): " + e.getMessage());
        }
        return formattedDate;
    }
    /**
     * Returns false when the key is absent.
     */
    public static boolean getFromSharedPrefBoolean(String sharepref_key, Context context, String key){
        return context.getSharedPreferences(sharepref_key, MODE_PRIVATE).getBoolean(key, false);
    }


    /**
     * Returns true when fname starts with any of the listed punctuation characters and false
     * otherwise, for example "#abc" gives true and "abc" gives false. An empty string gives false
     * and a null throws.
     */
    public static boolean isValidate(String fname) {
        boolean isValid = false;
        String[] tab ={".","@","#","$","%","^","&","*","(",")","_","+",":",";","'","<",",",">",".","?","/"};
        for(int i=0; i <tab.length; i++){
            if(fname.startsWith(tab[i])){
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * Indexed by coolFormat's iteration: 0 is thousands, up to 3 for the fourth step.
     */
    private static final char[] SUFFIXES = new char[]{'k', 'm', 'b', 't'};

    /**
     * Drops the last two digits, then divides by 10, giving thousands to one decimal. For example,
     * 1500 gives 1.5 and "1.5k", while 12345 gives 12.3, which is over 9.99 so the decimal is
     * dropped, giving "12k". Values of 1000 or more recurse with the next suffix, so 1,234,567
     * gives 1234.5, then 1.2 and "1.2m". Inputs under 100 give "0k". A fifth step passes the end
     * of SUFFIXES and throws ArrayIndexOutOfBoundsException.
     */
    public static String coolFormat(double n, int iteration) {
        double d = ((long) n / 100) / 10.0;

        boolean isRound = (d * 10) %10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)

        return (d < 1000? //this determines the class, i.e. 'k', 'm' etc
                ((d > 99.9 || isRound || (!isRound && d > 9.99)? //this decides whether to trim the decimals
                        (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
                ) + "" + SUFFIXES[iteration]) :
                coolFormat(d, iteration+1));

    }
    /**
     * Formats to at most two decimals and parses back to a double, for example 3.14159 gives
     * "3.14" and then 3.14. DecimalFormat's default HALF_EVEN mode decides the rounding. Locale.US
     * keeps "." as the separator so Double.parseDouble can read the result. Any failure returns 0.
     */
    public static double roundUpToTwoDecimal(double val)
    {
        double roundOff = 0d;
        try
        {
            DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
            roundOff = Double.parseDouble(df.format(val));
        } catch (Exception e)
        {
        }
        return roundOff;
    }


    /**
     * Keeps a call counter as a string in preferences: the first call stores "1" and each later
     * call stores the old value plus one. A stored value that is not a number makes Long.parseLong
     * throw.
     */
    public static void setDialogCounterFromApp(Context context){
        long dialogCount;
        String answerDiscussCount = Utility.getFromSharedPref("pref_doc_rate_popup", context, "pref_doc_rate_popup_key");
        if( answerDiscussCount == null){
            dialogCount = 1;
            Log.e(" One: ",1+"");
        }else{
            dialogCount = Long.parseLong(answerDiscussCount)+1;
            Log.e(" two: ",dialogCount+"");
        }
        Utility.storeToSharedPref("pref_doc_rate_popup", context, "pref_doc_rate_popup_key", dialogCount+"");
    }

    /**
     * Same counting scheme as setDialogCounterFromApp with its own file and key, so the two
     * counters are independent.
     */
    public static void setSubscribeDialogCounterFromApp(Context context){
        long dialogCount;
        String answerDiscussCount = Utility.getFromSharedPref("pref_doc_subscribe_dialog", context, "pref_doc_subscribe_dialog_key");
        if( answerDiscussCount == null){
            dialogCount = 1;
            Log.e(": ",1+"");
        }else{
            dialogCount = Long.parseLong(answerDiscussCount)+1;
            Log.e(" ",dialogCount+"");
        }
        Utility.storeToSharedPref("pref_doc_subscribe_dialog", context, "pref_doc_subscribe_dialog_key", dialogCount+"");
    }

    /**
     * Top-to-bottom gradient over five evenly spaced colours. The first two are both white, so the
     * top quarter stays white before the fade begins.
     */
    public static GradientDrawable setGradient(Context context) {
        int[] colors = new int[]{
                ContextCompat.getColor(context, android.R.color.white),
                ContextCompat.getColor(context, android.R.color.white),
                ContextCompat.getColor(context, R.color.yello_2),
                ContextCompat.getColor(context, R.color.yello),
                ContextCompat.getColor(context, R.color.pink_one)
        };
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return gd;
    }

    /**
     * Five transparent stops followed by one colour, so the drawable stays clear until the last of
     * the five equal intervals, where it fades into the colour at the bottom.
     */
    public static GradientDrawable setaBackdropGradientForPc(Context context){
        int[] colors = new int[]{
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, R.color.home_page_blue),
        };
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return gd;
    }

    /**
     * Whole days from oldDate to newDate, truncated, for example 36 hours gives 1. A newDate that
     * is not later gives 0.
     */
    public static long getDateDiffString(Date oldDate, Date newDate )  {
        long    diff    =   (newDate.getTime() - oldDate.getTime())/ (24 * 60 * 60 * 1000);
        if(diff>0)return  diff;
        else return 0;
    }

    /**
     * Path is "<base>/Android/data/<package>/Files/<User_id>profile_image.png". The directory is
     * created if needed, and the method returns null only when mkdirs fails. The name depends only
     * on User_id, so each call for the same user points at the same file. If the base path is "",
     * the path starts at the filesystem root.
     */
    public static File getOutputMediaFile(Context context) {
        File mediaStorageDir = new File(getBaseDirectoryPath(context)+"/Android/data/"
                + context.getPackageName()
                + "/Files");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }
        // Create a media file name
        String mImageName=User_id +"profile_image.png";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // Throws NullPointerException when no view has focus, so callers need a focused view or a
        // try around the call.
        Objects.requireNonNull(view);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Shows the referral dialog, hiding the code row when no code is held and sizing the picture
     * area to a square as wide as the screen. The refer button fetches a code when myRefCode is
     * "", or shares the held code when it is non-empty. When it is null, the tap does nothing. The
     * anchor view is only used to attach the no-network snackbar.
     */
    public static void showDialog(Activity context, final TextView anchorview) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dg_refer);
        final TextView txt1 = (TextView)dialog.findViewById(R.id.txt1);
        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel_dg);
        Button btnRefer = (Button)dialog.findViewById(R.id.btn_refer);
        final TextView edttxt = (TextView) dialog.findViewById(R.id.edt);
        RelativeLayout rl = (RelativeLayout)dialog.findViewById(R.id.rel_img);
        if(myRefCode != null) {
            edttxt.setText(myRefCode);
        }
        // Covers both a null code, which leaves the field at its layout default, and an empty
        // code.
        if(edttxt.getText().toString().equals("")){
            edttxt.setVisibility(View.GONE);
            txt1.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        rl.setLayoutParams(new LinearLayout.LayoutParams(width,width));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means the user has no code yet, so one is fetched, and that
                // needs a network connection. Null is handled separately below and produces no
                // action.
                if(myRefCode != null && myRefCode.equals("")){
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        txt1.setVisibility(View.VISIBLE);
                        getReferralCode(edttxt, context);
                    }
                    else {
                        Utility.showSnackBar(anchorview, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }else{
                    if(myRefCode != null) {
                        edttxt.setText(myRefCode);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App, India's Top Medical Learning Platform by " + Constants.fName + " " + Constants.lName + ". Evdator Dr. has Medical Case Discussions, Medical Articles and Fun Filled Social Network for Doctors. Install the Evdator Dr. App now! http://invite.example/app  \nYour Referral code is:"+Constants.myRefCode);
                        context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                    }
                }
            }
        });
        dialog.show();
    }
    /**
     * Same dialog as the TextView overload; only the anchor type used for the no-network snackbar
     * differs.
     */
    public static void showDialog(Activity context, final ImageView anchorview) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dg_refer);
        final TextView txt1 = (TextView)dialog.findViewById(R.id.txt1);
        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel_dg);
        Button btnRefer = (Button)dialog.findViewById(R.id.btn_refer);
        final TextView edttxt = (TextView) dialog.findViewById(R.id.edt);
        RelativeLayout rl = (RelativeLayout)dialog.findViewById(R.id.rel_img);
        if(myRefCode != null) {
            edttxt.setText(myRefCode);
        }
        if(edttxt.getText().toString().equals("")){
            edttxt.setVisibility(View.GONE);
            txt1.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        rl.setLayoutParams(new LinearLayout.LayoutParams(width,width));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branching as the other overload: "" fetches a code from the server,
                // non-null shares, null does nothing.
                if(myRefCode != null && myRefCode.equals("")){
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        txt1.setVisibility(View.VISIBLE);
                        getReferralCode(edttxt, context);
                    }
                    else {
                        Utility.showSnackBar(anchorview, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }else{
                    if(myRefCode != null) {
                        edttxt.setText(myRefCode);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App, India's Top Medical Learning Platform by " + Constants.fName + " " + Constants.lName + ". Evdator Dr. has Medical Case Discussions, Medical Articles and Fun Filled Social Network for Doctors. Install the Evdator Dr. App now! http://invite.example/app  \nYour Referral code is:"+Constants.myRefCode);
                        context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the server for the user's referral code asynchronously. Only a successful HTTP response
     * whose body reports success 1 is acted on. Then the code is saved to the local database,
     * copied into Constants.myRefCode, shown in the given view and shared through a chooser.
     * Failures and other success values are ignored silently.
     */
    public static void getReferralCode(final TextView referraledittxt, Activity context) {

        ApiManager.getServicegtd().getReferalCode(User_id).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    new DBHelper(context).updateUserReferCode(response.body().getMy_reference_code());
                    // Must run before the share text is built, because that text reads
                    // Constants.myRefCode rather than the response body.
                    myRefCode = response.body().getMy_reference_code();
                    referraledittxt.setText(response.body().getMy_reference_code());
                    referraledittxt.setVisibility(View.VISIBLE);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this app : ");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App, India's Top Medical Learning Platform by " + Constants.fName + " " + Constants.lName + ". Evdator Dr. has Medical Case Discussions, Medical Articles and Fun Filled Social Network for Doctors. Install the Evdator Dr. App now! http://invite.example/app \nYour Referral code is:"+Constants.myRefCode);
                    context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                }
            }
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
            }

        });
    }
    /**
     * Matches by fully qualified class name against ActivityManager.getRunningServices. On API 26
     * and later that list holds only the caller's own services.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets PREFS_SLEEP to "ON" only when it is absent or empty, so a value the user already chose
     * is kept.
     */
    public static void silentNotification(Activity context){
        String sleepSettingRegNot = Utility.getGroupNameToSharedPref("PREFS_USER", context, "PREFS_SLEEP");
        if(sleepSettingRegNot.equals("")){
            Utility.storeToSharedPref("PREFS_USER", context , "PREFS_SLEEP", "ON");
        }
    }

    /**
     * Compares calendar days only ("yyyy-MM-dd"), so time of day is ignored. It returns true only
     * when the first date is strictly later. Equal days, an earlier first date or a parse failure
     * return false, and the other branches only print.
     */
    public static boolean compareDates(String dcomment, String dcomment2) {
        boolean compare = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(dcomment);
            Date date2 = sdf.parse(dcomment2);
            System.out.println("Date1" + sdf.format(date1));
            System.out.println("Date2" + sdf.format(date2));
            System.out.println();
            if (date1.after(date2)) {
                compare = true;
                System.out.println("currentDate is after userDate");
            }
            if (date1.before(date2)) {
                System.out.println("currentDate is before userDate");
            }
            if (date1.equals(date2)) {
                System.out.println("currentDate is equal userDate");
            }
            System.out.println();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return compare;
    }

    /**
     * Returns myDueDate minus currentDtae in whole days, truncated toward zero: negative when the
     * due date is earlier, and 0 when either string fails to parse. For example, dates three days
     * apart in the forward order give 3.
     */
    public static long calculateDifferenceInDates(String currentDtae, String myDueDate) {
        Log.e("DifferenceInDates: ", "CurrentDtae"+currentDtae+"userDate"+myDueDate);
        long diff = 0;
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = myFormat.parse(currentDtae);
            Date date2 = myFormat.parse(myDueDate);
            diff = date2.getTime() - date1.getTime();
            System.out.println("DaysLeftInSubs: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Formats today as day-abbreviated month-year, for example "05-Jan-…", using the default
     * locale for the month name. It returns "" on failure.
     */
    public static String getCurrentDate() {
        String date = "";
        try {
            Calendar c = Calendar.getInstance();
            Date currentLocalTime = c.getTime();
            System.out.println("Current time => " + currentLocalTime);

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            date = formatter.format(currentLocalTime);
        }catch (Exception e){

        }
        return date;
    }

    /**
     * Same as getCurrentDate with a 24-hour "HH:mm" time appended.
     */
    public static String getCurrentDateTime() {
        String date = "";
        try {
            Calendar c = Calendar.getInstance();
            Date currentLocalTime = c.getTime();
            System.out.println("Current time => " + currentLocalTime);

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
            date = formatter.format(currentLocalTime);
        }catch (Exception e){

        }
        return date;
    }

    /**
     * Always uses the "EvdatorPref" file, separate from files named by callers of the other helpers.
     */
    public static void putValuesInSharedPref(Context context, String key, String value) {
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(
                    "EvdatorPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads from the "EvdatorPref" file and returns an empty string on a missing key or failure.
     */
    public static String getValuesInSharedPref(Context context, String key) {
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(
                    "EvdatorPref", Context.MODE_PRIVATE);
            return sharedpreferences.getString(key, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * On API 30 and later this is the first app-specific external media directory; below that it
     * is the root of shared external storage. Any failure gives "", which getOutputMediaFile then
     * turns into a root-based path.
     */
    public static String getBaseDirectoryPath(Context context) {
        String storagePath = "";
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                storagePath = context.getExternalMediaDirs()[0].toString();
            }else{
                storagePath = Environment.getExternalStorageDirectory().toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return storagePath;
    }

    public static long addCommentsAndMessageChats(long comments, long messageChats) {
        return comments+messageChats;
    }

    /**
     * Only exactly 1 takes the singular form, so 0 gives "Comments".
     */
    public static String changeTextGrammer(long comments) {
        return comments==1 ? "Comment" : "Comments";
    }
}
