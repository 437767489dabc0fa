/*
 * One startup config entry pairing a param name with its value; either may be null.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ConfigItem (
    @SerializedName("param")
    val param: String? = null,
    @SerializedName("value")
    val value: String? = null,
) : Parcelable
