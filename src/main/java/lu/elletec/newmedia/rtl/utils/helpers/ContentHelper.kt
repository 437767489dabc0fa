/*
 * Routes incoming URIs to callbacks registered against patterns on the newmedia.lu authority. Each
 * addRoute call gives a route and its aliases one shared integer code, and that code indexes both
 * the UriMatcher and the callback array. URIs with any other authority are normalized first. When
 * their scheme qualifies, an embedded https target is replaced by a Base64 "url" query parameter,
 * and the old authority becomes the first path segment under newmedia.lu. dispatch then checks
 * canHandle, normalizes, matches and invokes the callback for the code, if one exists. Routes must
 * be added before dispatch can match them.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.Base64
import android.util.SparseArray
import dagger.hilt.android.qualifiers.ApplicationContext
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R

class ContentHelper @Inject constructor(@ApplicationContext private val context: Context) {
    private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    private val callbacks = SparseArray<Callback>()
    private var nextCode: Int = 0

    /**
     * Codes are handed out 0, 1, 2 in registration order. For example, a first
     * addRoute("article/#", cb, "news/#") maps both patterns to code 0. Returns this so calls can
     * be chained.
     */
    fun addRoute(url: String, callback: Callback, vararg aliases: String): ContentHelper {
        uriMatcher.addURI("newmedia.lu", url, nextCode)

        aliases.forEach {
            uriMatcher.addURI("newmedia.lu", it, nextCode)
        }

        callbacks.put(nextCode, callback)
        nextCode++
        return this
    }

    fun canHandle(uri: Uri): Boolean {
        // Link URIs are accepted even when no route matches.
        return if (isLinkUri(uri)) {
            true
        } else matchCode(uri) != UriMatcher.NO_MATCH
    }

    fun normalizeUri(uri: Uri): Uri {
        var normalized = uri

        // The authority comparison ignores case, and a URI with no authority is left as is.
        if (uri.authority != null && !uri.authority.equals("newmedia.lu", true)) {
            val unwrapped = unwrapCompanionUri(uri)
            normalized = Uri.Builder()
                .scheme(unwrapped.scheme)
                .authority("newmedia.lu")
                .path(unwrapped.authority + unwrapped.path)
                .encodedQuery(unwrapped.encodedQuery)
                .build()
        }

        return normalized
    }

    // Replaces an embedded "/https://..." target with a Base64 "url" query parameter
    fun unwrapCompanionUri(uri: Uri): Uri {
        var unwrapped = uri
        var url = uri.toString()
        url = url.replace("http://", "https://")
        val schemes = context.resources.getStringArray(R.array.app_companion_schemes).toList()

        if (url.contains("/https://")) {
            if (url.startsWith(context.getString(R.string.app_scheme)) || schemes.contains(uri.scheme)) {
                val target = url.substring(url.indexOf("/https://"))
                val encodedUrl = target.replace("/https://", "").toByteArray(StandardCharsets.UTF_8)
                val unwrappedString = url.replace(target,"?url=${Uri.encode(Base64.encodeToString(encodedUrl, Base64.DEFAULT))}")
                unwrapped = Uri.parse(unwrappedString)
            }
        }

        return unwrapped
    }

    fun extractTargetUrl(uri: Uri): String? {
        try {
            var url = uri.getQueryParameter("url")
            // Reverses the Base64 wrapping and restores the https prefix. A missing parameter or
            // invalid Base64 ends in the catch and yields null.
            url = "https://" + String(Base64.decode(url!!, Base64.DEFAULT), StandardCharsets.UTF_8)
            return url
        } catch (ex: Exception) {
        }

        return null
    }

    fun isLinkUri(uri: Uri): Boolean {
        // A plain substring test on the whole URI string, so "link=" followed by the app scheme
        // can appear anywhere.
        return uri.toString().contains("link=" + context.getString(R.string.app_scheme))
    }

    fun matchCode(uri: Uri): Int {
        // Normalizes first, so URIs with foreign authorities can match newmedia.lu routes.
        return uriMatcher.match(normalizeUri(uri))
    }

    fun dispatch(uri: Uri) {
        if (!canHandle(uri)) {
            return
        }

        val normalizedUri = normalizeUri(uri)
        // matchCode normalizes on its own, so it is given the raw uri. NO_MATCH is -1, which never
        // has a callbacks entry.
        val code = matchCode(uri)
        // A link URI can pass canHandle without a route.
        callbacks[code]?.callback(normalizedUri)
    }

    fun interface Callback {
        fun callback(uri: Uri)
    }
}
