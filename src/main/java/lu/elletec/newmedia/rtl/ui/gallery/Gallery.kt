/*
 * Holds one gallery parsed from JSON by Gson, with its photos in an array, and is parcelable so it
 * can be passed in fragment arguments. Kotlin callers must pass only items.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class Gallery(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("content_id")
    val contentId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("items")
    val items: Array<Photo>,
    @SerializedName("share_url")
    val shareUrl: String? = null
): Parcelable {

    /**
     * Throws for any index outside 0 until getItemCount().
     */
    fun getItem(index: Int) = items[index]

    fun getItemCount() = items.size
}
