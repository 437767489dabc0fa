/*
 * Parcelable TV guide slot that Gson fills, with an id, a numeric timestamp and an optional
 * mutable string-to-string analytics map.
 */
package lu.elletec.newmedia.rtl.models.tv

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class TvGuideTimeslot(
    @SerializedName("id")
    val id: String,

    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("analytics")
    var analytics: HashMap<String, String>?): Parcelable
