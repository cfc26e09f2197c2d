/*
 * Feeds the device's images collection to the MediaStore lister and wraps each picked path as an
 * ImageFile, so the caller reads ImageFile items from the result extra.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity;

import android.net.Uri;
import android.provider.MediaStore;

import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.BaseFile;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.ImageFile;

/** Picks images of the device (result "ResultPickImage"). */
public class ImagePickActivity extends MediaStorePickActivity {

    @Override
    protected Uri collection() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected BaseFile toFile(String path) {
        return new ImageFile(path);
    }

    @Override
    protected String resultKey() {
        // The caller must read the result under this same key.
        return "ResultPickImage";
    }
}
