/*
 * Builds a low-importance notification channel with the given id, name and description and
 * registers it with the injected NotificationManager.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import javax.inject.Inject

class NotificationChannels @Inject constructor(
    private val notificationManager: NotificationManager
) {

    fun createChannel(id: String?, name: String?, description: String?) {
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW).apply {
            this.description = description
        }

        notificationManager.createNotificationChannel(channel)
    }
}
