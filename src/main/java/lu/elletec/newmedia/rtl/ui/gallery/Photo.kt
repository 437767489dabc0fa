/*
 * Describes one gallery photo as nullable strings read from JSON by Gson, with the thumbnail under
 * the key thumbnailurl. @Parcelize lets it travel inside a parcelled Gallery.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class Photo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("thumbnailurl")
    val thumbnailUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("share_url")
    val shareUrl: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("raw_author")
    val rawAuthor: String?,
): Parcelable
