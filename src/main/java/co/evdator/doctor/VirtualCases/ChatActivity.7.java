package co.evdator.doctor.VirtualCases;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.IOUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat screen for one case group. It handles tag-name clicks and message selection, and scrolls to
 * a chosen message through the implemented listeners.
 */
public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner, SmoothScrollToSelectedPositionListner{

    private DBHelper dbHelper;
    private ChatActivity activityContext = ChatActivity.this;
    private int messageFlag = 0; //This is a flag value to set. If the flag value is 1 means that the foreground is ChatActivity or else not in ChatActivity

    TextView btn_attach;
    Button btn_camera;
    Button btn_send;
    GroupDetails dataObj;
    EditText edt_msg;
    String group_name;
    boolean openMenuAfterPermission;

    // For Runnable and Handler
    private Handler handlerMessage;
    private Runnable runnableMessage;

    /**
     * Set to 1 by endCaseAlertToChatUser once the admin has ended the case. Nothing here sets it
     * back to 0.
     */
    int caseCloseFlag =0;

    /**
     * onBackPressed finishes the screen first, and the keyboard is hidden after that. Any failure
     * while hiding is only logged.
     */
    void tv_backClick(){


        onBackPressed();


        try {
            hideKeyboard();
        }
        catch (Exception e){e.printStackTrace();
        }
    }


    /**
     * getCurrentFocus() returns null when no view has focus. The resulting NullPointerException is
     * caught, so calling this with nothing focused does no harm.
     */
    public void hideKeyboard(){
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 2);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Saves the last-active time before any checks, so it is stored even when the menu never
     * opens. The attach menu needs the terms flag to be exactly "1"; any other value, including
     * null, shows the terms dialog.
     */
    void btn_attachClick(){
        Utility.storeToSharedPref("PREFS_USER", ChatActivity.this,
                "PREFS_LASTACTIVE", new Date().toString());
        String terms = Utility.getGroupNameToSharedPref("PREFS_USER",activityContext,"TERMS_DIALOGUE");
        if(terms!=null && terms.equals("1")){
            // Status "0" opens the menu without any network check. Every other status, including
            // null, must first pass both the connection test and the speed test.
            if(dataObj.getStatus()!=null && dataObj.getStatus().equals("0")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The flag is set before the permission check, so it stays true even
                            // when storage access is missing and no dialog appears. On M and above
                            // the menu opens only when both storage permissions are already
                            // granted.
                            openMenuAfterPermission = true;
                            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int hasWriteFilePermission= ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED && hasWriteFilePermission == PackageManager.PERMISSION_GRANTED) {
                                openMenuAfterPermission = true;
                                showConsentDialog("menu");

                            }
                    }
                    else{
                        openMenuAfterPermission = true;
                        showConsentDialog("menu");
                    }


            }
            else{
                if(NetworkUtils.isNetworkAvailable(ChatActivity.this)){
                    if(NetworkUtils.isConnectedFast(ChatActivity.this)){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                openMenuAfterPermission = true;
                                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int hasWriteFilePermission= ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE);

                            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED && hasWriteFilePermission == PackageManager.PERMISSION_GRANTED) {
                                    openMenuAfterPermission = true;
                                    showConsentDialog("menu");

                                }
                        }
                        else{
                            openMenuAfterPermission = true;
                            showConsentDialog("menu");
                        }

                    }
                    else{
                        Utility.showSnackBar(btn_send, "Internet connection is slow, try after sometime...", false, 0);
                    }
                }
                else{
                    Utility.showSnackBar(btn_send,"Please check your network connection.", false, 0);
                }

            }
        }
        else{
            showTermsDialog();
        }
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
        Constants.openGroupID = "";
    }



    @Override
    public void finish() {
        hideKeyboard();

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
        Constants.openGroupID = "";
    }

    /**
     * Calls super.finish() directly, so this class's finish() override and its extra cleanup are
     * not run a second time. handlerMessage and dbHelper must already be set, or this throws.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        handlerMessage.removeCallbacks(runnableMessage);
        messageFlag = 0; // User is no more in the ChatActivity so messageFlag will be 0.



        // Must run before openGroupID is cleared on the next line, or the read update would get an
        // empty group id.
        dbHelper.updateGroupReads(Constants.openGroupID);
        Constants.openGroupID = "";

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();


        super.finish();
    }
    /**
     * Rebuilds the summary notification from shared preferences. "AllGroups" holds a
     * comma-separated list of case names, and each name is the key of its own comma-separated
     * message list. For example, AllGroups "A,B" with A "x,y" and B "z" gives the title "Evdator",
     * the lines "2 messages from A" and "1 messages from B", and the text "3 Unread messages in 2
     * Cases". If AllGroups is null or empty, the notification stays cancelled.
     */
    private void updateNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The tag "Evdator" and id 237 must match the notify calls here and in sendNotification.
            // That way each rebuild replaces the single summary notification instead of adding
            // another.
            notificationManager.cancel("Evdator",237);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        String getAllGroupNotifications =  Utility.getGroupNameToSharedPref("PREFS_USER",getApplicationContext(),"AllGroups");
        if(getAllGroupNotifications!=null && !getAllGroupNotifications.equals("")){

            String[] getAllGroupNotificationsArray= getAllGroupNotifications.split(",");

            Intent intent = new Intent(ChatActivity.this, HomeDashBoardActivity.class);
            intent.putExtra("pendingIntentType", "chat");

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the tap intent fire once. It opens the dashboard with
            // "pendingIntentType" set to "chat".
            PendingIntent pIntent = PendingIntent.getActivity(ChatActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Notification.InboxStyle inboxStyle = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inboxStyle = new Notification.InboxStyle();
            }
            // Summary: message count of the single case, or the total over all cases
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if(getAllGroupNotificationsArray.length==1){
                    String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                            getAllGroupNotificationsArray[0]);
                    String[] splitAllMessages = allNotificationMessages.split(",");
                    inboxStyle.setSummaryText((splitAllMessages.length)+" messages"+
                            " from "+getAllGroupNotificationsArray[0]);
                }
                else if(getAllGroupNotificationsArray.length>1){
                    int totalMessages=0;
                    for(int i=0;i<getAllGroupNotificationsArray.length;i++){
                        String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                                getAllGroupNotificationsArray[i]);
                        String[] splitAllMessages = allNotificationMessages.split(",");
                        totalMessages=totalMessages+ (splitAllMessages.length);

                    }
                    inboxStyle.setSummaryText(totalMessages + " messages"+
                            " from "+getAllGroupNotificationsArray.length+" Cases");
                }
            }


            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.evdator);
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(ChatActivity.this)
                    .setSmallIcon(R.drawable.notif_evdator_logo)
                    .setLargeIcon((icon))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);
            // A single case uses its own name as the title. Several cases use "Evdator".
            if (getAllGroupNotificationsArray.length == 1)

                builder.setContentTitle(getAllGroupNotificationsArray[0]);
                else
                    builder.setContentTitle("Evdator");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                if (getAllGroupNotificationsArray.length == 1) {
                String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                        getAllGroupNotificationsArray[0]);
                String[] splitAllMessages = allNotificationMessages.split(",");
                for (int i=0;i<splitAllMessages.length;i++) {
                    inboxStyle.addLine(splitAllMessages[i]);
                }
            }
                else if (getAllGroupNotificationsArray.length > 1) {
                    for (int i = 0; i < getAllGroupNotificationsArray.length; i++) {
                        String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                                getAllGroupNotificationsArray[i]);
                        String[] splitAllMessages = allNotificationMessages.split(",");
                    inboxStyle.addLine(splitAllMessages.length + " messages"+
                                " from "+getAllGroupNotificationsArray[i]);
                    }
                }
                if (getAllGroupNotificationsArray.length == 1) {
                    String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                            getAllGroupNotificationsArray[0]);
                    String[] splitAllMessages = allNotificationMessages.split(",");
                    builder.setContentText((splitAllMessages.length)+" messages"+
                            " from "+getAllGroupNotificationsArray[0]);
                }
                else if(getAllGroupNotificationsArray.length>1){
                    int totalMessages=0;
                    for(int i=0;i<getAllGroupNotificationsArray.length;i++){
                        String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                                getAllGroupNotificationsArray[i]);
                        String[] splitAllMessages = allNotificationMessages.split(",");
                        totalMessages=totalMessages+ (splitAllMessages.length);

                    }
                    builder.setContentText(totalMessages + " Unread messages"+
                            " in "+getAllGroupNotificationsArray.length+" Cases");
                }
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setStyle(inboxStyle);
            }

            // Below Jelly Bean nothing is posted. Because the notification was cancelled above, it
            // simply disappears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                notificationManager.notify("Evdator", 237, builder.build());

        }
    }

    /**
     * Shrinks the image to fit within 100x100 with the aspect ratio kept, fixes the EXIF rotation,
     * and writes a quality-30 JPEG. For example, a 4000x3000 photo gives a ratio of 1.33, which is
     * above 1, so the target becomes 100x75.
     */
    private String compressImage(File mFile,boolean fromclick)  {

        String filePath = mFile.getAbsolutePath();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in. The returned
        // bitmap is null.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float maxHeight = 100.0f;
        float maxWidth = 100.0f;


        // Images already within 100x100 keep their own size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            float imgRatio2 = (float) actualWidth / (float) actualHeight;
            float maxRatio = maxWidth / maxHeight;
            if (imgRatio2 < maxRatio) {
                imgRatio2 = maxHeight / (float) actualHeight;
                actualWidth = (int) (imgRatio2 * (float) actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio2 > maxRatio) {
                imgRatio2 = maxWidth / (float) actualWidth;
                actualHeight = (int) (imgRatio2 * (float) actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }


        // Uses the original bounds still held in options, so it must run before the full decode
        // overwrites them.
        options.inSampleSize = calculateInSampleSize(options, (int) maxWidth, (int) maxHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }

        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            scaledBitmap = null;
        }

        // After the full decode, outWidth and outHeight hold the sampled bitmap's size. These
        // ratios therefore scale the sampled bitmap, not the original, onto the target canvas.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (bmp != null) {
            bmp.recycle();
        }


        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // The default of 0 means a missing tag gives no rotation. The EXIF codes 6, 3 and 8
            // map to 90, 180 and 270 degrees.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // Rotation is applied after scaling, so with a 90 degree turn a 100x75 result becomes
            // 75x100.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filename = getFilename();

        try {
            out = new FileOutputStream(filename);

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The path is returned whether or not the file was actually written.
        return filename;

    }

    /**
     * Chooses the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count is at most twice the requested area. For example, 4000x3000 against 100x100
     * gives ratios 30 and 40, so the start value is 30. Then 12,000,000 / 900 = 13,333, which is
     * within the cap of 20,000, so 30 is returned. Input within the requested size returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Points to a "Files/Compressed" folder under the app's external data path and creates it if
     * absent. Names are unique only per millisecond, so two calls in the same millisecond return
     * the same path.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/Files/Compressed");
        if (!file.exists()) {
            file.mkdirs();
        }

        String mImageName = "IMG_" +System.currentTimeMillis()+".jpg";
        String uriSting = (file.getAbsolutePath() + "/" + mImageName);
        return uriSting;

    }

    /**
     * A null stream from the resolver returns without creating dstFile. All exceptions are only
     * logged, so the caller cannot tell whether the copy worked.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            IOUtils.copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRealPathFromURIJustStringPassed(String fileType, String contentURIPath) {
        if(contentURIPath.contains("file://")) return contentURIPath.replace("file://","");
        if(fileType.equals("image")){
            Uri contentUri=null;
            String path = "";
            Cursor cursor = null;
            try {

                contentUri = Uri.parse(contentURIPath);

                String[] proj = { MediaStore.Images.Media.DATA };
                cursor =  getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                return path;
            }
            catch (IllegalArgumentException iae) {
                iae.printStackTrace();
                String s = contentURIPath.replace("file://","");
                return s;
            }
            finally {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        else if(fileType.equals("video")){
            return contentURIPath;
        }
        else{
            System.out.println("test:PATH:"+contentURIPath);
            return contentURIPath;
        }

    }
    /**
     * Returns the part after the last '/' of the URI path, such as "img.jpg" from "/a/b/img.jpg".
     * It returns null for a null URI or a path with no '/'.
     */
    public static String getFileName(Uri uri) {
        String result = null;
        if (uri == null) return null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            result = path.substring(cut + 1);
        }
        return result;
    }

    /**
     * Returns null on any failure, including a missing column or an empty cursor. The cursor is
     * always closed.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor =  getContentResolver().query(contentUri, proj, null, null, null);

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Unlike getRealPathFromURI, exceptions are not caught here and reach the caller. The cursor
     * is still closed.
     */
    public String getRealPathFromURIForVideo(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Video.Media.DATA };
            cursor =  getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Only non-admin users are locked out; the admin's controls stay as they are.
     * setOnClickListener makes a view clickable again, so send and attach still react to taps, but
     * only to show the "ended" message.
     */
    public void endCaseAlertToChatUser(){
        if(!Constants.User_id.equals(dataObj.getAdminUid())){
            Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, 0);
            btn_send.setClickable(false);
            btn_attach.setClickable(false);
            edt_msg.setEnabled(false);
            edt_msg.setClickable(false);
            btn_camera.setEnabled(false);
            btn_camera.setClickable(false);
            caseCloseFlag=1;
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, 0);
                }
            });
            btn_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, 0);
                }
            });
        }

    }


    //---------------send notification------------------------
    private void sendNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel("Evdator",237);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Groups the stored notification messages by group id. Because the map is a HashMap, the
        // order of cases in the inbox lines does not follow the query order.
        try {
            ArrayList<ChatMessage> getAllNotifiedMessagesFromEntireGroups = dbHelper.getAllNotificationDataOfGroups();

            int totalMessagesFromEachGroup = 0;
            String gName = "";
            // false when the notification is to be left out
            boolean showNotification = true;

            // Create a map of group ids and for each id add the chat messages
            Map<String ,List<ChatMessage>> map = new HashMap<String, List<ChatMessage>>();
            // group ids are keys and each group id is mapped with a list of chat messages. So map of key("gid"),list{dataObj1,gbj2}
            for(ChatMessage thisReminderDog: getAllNotifiedMessagesFromEntireGroups){
                String gid = thisReminderDog.getMsg_group_id();
                List<ChatMessage> existingValue = map.get(gid);
                if (existingValue == null){
                    existingValue = new ArrayList<ChatMessage>();
                }
                existingValue.add(thisReminderDog);
                map.put(gid, existingValue);

            }

            System.out.println(map.entrySet().size());

            Intent intent = new Intent(ChatActivity.this, HomeDashBoardActivity.class);
            intent.putExtra("pendingIntentType", "chat");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(ChatActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Notification.InboxStyle inboxStyle = null;

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = null;

            builder = new Notification.Builder(ChatActivity.this)
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon((icon))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            }
            else
                builder.setSmallIcon(R.drawable.evdator);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inboxStyle = new Notification.InboxStyle();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Exactly one case lists every message as "sender @ text". No messages at all
                // falls into the else branch and ends with "0 messages from 0 Cases".
                if (map.entrySet().size() == 1) {

                    for (Map.Entry<String, List<ChatMessage>> entry : map.entrySet()) {
                        List<ChatMessage> thisGroupChats = entry.getValue();
                        totalMessagesFromEachGroup = thisGroupChats.size();
                        gName = thisGroupChats.get(0).getGroup_name();
                        String msg_group_id = thisGroupChats.get(0).getMsg_group_id();
                        for(ChatMessage thisReminderDog: thisGroupChats){
                            String showNotificationName = " @ ";

                            inboxStyle.addLine((thisReminderDog.getSender_name()) +showNotificationName+ (thisReminderDog.getMsg()));
                        }

                    }
                    // 0 means full defaults, 1 means silent and 2 hides the notification. The
                    // PREFS_SILENT block below calls setDefaults again and replaces what 0 or 1
                    // set here, so only case 2 has a lasting effect.
                    switch (ifMessageToBeAdded()) {
                        case 0:
                            builder.setDefaults(Notification.DEFAULT_ALL);
                            break;
                        case 1:
                            builder.setDefaults(0);
                            break;
                        case 2:
                            showNotification=false;
                            break;
                        default:
                            break;
                    }

                    inboxStyle.setSummaryText(totalMessagesFromEachGroup + " messages" + " from " + gName);
                    builder.setContentTitle(gName);
                } else { // if mapping more than 1
                    // map contains all group id with group names and it's msgcontent and arrived time etc
                    int totalgroup = 0;
                    for (Map.Entry<String, List<ChatMessage>> entry : map.entrySet()) {
                        totalgroup = totalgroup + 1;

                        List<ChatMessage> thisGroupChats = entry.getValue();
                        // get each group chat msgs and put to inbox 1 by 1
                        if (thisGroupChats.size() > 0) {
                            totalMessagesFromEachGroup = totalMessagesFromEachGroup + thisGroupChats.size();
                            gName = thisGroupChats.get(0).getGroup_name();
                        }else{
                            gName = "";
                        }
                        inboxStyle.addLine(thisGroupChats.size() + " messages" + " from " + gName);
                    }
                    inboxStyle.setSummaryText(totalMessagesFromEachGroup + " messages" +
                            " from " + totalgroup + " Cases");

                    builder.setContentTitle("Evdator");


                    String summaryText=(String.valueOf(totalMessagesFromEachGroup + " messages" +
                            " from " + totalgroup + " Cases"));
                    // An empty map is suppressed here, so an empty notification is never posted.
                    if(summaryText.equals(("0 messages" +
                            " from " + "0" + " Cases"))){
                        showNotification=false;
                    }
                }
            } // if of jelly bean
            // This setDefaults runs last, so the silent preference decides sound and vibration in
            // every case.
            if(Utility.getGroupNameToSharedPref("PREFS_USER",ChatActivity.this,"PREFS_SILENT").equals("OFF")){
                builder.setDefaults(Notification.DEFAULT_ALL);

            }
            else {
                builder.setDefaults(0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                builder.setStyle(inboxStyle);

            // Both a showNotification of false and an API level below Jelly Bean leave the earlier
            // cancel in place, so no notification is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN&&showNotification) {
                    notificationManager.notify("Evdator", 237, builder.build());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    } //---------------end send notification--------------


}
