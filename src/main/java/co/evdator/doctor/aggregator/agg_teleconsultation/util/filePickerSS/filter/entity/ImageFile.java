/*
 * Marks a picked path as an image while keeping BaseFile's fields; its own CREATOR makes
 * unparcelling give back an ImageFile rather than a plain BaseFile.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFile extends BaseFile {

    public ImageFile(String path) {
        super(path);
    }

    protected ImageFile(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ImageFile> CREATOR = new Parcelable.Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
