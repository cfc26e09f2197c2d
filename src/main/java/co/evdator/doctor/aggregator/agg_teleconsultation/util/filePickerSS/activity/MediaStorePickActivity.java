/*
 * Queries the subclass's collection for the DATA column only and hands the file paths to the
 * shared pick screen.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** Lists the files of one MediaStore collection, newest first. */
abstract class MediaStorePickActivity extends BaseFilePickActivity {

    protected abstract Uri collection();

    @Override
    protected List<String> loadPaths() {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(collection(), new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Rows whose path is null are skipped, so the list can be shorter than the
                // collection.
                if (cursor.getString(0) != null) {
                    paths.add(cursor.getString(0));
                }
            }
        } catch (RuntimeException e) {
            // no media store access: nothing to list
        }
        // If the query throws a runtime error, the paths gathered before it are returned, possibly
        // none.
        return paths;
    }
}
