/*
 * Menu entry model that Gson fills from JSON and that is passed between components as a
 * Parcelable. title and url are read through the nested data object, so in the JSON they sit under
 * "data".
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class MenuItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("parentId") val parentId: Long = 0,
    @SerializedName("celltype") val cellType: String = "",
    @SerializedName("level") val level: Int = 0,
    @SerializedName("open") var isExpanded: Boolean = false,
    @SerializedName("data") private val data: Data = Data()
) : Parcelable {
    /**
     * Empty string when the JSON leaves out data or its title, because both fall back to their
     * defaults.
     */
    val title: String
        get() = data.title

    val url: String
        get() = data.url

    @Parcelize
    class Data(
        @SerializedName("title") val title: String = "",
        @SerializedName("url") val url: String = ""
    ) : Parcelable
}
