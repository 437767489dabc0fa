/*
 * Wraps the app's Context to read API base URLs from string resources, and builds one OkHttpClient
 * that adds the given interceptors in argument order.
 */
package api

import android.content.Context
import androidx.annotation.StringRes
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** Resolves the API settings (base URLs) from the app's resources. */
class ClientConfig(val context: Context) {
    fun url(@StringRes id: Int): String = context.getString(id)
}

/** The HTTP client every API Retrofit calls through, with the app's interceptors. */
class ApiEnvironment(val config: ClientConfig, vararg interceptors: Interceptor) {
    val client: OkHttpClient = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
}
