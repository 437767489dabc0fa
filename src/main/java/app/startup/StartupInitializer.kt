/*
 * Registers the push notification channel through NotificationChannels while the app is starting.
 */
package app.startup

import android.app.Application
import android.app.NotificationManager
import app.push.NotificationChannels
import lu.elletec.newmedia.rtl.R

object StartupInitializer {
    /**
     * Last start step: the push channel must exist before a push arrives or the settings open it.
     */
    fun initialize(application: Application) {
        // The !! makes a missing NotificationManager fail here with NullPointerException rather
        // than inside NotificationChannels.
        NotificationChannels(application.getSystemService(NotificationManager::class.java)!!).createChannel(
            application.getString(R.string.notification_channel_push),
            "Push Notifications",
            "Push Notifications"
        )
    }
}
