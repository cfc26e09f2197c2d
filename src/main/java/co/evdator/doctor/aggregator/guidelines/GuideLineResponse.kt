/*
 * Holds a list of GuideLine items with a message and success code, and flattens them to and from a
 * Parcel. writeToParcel and the secondary constructor must agree on the field order: entry count,
 * the entries, the message, then success.
 */
package co.evdator.doctor.aggregator.guidelines

import android.os.Parcel
import android.os.Parcelable

data class GuideLineResponse(
    val data: List<GuideLine>,
    val message: String,
    val success: Int
) : Parcelable {
    /**
     * The message is read with a non-null assertion, so a parcel written with a null message fails
     * here.
     */
    constructor(parcel: Parcel) : this(
        readGuideLines(parcel),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // count first, then each entry without a null marker
        parcel.writeInt(data.size)
        for (line in data) {
            line.writeToParcel(parcel, 0)
        }
        parcel.writeString(message)
        parcel.writeInt(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideLineResponse> {
        override fun createFromParcel(parcel: Parcel): GuideLineResponse {
            return GuideLineResponse(parcel)
        }

        override fun newArray(size: Int): Array<GuideLineResponse?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the count, then that many entries through GuideLine's CREATOR, found by reflection
         * as a public static field. For example, a count of 2 reads two entries and a count of 0
         * gives an empty list.
         */
        private fun readGuideLines(parcel: Parcel): ArrayList<GuideLine> {
            var count = parcel.readInt()
            val list = ArrayList<GuideLine>(count)
            while (count != 0) {
                list.add((GuideLine::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as GuideLine)
                count--
            }
            return list
        }
    }
}
