/*
 * Stops outgoing HTTP calls when the device has no usable internet connection. Before each
 * request, intercept asks isNetworkAvailable. If it returns false, intercept throws
 * NoNetworkException, which is an IOException, so callers see it like any other network failure.
 * Otherwise the request passes down the chain unchanged.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ConnectivityInterceptor @Inject constructor (@ApplicationContext val context: Context
) : Interceptor {

    /**
     * The message property is overridden with a fixed user-facing text, so the exception always
     * reports the same message.
     */
    class NoNetworkException: IOException() {
        override val message: String
            get() = "No network available, please check your WiFi or Data connection"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (!isNetworkAvailable()) {
            throw NoNetworkException()
        } else chain.proceed(chain.request())
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork

        val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
        // A network passes only if it has both the INTERNET and VALIDATED capabilities and uses
        // one of four transports. A connected Wi-Fi network that is not yet validated returns
        // false. With no active network, getNetworkCapabilities yields null, so the result is
        // false.
        return capabilities != null && capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) && capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        ) && (capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI
        ) || capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR
        ) || capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_ETHERNET
        ) || capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_BLUETOOTH
        ))
    }
}
