/*
 * Category id and title read by Gson; both stay null when absent.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import com.google.gson.annotations.SerializedName

class MobileReporterCategory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
