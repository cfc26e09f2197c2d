/*
 * Speciality entry that Gson fills from the id, Speciality and SpecialityUrl JSON keys. It is
 * Parcelable so CalculatorAdapter can put it in an Intent extra. The parcel holds the three
 * strings in a fixed order that the writer and the reading constructor must share.
 */
package co.evdator.doctor.aggregator.calculator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Calculator(
    @SerializedName("id")
    val id: String,
    @SerializedName("Speciality")
    val speciality: String,
    @SerializedName("SpecialityUrl")
    val specialityUrl: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: id, speciality, specialityUrl; a null string
     * written to the parcel makes the !! throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(speciality)
        parcel.writeString(specialityUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Calculator> {
        override fun createFromParcel(parcel: Parcel): Calculator {
            return Calculator(parcel)
        }

        override fun newArray(size: Int): Array<Calculator?> {
            return arrayOfNulls(size)
        }
    }
}
