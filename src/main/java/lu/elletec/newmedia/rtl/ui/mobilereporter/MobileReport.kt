/*
 * A parcelable record of one mobile report whose fields Gson writes under the given JSON keys,
 * with encodedMedia sent as "media"; it has no accessors or methods, so the class only carries
 * data.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class MobileReport(
    @SerializedName("from") private val from: String,
    @SerializedName("subject") private val subject: String,
    @SerializedName("name") private val name: String,
    @SerializedName("email") private val email: String,
    @SerializedName("message") private val message: String,
    @SerializedName("categoryId") private val categoryId: String,
    @SerializedName("media") private val encodedMedia: String,
    @SerializedName("type") private val type: String
): Parcelable
