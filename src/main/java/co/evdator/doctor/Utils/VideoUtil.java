/*
 * Two helpers for video handling: appending text to a log file in internal storage, and turning a
 * picked Uri into a filesystem path. getFilePath first rewrites document Uris from the external
 * storage, downloads and media providers into either a direct path or a content Uri with a
 * selection. It then reads the DATA column for content Uris, or takes the path for file Uris.
 */
package co.evdator.doctor.Utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;

/** Video helpers: the compression log file and the file path behind a picked video's Uri. */
public class VideoUtil {

    private static final String LOG_FILE = "compress_log.txt";

    /** Appends a line to the compression log in the app's files. */
    public static void writeFile(Context context, String content) {
        if (context == null) return;
        File file = new File(context.getFilesDir(), LOG_FILE);
        // The true flag opens the file for appending. Try-with-resources closes the writer even
        // when the write fails, and a failure is only printed.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes one compression's entry in the log with a blank line. */
    public static void writeFile(Context context) {
        // The content overload adds no newline of its own, so this call is what separates entries.
        writeFile(context, "\n");
    }

    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Example: the id "primary:DCIM/a.mp4" gives the external storage root plus
                // "/DCIM/a.mp4". The volume before the colon is ignored, and an id with no colon
                // throws ArrayIndexOutOfBoundsException.
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Only a numeric id can be appended; any other id returns null.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Example: "video:42" queries the video table with _id=42. An unrecognized type
                // keeps the document Uri but still applies the selection.
                String[] split = docId.split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Video.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Reached for any other scheme, a cursor with no rows or a failed query.
        return null;
    }
}
