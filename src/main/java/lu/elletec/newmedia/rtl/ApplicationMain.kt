/*
 * Sets up SDKs once per process and gives WorkManager a Hilt worker factory. onCreate calls
 * super.onCreate first so that Hilt injection has run, then stores the application context in the
 * companion. It then initializes analytics, consent, login and push SDKs and routes notification
 * clicks to ActivityMain. It registers the DRM integration that SourceDescriptionUtils names by
 * id, and finally runs StartupInitializer.
 */
package lu.elletec.newmedia.rtl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.core.OneSignalHelper
import app.login.GigyaAccountData
import app.player.VERIMATRIX_INTEGRATION_ID
import app.player.VerimatrixIntegrationFactory
import app.startup.StartupInitializer
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.internal.Dependencies
import com.gigya.android.sdk.Gigya
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.theoplayer.android.api.THEOplayerGlobal
import com.theoplayer.android.api.contentprotection.KeySystemId
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper

@HiltAndroidApp
class ApplicationMain : ApplicationMainBase(), Configuration.Provider {
    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        const val DEBUG_MODE_KEY = "store_manager.app_debug_mode"
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Rebuilt on every read from the injected workerFactory, so it must not be requested before
     * Hilt has injected that field.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        // Get the Application Context
        appContext = applicationContext

        // Gemius SDK
        Dependencies.init(this)
        Config.setAppInfo(getString(R.string.app_name), "4.0.13")
        Config.useCmp(true)
        AudienceConfig.getSingleton().setHitCollectorHost(getString(R.string.analytics_url_gemius))

        // Consent SDK
        ConsentHelper.initialize(this)

        // Login SDK
        Gigya.setApplication(this)
        // setApplication is called just before this line, and the instance is requested typed to
        // GigyaAccountData.
        Gigya
            .getInstance(GigyaAccountData::class.java)
            .init(getString(R.string.login_api_key), getString(R.string.login_api_domain))

        // Set before initWithContext so that the consent requirement is already in place when
        // OneSignal initializes.
        OneSignalHelper.setConsentRequired(true)

        // OneSignal Push Notification
        OneSignalHelper.initWithContext(this, getString(R.string.one_signal_app_id))

        // Add OneSignal click listener
        OneSignalHelper.notifications.addClickListener(object : INotificationClickListener {
            // A notification without a launch URL is ignored by this listener.
            override fun onClick(event: INotificationClickEvent) {
                // Open the launch URL specified by the notification
                event.notification.launchURL?.let {
                    // NEW_TASK is required to start an activity from the application context.
                    // CLEAR_TASK removes the existing task, so ActivityMain starts fresh with the
                    // launch URL as its data.
                    val intent = Intent(this@ApplicationMain.applicationContext, ActivityMain::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        data = Uri.parse(it)
                    }
                    this@ApplicationMain.startActivity(intent)
                }
            }
        })

        // THEOplayer DRM integration
        THEOplayerGlobal.getSharedInstance(this)
            .registerContentProtectionIntegration(
                VERIMATRIX_INTEGRATION_ID,
                KeySystemId.WIDEVINE,
                VerimatrixIntegrationFactory()
            )

        // Runs last, after every SDK above is initialized and the DRM integration is registered.
        StartupInitializer.initialize(this)
    }
}
