/*
 * Static helpers that turn a millisecond time into text, write JPEG thumbnails of videos and
 * images into a thumbs folder under the app cache, copy files byte for byte, and turn a MediaStore
 * cursor of file paths into per-folder album models. Both thumbnail methods end in writeThumb,
 * which names the file after the source and overwrites any earlier thumbnail of the same name.
 * Both album methods go through groupByFolder, which reads and then closes the cursor, so a cursor
 * can be passed to only one of them.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import co.evdator.doctor.VirtualCases.imageAndVideos.images.AlbumsModel;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.AlbumsVideoModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Media helpers for the image and video pickers and the chat uploads: dates, thumbnails, copies
 * and the grouping of MediaStore rows into folders.
 */
public class Utils {

    /** Longest side of a thumbnail made by compressImage, in pixels. */
    private static final int THUMB_SIZE = 320;

    /**
     * Formats in the device's default locale and time zone. A new SimpleDateFormat is built on
     * each call, so no formatter is shared between threads. An invalid pattern throws
     * IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Writes a JPEG frame of the video into the app's thumbnail folder and returns its path
     * (an empty file's path when no frame can be read).
     */
    public static String createVideoThumbNail(String videoPath, Context context) {
        // MINI_KIND asks for a reduced-size frame rather than a full-size one.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        return writeThumb(bitmap, new File(videoPath).getName(), context);
    }

    /**
     * Writes a scaled-down JPEG copy of the image into the app's thumbnail folder and returns its
     * path.
     */
    public static String compressImage(File imageFile, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and reads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles while halving once more still leaves both sides at least THUMB_SIZE.
        // Example: a 4000x3000 image goes through sample 2, 4 and 8, where it becomes 500x375; at
        // 16 the width would be 250, so the loop stops at 8. When the bounds read fails the sizes
        // are negative, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off again, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Null when the file cannot be decoded, in which case writeThumb leaves an empty file.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        return writeThumb(bitmap, imageFile.getName(), context);
    }

    private static String writeThumb(Bitmap bitmap, String name, Context context) {
        File dir = new File(context.getCacheDir(), "thumbs");
        dir.mkdirs();
        // Only the last extension is dropped, and dot > 0 keeps names that start with a dot whole.
        // Example: clip.mp4 becomes clip_thumb.jpg.
        int dot = name.lastIndexOf('.');
        File thumb = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            if (bitmap != null) {
                // JPEG quality 80 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (IOException e) {
            // A failed write is only logged, and the path is still returned.
            e.printStackTrace();
        }
        return thumb.getAbsolutePath();
    }

    /**
     * Creates missing parent folders, then overwrites any existing destination. Both streams close
     * even when the copy fails, and errors reach the caller as IOException.
     */
    public static void copyFileOnly(String sourcePath, String destinationPath) throws IOException {
        File destination = new File(destinationPath);
        if (destination.getParentFile() != null) {
            destination.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream and can fill less than the whole buffer, so only
            // the first read bytes are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Groups the cursor's DATA paths by folder, in the cursor's order.
     */
    public static ArrayList<AlbumsModel> getAllDirectoriesWithImages(Cursor cursor) {
        ArrayList<AlbumsModel> albums = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> folder : groupByFolder(cursor).entrySet()) {
            AlbumsModel album = new AlbumsModel();
            // The last part of the folder path. Example: /sdcard/DCIM/Camera gives Camera.
            album.folderName = new File(folder.getKey()).getName();
            // Each list from groupByFolder holds at least one path, because a list is created only
            // when a path is about to be added, so get(0) always finds an entry.
            album.folderImagePath = folder.getValue().get(0);
            // The model keeps the grouped list itself, not a copy.
            album.folderImages = folder.getValue();
            albums.add(album);
        }
        return albums;
    }

    public static ArrayList<AlbumsVideoModel> getAllDirectoriesWithVideos(Cursor cursor) {
        ArrayList<AlbumsVideoModel> albums = new ArrayList<>();
        // Same grouping as for images, filled into the video model's fields.
        for (Map.Entry<String, ArrayList<String>> folder : groupByFolder(cursor).entrySet()) {
            AlbumsVideoModel album = new AlbumsVideoModel();
            album.folderName = new File(folder.getKey()).getName();
            album.folderVideoPath = folder.getValue().get(0);
            album.folderVideos = folder.getValue();
            albums.add(album);
        }
        return albums;
    }

    private static Map<String, ArrayList<String>> groupByFolder(Cursor cursor) {
        // LinkedHashMap keeps the folders in the order their first file appears in the cursor.
        Map<String, ArrayList<String>> folders = new LinkedHashMap<>();
        // A null cursor gives an empty map, so no albums.
        if (cursor == null) {
            return folders;
        }
        try {
            // Throws when the cursor has no DATA column; the finally block still closes the
            // cursor.
            int data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            // Reads from the cursor's current position onward.
            while (cursor.moveToNext()) {
                String path = cursor.getString(data);
                // Rows without a path are skipped.
                if (path == null) {
                    continue;
                }
                String parent = new File(path).getParent();
                if (!folders.containsKey(parent)) {
                    folders.put(parent, new ArrayList<String>());
                }
                folders.get(parent).add(path);
            }
        } finally {
            // The cursor is closed on every path out, so callers must not use it afterwards.
            cursor.close();
        }
        return folders;
    }
}
