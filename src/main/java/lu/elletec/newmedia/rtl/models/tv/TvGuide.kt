/*
 * Parcelable TV guide holding the timeslots read from the JSON "items" array.
 */
package lu.elletec.newmedia.rtl.models.tv

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class TvGuide(
    @SerializedName("items")
    val items: List<TvGuideTimeslot>): Parcelable
