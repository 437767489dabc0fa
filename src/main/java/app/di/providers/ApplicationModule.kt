/*
 * Builds app-wide objects from a Context: system services, default preferences, helpers, the API
 * client config and environment, a Gson with the startup deserializer, and Retrofit instances with
 * their service interfaces. Each Retrofit pairs a base URL from a string resource with a converter
 * and sends calls through the OkHttpClient of the ApiEnvironment its Lazy returns. dagger.Lazy
 * hands back the same instance after its first get, so one Retrofit's calls share one client.
 */
package app.di.providers

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import api.ApiEnvironment
import api.ClientConfig
import app.network.ConnectivityInterceptor
import app.network.HeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Lazy
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.data.startup.StartupData
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer
import lu.elletec.newmedia.rtl.repositories.ApiService
import lu.elletec.newmedia.rtl.repositories.DrmApiService
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService
import lu.elletec.newmedia.rtl.ui.login.GigyaLoginHelper
import lu.elletec.newmedia.rtl.ui.login.LoginHelper
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** App-wide bindings; the factories in this package call it and the component holds them. */
object ApplicationModule {
    /**
     * The !! turns a null from getSystemService into a NullPointerException at provide time, so
     * these bindings never yield null.
     */
    fun provideActivityManager(context: Context) = context.getSystemService(ActivityManager::class.java)!!
    fun provideAudioManager(context: Context) = context.getSystemService(AudioManager::class.java)!!
    fun provideInputMethodManager(context: Context) = context.getSystemService(InputMethodManager::class.java)!!
    fun provideNotificationManager(context: Context) = context.getSystemService(NotificationManager::class.java)!!
    fun providePowerManager(context: Context) = context.getSystemService(PowerManager::class.java)!!
    fun provideTelephonyManager(context: Context) = context.getSystemService(TelephonyManager::class.java)!!
    fun provideWifiManager(context: Context) = context.getSystemService(WifiManager::class.java)!!

    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun provideContentHelper(context: Context) = ContentHelper(context)

    fun provideLoginHelper(context: Context): LoginHelper = GigyaLoginHelper(context)

    fun provideApiClientConfig(context: Context) = ClientConfig(context)

    /**
     * Argument order fixes interceptor order: header is added to the OkHttpClient before
     * connectivity.
     */
    fun provideApiEnvironment(config: ClientConfig, header: HeaderInterceptor, connectivity: ConnectivityInterceptor) =
        ApiEnvironment(config, header, connectivity)

    /**
     * Only StartupData goes through the custom deserializer, and only the startup Retrofit uses
     * this Gson; other types get Gson's default handling.
     */
    fun provideGson(deserializer: StartupDeserializer): Gson =
        GsonBuilder().registerTypeAdapter(StartupData::class.java, deserializer).create()

    /**
     * Reads its base URL from the Context directly, so the ApiEnvironment is not built until the
     * first call. Retrofit rejects a base URL whose path does not end in a slash.
     */
    fun provideDefaultRetrofit(context: Context, environment: Lazy<ApiEnvironment>) =
        retrofit(context.getString(R.string.api_url_default), environment, GsonConverterFactory.create())

    fun provideStartupRetrofit(context: Context, gson: Gson, environment: Lazy<ApiEnvironment>) =
        retrofit(context.getString(R.string.api_url_startup), environment, GsonConverterFactory.create(gson))

    /**
     * Reading the URL through environment.get() builds the ApiEnvironment, and so its
     * OkHttpClient, as soon as this binding is provided. The scalars converter handles plain
     * string and primitive bodies.
     */
    fun provideDrmRetrofit(environment: Lazy<ApiEnvironment>) =
        retrofit(environment.get().config.url(R.string.api_url_drm), environment, ScalarsConverterFactory.create())

    fun provideDefaultApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    /**
     * Same code as the default service; its base URL and converter depend only on the Retrofit
     * supplied.
     */
    fun provideStartupApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    fun provideDrmApiService(retrofit: Retrofit): DrmApiService = retrofit.create(DrmApiService::class.java)

    /**
     * Builds its own Retrofit instead of taking one, and like the DRM binding calls
     * environment.get() while being provided.
     */
    fun provideTvGuideApiService(environment: Lazy<ApiEnvironment>): TvGuideApiService =
        retrofit(environment.get().config.url(R.string.api_url_tv_guide), environment, GsonConverterFactory.create())
            .create(TvGuideApiService::class.java)

    /** The client is built on the first call, not with the Retrofit. */
    private fun retrofit(baseUrl: String, environment: Lazy<ApiEnvironment>, converter: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory { environment.get().client.newCall(it) }
            .addConverterFactory(converter)
            .build()
}
