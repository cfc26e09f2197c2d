/*
 * Parcelable speciality entry with an id, a name and a URL, used to fill the guideline grid.
 */
package co.evdator.doctor.aggregator.guidelines

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GuideLine(
        val id: String,
        val medicalSpeciality: String,
        val specialityUrl: String
) : Parcelable
