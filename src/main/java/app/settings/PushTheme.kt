/*
 * Gson model of one push theme; themeId also serves as its switch's stored preference key.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class PushTheme(@SerializedName("id") val themeId: String,
                @SerializedName("active") val active: Int=0,
               @SerializedName("title") val title: String?=null,
                @SerializedName("subtitle")val subtitle: String?=null,)
