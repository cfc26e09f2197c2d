/*
 * Marks a picked path as a document while keeping BaseFile's fields; its own CREATOR makes
 * unparcelling give back a NormalFile rather than a plain BaseFile.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile extends BaseFile {

    public NormalFile(String path) {
        super(path);
    }

    protected NormalFile(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NormalFile> CREATOR = new Parcelable.Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
