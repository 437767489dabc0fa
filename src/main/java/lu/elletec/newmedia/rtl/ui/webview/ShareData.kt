/*
 * Holds share data mapped by Gson: JSON thumbnail fills imageUrl, share_url fills shareUrl, and a
 * missing key leaves its field null.
 */
package lu.elletec.newmedia.rtl.ui.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareData(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("header")
    val header: String? = null,

    @SerializedName("thumbnail")
    val imageUrl: String? = null,

    @SerializedName("share_url")
    val shareUrl: String? = null
)
