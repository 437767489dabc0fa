/*
 * Gson-filled id and title pair; either may be null when absent.
 */
package lu.elletec.newmedia.rtl.ui.feedback

import com.google.gson.annotations.SerializedName

class FeedbackCategory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
