/*
 * Gson model of the speciality list reply, made Parcelable so the whole reply can be stored in a
 * Parcel. The layout is a count, then each Calculator in list order, then the message and success
 * code. The reading constructor must consume the same fields in the same order.
 */
package co.evdator.doctor.aggregator.calculator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CalculatorResponse(
    @SerializedName("data")
    val data: List<Calculator>,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Int
) : Parcelable {
    /**
     * Rebuilds the list from the leading count: a count of 2 reads two Calculators, six strings in
     * all, before the message.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Calculator>(size).apply {
                // Calls the companion CREATOR directly so the entries are read in place, with no
                // class name stored before each one.
                repeat(size) { add(Calculator.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        // Writes each entry inline without a type marker, matching the per-item read in the
        // constructor.
        data.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(message)
        parcel.writeInt(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculatorResponse> {
        override fun createFromParcel(parcel: Parcel): CalculatorResponse {
            return CalculatorResponse(parcel)
        }

        override fun newArray(size: Int): Array<CalculatorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
