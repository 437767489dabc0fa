/*
 * Rewrites each outgoing request to carry app, device and network metadata. It sets the "as" query
 * parameter and a "debug" parameter taken from the stored debug flag. It then adds nm-* headers
 * built from string resources, fixed values, the OS version and DeviceUtils lookups, and forwards
 * the rebuilt request. setQueryParameter and header replace existing values, so any same-named
 * parameter or header already on the request is overwritten.
 */
package app.network

import android.content.Context
import android.os.Build
import app.network.DeviceUtils.getDeviceType
import app.network.DeviceUtils.getNetworkType
import app.network.DeviceUtils.getScreenSize
import app.push.PrefsHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor @Inject constructor (@ApplicationContext val context: Context,
                                             val storeHelper: PrefsHelper
                                             ) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val debug = storeHelper.getBoolean("store_manager.app_debug_mode")
        val original = chain.request()
        val urlBuilder = original.url.newBuilder()
        urlBuilder.setQueryParameter("as", "adnsc")
        // "debug" is always present, as "1" when the flag is set and "0" otherwise.
        if (debug){
            urlBuilder.setQueryParameter("debug", "1")
        } else {
            urlBuilder.setQueryParameter("debug", "0")
        }

        val url = urlBuilder.build()

        val builder = original.newBuilder()
        builder.header("nm-app-build", "150")
        builder.header("nm-app-version", "4.0.13")
        builder.header("nm-app-language", context.getString(R.string.language))
        builder.header("nm-app-screen-scale", "")
        builder.header("nm-device-os", "android")
        builder.header("nm-device-version", "${Build.VERSION.SDK_INT}")
        // Each getScreenSize call queries the default display separately. If there is none, both
        // headers become "0".
        builder.header("nm-app-screen-height", "${getScreenSize(context).y}")
        builder.header("nm-app-screen-width", "${getScreenSize(context).x}")
        // The value is "wifi" or "wwan" as returned by DeviceUtils.getNetworkType. A disconnected
        // device also reports "wwan".
        builder.header("nm-network", getNetworkType(context))
        builder.header("nm-device-type", getDeviceType(context))
        builder.url(url)

        return chain.proceed(builder.build())
    }
}
