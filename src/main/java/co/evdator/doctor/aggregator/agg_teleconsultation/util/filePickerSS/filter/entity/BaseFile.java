/*
 * Holds a file's path plus the name and length read once at construction, and carries all three
 * through a Parcel.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A picked file: its path, name and size; handed back to the caller in the result intent. */
public class BaseFile implements Parcelable {

    private final String path;
    private final String name;
    private final long size;

    public BaseFile(String path) {
        this.path = path;
        File file = new File(path);
        this.name = file.getName();
        // File.length gives 0 for a missing file, so a vanished path yields size 0.
        this.size = file.length();
    }

    protected BaseFile(Parcel in) {
        // Reads must follow writeToParcel's order: path, then name, then size.
        path = in.readString();
        name = in.readString();
        size = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
