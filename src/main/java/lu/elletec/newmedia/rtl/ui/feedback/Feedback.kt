/*
 * Holds one feedback submission as immutable strings. Gson maps each property from the JSON key of
 * the same name, and @Parcelize lets it travel in a Bundle or Intent.
 */
package lu.elletec.newmedia.rtl.ui.feedback

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class Feedback (
    @SerializedName("from")
    val from: String,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("categoryId")
    val categoryId: String
) : Parcelable
