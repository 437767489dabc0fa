/*
 * Parcelable radio livestream that Gson fills from JSON, in which channel, content id and url are
 * required and the constructor defaults name, language and thumbnail to null.
 */
package lu.elletec.newmedia.rtl.models.radio

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class Livestream(
    @SerializedName("channel")
    val channel: String,

    @SerializedName("content_id")
    val contentId: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("thumbnail")
    val thumbnail: String? = null): Parcelable
