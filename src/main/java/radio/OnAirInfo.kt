/*
 * Gson maps the on-air response into three optional parts, each a nested type holding two nullable
 * strings. A missing object or field leaves its property null instead of failing.
 */
package radio

import com.google.gson.annotations.SerializedName

/** What a radio channel has on air now (GET radio/{channel}/on-air). */
class OnAirInfo(
    @SerializedName("program") val program: Program?,
    @SerializedName("track") val track: Track?,
    @SerializedName("host") val host: Host?
) {
    class Program(@SerializedName("title") val title: String?, @SerializedName("image") val image: String?)
    class Track(@SerializedName("title") val title: String?, @SerializedName("link") val link: String?)
    class Host(@SerializedName("name") val name: String?, @SerializedName("role") val role: String?)
}
