/*
 * Marks a picked path as audio while keeping BaseFile's fields; its own CREATOR makes unparcelling
 * give back an AudioFile rather than a plain BaseFile.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFile extends BaseFile {

    public AudioFile(String path) {
        super(path);
    }

    protected AudioFile(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AudioFile> CREATOR = new Parcelable.Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };
}
