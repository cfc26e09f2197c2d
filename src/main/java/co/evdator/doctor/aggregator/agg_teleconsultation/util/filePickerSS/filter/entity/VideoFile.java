/*
 * Marks a picked path as a video while keeping BaseFile's fields; its own CREATOR makes
 * unparcelling give back a VideoFile rather than a plain BaseFile.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFile extends BaseFile {

    public VideoFile(String path) {
        super(path);
    }

    protected VideoFile(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
