/*
 * Feeds the device's videos collection to the MediaStore lister and wraps each picked path as a
 * VideoFile, so the caller reads VideoFile items from the result extra.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity;

import android.net.Uri;
import android.provider.MediaStore;

import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.BaseFile;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.VideoFile;

/** Picks videos of the device (result "ResultPickVideo"). */
public class VideoPickActivity extends MediaStorePickActivity {

    @Override
    protected Uri collection() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected BaseFile toFile(String path) {
        return new VideoFile(path);
    }

    @Override
    protected String resultKey() {
        // The caller must read the result under this same key.
        return "ResultPickVideo";
    }
}
